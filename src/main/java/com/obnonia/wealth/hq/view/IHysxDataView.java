/*
 * Scrolling list screen that receives rows as nested lists of StockItemData and its field
 * information separately.
 */
package com.obnonia.wealth.hq.view;

import com.obnonia.wealth.hq.bean.HVScrollFiledInfo;
import com.obnonia.wealth.hq.bean.StockItemData;

import java.util.List;

public interface IHysxDataView {

    void loadListData(List<List<StockItemData>> datas);

    void showHqFiledInfo(HVScrollFiledInfo filedInfo);
}
