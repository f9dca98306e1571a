/*
 * Callback pair: a success notice with no arguments, or an error message string.
 */
package com.obnonia.wealth.tradenew.common.view;

public interface ITrade14630View {
    void sucess();

    void showError(String msg);
}
