package com.obnonia.wealth.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.obnonia.wealth.R;

/**
 * 可左右滑动的列表：横向拖动时表头(setHeadLinearLayout)与每一行的可滑动部分一起滚动。
 * 行内可滑动部分为 id 是 ll_movegroup 的子view，没有时为 ll_group。
 * mode 记录当前手势：MODE_DOWN 按下未移动，MODE_VERTICAL 上下滚动，MODE_HORIZONTAL 左右滑动，
 * MODE_LONGDOWN 按下未移动时触发了长按。调用方据此决定是否响应点击和长按。
 */
public class HVListView extends ListView {
    public static final int MODE_DOWN = 1;
    public static final int MODE_VERTICAL = 2;
    public static final int MODE_HORIZONTAL = 3;
    public static final int MODE_LONGDOWN = 4;

    public int mode = 0;

    private LinearLayout mHeadLayout;
    private int mScrollWidth = 0;
    private int mOffset = 0;
    private int mStartOffset = 0;
    private float mStartX;
    private float mStartY;
    private final int mTouchSlop;
    private OnHVScrollListener mOnHVScrollListener;

    public interface OnHVScrollListener {
        void onHVScroll(int mOffset);
    }

    public HVListView(Context context) {
        this(context, null);
    }

    public HVListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public HVListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 与列表一起左右滚动的表头
     */
    public void setHeadLinearLayout(LinearLayout headLayout) {
        mHeadLayout = headLayout;
    }

    /**
     * 可滑动部分的总宽度，最大滑动距离为它减去表头可见宽度
     */
    public void setScrollWidth(int scrollWidth) {
        mScrollWidth = scrollWidth;
    }

    public void setOnHVScrollListener(OnHVScrollListener listener) {
        mOnHVScrollListener = listener;
    }

    /**
     * 当前横向滑动距离，新建或复用的行需滑到这个位置
     */
    public int getHeadScrollX() {
        return mOffset;
    }

    /**
     * 回到最左边
     */
    public void resetToDefaultPos() {
        scrollHorizontalTo(0);
    }

    /**
     * 长按只在按下后没有滑动时生效，此时 mode 置为 MODE_LONGDOWN
     */
    @Override
    public void setOnItemLongClickListener(final OnItemLongClickListener listener) {
        if (listener == null) {
            super.setOnItemLongClickListener(null);
            return;
        }
        super.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (mode == MODE_DOWN) {
                    mode = MODE_LONGDOWN;
                }
                return listener.onItemLongClick(parent, view, position, id);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = MODE_DOWN;
                mStartX = ev.getX();
                mStartY = ev.getY();
                mStartOffset = mOffset;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mStartX;
                float dy = ev.getY() - mStartY;
                if (mode == MODE_DOWN || mode == MODE_LONGDOWN) {
                    if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                        mode = MODE_HORIZONTAL;
                        if (getParent() != null) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        // 取消列表自身的按下、点击和长按
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    } else if (Math.abs(dy) > mTouchSlop) {
                        mode = MODE_VERTICAL;
                    }
                }
                if (mode == MODE_HORIZONTAL) {
                    scrollHorizontalTo(mStartOffset - (int) dx);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mode == MODE_HORIZONTAL) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        for (int i = 0; i < getChildCount(); i++) {
            scrollRow(getChildAt(i));
        }
    }

    private void scrollHorizontalTo(int offset) {
        int headWidth = mHeadLayout == null ? getWidth() : mHeadLayout.getWidth();
        int max = Math.max(0, mScrollWidth - headWidth);
        int newOffset = Math.max(0, Math.min(offset, max));
        mOffset = newOffset;
        if (mHeadLayout != null) {
            mHeadLayout.scrollTo(mOffset, 0);
        }
        for (int i = 0; i < getChildCount(); i++) {
            scrollRow(getChildAt(i));
        }
        if (mOnHVScrollListener != null) {
            mOnHVScrollListener.onHVScroll(mOffset);
        }
    }

    private void scrollRow(View row) {
        if (row == null) {
            return;
        }
        View move = row.findViewById(R.id.ll_movegroup);
        if (move == null) {
            move = row.findViewById(R.id.ll_group);
        }
        if (move != null && move.getScrollX() != mOffset) {
            move.scrollTo(mOffset, 0);
        }
    }
}
