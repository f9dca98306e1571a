/*
 * Callback through which a view receives an integer progress value to display.
 */
package com.obnonia.wealth.tradenew.common.view;

public interface ITrade0x2913View {
     void show2913Msg(int progress);
}
