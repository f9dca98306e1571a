/*
 * Serializable settings for one quote list: label, sort field and state, stock type, market and
 * skin choice.
 */
package com.obnonia.wealth.hq.bean;

import java.io.Serializable;

public class StockCfgInfo implements Serializable {
	public String label;
	public int sortFiled;
	public int sortState;
	public int stockType;//证券类别
	public int market;	//市场代码
	
	public boolean isDefaultSkin = true;//默认的行情皮肤
}
