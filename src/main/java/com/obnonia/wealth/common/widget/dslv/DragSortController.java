package com.obnonia.wealth.common.widget.dslv;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ImageView;

/**
 * DragSortListView 的触摸控制和浮动视图：按住行内 dragHandleId 所指的view（为0时整行）开始拖动。
 * 开始方式 dragInitMode：ON_DOWN 按下即拖，ON_DRAG 按下后移动超过阈值再拖，ON_LONG_PRESS 长按后拖。
 * 浮动视图是该行的截图，底色为 setBackgroundColor 设定的颜色。
 */
public class DragSortController implements View.OnTouchListener, DragSortListView.FloatViewManager {
    public static final int ON_DOWN = 0;
    public static final int ON_DRAG = 1;
    public static final int ON_LONG_PRESS = 2;

    private final DragSortListView mListView;
    private int mDragHandleId = 0;
    private boolean mSortEnabled = true;
    private int mDragInitMode = ON_DOWN;
    private int mBackgroundColor = Color.BLACK;
    private final int mTouchSlop;

    private int mHitPos = AdapterView.INVALID_POSITION;
    private int mDownX;
    private int mDownY;
    private Bitmap mFloatBitmap;

    private final Runnable mLongPress = new Runnable() {
        @Override
        public void run() {
            if (mHitPos != AdapterView.INVALID_POSITION) {
                mListView.startDrag(mHitPos, mDownX, mDownY);
            }
        }
    };

    public DragSortController(DragSortListView listView) {
        mListView = listView;
        mTouchSlop = ViewConfiguration.get(listView.getContext()).getScaledTouchSlop();
    }

    public void setDragHandleId(int id) {
        mDragHandleId = id;
    }

    public void setSortEnabled(boolean enabled) {
        mSortEnabled = enabled;
    }

    public void setDragInitMode(int mode) {
        mDragInitMode = mode;
    }

    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (!mSortEnabled || !mListView.isDragEnabled() || mListView.isDragging()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = (int) ev.getX();
                mDownY = (int) ev.getY();
                mHitPos = hitHandle(mDownX, mDownY);
                if (mHitPos == AdapterView.INVALID_POSITION) {
                    return false;
                }
                if (mDragInitMode == ON_DOWN) {
                    return mListView.startDrag(mHitPos, mDownX, mDownY);
                } else if (mDragInitMode == ON_LONG_PRESS) {
                    mListView.postDelayed(mLongPress, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mHitPos != AdapterView.INVALID_POSITION
                        && Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mListView.removeCallbacks(mLongPress);
                    if (mDragInitMode == ON_DRAG) {
                        int pos = mHitPos;
                        mHitPos = AdapterView.INVALID_POSITION;
                        return mListView.startDrag(pos, (int) ev.getX(), (int) ev.getY());
                    }
                    mHitPos = AdapterView.INVALID_POSITION;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mListView.removeCallbacks(mLongPress);
                mHitPos = AdapterView.INVALID_POSITION;
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 触点落在某一行的拖动把手上时返回该行位置，否则 INVALID_POSITION
     */
    private int hitHandle(int x, int y) {
        int pos = mListView.pointToPosition(x, y);
        int dataEnd = mListView.getCount() - mListView.getFooterViewsCount();
        if (pos == AdapterView.INVALID_POSITION || pos < mListView.getHeaderViewsCount() || pos >= dataEnd) {
            return AdapterView.INVALID_POSITION;
        }
        View row = mListView.getChildAt(pos - mListView.getFirstVisiblePosition());
        if (row == null) {
            return AdapterView.INVALID_POSITION;
        }
        if (mDragHandleId == 0) {
            return pos;
        }
        View handle = row.findViewById(mDragHandleId);
        if (handle == null || handle.getVisibility() != View.VISIBLE) {
            return AdapterView.INVALID_POSITION;
        }
        int[] listLoc = new int[2];
        int[] handleLoc = new int[2];
        mListView.getLocationOnScreen(listLoc);
        handle.getLocationOnScreen(handleLoc);
        int left = handleLoc[0] - listLoc[0];
        int top = handleLoc[1] - listLoc[1];
        if (x >= left && x < left + handle.getWidth() && y >= top && y < top + handle.getHeight()) {
            return pos;
        }
        return AdapterView.INVALID_POSITION;
    }

    @Override
    public View onCreateFloatView(int position) {
        View row = mListView.getChildAt(position - mListView.getFirstVisiblePosition());
        if (row == null || row.getWidth() == 0 || row.getHeight() == 0) {
            return null;
        }
        mFloatBitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
        row.draw(new Canvas(mFloatBitmap));
        ImageView image = new ImageView(mListView.getContext());
        image.setBackgroundColor(mBackgroundColor);
        image.setImageBitmap(mFloatBitmap);
        return image;
    }

    @Override
    public void onDragFloatView(View floatView, Point location, Point touch) {
    }

    @Override
    public void onDestroyFloatView(View floatView) {
        if (floatView instanceof ImageView) {
            ((ImageView) floatView).setImageDrawable(null);
        }
        if (mFloatBitmap != null) {
            mFloatBitmap.recycle();
            mFloatBitmap = null;
        }
    }
}
