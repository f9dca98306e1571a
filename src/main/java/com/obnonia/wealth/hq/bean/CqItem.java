/*
 * Holds one corporate-action record and builds market-specific copies of it. getNewInstance copies
 * an item only when the test for its market group finds a qualifying action: isQXDate for markets
 * 1 and 2, isQXDate_USAndHK for markets 3 and 16.
 */
package com.obnonia.wealth.hq.bean;

public class CqItem {
    public int date; // 日期
    public int sgs; // 送股数 分红数
    public int pgs; // 配股数
    public int pgj; // 配股价
    public int hl; //  转增或送股比例
    public int zgs;  // 增发数
    public long zgb; // 增资股本
    public long ltgb; // 流通股本
    public int SplitConsolidation; // 拆细合并比例

    /**
     * Returns null for a null item, for any other market, or when the chosen test finds no action.
     */
    public static CqItem getNewInstance(CqItem item, int market) {
        CqItem cqItem = null;
        if (item != null) {
            if ((3 == market || 16 == market) && item.isQXDate_USAndHK()) { // 美股// 港股
                cqItem = new CqItem();
                cqItem.date = item.date;
                cqItem.sgs = item.sgs;
                cqItem.pgs = item.pgs;
                cqItem.pgj = item.pgj;
                cqItem.hl = item.hl;
                cqItem.zgs = item.zgs;
                // For markets 3 and 16, zgb becomes an integer ratio by dividing by 100000000 and
                // truncating, so 250000000 gives 2; the copy's own zgb stays 0.
                cqItem.SplitConsolidation = (int) (item.zgb / 100000000);
                cqItem.ltgb = item.ltgb;
            } else if ((1 == market || 2 == market) && item.isQXDate()) {//A股

                cqItem = new CqItem();
                cqItem.date = item.date;
                cqItem.sgs = item.sgs;
                cqItem.pgs = item.pgs;
                cqItem.pgj = item.pgj;
                cqItem.hl = item.hl;
                cqItem.zgs = item.zgs;
                cqItem.zgb = item.zgb;
                cqItem.ltgb = item.ltgb;
            }

        }
        return cqItem;
    }

    public boolean isQXDate() {

        return sgs > 0 || (pgs > 0 && pgj > 0) || hl > 0 || zgs > 0;
    }

    public boolean isQXDate_USAndHK() {

        // Same as isQXDate, but also true when zgb alone is nonzero, negative values included.
        return sgs > 0 || (pgs > 0 && pgj > 0) || hl > 0 || zgs > 0 || zgb != 0;
    }
}
