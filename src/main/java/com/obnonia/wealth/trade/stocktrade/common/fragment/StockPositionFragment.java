/*
 * Builds the stock position screen from two parts. The top part is a ViewPager of three
 * per-currency balance pages with a row of dot indicators. The bottom part is a StockListFragment
 * for the same trade type and list id. initData reads the arguments before creating the list
 * fragment, so the list receives them. PageChangeListener keeps currIndex and the dot images in
 * step with the selected page, and each resume while the screen is visible clears the app's
 * isQuickOrder flag.
 */
package com.obnonia.wealth.trade.stocktrade.common.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.adapter.TabFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class StockPositionFragment extends BaseFragment {
    private static final String TAG = StockPositionFragment.class.getSimpleName();
    @BindView(R.id.ll_dot_group)
    LinearLayout mLlDotGroup;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Sets the page order of the pager and of the dot row; index i here is both page i and dot i.
     */
    private String[] bzTypeArr = {"rmb_account", "hk_account",
            "us_account"};
    private ImageView imageView;
    private ImageView[] imageViews;
    private List<Fragment> fragmentList;
    /**
     * Index of the selected page; it starts at page 0 and PageChangeListener updates it.
     */
    private int currIndex = 0;
    private int tradeType;
    private int list_id;

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_stock_position;
    }

    public static StockPositionFragment newInstance(int tradeType,int funID) {
        StockPositionFragment fragment = new StockPositionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("trade_type", tradeType);
        bundle.putInt("list_id", funID);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!isHidden()){
            doQuickOrder();
        }
    }

    /**
     * Only resets the flag; if the flag is already false, nothing happens.
     */
    private void doQuickOrder() {
        if (QlMobileApp.getInstance().isQuickOrder) {
            QlMobileApp.getInstance().isQuickOrder = false;
        }
    }

    @Override
    public void initData() {
        initBunddleData();
        initBzFragments();
        initDotsImageView();
        initListFragment();
    }

    private void initBunddleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tradeType = bundle.getInt("trade_type");
            list_id = bundle.getInt("list_id");
        }
    }

    /**
     * replace puts the list into rl_content and removes any fragment already there, through this
     * fragment's child manager.
     */
    private void initListFragment() {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.rl_content, StockListFragment.newInstance(tradeType,list_id))
                .commit();
    }

    /**
     * The loop bound 3 matches the length of bzTypeArr. With setOffscreenPageLimit(3), all three
     * pages are kept alive while the screen is shown.
     */
    private void initBzFragments() {
        fragmentList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            fragmentList.add(StockPositionBzFragment.newInstance(bzTypeArr[i]));
        }
        mViewPager.setAdapter(new TabFragmentAdapter(getChildFragmentManager(), fragmentList));
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(currIndex);
        mViewPager.addOnPageChangeListener(new PageChangeListener());
    }

    /**
     * Each dot is 15 by 15 pixels with a 15-pixel right margin, because LayoutParams takes raw
     * pixel sizes; only the dot at currIndex gets the selected image.
     */
    private void initDotsImageView() {
        imageViews = new ImageView[bzTypeArr.length];
        for (int i = 0; i < imageViews.length; i++) {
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

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Repaints every dot so that only the dot at the new position shows the selected image.
         * For example, moving to page 1 selects dot 1 and resets dots 0 and 2.
         */
        @Override
        public void onPageSelected(int position) {
            L.i("onPageSelected--->position:" + position);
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
