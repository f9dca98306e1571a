/*
 * Integer codes for the result of comparing a product's risk level with the user's risk evaluation
 * and account state. They run from 0 for a match up to 9, plus -99 for a mismatch where buying is
 * still allowed.
 */
package com.obnonia.wealth.trade.stocktrade.common.constant;

/**
 * 产品风险等级比对
 */

public class ProductRiskLevel {
    public static int OTCEnableFlag_Match = 0; // 匹配
    public static int OTCEnableFlag_NotMatch = 1; // 不匹配
    public static int OTCEnableFlag_NotEvaluate = 2; // 用户未测评
    public static int OTCEnableFlag_OverTime = 3; // 测评超期

    public static int OTCEnableFlag_ProperJudeError = 4;
    public static int OTCEnableFlag_OTCNOTOPENACCOUNT = 5; // OTC未开户
    public static int OTCEnableFlag_OTCLCNOTOPENACCOUNT = 6; // OTCLC未开户
    public static int OTCEnableFlag_UnSignedEProtocal = 7; // 电子协议未签署
    public static int OTCEnableFlag_BankRiskNotMatch = 8;
    public static int OTCEnableFlag_NotMatch_NotC = 9;
    public static int OTCEnableFlag_NotMatchCanBuy = -99; // 不匹配但仍然可买
}
