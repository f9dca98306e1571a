/*
 * Callback pair that delivers either a success message string or an error message string.
 */
package com.obnonia.wealth.tradenew.common.view;

public interface ITrade0x2912View {
    void show2912SucessMsg(String tjmsg);

    void show2912ErrorMsg(String errormsg);
}
