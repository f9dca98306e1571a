/*
 * Holds a scrollable table's movable header cells, the field keys to request and the default fixed
 * field IDs; both lists start empty.
 */
package com.obnonia.wealth.hq.bean;

import java.util.ArrayList;
import java.util.List;

public class HVScrollFiledInfo {
    public List<StockItemData> mMoveHead = new ArrayList<>();//可移动的表头数据
    public List<Integer> requestFiledList = new ArrayList<>(); // 请求的字段KEY值
    public byte[] fix; // 默认固定字段
}
