/*
 * Plain holder for one cell's texts and its layout fields.
 */
package com.obnonia.wealth.tradenew.widget;

import java.util.ArrayList;

public class NewStockItemData {
	public ArrayList<String> stockItems = new ArrayList<String>();
	public String align;
	public int type;
	public int width;
	public int[] requestFileds;
}
