/*
 * Maps a quote's market number, category (zqlb) and code to one of the page-type constants
 * declared here, defaulting to STOCK. The event overload copies those three fields into a new
 * StockInfo and delegates, so both paths share one chain of checks. The checks run in a fixed
 * order and the first match wins.
 */
package com.obnonia.wealth.hq.utils;

import android.text.TextUtils;

import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.event.StockChangeEvent;

public class StockType {

	private static final String TAG = StockType.class.getSimpleName();

	/**
	 * 指数
	 */
	public static final int INDEX = 0;

	/**
	 * 特例指数
	 */
	public static final int INDEX_MAIN = 1;

	/**
	 * 板块
	 */
	public static final int PLATE = 2;

	/**
	 * 港股板块
	 */
	public static final int PLATE_HK = 3;

	/**
	 * 股票
	 */
	public static final int STOCK = 4;

	/**
	 * 港股股票
	 */
	public static final int STOCK_HK = 5;

	/**
	 * 国债期货
	 */
	public static final int GZQH = 6;

	/**
	 * 国际指数
	 */
	public static final int INDEX_GJ = 7;

	/**
	 * 美股
	 */
	public static final int US = 8;

	/**
	 * 三板
	 */
	public static final int THREE_PLATE = 9;

	/**
	 * 期权
	 */
	public static final int OPTION = 10;

	/**
	 * 质押
	 */
	public static final int STOCK_PLEDGED = 11;

	public static int getStockTypeByStock(StockChangeEvent stock) {

		if (null == stock) {
			return STOCK;
		}
		// Only market, zqlb and zqdm are copied because they are the only fields the classifier
		// reads; the cast to byte keeps just the low 8 bits of zqlb.
		StockInfo info = new StockInfo();

		info.market = stock.market;
		info.zqlb = (byte) stock.zqlb;
		info.zqdm = stock.zqdm;

		return getStockTypeByStock(info);
	}

	public static int getStockTypeByStock(StockInfo stock) {

		// Both a null stock and a stock that matches no branch keep this default.
		int type = STOCK;

		if (null != stock) {
			L.i(TAG, "market:" + stock.market + "  zqlb:" + stock.zqlb);

			// The plate and three-board market checks run before the zqlb test, so market 9 with
			// zqlb 1 returns PLATE, not an index type.
			if (stock.market == 9
					|| stock.market == 21) {
				type = PLATE;
				L.i(TAG, "---板块---");

			} else if (stock.market == 20) {
				type = THREE_PLATE;

			} else if (stock.zqlb == 1) {

				// Three codes are singled out as INDEX_MAIN, and every other zqlb 1 quote is
				// INDEX. For example, market 0 with zqlb 1 and code 000300 gives INDEX.
				if (TextUtils.equals(stock.zqdm, "000001")
						|| TextUtils.equals(stock.zqdm, "399001")
						|| TextUtils.equals(stock.zqdm, "999999")) {
					type = INDEX_MAIN;
					L.i(TAG, "---特例指数---");
				} else {
					type = INDEX;
					L.i(TAG, "---指数---");
				}

			} else if (stock.market == 3
					|| stock.market == 17
					|| stock.market == 21) {

				type = STOCK_HK;

			} else if (stock.market == 4) {

				type = GZQH;

			} else if (stock.market == 10) {

				type = INDEX_GJ;

			} else if (stock.market == 16) {

				type = US;

			} else if (stock.market == 18
					|| stock.market == 19) {

				type = OPTION;

			} else if(HqPledgedUtils.isPledge(HqPledgedUtils.getPledgeType(stock.zqdm))){
				type = STOCK_PLEDGED;

			} else {
				L.i(TAG, "---沪深股---");
			}
		}

		return type;
	}
}
