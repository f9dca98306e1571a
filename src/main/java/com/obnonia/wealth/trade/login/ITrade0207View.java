package com.obnonia.wealth.trade.login;

/**
 * 0207交易接口返回查询,通过View请求数据
 */

public interface ITrade0207View {
    /**
     * 交易接口0207,请求到保证金信息
     *
     * @param freeMoney 可用资金
     * @param fundValue 证券市值
     */
    void showTrade0207Info(String freeMoney, String fundValue);

    /**
     * 交易接口0207返回错误
     *
     * @param error 0207返回错误信息
     */

    void show0207Error(String error);
}
