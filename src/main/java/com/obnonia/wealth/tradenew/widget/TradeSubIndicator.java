/*
 * Horizontal tab strip with one equal-width TextView per title. After the children draw, it paints
 * a 4-pixel line, one tab wide, along the bottom edge. setTitles rebuilds the tabs and selects the
 * first one. scroll slides the line by fractional tab positions, and setSelected recolors the old
 * and new tabs. A tap on an unselected tab is only reported to OnItemClickListener; the selection
 * changes only when the host calls setSelected.
 */
package com.obnonia.wealth.tradenew.widget;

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
import com.obnonia.wealth.common.utils.AttrsTool;

import java.util.ArrayList;
import java.util.List;

/**
 * Description  交易页面上方的title及指示器
 */
public class TradeSubIndicator extends LinearLayout {

    private static final int COLOR_INDICATOR_COLOR = 0xFFFF0000;

    /**
     * Both text colors are replaced with skin colors in init, so these starting values are
     * overwritten at construction.
     */
    private int COLOR_TEXT_NORMAL = 0xFF000000;
    private int COLOR_TEXT_SELECT = 0xFF000000;
    private int mIndicatorColor = COLOR_INDICATOR_COLOR;
    /**
     * title的数目
     */
    private int mTabCount;
    /**
     * 用于绘制显示器
     */
    private Paint mPaint = new Paint();
    private List<TextView> tvList = new ArrayList<>();
    /**
     * 移动的偏移量
     */
    private float mTranslationX;
    /**
     * 每个item的宽度
     */
    private int mTabWidth;
    /**
     * 指示器的宽度
     */
    private int mWidth;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With no titles, the tab width is left unchanged, which avoids dividing by zero.
        if (mTabCount == 0) return;
        //初始化指示器的宽度
        mWidth = w;
        // For example, a width of 1080 with 3 tabs gives a tab width of 360 for the line.
        mTabWidth = w / mTabCount;
    }

    /**
     * 设置title
     *
     */
    public void setTitles(String[] titles) {
        this.mTitles = titles;
        mTabCount = titles.length;
        if (mTabCount != 0) {
            mTranslationX = 0;
            //初始化指示器的宽度
            mTabWidth = getWidth() / mTabCount;
            invalidate();
        }
        // Rebuilding always starts with the first tab selected.
        curIndex = 0;
        generateTitleView();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.mIndicatorColor = indicatorColor;
        mPaint.setColor(indicatorColor);
        invalidate();
    }

    private String[] mTitles;

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.save();
        //偏移量和自身高度
        canvas.translate(mTranslationX, getHeight() - 2);
        //画横线
        canvas.drawLine(0, 0, mTabWidth, 0, mPaint);
        canvas.restore();
    }

    private Context mContext;

    public TradeSubIndicator(Context context) {
        this(context, null);
    }

    private int bgColor;

    public TradeSubIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }

    /**
     * 初始化控件，包括属性值的获取
     *
     * @param attrs
     */
    private void init(AttributeSet attrs) {

        // A missing attribute or 0 picks color_main_bg, and 1 picks color_second_main_bg. Any
        // other value leaves bgColor at 0.
        switch (AttrsTool.getInteger(attrs, "bgColorType", 0)) {
            case 0:
                bgColor = R.color.color_main_bg;
                break;
            case 1:
                bgColor = R.color.color_second_main_bg;
                break;
            default:
                break;
        }

        COLOR_TEXT_NORMAL = SkinManager.getInstance().getColor(R.color.color_main_text);
        COLOR_TEXT_SELECT = SkinManager.getInstance().getColor(R.color.color_basic_text);
        mPaint.setColor(mIndicatorColor);
        mPaint.setStrokeWidth(4);
    }

    private int curIndex;//当前选中TextView的id

    /**
     * 滚动到指定位置
     *
     * @param position
     * @param offset
     */
    public void scroll(int position, float offset) {
        if (mTabCount == 0) return;
        mTranslationX = getWidth() / mTabCount * (position + offset);
        invalidate();
    }

    /**
     * 生成子View
     */
    private void generateTitleView() {
        if (getChildCount() > 0)
            this.removeAllViews();
        int count = mTitles.length;
        // Each tab has weight 1 and the weight sum equals the tab count, so the tabs share the
        // width equally.
        this.setWeightSum(count);
        tvList.clear();
        for (int i = 0; i < count; i++) {
            TextView tv = new TextView(getContext());
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            lp.weight = 1;
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(COLOR_TEXT_NORMAL);
            tv.setText(mTitles[i]);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv.setBackgroundColor(SkinManager.getInstance().getColor(bgColor));
            tv.setLayoutParams(lp);
            tv.setOnClickListener(new ItemClickListener(i));
            addView(tv);

            tvList.add(tv);
        }

        // Syncs the selection that setSelected compares against with the index just applied, which
        // is 0 after setTitles.
        lastIndex = curIndex;
        // An empty title array leaves no tabs, so nothing is marked as selected.
        if (tvList.isEmpty()) return;
        tvList.get(curIndex).setSelected(true);
        tvList.get(curIndex).setTextColor(COLOR_TEXT_SELECT);
    }

    private int lastIndex;//上一个选中的TextView的id

    public void setSelected(int pos) {
        //防止重复的加载同一页面
        if (pos == lastIndex) {//如果点击的是同一个item则不做相应
            return;
        }
        tvList.get(pos).setSelected(true);
        tvList.get(lastIndex).setSelected(false);
        tvList.get(pos).setTextColor(COLOR_TEXT_SELECT);
        tvList.get(lastIndex).setTextColor(COLOR_TEXT_NORMAL);
        lastIndex = pos;
    }

    public void changeTitle(String s, int index) {
        // The catch covers an index outside the tab list; in that case the title is left unchanged
        // and only a stack trace is printed.
        try {
            TextView titleView = tvList.get(index);
            if (titleView != null) {
                titleView.setText(s);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void changeBgColor() {
        // Re-reads only the normal text color from the skin, and always applies color_main_bg
        // whatever bgColorType chose in init. The selected tab is then recolored with the stored
        // select color.
        COLOR_TEXT_NORMAL = SkinManager.getInstance().getColor(R.color.color_main_text);
        if (tvList.size() > 0) {
            for (TextView tv : tvList) {
                tv.setBackgroundColor(SkinManager.getInstance().getColor(R.color.color_main_bg));
                tv.setTextColor(COLOR_TEXT_NORMAL);
            }
            tvList.get(lastIndex).setTextColor(COLOR_TEXT_SELECT);
        }
    }

    /**
     * 内部类，实现子项的点击事件监听
     */
    private class ItemClickListener implements OnClickListener {
        public int pos;

        public ItemClickListener(int position) {
            this.pos = position;
        }

        @Override
        public void onClick(View v) {
            //对点击事件进行回调
            if (lastIndex != pos && mListener != null) {
                //防止重复的加载同一页面
                mListener.onItemClick(pos);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    /**
     * When no listener is set, tab taps are ignored.
     */
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
}
