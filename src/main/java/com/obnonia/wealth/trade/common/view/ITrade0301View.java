/*
 * View contract for the 0301 step: a no-argument success signal or an error message.
 */
package com.obnonia.wealth.trade.common.view;

public interface ITrade0301View {

    public void showTrade0301Info();

    public void showError(String msg);
}
