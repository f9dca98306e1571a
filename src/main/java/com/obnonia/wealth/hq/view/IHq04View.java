/*
 * Callback through which an Hq04Bean result is delivered for display.
 */
package com.obnonia.wealth.hq.view;

import com.obnonia.wealth.hq.bean.Hq04Bean;

public interface IHq04View {

    void showHq04Info(Hq04Bean data);
}
