/*
 * Presents four option trading pages in a ViewPager driven by a bottom bar whose items come from
 * the "menu_下单" trade config. Tapping a bar item moves the pager to that index, and swiping the
 * pager moves the bar's highlight, so the bar position and the page index stay equal. The contract
 * passed in under "contract_info" goes only to the order page.
 */
package com.obnonia.wealth.trade.optiontrade.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseActivity;
import com.obnonia.wealth.hq.adapter.TabFragmentAdapter;
import com.obnonia.wealth.hq.widget.HScrollTitleBar;
import com.obnonia.wealth.trade.common.bean.TradeListBean;
import com.obnonia.wealth.trade.common.utils.TradeConfigManager;
import com.obnonia.wealth.trade.optiontrade.fragment.BankYanFragment;
import com.obnonia.wealth.trade.optiontrade.fragment.ExerciseFragment;
import com.obnonia.wealth.trade.optiontrade.fragment.LockUnLockFragment;
import com.obnonia.wealth.trade.optiontrade.fragment.OptionOrderFragment;
import com.obnonia.wealth.trade.optiontrade.widget.BottomBarView;

import java.util.ArrayList;
import java.util.List;

public class OptionTradeActivity extends BaseActivity {
    private final String TAG = OptionTradeActivity.class.getSimpleName();


    @BindView(R.id.view_bottombar)
    BottomBarView mBottomBarView;
    @BindView(R.id.vp_content)
    ViewPager mViewPager;
    private List<Fragment> mFragments = new ArrayList<>();


    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_option_trade;
    }

    @Override
    protected void initData() {
        List<TradeListBean> mTradeListBeans = TradeConfigManager.getInstance(mContext).decodeKeyValue("menu_下单");
        mBottomBarView.setDateViews(mTradeListBeans);
        mBottomBarView.setOnItemClickListener(new HScrollTitleBar.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mViewPager.setCurrentItem(position);
            }
        });
        initFragment();
        initViewPager();
    }

    /**
     * The list order fixes the page indexes: 0 is OptionOrderFragment, 1 is BankYanFragment, 2 is
     * LockUnLockFragment and 3 is ExerciseFragment. The config menu items are matched to these by
     * position, so the two orders must agree.
     */
    private void initFragment() {
        Bundle args = new Bundle();
        // The extra is copied into a new Bundle under the same key, so a missing extra puts null
        // there.
        args.putSerializable("contract_info",getIntent().getSerializableExtra("contract_info"));
        OptionOrderFragment orderFragment = OptionOrderFragment.getInstace(args);
        BankYanFragment bankFragemnt = new BankYanFragment();
        LockUnLockFragment lockFragment = new LockUnLockFragment();
        ExerciseFragment exerciseFragment = new ExerciseFragment();
        mFragments.add(orderFragment);
        mFragments.add(bankFragemnt);
        mFragments.add(lockFragment);
        mFragments.add(exerciseFragment);

    }

    private void initViewPager() {
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(adapter);
        // With four pages the limit is 3, so all pages are kept alive at once and keep their state
        // when the user switches between them.
        mViewPager.setOffscreenPageLimit(mFragments.size() - 1);
        mViewPager.addOnPageChangeListener(mPageChangeListener);
    }

    //监听ViewPager的页面切换事件
    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            mBottomBarView.setCurPosition(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}
