/*
 * Carries the request fields for an auto-exercise setting on top of TradeBaseBean's account
 * fields: holder account, contract, product code and type, control mode, switch, value and
 * validity dates.
 */
package com.obnonia.wealth.trade.optiontrade.bean;

/**
 * 自动行权设置
 */

public class AutoExerciseSettingBean extends TradeBaseBean {
    /**
     * 股东账户
     */
    public String gdzh;

    /**
     * 合约代码
     */
    public String hydm;

    /**
     * 品种代码
     */
    public String zqdm="";

    /**
     *品种类型
     */
    public int zqType;

    /**
     * 控制方式
     */
    public int settingWay;
    /**
     * 合约属性
     */
    public String hyType;

    /**
     * 新的合约代码
     */
    public String xqNum;

    /**
     * 差量类别
     */
    public int clType;

    /**
     * 市场
     */
    public int market;
    /**
     * 控制开关
     */
    public int controlSwitch;
    /**
     * 控制值
     */
    public String clValue;
    /**
     * 有效开始日期
     */
    public String startDate;
    /**
     * 有效结束日期
     */
    public String endDate;

    /**
     * Prints the inherited zjzh but not tradePwd, xqNum, clValue or the dates; zqdm starts as ""
     * so it prints empty rather than null.
     */
    @Override
    public String toString() {
        return "zjzh:"+zjzh+",gdzh:"+gdzh+",zqdm:"+zqdm+",zqType:"+zqType+",hydm:"+hydm+",hyType:"+hyType+",clType:"+clType
                +",market:"+market+",controlSwitch:"+controlSwitch+",settingWay:"+settingWay;
    }
}
