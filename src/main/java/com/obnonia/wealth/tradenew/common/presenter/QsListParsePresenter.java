/*
 * Parses a broker list config file into a QsListInfo and passes it to the view. The QsListInfo
 * holds the self_support flag, the stockjobber count and one QsBean per stockjobber list entry.
 * Entries that are null or lack a required key are left out, and the view is still called when no
 * entries remain.
 */
package com.obnonia.wealth.tradenew.common.presenter;

import android.content.Context;

import com.obnonia.wealth.tradenew.common.bean.QsListInfo;
import com.obnonia.wealth.tradenew.common.utils.JsonParseUtil;
import com.obnonia.wealth.tradenew.common.view.IQsListParseView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QsListParsePresenter {

    private static final String TAG = QsListParsePresenter.class.getSimpleName();
    private IQsListParseView view;

    public QsListParsePresenter(IQsListParseView view) {
        this.view = view;
    }

    public void decodeConfig(Context mContext, String fileName) {

        JsonParseUtil jsonParseUtil = new JsonParseUtil(mContext, fileName);
        QsListInfo qsListInfo = new QsListInfo();
        // This flag is read from the top level of the file, unlike the stockjobber fields.
        qsListInfo.self_support = jsonParseUtil.ReadBoolean("self_support", false);

        // The number is taken from the file as written, not from the list size, so the two can
        // differ.
        qsListInfo.number = jsonParseUtil.ReadInt("stockjobber", "number", 0);
        //解析list
        List<JSONObject> jsonObjects = jsonParseUtil.ReadListJsonObj("stockjobber", "list");

        List<QsListInfo.QsBean> qsBeens = new ArrayList<>();
        for (int i = 0; i < jsonObjects.size(); i++) {
            QsListInfo.QsBean qsBean = new QsListInfo.QsBean();
            JSONObject jsonObject = jsonObjects.get(i);
            if (jsonObject != null) {
                // Any missing key or wrong type throws JSONException before qsBeens.add. That
                // whole entry is then dropped, while later entries still load.
                try {
                    qsBean.tradecode = jsonObject.getString("tradecode");
                    qsBean.name = jsonObject.getString("name");
                    qsBean.icon = jsonObject.getString("icon");
                    qsBean.cfgfilename = jsonObject.getString("cfgfilename");

                    qsBean.tradefilename = jsonObject.getString("tradefilename");

                    JSONArray supportmarkets = jsonObject.getJSONArray("supportmarkets");
                    for (int j = 0; j < supportmarkets.length(); j++) {
                        // Each market id is read as a string; a numeric id is converted to its
                        // string form.
                        String supportId = supportmarkets.getString(j);
                        qsBean.supportmarkets.add(supportId);
                    }
                    qsBeens.add(qsBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        qsListInfo.list = qsBeens;
        view.initConfigFinished(qsListInfo);

    }
}
