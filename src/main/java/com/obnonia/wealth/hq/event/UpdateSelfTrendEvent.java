/*
 * Pairs fresh TrendData with its StockInfo for a watchlist intraday-chart update; both are passed
 * in through the constructor.
 */
package com.obnonia.wealth.hq.event;

import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.TrendData;

/**
 * FileName: UpdateSelfTrendEvent
 *
 * Description: 自选股分时更新
 */

public class UpdateSelfTrendEvent {

    public TrendData listData;

    public StockInfo stock;

    public UpdateSelfTrendEvent(TrendData trend, StockInfo stock){
        listData = trend;
        this.stock = stock;
    }

}
