/*
 * Receives the outcome of a dictionary query from Hq05Presenter: the list or an error.
 */
package com.obnonia.wealth.hq.dict;

public interface IDictCallback {
    void showDictList(StockDictResp resp);
    void showError();

}
