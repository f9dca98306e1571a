package com.dalsarix.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The SDK's lists bind rows through Adapter.convert; lists that mix rows pick the layout per view
 * type (divider rows and price rows, switch rows and text rows).
 */
@RunWith(RobolectricTestRunner.class)
public class AdapterTest {

    private static final int DIVIDER = android.R.layout.simple_list_item_1;
    private static final int ROW = android.R.layout.simple_list_item_2;

    @Test
    public void theViewTypePicksTheLayoutAndOnlyMatchingRowsAreReused() {
        Context context = RuntimeEnvironment.getApplication();
        Adapter<String> adapter = new Adapter<String>(context, DIVIDER, ROW) {
            @Override
            protected void convert(AdapterHelper helper, String item) {
                if (item.startsWith("-")) {
                    helper.setText(android.R.id.text1, "divider " + helper.getPosition());
                } else {
                    helper.setText(android.R.id.text2, item);
                }
            }

            @Override
            public int getItemViewType(int position) {
                return get(position).startsWith("-") ? 0 : 1;
            }
        };
        adapter.replaceAll(Arrays.asList("-", "600000", "000001"));
        FrameLayout parent = new FrameLayout(context);

        assertEquals(2, adapter.getViewTypeCount());
        assertEquals(3, adapter.getCount());
        View divider = adapter.getView(0, null, parent);
        assertEquals("divider 0", ((TextView) divider.findViewById(android.R.id.text1)).getText().toString());
        assertEquals(null, divider.findViewById(android.R.id.text2));

        View row = adapter.getView(1, null, parent);
        assertNotNull(row.findViewById(android.R.id.text2));
        assertEquals("600000", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());

        // A row of the same layout is rebound in place; a row of the other layout is not reused.
        assertSame(row, adapter.getView(2, row, parent));
        assertEquals("000001", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
        assertNotSame(divider, adapter.getView(2, divider, parent));
    }
}
