/*
 * Fetches exchange rates for a currency code with an HTTP GET, turns the JSON reply into an
 * ExChangeRateBean and posts the outcome to the Handler given at construction. A successful
 * request sends a Message with arg1 = 1 and the bean in obj, and a failed request sends arg1 = 0
 * with no object. Only the two rates other than the base currency are filled, among CNY, HKD and
 * USD.
 */
package com.obnonia.wealth.tradenew.common.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.obnonia.wealth.common.http.IRequestCallback;
import com.obnonia.wealth.common.http.IRequestManager;
import com.obnonia.wealth.common.http.RequestFactory;
import com.obnonia.wealth.trade.common.bean.MoneyInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ExChangeRatePresenter {

    private Handler mHandler;
    private IRequestManager mRequestManager;

    /**
     * The currency code is appended as is to the end of this query prefix.
     */
    private String exChangeRateUrl = "http://api.fixer.io/latest?base=";

    public ExChangeRatePresenter(Handler handler) {
        mHandler = handler;
        mRequestManager = RequestFactory.getRequestManager();
    }


    public void getExChangeRateResult(String code) {
        String url = exChangeRateUrl + code;
        mRequestManager.get(url, new IRequestCallback() {

            // Each request gets its own callback object and so its own Message, which is filled by
            // whichever of the two callbacks runs.
            Message message = new Message();

            @Override
            public void onSuccess(String response) {
                // The bean can be null after an empty or unparsable reply, yet arg1 is still 1.
                MoneyInfoBean.ExChangeRateBean bean = getExChangeRateJSONResult(response);
                message.arg1 = 1;
                message.obj = bean;
                mHandler.sendMessage(message);

            }

            @Override
            public void onFailure(Throwable throwable) {
                message.arg1 = 0;
                mHandler.sendMessage(message);
            }
        });

    }

    /**
     * Returns null for an empty reply. On a JSONException it returns the bean created before
     * parsing, which may be partly filled. Example: base "HKD" sets CNY_Rate and USD_Rate and
     * leaves HKD_Rate unset, while a base other than CNY, HKD or USD sets only BASE.
     */
    private MoneyInfoBean.ExChangeRateBean getExChangeRateJSONResult(String result) {
        MoneyInfoBean.ExChangeRateBean exChangeRateBean = null;
        if (!TextUtils.isEmpty(result)) {
            try {

                exChangeRateBean = new MoneyInfoBean.ExChangeRateBean();
                JSONObject jsonObject = new JSONObject(result);
                String base = jsonObject.getString("base");
                exChangeRateBean.BASE = base;
                String rates = jsonObject.getString("rates");
                JSONObject obj = new JSONObject(rates);
                if (TextUtils.equals(base, "CNY")) {
                    exChangeRateBean.HKD_Rate = obj.getString("HKD");
                    exChangeRateBean.USD_Rate = obj.getString("USD");
                } else if (TextUtils.equals(base, "HKD")) {
                    exChangeRateBean.CNY_Rate = obj.getString("CNY");
                    exChangeRateBean.USD_Rate = obj.getString("USD");
                } else if (TextUtils.equals(base, "USD")) {
                    exChangeRateBean.CNY_Rate = obj.getString("CNY");
                    exChangeRateBean.HKD_Rate = obj.getString("HKD");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return exChangeRateBean;
    }
}
