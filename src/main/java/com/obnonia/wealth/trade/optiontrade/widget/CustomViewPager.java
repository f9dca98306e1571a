/*
 * A ViewPager whose dispatchTouchEvent returns true for mostly horizontal moves without calling
 * super. Those move events therefore reach neither the pager's own handling nor its children. The
 * start point is recorded on ACTION_DOWN, and the horizontal flag is cleared on ACTION_UP.
 */
package com.obnonia.wealth.trade.optiontrade.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 横向滑动时消费触摸事件，不再向下分发
 */
public class CustomViewPager extends ViewPager {

    private float startX = 0, startY = 0;

    private boolean isHorizontalScroll = false;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public CustomViewPager(Context context) {
        super(context);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float move_x = ev.getX() - startX;
                float move_y = ev.getY() - startY;

                // Measured from the down point on every move, with a 25-pixel threshold. Example:
                // dx 30 and dy 20 counts as horizontal and is consumed. dx 30 and dy 40, or dx 20,
                // is dispatched normally.
                if (Math.abs(move_x) > 25 && Math.abs(move_y) <= Math.abs(move_x)) {
                    isHorizontalScroll = true;
                } else {
                    isHorizontalScroll = false;
                }

                if (isHorizontalScroll) {
                    // Skips super, so the event is consumed here.
                    return true;
                }

                break;
            case MotionEvent.ACTION_UP:
                // 当手指抬起时候，变为false,让子类仍然可以继续使用触摸事件
                isHorizontalScroll = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
