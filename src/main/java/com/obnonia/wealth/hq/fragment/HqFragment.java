/*
 * Hosts the market pages in a ViewPager, with a tab bar that supplies the page fragments and
 * mirrors the current page. Tab selection moves the pager and page selection moves the tab;
 * entering the US or HK page can be refused by a permission check, which sends the pager back to
 * lastIndex. A sticky BackPreEvent can also choose the page, and hide/show is forwarded to the
 * child at lastIndex.
 */
package com.obnonia.wealth.hq.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.base.BaseLazyFragment;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.activity.QLSearchCodeActivity;
import com.obnonia.wealth.hq.adapter.TabFragmentAdapter;
import com.obnonia.wealth.hq.event.BackPreEvent;
import com.obnonia.wealth.hq.utils.PermissionsUtils;
import com.obnonia.wealth.hq.widget.HqControlBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HqFragment extends BaseFragment {

    private static final String TAG = HqFragment.class.getSimpleName();
    @BindView(R.id.hqCtrlBar)
    HqControlBar mHqCtrlBar;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Last page position that was accepted; used for going back after a refusal and for hide/show
     * forwarding.
     */
    private int lastIndex = 0;

    private HqControlBar.OnTabSelectListener mTabListener = new HqControlBar.OnTabSelectListener() {
        @Override
        public void onTabSelected(int tabId) {
            L.i(TAG, "onTabSelected--->tabId:" + tabId);
            // tabId is taken as a page position; a change of page then runs onPageSelected below.
            mViewPager.setCurrentItem(tabId);
        }
    };

    /**
     * Turned off by backPre while it moves the pager, so no delayed-data toast appears for the
     * page being returned to.
     */
    private boolean isShowHKToast = true;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_hq;
    }

    @Override
    protected void initData() {
        L.i(TAG, "initData");
        mHqCtrlBar.setOnTabSelectListener(mTabListener);
        mViewPager.setAdapter(new TabFragmentAdapter(getChildFragmentManager(), mHqCtrlBar.getFragmentList()));
        mViewPager.setOffscreenPageLimit(5);

        PageChangeListener mPageLister = new PageChangeListener();
        mViewPager.addOnPageChangeListener(mPageLister);

        mHqCtrlBar.setTab(0);

        // Guarded because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @OnClick(R.id.img_search)
    public void onClick() {
        startActivity(new Intent(getActivity(), QLSearchCodeActivity.class));
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int position) {
            L.i(TAG, "onPageSelected--->position:" + position);
            int mFragmentID = mHqCtrlBar.getFragmentIdByPos(position);
            // 11: US market page, 10: HK market page
            if (mFragmentID == 11) {
                if (PermissionsUtils.isInterceptEnterUS(mContext)) {
                    backPre();
                    return;
                }
            } else if (mFragmentID == 10) {
                if (PermissionsUtils.isInterceptEnterHK(mContext)) {
                    backPre();
                    return;
                } else if (!PermissionsUtils.isRealTimeHKPerm() && isShowHKToast) {
                    showShortText("当前港股行情是延迟15分钟数据");
                }
            }
            // Reached only when no check refused the page, so a refused page updates neither
            // lastIndex nor the tab.
            lastIndex = position;
            mHqCtrlBar.setTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    }

    private void backPre() {
        isShowHKToast = false;
        // This call re-enters onPageSelected for lastIndex, which is why the flag is off around
        // it.
        mViewPager.setCurrentItem(lastIndex);
        isShowHKToast = true;
    }

    /**
     * Sticky, so the most recent sticky-posted event is delivered as soon as this fragment
     * registers; -1 means there is no page to restore.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BackPreEvent event) {
        int index = event.getPreIndex();
        if (index != -1) {
            L.i(TAG, "BackPreEvent--->index:" + index);
            lastIndex = index;
            mViewPager.setCurrentItem(index);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        L.i(TAG, "onDetach");
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The entry at lastIndex must be a BaseLazyFragment or the cast throws; visibility is
        // forwarded only once the child is past its first visibility.
        BaseLazyFragment fragment = (BaseLazyFragment) mHqCtrlBar.getFragmentList().get(lastIndex);
        if (!hidden) {
            if (fragment != null && !fragment.isFirstVisible()) {
                fragment.onUserVisible();
            }
        } else {
            if (fragment != null && !fragment.isFirstVisible()) {
                fragment.onUserInvisible();
            }
        }
    }
}
