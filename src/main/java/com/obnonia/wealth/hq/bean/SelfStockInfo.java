/*
 * Serializable stock entry holding name, industry, market and code plus edit-state flags; toString
 * prints only name, market and code.
 */
package com.obnonia.wealth.hq.bean;

import java.io.Serializable;

public class SelfStockInfo implements Serializable {
    public String name; //股票简称
    public String hytype; //行业分类
    public byte market; //市场
    public String zqdm; //股票代码
    public boolean isDel = false;
    public int openType = -1;
    public int bdFlag = -1;
    public boolean isReSelect = false;

    public SelfStockInfo(){

    }

    public SelfStockInfo(String zqmc, int market, String zqdm){
        this.name = zqmc;
        // The cast keeps only the low 8 bits, so a market value above 127 wraps negative: 200 is
        // stored as -56.
        this.market = (byte)market;
        this.zqdm = zqdm;
    }
    @Override
    public String toString() {
        return "[name:" + name + " market:"  +  market + " zqdm:" + zqdm + "]";
    }
}
