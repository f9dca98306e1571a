/*
 * Static slots shared by the payment classes: the activity AliPayUtils builds its PayTask on, a
 * Cordova callback context and a WeChat pay response.
 */
package com.obnonia.wealth.common.thirdpay;

import android.app.Activity;

import org.apache.cordova.CallbackContext;

public class ThirdPayUtils {
    public static Activity mActivity = null;
    public static CallbackContext mCallbackContext = null;
    public static WxPayResp mWxPayResp = null;

    public static Activity getActivity() {
        return mActivity;
    }
}
