/*
 * Screen that draws prepared KLineDrawInfo and shows text tips to the user.
 */
package com.obnonia.wealth.hq.view;

import com.obnonia.wealth.hq.chart.KLineDrawInfo;

public interface IKLineView {

    void showkLineDrawInfo(KLineDrawInfo info);

    void showTip(String msg);


}
