/*
 * Builds a fund trade screen from a trade type and list id held in the fragment arguments.
 * initData reads both values, then builds a two-page ViewPager (operate page first, message page
 * second), then one dot indicator per page in mLlDotGroup, and last puts a StockListFragment into
 * rl_content. The dots depend on fragmentList, so the pages must be built first.
 * PageChangeListener keeps currIndex and the highlighted dot in step with the page on screen, and
 * onHiddenChanged returns the pager to the first page whenever the screen is shown again.
 */
package com.obnonia.wealth.trade.stocktrade.fund.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.adapter.TabFragmentAdapter;
import com.obnonia.wealth.trade.stocktrade.common.fragment.StockListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 基金交易界面
 */

public class FundTradeFragment extends BaseFragment {
    private static final String TAG = FundTradeFragment.class.getSimpleName();

    @BindView(R.id.ll_group)
    LinearLayout mLlDotGroup;
    @BindView(R.id.id_viewpager)
    ViewPager mViewPager;
    /**
     * Pages in display order, with the operate page at index 0; its size also sets the dot count
     * and the offscreen page limit.
     */
    private List<Fragment> fragmentList;
    /**
     * Read from the "fund_type" argument in initData and passed to every child fragment; stays 0
     * if there are no arguments.
     */
    private int tradeType;
    private ImageView imageView;
    // 小点图片
    private ImageView[] imageViews;
    // 记录当前选中位置
    private int currIndex = 0;
    private int listId ;

    /**
     * Stores the type and list id under the "fund_type" and "list_id" keys, which initData reads
     * back.
     */
    public static FundTradeFragment newInstance(int type,int list_id){
        FundTradeFragment fragment = new FundTradeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fund_type",type);
        bundle.putInt("list_id",list_id);
        fragment.setArguments(bundle);
        return fragment;

    }
    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_fund_trade;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Passes the hidden flag on to every child fragment currently held by the child fragment
        // manager, so they can react to this screen being hidden or shown.
        childFragmentHiddenChanged(getChildFragmentManager().getFragments(),hidden);
        if (!hidden){
            // Each time the screen is shown again, it returns to the operate page.
            mViewPager.setCurrentItem(0);
        }
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null){
            tradeType = bundle.getInt("fund_type");
            listId = bundle.getInt("list_id");
        }
        // Order matters: initDotsImageView sizes its array from fragmentList, which is null until
        // this call has run.
        initViewPagerFtagment();
        initDotsImageView();
        initListFragment();
    }

    private void initViewPagerFtagment() {
        fragmentList = new ArrayList<>();
        fragmentList.add(FundTradeOperateFragment.newInstance(tradeType));
        fragmentList.add(FundTradeMessageFragment.newInstance(tradeType));

        mViewPager.setAdapter(new TabFragmentAdapter(getChildFragmentManager(), fragmentList));
        // A limit equal to the page count (2) keeps both pages alive, so neither is destroyed
        // while the user swipes.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        mViewPager.setCurrentItem(currIndex);
        mViewPager.addOnPageChangeListener(new PageChangeListener());
    }

    private void initDotsImageView() {
        // One dot per page, so two dots; index i marks page i.
        imageViews = new ImageView[fragmentList.size()];
        for (int i = 0; i < imageViews.length; i++) {
            // LinearLayout.LayoutParams sizes are in pixels: each dot is 15 by 15 px, with a 15 px
            // gap on its right.
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(15, 15);
            mParams.setMargins(0,0,15,0);
            imageView = new ImageView(getContext());
            imageView.setLayoutParams(mParams);
            imageViews[i] = imageView;

            if (i == currIndex) {
                imageViews[i].setBackgroundResource(R.mipmap.label_circle_select);
            } else {
                imageViews[i].setBackgroundResource(R.mipmap.label_circle_normal);
            }
            mLlDotGroup.addView(imageViews[i]);
        }
    }

    private void initListFragment() {
        // The list fragment gets the same trade type and list id; replace swaps out any fragment
        // already in rl_content rather than stacking a second one.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.rl_content,StockListFragment.newInstance(tradeType,listId))
                .commit();
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            L.i("onPageSelected--->position:" + position);
            // Saves the selected page, then marks only the dot whose index equals it as selected;
            // for example, position 1 highlights the second dot and resets the first.
            currIndex = position;
            for (int i = 0; i < imageViews.length; i++) {
                if (i == currIndex) {
                    imageViews[i].setBackgroundResource(R.mipmap.label_circle_select);
                } else {
                    imageViews[i].setBackgroundResource(R.mipmap.label_circle_normal);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
