package com.obnonia.wealth.trade.common.bean;

/**
 * Fields returned after an order or transfer; any of them may stay null.
 */
public class OrderAnserBean {
    public String enrustNo; // 委托编号
    public String expireDate; // 到期日期
    public String readSerialNo; // 阅读流水
    public String retInfo; // 业务消息
    public String riskLevelName; // 风险申请 评级类型
    public String riskScore; // 风险评级分值
    public String fundBankNo; // 基金阅读撤消委托编号
    public String inSerialNo; // 转入流水号
    public String outSerialNo; // 转出流水号
}
