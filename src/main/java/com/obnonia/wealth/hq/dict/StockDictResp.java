/*
 * Carries one market's dictionary, meaning its market code, md5 flag and item list, which Gson
 * fills from JSON and the manager merges.
 */
package com.obnonia.wealth.hq.dict;

import java.util.ArrayList;
import java.util.List;

public class StockDictResp {
    public int market;
    public String md5Flag; //md5标记
    public List<StockDictItem> mDictList = new ArrayList<>();

    public void copy(StockDictResp dict){
        if (dict != null){
            this.market = dict.market;
            this.md5Flag = dict.md5Flag;
            mDictList.clear();
            mDictList.addAll(dict.mDictList);
        }
    }

    /**
     * Appends without clearing but takes the other's market and md5Flag; null is ignored.
     */
    public void add(StockDictResp dict){
        if (dict != null){
            this.market = dict.market;
            this.md5Flag = dict.md5Flag;
            mDictList.addAll(dict.mDictList);
        }
    }
}
