package com.selmenex.garvira.widget.ecogallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.Scroller;

/**
 * 横向画廊: 选中项居中, 两边露出相邻项并缩小; 左右拖动切换, 松手停在最近的一项, 点击回调该项
 */
public class WGallery extends EcoGalleryAdapterView<Adapter> {

    /**
     * 每项宽度占控件宽度的比例
     */
    private static final float ITEM_WIDTH_RATIO = 0.7f;
    /**
     * 两边的项缩小到的比例
     */
    private static final float MIN_SCALE = 0.85f;

    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    /**
     * 滚动位置(像素), 选中第 n 项时为 n * 项宽
     */
    private float scrollPos;
    private int scalePivot = 0;

    public WGallery(Context context) {
        this(context, null);
    }

    public WGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                getParent().requestDisallowInterceptTouchEvent(true);
                scrollPos = clamp(scrollPos + distanceX);
                layoutChildren();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                int target = Math.round(scrollPos / itemWidth()) + (velocityX < 0 ? 1 : -1);
                smoothScrollTo(target);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = getChildCount() - 1; i >= 0; i--) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() <= child.getRight()) {
                        // 子 View 按位置顺序添加, 下标即位置
                        performItemClick(child, i);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * 缩放的中心: 0 为各项的中心, 其他值为距项顶部的像素
     */
    public void setScalePivot(int scalePivot) {
        this.scalePivot = scalePivot;
        layoutChildren();
    }

    @Override
    public void setSelection(int position) {
        if (position < 0 || position >= getCount()) {
            return;
        }
        selectedPosition = position;
        scrollPos = position * itemWidth();
        layoutChildren();
    }

    @Override
    protected void onDataChanged() {
        removeAllViewsInLayout();
        for (int i = 0; i < getCount(); i++) {
            View child = adapter.getView(i, null, this);
            addViewInLayout(child, -1, generateDefaultLayoutParams(), true);
        }
        scrollPos = selectedPosition * itemWidth();
        requestLayout();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int childWidth = MeasureSpec.makeMeasureSpec((int) (width * ITEM_WIDTH_RATIO), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (changed) {
            scrollPos = selectedPosition * itemWidth();
        }
        scrollPos = clamp(scrollPos);
        layoutChildren();
    }

    private void layoutChildren() {
        int itemWidth = itemWidth();
        if (itemWidth == 0) {
            return;
        }
        int start = (getWidth() - itemWidth) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = (int) (start + i * itemWidth - scrollPos);
            child.layout(left, 0, left + itemWidth, getHeight());
            float distance = Math.min(1f, Math.abs(i * itemWidth - scrollPos) / itemWidth);
            float scale = 1f - (1f - MIN_SCALE) * distance;
            child.setPivotX(itemWidth / 2f);
            child.setPivotY(scalePivot == 0 ? getHeight() / 2f : scalePivot);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
        selectedPosition = Math.max(0, Math.min(getCount() - 1, Math.round(scrollPos / itemWidth)));
        invalidate();
    }

    private int itemWidth() {
        return (int) (getWidth() * ITEM_WIDTH_RATIO);
    }

    private float clamp(float pos) {
        return Math.max(0, Math.min(pos, Math.max(0, getCount() - 1) * itemWidth()));
    }

    private void smoothScrollTo(int position) {
        position = Math.max(0, Math.min(getCount() - 1, position));
        scroller.startScroll((int) scrollPos, 0, (int) (position * itemWidth() - scrollPos), 0);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollPos = scroller.getCurrX();
            layoutChildren();
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            smoothScrollTo(Math.round(scrollPos / Math.max(1, itemWidth())));
        }
        return handled || super.onTouchEvent(event);
    }
}
