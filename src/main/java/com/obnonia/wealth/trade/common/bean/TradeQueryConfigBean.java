/*
 * Holds one query's settings: type, main and child function ids, record count, titles, heights,
 * stock items, and parameters keyed by int.
 */
package com.obnonia.wealth.trade.common.bean;

import android.util.SparseArray;

import com.obnonia.wealth.hq.bean.StockItemData;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询配置文件数据封装
 */

public class TradeQueryConfigBean {
    public String queryType;
    public int main_id;
    public int child_id;
    public int requestNum;
    public String c_title;
    public String d_title;
    public int c_height;
    public int d_height;
    public List<StockItemData> itemDataList = new ArrayList<StockItemData>();
    public List<Integer> keyList = new ArrayList<Integer>();//避免使用removeKey, 做个列表存放key
    public SparseArray<String> mParamSA = new SparseArray<String>();
}
