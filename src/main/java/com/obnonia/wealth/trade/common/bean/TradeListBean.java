/*
 * One labelled row whose value shows "---" until something replaces it.
 */
package com.obnonia.wealth.trade.common.bean;

public class TradeListBean {
    public String listName;
    public String value = "---";
    public String listFunc;//存放初始液的字段
    public String listFuncList; //存放list的item内容
}
