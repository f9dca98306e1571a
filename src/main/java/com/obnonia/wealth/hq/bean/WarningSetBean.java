/*
 * Alert settings for one stock, carrying phone and broker codes. The count and flag fields have
 * starting values, and flag starts with all eight low bits set.
 */
package com.obnonia.wealth.hq.bean;

public class WarningSetBean {
	public String zqmc;//股票名称
	public String qsdm;//券商代码
	public String zqdm;//股票代码
	public String phone = "13800000000";//手机号
	public int stockType;
	public int count = 1;
	public int hjjtFlag = 0;
	public int hjjtPara = 3;
	public int market;
	public int warnFlag;
	public int priceUp;
	public int priceDown;
	public int priceZf;
	public int priceDf;
	public int vaildFlag;
	public int flag = 0xFF;
	
}
