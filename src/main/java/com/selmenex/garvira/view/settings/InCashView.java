/*
 * Callbacks for a cash-in request: success carries a message and a URL, failure a message.
 */
package com.selmenex.garvira.view.settings;

public interface InCashView {

    void inCashSuccess(String message, String url);

    void inCashFailed(String failureMessage);
}
