/*
 * Holds one scroll-table row: its market and its list of cell values, which starts empty.
 */
package com.obnonia.wealth.hq.bean;

import java.util.ArrayList;
import java.util.List;

public class ScrollFiledItem {
    public int market;
    public List<StockItemData> filedList = new ArrayList<>();
}
