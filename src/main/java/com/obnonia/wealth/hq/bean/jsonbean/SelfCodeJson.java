/*
 * Pairs a date string with a list of watchlist stock entries, starting empty.
 */
package com.obnonia.wealth.hq.bean.jsonbean;

import com.obnonia.wealth.hq.bean.SelfStockInfo;

import java.util.ArrayList;
import java.util.List;

public class SelfCodeJson {
    public String date;//日期
    public List<SelfStockInfo> mSelfList = new ArrayList<>();//自选股数据
}
