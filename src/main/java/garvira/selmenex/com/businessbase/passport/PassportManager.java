/*
 * Keeps the signed-in user's account and the device id in shared preferences, and is the one
 * app-wide access point for them. Every account read goes through UserAccount.getUserAccount,
 * which re-reads and re-parses the stored JSON string, so nothing is cached here and each call
 * sees the latest save. Each field update is a read, change and write cycle through
 * UserAccount.updateUserAccount. PubContext.context must be set before these methods are used,
 * because each of them passes it on.
 */
package garvira.selmenex.com.businessbase.passport;

import android.text.TextUtils;

import com.basic.framework.filemanager.SharedPreferencesUtils;

import garvira.selmenex.com.businessbase.pub.PubContext;

import org.json.JSONException;
import org.json.JSONObject;

public class PassportManager {
    /**
     * The device id is stored under this separate key, apart from the account JSON, so
     * clearAccountInfo leaves it in place.
     */
    public final static String KEY_NWD_STOCK_APP_DEVICE_ID = "key_nwd_stock_app_device_id";
    private static PassportManager passportManager;

    private PassportManager() {

    }

    /**
     * Creates the single instance on first use; the lock is taken on every call, so two threads
     * starting at once get the same object.
     */
    public static PassportManager getInstance() {
        synchronized (PassportManager.class) {
            if (passportManager == null) {
                passportManager = new PassportManager();
            }
            return passportManager;
        }
    }

    /**
     * Login state rests only on a non-empty mid. After clearAccountInfo the stored string is
     * empty, so getUserAccount returns a fresh account with mid "" and this returns false. A null
     * PubContext.context gives the same false.
     */
    public boolean isLogin() {
        UserAccount userAccount = UserAccount.getUserAccount(PubContext.context);
        return !TextUtils.isEmpty(userAccount.mid);
    }

    public UserAccount gerUserAccount() {
        return UserAccount.getUserAccount(PubContext.context);
    }

    public String getUserNickname() {
        UserAccount userAccount = UserAccount.getUserAccount(PubContext.context);
        return userAccount.name;
    }

    public String getMid() {
        UserAccount userAccount = UserAccount.getUserAccount(PubContext.context);
        return userAccount.mid;
    }

    public int getUserGrade() {
        UserAccount userAccount = UserAccount.getUserAccount(PubContext.context);
        return userAccount.groups;
    }

    public String getHeadImg() {
        UserAccount userAccount = UserAccount.getUserAccount(PubContext.context);
        return userAccount.headUrl;
    }

    public String getEmail() {
        UserAccount userAccount = UserAccount.getUserAccount(PubContext.context);
        return userAccount.email;
    }

    public String getPhone() {
        UserAccount userAccount = UserAccount.getUserAccount(PubContext.context);
        return userAccount.phone;
    }

    public String getOrPhone() {
        UserAccount userAccount = UserAccount.getUserAccount(PubContext.context);
        return userAccount.orPhone;
    }

    public String getClientID() {
        UserAccount userAccount = UserAccount.getUserAccount(PubContext.context);
        return userAccount.clientld;
    }

    public String getMark() {
        UserAccount userAccount = UserAccount.getUserAccount(PubContext.context);
        return userAccount.mark;
    }

    public String getRealNamePinYin() {
        UserAccount userAccount = UserAccount.getUserAccount(PubContext.context);
        return userAccount.realnamePinyin;
    }

    public String getInvite() {
        UserAccount userAccount = UserAccount.getUserAccount(PubContext.context);
        return userAccount.invite;
    }

    /**
     * Empty or null nicknames are ignored, so this path never blanks the stored name; saveHeadImg
     * and saveEmail follow the same rule.
     */
    public void saveNickname(String nickname) {
        if (!TextUtils.isEmpty(nickname)) {
            UserAccount userAccount = UserAccount.getUserAccount(PubContext.context);
            userAccount.name = nickname;
            UserAccount.updateUserAccount(userAccount, PubContext.context);
        }
    }

    public void saveHeadImg(String headImg) {
        if (!TextUtils.isEmpty(headImg)) {
            UserAccount userAccount = UserAccount.getUserAccount(PubContext.context);
            userAccount.headUrl = headImg;
            UserAccount.updateUserAccount(userAccount, PubContext.context);
        }
    }

    /**
     * Unlike the string setters this has no guard, so any int, including 0, overwrites the stored
     * value.
     */
    public void saveInKingProgress(int inKing) {
        UserAccount userAccount = UserAccount.getUserAccount(PubContext.context);
        userAccount.inKing = inKing;
        UserAccount.updateUserAccount(userAccount, PubContext.context);
    }

    public void saveOpenAccountStatus(int openAccountStatus) {
        UserAccount userAccount = UserAccount.getUserAccount(PubContext.context);
        userAccount.openAccountStatus = openAccountStatus;
        UserAccount.updateUserAccount(userAccount, PubContext.context);
    }

    public void saveEmail(String email) {
        if (!TextUtils.isEmpty(email)) {
            UserAccount userAccount = UserAccount.getUserAccount(PubContext.context);
            userAccount.email = email;
            UserAccount.updateUserAccount(userAccount, PubContext.context);
        }
    }

    /**
     * Replaces the whole stored account with the raw string, without parsing it. A string that
     * later fails to parse reads back as an all-default account, and isLogin then returns false.
     */
    public void saveAccountInfo(String accountInfoStr) {
        UserAccount.saveUserAccount(PubContext.context, accountInfoStr);
    }

    /**
     * Static, so it is shared across the app; it is reset to 0 when the account is cleared.
     */
    public static int hasNewMessage = 0;

    public void clearAccountInfo() {
        UserAccount.clearUserAccount(PubContext.context);
        hasNewMessage = 0;
    }

    /**
     * Only the deviceId member is read, so {"deviceId":"abc"} saves "abc". An absent or empty
     * value keeps the earlier id, and malformed JSON is logged and otherwise ignored.
     */
    public void saveDeviceIdFromJson(String accountInfoStr) {
        try {
            JSONObject result = new JSONObject(accountInfoStr);
            String deviceId = result.optString("deviceId");
            if (!TextUtils.isEmpty(deviceId)) {
                saveDeviceId(deviceId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void saveDeviceId(String deviceId) {
        SharedPreferencesUtils.putKeyValueApply(PubContext.context,
                KEY_NWD_STOCK_APP_DEVICE_ID, deviceId);
    }

    /**
     * Returns "" when no id has been saved yet.
     */
    public String getDeviceId() {
        return SharedPreferencesUtils.getValueFromDefaultSP(PubContext.context,
                KEY_NWD_STOCK_APP_DEVICE_ID, "");
    }
}
