/*
 * Classifies a time of day, given in seconds since midnight, into one of four US trading states.
 * It also maps a numeric exchange id to a display name.
 */
package com.obnonia.wealth.hq.utils;

public class UsTradeStateUtils {

	public static final int US_STATE_BEFORE_PLATE = 1;
	public static final int US_STATE_NARMAL_TRADE = 2;
	public static final int US_STATE_AFTER_PLATE = 3;
	public static final int US_STATE_CLOSE_TRADE = 4;
	
	public static int getUsTradeState(long calendar){
		// All bounds are inclusive seconds of day: 14400 to 34199 is pre-market, 34200 to 57600 is
		// regular, and 57601 to 72000 is after-hours. For example, 16:00:00 is 57600 and counts as
		// regular; any other value, including times before 4:00, is closed.
		if(4*3600 <= calendar && calendar <= 9*3600+29*60+59){
			return US_STATE_BEFORE_PLATE;
		}
		else if(9*3600+30*60 <= calendar && calendar <= 16*3600){
			return US_STATE_NARMAL_TRADE;
		}
		else if(15*3600+60*60+1 <= calendar && calendar <= 20*3600){
			return US_STATE_AFTER_PLATE;
		}
		return US_STATE_CLOSE_TRADE;
	}

	public static String getUsMarketName(int usMraketType){
		// Any id outside 0 to 4 falls back to this NYSE default.
		String marketName = "NYSE";
		switch (usMraketType){
			case 0:
				marketName = "NYSE";
				break;
			case 1:
				marketName = "NYSE ARCA";
				break;
			case 2:
				marketName = "NYSE MKT";
				break;
			case 3:
				marketName = "NASDAQ";
				break;
			case 4:
				marketName = "BATS";
				break;
		}
		return marketName;
	}
}
