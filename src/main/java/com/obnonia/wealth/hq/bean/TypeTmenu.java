/*
 * Serializable menu request for one security: name, market, code, a contract date or list of
 * dates, menu type, and a paging window of startPos and num.
 */
package com.obnonia.wealth.hq.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TypeTmenu  implements Serializable{

	/**
	 * A fixed serialVersionUID keeps earlier serialized instances readable as long as the field
	 * set stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 股票名称
	 */
	public String name;
	/**
	 * 股票市场代码
	 */
	public byte market;
	/**
	 * 股票代码
	 */
	public String code;
	/**
	 * 合约日期
	 */
	public int date;
	/**
	 * 菜单类型
	 */
	public byte type = 0;
	/**
	 * 合约日期List
	 */
	public List<Integer> dateList = new ArrayList<Integer>();

	/**
	 * 起始位置
	 */
	public short startPos = 0;
	/**
	 * 请求数量
	 */
	public short num = -1;
	
	public String yesterday;

	@Override
	public String toString() {
		// Prints every field except dateList.
		return "股票名称：" + name + " 股票市场代码:" + market + " 股票代码:" + code
				+ " 合约日期:" + date + "菜单类型:" + type + "起始位置：" + startPos
				+ "请求数量:" + num + "标的昨收价:" + yesterday;
	}
}
