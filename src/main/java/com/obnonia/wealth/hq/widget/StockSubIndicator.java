/*
 * A horizontal tab strip of equal-width TextView titles, built by setTitles, with an underline
 * that dispatchDraw paints after the children. The line is mTabWidth wide (view width divided by
 * tab count) and starts at mTranslationX, which scroll moves by a position plus a fractional
 * offset. Clicking a tab just notifies OnItemClickListener; the highlighted title changes when the
 * caller calls setSelected, which moves the selected state and colour from lastIndex to the new
 * position.
 */
package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.L;

import java.util.ArrayList;
import java.util.List;

public class StockSubIndicator extends LinearLayout {
    private static final String TAG = StockSubIndicator.class.getSimpleName();
    private Context mContext;
    /**
     * 指示器的画笔
     */
    private Paint mPaint       = new Paint();
    /**
     * Colour for the selected title text. setIndicatorColor replaces it for later title colouring,
     * while mPaint received its colour once in init.
     */
    private int   mIndicatorColor;

    private float mTranslationX;
    private int   mWidth;
    private int   mTabWidth;

    private int COLOR_TEXT_NORMAL;

    private int COLOR_INDICATOR_COLOR;

    private int mTabCount;

    private String[]         mTitles;
    private List<TextView>   tvList   = new ArrayList<>();
    private int              lastIndex;
    private int              curIndex;
    private OnItemClickListener mListener;

    public StockSubIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    /**
     * The delegated constructor already runs init and stores the context.
     */
    public StockSubIndicator(Context context) {
        this(context, null);
        this.mContext = context;
    }

    private void init() {

        COLOR_TEXT_NORMAL =
                SkinManager.getInstance().getColor(R.color.qlColorSecondText);
        COLOR_INDICATOR_COLOR = SkinManager.getInstance().getColor(R.color.qlColorBasic);

        mIndicatorColor = COLOR_INDICATOR_COLOR;

        mPaint.setColor(mIndicatorColor);
        mPaint.setStrokeWidth(4.0F);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        if (mTabCount == 0)
            return;
        mTabWidth = w / mTabCount;
    }

    /**
     * If this runs before layout, mWidth is still 0, so mTabWidth stays 0 until onSizeChanged.
     * curIndex is reset so the first title is highlighted.
     */
    public void setTitles(String[] titles) {
        tvList.clear();
        this.mTitles = titles;
        mTabCount = titles.length;
        if (mTabCount != 0) {
            mTranslationX = 0;
            mTabWidth = mWidth / mTabCount;
            invalidate();
        }
        curIndex = 0;
        //画子view
        generateTitleView();
    }


    /**
     * 设置指示器颜色
     */
    public void setIndicatorColor(int indicatorColor) {
        this.mIndicatorColor = indicatorColor;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        L.i(TAG, "dispatchDraw");
        canvas.save();
        // Draws 2 px above the bottom edge; with a 4 px stroke the line spans the last few pixels
        // of the view.
        canvas.translate(mTranslationX, getHeight() - 2);
        canvas.drawLine(0, 0, mTabWidth, 0, mPaint);
        canvas.restore();
    }

    public void scroll(int position, float offset) {
        // Needs a non-zero mTabCount. The integer division happens before the float multiply, e.g.
        // width 1000 with 3 tabs gives 333, and position 1 with offset 0.5 gives 499.5.
        mTranslationX = getWidth() / mTabCount * (position + offset);
        invalidate();
    }

    /**
     * 设置title item
     */
    private void generateTitleView() {
        // A weight sum equal to the count and weight 1 on each zero-width child give every title
        // the same width.
        if (getChildCount() > 0)
            this.removeAllViews();
        int cnt = mTitles.length;
        this.setWeightSum(cnt);

        for (int i = 0; i < cnt; i++) {
            TextView tv = new TextView(getContext());
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            lp.weight = 1;
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(COLOR_TEXT_NORMAL);
            tv.setText(mTitles[i]);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            tv.setBackgroundColor(SkinManager.getInstance().getColor(R.color.qlColorSecondBg));
            tv.setLayoutParams(lp);
            tv.setOnClickListener(new ItemClickListener(i));
            this.addView(tv);
            tvList.add(tv);
        }
        if (cnt > 0) {
            tvList.get(curIndex).setSelected(true);
            tvList.get(curIndex).setTextColor(mIndicatorColor);
        }
        // The new title set starts with its first tab as the previously selected one, ready for
        // the next setSelected call.
        lastIndex = curIndex;
    }

    public void setSelected(int pos) {
        tvList.get(pos).setSelected(true);
        tvList.get(lastIndex).setSelected(false);

        tvList.get(pos).setTextColor(mIndicatorColor);
        tvList.get(lastIndex).setTextColor(COLOR_TEXT_NORMAL);

        lastIndex = pos;
    }

    private class ItemClickListener implements OnClickListener {
        public int pos;

        public ItemClickListener(int pos) {
            this.pos = pos;
        }

        @Override
        public void onClick(View v) {
            // Clicking the tab that is already highlighted is ignored.
            if (lastIndex != pos) {
                if (mListener != null) {
                    mListener.onItemClick(pos);
                }
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
