/*
 * Saves an Account as a Gson JSON string under a caller-given key in SPUtils, rebuilds it by
 * parsing that string back into an Account, and clears the key.
 */
package com.obnonia.wealth.trade.common.utils;

import com.google.gson.Gson;
import com.obnonia.wealth.common.utils.SPUtils;
import com.obnonia.wealth.trade.common.bean.Account;

/**
 * 登入保存用户信息工具类
 */

public class AccountTool {

    public static void saveUser(Account userInfo ,Gson gson, SPUtils xmlDB, String key) {
        xmlDB.saveKey(key, gson.toJson(userInfo));
    }

    public static Account getUser(Gson gson, SPUtils xmlDB, String key) {
        // Parses with the same Gson mapping that saveUser used to write the string.
        Account userInfo = gson.fromJson(xmlDB.getKeyStringValue(key,""),Account.class);

        return userInfo;
    }

    public static void clearUser( SPUtils xmlDB, String key){
        xmlDB.clear(key);
    }
}
