/*
 * Keeps groups of horizontal scroll views in step. A view in the left group moves the other left
 * views to the same offset and mirrors the right group to moveW minus its offset, and a
 * right-group view does the reverse. setSyncScrollViews must run before the first scroll, since
 * onScrollChanged walks both lists.
 */
package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import java.util.List;

public class TxbjHsclView extends HorizontalScrollView {

    private boolean isLeft;
    private List<TxbjHsclView> mLeftViews;
    private List<TxbjHsclView> mRightViews;
    private int moveW = 0;



    public TxbjHsclView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (isLeft) {
            //左侧视图，联动右侧
            for (TxbjHsclView scrollView : mLeftViews) {
                if (this != scrollView) {
                    scrollView.scrollTo(l, t);
                } else {
                    // Only the view that scrolled passes the change on to the superclass.
                    super.onScrollChanged(l, t, oldl, oldt);
                }
            }
            for (TxbjHsclView scrollView : mRightViews) {
                // Mirroring: with moveW 300, a left scroll of 120 puts the right views at 180.
                scrollView.scrollTo(moveW - l, t);
            }
        } else {
            //右侧视图，联动左侧
            for (TxbjHsclView scrollView : mRightViews) {
                if (this != scrollView) {
                    scrollView.scrollTo(l, t);
                } else {
                    super.onScrollChanged(l, t, oldl, oldt);
                }
            }
            for (TxbjHsclView scrollView : mLeftViews) {
                scrollView.scrollTo(moveW - l, t);
            }
        }
    }

    public void setSyncScrollViews(List<TxbjHsclView> lefts, List<TxbjHsclView> rights, int moveW, boolean isLeft) {
        mLeftViews = lefts;
        mRightViews = rights;
        this.moveW = moveW;
        this.isLeft = isLeft;
    }
}
