/*
 * One page of stock list results, extending CacheKey, that holds plain rows and A/H rows together
 * with paging and push state. reset returns the object to its starting values so it can be
 * refilled.
 */
package com.obnonia.wealth.hq.bean;

import com.obnonia.wealth.common.net.CacheKey;

import java.util.ArrayList;
import java.util.List;

public class StockListData extends CacheKey {
	public int totalNum;
	public List<StockInfo> mStockInfos = new ArrayList<StockInfo>();
	public int pageId;
	public boolean isPush = false;
	public byte mainNo = -1;
	public byte secondNo = -1;
	public int startPos = 0;
	public List<StockInfoAH> mStockInfoAHs = new ArrayList<StockInfoAH>();

	/**
	 * Clears the lists in place instead of replacing them, so other code holding mStockInfos or
	 * mStockInfoAHs sees them emptied. pageId is left unchanged.
	 */
	public void reset() {
		isPush = false;
		mainNo = -1;
		secondNo = -1;
		startPos = 0;
		totalNum = 0;
		mStockInfos.clear();
		mStockInfoAHs.clear();
	}

}
