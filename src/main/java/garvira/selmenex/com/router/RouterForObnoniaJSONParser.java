/*
 * Turns router request strings into queries or actions and builds the JSON reply. Both entry
 * points parse the request, start a reply holding a fixed from tag, and branch on the type field;
 * getData only reads state, while sendData can also open deep-link pages or fire SpecterManager
 * events. The page helpers start activities on RouterForObnonia's static context with the new-task
 * flag, which Android needs when starting an activity from a non-activity context.
 */
package garvira.selmenex.com.router;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import garvira.selmenex.com.businessbase.openaccount.OpenAccountDataManager;
import garvira.selmenex.com.businessbase.passport.PassportManager;
import garvira.selmenex.com.businessbase.pub.PubContext;
import garvira.selmenex.com.businessbase.push.JGPushManager;
import garvira.selmenex.com.businessbase.specter.SpecterManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description：     解析字符串，内部具体实现类
 */

public class RouterForObnoniaJSONParser {

    // 查询数据，返回json字符串
    public static String getData(String string) {
        // Returned still empty only when parsing the request throws JSONException.
        String value = "";
        try {
            JSONObject object = new JSONObject(string);
            JSONObject resultObject = new JSONObject();
            resultObject.put("from", "jiaying");
            // A missing or unknown type yields a reply holding only the from key.
            String type = object.optString(RouterForObnonia.TYPE, "");

            if (type.equals("isOpenAccountSuccess")) {
                //是否开户成功
                resultObject.put(RouterForObnonia.TYPE, type);
                // result is the string true only when all three checks pass: logged in,
                // open-account progress 1 and InKing progress 2; for example progress 1 with
                // InKing progress 1 gives false.
                if (PassportManager.getInstance().isLogin()) {
                    if (OpenAccountDataManager.getOpenAccountProgress() == 1) {
                        //当前是否已开户成功
                        if (OpenAccountDataManager.getInKingProgress() == 2) {
                            //InKing 开户进度是否已完成
                            resultObject.put(RouterForObnonia.RESULT, "true");
                        } else {
                            resultObject.put(RouterForObnonia.RESULT, "false");
                        }
                    } else {
                        resultObject.put(RouterForObnonia.RESULT, "false");
                    }
                } else {
                    resultObject.put(RouterForObnonia.RESULT, "false");
                }
            } else if (type.equals("getPushJGRegId")) {
                //获取极光推送的RegId
                resultObject.put(RouterForObnonia.TYPE, type);
                // The reply carries the registration id under PushJGRegId, next to the echoed
                // type.
                resultObject.put("PushJGRegId", JGPushManager.getInstance().getJGPushRegID());
            }
            value = resultObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    // 执行动作，返回json字符串，解析失败时返回空串
    public static String sendData(String string) {
        try {
            JSONObject object = new JSONObject(string);
            JSONObject resultObject = new JSONObject();
            resultObject.put("from", "jiaying");
            // Unknown types still get the reply with only the from key, and the page-opening and
            // event types add nothing beyond it.
            String type = object.optString(RouterForObnonia.TYPE, "");

            if (type.equals("jumpToOpenAccount")) {
                //跳转到开户页
                jumpToOpenAccount();
            } else if (type.equals("isOpenAccountSuccess")) {
                //是否开户成功
                resultObject.put(RouterForObnonia.TYPE, type);
                // Same three checks as in getData, so both entry points answer
                // isOpenAccountSuccess identically.
                if (PassportManager.getInstance().isLogin()) {
                    if (OpenAccountDataManager.getOpenAccountProgress() == 1) {
                        //当前是否已开户成功
                        if (OpenAccountDataManager.getInKingProgress() == 2) {
                            //InKing 开户进度是否已完成
                            resultObject.put(RouterForObnonia.RESULT, "true");
                        } else {
                            resultObject.put(RouterForObnonia.RESULT, "false");
                        }
                    } else {
                        resultObject.put(RouterForObnonia.RESULT, "false");
                    }
                } else {
                    resultObject.put(RouterForObnonia.RESULT, "false");
                }
            } else if (type.equals("logout")) {
                // Clears the account and opens the kickoff page, unless PubContext.context is
                // null, in which case nothing happens.
                jumpToKickOffPage();
            } else if (type.equals("forgetHkTradePwd")) {
                //去设置交易密码activity
                jumpToSetStockTransactionPwdPage();
            } else if (type.equals(RouterForObnonia.EVENT)) {
                // A missing or non-object parameters value skips the event without any sign in the
                // reply.
                JSONObject parameters = object.optJSONObject("parameters");
                if (parameters != null) {
                    String sub_type = parameters.optString(RouterForObnonia.SUB_TYPE, "");
                    String code = parameters.optString(RouterForObnonia.CODE, "");
                    // A non-empty code is wrapped as an object with a code key for the event;
                    // otherwise the event fires with sub_type alone, which may be an empty string.
                    if (!TextUtils.isEmpty(code)) {
                        JSONObject params = new JSONObject();
                        params.put("code", code);
                        SpecterManager.getInstance().doEvent(sub_type, params);
                    } else {
                        SpecterManager.getInstance().doEvent(sub_type);
                    }
                }
            }

            String value = resultObject.toString();

            return value;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when parsing or building the reply throws.
        return "";
    }

    private static void jumpToOpenAccount() {
        Intent intent = new Intent();
        intent.setData(Uri.parse("jystock://openaccount"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // getContext returns the static context unchecked, so a never-assigned context makes this
        // call throw NullPointerException.
        RouterForObnonia.getInstance().getContext().startActivity(intent);
    }

    /**
     * 清除账号信息并打开踢出登录页面
     */
    private static void jumpToKickOffPage() {
        if (PubContext.context != null) {
            // Account info is cleared first, so it is gone even if the page launch that follows
            // throws.
            PassportManager.getInstance().clearAccountInfo();
            Intent intent = new Intent();
            intent.setData(Uri.parse("jystock://kickoff"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            RouterForObnonia.getInstance().getContext().startActivity(intent);
        }
    }

    /**
     * 打开港股交易密码设置页面
     */
    private static void jumpToSetStockTransactionPwdPage() {
        Intent intent = new Intent();
        intent.setData(Uri.parse("jystock://setstocktransactionpwd"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RouterForObnonia.getInstance().getContext().startActivity(intent);
    }
}
