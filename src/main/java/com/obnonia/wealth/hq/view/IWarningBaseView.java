/*
 * Callback that receives a warning result as a type string.
 */
package com.obnonia.wealth.hq.view;

public interface IWarningBaseView {

    void showWarningResult(String type);
}
