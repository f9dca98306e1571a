/*
 * Supplies the main screen's tab fragments and the custom view for each tab. All five fragments
 * are created once in the constructor, and getItem hands back the same instance for each position.
 * The number of pages comes from the titles array, so titles and icons are matched by index: 0
 * main, 1 market, 2 trading, 3 discovery, 4 mine.
 */
package com.selmenex.garvira.view.main;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmenex.garvira.R;
import com.selmenex.garvira.view.stockgroup.MainStockMarketFragment;
import com.selmenex.garvira.view.stockgroup.MainStockTradingFragment;

/**
 * 主导航内容中，5个Tab对应的Fragment
 */

public class MainActivityPagerAdapter extends FragmentPagerAdapter {

    /**
     * Its length sets the page count, and getPageTitle and getTabView index it directly.
     */
    private String[] mTitles;

    private Context context;

    private MainMainFragment mainMainFragment;
    private MainStockMarketFragment mainStockMarketFragment;
    private MainStockTradingFragment mainStockTradingFragment;
    private MainDiscoveryFragment mainDiscoveryFragment;
    private MainMineFragment mainMineFragment;

    public MainActivityPagerAdapter(Context context,FragmentManager fm, String[] titles) {
        super(fm);
        this.mTitles = titles;
        this.context = context;

        //提前初始化五个Tab对应的Fragment
        mainStockMarketFragment = new MainStockMarketFragment();
        mainStockTradingFragment = new MainStockTradingFragment();
        mainDiscoveryFragment = new MainDiscoveryFragment();
        mainMainFragment = new MainMainFragment();
        mainMineFragment = new MainMineFragment();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Positions 1 to 4 map to their fragments; position 0 and any other value fall through to
        // the main fragment. For example, a sixth title would show the main fragment again.
        if (position == 1){
            fragment = mainStockMarketFragment;
        }else if (position == 2){
            fragment = mainStockTradingFragment;
        }else if (position == 3){
            fragment = mainDiscoveryFragment;
        }else if (position ==4){
            fragment = mainMineFragment;
        }else {
            fragment = mainMainFragment;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // With fewer than five titles, the later fragments are never shown. With more, the extra
        // pages reuse the main fragment.
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    /**
     * 指定Tab item的布局样式，包括Icon和文字
     */
    public View getTabView(int position) {
        // The tab view is inflated without a parent, and the caller attaches it to the tab.
        View v = LayoutInflater.from(context).inflate(R.layout.activity_main_tab_item, null);
        TextView mainTabName = (TextView) v.findViewById(R.id.main_tab_name);
        mainTabName.setText(mTitles[position]);
        ImageView mainTabIcon = (ImageView) v.findViewById(R.id.main_tab_icon);
        // Every icon starts in its unselected state. A position above 4 gets text but no icon
        // background.
        switch (position) {
            case 0:
                mainTabIcon.setBackgroundResource(R.drawable.main_navi_tab_main_unselected);
                break;
            case 1:
                mainTabIcon.setBackgroundResource(R.drawable.main_navi_tab_market_unselected);
                break;
            case 2:
                mainTabIcon.setBackgroundResource(R.drawable.main_navi_tab_trade_unselected);
                break;
            case 3:
                mainTabIcon.setBackgroundResource(R.drawable.main_navi_tab_discovery_unselected);
                break;
            case 4:
                mainTabIcon.setBackgroundResource(R.drawable.main_navi_tab_mine_unselected);
                break;
            default:
                break;
        }
        return v;
    }
}
