/*
 * View contract for the 0500 step, receiving a single string value named sumField.
 */
package com.obnonia.wealth.trade.common.view;

public interface ITrade0500View {

    void showTrade0500Info(String  sumField);
}
