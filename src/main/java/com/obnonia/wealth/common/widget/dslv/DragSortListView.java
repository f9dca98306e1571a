package com.obnonia.wealth.common.widget.dslv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 可拖动排序的ListView：startDrag 把一行换成跟随手指的浮动视图（由 FloatViewManager 创建），
 * 松手时按手指所在行算出目标位置并回调 DropListener.drop(from, to)，数据的移动由回调方完成。
 * 拖到列表上下边缘时自动滚动。
 */
public class DragSortListView extends ListView {

    public interface DropListener {
        void drop(int from, int to);
    }

    public interface FloatViewManager {
        View onCreateFloatView(int position);

        void onDragFloatView(View floatView, Point location, Point touch);

        void onDestroyFloatView(View floatView);
    }

    private FloatViewManager mFloatViewManager;
    private DropListener mDropListener;
    private boolean mDragEnabled = true;

    private View mFloatView;
    private int mDragPos = INVALID_POSITION;
    private int mTouchOffsetY;
    private int mFloatY;
    private int mTouchX;
    private int mTouchY;
    private final Point mFloatLoc = new Point();
    private final Point mTouchLoc = new Point();

    private final Runnable mAutoScroll = new Runnable() {
        @Override
        public void run() {
            if (mFloatView == null) {
                return;
            }
            int edge = getHeight() / 6;
            int step = 0;
            if (mTouchY < edge) {
                step = -Math.max(1, (edge - mTouchY) / 3);
            } else if (mTouchY > getHeight() - edge) {
                step = Math.max(1, (mTouchY - (getHeight() - edge)) / 3);
            }
            if (step != 0) {
                scrollListBy(step);
                invalidate();
                postOnAnimation(this);
            }
        }
    };

    public DragSortListView(Context context) {
        super(context);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFloatViewManager(FloatViewManager manager) {
        mFloatViewManager = manager;
    }

    public void setDropListener(DropListener listener) {
        mDropListener = listener;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public boolean isDragging() {
        return mFloatView != null;
    }

    /**
     * 开始拖动 position 行
     *
     * @param touchY 触点在列表中的y坐标
     */
    public boolean startDrag(int position, int touchX, int touchY) {
        if (!mDragEnabled || mFloatViewManager == null || mFloatView != null) {
            return false;
        }
        View child = getChildAt(position - getFirstVisiblePosition());
        if (child == null) {
            return false;
        }
        View floatView = mFloatViewManager.onCreateFloatView(position);
        if (floatView == null) {
            return false;
        }
        floatView.measure(MeasureSpec.makeMeasureSpec(child.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(child.getHeight(), MeasureSpec.EXACTLY));
        floatView.layout(0, 0, child.getWidth(), child.getHeight());
        mFloatView = floatView;
        mDragPos = position;
        mTouchOffsetY = touchY - child.getTop();
        mTouchX = touchX;
        mTouchY = touchY;
        mFloatY = child.getTop();
        child.setVisibility(INVISIBLE);
        getParent().requestDisallowInterceptTouchEvent(true);
        invalidate();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mFloatView != null || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mFloatView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mTouchX = (int) ev.getX();
                mTouchY = (int) ev.getY();
                int top = mTouchY - mTouchOffsetY;
                mFloatY = Math.max(0, Math.min(getHeight() - mFloatView.getHeight(), top));
                mFloatLoc.set(0, mFloatY);
                mTouchLoc.set(mTouchX, mTouchY);
                mFloatViewManager.onDragFloatView(mFloatView, mFloatLoc, mTouchLoc);
                removeCallbacks(mAutoScroll);
                post(mAutoScroll);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                stopDrag(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                stopDrag(false);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 结束拖动；drop 为 true 时回调 DropListener
     */
    public void stopDrag(boolean drop) {
        if (mFloatView == null) {
            return;
        }
        removeCallbacks(mAutoScroll);
        int from = mDragPos;
        int to = targetPosition();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(VISIBLE);
        }
        mFloatViewManager.onDestroyFloatView(mFloatView);
        mFloatView = null;
        mDragPos = INVALID_POSITION;
        invalidate();
        if (drop && mDropListener != null && from != INVALID_POSITION && to != INVALID_POSITION) {
            mDropListener.drop(from - getHeaderViewsCount(), to - getHeaderViewsCount());
        }
    }

    /** 浮动视图中心所在的行，超出数据范围时取首行或末行 */
    private int targetPosition() {
        int centerY = mFloatY + mFloatView.getHeight() / 2;
        int pos = pointToPosition(getWidth() / 2, centerY);
        int first = getHeaderViewsCount();
        int last = getCount() - getFooterViewsCount() - 1;
        if (pos == INVALID_POSITION) {
            pos = centerY < 0 || (getChildCount() > 0 && centerY < getChildAt(0).getTop()) ? first : last;
            for (int i = 1; i < getChildCount(); i++) {
                if (centerY >= getChildAt(i - 1).getBottom() && centerY < getChildAt(i).getTop()) {
                    pos = getFirstVisiblePosition() + i;
                    break;
                }
            }
        }
        return Math.max(first, Math.min(last, pos));
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        if (mFloatView != null) {
            // 复用的行可能是被隐藏的那一行，只让拖动的行保持隐藏
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setVisibility(getFirstVisiblePosition() + i == mDragPos ? INVISIBLE : VISIBLE);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mFloatView != null) {
            canvas.save();
            canvas.translate(0, mFloatY);
            mFloatView.draw(canvas);
            canvas.restore();
        }
    }
}
