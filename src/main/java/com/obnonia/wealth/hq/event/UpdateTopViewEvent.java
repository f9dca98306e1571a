/*
 * Carries which extra top view a special market needs, meant as HK_SPECIAL_VIEW (1) or
 * US_SPECIAL_VIEW (2) and read through getViewType; the constructor accepts any int.
 */
package com.obnonia.wealth.hq.event;

/**
 * FileName: UpdateTopViewEvent
 *
 * Description: 特殊市场新增的topview
 */

public class UpdateTopViewEvent {

    public UpdateTopViewEvent(int type) {
        this.type = type;
    }

    public int getViewType() {
        return type;
    }

    private int type;

    public static final int HK_SPECIAL_VIEW = 1;//港股

    public static final int US_SPECIAL_VIEW = 2;//美股

}
