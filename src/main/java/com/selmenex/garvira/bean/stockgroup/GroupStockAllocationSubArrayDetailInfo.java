package com.selmenex.garvira.bean.stockgroup;

/**
 * 一次调仓中的一只股票 (tradeType "0".."3")
 */
public class GroupStockAllocationSubArrayDetailInfo {

    private String stockName;
    private String stockCode;
    private String tradeType;
    private String execPrice;
    private String change;

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getExecPrice() {
        return execPrice;
    }

    public void setExecPrice(String execPrice) {
        this.execPrice = execPrice;
    }

    public String getChange() {
        return change;
    }

    public void setChange(String change) {
        this.change = change;
    }
}
