/*
 * Reports each touch event that reaches this delegate to the slide listener registered in
 * TouchListenerRegistry for the delegate view. It then forwards the event to the inner delegate,
 * if there is one, and returns that delegate's consumed result, otherwise false.
 */
package com.eldenix.codeless.viewcrawler;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

public class ExpandedTouchDelegate extends TouchDelegate {
    public TouchDelegate delegate;
    private View touchView;
    private View ownerView;

    /**
     * Leaves the owner view null, so a registered listener receives null as its view in onSlide.
     */
    public ExpandedTouchDelegate(Rect bounds, View delegateView) {
        super(bounds, delegateView);
        this.touchView = delegateView;
    }

    public ExpandedTouchDelegate(Rect bounds, View owner, View delegateView) {
        this(bounds, delegateView);
        this.ownerView = owner;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewTouchListener listener = TouchListenerRegistry.getInstance().touchListeners.get(this.touchView);
        if(listener != null) {
            listener.onSlide(this.ownerView, event);
        }

        return this.delegate != null?this.delegate.onTouchEvent(event):false;
    }
}
