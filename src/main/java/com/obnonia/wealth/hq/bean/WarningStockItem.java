package com.obnonia.wealth.hq.bean;

//接收的bean
public class WarningStockItem {
	public int priceUp;//价格预警上限
	public int priceDown;//价格预警下限
	public int priceZf;//当日涨幅阀值
	public int priceDf;//当日跌幅阀值
	public int warnFlag;//预警设置
	public int vaildFlag;//预警生效标志
	/**
	 * Unlike flag in WarningSetBean, this one starts at 0, not 0xFF.
	 */
	public int flag;
}
