package com.obnonia.wealth.hq.bean.jsonbean;

/**
 * 港股经纪商席位号段：席位号在 [startNum, endNum] 内的属于 manageName（145.07 字段 22、23、24，
 * 保存在 SP "hk_mamage_name"）
 */
public class ManageBean {
    public int startNum;
    public int endNum;
    public String manageName;
}
