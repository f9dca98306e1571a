package com.obnonia.wealth.common.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.widget.BtmControlBar;
import com.obnonia.wealth.main.HomeFragment;
import com.obnonia.wealth.main.MineFragment;
import com.obnonia.wealth.main.SettingFragment;
import com.obnonia.wealth.tradenew.common.fragment.TradeOutFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The main screen's tabs are the [main] menus of the config, each id mapped to its page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FragmentUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        QlMobileApp.getInstance().mIniFile = null;
    }

    @Test
    public void mainTabsComeFromTheConfig() {
        QlMobileApp.getInstance().mIniFile = new MIniFile(context, "qlmobile_jiayin.cfg");
        BtmControlBar bar = new BtmControlBar(context);

        assertEquals(5, bar.getChildCount());
        assertEquals("首页", ((TextView) bar.getChildAt(0)).getText().toString());
        assertEquals("我的", ((TextView) bar.getChildAt(4)).getText().toString());
        assertEquals(HomeFragment.class, bar.getFragmentList().get(0).getClass());
        assertEquals(TradeOutFragment.class, bar.getFragmentList().get(3).getClass());
        assertEquals(MineFragment.class, bar.getFragmentList().get(4).getClass());
    }

    @Test
    public void unknownIdsGiveAnEmptyPage() {
        assertEquals(SettingFragment.class, FragmentUtils.getFragmentByID(14).getClass());
        // ids without a page give an empty fragment, never null
        assertEquals(Fragment.class, FragmentUtils.getFragmentByID(3).getClass());
    }
}
