/*
 * Holds one page of scroll-table rows together with its start position, total count and whether it
 * came from a push; the row list starts empty.
 */
package com.obnonia.wealth.hq.bean;

import java.util.ArrayList;
import java.util.List;

public class HvListData {
    public int startPos; // 起始位置
    public int totalNum; // 总个数
    public boolean isPush; //  是否是推送
    public List<ScrollFiledItem> listData = new ArrayList<>();
}
