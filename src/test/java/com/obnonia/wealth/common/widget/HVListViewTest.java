package com.obnonia.wealth.common.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.obnonia.wealth.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Quote and trade tables: a sideways drag scrolls the header and every row's moving columns
 * together, up to the end of the columns, and is not taken for a click on the row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HVListViewTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void sidewaysDragScrollsHeaderAndRows() {
        HVListView list = new HVListView(context);
        LinearLayout head = new LinearLayout(context);
        head.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        head.layout(0, 0, 300, 40);
        list.setHeadLinearLayout(head);
        list.setScrollWidth(450);
        list.setAdapter(new Rows());
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 400);
        final int[] clicks = {0};
        list.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                clicks[0]++;
            }
        });
        final int[] offset = {-1};
        list.setOnHVScrollListener(new HVListView.OnHVScrollListener() {
            @Override
            public void onHVScroll(int mOffset) {
                offset[0] = mOffset;
            }
        });

        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 20, 0));
        assertEquals(HVListView.MODE_DOWN, list.mode);
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 120, 22, 0));
        assertEquals(HVListView.MODE_HORIZONTAL, list.mode);
        assertEquals(80, head.getScrollX());
        assertEquals(80, offset[0]);
        assertEquals(80, list.getChildAt(1).findViewById(R.id.ll_group).getScrollX());

        // the drag stops at the last column: 450 wide columns in a 300 wide header
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 0, 22, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 0, 22, 0));
        assertEquals(150, head.getScrollX());
        assertEquals(150, list.getHeadScrollX());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, clicks[0]);

        list.resetToDefaultPos();
        assertEquals(0, head.getScrollX());
        assertEquals(0, list.getChildAt(0).findViewById(R.id.ll_group).getScrollX());
    }

    private class Rows extends BaseAdapter {
        @Override
        public int getCount() {
            return 5;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = new LinearLayout(context);
            row.setMinimumHeight(50);
            LinearLayout move = new LinearLayout(context);
            move.setId(R.id.ll_group);
            row.addView(move, new LinearLayout.LayoutParams(300, 50));
            return row;
        }
    }
}
