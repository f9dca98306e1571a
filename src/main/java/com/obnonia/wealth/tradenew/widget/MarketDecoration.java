package com.obnonia.wealth.tradenew.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Horizontal gap between the market tags: every tag but the first is moved right by the spacing,
 * so n tags take (n - 1) gaps, as MarketTagAdapter reckons their widths.
 */
public class MarketDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public MarketDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = space;
        }
    }
}
