/*
 * Maps integer IDs from callers and from the quote INI configuration to Fragment instances.
 * getFragmentByID serves top-level pages. getFragmentsByViewType picks an INI section from the
 * stock type and the login state. It then reads the section's showview flags and numbered cN
 * entries into a SecondIndexBean, building one fragment per entry through getFragmentByViewID.
 * Unknown IDs fall back to a plain empty Fragment, so callers always get a non-null result.
 */
package com.obnonia.wealth.common.utils;

import android.support.v4.app.Fragment;

import com.obnonia.net.STD;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.hq.bean.SecondIndexBean;
import com.obnonia.wealth.hq.fragment.BuySellQueueFragment;
import com.obnonia.wealth.hq.fragment.HKBrokerInfoFragment;
import com.obnonia.wealth.hq.fragment.HKFragment;
import com.obnonia.wealth.hq.fragment.HSFragment;
import com.obnonia.wealth.hq.fragment.HqFragment;
import com.obnonia.wealth.hq.fragment.Index2Fragment;
import com.obnonia.wealth.hq.fragment.IndexFragment;
import com.obnonia.wealth.hq.fragment.MoneyFragment;
import com.obnonia.wealth.hq.fragment.OtherFragment;
import com.obnonia.wealth.hq.fragment.PlateZDFragment;
import com.obnonia.wealth.hq.fragment.RankFragment;
import com.obnonia.wealth.hq.fragment.SelfCodeMainFragment;
import com.obnonia.wealth.hq.fragment.StockDishFragment;
import com.obnonia.wealth.hq.fragment.USFragment;
import com.obnonia.wealth.hq.fragment.WebviewFragment;
import com.obnonia.wealth.hq.utils.PermissionsUtils;
import com.obnonia.wealth.main.HaishunLiveFragment;
import com.obnonia.wealth.main.HomeFragment;
import com.obnonia.wealth.main.InfoWebviewFragment;
import com.obnonia.wealth.main.MineFragment;
import com.obnonia.wealth.main.SettingFragment;
import com.obnonia.wealth.tradenew.common.fragment.TradeOutFragment;

/**
 * Fragment的集合工具类
 */
public class FragmentUtils {
    /**
     * 获得对应Fragment
     */
    public static Fragment getFragmentByID(int id) {
        // Some pages are built with newInstance factories and others with plain constructors; each
        // call returns a fresh instance.
        Fragment fragment;

        switch (id) {
            case 0://首页
                fragment = HomeFragment.newInstance();
                break;
            case 1://自选
                fragment = new SelfCodeMainFragment();
                break;
            case 2://行情
                fragment = new HqFragment();
                break;
            case 16:
                fragment = new HaishunLiveFragment();
                break;
            case 5://交易
                fragment = new TradeOutFragment();
                break;
            case 4://我的
                fragment = new MineFragment();
                break;
            case 14://设置
                fragment = new SettingFragment();
                break;
            case 6:
                fragment = new RankFragment();
                break;
            case 7://指数
                fragment = new IndexFragment();
                break;
            case 8://其他市场
                fragment = new OtherFragment();
                break;
            case 9://沪深
                fragment = new HSFragment();
                break;
            case 10://港股
                fragment = new HKFragment();
                break;
            case 11://美股
                fragment = new USFragment();
                break;
            case 12:
                fragment = new Index2Fragment();
                break;
            case 15:
                fragment = new InfoWebviewFragment();
                break;
            // IDs not listed, such as 3 and 13, land here and get an empty placeholder Fragment.
            default:
                fragment = new Fragment();
                break;
        }

        return fragment;
    }

    /**
     * 获得二级菜单页面的相关信息
     */
    public static SecondIndexBean getFragmentsByViewType(MIniFile hqIniFile, int stockType) {
        QlMobileApp qlMobileApp = QlMobileApp.getInstance();
        // The login flag is read once here and reused both for choosing the section and for
        // filtering entries below.
        boolean userLogin = qlMobileApp.isHqUserLogin;
        SecondIndexBean secondIndexBean = new SecondIndexBean();
        // With no INI file the bean is returned unfilled, with no flags read and no titles or
        // fragments added.
        if (hqIniFile != null) {
            String indexSection;
            if (stockType == 2) {//板块指数
                indexSection = "板块指数二级菜单";
            } else if (stockType == 8) {//美股
                indexSection = "美股二级菜单";
            } else if (stockType == 0 || stockType == 7) {
                indexSection = "沪深港其他指数二级菜单";
            } else if (stockType == 9) {//新三板
                indexSection = "新三板非指数二级菜单";
            } else if (stockType == 6) {//期货
                indexSection = "股指期货二级菜单";
            } else if (stockType == 10) {
                indexSection = "期权二级菜单";
            } else if (stockType == 1) {
                indexSection = "沪深港主要指数二级菜单";
            } else if (stockType == 5) {//港股
                // Example: stockType 5 for a logged-in user without real-time HK permission gets
                // the section ending "_login"; a logged-out user gets the one ending "_unlogin"
                // whatever the permission.
                if (userLogin && PermissionsUtils.isRealTimeHKPerm()) {//港股实时权限
                    indexSection = "香港非指数二级菜单_login_perm";
                } else if (userLogin) {
                    indexSection = "香港非指数二级菜单_login";
                } else {
                    indexSection = "香港非指数二级菜单_unlogin";
                }
            } else if (userLogin) {//登录版
                if (QlMobileApp.getInstance().isHasQueuePerm) {
                    indexSection = "沪深非指数二级菜单_login_lv2";
                } else {
                    indexSection = "沪深非指数二级菜单_login";
                }
            } else {//未登录
                indexSection = "沪深非指数二级菜单_unlogin";
            }

            L.i("MyPlugin", "读取配置--->" + indexSection);

            // showview is one comma-separated string; each flag below is true only when the value
            // read at its position, 1 through 9, equals 1.
            String showViewConfig = hqIniFile.ReadString(indexSection, "showview", "");

            secondIndexBean.isShowIndexView = STD.GetValueInt(showViewConfig, 1, ',') == 1;
            secondIndexBean.isShowWarningView = STD.GetValueInt(showViewConfig, 2, ',') == 1;
            secondIndexBean.isShowQucikOrderView = STD.GetValueInt(showViewConfig, 3, ',') == 1;
            secondIndexBean.isShowHeadView = STD.GetValueInt(showViewConfig, 4, ',') == 1;
            secondIndexBean.isShowFiveView = STD.GetValueInt(showViewConfig, 5, ',') == 1;
            secondIndexBean.isShowTenView = STD.GetValueInt(showViewConfig, 6, ',') == 1;
            secondIndexBean.isShowHeadUsView = STD.GetValueInt(showViewConfig, 7, ',') == 1;
            secondIndexBean.isShowUsDetailView = STD.GetValueInt(showViewConfig, 8, ',') == 1;
            secondIndexBean.isShowHkSpecialView = STD.GetValueInt(showViewConfig, 9, ',') == 1;

            // A missing or zero "num" skips the loop, leaving the title and fragment lists empty.
            int numVal = hqIniFile.ReadInt(indexSection, "num", 0);

            for (int i = 0; i < numVal; ++i) {
                // Entry keys are 1-based: c1 through cN for num N.
                String key = "c" + (i + 1);
                String value = hqIniFile.ReadString(indexSection, key, "");

                // Each entry is "title,viewID", read as positions 1 and 2 of the comma-separated
                // value.
                String title = STD.GetValue(value, 1, ',');
                int viewID = STD.GetValueInt(value, 2, ',');
                // A skipped entry still uses up its cN key, so the lists can end up shorter than
                // num.
                if (viewID == 8 && !userLogin) {//未登录状态下不显示经纪商
                    continue;
                }
                if (viewID == 7 && !userLogin) {//未登录状态下不显示买卖盘
                    continue;
                }

                secondIndexBean.mIndexTitleList.add(title);
                // The array is rebuilt from the list on every added entry, so after the loop it
                // matches the list. If no entry is added, it is not assigned here.
                secondIndexBean.mIndexTitles = secondIndexBean.mIndexTitleList.toArray(new String[secondIndexBean.mIndexTitleList.size()]);
                // Title and fragment are appended in the same iteration, so index i of the titles
                // matches index i of the fragments.
                secondIndexBean.mIndexFragments.add(getFragmentByViewID(viewID, stockType));
            }
        }

        return secondIndexBean;
    }

    /**
     * 获得对应ViewID的Fragment
     */
    private static Fragment getFragmentByViewID(int viewID, int stockType) {
        Fragment fragment;

        // View IDs 1, 3, 4 and 5 each give a WebviewFragment built with that same number. IDs 2
        // and 6 pass the stock type on to their fragments.
        switch (viewID) {
            case 1:
                fragment = WebviewFragment.newInstance(1);
                break;
            case 2:
                fragment = MoneyFragment.newInstance(stockType);
                break;
            case 3:
                fragment = WebviewFragment.newInstance(3);
                break;
            case 4:
                fragment = WebviewFragment.newInstance(4);
                break;
            case 5:
                fragment = WebviewFragment.newInstance(5);
                break;
            case 6:
                fragment = StockDishFragment.newInstance(stockType);
                break;
            case 7://买卖盘
                fragment = new BuySellQueueFragment();
                break;
            case 8://经纪商
                fragment = new HKBrokerInfoFragment();
                break;
            case 9://板块涨跌 非港股
                fragment = PlateZDFragment.newInstance(false);
                break;
            case 10://板块涨跌 港股
                fragment = PlateZDFragment.newInstance(true);
                break;
            // Unknown view IDs still yield a fragment, which keeps the fragment list the same
            // length as the title list.
            default:
                fragment = new Fragment();
                break;
        }

        return fragment;
    }
}
