/*
 * Carries a stock list, a board id and a reset flag, all as public fields.
 */
package com.obnonia.wealth.hq.event;

import com.obnonia.wealth.hq.bean.StockListData;

public class HSGTEvent {
    //重置数据
    public boolean isResetData ;
    public StockListData listData;

    public String boardId;

}
