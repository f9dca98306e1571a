/*
 * Shows a header panel that refreshes every 15 seconds, and a sortable stock list that scrolls
 * both ways. The header data comes from an HTTP GET whose body is parsed with Gson. The list rows
 * arrive in sticky HSGTEvent bus events, accepted only when their boardId matches this fragment's
 * argument. Paging and sort clicks are not requested here; they are forwarded as HKRankBean to the
 * OnLoadDataListener set by the host. The GetFiledPresenter is created on the first matching event
 * and loads the column config before processing the list. showHqFiledInfo and loadListData then
 * apply the columns and rows to the scroll view. The timer runs while visible and is cancelled
 * when the fragment becomes invisible or stops.
 */
package com.obnonia.wealth.hq.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseLazyFragment;
import com.obnonia.wealth.common.RxJava2.RxTimer;
import com.obnonia.wealth.common.RxJava2.TimerScheduler;
import com.obnonia.wealth.common.http.IRequestCallback;
import com.obnonia.wealth.common.http.RequestFactory;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.widget.HVScrollView;
import com.obnonia.wealth.hq.bean.HKRankBean;
import com.obnonia.wealth.hq.bean.HVScrollFiledInfo;
import com.obnonia.wealth.hq.bean.HvListData;
import com.obnonia.wealth.hq.bean.StockListData;
import com.obnonia.wealth.hq.bean.jsonbean.HsgtDataBean;
import com.obnonia.wealth.hq.event.HSGTEvent;
import com.obnonia.wealth.hq.event.UpdateUiEvent;
import com.obnonia.wealth.hq.presenter.GetFiledPresenter;
import com.obnonia.wealth.hq.utils.HqSortUtils;
import com.obnonia.wealth.hq.utils.PageSwitchUtils;
import com.obnonia.wealth.hq.view.IHqFiledInfoView;
import com.obnonia.wealth.hq.widget.HSGTHeaderView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HSGTFragment extends BaseLazyFragment implements IHqFiledInfoView {

    private static final String TAG = HSGTFragment.class.getSimpleName();
    @BindView(R.id.header_view)
    HSGTHeaderView mHeaderView;
    @BindView(R.id.hvScrollView)
    HVScrollView mHvScrollView;

    private HsgtDataBean mDataBean;
    /**
     * Read from the "urlEnd" argument. It is passed to the header view with every update.
     */
    private String mHsgtType;
    private GetFiledPresenter mGetFiledPresenter;
    private boolean isFristResume = true;
    /**
     * List from the most recent matching event. Item clicks use its mStockInfos to open the stock
     * detail.
     */
    private StockListData mCurStockListData;

    /**
     * Forwards the paging position, row count and header-derived sort. Without a listener, nothing
     * is requested.
     */
    private HVScrollView.OnRefreshListener mOnRefreshListener = new HVScrollView.OnRefreshListener() {
        @Override
        public void onLoadMore(int startPos, int num, int headIndex, int sortState) {
            L.i(TAG, "onLoadMore--->requestNum:" + num);
            HKRankBean rankBean = new HKRankBean();
            rankBean.startPos = startPos;
            rankBean.sortType = HqSortUtils.byFiledIdGetSortType(headIndex, sortState);
            rankBean.num = num;
            if (mListener != null) {
                mListener.onLoad(rankBean);
            }
        }
    };
    /**
     * A header click asks for rows 0..29 with the new sort, again only through the listener.
     */
    private HVScrollView.OnHeaderClickedListener mHeadClickListener = new HVScrollView.OnHeaderClickedListener() {
        @Override
        public void onHeaderGroupClick(int idx, int sortState, TextView tv) {
            HKRankBean rankBean = new HKRankBean();
            rankBean.num = 30;
            rankBean.startPos = 0;
            rankBean.sortType = (byte) HqSortUtils.byFiledIdGetSortType(idx, sortState);
            if (mListener != null) {
                mListener.onLoad(rankBean);
            }
        }

        @Override
        public void onFixHeaderClick(View view) {
            view.setVisibility(View.GONE);
        }
    };
    private HVScrollView.OnItemClickListener mItemClickListener = new HVScrollView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            PageSwitchUtils.jumpToStockDetail(mContext, mCurStockListData.mStockInfos, position);
        }
    };
    /**
     * Set by setOnLoadDataListener. While it is null, paging and sort requests are dropped.
     */
    private OnLoadDataListener mListener = null;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateUiEvent event) {
        L.i(TAG, "网络重连");
        requestHeadData();
    }

    /**
     * boardId is later matched against HSGTEvent.boardId; urlEnd selects how the header view
     * presents its data.
     */
    public static HSGTFragment newInstance(String boardId, String urlEnd) {
        HSGTFragment fragment = new HSGTFragment();
        Bundle bundle = new Bundle();
        bundle.putString("boardId", boardId);
        bundle.putString("urlEnd", urlEnd);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_hsgt;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutResID = inflaterLayoutId();
        if (layoutResID != 0 && rootView == null) {
            rootView = inflater.inflate(layoutResID, container, false);
            ButterKnife.bind(this, rootView);
            mContext = getActivity();
            qlApp = QlMobileApp.getInstance();
            return rootView;
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onFirstUserVisible() {
        L.i(TAG, "onFirstUserVisible");
        // The HSGTEvent subscriber is sticky, so registering here delivers the last posted
        // HSGTEvent at once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);      // 注册
        }
        mHvScrollView.setOnRefreshListener(mOnRefreshListener);
        mHvScrollView.setOnHeaderClickedListener(mHeadClickListener);
        mHvScrollView.setOnItemClickedListener(mItemClickListener);
        mHsgtType = getArguments().getString("urlEnd");
        requestHeadData();
    }

    @Override
    public void onUserVisible() {
        L.i(TAG, "onUserVisible");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);      // 注册
        }
        requestHeadData();
    }

    @Override
    public void onUserInvisible() {
        // Unregistering stops list events while hidden; cancelling stops the header polling.
        super.onUserInvisible();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);    // 解注册
        }
        cancelTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        L.i(TAG, "onResume------");
        if (!isFristResume) {
            isFristResume = false;
            requestHeadData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        cancelTimer();
    }

    /**
     * Cancels any running schedule before starting one with delay 0 and period 15000 ms, so
     * repeated calls restart the polling rather than add to it.
     */
    private void requestHeadData() {
        cancelTimer();
        RxTimer.interval(0, 15000, new TimerScheduler() {
            @Override
            public void onSchedule() {
                L.i(TAG, "onSchedule ----------");
                sendRequest();
            }
        });
    }

    /**
     * On success, the body loses its first and last characters and the rest is parsed as one
     * HsgtDataBean. A body under two characters, bad JSON or a header update error is caught and
     * logged, and the header keeps its previous data.
     */
    private void sendRequest() {
        RequestFactory.getRequestManager().get("http://act.quotes.example/chinaConnect/s_api.ashx?api=getturnovernew", new IRequestCallback() {
            @Override
            public void onSuccess(String result) {
                L.i(TAG, "reg device TOKEN success : " + result);
                try {
                    result = result.substring(1, result.length() - 1);
                    Gson gson = new Gson();
                    mDataBean = gson.fromJson(result, HsgtDataBean.class);
                    mHeaderView.updataInfo(mDataBean, mHsgtType);
                } catch (Exception e) {
                    L.e(TAG, "requestHeadData--->" + e.toString());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                L.e("reg device TOKEN fail : " + t.toString());
            }
        });
    }


    private void cancelTimer() {
        RxTimer.cancel();
    }

    /**
     * The column setup matches HSFragment: 3 scroll fields, sortable headers and a fixed text
     * column.
     */
    @Override
    public void showHqFiledInfo(HVScrollFiledInfo hqFiledInfo) {
        mHvScrollView.setScrollFiledNum(3);
        mHvScrollView.setHeadGroupData(hqFiledInfo.mMoveHead);
        mHvScrollView.setIsSupportSort(true);
        mHvScrollView.setIsShowFixTextView(true);
    }

    @Override
    public void loadListData(HvListData hvListData) {
        mHvScrollView.loadListData(hvListData);
    }


    /**
     * The first matching event creates the presenter and loads the field config before its list is
     * processed. isResetData clears the scroll view before the new rows are applied.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onEvent(final HSGTEvent event) {
        if (TextUtils.equals(event.boardId, getArguments().getString("boardId"))) {
            L.i(TAG, "HSGTEvent--->boardId:" + event.boardId);
            mCurStockListData = event.listData;
            if (mGetFiledPresenter == null) {
                mGetFiledPresenter = new GetFiledPresenter(mContext, this);
                mGetFiledPresenter.getFiledFromCfgFile("沪深港通请求字段");
            }
            if (event.isResetData) {
                mHvScrollView.resetHVScrollView();
            }
            mGetFiledPresenter.processHvStockList(event.listData);
        }
    }

    public void setOnLoadDataListener(OnLoadDataListener listener) {
        this.mListener = listener;
    }

    /**
     * Implemented by the host, which performs the actual list request for the given position,
     * count and sort.
     */
    public interface OnLoadDataListener {
        void onLoad(HKRankBean bean);
    }
}
