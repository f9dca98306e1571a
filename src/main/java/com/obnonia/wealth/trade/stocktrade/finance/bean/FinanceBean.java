package com.obnonia.wealth.trade.stocktrade.finance.bean;

import java.io.Serializable;

/**
 * finance请求参数
 */
public class FinanceBean implements Serializable {

    /**
     * 机构代码
     */
    public String jgdm;

    /**
     * 资金账号
     */
    public String zjzh;

    /**
     * 合同编号
     */
    public String contrctNo;

    /**
     * 协议列表
     */
    public String protocalList;

    /**
     * 协议序号
     */
    public String protocalIndex;

    /**
     * 产品代码
     */
    public String cpdm;

    /**
     * 产品名称
     */
    public String cpmc;



}
