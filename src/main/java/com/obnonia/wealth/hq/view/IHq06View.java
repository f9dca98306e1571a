/*
 * Callback that tells a screen to show its Hq06 content by type.
 */
package com.obnonia.wealth.hq.view;

public interface IHq06View {

    void showHq06Info(int type);
}
