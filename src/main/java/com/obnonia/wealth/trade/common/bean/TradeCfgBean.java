/*
 * Holds a trade config version and its trade-type map, which LinkedHashMap keeps in insertion
 * order.
 */
package com.obnonia.wealth.trade.common.bean;

import java.util.LinkedHashMap;
import java.util.Map;

public class TradeCfgBean {
    public String version = ""; // 配置文件版本
    public Map<String, String> mMapTradeType = new LinkedHashMap<>();
}
