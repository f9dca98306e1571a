package com.obnonia.wealth.hq;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.obnonia.wealth.R;
import com.obnonia.wealth.intro.AppIntroActivity;
import com.obnonia.wealth.main.QLMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** [18] The SDK's start: the intro's enter button opens QLMainActivity, whose quotes tab lists the stand-in's stocks. */
@RunWith(RobolectricTestRunner.class)
public class StartQuotesTest {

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
    public void introEntersMainWithQuotes() {
        AppIntroActivity intro = Robolectric.buildActivity(AppIntroActivity.class).setup().get();
        ViewPager pager = intro.findViewById(R.id.view_pager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        ShadowLooper.idleMainLooper();
        pager.findViewById(R.id.btn_entry).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(QLMainActivity.class.getName(), next.getComponent().getClassName());

        QLMainActivity main = Robolectric.buildActivity(QLMainActivity.class, next).setup().get();
        View root = main.getWindow().getDecorView();
        ((View) QuoteSession.find(root, "行情")).performClick();
        QuoteSession.await(() -> QuoteSession.find(root, "浦发银行") != null);
    }
}
