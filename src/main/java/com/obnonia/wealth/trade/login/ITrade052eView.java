package com.obnonia.wealth.trade.login;

import com.obnonia.wealth.trade.common.bean.TradeStockInfo;

/**
 * 052e 解析View
 */

public interface ITrade052eView {
    /**
     * 052e查询成功
     * @param mStockInfo 返回信息Bean
     */
    void showTrade052eInfo(TradeStockInfo mStockInfo);

    /**
     * 052e调用失败
     * @param error 错误信息
     */
    void show052eError(String error);
}
