/*
 * Keeps a rolling tick-detail list up to date from real-time pushes. setQqDetails stores the
 * caller's list by reference, and loadDetailData appends to that same list. A new detail entry is
 * added only when the pushed total volume differs from the last one seen. The list is capped at 50
 * entries, oldest first out. lastVolume and lastCc hold the previous push's volume and cc between
 * calls.
 */
package com.obnonia.wealth.hq.utils;

import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.QQDetailResponse;
import com.obnonia.wealth.hq.bean.StockInfo;

import java.util.List;

public class DetailPushUtils {
    private static final String TAG = DetailPushUtils.class.getSimpleName();
    private List<QQDetailResponse> qqDetails;
    private long lastVolume;
    private long lastCc;

    public void setQqDetails(List<QQDetailResponse> qqDetails) {
        this.qqDetails = qqDetails;
    }

    public List<QQDetailResponse> loadDetailData(StockInfo rtInfo) {
        // With no list set, an empty list or no stock info, it returns null and leaves the
        // baselines unchanged.
        if (qqDetails == null || qqDetails.size() == 0 || rtInfo == null) {
            return null;
        }
        L.i(TAG, "价格：" + rtInfo.now + "现量：" + rtInfo.realvol + "性质：" + (int) rtInfo.ccXz + "内外盘标志：" + (int) rtInfo.nwpFlag + "时间：" + rtInfo.hqdate + rtInfo.hqtime + "总量：" + rtInfo.volume);
        List<QQDetailResponse> qqDetails = null;
        // Starting from a lastVolume of 0, the first push with nonzero volume always appends.
        if (rtInfo.volume - lastVolume != 0) {
            L.i(TAG, "移除第一条,当前推送数据加入到最后");
            // Removing the oldest entry before adding keeps the list at 50 entries or fewer.
            if (this.qqDetails.size() >= 50) {
                this.qqDetails.remove(0);
            }
            QQDetailResponse qqDetail = new QQDetailResponse();
            qqDetail.price = rtInfo.now;
            qqDetail.volume_g = rtInfo.realvol;
            qqDetail.timeHms = rtInfo.hqtime;
            // The change since the previous push. On the first push lastCc is 0, no baseline yet,
            // so no change is reported.
            qqDetail.cangcha = lastCc == 0 ? 0 : (int) (rtInfo.cc - lastCc);
            qqDetail.xz = rtInfo.ccXz;
            qqDetail.flag = rtInfo.nwpFlag;
            qqDetail.zd = rtInfo.zd;
            qqDetail.realVol = rtInfo.realvol / rtInfo.VOLUNIT;
            qqDetail.isPush = true;
            this.qqDetails.add(qqDetail);
            qqDetails = this.qqDetails;
            lastVolume = rtInfo.volume;
            lastCc = rtInfo.cc;
        } else {
            // Pushes with unchanged volume still update the baselines, but the method returns
            // null.
            lastVolume = rtInfo.volume;
            lastCc = rtInfo.cc;
        }
        // Returns the stored list when an entry was appended, and null otherwise.
        return qqDetails;
    }
}
