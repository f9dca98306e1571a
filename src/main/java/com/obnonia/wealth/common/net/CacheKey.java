/*
 * Plain holder of a code, a date and a market byte, used as a cache key.
 */
package com.obnonia.wealth.common.net;

/**
 * 缓存key
 */
public class CacheKey{
    public String zqdm;
    public int hydate;
    public byte market;
}
