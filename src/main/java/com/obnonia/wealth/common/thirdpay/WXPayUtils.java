package com.obnonia.wealth.common.thirdpay;

import android.app.Activity;
import android.widget.Toast;

import com.obnonia.wealth.common.utils.L;

/**
 * Stand-in: WeChat pay needs the WeChat open SDK and the WeChat app, and neither is part of this
 * build. The builder keeps the order fields the JS bridge hands in; toWXPayNotSign starts no
 * payment, tells the user, and returns false (unpaid).
 */
public class WXPayUtils {
    private static final String TAG = "WXPayUtils";
    private final WXPayBuilder mBuilder;

    private WXPayUtils(WXPayBuilder builder) {
        mBuilder = builder;
    }

    /**
     * 调起微信支付（订单已由服务端签名）
     *
     * @return 是否已调起支付；本构建没有微信SDK，总是 false
     */
    public boolean toWXPayNotSign(Activity activity, String appId) {
        L.e(TAG, "WeChat pay is not available, order " + mBuilder.prepayId + " of app " + appId + " not paid");
        if (activity != null) {
            Toast.makeText(activity, "暂不支持微信支付", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    public static class WXPayBuilder {
        String appId;
        String partnerId;
        String prepayId;
        String packageValue;
        String nonceStr;
        String timeStamp;
        String sign;

        public WXPayBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public WXPayBuilder setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public WXPayBuilder setPrepayId(String prepayId) {
            this.prepayId = prepayId;
            return this;
        }

        public WXPayBuilder setPackageValue(String packageValue) {
            this.packageValue = packageValue;
            return this;
        }

        public WXPayBuilder setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
            return this;
        }

        public WXPayBuilder setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public WXPayBuilder setSign(String sign) {
            this.sign = sign;
            return this;
        }

        public WXPayUtils build() {
            return new WXPayUtils(this);
        }
    }
}
