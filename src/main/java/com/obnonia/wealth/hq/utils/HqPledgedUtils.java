/*
 * Builds the display rows of a pledged repo (质押式回购) quote panel from INI configuration and the
 * current quote. The config readers load the holiday list, the code's market and day period, and
 * the panel item list. initPledgedDate then derives four trading dates on the bean. It must run
 * before calculatePledgedData, whose item types fill their values from those dates or from the
 * StockInfo quote. getPledgeType and isPledge classify a security code as a Shanghai or Shenzhen
 * repo. All state lives in the passed beans; the class itself holds only constants.
 */
package com.obnonia.wealth.hq.utils;

import android.text.TextUtils;

import com.obnonia.net.STD;
import com.obnonia.wealth.common.utils.CommonUtils;
import com.obnonia.wealth.common.utils.DateUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.MIniFile;
import com.obnonia.wealth.common.utils.NumConverter;
import com.obnonia.wealth.common.utils.WeekDayUtils;
import com.obnonia.wealth.hq.bean.HqPledgedBean;
import com.obnonia.wealth.hq.bean.HqPledgedItemBean;
import com.obnonia.wealth.hq.bean.StockInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HqPledgedUtils {
    /** 质押类型-沪 **/
    private static final int PLEDGED_TYPE_SH = 100;
    /** 质押类型-深 **/
    private static final int PLEDGED_TYPE_SZ = 101;
    /** 计息天数 **/
    private static final int INTEREST_DAY = 1;
    /** 预计每十万元（千元）盈利 **/
    private static final int EXPECTED_PROFIT = 2;
    /** 预计资金可用日期 **/
    private static final int EXPECTED_FUND_USE_DATE = 3;
    /** 预计资金可取日期 **/
    private static final int EXPECTED_FUND_TAKE_DATE = 4;
    /** 最小申报金额（元） **/
    private static final int MINIMUM_DECLARED_MONEY = 5;
    /** 最小申报数量 **/
    public static final int MINIMUM_DECLARED_AMOUNT = 6;
    /** 加权平均利率 **/
    private static final int AVERAGE_RATE_JQ = 7;
    /**
     * Item type ids 7 to 9 read from stock.mPHWeighed; types 8 and 9 show "----" when their
     * formatted value is zero or cannot be parsed.
     */
    private static final int AVERAGE_RATE_BP_JQ = 8;
    private static final int AVERAGE_RATE_JQ_YESTERDAY = 9;


    /**
     * Used both as the price multiplier when stock.priceTimes is not positive and as the default
     * entry count for the 国债_市场_天数 and Holiday_非交易日 sections.
     */
    private static final int DEFAULT_LIST_NUM = 100;

    private static final String TAG = HqPledgedUtils.class.getSimpleName();

    /**
     * Fills each item in place and returns the same list. A null list or bean returns the input
     * untouched, and a null stock leaves every item unchanged because getPledgedTypeData skips it.
     */
    public static List<HqPledgedItemBean> calculatePledgedData(List<HqPledgedItemBean> pledgedlist, StockInfo stock, HqPledgedBean pledgedBean) {
        if (pledgedlist != null && pledgedBean != null) {
            for (HqPledgedItemBean item : pledgedlist) {
                getPledgedTypeData(item, stock, pledgedBean);
            }
        }
        return pledgedlist;
    }

    private static void getPledgedTypeData(HqPledgedItemBean itemBean, StockInfo stock, HqPledgedBean pledgedBean) {
        if (itemBean != null && stock != null && pledgedBean != null) {
            // Market 1 takes the Shanghai branch; every other market value gets the Shenzhen
            // amounts and labels.
            boolean sh = stock.market == 1;
            // The interest-day count is the gap DateUtils.daysBetween computes between the two
            // finish dates, so initPledgedDate must have set them first. This value feeds both
            // INTEREST_DAY and EXPECTED_PROFIT.
            int days = DateUtils.daysBetween(pledgedBean.endFinishDate, pledgedBean.fristFinishDate);
            switch (itemBean.type) {
                case EXPECTED_FUND_USE_DATE:
                    // Shows the date with '-' separators, followed by the weekday from
                    // WeekDayUtils in parentheses.
                    itemBean.value = DateUtils.convertCurrentDate(pledgedBean.endTradeDate,'-') + "(" +
                            WeekDayUtils.dayForWeek(pledgedBean.endTradeDate) + ")";
                    break;
                case EXPECTED_FUND_TAKE_DATE:
                    itemBean.value = DateUtils.convertCurrentDate(pledgedBean.endFinishDate,'-') + "(" +
                            WeekDayUtils.dayForWeek(pledgedBean.endFinishDate) + ")";
                    break;
                case INTEREST_DAY:
                    itemBean.value = days + "天";
                    break;
                case EXPECTED_PROFIT: {
                    int priceTimes;
                    // With priceTimes 3 the multiplier is 10^3 = 1000; zero or a negative value
                    // falls back to 100.
                    if (stock.priceTimes > 0)
                        priceTimes = (int) Math.pow(10, stock.priceTimes);
                    else
                        priceTimes = DEFAULT_LIST_NUM;
                    if (sh) {
                        itemBean.name = "预计每十万元盈利";
                        // The divisor 36500 is 365 × 100. For example, now 2.5 and 3 days give a
                        // raw product of 100000 × 2.5 × 3 / 36500 ≈ 20.55, which is handed to
                        // Float2Decimal with the multiplier and 2.
                        itemBean.value = NumConverter.Float2Decimal(100000.0F * stock.now
                                * days / 36500.0F, priceTimes, 2);
                    } else {
                        // Shenzhen figures are per 1000 yuan instead of per 100000, matching the
                        // minimum amounts below.
                        itemBean.name = "预计每千元盈利";
                        itemBean.value = NumConverter.Float2Decimal(1000.0F * stock.now
                                * days / 36500.0F, priceTimes, 2);
                    }
                }
                break;
                case MINIMUM_DECLARED_MONEY:
                    // Shanghai minimums are 100000 yuan / 100 units and Shenzhen minimums are 1000
                    // yuan / 10 units; these are fixed strings, not read from config.
                    itemBean.value = sh ? "100000元":"1000元";
                    break;
                case MINIMUM_DECLARED_AMOUNT:
                    itemBean.value = sh ? "100":"10";
                    break;
                case AVERAGE_RATE_JQ:
                    itemBean.value = NumConverter.Int2Decimal(stock.mPHWeighed.ulWARate,6,stock.priceTimes);
                    break;
                case AVERAGE_RATE_BP_JQ:
                    // The basis-point figure is formatted with 6 and 1, passed through
                    // CommonUtils.delEndZero and then delEndPoint, and only then checked for zero.
                    itemBean.value = handleSpecialData(CommonUtils.delEndPoint(CommonUtils.delEndZero(NumConverter.Long2Decimal(stock.mPHWeighed.ulWABP,6,1))));
                    break;
                case AVERAGE_RATE_JQ_YESTERDAY:
                    itemBean.value = handleSpecialData(NumConverter.Int2Decimal(stock.mPHWeighed.ulWAPreCloseRate,6, stock.priceTimes));
                    break;
            }
        }
    }

    /**
     * Returns the value unchanged only when it parses to a nonzero number. "0.000" yields "----".
     * A null or non-numeric string throws inside the try, is logged, and also yields "----".
     */
    private static String handleSpecialData(String value) {
        String defaultValue = "----";
        if (!TextUtils.isEmpty(defaultValue)) {
            try {
                double f = Double.parseDouble(value);
                if (f != 0) {
                    defaultValue = value;
                }
            } catch (Exception e) {
                L.e(TAG, "handleSpecialData--->" + e.toString());
            }
        }
        return defaultValue;
    }

    public static boolean isPledge(int pledgetype) {
        return pledgetype == PLEDGED_TYPE_SH ||
                pledgetype == PLEDGED_TYPE_SZ;
    }

    /**
     * 获取质押类型
     *
     * @param stockCode 证券代码
     * @return int 质押类型，非质押返回-1
     */
    public static int getPledgeType(String stockCode) {
        // -1 marks a non-pledge code; isPledge returns false for it.
        int pledgetype = -1;
        L.i(TAG, "getPledgeType:code:" + stockCode);
        if (!TextUtils.isEmpty(stockCode)) {
            // Prefix "204" maps to 100 (Shanghai) and "1318" to 101 (Shenzhen). For example,
            // "204001" gives 100, "131810" gives 101 and "600000" gives -1.
            if (stockCode.startsWith("204")) {
                pledgetype = PLEDGED_TYPE_SH;
            } else if (stockCode.startsWith("1318")) {
                pledgetype = PLEDGED_TYPE_SZ;
            }
        }
        return pledgetype;
    }

    private static String getTradeDate(String tradeDate, List<String> dateList) {
        return getTradeDate(tradeDate, dateList, 1);
    }

    /**
     * Offsets tradeDate by days via DateUtils.getSpecifyDate in yyyyMMdd. While the result is a
     * weekend or a listed holiday, it steps one more day through this same method. Starting from a
     * Friday with days 1, Saturday and Sunday are skipped and Monday is returned.
     */
    private static String getTradeDate(String tradeDate, List<String> dateList, int days) {
        String specifyDate = DateUtils.getSpecifyDate(days, tradeDate, "yyyyMMdd");
        while (isHolidayDay(specifyDate, dateList)) {
            specifyDate = getTradeDate(specifyDate, dateList, 1);
            L.i(TAG, "specifyDate:" + specifyDate);
        }
        return specifyDate;

    }

    /**
     * 是否是假期，周六日属于假期
     */
    private static boolean isHolidayDay(String specifyDate, List<String> dayList) {
        // A null list or empty date returns false, so with no holiday list even Saturdays and
        // Sundays count as trading days.
        if (dayList != null && !TextUtils.isEmpty(specifyDate)) {
            // Weekends are recognised by the weekday strings "六" and "七". Listed holidays must
            // equal the date string exactly.
            if (TextUtils.equals(WeekDayUtils.dayForWeek(specifyDate), "六") ||
                    TextUtils.equals(WeekDayUtils.dayForWeek(specifyDate), "七"))
                return true;
            for (String s : dayList) {
                if (TextUtils.equals(s, specifyDate))
                    return true;
            }
        }
        return false;
    }

    public static void initPledgedDate(HqPledgedBean bean, List<String> dayList) {
        // Each date builds on the previous one. The first trade date is today or the next trading
        // day, and the first finish date is one trading day later. The end trade date is dayPeriod
        // days after the first trade date, rolled past non-trading days, and the end finish date
        // is one trading day after that. dayPeriod must already be set, as getPledgedBean does.
        String currentDate = DateUtils.getCurDate();
        boolean ishoiliday = isHolidayDay(currentDate, dayList);
        bean.fristTradeDate = ishoiliday ? getTradeDate(currentDate, dayList) : currentDate;
        bean.fristFinishDate = getTradeDate(bean.fristTradeDate, dayList);
        bean.endTradeDate = getTradeDate(bean.fristTradeDate, dayList, bean.dayPeriod);
        bean.endFinishDate = getTradeDate(bean.endTradeDate, dayList);
        L.i(TAG, "dayPeriod:" + bean.dayPeriod + " currentDate:" + currentDate);
        L.i(TAG, "fristTradeDate:" + bean.fristTradeDate + " fristFinishDate:" + bean.fristFinishDate);
        L.i(TAG, " endTradeDate:" + bean.endTradeDate + " endFinishDate:" + bean.endFinishDate);
    }

    /**
     * 从配置中按证券代码读取质押回购的市场和天数
     * @param isIni
     * @param ZQDM
     * @return
     */
    public static HqPledgedBean getPledgedBean(MIniFile isIni, String ZQDM) {
        HqPledgedBean bean = new HqPledgedBean();
        if (isIni != null && !TextUtils.isEmpty(ZQDM)) {
            int n = 0;
            String section = "国债_市场_天数";
            // Reads keys c1..cn, with n defaulting to 100. Each line is "code,market,days" split
            // on commas, and the first empty line ends the search.
            n = isIni.ReadInt(section, "num", DEFAULT_LIST_NUM);
            for (int i = 0; i < n; i++) {
                String key = "c" + (i + 1);
                String line = isIni.ReadString(section, key, "");
                if (TextUtils.isEmpty(line)) {
                    return bean;
                }
                String code = STD.GetValue(line, 1, ',');
                // On a match the bean gets the code, market and day period; with no match it comes
                // back with only its default field values.
                if (TextUtils.equals(ZQDM, code)) {
                    bean.stockCode = code;
                    bean.market = STD.GetValueInt(line, 2, ',');
                    bean.dayPeriod = STD.GetValueInt(line, 3, ',');
                    return bean;
                }
            }
        }
        return bean;
    }

    public static List<HqPledgedItemBean> getPledgedDishConfig(MIniFile isIni) {
        List<HqPledgedItemBean> pledgedlist = new ArrayList<>();
        if (isIni != null) {
            int n = 0;
            String section = "沪深质押式回购_盘口条目";
            // Here n defaults to 0, and an empty line does not stop the loop: it still adds an
            // item parsed from the blank line.
            n = isIni.ReadInt(section, "num", 0);
            for (int i = 0; i < n; i++) {
                String key = "c" + (i + 1);
                String line = isIni.ReadString(section, key, "");
                HqPledgedItemBean bean = new HqPledgedItemBean();
                bean.name = STD.GetValue(line, 1, ',');
                // The second field is the type id that selects the switch case in
                // getPledgedTypeData; an id with no case leaves the item's value as it was.
                bean.type = STD.GetValueInt(line, 2, ',');
                pledgedlist.add(bean);
            }
        }
        return pledgedlist;
    }

    public static List<String> getHolidayConfig(MIniFile isIni) {
        List<String> dayList = new ArrayList<>();
        if (isIni != null) {
            int n = 0;
            String section = "Holiday_非交易日";
            // Each line's first comma field is a date string that isHolidayDay compares verbatim.
            // Reading stops at the first empty entry or after n entries (default 100).
            n = isIni.ReadInt(section, "num", DEFAULT_LIST_NUM);
            for (int i = 0; i < n; i++) {
                String key = "c" + (i + 1);
                String line = isIni.ReadString(section, key, "");
                if (TextUtils.isEmpty(line)) {
                    return dayList;
                }
                String date = STD.GetValue(line, 1, ',');
                dayList.add(date);
            }
        }
        return dayList;
    }
}
