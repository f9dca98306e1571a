/*
 * Runs an Alipay payment through RxJavaUtils and hands the SDK's result status to an IPayCallback.
 * A singleton exposes alipay_v2, whose doInThread step builds a PayTask on the activity stored in
 * ThirdPayUtils, and whose doInUI step passes the status on, so ThirdPayUtils.mActivity must be
 * set before a call.
 */
package com.obnonia.wealth.common.thirdpay;

import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.obnonia.wealth.common.RxJava2.RxJavaUtils;
import com.obnonia.wealth.common.RxJava2.RxScheduler;

import java.util.Map;

public class AliPayUtils {

    private static AliPayUtils aliPayUtils = null;

    private AliPayUtils(){

    }

    /**
     * Created on the first call and the same instance is returned afterwards.
     */
    public static AliPayUtils getInstance(){
        if(null == aliPayUtils){
            aliPayUtils = new AliPayUtils();
        }
        return aliPayUtils;
    }

    public void alipay_v2(final String orderInfo, final IPayCallback callback) {
        RxJavaUtils<String> rxJavaUtils = new RxJavaUtils<String>();
        rxJavaUtils.handleDataByThread(new RxScheduler<String>() {
            @Override
            public String doInThread() {
                // PayTask is built on the static activity in ThirdPayUtils; if mActivity is still
                // null when this runs, the SDK gets a null activity.
                PayTask alipay = new PayTask(ThirdPayUtils.mActivity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                AliPayResult aliPayResult = new AliPayResult(result);

                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                aliPayResult.getResult();// 同步返回需要验证的信息
                // Only the status code leaves this step; the result text from getResult is read
                // and discarded.
                String resultStatus = aliPayResult.getResultStatus(); //返回码
                return resultStatus;
            }

            @Override
            public void doInUI(String data) {
                // A null callback is allowed and simply means the status is dropped.
                if (null != callback) {
                    callback.onResult(data);
                }
            }
        });
    }
}
