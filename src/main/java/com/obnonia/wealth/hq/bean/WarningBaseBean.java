/*
 * Base alert record for one stock and phone. The constructor presets qsdm, and toString prints
 * every field except zqmc.
 */
package com.obnonia.wealth.hq.bean;

//base的bean
public class WarningBaseBean {
	public String phone;//手机号
	public String qsdm;//券商代码
	public String zqdm;//股票代码
	public String zqmc;//股票名称
	public int market;//市场类型
	public String setting;//预警设置
	
	public WarningBaseBean(){
		qsdm = "55555";
	}
	
	@Override
	public String toString() {
		return "phone:" + phone + " qsdm:"+ qsdm + " zqdm:" + zqdm + " market:" + market +"  setting:" + setting;
	}

	
}
