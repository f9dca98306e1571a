/*
 * Holds a candlestick request with defaults for style, period, date range and count, plus a copy
 * constructor and a clone that accepts null.
 */
package com.obnonia.wealth.hq.bean;

public class KLineBean {
	public byte market;// 市场
	public String code;// 股票代码
	public byte style = 1;// 00--不复权，01--前复权，02--后复权, 03--  全部，此参数目前只针对日期级别的K线
	public byte period = 1;// 周期
	public int startdate = 0;// 开始日期，19900101
	public int lastdate = 29991231;// 被请求的最新数据所在日期，比如，如果需要从20081110开始取100个交易日的K线，那么这个值则为20081110
	public short num = 200;// 请求数目

	public KLineBean() {
	}

	public KLineBean(final KLineBean bean) {
		market = bean.market;
		code = bean.code;
		style = bean.style;
		period = bean.period;
		startdate = bean.startdate;
		lastdate = bean.lastdate;
		num = bean.num;
	}

	/**
	 * Returns null for null input, and otherwise a field-by-field copy.
	 */
	public static KLineBean clone(final KLineBean bean) {
		return (bean == null) ? null : new KLineBean(bean);
	}

	/**
	 * 对某些周期添加特殊标识，使之获取当前最新数据。
	 *
	 */
	public void updateLastDate() {
		// Only periods 4 through 7 with style 1 and the default lastdate are rewritten. For
		// example, period 5, style 1 and lastdate 29991231 becomes 2147223617. A date set by the
		// caller is left alone, so a second call changes nothing.
		if (period >= 4 && period <= 7 && 1 == style && 29991231 == lastdate) {
			lastdate = 2147223617;
			// 特殊发送，服务器端将从当前时刻获取从当前开始向前总定数的k线记录
		}
	}
}
