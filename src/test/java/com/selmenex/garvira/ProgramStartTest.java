package com.selmenex.garvira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.hq.fragment.HqFragment;
import com.selmenex.garvira.application.GarviRaApplication;
import com.selmenex.garvira.view.main.MainActivity;
import com.selmenex.garvira.view.main.MainDiscoveryFragment;
import com.selmenex.garvira.view.main.MainMainFragment;
import com.selmenex.garvira.view.main.MainMineFragment;
import com.selmenex.garvira.view.passport.PassportActivity;
import com.selmenex.garvira.view.stockgroup.MainStockMarketFragment;
import com.selmenex.garvira.view.welcome.GuidePageActivity;
import com.selmenex.garvira.view.welcome.WelcomeActivity;

import garvira.selmenex.com.businessbase.passport.PassportManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The program starts from its launcher, and the main screen's tabs show their screens. */
@RunWith(RobolectricTestRunner.class)
public class ProgramStartTest {

    @Test
    public void startsFromTheLauncherAndOpensEachTab() {
        assertTrue(GarviRaApplication.application != null);
        assertEquals(GarviRaApplication.application, QlMobileApp.getInstance().getContext());

        // First run: the launcher opens the guide, whose last page opens the main screen.
        Intent next = startedBy(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
        assertEquals(GuidePageActivity.class.getName(), next.getComponent().getClassName());
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class, next).setup().get();
        ViewPager pages = guide.findViewById(R.id.viewpager);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        ShadowLooper.idleMainLooper();
        pages.findViewById(R.id.btnConfirm).performClick();
        next = startedBy(guide);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The guide is shown once: the next start goes straight to the main screen.
        assertEquals(MainActivity.class.getName(),
                startedBy(Robolectric.buildActivity(WelcomeActivity.class).setup().get()).getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(shownFragment(main) instanceof MainMainFragment);
        clickTab(main, 3);
        assertTrue(shownFragment(main) instanceof MainDiscoveryFragment);
        // The quotes tab asks a guest to log in first; a user who is logged in sees the quotes.
        clickTab(main, 1);
        assertEquals(PassportActivity.class.getName(), startedBy(main).getComponent().getClassName());
        PassportManager.getInstance().saveAccountInfo("{\"mid\":\"1001\"}");
        clickTab(main, 1);
        assertTrue(shownFragment(main) instanceof MainStockMarketFragment);
        boolean quotesShown = false;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            quotesShown |= f instanceof HqFragment && f.getView() != null && f.getView().isShown();
        }
        assertTrue(quotesShown);
        clickTab(main, 4);
        assertTrue(shownFragment(main) instanceof MainMineFragment);
    }

    private static Intent startedBy(Activity activity) {
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private static void clickTab(MainActivity main, int index) {
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        ((View) tabs.getTabAt(index).getCustomView().getParent()).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Fragment shownFragment(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().getParent() == pager && f.getUserVisibleHint()) {
                return f;
            }
        }
        return null;
    }
}
