/*
 * Reads one broker's config file into a QsInfo and passes it to the view. Most fields come from
 * stockjobber_info with empty or false defaults, and siteselect_support comes from
 * stockjobber_nomal.
 */
package com.obnonia.wealth.tradenew.common.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.obnonia.wealth.tradenew.common.bean.QsInfo;
import com.obnonia.wealth.tradenew.common.utils.JsonParseUtil;
import com.obnonia.wealth.tradenew.common.view.IQsParView;

public class QsParPresenter {

    private static final String TAG = QsParPresenter.class.getSimpleName();
    private IQsParView view;

    public QsParPresenter(IQsParView iQsParView) {
        this.view = iQsParView;
    }

    public void decodeConfig(Context mContext, String fileName) {

        JsonParseUtil jsonParseUtil = new JsonParseUtil(mContext, fileName);
        //解析stockjobber_info字段
        QsInfo qsInfo = new QsInfo();

        String qsdm = jsonParseUtil.ReadString("stockjobber_info", "tradecode", "");
        if (!TextUtils.isEmpty(qsdm)) {
            // Integer.decode also accepts hex and octal, so "0x1A" gives 26 and "012" gives 10. A
            // non-numeric value throws NumberFormatException, which is not caught here. When the
            // string is empty, tradecode is left unset.
            qsInfo.tradecode = Integer.decode(qsdm);
        }

        qsInfo.tradepasswordEnable = jsonParseUtil.ReadBoolean("stockjobber_info",
                "tradepassword_enable", false);
        qsInfo.name = jsonParseUtil.ReadString("stockjobber_info", "name", "");
        qsInfo.icon = jsonParseUtil.ReadString("stockjobber_info", "icon", "");
        qsInfo.service_tel = jsonParseUtil.ReadString("stockjobber_info", "service_tel", "");

        qsInfo.showservice_tel = jsonParseUtil.ReadString("stockjobber_info", "showservice_tel", "");
        qsInfo.riskgrade = jsonParseUtil.ReadString("stockjobber_info", "riskgrade", "");
        qsInfo.risktext = jsonParseUtil.ReadString("stockjobber_info", "risktext", "");

        //解析stockjobber_nomal
        qsInfo.siteselect_support = jsonParseUtil.ReadBoolean("stockjobber_nomal", "siteselect_support", false);

        // The view is called once, synchronously, after all fields are read.
        view.initConfigFinished(qsInfo);
    }
}
