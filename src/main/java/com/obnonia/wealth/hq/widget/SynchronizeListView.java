package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.List;

/**
 * ListViews scrolled in step (the T-quote's left, middle and right columns): the list the user
 * last touched leads, and every other list in the group is set to the same first row and offset.
 * The rows of all lists must have the same height.
 */
public class SynchronizeListView extends ListView {

    private List<SynchronizeListView> mSyncViews;
    private boolean isLeader = false;

    public SynchronizeListView(Context context) {
        super(context);
        init();
    }

    public SynchronizeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (!isLeader || mSyncViews == null) {
                    return;
                }
                View first = getChildAt(0);
                int top = first == null ? 0 : first.getTop();
                for (SynchronizeListView listView : mSyncViews) {
                    if (listView != SynchronizeListView.this) {
                        listView.setSelectionFromTop(firstVisibleItem, top);
                    }
                }
            }
        });
    }

    /**
     * The group may contain this list itself; it is skipped when following.
     */
    public void setSynchronizationListViews(List<SynchronizeListView> views) {
        mSyncViews = views;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && mSyncViews != null) {
            for (SynchronizeListView listView : mSyncViews) {
                listView.isLeader = (listView == this);
            }
            isLeader = true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
