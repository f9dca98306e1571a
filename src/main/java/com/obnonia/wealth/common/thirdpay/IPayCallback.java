/*
 * Receives a payment outcome as a string, such as the Alipay status code.
 */
package com.obnonia.wealth.common.thirdpay;

public interface IPayCallback {
    public void onResult(String data);
}
