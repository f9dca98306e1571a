/*
 * Stores login credentials and the history list of user names. saveUserInfo writes phone and
 * password under the keys that LoginManager's reconnect reads back; the history helpers load the
 * "userlist" array, change it and write the whole list back.
 */
package com.obnonia.wealth.hq.login;

import android.text.TextUtils;

import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.UserInfo;
import com.obnonia.wealth.manager.SecurePrefManager;

import java.util.List;

public class UserInfoUtils {
    private static final String TAG = UserInfoUtils.class.getSimpleName();

    public static void saveUserInfo(UserInfo user) {
        if (user == null) {
            user = new UserInfo();
        }

        SecurePrefManager.getInstance().putString("username", user.phone);
        SecurePrefManager.getInstance().putString("userpwd", user.password);
    }

    public static void saveHistoryUserList(UserInfo userInfo) {
        QlMobileApp qlApp = QlMobileApp.getInstance();
        L.i(TAG, "login user:" + userInfo.phone);
        List<String> userList = qlApp.spUtils.getArray("userlist");
        for (String user : userList) {
            L.i(TAG, "history user:" + user);
            // A name already in the list ends the call, so neither the list nor any password is
            // written again.
            if (TextUtils.equals(user, userInfo.phone)) return;
        }

        userList.add(userInfo.phone);

        // Names containing QQ, WX or WB also have their password stored with the name itself as
        // the key.
        if (userInfo.phone.contains("QQ") || userInfo.phone.contains("WX") || userInfo.phone.contains("WB")) {
            SecurePrefManager.getInstance().putString(userInfo.phone, userInfo.password);
        }

        L.i(TAG, "user list:" + userList.size());
        qlApp.spUtils.putArray(userList, "userlist");
    }

    public static void delHistoryUserList(int position) {
        QlMobileApp qlApp = QlMobileApp.getInstance();
        List<String> userList = qlApp.spUtils.getArray("userlist");
        // position is a list index; a value outside the stored list makes remove throw
        // IndexOutOfBoundsException.
        userList.remove(position);
        L.i(TAG, "del user list:" + userList.size());
        qlApp.spUtils.putArray(userList, "userlist");
    }
}
