/*
 * Base for fund trade screens: a pager of fragments with a row of page dots, above a
 * StockListFragment. initData reads the type and list id from the arguments, then builds the pager
 * from the pages the subclass supplies in initViewPagerFragment. It next draws one dot per page
 * and finally places the list fragment. The page-change listener keeps the dots in step with
 * currIndex, and showing the fragment again resets the pager to the first page.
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

public abstract class FundTradeBaseFragment extends BaseFragment {
    private static final String TAG = FundTradeBaseFragment.class.getSimpleName();
    /**
     * Filled by the subclass in initViewPagerFragment; its size sets the page count, the offscreen
     * limit and the number of dots.
     */
    protected List<Fragment> fragmentList;
    @BindView(R.id.ll_dot_group)
    LinearLayout mLlDotGroup;
    @BindView(R.id.vp_view_pager)
    ViewPager mViewPager;

    private ImageView imageView;
    private ImageView[] imageViews;

    /**
     * Selected page; it starts at 0 and is updated by onPageSelected.
     */
    private int currIndex = 0;

    protected int tradeType;
    protected int listId;

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_fund_trade;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The child fragments and the flag are handed to childFragmentHiddenChanged so the pages
        // and the list see the change too. On show, moving to page 0 fires onPageSelected if the
        // page differs, which moves the selected dot.
        childFragmentHiddenChanged(getChildFragmentManager().getFragments(), hidden);
        if (!hidden) {
            mViewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void initData() {
        // Missing keys read as 0, and a null bundle leaves both fields at 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            tradeType = bundle.getInt("fund_type");
            listId = bundle.getInt("list_id");
        }
        // initFragment must come before initDotsImageView, which sizes the dot array from
        // fragmentList.
        initFragment();
        initDotsImageView();
        initListFragment();
    }

    private void initListFragment() {
        // Each run of initData puts a fresh StockListFragment into rl_content, replacing any
        // earlier one.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.rl_content, StockListFragment.newInstance(tradeType, listId)).commit();
    }

    private void initFragment() {
        fragmentList = new ArrayList<>();
        initViewPagerFragment();
        mViewPager.setAdapter(new TabFragmentAdapter(getChildFragmentManager(), fragmentList));
        // An offscreen limit equal to the page count keeps every page's fragment alive while
        // paging.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        mViewPager.setCurrentItem(currIndex);
        mViewPager.addOnPageChangeListener(new PageChangeListener());
    }

    private void initDotsImageView() {
        imageViews = new ImageView[fragmentList.size()];
        for (int i = 0; i < imageViews.length; i++) {
            // LayoutParams sizes are in pixels: each dot is 15 by 15 with a 15 pixel gap on its
            // right.
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(15, 15);
            mParams.setMargins(0, 0, 15, 0);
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

    public abstract void initViewPagerFragment();

    /**
     * 页卡改变监听
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            //页卡滑动
        }

        @Override
        public void onPageSelected(int position) {
            //页卡切换
            L.i("onPageSelected--->position:" + position);
            currIndex = position;
            // Every dot is repainted. With three pages and position 1, dot 1 gets the selected
            // image and dots 0 and 2 the normal one.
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
            //0代表空闲状态，1是拖拽中，2是释放
        }
    }
}
