/*
 * Holds one title and content pair read from a record of a confirmation reply.
 */
package com.obnonia.wealth.trade.stocktrade.finance.bean;

/**
* 申请确认信息
*/
public class ConfirmContentBean {

    /**
     *  标题
     */
    public String title;

    /**
     *  确认内容
     */
    public String content;



    public ConfirmContentBean() {
    }
}
