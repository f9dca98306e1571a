/*
 * Forces a password change after an account's first login. When the account's FirstLogin flag is
 * nonzero, JumpToChangeLoginPwd reads the support row with id 003 from the broker's trade_server
 * JSON settings and opens the change-password screen with it. isOriginLogin answers the same
 * first-login question, but also requires the new-trade login flag to be set.
 */
package com.obnonia.wealth.tradenew.common.utils;

import android.content.Context;
import android.content.Intent;

import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.tradenew.common.activity.TradeChangeLoginPasswordActivity;
import com.obnonia.wealth.tradenew.common.bean.SupportRowsBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 首次登录强制修改密码
 */
public class FirstLoginUtil {
    /**
     * 判断第一次登录后，跳转到修改密码页面
     * @param mContext 上下文
     */
    public static void JumpToChangeLoginPwd(Context mContext){
        QlMobileApp qlApp = QlMobileApp.getInstance();
        // A zero flag means this is not a first login, so no screen opens.
        if (qlApp.newsAccountInfo.mBasicInfo.FirstLogin == 0 )
            return;
        // The settings file name embeds the broker code qsdm between "trade_server" and ".json".
        JsonParseUtil jsonParseUtil = new JsonParseUtil(mContext, "trade_server" + qlApp.qsdm + ".json");//从setting的support_rows中获取数据
        List<JSONObject> support_rows = jsonParseUtil.ReadListJsonObj("setting", "support_rows");
        JSONObject jsonObject;
        SupportRowsBean supportRowsBean = null;
        for (int i = 0; i < support_rows.size(); i++) {
            supportRowsBean = new SupportRowsBean();
            jsonObject = support_rows.get(i);
            if (jsonObject != null) {
                try {
                    supportRowsBean.id = jsonObject.getString("id");
                    // Rows with any other id are skipped; the loop breaks after the first 003 row
                    // that parses fully.
                    if (supportRowsBean.id.equals("003")) {
                        supportRowsBean.name = jsonObject.getString("name");
                    } else {
                        continue;
                    }
                    supportRowsBean.support_flag = jsonObject.getBoolean("support_flag");
                    supportRowsBean.default_index = jsonObject.getInt("default_index");
                    supportRowsBean.btn_titile = jsonObject.getString("btn_titile");
                    supportRowsBean.tip_firsttext = jsonObject.getString("tip_firsttext");
                    JSONArray list = jsonObject.getJSONArray("list");
                    for (int n = 0; n < list.length(); n++) {
                        SupportRowsBean.ListBean listBean = new SupportRowsBean.ListBean();
                        JSONObject jsonObject1 = list.getJSONObject(n);
                        listBean.name = jsonObject1.getString("name");
                        listBean.subname = jsonObject1.getString("subname");
                        supportRowsBean.list.add(listBean);
                    }
                    break;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        Intent intent = new Intent(mContext, TradeChangeLoginPasswordActivity.class);
        // The screen reads the parsed row from "value" and the first-login marker from isFirst =
        // 1.
        intent.putExtra("value", supportRowsBean);
        intent.putExtra("isFirst",1);
        mContext.startActivity(intent);
    }

    /**
     * 是否为首次登录
     * @return true为首次登录
     */
    public static boolean isOriginLogin() {
        QlMobileApp qlApp = QlMobileApp.getInstance();
        return qlApp.isNewTradeLogin && qlApp.newsAccountInfo.mBasicInfo.FirstLogin != 0;
    }

}
