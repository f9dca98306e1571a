/*
 * Holds one candlestick bar: time, open, close, high, low, volumes, amount, change values and
 * several indicator fields, all stored as int or long. cloneValue copies a subset of these fields
 * from another bar into this one.
 */
package com.obnonia.wealth.hq.bean;

/**
 * k線數據封裝成類
 */
public class KLineInfo {
    public boolean isDisConnect = false; // 是否断线
    public int time; // 日期/时间
    public int open; // 开
    public int close; // 收
    public int high; // 高
    public int low; // 低

    public long volume; // 成交量
    public long volume_s; // 手数成交量
    public long amount; // 成交金额
    public int ddx; // DDX(单位元)
    public int jsj; // 集升讲，用来判断是否多单,空单是否资金拉升还是资金流出

    public int yesterday; // 昨日收盘价 实际上为周期开始的收盘价
    public int zd; // 涨跌(单位分)
    public int fd; // 由此根K线与上一根相比得到涨跌（单位分），如果是第一根，涨跌是0
    public int date; // 日期
    public int qldate; // 钱龙未处理前的,日期

    public int MMQ;
    public int ZLHYD;
    public int ZLDX;
    public int qrbz; // 是否确认线
    public long ccl;
    public int ZLCC;

    /**
     * Copies only the fields from isDisConnect through fd. Date, qldate, MMQ, ZLHYD, ZLDX, qrbz,
     * ccl and ZLCC keep this bar's own values, so a caller who needs them must set them
     * separately.
     */
    public void cloneValue(final KLineInfo kline) {
        this.isDisConnect = kline.isDisConnect;
        this.time = kline.time;
        this.open = kline.open;
        this.close = kline.close;
        this.high = kline.high;
        this.low = kline.low;
        this.volume = kline.volume;
        this.volume_s = kline.volume_s;
        this.amount = kline.amount;
        this.ddx = kline.ddx;
        this.jsj = kline.jsj;
        this.yesterday = kline.yesterday;
        this.zd = kline.zd;
        this.fd = kline.fd;
    }

    public int compareTo(final int date) {
        return (this.time > date) ? 1 : (this.time == date) ? -1 : 0;
    }
}
