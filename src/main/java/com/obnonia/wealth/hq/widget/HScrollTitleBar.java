/*
 * Builds a horizontally scrolling row of text tabs from a list of titles and moves a highlight
 * between them, with optional underlines under the selected tab and optional thin dividers between
 * tabs. Attributes read once in initViews decide the colors and whether underlines and dividers
 * are created. updateViews rebuilds the tabs and stores each tab's position as its view id. Taps
 * go through mClickListener and programmatic selection goes through setCurPosition; both share
 * curIndex, lastIndex and viewW to recolor the old and new tab and to scroll the row.
 * setCurPosition indexes the lists that updateViews builds, so it must come after it.
 */
package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.AttrsTool;
import com.obnonia.wealth.common.utils.DensityUtils;
import com.obnonia.wealth.common.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 带滚动效果的单向水平滚动指示条（纯水平苹果tab）
 * <p>
 * ★★★★★ tabNum变化 → updateViews() → setCurPosition() 执行顺序不能乱 ★★★★★
 */

public class HScrollTitleBar extends HorizontalScrollView {

    private static final String TAG = HScrollTitleBar.class.getSimpleName();
    /**
     * 控件宽
     */
    private int viewW;
    private Context mContext;
    /**
     * 是否显示竖线
     */
    private boolean dividerVisible;
    /**
     * 是否显示下划线
     */
    private boolean underLineVisible;
    /**
     * tab的默认视觉个数
     */
    private int MAX_TAB_NUM = 4;
    /**
     * 当前选中项
     */
    private int curIndex = 0;
    /**
     * 上次选中项
     */
    private int lastIndex = 0;
    /**
     * 下划线颜色
     */
    private int UnderLineColor;
    /**
     * viewList and underLineList are filled together by updateViews, so index i in each refers to
     * tab i; underLineList stays empty when underlines are off.
     */
    private List<TextView> viewList = new ArrayList<>();
    private List<View> underLineList = new ArrayList<>();
    private LinearLayout llGroup;
    private int textColor;
    private int textSelectedColor;
    private OnItemClickListener mItemClickListener;
    /**
     * The tapped view's id is the tab's position, because updateViews assigns ids 0 to n-1.
     */
    private OnClickListener mClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            HScrollTitleBar.this.curIndex = id;
            // Tapping the tab that is already selected does nothing, so the item listener fires
            // only when the selection changes.
            if (curIndex == lastIndex) {
                return;
            }
            // Inner tabs scroll the row so the tab before the selected one sits at the left edge:
            // with 270 px tabs, selecting tab 3 scrolls to 540. The first and last tabs do not
            // scroll.
            if (curIndex >= 1 && curIndex < viewList.size() - 1)
                smoothScrollTo(viewW * (curIndex - 1), 0);

            viewList.get(curIndex).setTextColor(textSelectedColor);
            viewList.get(lastIndex).setTextColor(textColor);

            if (underLineVisible) {
                underLineList.get(curIndex).setVisibility(VISIBLE);
                underLineList.get(lastIndex).setVisibility(GONE);
            }

            lastIndex = curIndex;

            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(id);
            }
        }
    };

    public HScrollTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews(attrs);
    }

    private void initViews(AttributeSet attrs) {
        setHorizontalScrollBarEnabled(false);
        LayoutInflater.from(mContext).inflate(R.layout.ql_view_hscroll_titlebar, this, true);
        llGroup = (LinearLayout) findViewById(R.id.ll_group);
        dividerVisible = AttrsTool.getBoolean(attrs, "divider_visible");
        underLineVisible = AttrsTool.getBoolean(attrs, "underline_visible");
        // underline_color is read as an integer and used directly as the color for both underlines
        // and dividers.
        UnderLineColor = AttrsTool.getInteger(attrs, "underline_color");
        dividerVisible = AttrsTool.getBoolean(attrs, "divider_visible");
        textColor = AttrsTool.getColor(mContext, attrs, "textColor");
        textSelectedColor = AttrsTool.getColor(mContext, attrs, "textColorSelected");
    }

    public void changeSkin() {
    }

    /**
     * 设置最大显示tab数量
     */
    public void setMaxTabNum(int num) {
        // The limit can only grow and smaller values are ignored, so it never drops below 4.
        if (num > MAX_TAB_NUM) {
            MAX_TAB_NUM = num;
        }
    }

    /**
     * Each call replaces the tabs in llGroup and in both lists. The initial highlight uses curIndex,
     * which must be below the number of titles.
     */
    public void updateViews(List<String> titleList) {
        // A null or empty list leaves the existing tabs untouched.
        if (titleList == null || titleList.size() == 0)
            return;

        int screenW = ScreenUtils.getScreenWidth(mContext);

        int num = titleList.size();
        // Tabs share the screen width evenly up to MAX_TAB_NUM of them, then keep that width and
        // scroll. On a 1080 px screen, 3 titles get 360 px each, and 6 titles with the default
        // limit get 270 px each.
        if (num < MAX_TAB_NUM)
            viewW = screenW / num;
        else
            viewW = screenW / MAX_TAB_NUM;
        // Clearing the views and both lists keeps tab positions, view ids and list indices aligned
        // for the new titles.
        llGroup.removeAllViews();
        viewList.clear();
        underLineList.clear();
        int i = 0;
        for (String str : titleList) {
            LinearLayout ll = new LinearLayout(mContext);
            ll.setOrientation(LinearLayout.VERTICAL);

            TextView tv = new TextView(mContext);
            tv.setLayoutParams(new FrameLayout.LayoutParams(viewW, DensityUtils.dip2px(mContext, 35)));
            tv.setId(i);
            tv.setText(str);
            // Titles longer than five characters get smaller text to fit the fixed tab width.
            tv.setTextSize(str.length() > 5 ? 13 : 16);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(textColor);
            tv.setOnClickListener(mClickListener);
            ll.addView(tv);
            viewList.add(tv);

            if (underLineVisible) {
                View hLine = new View(mContext);
                LinearLayout.LayoutParams hlp = new LinearLayout.LayoutParams(DensityUtils.dip2px(mContext, 60),
                        DensityUtils.dip2px(mContext, 3));
                hlp.gravity = Gravity.CENTER_HORIZONTAL;
                hLine.setBackgroundColor(UnderLineColor);
                // Every underline starts hidden; only the selected tab's underline is shown below.
                hLine.setVisibility(GONE);
                ll.addView(hLine, hlp);
                underLineList.add(hLine);
            }

            llGroup.addView(ll);

            // Dividers go only between tabs, so n titles get n-1 dividers, and they reuse the
            // underline color.
            if (dividerVisible && i < num - 1) {
                View line = new View(mContext);
                line.setBackgroundColor(UnderLineColor);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils.dip2px(mContext, 0.5f),
                        DensityUtils.dip2px(mContext, 20));
                lp.gravity = Gravity.CENTER_VERTICAL;
                llGroup.addView(line, lp);
            }
            i++;
        }

        // Highlights the curIndex kept from before the rebuild, so that index must be below the
        // new title count; lastIndex is not reset here.
        viewList.get(curIndex).setTextColor(textSelectedColor);
        if (underLineVisible)
            underLineList.get(curIndex).setVisibility(VISIBLE);
    }

    /**
     * 供外界设置选中项
     */
    public void setCurPosition(int position) {
        curIndex = position;

        // Scrolling happens before the unchanged-index check, so selecting the current inner tab
        // again still scrolls to it.
        if (curIndex >= 1 && curIndex < viewList.size() - 1)
            smoothScrollTo(viewW * (curIndex - 1), 0);

        // When both indices are 0, the empty branch falls through to the recolor step, so position
        // 0 gets highlighted even when it has not changed. Any other unchanged index returns
        // early.
        if (curIndex == 0 && lastIndex == 0)
            ;
        else if (curIndex == lastIndex)
            return;
        else {
            viewList.get(curIndex).setTextColor(textSelectedColor);
            viewList.get(lastIndex).setTextColor(textColor);
            if (underLineVisible) {
                underLineList.get(curIndex).setVisibility(VISIBLE);
                underLineList.get(lastIndex).setVisibility(GONE);
            }
        }

        lastIndex = curIndex;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
