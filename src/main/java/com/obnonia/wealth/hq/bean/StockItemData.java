/*
 * A display cell made of text and a color id, plus a background color, a compare flag, a light
 * toggle and side types.
 */
package com.obnonia.wealth.hq.bean;

public class StockItemData {
	public String stockItem;
	public int colorId;
	public int requestFiled;
	/**
	 * bgColorId starts at -2 and leftType and rightType start at -1, unlike colorId, which starts
	 * at 0.
	 */
	public int bgColorId  = -2;
	public int compareFlag = 0;
	public boolean isLight = false;//明暗开关
	public int leftType = -1;
	public int rightType = -1;
	public StockItemData(){

	}

	public StockItemData(String stockItem,int colorId){
		this.stockItem = stockItem;
		this.colorId = colorId;
	}
}
