/*
 * Callback through which a QQDetailList result is delivered for display.
 */
package com.obnonia.wealth.hq.view;

import com.obnonia.wealth.hq.bean.QQDetailList;

public interface IHq14View {

    void showHq14Info(QQDetailList info);
}
