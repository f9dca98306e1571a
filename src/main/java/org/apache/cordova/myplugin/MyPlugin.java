/*
 * Cordova plugin bridge that lets web pages drive the native app by action name. execute compares
 * the action against a fixed list: navigation actions post a CordovaSwitchEvent on the default
 * EventBus, often carrying the raw args, and send nothing back; data actions answer through
 * callbackContext, usually later from a WarnDataManager callback; payment actions hand
 * callbackContext on to payment helpers. Any listed action makes execute return true, even when
 * its argument checks fail and no reply is sent; an unknown action returns false.
 */
package org.apache.cordova.myplugin;

import android.text.TextUtils;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.thirdpay.AliPayUtils;
import com.obnonia.wealth.common.thirdpay.IPayCallback;
import com.obnonia.wealth.common.thirdpay.ThirdPayUtils;
import com.obnonia.wealth.common.thirdpay.WXPayUtils;
import com.obnonia.wealth.common.thirdpay.WxPayResp;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.login.LoginManager;
import com.obnonia.wealth.hq.utils.SearchStockManager;
import com.obnonia.wealth.hq.utils.WarnDataManager;
import com.obnonia.wealth.main.CordovaSwitchEvent;
import com.obnonia.wealth.manager.SecurePrefManager;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPlugin extends CordovaPlugin {

    private static final String ANDROID_PLATFORM = "Android";
    private static final String AMAZON_PLATFORM = "amazon-fireos";
    private static final String AMAZON_DEVICE = "Amazon";
    public static String platform;
    public static String uuid;

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
    }

    public static final String TAG = "MyPlugin";
    private String searchKey;

    @Override
    public boolean execute(final String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
        L.i(TAG, "action:" + action + " args:" + args.toString() + callbackContext.toString());
        if ("goSelfHq".equals(action)) {
            EventBus.getDefault().post(new CordovaSwitchEvent(CordovaSwitchEvent.PAGE_SELF));

        } else if (TextUtils.equals(action, "goHq")) {
            EventBus.getDefault().post(new CordovaSwitchEvent(CordovaSwitchEvent.PAGE_RANK));

        } else if (TextUtils.equals(action, "goBK")) {
            EventBus.getDefault().post(new CordovaSwitchEvent(CordovaSwitchEvent.PAGE_HOTPLATE));

        } else if (TextUtils.equals(action, "goZJJL")) {
            EventBus.getDefault().post(new CordovaSwitchEvent(CordovaSwitchEvent.PAGE_MONEYFLOW));

        } else if (TextUtils.equals(action, "goHK")) {
            EventBus.getDefault().post(new CordovaSwitchEvent(CordovaSwitchEvent.PAGE_HKHQ));

        } else if (TextUtils.equals(action, "goGZQH")) {
            EventBus.getDefault().post(new CordovaSwitchEvent(CordovaSwitchEvent.PAGE_GZQH));

        } else if (TextUtils.equals(action, "goQQZS")) {
            EventBus.getDefault().post(new CordovaSwitchEvent(CordovaSwitchEvent.PAGE_QQZS));

        } else if (TextUtils.equals(action, "goNews")) {
            EventBus.getDefault().post(new CordovaSwitchEvent(CordovaSwitchEvent.PAGE_NEWS));

        } else if (TextUtils.equals(action, "goUS")) {
            EventBus.getDefault().post(new CordovaSwitchEvent(CordovaSwitchEvent.PAGE_USHQ));

        } else if (TextUtils.equals(action, "goLogin")) {
            // Only a logged-out user triggers the login page; when already logged in, the call is
            // ignored.
            if (!QlMobileApp.getInstance().isHqUserLogin) {
                // args is forwarded with the event, so the login page gets the caller's
                // parameters.
                EventBus.getDefault().post(new CordovaSwitchEvent(CordovaSwitchEvent.PAGE_LOGIN, args));
            }
        } else if (TextUtils.equals(action, "goMine")) {
            EventBus.getDefault().post(new CordovaSwitchEvent(CordovaSwitchEvent.PAGE_MINE, args));

        } else if (TextUtils.equals(action, "goDetails")) {
            EventBus.getDefault().post(new CordovaSwitchEvent(CordovaSwitchEvent.PAGE_STOCK, args));

        } else if (TextUtils.equals(action, "logout")) {
            EventBus.getDefault().post(new CordovaSwitchEvent(CordovaSwitchEvent.ACTION_LOGOUT));

        } else if (TextUtils.equals(action, "getSkin")) {
            String res;
            // Replies white for the default skin and black for any other skin.
            if (SkinManager.getInstance().isDefaultSkin()) {
                res = "white";
            } else {
                res = "black";
            }
            callbackContext.success(res);
        } else if (TextUtils.equals(action, "getUserInfo")) {
            JSONObject r = new JSONObject();
            // Always answers the same four keys; p and n are always empty, and when logged out u
            // and imageUrl are empty too.
            if (QlMobileApp.getInstance().isHqUserLogin) {
                String name = SecurePrefManager.getInstance().getString("username");
                r.put("u", name);
                r.put("p", "");
                // A null or empty head image URL is sent as an empty string.
                r.put("imageUrl", TextUtils.isEmpty(QlMobileApp.getInstance().mHeadImgUrl) ? "" : QlMobileApp.getInstance().mHeadImgUrl);
                r.put("n", "");

            } else {
                r.put("u", "");
                r.put("p", "");
                r.put("imageUrl", "");
                r.put("n", "");
            }
            callbackContext.success(r);

        } else if (TextUtils.equals(action, "getStockInfo")) {
            // Needs exactly three args: index 0 is the market and index 2 the stock code, while
            // index 1 is not read here; any other count sends no reply.
            if (args != null && args.length() == 3) {
                String zqdm = args.getString(2);
                int market = args.getInt(0);
                // The reply is sent from the manager's callback, which may run after execute has
                // returned.
                WarnDataManager.getInstance().getStockInfo(zqdm, market, new WarnDataManager.CallBack() {
                    @Override
                    public void success(JSONObject resp) {
                        L.i(TAG, "getStockInfo--->callback:" + resp.toString());
                        callbackContext.success(resp);
                    }
                });
            }

        } else if (TextUtils.equals(action, "getStockEWInfo")) {
            if (args != null && args.length() == 3) {
                StockInfo stock = new StockInfo();
                // Ints are narrowed to byte, so values outside -128..127 wrap; for example 300
                // becomes 44.
                stock.market = (byte) args.getInt(0);
                stock.zqlb = (byte) args.getInt(1);
                stock.zqdm = args.getString(2);
                WarnDataManager.getInstance().getStockEWInfo(stock, new WarnDataManager.CallBack() {
                    @Override
                    public void success(JSONObject resp) {
                        L.i(TAG, "getStockEWInfo--->callback:" + resp.toString());
                        callbackContext.success(resp);
                    }
                });
            }

        } else if (TextUtils.equals(action, "setStockEWInfo")) {
            // Takes exactly one string argument, passed unchanged to WarnDataManager; any other
            // count sends no reply.
            if (args != null && args.length() == 1) {
                WarnDataManager.getInstance().setStockEWInfo(args.getString(0), new WarnDataManager.CallBack() {
                    @Override
                    public void success(JSONObject resp) {
                        callbackContext.success(resp);
                    }
                });
            }

        } else if (TextUtils.equals(action, "getAllStockEWInfo")) {
            // Needs no arguments; the reply comes only from the manager's callback.
            WarnDataManager.getInstance().getAllStockEWInfo(new WarnDataManager.CallBack() {
                @Override
                public void success(JSONObject resp) {
                    L.i(TAG, "getAllStockEWInfo--->callback:" + resp.toString());
                    callbackContext.success(resp);
                }
            });

        } else if (TextUtils.equals(action, "getStockName")) {
            if (args != null) {
                // The whole args array is passed on, and the reply is a JSONArray through
                // CallBack2 instead of an object.
                WarnDataManager.getInstance().getStockName(args, new WarnDataManager.CallBack2() {
                    @Override
                    public void success(JSONArray resp) {
                        L.i(TAG, "getStockName--->callback:" + resp.toString());
                        callbackContext.success(resp);
                    }
                });
            }

        } else if (TextUtils.equals(action, "deleteStockEWInfo")) {
            // Same argument layout as getStockInfo: market at index 0, code at index 2.
            if (args != null && args.length() == 3) {
                String zqdm = args.getString(2);
                int market = args.getInt(0);
                WarnDataManager.getInstance().deleteStockEWInfo(zqdm, market, new WarnDataManager.CallBack() {
                    @Override
                    public void success(JSONObject resp) {
                        L.i(TAG, "deleteStockEWInfo--->callback:" + resp.toString());
                        callbackContext.success(resp);
                    }
                });
            }

        } else if (TextUtils.equals(action, "goThirdLogin")) {
            EventBus.getDefault().post(new CordovaSwitchEvent(CordovaSwitchEvent.PAGE_LOGIN_FROM_OTHERS, args));
        } else if (TextUtils.equals(action, "quitView")) {
            EventBus.getDefault().post(new CordovaSwitchEvent(CordovaSwitchEvent.PAGE_CLOSE_SELF));
        } else if (TextUtils.equals(action, "goUrl")) {
            EventBus.getDefault().post(new CordovaSwitchEvent(CordovaSwitchEvent.PAGE_NEW_WINDOW, args));
        } else if (TextUtils.equals(action, "goUrlNewWindow")) {
            EventBus.getDefault().post(new CordovaSwitchEvent(CordovaSwitchEvent.PAGE_NEW_WINDOW_FOR_CORDOVA, args));
        } else if (TextUtils.equals(action, "goIPO")) {
            EventBus.getDefault().post(new CordovaSwitchEvent(CordovaSwitchEvent.PAGE_IPO, args));
        } else if (TextUtils.equals(action, "goWarning")) {
            EventBus.getDefault().post(new CordovaSwitchEvent(CordovaSwitchEvent.PAGE_WARNING, args));
        } else if (TextUtils.equals(action, "searchStock")) {

            // Posts the search page event and also starts a search that receives callbackContext,
            // so SearchStockManager owns the reply.
            EventBus.getDefault().post(new CordovaSwitchEvent(CordovaSwitchEvent.PAGE_SEARCHSTOCK, args));
            SearchStockManager.getInstance().requestSearch(args, callbackContext);
        } else if (TextUtils.equals(action, "goSearch")) {
            EventBus.getDefault().post(new CordovaSwitchEvent(CordovaSwitchEvent.PAGE_SEARCH));
        } else if (TextUtils.equals(action, "goShare")) {
            EventBus.getDefault().post(new CordovaSwitchEvent(CordovaSwitchEvent.PAGE_GOSHARE, args));
        } else if (TextUtils.equals(action, "wxPay")) {
            if (args != null) {
                // getJSONObject throws JSONException when index 0 is missing or not an object, and
                // the exception propagates out of execute.
                JSONObject wxPayJson = args.getJSONObject(0);
                L.i(TAG, "wxPayJson:" + wxPayJson.toString());
                WxPayResp resp = new WxPayResp(wxPayJson);
                // Kept in a static on ThirdPayUtils so it outlives this call; each wxPay call
                // replaces the previous one.
                ThirdPayUtils.mWxPayResp = resp;
                WXPayUtils.WXPayBuilder builder = new WXPayUtils.WXPayBuilder();
                builder.setAppId(resp.appid)
                        .setPartnerId(resp.partnerid)
                        .setPrepayId(resp.PrepayId)
                        .setPackageValue(resp.packageValue)
                        .setNonceStr(resp.noncestr)
                        .setTimeStamp(resp.timestamp)
                        .setSign(resp.sign)
                        .build().toWXPayNotSign(ThirdPayUtils.mActivity, resp.appid);
                // The callback is stored rather than answered here, so whatever reads
                // ThirdPayUtils.mCallbackContext sends the result, and a later wxPay overwrites
                // it.
                ThirdPayUtils.mCallbackContext = callbackContext;
            }
        } else if (TextUtils.equals(action, "aliPay")) {
            if (args != null) {
                JSONObject aliPayJson = args.getJSONObject(0);
                L.i(TAG, "aliPayJson:" + aliPayJson);
                // All four fields are required; getString throws JSONException for any missing one
                // before payment starts.
                final String payType = aliPayJson.getString("payType");
                final String orderId = aliPayJson.getString("orderId");
                final String tradeNo = aliPayJson.getString("tradeNo");
                // The sign field is what gets passed to alipay_v2 as the order info.
                final String orderInfo = aliPayJson.getString("sign");
                AliPayUtils.getInstance().alipay_v2(orderInfo, new IPayCallback() {
                    @Override
                    public void onResult(String resultCode) {
                        try {
                            // Echoes the request's payType, orderId and tradeNo with the result
                            // code, so the reply identifies which order it belongs to.
                            JSONObject respJson = new JSONObject();
                            respJson.put("resultCode", resultCode);
                            respJson.put("payType", payType);
                            respJson.put("orderId", orderId);
                            respJson.put("tradeNo", tradeNo);
                            L.i(TAG, "aliPay callback--->" + respJson.toString());
                            callbackContext.success(respJson);
                        } catch (JSONException e) {
                            // A failure building the reply is only logged, so the page then
                            // receives no answer.
                            e.printStackTrace();
                        }
                    }
                });
            }
        } else if (TextUtils.equals(action, "reRzLogin")) {
            // Marks the last login state as false before asking LoginManager to log in again.
            QlMobileApp.getInstance().setLastLoginState(false);
            LoginManager.getInstance().reLogin();
        } else {
            // Returning false tells Cordova the action is not handled by this plugin.
            return false;
        }

        return true;
    }
}
