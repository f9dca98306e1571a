/*
 * Callback pair reporting which of two choices, cancel or OK, was clicked.
 */
package com.obnonia.wealth.trade.common.view;

public interface IClickCallBack {
    void onClickCancel();
    void onClickOk();
}
