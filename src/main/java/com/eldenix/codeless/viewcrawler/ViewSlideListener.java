/*
 * Follows a touch gesture on a view: ACTION_DOWN records the raw screen position, and ACTION_UP
 * finds the nearest scroll container or AdapterView ancestor, reads its scroll offsets and
 * measures the finger's displacement against the touch slop. ACTION_MOVE logs the view's class
 * name. The down coordinates are kept in fields, so one instance follows one gesture at a time.
 */
package com.eldenix.codeless.viewcrawler;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AdapterView;

import com.eldenix.codeless.util.SPLog;

public class ViewSlideListener implements ViewTouchListener {
    private float downX;
    private float downY;
    /**
     * Platform touch slop in pixels, scaled for the context's display: the distance treated as the
     * start of a scroll.
     */
    private final int touchSlop;

    public ViewSlideListener(Context context) {
        ViewConfiguration vc = ViewConfiguration.get(context);
        this.touchSlop = vc.getScaledTouchSlop();
    }

    @Override
    public void onSlide(View v, MotionEvent event) {
        ViewParent parent = v.getParent();
        try {
            switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw coordinates are screen-relative, so the displacement does not depend on
                    // the view moving during the gesture.
                    this.downX = event.getRawX();
                    this.downY = event.getRawY();
                    break;
                // 1 is ACTION_UP.
                case 1:
                    boolean scrolClz = false;

                    // Walk up to the nearest scrolling container or adapter view.
                    while(parent != null && !parent.getClass().getCanonicalName().equals("android.view.ViewRootImpl")) {
                        // The walk ends at ViewRootImpl, the object above the top view, which is
                        // matched by class name.
                        if(parent instanceof View) {
                            scrolClz = ((View)parent).isScrollContainer() || parent instanceof AdapterView
                                    ? true
                                    : false;
                            if(scrolClz) {
                                break;
                            }

                            parent = parent.getParent();
                        }
                    }

                    View containerView = null;
                    int scrollX = 0;
                    int scrollY = 0;
                    // With no View ancestor found, scrollX and scrollY stay 0.
                    if(parent instanceof View) {
                        containerView = (View)parent;
                        scrollX = containerView.getScrollX();
                        scrollY = containerView.getScrollY();
                    }

                    // Displacement since ACTION_DOWN: down at x 100 and up at x 130 gives offsetX
                    // 30, which exceeds a slop of 24.
                    float offsetX = event.getRawX() - this.downX;
                    float offsetY = event.getRawY() - this.downY;
                    float absX = Math.abs(offsetX);
                    float absY = Math.abs(offsetY);
                    if(absX > (float)this.touchSlop || absY > (float)this.touchSlop) {
                        ;
                    }
                    break;
                // 2 is ACTION_MOVE; each move event is logged.
                case 2:
                    SPLog.i("控件滑动", "" + v.getClass().getSimpleName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
