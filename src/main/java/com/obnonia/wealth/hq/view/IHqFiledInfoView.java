/*
 * Scrolling list screen that receives its row data and its field information through two separate
 * callbacks.
 */
package com.obnonia.wealth.hq.view;

import com.obnonia.wealth.hq.bean.HVScrollFiledInfo;
import com.obnonia.wealth.hq.bean.HvListData;

public interface IHqFiledInfoView {

    void loadListData(HvListData filedInfo);

    void showHqFiledInfo(HVScrollFiledInfo filedInfos);
}
