package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * LinearLayout for the K-line charts that turns a two-finger pinch into zoom steps: spreading the
 * fingers by a fifth calls zoomUp (wider candles), pinching them by a fifth calls zoomDown, and
 * each step restarts from the current spread. One-finger touches go on to the charts, which drag
 * the crosshair and the window themselves; moveLeft and moveRight are the subclasses' step
 * callbacks.
 */
public abstract class ZoomLinearLayout extends LinearLayout {

    private static final float ZOOM_STEP = 1.2f;

    private float lastSpread = 0;

    public ZoomLinearLayout(Context context) {
        super(context);
    }

    public ZoomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getPointerCount() >= 2) {
            lastSpread = spread(ev);
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                lastSpread = spread(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2 && lastSpread > 0) {
                    float cur = spread(event);
                    if (cur >= lastSpread * ZOOM_STEP) {
                        zoomUp();
                        lastSpread = cur;
                    } else if (cur * ZOOM_STEP <= lastSpread) {
                        zoomDown();
                        lastSpread = cur;
                    }
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastSpread = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private static float spread(MotionEvent ev) {
        if (ev.getPointerCount() < 2) {
            return 0;
        }
        float dx = ev.getX(0) - ev.getX(1);
        float dy = ev.getY(0) - ev.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public abstract void zoomUp();

    public abstract void zoomDown();

    public abstract void moveLeft();

    public abstract void moveRight();
}
