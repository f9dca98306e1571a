/*
 * Copies a WeChat pay order JSON object into public fields, one field per key, with the JSON key
 * "package" stored as packageValue.
 */
package com.obnonia.wealth.common.thirdpay;

import org.json.JSONException;
import org.json.JSONObject;

public class WxPayResp {
    public int ReturnCode;
    public String appid;
    public String partnerid;
    public String PrepayId;
    public String noncestr;
    public String timestamp;
    public String sign;
    public String packageValue;
    public String payType;
    public String orderId;
    public String tradeNo;
    /**
     * Keys are read in order; at the first missing or mistyped key a JSONException is printed and
     * the remaining fields keep their defaults (null, or 0 for ReturnCode), so a partly filled
     * object is possible.
     */
    public WxPayResp(JSONObject wxpayJson){
        try {
            this.ReturnCode = wxpayJson.getInt("ReturnCode");
            this.appid = wxpayJson.getString("appid");
            this.partnerid = wxpayJson.getString("partnerid");
            this.PrepayId = wxpayJson.getString("PrepayId");
            this.noncestr = wxpayJson.getString("noncestr");
            this.timestamp = wxpayJson.getString("timestamp");
            this.sign = wxpayJson.getString("sign");
            this.packageValue = wxpayJson.getString("package");
            this.payType = wxpayJson.getString("payType");
            this.orderId = wxpayJson.getString("orderId");
            this.tradeNo = wxpayJson.getString("tradeNo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
