package com.obnonia.wealth.tradenew.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.obnonia.wealth.common.widget.HVListView;

/**
 * The trade tables' list with a horizontally scrolling header; it is the common HVListView under
 * the name the trade screens and their layouts use.
 */
public class MyHVListView extends HVListView {

    public MyHVListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
