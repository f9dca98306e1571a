/*
 * Drives the self-selected stock list screen. When visible it registers three presenters and syncs
 * the list through SelfCodeManager: logged-in users download it and guests upload their local
 * copy. Pages are requested through Hq17Presenter with one shared mRankBean that keeps start
 * position, count, sort type and fixed fields between requests; replies go through showHq17Info
 * into GetFiledPresenter, while loadListData and showHqFiledInfo feed the HVScrollView. A
 * ShowSelfTrendEvent starts a quote request tagged 92, whose reply starts a trend request tagged
 * 93, whose reply is posted as UpdateSelfTrendEvent. Offline, or on FailLoadLocalSelfEvent, up to
 * 30 locally stored entries are shown instead.
 */
package com.obnonia.wealth.hq.fragment;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.NetUtils;
import com.obnonia.wealth.common.utils.PageUtils;
import com.obnonia.wealth.common.widget.HVScrollView;
import com.obnonia.wealth.common.widget.bubbleview.BubbleLinearLayout;
import com.obnonia.wealth.common.widget.bubbleview.BubblePopupWindow;
import com.obnonia.wealth.common.widget.bubbleview.BubbleStyle;
import com.obnonia.wealth.hq.activity.QLEditSelfActivity;
import com.obnonia.wealth.hq.activity.QLSearchCodeActivity;
import com.obnonia.wealth.hq.bean.HVScrollFiledInfo;
import com.obnonia.wealth.hq.bean.HvListData;
import com.obnonia.wealth.hq.bean.RankBean;
import com.obnonia.wealth.hq.bean.SelfStockInfo;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.StockListData;
import com.obnonia.wealth.hq.bean.TrendBean;
import com.obnonia.wealth.hq.bean.TrendData;
import com.obnonia.wealth.hq.bean.TrendInfo;
import com.obnonia.wealth.hq.event.FailLoadLocalSelfEvent;
import com.obnonia.wealth.hq.event.ResetSelfStartPosEvent;
import com.obnonia.wealth.hq.event.ServerUpdateSelfEvent;
import com.obnonia.wealth.hq.event.ShowSelfTrendEvent;
import com.obnonia.wealth.hq.event.UpdateSelfTrendEvent;
import com.obnonia.wealth.hq.event.UpdateUiEvent;
import com.obnonia.wealth.hq.presenter.GetFiledPresenter;
import com.obnonia.wealth.hq.presenter.Hq10Presenter;
import com.obnonia.wealth.hq.presenter.Hq17Presenter;
import com.obnonia.wealth.hq.presenter.Hq33Presenter;
import com.obnonia.wealth.hq.utils.HqDataUtils;
import com.obnonia.wealth.hq.utils.HqSortUtils;
import com.obnonia.wealth.hq.utils.PageSwitchUtils;
import com.obnonia.wealth.hq.utils.SelfCodeManager;
import com.obnonia.wealth.hq.utils.StockType;
import com.obnonia.wealth.hq.view.IHq10View;
import com.obnonia.wealth.hq.view.IHq17View;
import com.obnonia.wealth.hq.view.IHq33View;
import com.obnonia.wealth.hq.view.IHqFiledInfoView;
import com.obnonia.wealth.hq.widget.IndexHeadView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自选股
 */
public class SelfCodeFragment extends BaseFragment implements
        IHq17View, IHqFiledInfoView, IHq10View, IHq33View {

    private static final String TAG = SelfCodeFragment.class.getSimpleName();

    @BindView(R.id.mTvTitle)
    TextView mTvTitle;

    @BindView(R.id.mHvScrollView)
    HVScrollView mHvScrollView;

    @BindView(R.id.mTvLabel)
    TextView mTvLabel;

    @BindView(R.id.mIvSearch)
    ImageView mIvSearch;

    @BindView(R.id.mIndexHeadView)
    IndexHeadView mIndexHeadView;

    /**
     * Placeholder shown instead of the list when the list is empty; selfListVisible keeps exactly
     * one of the two visible.
     */
    @BindView(R.id.mAddSelf)
    LinearLayout mAddSelf;

    /**
     * Recoloured on every updateVisibleData call to match the current skin, together with
     * ivAddSelf.
     */
    @BindView(R.id.tv_add_self)
    TextView tvAddSelf;

    @BindView(R.id.iv_add_self)
    ImageView ivAddSelf;

    /**
     * Hidden for logged-in users and shown for guests on each updateVisibleData call.
     */
    @BindView(R.id.btn_login)
    Button btnLogin;

    /**
     * Holds the most recently opened popup, so each popup button can dismiss it before acting.
     */
    private BubblePopupWindow bbpWindow;

    /**
     * Every path that fills mRankBean calls getFixFileds on this presenter, so it must exist
     * before any list request is sent.
     */
    private GetFiledPresenter mGetFiledPresenter;

    private Hq17Presenter mHq17Presenter;

    /**
     * Last list shown, from the server or from local storage; positions from item clicks, popups
     * and trend events are resolved against it. It is null until the first list arrives.
     */
    private StockListData mStockList;

    /**
     * Request parameters shared by all list requests and created lazily by whichever path runs
     * first. startPos, sortType and num carry over from one request to the next, so each path only
     * overwrites the values it needs.
     */
    private RankBean mRankBean;

    /**
     * Ensures the "+ 添加自选" footer is added at most once for this fragment instance.
     */
    private boolean isFirstAddView = true;

    /**
     * Set by ResetSelfStartPosEvent and consumed by the next uploadDownloadSelfCode call, which
     * clears the view and zeros paging and sort.
     */
    private boolean isResetSelf = false;

    /**
     * Header taps re-request the list in the new order. If mRankBean already exists, num keeps its
     * last value, which may be a requestNum set by onLoadMore rather than 30.
     */
    private HVScrollView.OnHeaderClickedListener mHeadClickListener = new HVScrollView.OnHeaderClickedListener() {
        @Override
        public void onHeaderGroupClick(int headerID, int sortState, TextView tvTitle) {
            L.i(TAG, "onHeaderGroupClick");
            if (mRankBean == null) {
                mRankBean = new RankBean();
                mRankBean.market = 101;
                mRankBean.stockType = 1;
                mRankBean.num = 30;
                mRankBean.fix = mGetFiledPresenter.getFixFileds();
            }
            // Restarts at the first entry so the re-sorted list does not open at the offset of the
            // last page loaded.
            mRankBean.startPos = 0;
            mRankBean.sortType = (byte) HqSortUtils.byFiledIdGetSortType(headerID, sortState);
            L.i(TAG, "sortType:" + (int) mRankBean.sortType);
            mHq17Presenter.request_self_17(mRankBean);
        }

        // Tapping the fixed header hides the tapped view.
        @Override
        public void onFixHeaderClick(View v) {
            v.setVisibility(View.GONE);
        }

    };

    private HVScrollView.OnItemClickListener mItemClickListener = new HVScrollView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            L.i(TAG, "onItemClick--->position" + position);
            if (mStockList != null) {
                PageSwitchUtils.jumpToStockDetail(mContext, mStockList.mStockInfos,
                        position);
            }
        }
    };

    /**
     * The action popup opens only when a network is available, because every action in it changes
     * the server-side list.
     */
    private HVScrollView.OnItemLongClickListener mItemLongClickListener = new HVScrollView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            L.i(TAG, "onItemLongClick--->position" + position);
            if (NetUtils.isNetWorkConnected(mContext)) {
                showBubblePoupWindow(view, position);
            } else {
                showShortText(getString(R.string.txt_no_network));
            }
            // Reports the long press as handled, so the item click does not follow.
            return true;
        }
    };

    /**
     * The isRegistered checks keep this unregister paired with the register in initData without
     * failing when either runs twice.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Refreshes the index head and re-syncs the list after a reconnect. A hidden fragment skips
     * this because onHiddenChanged refreshes it when it is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateUiEvent event) {
        L.i(TAG, "网络重连");
        if (isHidden()) return;
        mIndexHeadView.requestData();
        uploadDownloadSelfCode();
    }

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_selfcode;
    }

    /**
     * Registers for events first, then sets up the title bar and the index head. The field
     * presenter is built and loads its config before the list presenter, and the list listeners
     * are attached last.
     */
    @Override
    protected void initData() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        mTvLabel.setVisibility(View.VISIBLE);
        mTvLabel.setText(R.string.edit);
        mTvTitle.setText(R.string.selfcode);
        mIvSearch.setVisibility(View.VISIBLE);
        mIndexHeadView.setData("自选指数头部");
        mGetFiledPresenter = new GetFiledPresenter(getActivity(), this);
        mGetFiledPresenter.getFiledFromCfgFile();
        // 请求自选股
        mHq17Presenter = new Hq17Presenter(this);

        //自选列表显示走势
        mHvScrollView.setTrendExpand(true);
        mHvScrollView.setOnHeaderClickedListener(mHeadClickListener);
        mHvScrollView.setOnItemClickedListener(mItemClickListener);
        mHvScrollView.setOnItemLongClickListener(mItemLongClickListener);
        // Sets isLoadMore so the next reply does not reset the trend state. sortType is left
        // untouched, so later pages follow the order chosen last in the header.
        mHvScrollView.setOnRefreshListener(new HVScrollView.OnRefreshListener() {

            @Override
            public void onLoadMore(int start, int requestNum, int headerID, int sortState) {
                isLoadMore = true;
                if (mRankBean == null) {
                    mRankBean = new RankBean();
                }
                mRankBean.market = 101;
                mRankBean.stockType = 1;
                mRankBean.startPos = (short) start;
                mRankBean.num = (short) requestNum;
                mRankBean.fix = mGetFiledPresenter.getFixFileds();
                mHq17Presenter.request_self_17(mRankBean);
            }
        });
    }

    /**
     * Only a visible fragment refreshes here; a hidden one is refreshed by onHiddenChanged when it
     * is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden())
            updateVisibleData();
    }

    /**
     * True from an onLoadMore request until the next non-push list reply clears it.
     */
    private boolean isLoadMore = false;

    /**
     * Accepts only replies tagged with pageId 4. A reply with totalNum 45 but an empty page is
     * dropped and the current list stays. A reply with totalNum 0 and no rows reaches
     * selfListVisible(false), which shows mAddSelf. Push replies skip the visibility, trend-reset
     * and name updates but still replace mStockList.
     */
    @Override
    public void showHq17Info(StockListData listData) {
        if (listData == null || listData.pageId != 4) return;
        if (listData.totalNum > 0 && listData.mStockInfos.size() == 0)
            return;
        if (!listData.isPush) {
            selfListVisible(listData.mStockInfos.size() > 0);
            if (!isLoadMore) {
                mHvScrollView.resetTrendState();
            }
            isLoadMore = false;
            SelfCodeManager.getInstance().updateSelfName(listData.mStockInfos);
        }
        mStockList = listData;
        mGetFiledPresenter.processHvStockList(listData);
    }

    /**
     * Sets up the header from mMoveHead and turns on sorting, the fixed text view and the ZF
     * background option.
     */
    @Override
    public void showHqFiledInfo(HVScrollFiledInfo filedInfo) {
        mHvScrollView.setScrollFiledNum(3);
        mHvScrollView.setHeadGroupData(filedInfo.mMoveHead);
        mHvScrollView.setIsSupportSort(true);
        mHvScrollView.setIsShowFixTextView(true);
        mHvScrollView.setIsShowZFbgColor(true);
    }

    /**
     * The footer is added only after a non-empty list, because the empty case returns before the
     * isFirstAddView check.
     */
    @Override
    public void loadListData(HvListData list) {
        mHvScrollView.loadListData(list);
        //如果自选列表不为空
        if (list.listData.size() == 0) {
            return;
        }

        if (isFirstAddView) {
            isFirstAddView = false;
            // 添加自选
            TextView tvAddSelf = new TextView(mContext);
            tvAddSelf.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            // getDimension already returns pixels, which is why the padding is cast straight to
            // int and the text size below uses COMPLEX_UNIT_PX.
            int padding = (int) getResources().getDimension(R.dimen.SPACE_15);
            tvAddSelf.setPadding(0, padding, 0, padding);
            tvAddSelf.setGravity(Gravity.CENTER);
            tvAddSelf.setTextColor(ContextCompat.getColor(mContext,R.color.qlColorTextBlue));
            tvAddSelf.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.M_Font));
            tvAddSelf.setText("+ 添加自选");

            tvAddSelf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetUtils.isNetWorkConnected(mContext)) {
                        PageUtils.enterSearchCodePage(mContext);
                    } else {
                        showShortText(getString(R.string.txt_no_network));
                    }
                }
            });

            mHvScrollView.addFootView(tvAddSelf);
        }
    }

    /**
     * Moves startPos so that a full 30-row window is still requested after the server list
     * changes. With 20 entries startPos becomes 0. With 50 entries and startPos 60, or 50 entries
     * and startPos 40 (only 10 left), it becomes 20. With 50 entries and startPos 10 it stays 10.
     * A startPos of 0 never changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ServerUpdateSelfEvent event) {
        if (isHidden()) return;
        // 更新了整个自选
        L.i(TAG, "ServerUpdateSelfEvent--->num:" + event.mServerSelfNum);
        if (mRankBean == null) {
            mRankBean = new RankBean();
        }
        //如果服务器的自选股不超过30个,则起始位置为0
        if (event.mServerSelfNum <= 30) {
            mRankBean.startPos = 0;
        } else if (mRankBean.startPos != 0 && mRankBean.startPos >= event.mServerSelfNum) {
            //如果上次请求的起始位置不小于更新后的自选股数目,则请求最后30个
            mRankBean.startPos = (short) (event.mServerSelfNum - 30);
        } else if (event.mServerSelfNum - mRankBean.startPos < 30 &&
                event.mServerSelfNum >= 30) {
            //如果服务器的自选股数目与起始位置相差不足30,则请求最后30个
            mRankBean.startPos = (short) (event.mServerSelfNum - 30);
        }
        requestSelfCodeData();
    }

    /**
     * Only raises a flag; the view and paging are cleared on the next sync in
     * uploadDownloadSelfCode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResetSelfStartPosEvent event) {
        //切换用户清空自选
        L.i(TAG, "ResetSelfStartPosEvent--->切换用户,清空自选");
        isResetSelf = true;
    }

    /**
     * 上传下载自选股
     */
    private void uploadDownloadSelfCode() {
        if (isResetSelf) {
            mHvScrollView.resetHVScrollView();
            if (mRankBean != null) {
                mRankBean.startPos = 0;
                mRankBean.sortType = 0;
            }
            isResetSelf = false;
        }
        QlMobileApp qlApp = QlMobileApp.getInstance();
        // 如果是登录用户,需要下载所有自选股
        if (qlApp.isHqUserLogin) {
            L.i(TAG, "用户登录下载自选股, 进入自选先下载自选股[145,53]在请求[145,17]");
            SelfCodeManager.getInstance().downSelfCodeFormServer();
        } else {
            // 游客的话, 先进入自选需要上传自选缓存
            L.i(TAG, "游客, 进入自选先上传本地自选股[145,53]");
            SelfCodeManager.getInstance().uploadSelfNoUser();
        }
    }

    /**
     * 更新自选股数据
     */
    private void requestSelfCodeData() {
        L.i(TAG, "开始请求自选股");
        if (mRankBean == null) {
            mRankBean = new RankBean();
        }
        mRankBean.market = 101;
        mRankBean.stockType = 1;
        mRankBean.num = 30;
        mRankBean.fix = mGetFiledPresenter.getFixFileds();
        mHq17Presenter.request_self_17(mRankBean);
    }

    /**
     * 列表控件和添加自选控件显示
     *
     * @param isVisible 显示先列表控件
     */
    private void selfListVisible(boolean isVisible) {
        mHvScrollView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mAddSelf.setVisibility(!isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 进入编辑自选股
     */
    @OnClick(R.id.mTvLabel)
    public void editSelfCode() {
        if (NetUtils.isNetWorkConnected(mContext)) {
            startActivity(new Intent(getActivity(), QLEditSelfActivity.class));
        } else {
            showShortText(getString(R.string.txt_no_network));
        }
    }

    /**
     * 进入查询页面
     */
    @OnClick(R.id.mIvSearch)
    public void searchStock() {
        if (NetUtils.isNetWorkConnected(mContext)) {
            PageUtils.enterSearchCodePage(mContext);
        } else {
            showShortText(getString(R.string.no_network_tip));
        }
    }

    @OnClick(R.id.mAddSelf)
    public void ClickAddSelf() {
        if (NetUtils.isNetWorkConnected(mContext)) {
            Intent intent = new Intent(getActivity(), QLSearchCodeActivity.class);
            startActivity(intent);
        } else {
            Toast.makeText(mContext, getString(R.string.txt_no_network), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Showing the fragment re-registers receivers and refreshes it; hiding it unregisters them, as
     * onPause does.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden)
            updateVisibleData();
        else
            unregisterRecv();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterRecv();
    }

    /**
     * Hq10 and Hq33 presenters are created lazily in updateVisibleData, so they may still be null
     * here.
     */
    private void unregisterRecv() {
        mIndexHeadView.unregister();
        if (mHq17Presenter != null)
            mHq17Presenter.unregister();
        if (mHq10Presenter != null)
            mHq10Presenter.unregister();
        if (mHq33Presenter != null)
            mHq33Presenter.unregister();
    }

    /**
     * Applies skin colours and login-button visibility, then registers all three presenters,
     * creating Hq10 and Hq33 on the first call. Offline it falls back to the local list; otherwise
     * it refreshes the index head, syncs the list and re-requests the quote of any expanded trend.
     */
    private void updateVisibleData() {
        L.i(TAG, "开始请求自选股--->isLoginSelfTip:" + SelfCodeManager.getInstance().getLoginSelfTip());
        QlMobileApp qlApp = QlMobileApp.getInstance();
        boolean isDefaultSkin = SkinManager.getInstance().isDefaultSkin();
        ivAddSelf.setImageResource(isDefaultSkin ? R.mipmap.add : R.mipmap.add_black);
        tvAddSelf.setTextColor(getResources().getColor(
                isDefaultSkin ?
                        R.color.qlColorTextBlue :
                        R.color.qlColorTextRed));
        btnLogin.setVisibility(qlApp.isHqUserLogin ? View.GONE : View.VISIBLE);
        mHq17Presenter.register();
        if (mHq10Presenter == null)
            mHq10Presenter = new Hq10Presenter(this);
        mHq10Presenter.register();
        if (mHq33Presenter == null)
            mHq33Presenter = new Hq33Presenter(this);
        mHq33Presenter.register();
        if (!NetUtils.isNetWorkConnected(mContext)) {
            requestFailToShowLocalSelf();
        } else {
            mIndexHeadView.requestData();
            // The sync is skipped while SelfCodeManager's login self tip flag is true.
            if (!SelfCodeManager.getInstance().getLoginSelfTip())
                uploadDownloadSelfCode();
            // Re-requests the quote for the stock whose trend was open, so the 92 to 93 chain
            // refreshes its trend after the fragment returns.
            if (showStock != null)
                mHq10Presenter.request_hq_10(QlMobileApp.getInstance().mHqNet1, showStock.market,
                        showStock.zqdm, fix, 92);
        }
    }

    @OnClick(R.id.btn_login)
    public void ClickLoginHq() {
        PageUtils.enterHqLoginPage(mContext);
    }

    /**
     * Builds a popup with delete, move-to-top and move-to-bottom buttons for the row at position.
     * Each button checks the network at click time, dismisses the popup and then acts on
     * mStockList.mStockInfos.get(position). Errors such as an index past a shrunken list are
     * caught and printed.
     */
    private void showBubblePoupWindow(View v, final int position) {
        L.i(TAG, "showBubblePoupWindow--->position" + position);
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.ql_bpw_self_oper, null);
        BubbleLinearLayout bubbleView = (BubbleLinearLayout) rootView.findViewById(R.id.bblView);
        Button btnDel = (Button) rootView.findViewById(R.id.btn_del);
        btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetUtils.isNetWorkConnected(mContext)) {
                    if (bbpWindow != null && bbpWindow.isShowing())
                        bbpWindow.dismiss();
                    try {
                        StockInfo info = mStockList.mStockInfos.get(position);
                        SelfCodeManager.getInstance().delSelfCode(info.zqdm, info.market);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showShortText(getString(R.string.txt_no_network));
                }
            }
        });

        Button btnTop = (Button) rootView.findViewById(R.id.btn_top);
        btnTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetUtils.isNetWorkConnected(mContext)) {
                    if (bbpWindow != null && bbpWindow.isShowing())
                        bbpWindow.dismiss();
                    try {
                        // Moving the first row to the top is skipped as a no-op.
                        if (position != 0) {
                            StockInfo info = mStockList.mStockInfos.get(position);
                            SelfCodeManager.getInstance().moveSelfToFirst(info.zqdm, info.market);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showShortText(getString(R.string.txt_no_network));
                }
            }
        });

        Button btnBottom = (Button) rootView.findViewById(R.id.btn_bottom);
        btnBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetUtils.isNetWorkConnected(mContext)) {
                    if (bbpWindow != null && bbpWindow.isShowing())
                        bbpWindow.dismiss();
                    try {
                        // For a 5-row list, position 4 is already last, so nothing is sent.
                        if (position != mStockList.mStockInfos.size() - 1) {
                            StockInfo info = mStockList.mStockInfos.get(position);
                            SelfCodeManager.getInstance().moveSelfToLast(info.zqdm, info.market);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showShortText(getString(R.string.txt_no_network));
                }
            }
        });

        // A new popup is built for each long press, and touching inside or outside it closes it.
        bbpWindow = new BubblePopupWindow(rootView, bubbleView);
        bbpWindow.setCancelOnTouch(true);
        bbpWindow.setCancelOnTouchOutside(true);
        bbpWindow.showArrowTo(v, BubbleStyle.ArrowDirection.Down);

    }

    /**
     * Falls back to the locally stored list, the same path used when updateVisibleData finds no
     * network.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FailLoadLocalSelfEvent event) {
        requestFailToShowLocalSelf();
    }

    /**
     * 如果查询自选股失败展示本地自选股
     */
    private void requestFailToShowLocalSelf() {
        SelfCodeManager.getInstance().initSelf();
        List<SelfStockInfo> selfList = SelfCodeManager.getInstance().getSelfList();
        if (selfList == null || selfList.size() <= 0) {
            return;
        }
        selfListVisible(true);
        StockListData listData = new StockListData();
        int size = (selfList.size() > 30 ? 30 : selfList.size());
        listData.totalNum = size;
        int i = 0;
        // 最多拼装30条
        for (SelfStockInfo self : selfList) {
            if (i >= 30) {
                break;
            }
            StockInfo stock = new StockInfo();
            stock.zqmc = self.name;
            stock.zqdm = self.zqdm;
            stock.market = self.market;
            listData.mStockInfos.add(stock);
            i++;
        }
        mStockList = listData;
        mGetFiledPresenter.processHvStockList(listData);
    }

    /**
     * Quote reply matching showStock; showHq33Info needs it to filter and tag the trend data.
     */
    private StockInfo curStock = null;
    private Hq10Presenter mHq10Presenter = null;
    private Hq33Presenter mHq33Presenter = null;

    /**
     * Stock whose trend is requested; null once the trend is collapsed with position -1.
     */
    private StockInfo showStock = null;

    /**
     * event.position counts from the start of the full list and is mapped into the current page by
     * subtracting mStockList.startPos. With startPos 30, position 32 selects mStockInfos.get(2).
     * Positions before startPos are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowSelfTrendEvent event) {
        if (event == null || event.position == -1) {
            showStock = null;
        } else {
            if (event.position >= mStockList.startPos) {
                L.i(TAG, "position:" + event.position + " startPos:" + mStockList.startPos);
                showStock = mStockList.mStockInfos.get(event.position - mStockList.startPos);
                mHq10Presenter.request_hq_10(QlMobileApp.getInstance().mHqNet1, showStock.market,
                        showStock.zqdm, fix, 92);
            }
        }
    }

    /**
     * Accepts only trend replies tagged 93 and arriving after a matching quote set curStock. When
     * StockType returns 8 for curStock, the trend points are replaced in place by the ones
     * filterUsTradendData keeps.
     */
    @Override
    public void showHq33Info(TrendData listData) {
        if (listData == null || listData.pageId != 93
                || curStock == null)
            return;

        L.i(TAG, "自选列表走势[145,33]--->showHq33Info");

        if (StockType.getStockTypeByStock(curStock) == 8) {
            List<TrendInfo> trendInfos = HqDataUtils.filterUsTradendData(listData, curStock);
            listData.mTrendInfos.clear();
            listData.mTrendInfos.addAll(trendInfos);
        }
        EventBus.getDefault().post(new UpdateSelfTrendEvent(listData, curStock));
    }

    /**
     * Accepts only quote replies tagged 92, and only for the stock in showStock by code, so a
     * reply for a stock selected earlier starts no trend request. The trend request starts at time
     * 0 and is tagged 93.
     */
    @Override
    public void showHq10Info(boolean isPush, StockInfo info) {
        if (info == null || info.pageId != 92)
            return;
        L.i(TAG, "stock--->zqdm:" + info.zqdm + " market:" + (int) info.market);
        if (showStock != null && TextUtils.equals(showStock.zqdm, info.zqdm)) {
            curStock = info;
            TrendBean trendBean = new TrendBean();
            trendBean.code = info.zqdm;
            trendBean.market = info.market;
            trendBean.startTime = (short) 0;
            mHq33Presenter.request_hq_33(trendBean, 93);
        }
    }

    /**
     * Field list sent with every quote request tagged 92 in this class.
     */
    private byte[] fix = new byte[]{1, 3, 4, 5, 9, 10, 30, 18, 17, 23, 19, 20, 11};
}
