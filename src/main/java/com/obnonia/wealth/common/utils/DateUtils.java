/*
 * Static helpers that parse, shift and format dates and trading times, mostly as yyyyMMdd strings
 * or packed ints, using SimpleDateFormat and Calendar. The fields are constants only, and each
 * method that formats builds its own SimpleDateFormat and Calendar, so calls share no state and
 * can come in any order. Several methods read the clock, so daysBetweenCurDate, getSurplus and the
 * month and day pickers depend on today's date. The picker helpers replace any result later than
 * the current month or day with today and show a toast through the given Context. Parse failures
 * are caught and become 0, an empty string or null, depending on the method.
 */
package com.obnonia.wealth.common.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.obnonia.wealth.R;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.tradenew.common.utils.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间操作类
 */
public class DateUtils {
    /**
     * SimpleDateFormat patterns: year-month and full date as plain digits, then the same two with
     * 年/月/日 markers for display.
     */
    public static final String STANDARD_MONTH = "yyyyMM";
    public static final String STANDARD_FULL = "yyyyMMdd";

    public static final String CHINA_MONTH = "yyyy年MM月";
    public static final String CHINA = "yyyy年MM月dd日";

    /*********************
     * param smdate：较小的时间
     * param bdate：较大的时间  return 相差天数包括正负
     *********************/
    public static int daysBetween(String smdate, String bdate) {
        // Returns smdate minus bdate in whole days, with both parsed as yyyyMMdd. A bdate five
        // days later gives -5, and one five days earlier gives 5.
        int between_days = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            Calendar cal = Calendar.getInstance();
            cal.setTime(sdf.parse(smdate));
            long time1 = cal.getTimeInMillis();
            cal.setTime(sdf.parse(bdate));
            long time2 = cal.getTimeInMillis();
            // 1000 * 3600 * 24 is 86,400,000 ms per day, which fits in an int; the long difference
            // divided by it truncates toward zero.
            long between_days1 = (time1 - time2) / (1000 * 3600 * 24);
            // The value goes through a String, so one outside int range throws
            // NumberFormatException. That, a null or an unparsable date all land in the empty
            // catch and return 0, the same result as equal dates.
            between_days = Integer.parseInt(String.valueOf(between_days1));
        } catch (Exception e) {
        }
        return between_days;
    }

    /**
     * Days from today to smdate: positive when smdate is in the future, negative when it is past.
     */
    public static int daysBetweenCurDate(String smdate) {
        return daysBetween(smdate, getCurDate());
    }

    /**
     * Builds a label for the days left until smdate, a yyyyMMdd int. Past dates show 已到期, 0 to 6
     * days show 快到期, and 7 or more show the count, so 30 gives 30天. A parse failure yields 0 and
     * therefore 快到期.
     */
    public static StockItemData getSurplus(Context context, int smdate) {
        StockItemData stockItemData = new StockItemData();
        int day = daysBetween(String.valueOf(smdate), getCurDate());
        if (day < 0)
            stockItemData.stockItem = "已到期";
        else if (day >= 0 && day < 7)
            stockItemData.stockItem = "快到期";
        else
            stockItemData.stockItem = day + "天";
        // The colour is the same for all three labels; only the text differs.
        stockItemData.colorId = ContextCompat.getColor(context, R.color.qlColorYellow);
        return stockItemData;
    }

    /*********************
     * reture 当前日期格式（yyyyMMdd）
     *********************/
    public static String getCurDate() {
        // A new formatter on each call means no SimpleDateFormat instance is shared between
        // callers.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }

    /*********************
     * reture 当前时间格式（HHmmss）
     *********************/

    public static String getCurTime() {
        // HHmmss uses the 24-hour clock, so 14:05:09 yields 140509.
        SimpleDateFormat formatter = new SimpleDateFormat("HHmmss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }

    /**********************
     *
     * @param fromDate 待转换的时间
     * @param fromStr  输入格式
     * @param toStr    转换格式
     */

    public static String convertorDate(String fromDate, String fromStr, String toStr) {
        // Returns fromDate parsed with fromStr and rendered with toStr, or an empty string when
        // parsing fails; the failure only prints a stack trace.
        SimpleDateFormat frommatter = new SimpleDateFormat(fromStr);
        Date date = null;
        try {
            date = frommatter.parse(fromDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat tomatter = new SimpleDateFormat(toStr);
        return date == null ? "" : tomatter.format(date);
    }

    /**
     * @param fromStr  输入格式
     */
    public static Calendar convertorCalendar(String fromDate, String fromStr) {
        // Returns null rather than a Calendar when fromDate does not match fromStr, so callers
        // must check the result before using it.
        SimpleDateFormat frommatter = new SimpleDateFormat(fromStr);
        Date date = null;
        Calendar calendar = null;
        try {
            date = frommatter.parse(fromDate);
            calendar = Calendar.getInstance();
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * 将k成线图时间进行转换
     */
    public static String convertoKLinetime(int time) {
        // Values of eight or fewer decimal digits, such as a yyyyMMdd day, are returned as their
        // digits unchanged.
        String timeStr;
        if (String.valueOf(time).length() <= 8) {
            timeStr = String.valueOf(time);
        } else {
            // Longer values are unpacked as bit fields from low to high: minute in bits 0-5, hour
            // in 6-10, day in 11-15, month in 16-19 and year in the top 12 bits. Each left shift
            // drops the higher fields, and the unsigned right shift drops the lower ones.
            int minut = time << 26 >>> 26;
            int hour = time << 21 >>> 27;
            int day = time << 16 >>> 27;
            int mouth = time << 12 >>> 28;
            int year = time >>> 20;
            // Year, month and day are not zero-padded; hour and minute are padded by unitFormat,
            // and two spaces separate the date from the time.
            timeStr = year + "-" + mouth + "-" + day + "  " + unitFormat(hour) + ":" + unitFormat(minut);
        }
        return timeStr;
    }

    /**
     * 六位时间在前两位后插入冒号，五位时间先补零再插入
     */
    public static String timeToString(int time) {
        // Five-digit times get a leading zero first, so 93015 becomes 09:3015. Six-digit times
        // only get the colon, and any other length is returned unchanged.
        String r = String.valueOf(time);
        StringBuilder sb = new StringBuilder(r);
        if (r.length() == 6)
            sb.insert(2, ':');
        else if (r.length() == 5) {
            sb.insert(0, '0');
            sb.insert(2, ':');
        }
        return sb.toString();
    }

    /**
     * Formats a count of seconds as mm:ss below one hour and as hh:mm:ss from there, so 3725 gives
     * 01:02:05. Anything of 100 hours or more is capped at 99:59:59.
     */
    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        // Zero and negative counts both show 00:00.
        if (time <= 0)
            return "00:00";
        else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                // The seconds left after removing whole hours and minutes, which equals time % 60.
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * Pads 0-9 to two digits; negative numbers and values of 10 or more are returned as plain
     * digits.
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    /********************
     * 获取前N个月的时间  n：月间隔  format：时间格式
     *******************/

    public static String getLastMonthDate(int n, String format) {
        // Subtracts n months from the current moment, so a positive n goes back. Calendar clamps
        // the day, so the 31st moved into a 30-day month becomes the 30th.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Calendar c = Calendar.getInstance();
        int month1 = n * -1;
        c.add(Calendar.MONTH, month1);
        return sdf.format(c.getTime());
    }


    /**
     * 获取相对于指定日期 n 天后的日期
     *
     * @param n         天数，大于0代表天数之后  小于0代表天数之前。 如：要获取明天日期，就设n为1
     * @param date      指定日期
     * @param formatStr 日期格式如：yyyyMMdd
     */
    public static String getSpecifyDate(int n, String date, String formatStr) {
        // The result stays empty when date does not match formatStr; the exception text is passed
        // to L.e.
        String specifyDate = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
            Calendar c = Calendar.getInstance();
            c.setTime(sdf.parse(date));
            // Adding to Calendar.DATE rolls over month and year ends, so n = 1 on the last day of
            // a month gives the first day of the next month.
            c.add(Calendar.DATE, n);
            specifyDate = sdf.format(c.getTime());
        } catch (Exception e) {
            L.e("getSpecifyDate()", e.toString());
        }
        return specifyDate;
    }


    /**
     * 转化dete型时间成月
     */
    public static String convert_month(int date) {
        // Characters 4-5 of the decimal digits are read as the month, so date needs at least six
        // digits or substring throws. Months 01-12 map to 1月-12月 without zero padding; anything
        // else gives an empty string.
        String mDate = String.valueOf(date);
        String midMonth = mDate.substring(4, 6);
        return midMonth.equals("01") ? "1月" : midMonth.equals("02") ? "2月" : midMonth.equals("03") ? "3月"
                : midMonth.equals("04") ? "4月" : midMonth.equals("05") ? "5月" : midMonth.equals("06") ? "6月"
                        : midMonth.equals("07") ? "7月" : midMonth.equals("08") ? "8月"
                                : midMonth.equals("09") ? "9月" : midMonth.equals("10") ? "10月"
                                        : midMonth.equals("11") ? "11月"
                                                : midMonth.equals("12") ? "12月" : "";
    }

    /**
     * 转化窗口显示时间   yyyyMMdd  转换成 YYYY年mm月
     */
    public static String convert_year_month(int date) {
        // Uses the same month lookup as convert_month, with the first four digits plus 年 in front,
        // so month 03 gives yyyy年3月. An unknown month drops the year as well and returns an empty
        // string.
        String mDate = String.valueOf(date);
        String mYear = mDate.substring(0, 4) + "年";
        String midMonth = mDate.substring(4, 6);
        return midMonth.equals("01") ? mYear + "1月" :
                midMonth.equals("02") ? mYear + "2月" :
                        midMonth.equals("03") ? mYear + "3月" :
                                midMonth.equals("04") ? mYear + "4月" :
                                        midMonth.equals("05") ? mYear + "5月" :
                                                midMonth.equals("06") ? mYear + "6月" :
                                                        midMonth.equals("07") ? mYear + "7月" :
                                                                midMonth.equals("08") ? mYear + "8月" :
                                                                        midMonth.equals("09") ? mYear + "9月" :
                                                                                midMonth.equals("10") ? mYear + "10月" :
                                                                                        midMonth.equals("11") ? mYear + "11月" :
                                                                                                midMonth.equals("12") ? mYear + "12月" : "";
    }

    /**
     * 根据交易时间 计算 单位为s
     */
    public static long getCurrentLongTime(int date) {
        // Splits an HHmmss int into fields by decimal division. 93015 gives 9 h, 30 min and 15 s,
        // which is returned as 34215 seconds.
        int hour = 0;
        int min = 0;
        int second = 0;
        hour = date / 10000;
        min = date % 10000 / 100;
        second = date % 10000 % 100;
        return hour * 3600 + min * 60 + second;
    }

    /**
     * 根据交易时间 转化成 00:00：00形式
     */
    public static String convertCurrentTime(int time, boolean isShowSecond) {
        // Values under five digits are returned as their digits. Five-digit values get a leading
        // zero, so 93015 becomes 09:30:15, or 09:30 without seconds.
        String str = String.valueOf(time);
        if (!TextUtils.isEmpty(str) && str.length() >= 5) {
            if (str.length() == 5) {
                str = "0" + str;
            }
            String hour = str.substring(0, 2);
            String min = str.substring(2, 4);
            String sec = "";
            if (isShowSecond)
                sec = str.substring(4, 6);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(hour).append(":");
            stringBuilder.append(min);
            if (isShowSecond) {
                stringBuilder.append(":");
                stringBuilder.append(sec);
            }
            str = stringBuilder.toString();
        }
        return str;
    }

    /**
     * 根据交易日期 转化成    月/日 形式
     */
    public static String convertCurrentDate(int date) {
        // Turns an eight-digit yyyyMMdd into MM/dd by dropping the year and inserting a slash; any
        // other length gives an empty string.
        String str = String.valueOf(date);
        return convertCurrentDate(str);
    }

    private static String convertCurrentDate(String str) {
        String sMonth = "";
        if (!TextUtils.isEmpty(str) && str.length() == 8) {
            str = str.substring(4);
            StringBuilder stringBuilder = new StringBuilder(str);
            stringBuilder.insert(2, '/');
            sMonth = stringBuilder.toString();
        }
        return sMonth;
    }

    /**
     * Works like the int overload, but the caller chooses the separator between month and day.
     */
    public static String convertCurrentDate(String str, char connetMark) {
        String sMonth = "";
        if (!TextUtils.isEmpty(str) && str.length() == 8) {
            str = str.substring(4);
            StringBuilder stringBuilder = new StringBuilder(str);
            stringBuilder.insert(2, connetMark);
            sMonth = stringBuilder.toString();
        }
        return sMonth;
    }

    /****
     *   获取所选年月的 第一天
     */
    public static String getSupportBeginDayofMonth(int year, int monthOfYear, String dateFormat) {
        // monthOfYear goes straight into Calendar.MONTH, which counts from 0, so 0 is January; the
        // time of day is kept from now.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, monthOfYear);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return sdf.format(cal.getTime());
    }

    /**
     * 获取 所选年月的最后一天
     */
    public static String getSupportEndDayofMonth(int year, int monthOfYear, String dateFormat) {
        // Here monthOfYear is compared with a 1-based current month. Setting MONTH to it, which
        // counts from 0, and stepping back one day lands on the last day of month number
        // monthOfYear: 2 sets the first of March and yields the last day of February at 23:59:59.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Calendar curCal = Calendar.getInstance();
        int curyear = curCal.get(Calendar.YEAR);
        int curmoth = curCal.get(Calendar.MONTH) + 1;
        // Only months before the current one get a month end. The current month and any later
        // month fall through to today's date, because both remaining branches format curCal.
        if (year < curyear || (year == curyear && monthOfYear < curmoth)) {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, monthOfYear);
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(Calendar.HOUR_OF_DAY, 23);
            cal.set(Calendar.MINUTE, 59);
            cal.set(Calendar.SECOND, 59);
            cal.add(Calendar.DATE, -1);
            return sdf.format(cal.getTime());
        } else if (year == curyear && monthOfYear >= curmoth) {
            return sdf.format(curCal.getTime());
        }
        return sdf.format(curCal.getTime());
    }

    /***
     *  获取当前日期的 前一天
     */
    public static String getLastDayOfCurrentDay(String dateFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Calendar curCal = Calendar.getInstance();
        //前一天
        curCal.add(Calendar.DATE, -1);
        return sdf.format(curCal.getTime());
    }


    /**
     * @param year        所选年份
     * @param monthOfYear 所选月份
     * @param dateFormat  时间输出格式
     * @param amount      amount=-1 代表上一个月， amount=+1代表下一个月 ，负数代表上几个月，正数代表下几个月
     */

    public static String getLastOrNextMonth(Context mcontext, int year, int monthOfYear, String dateFormat, int amount) {
        // Starts from the first of the given month (monthOfYear counts from 0, as in
        // Calendar.MONTH) and moves by amount months. A result after the current month is refused
        // with a toast, and today's date is returned instead.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, monthOfYear);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.add(Calendar.MONTH, amount);
        int lastyear = cal.get(Calendar.YEAR);
        int lastmoth = cal.get(Calendar.MONTH) + 1;

        Calendar curCal = Calendar.getInstance();
        int curyear = curCal.get(Calendar.YEAR);
        int curmoth = curCal.get(Calendar.MONTH) + 1;
        // Both sides are 1-based here, and a result equal to the current month is still allowed.
        if (lastyear < curyear || (lastyear == curyear && lastmoth <= curmoth)) {
            return sdf.format(cal.getTime());
        }
        ToastUtil.showShortInfo(mcontext, "不能大于当前月份");
        return sdf.format(curCal.getTime());

    }

    /**
     * @param year        所选年份
     * @param monthOfYear 所选月份
     * @param day         所选日期
     * @param dateFormat  时间输出格式
     * @param amount      amount=-1 代表上一天， amount=+1代表下一天 ，负数代表上几天，正数代表下几天
     */

    public static String getLastOrNextDay(Context mcontext, int year, int monthOfYear, int day, String dateFormat, int amount) {
        // Applies the same check as getLastOrNextMonth at day level. The shifted day may equal
        // today but not pass it; otherwise the toast is shown and today is returned.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, monthOfYear);
        cal.set(Calendar.DAY_OF_MONTH, day);
        cal.add(Calendar.DATE, amount);
        int lastyear = cal.get(Calendar.YEAR);
        int lastmoth = cal.get(Calendar.MONTH) + 1;
        int lastday = cal.get(Calendar.DATE);

        Calendar curCal = Calendar.getInstance();
        int curyear = curCal.get(Calendar.YEAR);
        int curmoth = curCal.get(Calendar.MONTH) + 1;
        int curday = curCal.get(Calendar.DAY_OF_MONTH);

        if (lastyear < curyear
                || (lastyear == curyear && lastmoth < curmoth)
                || (lastyear == curyear && lastmoth == curmoth && lastday <= curday)) {
            return sdf.format(cal.getTime());
        }
        ToastUtil.showShortInfo(mcontext, "不能大于当前日期");
        return sdf.format(curCal.getTime());

    }

    /***
     *   根据当前时间 去得到相隔的日期
     *   如：yearoffset = -1 monthoffset=0  dayoffset = 0，即为上一年的今天
     */
    public static String getNewDateByChange(int yearoffset, int montheroffset, int dayoffset) {
        // Offsets are applied year, then month, then day. The order matters at month ends because
        // each add clamps the day: from a 31st, one month forward lands on the 30th of a 30-day
        // month before dayoffset is added.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        Date curDate = new Date(System.currentTimeMillis());
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTime(curDate);
        rightNow.add(Calendar.YEAR, yearoffset);
        rightNow.add(Calendar.MONTH, montheroffset);
        rightNow.add(Calendar.DAY_OF_YEAR, dayoffset);
        Date dt1 = rightNow.getTime();
        String reStr = formatter.format(dt1);
        return reStr;
    }

}
