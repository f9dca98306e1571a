package com.obnonia.wealth.hq;

import android.view.View;
import android.widget.EditText;

import com.obnonia.wealth.R;
import com.obnonia.wealth.hq.activity.QLSearchCodeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** [20] Stock search (145/11) by code and by pinyin initials; a key that matches nothing shows the app's no-result view. */
@RunWith(RobolectricTestRunner.class)
public class StockSearchTest {

    private final QuoteSession session = new QuoteSession();

    @Before
    public void setUp() throws Exception {
        session.start().login("");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void searchByCodeAndPinyin() {
        QLSearchCodeActivity activity = Robolectric.buildActivity(QLSearchCodeActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        EditText key = activity.findViewById(R.id.et_code);

        key.setText("6000");
        QuoteSession.await(() -> QuoteSession.find(root, "浦发银行") != null && QuoteSession.find(root, "招商银行") != null);

        key.setText("ZGPA");
        QuoteSession.await(() -> QuoteSession.find(root, "中国平安") != null && QuoteSession.find(root, "浦发银行") == null);

        key.setText("999999");
        QuoteSession.await(() -> activity.findViewById(R.id.ll_no_existed_view).isShown());
    }
}
