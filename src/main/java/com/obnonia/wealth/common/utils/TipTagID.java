/*
 * Maps the four tip identifiers to Chinese display names. getTipName("tip_trend_index") returns
 * "个股详情提示2", and null, empty or unknown ids give an empty string.
 */
package com.obnonia.wealth.common.utils;

import android.text.TextUtils;

/**
 * 描述 ：新手、功能ID
 */
public class TipTagID {
    public static final String TIP_HQ_LIST = "tip_hq_list";
    
    /**个股详情页提示  */
    public static final String TIP_TREND_KLINE = "tip_trend_kline";
    public static final String TIP_TREND_INDEX = "tip_trend_index";
    public static final String TIP_KLINE_INDEX = "tip_kline_index";
    
    public static String getTipName(String tip_id) {
    	String name = "";
		// This is checked first because a switch on a null String throws NullPointerException.
		if (!TextUtils.isEmpty(tip_id)) {
			switch (tip_id) {
			case TIP_HQ_LIST: {
				name = "列表提示";
			}
				break;
			case TIP_TREND_KLINE: {
				name = "个股详情提示1";
			}
				break;
			case TIP_TREND_INDEX: {
				name = "个股详情提示2";
			}
				break;
			case TIP_KLINE_INDEX: {
				name = "个股详情提示3";
			}
				break;
			}
		}
    	return name;
    }
    
}
