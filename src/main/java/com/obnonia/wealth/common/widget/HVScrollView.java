package com.obnonia.wealth.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.obnonia.wealth.R;
import com.obnonia.wealth.hq.widget.SyncHVListView;

/**
 * 行情列表（表头固定、左右滑动、分页加载、点击表头排序）：就是 hq 的 SyncHVListView，
 * 列表页和布局用这个名字。
 */
public class HVScrollView extends SyncHVListView {

    public HVScrollView(Context context) {
        super(context);
    }

    public HVScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HVScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 是否显示表头左侧固定列的标题
     */
    public void setIsShowFixTextView(boolean isShow) {
        View fixHead = findViewById(R.id.tv_fixhead);
        if (fixHead != null) {
            fixHead.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }
}
