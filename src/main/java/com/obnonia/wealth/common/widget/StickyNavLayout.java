package com.obnonia.wealth.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import com.obnonia.wealth.R;

/**
 * 可吸顶的纵向布局：顶部视图（id_stickynavlayout_topview，没有时为第一个子view）、
 * 导航条（id_stickynavlayout_indicator）和内容（id_stickynavlayout_viewpager）。
 * 上滑时先把顶部视图滑出，导航条吸在顶部，内容占满剩下的高度；
 * 内容中可见的 id_stickynavlayout_innerscrollview 滚到顶后再下拉才把顶部视图拉回。
 */
public class StickyNavLayout extends LinearLayout {
    private View mTop;
    private View mNav;
    private View mContent;
    private int mTopViewHeight;
    private boolean isTopHidden = false;
    private boolean lastStick = false;

    private final OverScroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final int mTouchSlop;
    private final int mMaximumVelocity;
    private final int mMinimumVelocity;
    private float mLastY;
    private float mDownY;
    private boolean mDragging;
    private onStickStateChangeListener mListener;

    public interface onStickStateChangeListener {
        /** stick 为 true 表示顶部视图已完全滑出、导航条吸顶 */
        void isStick(boolean stick);

        /** 顶部视图滑出的比例 0..1 */
        void scrollPercent(float percent);
    }

    public StickyNavLayout(Context context) {
        this(context, null);
    }

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mScroller = new OverScroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        mTouchSlop = config.getScaledTouchSlop();
        mMaximumVelocity = config.getScaledMaximumFlingVelocity();
        mMinimumVelocity = config.getScaledMinimumFlingVelocity();
    }

    public void setOnStickStateChangeListener(onStickStateChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTop = findViewById(R.id.id_stickynavlayout_topview);
        if (mTop == null && getChildCount() > 0) {
            mTop = getChildAt(0);
        }
        mNav = findViewById(R.id.id_stickynavlayout_indicator);
        mContent = findViewById(R.id.id_stickynavlayout_viewpager);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mContent != null && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            // 内容区高度 = 本布局高度 - 导航条高度，吸顶后正好占满
            int navHeight = mNav == null ? 0 : mNav.getMeasuredHeight();
            ViewGroup.LayoutParams params = mContent.getLayoutParams();
            int contentHeight = MeasureSpec.getSize(heightMeasureSpec) - navHeight;
            if (params.height != contentHeight) {
                params.height = contentHeight;
                mContent.setLayoutParams(params);
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
        mTopViewHeight = mTop == null ? 0 : mTop.getMeasuredHeight();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mTopViewHeight = mTop == null ? 0 : mTop.getMeasuredHeight();
    }

    /**
     * 顶部视图内容变化后重新计算高度，并保持当前吸顶状态
     */
    public void updateTopViews() {
        final boolean stick = isTopHidden;
        requestLayout();
        post(new Runnable() {
            @Override
            public void run() {
                mTopViewHeight = mTop == null ? 0 : mTop.getMeasuredHeight();
                scrollTo(0, stick ? mTopViewHeight : Math.min(getScrollY(), mTopViewHeight));
            }
        });
    }

    /**
     * 顶部视图滑出，导航条吸顶
     */
    public void setStickNavAndScrollToNav() {
        mScroller.forceFinished(true);
        if (mTopViewHeight == 0 && mTop != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    scrollTo(0, mTop.getMeasuredHeight());
                }
            });
        }
        scrollTo(0, mTopViewHeight);
    }

    /**
     * 导航条是否吸顶（顶部视图已完全滑出）
     */
    public boolean isStick() {
        return isTopHidden;
    }

    /**
     * 回到初始位置，顶部视图完全显示
     */
    public void resetNav() {
        mScroller.forceFinished(true);
        scrollTo(0, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (Math.abs(dy) > mTouchSlop) {
                    // 顶部未完全滑出时拦截；已吸顶时仅在内部列表到顶且向下拉时拦截
                    if (!isTopHidden || (dy > 0 && isInnerAtTop(ev))) {
                        mDragging = true;
                        mLastY = ev.getY();
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mLastY;
                if (!mDragging && Math.abs(dy) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    scrollBy(0, (int) -dy);
                    mLastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    int velocityY = (int) mVelocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > mMinimumVelocity) {
                        mScroller.fling(0, getScrollY(), 0, -velocityY, 0, 0, 0, mTopViewHeight);
                        postInvalidateOnAnimation();
                    }
                }
                recycleVelocityTracker();
                mDragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                mDragging = false;
                break;
            default:
                break;
        }
        return super.onTouchEvent(event) || mDragging;
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * 触点所在的可见内部列表（id_stickynavlayout_innerscrollview）是否已滚到顶；没有内部列表时视为到顶
     */
    private boolean isInnerAtTop(MotionEvent ev) {
        View inner = findVisibleInner(mContent == null ? this : mContent);
        return inner == null || !inner.canScrollVertically(-1);
    }

    private View findVisibleInner(View view) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return null;
        }
        if (view.getId() == R.id.id_stickynavlayout_innerscrollview) {
            Rect rect = new Rect();
            return view.getGlobalVisibleRect(rect) ? view : null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findVisibleInner(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        if (y < 0) {
            y = 0;
        }
        if (y > mTopViewHeight) {
            y = mTopViewHeight;
        }
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
        isTopHidden = mTopViewHeight > 0 && getScrollY() >= mTopViewHeight;
        if (mListener != null) {
            if (isTopHidden != lastStick) {
                mListener.isStick(isTopHidden);
            }
            mListener.scrollPercent(mTopViewHeight == 0 ? 0f : getScrollY() / (float) mTopViewHeight);
        }
        lastStick = isTopHidden;
    }
}
