/*
 * Callback pair: a success notice with no arguments, or an error message string.
 */
package com.obnonia.wealth.tradenew.common.view;

public interface ITrade2309View {
    void showTrade2309Sucess();

    void showTrade2309Error(String msg);
}
