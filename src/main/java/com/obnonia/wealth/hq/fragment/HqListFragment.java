/*
 * Shows a horizontally scrolling, sortable ranking list. initData creates the two presenters and
 * starts loading the column configuration; when showHqFiledInfo receives it, the header, listeners
 * and fix field ids are set on the scroll view. Rank data is requested with request_17 and page id
 * 6 from onResume, header clicks, load-more and reconnect events, and showHq17Info keeps only
 * page-6 replies, storing them for item clicks and handing them to mGetFiledPresenter. The
 * presenter is registered while the fragment is resumed and shown, and unregistered when paused or
 * hidden.
 */
package com.obnonia.wealth.hq.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.widget.HVScrollView;
import com.obnonia.wealth.hq.bean.HVScrollFiledInfo;
import com.obnonia.wealth.hq.bean.HvListData;
import com.obnonia.wealth.hq.bean.RankBean;
import com.obnonia.wealth.hq.bean.StockListData;
import com.obnonia.wealth.hq.event.UpdateUiEvent;
import com.obnonia.wealth.hq.presenter.GetFiledPresenter;
import com.obnonia.wealth.hq.presenter.Hq17Presenter;
import com.obnonia.wealth.hq.utils.HqSortUtils;
import com.obnonia.wealth.hq.utils.PageSwitchUtils;
import com.obnonia.wealth.hq.view.IHq17View;
import com.obnonia.wealth.hq.view.IHqFiledInfoView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * <b>功能：行情页Fragment，渲染层。(横向滑动)</b>
 */
public class HqListFragment extends BaseFragment implements IHq17View, IHqFiledInfoView {

    private static final String TAG = HqListFragment.class.getSimpleName();
    @BindView(R.id.hvScrollView)
    HVScrollView mHvScrollView;

    private Hq17Presenter mHq17Presenter = null;
    /**
     * Request shared by header clicks, onResume, reconnects and re-showing, so a chosen sort order
     * is kept across them; load-more builds its own.
     */
    private RankBean mRankBean = null;
    private GetFiledPresenter mGetFiledPresenter;
    /**
     * Field ids from the configuration, copied into each request; null until showHqFiledInfo runs.
     */
    private byte fix[];
    private StockListData stockListData;

    private HVScrollView.OnRefreshListener mOnRefreshListener = new HVScrollView.OnRefreshListener() {
        @Override
        public void onLoadMore(int startPos, int count, int headID, int sortState) {
            // A new bean per page leaves mRankBean untouched, so later refreshes still use its own
            // startPos. startPos and count are narrowed to short, e.g. 30 and 30 ask for 30 rows
            // from position 30.
            RankBean rankBean = new RankBean();
            rankBean.market = 100;
            rankBean.stockType = 1;
            rankBean.startPos = (short) startPos;
            rankBean.sortType = (byte) HqSortUtils.byFiledIdGetSortType(headID, sortState);
            rankBean.num = (short) count;
            rankBean.fix = fix;
            mHq17Presenter.request_17(rankBean, 6);
        }
    };

    private HVScrollView.OnHeaderClickedListener mHeadClickListener = new HVScrollView.OnHeaderClickedListener() {
        @Override
        public void onHeaderGroupClick(int filedId, int sortState, TextView tvUpArrow) {
            if(mRankBean == null){
                mRankBean = new RankBean();
            }
            mRankBean.market = 100;
            mRankBean.stockType = 1;
            // Each header click resets to the first 30 rows under the new sort.
            mRankBean.num = 30;
            mRankBean.startPos = 0;
            mRankBean.sortType = (byte) HqSortUtils.byFiledIdGetSortType(filedId, sortState);
            mRankBean.fix = mGetFiledPresenter.getFixFileds();
            mHq17Presenter.request_17(mRankBean, 6);
        }

        @Override
        public void onFixHeaderClick(View view) {
            view.setVisibility(View.GONE);
        }
    };

    private HVScrollView.OnItemClickListener mItemClickListener = new HVScrollView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // stockListData is the latest page-6 reply, so position indexes into that reply's
            // rows; before any reply, clicks do nothing.
            if (stockListData != null) {
                PageSwitchUtils.jumpToStockDetail(mContext, stockListData.mStockInfos, position);
            }
        }
    };

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_hq_list;
    }

    @Override
    protected void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mHq17Presenter = new Hq17Presenter(this);
        mGetFiledPresenter = new GetFiledPresenter(mContext, this);
        mGetFiledPresenter.getFiledFromCfgFile();
    }

    @Override
    public void showHqFiledInfo(HVScrollFiledInfo hqFiledInfo) {
        mHvScrollView.setScrollFiledNum(3);
        mHvScrollView.setHeadGroupData(hqFiledInfo.mMoveHead);
        mHvScrollView.setIsSupportSort(true);
        mHvScrollView.setIsShowFixTextView(true);

        // Listeners are attached only once field info is known, so no header click or load-more
        // can run before fix is set.
        mHvScrollView.setOnHeaderClickedListener(mHeadClickListener);
        mHvScrollView.setOnItemClickedListener(mItemClickListener);
        mHvScrollView.setOnRefreshListener(mOnRefreshListener);
        fix = hqFiledInfo.fix;
    }

    /**
     * 刷新数据
     *
     * @param list
     */
    @Override
    public void loadListData(HvListData list) {
        mHvScrollView.loadListData(list);
    }

    @Override
    public void showHq17Info(StockListData stockListData) {
        // Replies with other page ids are ignored here.
        if(stockListData.pageId == 6){
            this.stockListData = stockListData;
            mGetFiledPresenter.processHvStockList(stockListData);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateUiEvent event) {
        L.i(TAG, "网络重连");
        // Skipped while hidden; the request reuses whatever the last header click or onResume left
        // in mRankBean.
        if (!isHidden() && mHq17Presenter != null) {
            mHq17Presenter.request_17(mRankBean, 6);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mHq17Presenter == null) {
            mHq17Presenter = new Hq17Presenter(this);
        }
        mHq17Presenter.register();
        if (mRankBean == null) {
            mRankBean = new RankBean();
        }
        // Only market, type, count and fix are reset; startPos and sortType keep their previous
        // values, so a resumed list keeps its sort.
        mRankBean.market = 100;
        mRankBean.stockType = 1;
        mRankBean.num = 30;
        mRankBean.fix = fix;
        mHq17Presenter.request_17(mRankBean, 6);
    }

    @Override
    public void onPause() {
        super.onPause();
        mHq17Presenter.unregister();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Mirrors onPause/onResume for hide and show, re-requesting with the saved bean when
        // shown.
        if (hidden) {
            if (mHq17Presenter != null) {
                mHq17Presenter.unregister();
            }
        } else {
            mHq17Presenter.register();
            mHq17Presenter.request_17(mRankBean, 6);
        }
    }
}
