/*
 * ViewPager whose swipe paging can be switched off with setSlideEnabled. When it is off, touch
 * handling and interception both return false, so a swipe never turns the page and touches go on
 * to the child views.
 */
package com.obnonia.wealth.trade.common.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 描述：禁止滑动ViewPager
 *
 */

public class ForbiddenSlideViewpager extends ViewPager {


    public ForbiddenSlideViewpager(Context context) {
        super(context);
    }

    public ForbiddenSlideViewpager(Context context, AttributeSet attrs){
        super(context,attrs);
    }

    /**
     * 通过设置isSlideEnabled这个变量来控制该页面是否可以滑动
     */
    private boolean isSlideEnabled = true;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Because of the short-circuit, the ViewPager's own handler does not run at all while
        // sliding is off.
        return isSlideEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isSlideEnabled && super.onInterceptTouchEvent(ev);
    }


    /**
     * 设置其是否能滑动换页
     * @param isSideEnabled false 不能滑动，true 可以滑动
     */
    public void setSlideEnabled(boolean isSideEnabled){
        this.isSlideEnabled = isSideEnabled;
    }
}
