/*
 * Callback with no data that tells a screen to show Hq07 content.
 */
package com.obnonia.wealth.hq.view;

public interface IHq07View {

    void showHq07Info();
}
