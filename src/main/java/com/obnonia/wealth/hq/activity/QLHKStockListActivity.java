/*
 * Shows a ranked stock list for one market in a two-way scrolling grid, configured by the
 * StockCfgInfo passed in the launching intent. GetFiledPresenter first loads the column layout;
 * its callback showHqFiledInfo then builds the shared HKRankBean and starts Hq24Presenter, which
 * reads request parameters through getHKRankBean. Responses reach showHq24Info and go back to
 * GetFiledPresenter for conversion, and loadListData hands converted rows to the grid. Header
 * taps, load-more and reconnect events all change the same bean and request again. The presenter
 * is unregistered on every pause and re-registered and refreshed on later resumes.
 */
package com.obnonia.wealth.hq.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseActivity;
import com.obnonia.wealth.common.utils.GuideTipUtil;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.widget.GuideTipView;
import com.obnonia.wealth.common.widget.HVScrollView;
import com.obnonia.wealth.hq.bean.HKRankBean;
import com.obnonia.wealth.hq.bean.HVScrollFiledInfo;
import com.obnonia.wealth.hq.bean.HvListData;
import com.obnonia.wealth.hq.bean.StockCfgInfo;
import com.obnonia.wealth.hq.bean.StockListData;
import com.obnonia.wealth.hq.event.UpdateUiEvent;
import com.obnonia.wealth.hq.presenter.GetFiledPresenter;
import com.obnonia.wealth.hq.presenter.Hq24Presenter;
import com.obnonia.wealth.hq.utils.HqSortUtils;
import com.obnonia.wealth.hq.utils.PageSwitchUtils;
import com.obnonia.wealth.hq.view.IHq24View;
import com.obnonia.wealth.hq.view.IHqFiledInfoView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QLHKStockListActivity extends BaseActivity implements IHq24View , IHqFiledInfoView {

    private static final String TAG = QLHKStockListActivity.class.getSimpleName();
    /**
     * Stays null until initData, so the reconnect handler checks it before requesting.
     */
    private Hq24Presenter mHq24Presenter = null;
    private GetFiledPresenter mGetFiledPresenter;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.view_hvscroll)
    HVScrollView mHvScrollView;

    private StockCfgInfo mStockCfgInfo;
    /**
     * Field ids from the loaded column layout, sent with each request through getHKRankBean.
     */
    private byte[] fix;
    /**
     * The one request object changed by every listener; it is created in showHqFiledInfo.
     */
    private HKRankBean bean;
    /**
     * 指导信息浮层View
     */
    private GuideTipView tipView;
    /**
     * Stays true until the first pause, so the first resume does not register or request before
     * the column layout exists.
     */
    private boolean isFirst = true;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateUiEvent event) {
        L.i(TAG, "网络重连");
        if (null != mHq24Presenter) {
            mHq24Presenter.request_24();
        }
    }


    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_stock_list;
    }

    @Override
    protected void initData() {
        // Requires the "stockcfginfo" extra; its label, market and default sort drive the whole
        // screen.
        mStockCfgInfo = (StockCfgInfo) getIntent().getSerializableExtra("stockcfginfo");

        mTvTitle.setText(mStockCfgInfo.label);
        mIvBack.setVisibility(View.VISIBLE);
        mIvSearch.setVisibility(View.VISIBLE);

        mHvScrollView.setOnHeaderClickedListener(mHeadClickListener);
        mHvScrollView.setOnItemClickedListener(mItemClickListener);
        mHvScrollView.setOnRefreshListener(mOnRefreshListener);

        mHq24Presenter = new Hq24Presenter(this);
        mGetFiledPresenter = new GetFiledPresenter(this, this);

        // Starts the chain: the presenter answers through showHqFiledInfo, which makes the first
        // list request.
        mGetFiledPresenter.getFiledFromCfgFile(mStockCfgInfo);
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        finish();
    }

    @OnClick(R.id.iv_search)
    public void onSearch(View view) {
        Intent intent = new Intent(this, QLSearchCodeActivity.class);
        startActivity(intent);
    }

    @Override
    public void showHqFiledInfo(HVScrollFiledInfo filedInfo) {
        mHvScrollView.setScrollFiledNum(3);
        // Gives the grid the header group from the loaded layout, with sorting and the fixed
        // column turned on.
        mHvScrollView.setHeadGroupData(filedInfo.mMoveHead);
        mHvScrollView.setIsSupportSort(true);
        mHvScrollView.setIsShowFixTextView(true);
        mHvScrollView.setDefaultSort(mStockCfgInfo.sortFiled, mStockCfgInfo.sortState);
        fix = filedInfo.fix;

        bean = new HKRankBean();
        // Starts with the first 30 rows, using the sort the config names by default.
        bean.num = 30;
        bean.sortType = HqSortUtils.byFiledIdGetSortType(mStockCfgInfo.sortFiled, mStockCfgInfo.sortState);
        // Registration happens here and not in initData because the request needs the fix fields
        // set just above.
        mHq24Presenter.register();
        mHq24Presenter.request_24();
    }

    @Override
    public void loadListData(HvListData list) {
        mHvScrollView.loadListData(list);
    }

    @Override
    public HKRankBean getHKRankBean() {
        if (bean == null) {
            bean = new HKRankBean();
        }
        // The market number becomes the board id as text; for example, market 5 gives "5". This is
        // refreshed on every call, so it stays right even when the bean was just created here.
        bean.boardId = "" + mStockCfgInfo.market;
        bean.fix = fix;
        return bean;

    }


    @Override
    public void showHq24Info(StockListData listData) {
        // Only pageId 19 is processed; responses with any other page id are dropped.
        if (listData.pageId == 19) {
            // Kept so that item clicks can open the detail page with the same list.
            this.stockListData = listData;
            mGetFiledPresenter.processHvStockList(listData);
        }
    }

    private StockListData stockListData;

    private HVScrollView.OnRefreshListener mOnRefreshListener = new HVScrollView.OnRefreshListener() {

        @Override
        public void onLoadMore(int start, int requestNum, int headerID, int sortState) {
            L.i(TAG, "onLoadMore--->requestNum:" + requestNum);
            // The grid supplies the start offset, row count and current sort, so paging keeps the
            // column the user chose.
            bean.startPos = start;
            bean.sortType = HqSortUtils.byFiledIdGetSortType(headerID, sortState);
            bean.num = requestNum;
            mHq24Presenter.request_24();
        }
    };

    private HVScrollView.OnHeaderClickedListener mHeadClickListener = new HVScrollView.OnHeaderClickedListener() {
        @Override
        public void onHeaderGroupClick(int headerID, int sortState, TextView textView) {
            // A new sort goes back to the first 30 rows and takes the current fix fields from the
            // presenter.
            bean.num = 30;
            bean.startPos = 0;
            bean.sortType = (byte) HqSortUtils.byFiledIdGetSortType(headerID, sortState);
            bean.fix = mGetFiledPresenter.getFixFileds();
            mHq24Presenter.request_24();
        }

        @Override
        public void onFixHeaderClick(View v) {

            // Tapping the fixed header only hides the tapped view and makes no request.
            v.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirst) {
            mHq24Presenter.register();
            mHq24Presenter.request_24();
        }
        initTipView();

    }

    private void initTipView() {
        // Runs on every resume. The tip is built when isShowedGuideView returns true for the
        // current version, and confirming it hides the tip and stores that version.
        String version = GuideTipUtil.getTipIDVersion("tip_hq_list");
        if (GuideTipUtil.isShowedGuideView(mContext, "tip_hq_list", version)) {
            tipView = new GuideTipView.Builder(this).setGuildViewLayout(R.layout.ql_view_tip_list).setConfirmViewId(R.id.iv_confirm)
                    .setCloseOnTouchOutside(false).setTipTag("tip_hq_list")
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

    private HVScrollView.OnItemClickListener mItemClickListener = new HVScrollView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Ignores clicks made before any list has arrived.
            if (stockListData != null && position <= stockListData.mStockInfos.size()) {
                PageSwitchUtils.jumpToStockDetail(QLHKStockListActivity.this, stockListData.mStockInfos, position);
            }

        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        mHq24Presenter.unregister();
        // After this, each resume re-registers and reloads the list.
        isFirst = false;
    }
}
