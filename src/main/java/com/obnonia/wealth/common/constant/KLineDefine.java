/*
 * Defines integer ids for K-line data fields and for history K-line periods. Field ids run from 1
 * to 30, each used once, with 21 left unused. The _S ids (11 to 20, 22, 23 and 27) form their own
 * group, and the _F, CC_C, JSJ and QRBZ ids are marked for futures. Period ids reuse the values 1
 * to 7, so they are a separate set, and a bare number does not say whether it is a field or a
 * period.
 */
package com.obnonia.wealth.common.constant;

public class KLineDefine {

    /** 股票K线Field */
    /** 日期(转成 The elapsed time in milliseconds.) */
    public static final int FIELD_KDATA_TIME = 1;
    /** 开 */
    public static final int FIELD_KDATA_OPEN = 2;
    /** 最高 */
    public static final int FIELD_KDATA_HIGH = 3;
    /** 最低 */
    public static final int FIELD_KDATA_LOW = 4;
    /** 收 */
    public static final int FIELD_KDATA_CLOSE = 5;
    /** 成交量 */
    public static final int FIELD_KDATA_VOLUME = 6;
    /** 成交额 */
    public static final int FIELD_KDATA_AMOUNT = 7;
    /** 主卖量 */
    public static final int FIELD_KDATA_MAINSVOL = 9;
    /** 主买量 */
    public static final int FIELD_KDATA_MAINBVOL = 8;
    /** 主卖额 */
    public static final int FIELD_KDATA_MAINCC = 10;
    /** 分时线 日期(转成 The elapsed time in milliseconds.) */
    public static final int FIELD_KDATA_TIME_S = 11;
    /** 开 */
    public static final int FIELD_KDATA_OPEN_S = 12;
    /** 最高 */
    public static final int FIELD_KDATA_HIGH_S = 13;
    /** 最低 */
    public static final int FIELD_KDATA_LOW_S = 14;
    /** 收 */
    public static final int FIELD_KDATA_CLOSE_S = 15;
    /** 量 */
    public static final int FIELD_KDATA_VOLUME_S = 16;
    /** 额 */
    public static final int FIELD_KDATA_AMOUNT_S = 17;
    /** 成交量 */
    public static final int FIELD_KDATA_MAINBVOL_S = 18;
    /** 成交量 */
    public static final int FIELD_KDATA_MAINSVOL_S = 19;
    /** 成交额 */
    public static final int FIELD_KDATA_MAINCC_S = 20;
    /** 根据股票代码判断有该字段 */
    public static final int FIELD_KDATA_MAINHYD_S = 22;
    /** 随分时线走动，每个股票不一样 成交净额 主买额减去主卖额 */
    public static final int FIELD_KDATA_MMQ_S = 23;
    /**
     * Takes 24, between the net-amount id 23 and the futures volume id 25; since every field id is
     * distinct, a new field needs an unused number such as 21 or one above 30.
     */
    public static final int FIELD_KDATA_DDX = 24;
    /** 根据股票代码判断有该字段 期货使用 */
    public static final int FIELD_KDATA_VOLUME_F = 25;
    /** 根据股票代码判断有该字段 期货使用 */
    public static final int FIELD_KDATA_AMOUNT_F = 26;
    /** 均价 */
    public static final int FIELD_KDATA_AVERAGE_S = 27;
    /** 持仓金额 期货使用 */
    public static final int FIELD_KDATA_CC_C = 28;
    /** 结算价 期货使用 */
    public static final int FIELD_KDATA_JSJ = 29;
    /** 确认保证资金（期货） */
    public static final int FIELD_KDATA_QRBZ = 30;

    /** 历史K线标识 */
    public static final int HISTORY_TYPE_DAY = 1;
    public static final int HISTORY_TYPE_WEEK = 2;
    public static final int HISTORY_TYPE_MONTH = 3;
    /**
     * Minute periods are not numbered by length: 5 minutes is 4, 60 minutes is 5, 15 minutes is 6
     * and 30 minutes is 7, so sorting by id does not sort by duration.
     */
    public static final int HISTORY_TYPE_5MIN = 4;
    public static final int HISTORY_TYPE_60MIN = 5;
    public static final int HISTORY_TYPE_15MIN = 6;
    public static final int HISTORY_TYPE_30MIN = 7;
}
