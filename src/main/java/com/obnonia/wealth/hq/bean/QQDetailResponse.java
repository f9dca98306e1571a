/*
 * Holds one tick-detail entry: time, price, volume, current volume, position change and flags,
 * with isPush starting false.
 */
package com.obnonia.wealth.hq.bean;

public class QQDetailResponse {
    public int timeHms;//时间
    public int price;//成交价格
    public long volume_g;//成交量
    public byte xz;
    public boolean isPush = false;
    public byte flag;
    public long realVol;//现量
    public int cangcha;//仓差
    public int zd;

}
