/*
 * Two side-by-side stock sets, left and right, plus a mind column. Each side has a stock list,
 * rows of StockItemData held in SparseArrays keyed by int, and a high index.
 */
package com.obnonia.wealth.hq.bean;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TxbjBean {
	
	public List<StockInfo> mLeftStockList  = new ArrayList<>();
	/**
	 * CopyOnWriteArrayList lets readers iterate while rows are added or removed, at the cost of
	 * copying the array on each write. The SparseArray inside each row is not itself thread-safe.
	 */
	public CopyOnWriteArrayList<SparseArray<StockItemData>> leftDatas  = new CopyOnWriteArrayList<>();
	public int leftHighIndex;
	
	public List<StockInfo> mRightStockList  = new ArrayList<>();
	public CopyOnWriteArrayList<SparseArray<StockItemData>> rightDatas  = new CopyOnWriteArrayList<>();
	public int rightHighIndex;
	
	public int mindHighIndex;
	public List<StockItemData> mindDatas = new ArrayList<>();
}
