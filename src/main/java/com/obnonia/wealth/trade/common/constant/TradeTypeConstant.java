/*
 * Numbers four trade types 0 to 3 as int constants, and declares nothing else.
 */
package com.obnonia.wealth.trade.common.constant;

public class TradeTypeConstant {

    public static final int TRADE_TYPE_MAIN              = 0;
    public static final int TRADE_TYPE_STOCK              = 1;
    public static final int TRADE_TYPE_OPTION              = 2;
    public static final int TRADE_TYPE_RZRQ              = 3;

}
