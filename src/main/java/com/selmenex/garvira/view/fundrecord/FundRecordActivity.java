/*
 * Fund record screen with two swipeable tabs, deposit records and withdrawal records, each backed
 * by its own fragment. The tab titles and the fragments are kept in two parallel collections, so
 * index 0 is deposit and index 1 is withdrawal in both. The tab strip reads its titles from the
 * pager adapter once it is bound to the ViewPager.
 */
package com.selmenex.garvira.view.fundrecord;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.basic.framework.base.BaseActivity;
import com.selmenex.garvira.R;
import com.selmenex.garvira.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * description: 资金记录
 */
public class FundRecordActivity extends BaseActivity {
    private PagerSlidingTabStrip pst_fund_record_type;
    private ViewPager viewpager_fund_record_type;

    private String[] mFundRecordTypes;//"充值记录","提现记录"
    /**
     * Holds one instance of each fragment; the pager adapter hands back these same objects rather
     * than creating new ones.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private FundRecordFragmentAdapter fundRecordFragmentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_record);
        pst_fund_record_type = (PagerSlidingTabStrip) findViewById(R.id.pst_fund_record_type);
        viewpager_fund_record_type = (ViewPager) findViewById(R.id.viewpager_fund_record_type);

        mFundRecordTypes = new String[]{getString(R.string.fund_record_deposit), getString(R.string.fund_record_withdraw)};
        // Clearing first stops the list from growing past two entries if onCreate runs again on
        // the same instance.
        fragments.clear();
        fragments.add(new FundRecordDepositFragment());
        fragments.add(new FundRecordWithdrawFragment());
        fundRecordFragmentAdapter = new FundRecordFragmentAdapter(getSupportFragmentManager());
        viewpager_fund_record_type.setAdapter(fundRecordFragmentAdapter);
        //初始化标签栏
        pst_fund_record_type.setViewPager(viewpager_fund_record_type);

        setTitle(getString(R.string.fund_record_title));
    }

    @Override
    protected void init() {

    }

    /**
     * The page count comes from the fragment list, and getPageTitle indexes mFundRecordTypes with
     * the same position, so both must keep the same length and order.
     */
    private class FundRecordFragmentAdapter extends FragmentStatePagerAdapter {


        FundRecordFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /* 标题 */
        @Override
        public CharSequence getPageTitle(int position) {
            return mFundRecordTypes[position];
        }
    }
}
