/*
 * Parses a settings config file into a SettingBean and passes the bean to the view. The bean holds
 * four titles from the setting object and one SupportRowsBean per support_rows entry, each with a
 * list of options. The row id decides which option fields are read.
 */
package com.obnonia.wealth.tradenew.common.presenter;

import android.content.Context;

import com.obnonia.wealth.tradenew.common.bean.SettingBean;
import com.obnonia.wealth.tradenew.common.bean.SupportRowsBean;
import com.obnonia.wealth.tradenew.common.utils.JsonParseUtil;
import com.obnonia.wealth.tradenew.common.view.ISettingView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetParsePresenter {

    private ISettingView view;

    public SetParsePresenter(ISettingView view) {
        this.view = view;
    }

    public void decodeConfig(Context mContext, String markPathName) {
        JsonParseUtil jsonParseUtil = new JsonParseUtil(mContext, markPathName);
        SettingBean settingBean = new SettingBean();
        settingBean.title = jsonParseUtil.ReadString("setting", "title", "");
        settingBean.stockjobber_title = jsonParseUtil.ReadString("setting", "stockjobber_title", "");
        settingBean.account_title = jsonParseUtil.ReadString("setting", "account_title", "");
        settingBean.btn_titile = jsonParseUtil.ReadString("setting", "btn_titile", "");

        //解析support_rows
        List<JSONObject> jsonObjects = jsonParseUtil.ReadListJsonObj("setting", "support_rows");
        for (int i = 0; i < jsonObjects.size(); i++) {
            SupportRowsBean rowsBean = new SupportRowsBean();
            JSONObject jsonObject = jsonObjects.get(i);
            // Null entries are skipped without adding a row.
            if (jsonObject != null) {
                // Any missing key or wrong type throws JSONException. The row is added only after
                // its whole option list parses, so a failing row is dropped entirely and later
                // rows still load.
                try {
                    rowsBean.name = jsonObject.getString("name");
                    rowsBean.id = jsonObject.getString("id");
                    rowsBean.support_flag = jsonObject.getBoolean("support_flag");
                    rowsBean.default_index = jsonObject.getInt("default_index");
                    rowsBean.btn_titile = jsonObject.getString("btn_titile");
                    rowsBean.tip_firsttext = jsonObject.getString("tip_firsttext");

                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    for (int j = 0; j < jsonArray.length(); j++) {
                        SupportRowsBean.ListBean bean = new SupportRowsBean.ListBean();
                        // Each option must be a JSON object, or getJSONObject throws and the whole
                        // row is dropped.
                        JSONObject object = jsonArray.getJSONObject(j);
                        bean.name = object.getString("name");
                        // The row id picks the extra fields: "001" reads an int minute, "002"
                        // reads id and subname, and "003" and "004" read subname. Any other id
                        // keeps only name. Example: in row "003", an option with name and subname
                        // needs no minute key.
                        switch (rowsBean.id) {
                            case "001":
                                bean.minute = object.getInt("minute");
                                break;
                            case "002":
                                bean.id = object.getString("id");
                                bean.subname = object.getString("subname");
                                break;
                            case "003":
                            case "004":
                                bean.subname = object.getString("subname");
                                break;
                            default:
                                break;
                        }
                        // Options keep the order they have in the file.
                        rowsBean.list.add(bean);
                    }
                    settingBean.supportRowsBeens.add(rowsBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        view.initConfigFinished(settingBean);
    }
}
