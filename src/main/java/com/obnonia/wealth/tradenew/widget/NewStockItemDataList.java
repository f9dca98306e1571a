/*
 * Pairs a list of item data with a selected flag.
 */
package com.obnonia.wealth.tradenew.widget;

import java.util.ArrayList;

public class NewStockItemDataList {
  ArrayList<NewStockItemData> mDatas;
  boolean isSelected;

  public NewStockItemDataList(ArrayList<NewStockItemData> mDatas, boolean select){
    this.mDatas = mDatas;
    this.isSelected = select;
  }
}
