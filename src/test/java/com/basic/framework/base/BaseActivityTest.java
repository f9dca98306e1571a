package com.basic.framework.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import com.basic.framework.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Every host screen extends BaseActivity: its layout goes into the title layout's stub, init()
 * runs once it is inflated, and the request progress follows showProgress / hideProgress.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class Screen extends BaseActivity {
        boolean initialised;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(android.R.layout.simple_list_item_1);
        }

        @Override
        protected void init() {
            initialised = findViewById(android.R.id.text1) != null;
        }
    }

    @Test
    public void contentTitleAndProgress() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertTrue(screen.initialised);

        screen.setTitle("行情");
        assertEquals("行情", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.toolbar).getVisibility());

        screen.showProgress();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertNotNull(progress);
        assertTrue(progress.isShowing());
        screen.hideProgress();
        assertFalse(progress.isShowing());

        // A screen that turned the progress off for its requests shows none.
        screen.showProgress(false);
        screen.showProgress();
        assertFalse(progress.isShowing());
    }

    @Test
    public void backButtonFinishesTheScreen() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        ArrayList<View> back = new ArrayList<>();
        screen.findViewById(R.id.toolbar).findViewsWithText(back, "返回", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, back.size());
        assertTrue(back.get(0).isShown());

        back.get(0).performClick();
        assertTrue(screen.isFinishing());
    }

    /** A screen's own view at the left of the title bar takes the back button's place. */
    @Test
    public void leftViewTakesTheBackButtonsPlace() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        ArrayList<View> back = new ArrayList<>();
        screen.findViewById(R.id.toolbar).findViewsWithText(back, "返回", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        TextView logo = new TextView(screen);
        screen.getBaseView().setLeftStub(logo);
        assertTrue(logo.isShown());
        assertFalse(back.get(0).isShown());
    }
}
