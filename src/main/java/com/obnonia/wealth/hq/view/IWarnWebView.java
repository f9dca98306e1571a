/*
 * Callback that receives a result string from a web warning request.
 */
package com.obnonia.wealth.hq.view;

public interface IWarnWebView {

    void showResult(String result);
}
