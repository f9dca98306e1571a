/*
 * Shows the user's self-selected stocks as a sortable scrolling table, and requests an intraday
 * trend for one chosen row. Column heads come from GetFiledPresenter. List pages arrive as
 * Notify117DataEvent on the default event bus and are passed back to that presenter for display.
 * Header sorts and scroll-to-load-more do not fetch anything directly; they post
 * ServerUpdateSelfEvent. A ShowSelfTrendEvent picks the row, request_trend asks Hq33Presenter for
 * its trend, and showHq33Info rebroadcasts the answer as UpdateSelfTrendEvent. Hq33Presenter is
 * registered whenever the fragment becomes visible and unregistered when it is hidden or paused.
 */
package com.obnonia.wealth.hq.fragment;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.NetUtils;
import com.obnonia.wealth.common.utils.PageUtils;
import com.obnonia.wealth.hq.bean.HVScrollFiledInfo;
import com.obnonia.wealth.hq.bean.HvListData;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.StockListData;
import com.obnonia.wealth.hq.bean.TrendBean;
import com.obnonia.wealth.hq.bean.TrendData;
import com.obnonia.wealth.hq.bean.TrendInfo;
import com.obnonia.wealth.hq.event.Notify117DataEvent;
import com.obnonia.wealth.hq.event.ServerUpdateSelfEvent;
import com.obnonia.wealth.hq.event.ShowSelfTrendEvent;
import com.obnonia.wealth.hq.event.UpdateSelfTrendEvent;
import com.obnonia.wealth.hq.presenter.GetFiledPresenter;
import com.obnonia.wealth.hq.presenter.Hq33Presenter;
import com.obnonia.wealth.hq.utils.HqDataUtils;
import com.obnonia.wealth.hq.utils.HqSortUtils;
import com.obnonia.wealth.hq.utils.PageSwitchUtils;
import com.obnonia.wealth.hq.utils.SelfLongPressDialog;
import com.obnonia.wealth.hq.utils.StockType;
import com.obnonia.wealth.hq.view.IHq33View;
import com.obnonia.wealth.hq.view.IHqFiledInfoView;
import com.obnonia.wealth.hq.widget.SyncHVListView;
import com.fendarel.RouterForJiaYin;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自选页 - 列表
 */
public class SelfCodeListFragment extends BaseFragment implements IHqFiledInfoView, IHq33View {
    private static final String TAG = SelfCodeListFragment.class.getSimpleName();

    @BindView(R.id.hvScrollView)
    SyncHVListView mSyncHVListView;

    private GetFiledPresenter mGetFiledPresenter;
    /**
     * Latest page of stocks from the data event, null until the first one arrives; both click
     * handlers and request_trend read it.
     */
    private StockListData mStockList;
    /**
     * Group of the last non-push page, handed to the long-press dialog.
     */
    private int mGroup = 1;

    private boolean isFirstAddView = true;//底部添加按钮只添加一次
    private TextView tvAddSelf;

    /**
     * A header tap turns into a fresh request from position 0 with the chosen sort type; the table
     * is not sorted locally.
     */
    private SyncHVListView.OnHeaderClickedListener mHeadClickListener = new SyncHVListView.OnHeaderClickedListener() {

        @Override
        public void onHeaderGroupClick(int headID, int sortState, TextView tv) {
            L.i(TAG, "onHeaderGroupClick");
            // sortState 0 sends sort type 0, 1 maps the head to its ascending type, and any other
            // non-zero value maps it to the descending type.
            int transDir = 0;
            if (sortState != 0){
                boolean isAscendingSort = sortState == 1;
                int firstSortType = HqSortUtils.byFiledIdGetSortType(headID, isAscendingSort);
                transDir = (byte) firstSortType;
            }

            ServerUpdateSelfEvent request117Event = new ServerUpdateSelfEvent();
            request117Event.setStartPos(0);
            request117Event.setSortType(transDir);
            // The fragment does not fetch data itself; it only posts the request on the default
            // bus.
            EventBus.getDefault().post(request117Event);
        }

        @Override
        public void onFixHeaderClick(View v) {
            // Tapping the fixed header only hides that view.
            v.setVisibility(View.GONE);
        }
    };

    private SyncHVListView.OnItemClickListener mItemClickListener = new SyncHVListView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            L.i(TAG, "onItemClick--->position" + pos);
            // Taps made before the first page arrives do nothing.
            if (null != mStockList)
            {
                RouterForJiaYin.getInstance().recordEventToNwd("event_selfEntryDetail");
                // Passes the current page's stock list together with the tapped position.
                PageSwitchUtils.jumpToStockDetail(mContext, mStockList.mStockInfos,pos);
            }
        }
    };

    private SyncHVListView.OnItemLongClickListener mItemLongClickListener = new SyncHVListView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
            L.i(TAG, "onItemLongClick--->position" + pos);
            // With no network only a toast appears, and no dialog opens.
            if (!NetUtils.isNetWorkConnected(mContext))
            {
                showShortText(getString(R.string.txt_no_network));
            }
            else
            {
                //弹出自选长按窗体
                SelfLongPressDialog.getInstance().init(mStockList, pos, mGroup).showBubblePoupWindow(mContext, view);
            }
            // Returning true in both branches consumes the long press, so no item click follows
            // it.
            return true;
        }
    };

    @Override
    public void onDetach() {
        super.onDetach();

        // Pairs with the guarded register in initData, so the fragment stays subscribed for its
        // whole attached lifetime, including while hidden or paused.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public static SelfCodeListFragment newInstance() {
        SelfCodeListFragment fragment = new SelfCodeListFragment();
        return fragment;
    }

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_selfcode_list;
    }

    @Override
    protected void initData() {
        // The isRegistered check avoids a second register call, which EventBus rejects with an
        // exception, if initData runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mGetFiledPresenter = new GetFiledPresenter(getActivity(), this);
        // Starts loading the column set from the config file; showHqFiledInfo is this view's
        // callback for that result.
        mGetFiledPresenter.getFiledFromCfgFile();

        mSyncHVListView.setOnHeaderClickedListener(mHeadClickListener);
        mSyncHVListView.setOnItemClickedListener(mItemClickListener);
        mSyncHVListView.setOnItemLongClickListener(mItemLongClickListener);

        mSyncHVListView.setOnRefreshListener(new SyncHVListView.OnRefreshListener() {
            @Override
            public void onLoadMore(int startPos, int reqNum, int headId, int sortState) {
                // Read by the next non-push list event so that the trend state of rows already
                // shown survives while the page grows.
                isLoadMore = true;

                // Same sort mapping as a header tap, but the request starts at the position the
                // list asks for.
                int transDir = 0;
                ServerUpdateSelfEvent request117Event = new ServerUpdateSelfEvent();
                request117Event.setStartPos(startPos);
                if (sortState != 0) {
                    boolean isAscendingSort = sortState == 1;
                    int firstSortType = HqSortUtils.byFiledIdGetSortType(headId, isAscendingSort);
                    transDir = (byte) firstSortType;
                }
                request117Event.setSortType(transDir);
                EventBus.getDefault().post(request117Event);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs for a hidden fragment, so the check avoids registering for trend data
        // nobody sees.
        if (!isHidden()) {
            updateVisibleData();
        }
    }

    @Override
    public void showHqFiledInfo(HVScrollFiledInfo info) {
        mSyncHVListView.setScrollFiledNum(3);
        mSyncHVListView.setHeadGroupData(info.mMoveHead);
        // 可排序
        mSyncHVListView.setIsSupportSort(true);
        // 显示涨幅背景色
        mSyncHVListView.setIsShowZFbgColor(true);
    }

    @Override
    public void loadListData(HvListData listData) {
        if (listData != null) {
            mSyncHVListView.loadListData(listData);

            // The footer is added once, when the first non-empty page arrives; an empty list gets
            // no footer until data appears.
            if (listData.listData.size() !=0 && isFirstAddView)
            {
                isFirstAddView = false;

                // The footer's colours come from the current skin and are reapplied in
                // updateVisibleData each time the fragment becomes visible.
                tvAddSelf = new TextView(mContext);
                tvAddSelf.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
                int padding = (int)getResources().getDimension(R.dimen.SPACE_15);
                tvAddSelf.setPadding(0, padding, 0, padding);
                tvAddSelf.setGravity(Gravity.CENTER);
                tvAddSelf.setTextColor(SkinManager.getInstance().getColor(R.color.qlColorTextmain));
                tvAddSelf.setBackgroundColor(SkinManager.getInstance().getColor(R.color.qlColorSecondBg));
                // The size is given in pixels because getDimension already returns a pixel value.
                tvAddSelf.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.M_Font));
                tvAddSelf.setText("+ 添加自选");

                tvAddSelf.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v)
                    {
                        if (!NetUtils.isNetWorkConnected(mContext))
                        {
                            showShortText(getString(R.string.txt_no_network));
                        }
                        else {
                            PageUtils.enterSearchCodePage(mContext);
                        }
                    }
                });
                mSyncHVListView.addFootView(tvAddSelf);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide mirror onResume and onPause: becoming visible registers for trend data and
        // refreshes the skin, and hiding unregisters.
        if (!hidden) {
            updateVisibleData();
        } else {
            unregisterRecv();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterRecv();
    }

    private void unregisterRecv() {
        // The presenter is null until the fragment first becomes visible, so an earlier pause does
        // nothing.
        if (null != mHq33Presenter) {
            mHq33Presenter.unregister();
        }
    }

    private void updateVisibleData() {
        // The presenter is created once and reused; each later visit only registers it again.
        if (null == mHq33Presenter){
            mHq33Presenter = new Hq33Presenter(this);
        }
        mHq33Presenter.register();

        if (mSyncHVListView != null) {
            // Skin colours are reapplied on every return to view.
            mSyncHVListView.resetSkin();
        }

        if (tvAddSelf != null)
        {
            tvAddSelf.setTextColor(SkinManager.getInstance().getColor(R.color.qlColorTextmain));
            tvAddSelf.setBackgroundColor(SkinManager.getInstance().getColor(R.color.qlColorSecondBg));
        }
    }

    /**
     * Set by load-more and cleared by the next non-push list event.
     */
    private boolean isLoadMore = false;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Notify117DataEvent event) {
        if (null != event && null != event.result) {
            // Only results whose mainNo is 5 and secondNo is 1 are taken; other results of this
            // event type are ignored.
            if (5 == event.result.mainNo && 1 == event.result.secondNo) {
                mStockList = event.result;
                // Pushed updates keep the current group and load state; only a full response can
                // change them.
                if (!mStockList.isPush) {
                    mGroup = event.group;
                    if (event.isPCUpdate) {
                        mSyncHVListView.setLocationLoad(true);
                    }
                }
                // The page goes on for display whether it was pushed or requested.
                mGetFiledPresenter.processHvStockList(mStockList);
                if (!mStockList.isPush) {
                    if (!isLoadMore) {// 上拉加载更多时不刷新
                        mSyncHVListView.resetTrendState();
                    }
                    // Cleared after each full response, so the next full response resets trend
                    // state unless another load-more sets the flag first.
                    isLoadMore = false;
                }
                // Every accepted page, pushed or not, asks again for the trend of the row at
                // mShowIndex, so that trend tracks fresh data.
                request_trend();
            }
        }
    }

    private Hq33Presenter mHq33Presenter = null;
    /**
     * Stock whose trend was last requested; showHq33Info drops answers until it is set.
     */
    private StockInfo showStock = null;
    private int mShowIndex = -1;//这里列表当前展示的的角标

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowSelfTrendEvent event) {
        if (null != event) {
            // The position counts across the whole list, not within the current page;
            // request_trend converts it to a page index.
            mShowIndex = event.position;
            L.i(TAG, "mShowIndex:"+mShowIndex+" startPos:"+mStockList.startPos);
            request_trend();
        }
    }

    private void request_trend() {
        // mStockInfos holds one page starting at startPos, so the page index is the difference.
        // E.g. row 25 with startPos 20 reads element 5. Rows before or after the page are skipped.
        if (mShowIndex >= mStockList.startPos
                && mShowIndex - mStockList.startPos < mStockList.mStockInfos.size()) {
            showStock = mStockList.mStockInfos.get(mShowIndex - mStockList.startPos);
            TrendBean trendBean = new TrendBean();
            trendBean.code = showStock.zqdm;
            trendBean.market = showStock.market;
            // The request uses page id 93, and showHq33Info accepts only data whose pageId is 93,
            // which ties each answer to this request.
            trendBean.startTime = (short) 0;
            mHq33Presenter.request_hq_33(trendBean, 93);
        }
    }

    @Override
    public void showHq33Info(TrendData listData) {
        // Drops results with another pageId and those that arrive before any stock was chosen.
        if (listData != null && listData.pageId == 93 && showStock != null) {
            L.i(TAG, "自选列表走势[145,33]--->showHq33Info");
            // For stock type 8 the trend points are filtered through HqDataUtils and replaced in
            // place, so subscribers receive only the filtered points.
            if (StockType.getStockTypeByStock(showStock) == 8) {
                List<TrendInfo> filterTrendInfos = HqDataUtils.filterUsTradendData(listData, showStock);
                listData.mTrendInfos.clear();
                listData.mTrendInfos.addAll(filterTrendInfos);
            }
            // The trend is sent together with its stock, because showStock can change before
            // subscribers handle the event.
            EventBus.getDefault().post(new UpdateSelfTrendEvent(listData, showStock));
        }
    }
}
