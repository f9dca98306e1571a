/*
 * Names a newly chosen security by code, market and name; the four-argument constructor also sets
 * type, while zqlb and isPlate stay 0 and false until set on the instance.
 */
package com.obnonia.wealth.hq.event;

/**
 * FileName: StockChangeEvent
 * Description: 股票代码的变换
 */

public class StockChangeEvent {

    public StockChangeEvent( String code , byte market , String name){
        zqdm = code;
        this.market = market;
        zqmc = name;
    }

    public StockChangeEvent(String code, byte market, String name, int type) {
        zqdm = code;
        this.market = market;
        zqmc = name;
        this.type = type;
    }

    public int zqlb ;//股票类别
    public int type;
    public String zqdm ; //股票代码
    public byte market ; // 市场代码
    public String zqmc ; //证券名称
    public boolean isPlate = false;//是否是板块
}
