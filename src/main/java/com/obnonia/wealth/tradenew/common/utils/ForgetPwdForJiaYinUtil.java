package com.obnonia.wealth.tradenew.common.utils;

import com.fendarel.QLTranJson;
import com.fendarel.RouterForJiaYin;

public class ForgetPwdForJiaYinUtil {

    /**
     * Builds a forgetHkTradePwd message from "obnonia" and hands it to RouterForJiaYin.
     */
    public static void forgetPwdForJiayin() {
        QLTranJson qlTranJson = new QLTranJson();
        qlTranJson.setFrom("obnonia");
        qlTranJson.setType("forgetHkTradePwd");
        RouterForJiaYin.getInstance().sendDataSyncToJiayin(qlTranJson);
    }
}
