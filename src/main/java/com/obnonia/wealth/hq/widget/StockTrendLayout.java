/*
 * A trend layout that hides the landscape switch on creation and intercepts every touch event, so
 * its child views never handle gestures themselves.
 */
package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class StockTrendLayout extends TrendLayout {

    public StockTrendLayout(Context context) {
        super(context);
        initView();
    }

    public StockTrendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void initView() {
        setSwtichLandVisibility(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
