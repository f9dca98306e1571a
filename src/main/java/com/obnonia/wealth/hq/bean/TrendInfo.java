/*
 * One point of an intraday trend series with volume, amount, price, average and indicator values.
 */
package com.obnonia.wealth.hq.bean;

public class TrendInfo {
	
	public long volume;
	public long amount;
	public int now;
	public int volume_s; //实时量
	public int amount_s;//实时额
	public int lb; // 量比
	public int average; // 均价

	public int xjc;
	public long kc;
	public int lbc;
	
	public long ZLZJL;
	
	public long WBZL;
	public long WSZL;
	
	public int BUY_CASH_SPEED;
	public int SELL_CASH_SPEED;
	public int LJZLDX = 0;
	
	public int hqTimeInt;
	/**
	 * hqTime starts as the string 0930 while hqTimeInt starts at 0, so the two can disagree until
	 * both are set.
	 */
	public String hqTime = "0930"; //行情时间
	
	public long ccl = 0;  //持仓量
	public double ZLDX_DDX = 0;
	public int jjc;
	public int hlz;
	public short sjc;
	public long pc;
	public short dphlzzc;
	
}
