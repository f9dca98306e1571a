/*
 * Extends RankBean with a list of sub-index StockInfo entries that starts empty.
 */
package com.obnonia.wealth.hq.bean;

import java.util.ArrayList;
import java.util.List;

/**
* Describe: 指数模块顶部数据结构Bean
*
*/

public class IndexBean extends RankBean {
    public List<StockInfo> mSubIndexList = new ArrayList<>(); // 对应的子界面指数数据
}
