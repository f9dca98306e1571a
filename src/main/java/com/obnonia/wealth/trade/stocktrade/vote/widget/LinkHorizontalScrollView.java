package com.obnonia.wealth.trade.stocktrade.vote.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.obnonia.wealth.trade.stocktrade.vote.activity.NetVoteOperateActivity;

/**
 * 联动的横向滚动条：被手指拖动的那一个把滚动位置交给 NetVoteOperateActivity，由它同步表头和每一行
 */
public class LinkHorizontalScrollView extends HorizontalScrollView {

    private NetVoteOperateActivity mActivity;

    public LinkHorizontalScrollView(Context context) {
        super(context);
        init(context);
    }

    public LinkHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LinkHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        if (context instanceof NetVoteOperateActivity) {
            mActivity = (NetVoteOperateActivity) context;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        //记录当前触摸的滚动条
        if (mActivity != null) {
            mActivity.mTouchView = this;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        //只有被触摸的滚动条去同步其他滚动条
        if (mActivity != null && mActivity.mTouchView == this) {
            mActivity.onScrollChanged(l, t, oldl, oldt);
        } else {
            super.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
