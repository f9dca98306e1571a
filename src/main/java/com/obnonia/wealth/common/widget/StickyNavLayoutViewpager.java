package com.obnonia.wealth.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 内容为ViewPager的吸顶布局（见 StickyNavLayout）。
 * 交易首页的顶部视图（资金、持仓汇总）内容变化后调用 updateTopViewsByTrade，
 * 未吸顶时回到顶部显示完整的顶部视图，已吸顶时保持吸顶。
 */
public class StickyNavLayoutViewpager extends StickyNavLayout {

    public StickyNavLayoutViewpager(Context context) {
        super(context);
    }

    public StickyNavLayoutViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateTopViewsByTrade() {
        if (getScrollY() > 0 && !isStick()) {
            resetNav();
        }
        updateTopViews();
    }
}
