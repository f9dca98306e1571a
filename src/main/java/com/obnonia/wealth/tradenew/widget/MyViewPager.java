package com.obnonia.wealth.tradenew.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.obnonia.wealth.trade.common.widget.ForbiddenSlideViewpager;

/**
 * The trade pages' ViewPager whose swiping can be turned off; the work is ForbiddenSlideViewpager's.
 */
public class MyViewPager extends ForbiddenSlideViewpager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param scroll false: pages change only through setCurrentItem
     */
    public void setScroll(boolean scroll) {
        setSlideEnabled(scroll);
    }
}
