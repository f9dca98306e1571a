/*
 * Screen that supplies a KLineBean for a request and then displays KLineData, flagged as
 * historical or not.
 */
package com.obnonia.wealth.hq.view;

import com.obnonia.wealth.hq.bean.KLineBean;
import com.obnonia.wealth.hq.bean.KLineData;

public interface IHq32View {

    void showHq32Info(boolean isHis, KLineData data);

    KLineBean getKLineBean();
}
