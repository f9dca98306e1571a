/*
 * Shows a sortable, scrollable stock list for the market and stock type in the StockCfgInfo passed
 * by the launching intent. The column layout loads first through GetFiledPresenter, and its
 * showHqFiledInfo callback builds mRankBean and sends the first request through Hq17Presenter.
 * Header clicks, load-more, resumes and reconnect events then rewrite or reuse mRankBean and
 * request again with page id 7. showHq17Info keeps only responses for that id, stores them for
 * item clicks and hands them back to GetFiledPresenter. Prepared rows reach the scroll view
 * through loadListData.
 */
package com.obnonia.wealth.hq.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseActivity;
import com.obnonia.wealth.common.utils.GuideTipUtil;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.widget.GuideTipView;
import com.obnonia.wealth.common.widget.HVScrollView;
import com.obnonia.wealth.hq.bean.HVScrollFiledInfo;
import com.obnonia.wealth.hq.bean.HvListData;
import com.obnonia.wealth.hq.bean.RankBean;
import com.obnonia.wealth.hq.bean.StockCfgInfo;
import com.obnonia.wealth.hq.bean.StockListData;
import com.obnonia.wealth.hq.event.UpdateUiEvent;
import com.obnonia.wealth.hq.presenter.GetFiledPresenter;
import com.obnonia.wealth.hq.presenter.Hq17Presenter;
import com.obnonia.wealth.hq.utils.HqSortUtils;
import com.obnonia.wealth.hq.utils.PageSwitchUtils;
import com.obnonia.wealth.hq.view.IHq17View;
import com.obnonia.wealth.hq.view.IHqFiledInfoView;
import com.fendarel.RouterForJiaYin;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p/>
 * <p>
 * 股票列表页面，A股，港股，B股等
 */
public class QLStockListActivity extends BaseActivity implements IHq17View,
        IHqFiledInfoView {

    @BindView(R.id.ib_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.hv_scrollview)
    HVScrollView mHvScrollView;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;

    private GuideTipView tipView;
    private Hq17Presenter mHq17Presenter = null;
    private GetFiledPresenter mGetFiledPresenter;
    private StockCfgInfo mStockCfgInfo;
    private RankBean mRankBean;
    /**
     * Fixed-field ids from the loaded layout. Load-more reuses this copy, while header clicks ask
     * GetFiledPresenter again.
     */
    private byte[] fix;//固定字段
    /**
     * Stays true until the first onPause. The first onResume sends nothing, because
     * showHqFiledInfo sends the first request once the layout loads.
     */
    private boolean isFristResume = true;//第一次进入
    private static final String TAG = QLStockListActivity.class.getSimpleName();
    /**
     * Last accepted page-7 response, read by the item click handler.
     */
    private StockListData stockListData;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateUiEvent updateUiEvent) {
        L.i(TAG, "网络重连");
        // Repeats the last request with the current mRankBean.
        if (mHq17Presenter != null)
            mHq17Presenter.request_17(mRankBean, 7);
    }

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_stock_list;
    }

    @Override
    protected void initData() {
        mStockCfgInfo = (StockCfgInfo) getIntent().getSerializableExtra("stockcfginfo");
        if (null != mStockCfgInfo) {
            mTvTitle.setText(mStockCfgInfo.label);
        }
        mIvBack.setVisibility(View.VISIBLE);
        mIvSearch.setVisibility(View.VISIBLE);
        mHvScrollView.setOnHeaderClickedListener(mHeadClickListener);//列头点击
        mHvScrollView.setOnItemClickedListener(mItemClickListener);//列表点击
        mHvScrollView.setOnRefreshListener(mOnRefreshListener);
        mHq17Presenter = new Hq17Presenter(this);
        mHq17Presenter.register();
        // The configured sortFiled is passed in, and getFiledFromCfgFile leads to the
        // showHqFiledInfo callback.
        mGetFiledPresenter = new GetFiledPresenter(this, this, mStockCfgInfo.sortFiled);
        mGetFiledPresenter.getFiledFromCfgFile(mStockCfgInfo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //记录统计事件
        if (mStockCfgInfo != null && TextUtils.equals(mStockCfgInfo.label, "概念板块")) {
            RouterForJiaYin.getInstance().recordEventToNwd("event_entryGnbk");
        }
        mHq17Presenter.register();
        // Later resumes re-send the last request, so the list reloads after returning from another
        // screen.
        if (!isFristResume) {
            if (mRankBean != null) {
                mHq17Presenter.request_17(mRankBean, 7);
            }
        }
        initTipsView();
    }

    /**
     * 设置首次进入列表介绍引导页
     */
    private void initTipsView() {
        String version = GuideTipUtil.getTipIDVersion("tip_hq_list");
        // The tip shows when isShowedGuideView returns true for the current tip version. Touches
        // outside do not close it, and confirming hides it and stores that version.
        if (GuideTipUtil.isShowedGuideView(mContext, "tip_hq_list", version)) {
            tipView = new GuideTipView.Builder(this)
                    .setGuildViewLayout(R.layout.ql_view_tip_list)
                    .setConfirmViewId(R.id.iv_confirm)
                    .setCloseOnTouchOutside(false)
                    .setTipTag("tip_hq_list")
                    .setOnclickListener(new GuideTipView.OnClickCallback() {
                        @Override
                        public void onClickedConfirmView() {
                            tipView.hide();
                            GuideTipUtil.setGuidePageVersion(mContext, "tip_hq_list", version);
                        }
                    }).builder();
            tipView.show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //记录统计事件
        if (mStockCfgInfo != null && TextUtils.equals(mStockCfgInfo.label, "概念板块")) {
            RouterForJiaYin.getInstance().recordEventToNwd("event_exitGnbk");
        }
        if (mHq17Presenter != null) {
            mHq17Presenter.unregister();
        }
        isFristResume = false;
    }

    //返回
    @OnClick(R.id.ib_back)
    public void clickBack() {
        finish();
    }

    //搜索
    @OnClick(R.id.iv_search)
    public void searchCode() {
        startActivity(new Intent(mContext, QLSearchCodeActivity.class));
    }

    /**
     * 头部点击事件
     */
    private HVScrollView.OnHeaderClickedListener mHeadClickListener = new HVScrollView.OnHeaderClickedListener() {

        @Override
        public void onHeaderGroupClick(int headerID, int sortState,
                                       TextView textView) {
            // A header click restarts the list at 30 rows from position 0, sorted by the clicked
            // column and its state. Any offset reached by load-more is dropped.
            if (mRankBean == null) {
                mRankBean = new RankBean();
            }
            mRankBean.market = (byte) mStockCfgInfo.market;
            mRankBean.stockType = (byte) mStockCfgInfo.stockType;
            mRankBean.num = (short) 30;
            mRankBean.startPos = (short) 0;
            mRankBean.sortType = (byte) HqSortUtils.byFiledIdGetSortType(headerID, sortState);
            mRankBean.fix = mGetFiledPresenter.getFixFileds();
            mHq17Presenter.request_17(mRankBean, 7);
        }

        @Override
        public void onFixHeaderClick(View fixView) {
            fixView.setVisibility(View.GONE);
        }
    };
    /**
     * 列表点击监听
     */
    private HVScrollView.OnItemClickListener mItemClickListener = new HVScrollView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Passes the whole loaded list and the tapped position to jumpToStockDetail.
            if (stockListData != null && position <= stockListData.mStockInfos.size()) {
                PageSwitchUtils.jumpToStockDetail(QLStockListActivity.this,
                        stockListData.mStockInfos, position);
                QlMobileApp myApp = QlMobileApp.getInstance();
                if (null != mStockCfgInfo && mStockCfgInfo.sortFiled == 111) {
                    //按主力字段排序时，默认显示主力指标
                    myApp.spUtils.putInt("indic_type", 4);
                    myApp.spUtils.putString("indic_lable", "主力");
                }
            }
        }
    };

    /**
     * 上下拉刷新监听
     */
    private HVScrollView.OnRefreshListener mOnRefreshListener = new HVScrollView.OnRefreshListener() {
        @Override
        public void onLoadMore(int start, int requestNum, int headerID, int sortState) {
            // The scroll view supplies start and requestNum, for example 30 and 30 for the second
            // page. Market, type and sort are set again, so the page follows the current order.
            if (mRankBean == null)
                mRankBean = new RankBean();
            mRankBean.market = (byte) mStockCfgInfo.market;
            mRankBean.stockType = (byte) mStockCfgInfo.stockType;
            mRankBean.startPos = (short) start;
            mRankBean.sortType = (byte) HqSortUtils.byFiledIdGetSortType(headerID, sortState);
            mRankBean.num = (short) requestNum;
            mRankBean.fix = fix;
            mHq17Presenter.request_17(mRankBean, 7);
        }
    };

    @Override
    public void showHqFiledInfo(HVScrollFiledInfo hvScrollFiledInfo) {
        // Configures the scroll view from the loaded layout, then builds a new mRankBean of 30
        // rows. It uses the configured default sort, and startPos keeps the new RankBean's
        // default.
        mHvScrollView.setScrollFiledNum(3);
        mHvScrollView.setHeadGroupData(hvScrollFiledInfo.mMoveHead);
        mHvScrollView.setIsSupportSort(true);
        mHvScrollView.setIsShowFixTextView(true);
        fix = hvScrollFiledInfo.fix;
        mRankBean = new RankBean();
        mRankBean.market = (byte) mStockCfgInfo.market;
        mRankBean.stockType = (byte) mStockCfgInfo.stockType;
        mRankBean.num = (short) 30;
        mRankBean.fix = fix;
        mRankBean.sortType = (byte) HqSortUtils.byFiledIdGetSortType(mStockCfgInfo.sortFiled, mStockCfgInfo.sortState);
        mHvScrollView.setDefaultSort(mStockCfgInfo.sortFiled, mStockCfgInfo.sortState);
        mHq17Presenter.request_17(mRankBean, 7);
    }

    @Override
    public void loadListData(HvListData resultOfProto) {
        mHvScrollView.loadListData(resultOfProto);
    }

    @Override
    public void showHq17Info(StockListData info) {
        // Only page id 7, the id every request here sends, is accepted. Responses for other page
        // ids are ignored.
        if (info.pageId == 7) {
            stockListData = info;
            mGetFiledPresenter.processHvStockList(info);
        }
    }
}
