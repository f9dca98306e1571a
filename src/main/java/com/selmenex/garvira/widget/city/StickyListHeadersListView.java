package com.selmenex.garvira.widget.city;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 列表顶部固定显示第一个可见行所在组的头部(StickyListHeadersAdapter.getHeaderView);
 * 列表的位置和数据的位置一一对应
 */
public class StickyListHeadersListView extends ListView {

    private StickyListHeadersAdapter headersAdapter;
    private View header;
    private long headerId = -1;

    public StickyListHeadersListView(Context context) {
        super(context);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        headersAdapter = adapter instanceof StickyListHeadersAdapter ? (StickyListHeadersAdapter) adapter : null;
        header = null;
        headerId = -1;
        super.setAdapter(adapter);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headersAdapter == null || getChildCount() == 0 || headersAdapter.getCount() == 0) {
            return;
        }
        int first = getFirstVisiblePosition() - getHeaderViewsCount();
        if (first < 0 || first >= headersAdapter.getCount()) {
            return;
        }
        long id = headersAdapter.getHeaderId(first);
        if (header == null || id != headerId) {
            header = headersAdapter.getHeaderView(first, header, this);
            // 头部不在任何父视图里: 没有 LayoutParams 的 TextView 被复用时 setText 会在 checkForRelayout 里崩溃
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            headerId = id;
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            header.measure(widthSpec, heightSpec);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
        // 下一组的第一行顶上来时, 头部跟着上移
        int offset = 0;
        if (first + 1 < headersAdapter.getCount() && headersAdapter.getHeaderId(first + 1) != id && getChildCount() > 1) {
            int nextTop = getChildAt(1).getTop();
            if (nextTop < header.getHeight()) {
                offset = nextTop - header.getHeight();
            }
        }
        int save = canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        header.draw(canvas);
        canvas.restoreToCount(save);
    }
}
