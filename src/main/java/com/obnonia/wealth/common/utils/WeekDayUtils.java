/*
 * Turns a yyyyMMdd date string into the Chinese numeral for its weekday, from Monday "一" through
 * Sunday "七". Empty input or a parse failure returns an empty string.
 */
package com.obnonia.wealth.common.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 根据字符串时间返回星期几
 * */
public class WeekDayUtils {
	public static String dayForWeek(String pTime){
		String mStr = "";
		try {
			if(!TextUtils.isEmpty(pTime)){
				SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
				Calendar c = Calendar.getInstance();
				c.setTime(format.parse(pTime));
				// Calendar counts Sunday as 1 and Monday as 2. Sunday therefore maps to 7 and
				// every other day shifts down by one, so Monday's 2 becomes 1.
				int w = c.get(Calendar.DAY_OF_WEEK) == 1 ? 7 : c.get(Calendar.DAY_OF_WEEK) - 1;
				switch (w) {
				case 1:
					mStr = "一";
					break;
				case 2:
					mStr = "二";
					break;
				case 3:
					mStr = "三";
					break;
				case 4:
					mStr = "四";
					break;
				case 5:
					mStr = "五";
					break;
				case 6:
					mStr = "六";
					break;
				case 7:
					mStr = "七";
					break;

				default:
					break;
				}
			}
		} catch (Exception e) {
			L.e("WeekDayUtils" + e.toString());
		}
		return mStr;
		
	}

}
