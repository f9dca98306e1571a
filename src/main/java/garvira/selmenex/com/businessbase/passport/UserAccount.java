/*
 * Models the signed-in user's profile and converts it between a Java object and one JSON string
 * stored in shared preferences under a single key. getUserAccount parses that string into a new
 * object. updateUserAccount writes an object back by building fresh JSON from its thirteen fields.
 * clearUserAccount stores an empty string, which later reads back as a blank account. Missing or
 * unreadable data never yields null string fields: strings default to "" and numbers to 0.
 */
package garvira.selmenex.com.businessbase.passport;

import android.content.Context;
import android.text.TextUtils;

import com.basic.framework.filemanager.SharedPreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAccount {

    /**
     * These defaults are also the values that a logged-out or unparsable account reports.
     */
    public int groups = 0;
    public String name = "";
    public String mid = "";
    public String headUrl = "";
    public String email = "";
    public String mark = "";
    public String phone = "";
    public String orPhone = "";
    public int openAccountStatus = 0;
    public int inKing = 0;
    public String realnamePinyin = "";
    public String invite = "";
    public String clientld = "";

    /**
     * These are the JSON keys on disk, shared by parsing and writing; changing one makes
     * previously saved data read back as that field's default.
     */
    public static final String KEY_HEADURL = "headUrl";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_MARK = "mark";
    public static final String KEY_GROUPS = "groups";
    public static final String KEY_MID = "mid";
    public static final String KEY_NAME = "name";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_OR_PHONE = "orPhone";
    public static final String KEY_OPEN_ACCOUNT_STATUS = "openAccountStatus";
    public static final String KEY_IN_KING = "inKing";
    public static final String KEY_REAL_NAME_PINYIN = "realnamePinyin";
    public static final String KEY_IN_INVITE = "invite";
    public static final String KEY_CLIENT_ID = "clientld";

    public static final String SP_KEY_PASSPORT_USER_ACCOUNT = "sp_key_passport_user_account";

    /**
     * A null context or an empty stored string both give a fresh default account, so callers never
     * receive null.
     */
    public static UserAccount getUserAccount(Context context) {
        if (context == null) {
            return new UserAccount();
        }
        String userAccountStr = SharedPreferencesUtils
                .getValueFromDefaultSP(context, SP_KEY_PASSPORT_USER_ACCOUNT, "");
        return (TextUtils.isEmpty(userAccountStr)) ? new UserAccount() : generateUserAccount(userAccountStr);
    }

    /**
     * Each member is read with a default, so a stored object that lacks some keys fills only the
     * ones it has. For {"mid":"42","groups":3}, mid becomes "42", groups becomes 3 and the rest
     * stay "" or 0. If the string is not valid JSON, the constructor throws before any field is
     * set and the all-default account is returned.
     */
    private static UserAccount generateUserAccount(String userAccountStr) {
        UserAccount userAccount = new UserAccount();
        try {
            JSONObject result = new JSONObject(userAccountStr);
            userAccount.mid = result.optString(KEY_MID, "");
            userAccount.email = result.optString(KEY_EMAIL, "");
            userAccount.headUrl = result.optString(KEY_HEADURL, "");
            userAccount.mark = result.optString(KEY_MARK, "");
            userAccount.name = result.optString(KEY_NAME, "");
            userAccount.phone = result.optString(KEY_PHONE, "");
            userAccount.openAccountStatus = result.optInt(KEY_OPEN_ACCOUNT_STATUS, 0);
            userAccount.inKing = result.optInt(KEY_IN_KING, 0);
            userAccount.realnamePinyin = result.optString(KEY_REAL_NAME_PINYIN, "");
            userAccount.invite = result.optString(KEY_IN_INVITE, "");
            userAccount.clientld = result.optString(KEY_CLIENT_ID, "");
            userAccount.groups = result.optInt(KEY_GROUPS, 0);
            userAccount.orPhone = result.optString(KEY_OR_PHONE, "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userAccount;
    }

    /**
     * Builds a new JSON object from the thirteen known fields only, so the first update drops any
     * other members of a string stored by saveUserAccount. A null account or context makes this a
     * no-op.
     */
    public static void updateUserAccount(UserAccount userAccount, Context context) {
        if (userAccount == null || context == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(KEY_HEADURL, userAccount.headUrl);
            jsonObject.put(KEY_MID, userAccount.mid);
            jsonObject.put(KEY_PHONE, userAccount.phone);
            jsonObject.put(KEY_EMAIL, userAccount.email);
            jsonObject.put(KEY_MARK, userAccount.mark);
            jsonObject.put(KEY_NAME, userAccount.name);
            jsonObject.put(KEY_OPEN_ACCOUNT_STATUS, userAccount.openAccountStatus);
            jsonObject.put(KEY_IN_KING, userAccount.inKing);
            jsonObject.put(KEY_REAL_NAME_PINYIN, userAccount.realnamePinyin);
            jsonObject.put(KEY_IN_INVITE, userAccount.invite);
            jsonObject.put(KEY_CLIENT_ID, userAccount.clientld);
            jsonObject.put(KEY_GROUPS, userAccount.groups);
            jsonObject.put(KEY_OR_PHONE, userAccount.orPhone);
            String jsonStr = jsonObject.toString();
            SharedPreferencesUtils.putKeyValueCommit(context, SP_KEY_PASSPORT_USER_ACCOUNT,
                    jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores an empty string rather than removing the key, and getUserAccount treats that as no
     * account; unlike updateUserAccount, the context is not checked for null.
     */
    public static void clearUserAccount(Context context) {
        SharedPreferencesUtils.putKeyValueCommit(context, SP_KEY_PASSPORT_USER_ACCOUNT, "");
    }

    /**
     * Stores the JSON as given, without validating it; an empty string or a null context is
     * ignored, so this cannot be used to log out.
     */
    public static void saveUserAccount(Context context, String userAccountJson) {
        if (TextUtils.isEmpty(userAccountJson) || context == null) {
            return;
        }
        SharedPreferencesUtils.putKeyValueCommit(context,SP_KEY_PASSPORT_USER_ACCOUNT,userAccountJson);
    }
}
