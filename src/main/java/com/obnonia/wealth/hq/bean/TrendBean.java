/*
 * Request key for trend data made of code, market and a start time that begins at 0.
 */
package com.obnonia.wealth.hq.bean;

public class TrendBean {
	public String code ;
	public byte market;
	/**
	 * Boxed Short, so unlike market it can hold null.
	 */
	public Short startTime = 0;
}
