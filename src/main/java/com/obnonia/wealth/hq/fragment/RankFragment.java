/*
 * Builds the quote ranking page from a list with stacked header widgets: an index header is always
 * added, and an IPO view and a hot-board view are added only when qlApp.qsdm is not 212. The
 * widgets are created once on first visibility. After that, each visibility, and each
 * UpdateUiEvent while the page is visible, has requestNetData ask every widget to reload, and
 * hiding the page unregisters them. Entering and leaving the tab are recorded as events.
 */
package com.obnonia.wealth.hq.fragment;

import butterknife.BindView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseLazyFragment;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.event.UpdateUiEvent;
import com.obnonia.wealth.hq.widget.HotPlateView;
import com.obnonia.wealth.hq.widget.IndexHeadView;
import com.obnonia.wealth.hq.widget.IpoInfoView;
import com.obnonia.wealth.hq.widget.RankExpangListView;
import com.fendarel.RouterForJiaYin;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RankFragment extends BaseLazyFragment {

    @BindView(R.id.rankExListView)
    RankExpangListView mRankExListView;

    private static final String TAG = RankFragment.class.getSimpleName();

    /**
     * 头部指数视图
     */
    private IndexHeadView mIndexHeadView;
    /**
     * 热点板块
     */
    private HotPlateView mHotPlateView;

    /**
     * IPO信息
     */
    private IpoInfoView mIpoView;

    /**
     * Set true only after initData has built the widgets, so onEvent never reaches requestNetData
     * while the views are still null.
     */
    private boolean isVisibleUI = false;

    @Override
    public void onDetach() {
        super.onDetach();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateUiEvent event) {
        L.i(TAG, "网络重连");
        // Reconnects while the page is hidden are ignored; onUserVisible reloads everything
        // anyway.
        if(isVisibleUI){
            requestNetData();
        }

    }



    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_rank;
    }

    @Override
    public void onFirstUserVisible() {
        L.i(TAG, "onFirstUserVisible");
        //事件统计
        RouterForJiaYin.getInstance().recordEventToNwd("event_entry_tab_hushen");

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initData();

        requestNetData();
        isVisibleUI = true;
    }

    private void initData() {
        mIndexHeadView = new IndexHeadView(getContext());
        mIndexHeadView.setData("沪深指数头部");
        mRankExListView.addHeaderView(mIndexHeadView);

        // The IPO and hot-board headers exist only in this branch, so every later use must repeat
        // the same qsdm check or a null test.
        if(qlApp.qsdm!= 212)
        {
            mIpoView = new IpoInfoView(mContext);
            mRankExListView.addHeaderView(mIpoView);
            mHotPlateView = new HotPlateView(mContext);
            mHotPlateView.initData("沪深领涨板块");
            mRankExListView.addHeaderView(mHotPlateView);
        }

        mRankExListView.updateData("沪深排行");
    }


    @Override
    public void onUserVisible() {
        L.i(TAG, "onUserVisible");
        //事件统计
        RouterForJiaYin.getInstance().recordEventToNwd("event_entry_tab_hushen");
        isVisibleUI = true;
        requestNetData();
    }

    private void requestNetData() {
        // Precondition: initData has run; before that mIndexHeadView is null.
        mIndexHeadView.requestData();
        if(qlApp.qsdm!= 212)
        {
            //请求热点板块数据
            mHotPlateView.requestNetData();
            mIpoView.requestIpo();
        }

        mRankExListView.requestNetData();
    }


    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        RouterForJiaYin.getInstance().recordEventToNwd("event_exit_tab_hushen");
        isVisibleUI = false;
        L.i(TAG, "onUserInvisible");
        // Any exception while unregistering is logged instead of thrown, so hiding the tab cannot
        // crash it.
        try {
            mIndexHeadView.unregister();
            // 热点板块只在部分券商下创建
            if (mHotPlateView != null) {
                mHotPlateView.unRegister();
            }
            mRankExListView.unRegister();
        }catch (Exception e){
            L.e(TAG, e.toString());
        }

    }
}
