package com.obnonia.wealth.common.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v4.app.Fragment;

import com.obnonia.net.STD;
import com.obnonia.wealth.main.MineFragment;
import com.obnonia.wealth.main.SettingFragment;
import com.obnonia.wealth.tradenew.common.fragment.TradeOutFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The main screen's tabs are the [main] menu ids of the config, each mapped to its page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FragmentUtilsTest {

    @Test
    public void menuIdsChooseTheirPages() {
        MIniFile ini = new MIniFile(RuntimeEnvironment.getApplication(), "qlmobile_jiayin.cfg");
        int mineId = STD.GetValueInt(ini.ReadString("main", "menu5", ""), 2, ',');
        int tradeId = STD.GetValueInt(ini.ReadString("main", "menu4", ""), 2, ',');
        assertEquals(MineFragment.class, FragmentUtils.getFragmentByID(mineId).getClass());
        assertEquals(TradeOutFragment.class, FragmentUtils.getFragmentByID(tradeId).getClass());
        assertEquals(SettingFragment.class, FragmentUtils.getFragmentByID(14).getClass());
        // ids without a page give an empty fragment, never null
        assertEquals(Fragment.class, FragmentUtils.getFragmentByID(3).getClass());
    }
}
