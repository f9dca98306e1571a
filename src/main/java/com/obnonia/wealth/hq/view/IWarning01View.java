/*
 * Screen that supplies a WarningSetBean and then shows the result string.
 */
package com.obnonia.wealth.hq.view;

import com.obnonia.wealth.hq.bean.WarningSetBean;

public interface IWarning01View {

    void showResult(String result);

    WarningSetBean getWarningSet();
}
