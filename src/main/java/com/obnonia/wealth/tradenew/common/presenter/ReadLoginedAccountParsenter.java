/*
 * Loads the accounts saved as a JSON array under logined_account_info in the app's preferences.
 * Gson converts them into LoginedAccountInfo objects, and the list is handed to the view.
 */
package com.obnonia.wealth.tradenew.common.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.tradenew.common.bean.LoginedAccountInfo;
import com.obnonia.wealth.tradenew.common.view.IIsLoginedView;

import java.util.ArrayList;
import java.util.List;

public class ReadLoginedAccountParsenter {

    private static final String TAG = ReadLoginedAccountParsenter.class.getSimpleName();

    private Gson mGson;
    private List<LoginedAccountInfo> loginedList;
    private IIsLoginedView mView;
    private QlMobileApp mQlApp;

    public ReadLoginedAccountParsenter(IIsLoginedView mView) {
        mGson = new Gson();
        this.mView = mView;
        this.mQlApp = QlMobileApp.getInstance();
        loginedList = new ArrayList<>();
    }

    public void getLoginedUserList() {

        String loginedAccountInfo = mQlApp.spUtils.getString("logined_account_info");
        // When nothing is stored, the list from the constructor or from the previous call is
        // passed on unchanged.
        if (!TextUtils.isEmpty(loginedAccountInfo)) {
            try {
                // The anonymous TypeToken keeps the generic element type, so Gson builds
                // LoginedAccountInfo objects. Malformed JSON falls back to an empty list.
                loginedList = mGson.fromJson(loginedAccountInfo,
                        new TypeToken<List<LoginedAccountInfo>>() {
                        }.getType());
            } catch (JsonSyntaxException e) {
                L.e(TAG, e.toString());
                loginedList = new ArrayList<>();
            }
        }
        mView.initLoginedAccount(loginedList);

    }

}
