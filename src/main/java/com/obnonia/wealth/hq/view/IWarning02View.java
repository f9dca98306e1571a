/*
 * Callback through which a list of MineWarningItem entries is delivered for display.
 */
package com.obnonia.wealth.hq.view;

import com.obnonia.wealth.hq.bean.MineWarningItem;

import java.util.List;

public interface IWarning02View {

    void showWarningList(List<MineWarningItem> data);
}
