/*
 * Pairs a label with a StockItemData value; the constructor creates the value, so it starts out
 * non-null.
 */
package com.obnonia.wealth.hq.bean;

public class DishGridInfo {
  public StockItemData value; //值
  public String label; // 标签
  public DishGridInfo(){
      value = new StockItemData();
  }
}
