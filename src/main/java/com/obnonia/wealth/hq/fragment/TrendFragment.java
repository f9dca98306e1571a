/*
 * Shows the quote page for one security: a head panel, an order-book panel, an intraday trend
 * chart, an index ticker, tabbed sub-pages, and buttons for alerts, quick trading and the
 * watchlist. A sticky StockChangeEvent whose plate flag matches this fragment's argument records
 * the new code and market, picks stockType and rebuilds the views through initData. Hq10Event
 * quotes then fill those views and trigger a trend (Hq33) request, whose reply draws the chart and
 * is re-posted as a sticky MoneyTrendEvent. Presenters are registered while the fragment is
 * visible and unregistered while hidden, and isNeedSendHq33 carries a trend request held back
 * while hidden.
 */
package com.obnonia.wealth.hq.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.feng.skin.manager.loader.SkinManager;

import com.google.gson.Gson;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseLazyFragment;
import com.obnonia.wealth.common.utils.DrawableUtils;
import com.obnonia.wealth.common.utils.FragmentUtils;
import com.obnonia.wealth.common.utils.GuideTipUtil;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.MIniFile;
import com.obnonia.wealth.common.utils.NetUtils;
import com.obnonia.wealth.common.utils.NumConverter;
import com.obnonia.wealth.common.utils.PageUtils;
import com.obnonia.wealth.common.widget.CommonDialog;
import com.obnonia.wealth.common.widget.GuideTipView;
import com.obnonia.wealth.common.widget.StickyNavLayoutViewpager;
import com.obnonia.wealth.hq.adapter.TabFragmentAdapter;
import com.obnonia.wealth.hq.bean.Hq04Bean;
import com.obnonia.wealth.hq.bean.KLineBean;
import com.obnonia.wealth.hq.bean.KLineData;
import com.obnonia.wealth.hq.bean.SecondIndexBean;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.hq.bean.TrendBean;
import com.obnonia.wealth.hq.bean.TrendData;
import com.obnonia.wealth.hq.bean.TrendInfo;
import com.obnonia.wealth.hq.event.Hq10Event;
import com.obnonia.wealth.hq.event.MoneyTrendEvent;
import com.obnonia.wealth.hq.event.StockChangeEvent;
import com.obnonia.wealth.hq.event.UpdateTopViewEvent;
import com.obnonia.wealth.hq.presenter.Hq04Presenter;
import com.obnonia.wealth.hq.presenter.Hq10Presenter;
import com.obnonia.wealth.hq.presenter.Hq32Presenter;
import com.obnonia.wealth.hq.presenter.Hq33Presenter;
import com.obnonia.wealth.hq.utils.HqDataUtils;
import com.obnonia.wealth.hq.utils.NotificationsUtils;
import com.obnonia.wealth.hq.utils.OrderButtonManager;
import com.obnonia.wealth.hq.utils.PermissionsUtils;
import com.obnonia.wealth.hq.utils.SelfCodeManager2;
import com.obnonia.wealth.hq.utils.SelfEditDialog;
import com.obnonia.wealth.hq.utils.StockProcess;
import com.obnonia.wealth.hq.utils.StockSwitchDataManager;
import com.obnonia.wealth.hq.utils.StockType;
import com.obnonia.wealth.hq.utils.WarnDataManager;
import com.obnonia.wealth.hq.view.IHq04View;
import com.obnonia.wealth.hq.view.IHq10View;
import com.obnonia.wealth.hq.view.IHq32View;
import com.obnonia.wealth.hq.view.IHq33View;
import com.obnonia.wealth.hq.widget.HKSpecialView;
import com.obnonia.wealth.hq.widget.IndexPoupWindow;
import com.obnonia.wealth.hq.widget.PermissionDialog;
import com.obnonia.wealth.hq.widget.StockDishPoupWindow;
import com.obnonia.wealth.hq.widget.StockFiveDetailView;
import com.obnonia.wealth.hq.widget.StockHeadView;
import com.obnonia.wealth.hq.widget.StockPledgedHeadView;
import com.obnonia.wealth.hq.widget.StockSubIndicator;
import com.obnonia.wealth.hq.widget.StockTenDetailView;
import com.obnonia.wealth.hq.widget.StockUSHeadView;
import com.obnonia.wealth.hq.widget.TrendLayout;
import com.obnonia.wealth.hq.widget.USSpecialView;
import com.obnonia.wealth.hq.widget.USStockDetailView;
import com.obnonia.wealth.manager.KLineDataManager;
import com.obnonia.wealth.tradenew.quickorder.QuickTradeLongClickPopWindow;
import com.obnonia.wealth.tradenew.quickorder.QuickTradePopWindow;
import com.fendarel.OpenAccountResp;
import com.fendarel.QLTranJson;
import com.fendarel.RouterForJiaYin;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives replies from four presenters; each reply callback first checks a page id, the push
 * flag, the current stock or stockType before touching any view.
 */
public class TrendFragment extends BaseLazyFragment implements IHq10View, IHq33View, IHq04View, IHq32View {
    private static final String TAG = TrendFragment.class.getSimpleName();
    /**
     * Index codes that showIndexTrend maps to popup rows 0, 1 and 2; curIndexCode starts as
     * SHZINDEX, so the first index quote requested is this one on market 1.
     */
    public static final String SHZINDEX = "000001";
    public static final String SZINDEX = "399001";
    public static final String CYBINDEX = "399006";

    @BindView(R.id.magic_indicator)
    StockSubIndicator mIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.fl_gear)
    FrameLayout flGear;
    @BindView(R.id.tv_pop_price)
    TextView mTvPopPrice;
    @BindView(R.id.tv_pop_avarage)
    TextView mTvPopAvarage;
    @BindView(R.id.llHeader)
    LinearLayout llHeader;
    @BindView(R.id.dividerLine)
    View dividerLine;
    @BindView(R.id.sn_layout)
    StickyNavLayoutViewpager snLayout;
    @BindView(R.id.tv_hk_delay)
    TextView mTvHkDelay;
    @BindView(R.id.btnIndex)
    LinearLayout btnIndex;
    @BindView(R.id.tv_index_name)
    TextView tvIndexName;
    @BindView(R.id.tv_index_now_price)
    TextView tvIndexNow;
    @BindView(R.id.trendlayout)
    TrendLayout mTrendLayout;
    @BindView(R.id.btn_warning)
    FrameLayout btnWarning;
    @BindView(R.id.tv_warning)
    TextView tvWarning;
    @BindView(R.id.tvOrder)
    TextView tvOrder;
    @BindView(R.id.btn_order)
    FrameLayout btnOrder;
    @BindView(R.id.tv_add_self)
    TextView mTvAddSelf;

    /**
     * Shared by both tip builders, so a confirm callback hides whichever tip view was assigned
     * last.
     */
    private GuideTipView guideTipView;

    /**
     * Head views are created by initData according to stockType and the config flags, and
     * Hq10Event updates only those that exist and are visible.
     */
    private StockHeadView mStockHeadView = null;
    private StockPledgedHeadView mStockPledgedHeadView = null;
    private StockUSHeadView mStockUSHeadView = null;
    private HKSpecialView hkSpecialView = null;
    private USSpecialView usSpecialView = null;

    /**
     * After initData at most one of these three detail views is non-null, and Hq10Event feeds
     * whichever one that is.
     */
    private StockFiveDetailView mStockFiveDetailView = null;
    private StockTenDetailView mStockTenDetailView = null;
    private USStockDetailView mUSStockDetailView = null;
    /**
     * Latest quote received through Hq10Event; it is the source for trend requests, quick-trade
     * popups, the alert page URL and the header popup.
     */
    private StockInfo mStockInfo;
    private Hq33Presenter mHq33Presenter = null;
    private boolean isAddedSelf = false;
    /**
     * Identity of the stock last applied by StockChangeEvent; a later event is only applied when
     * the code or market differs or the login state changed.
     */
    private String curZqdm;
    private int curMarket;
    private int curZqlb;
    private String curZqmc;
    /**
     * True from onUserInvisible until the next onUserVisible. While it is set, quotes are ignored,
     * the Hq32 request in initData is skipped, and a stock change defers its trend request.
     */
    private boolean isInVisible;

    /**
     * The selected index is kept as this code and market pair and is replaced together from the
     * index popup.
     */
    private String curIndexCode = SHZINDEX;
    private int curIndexMarket = 1;
    private Hq10Presenter mIndexHq10Presenter = null;
    private Hq04Presenter mHq04Presenter = null;
    private Hq32Presenter mHq32Presenter = null;
    /**
     * Status from the last Hq04 reply, passed to the HK special view; it is reset to 0 whenever
     * the stock changes.
     */
    private int mHKSpecialState;
    private IndexPoupWindow indexPWindow = null;
    private QuickTradePopWindow quickPopwindow;
    /**
     * Page id attached to index quote requests, so showHq10Info can tell the index reply apart
     * from the other quotes this view receives.
     */
    private static final int CUR_INDEX = 100;
    /**
     * Layout type of the current stock, starting at 4 until the first stock change. Type 5 enables
     * the HK special view and Hq04 requests, type 8 enables the US trend filter, and type 11
     * selects the pledged head view.
     */
    private int stockType = 4;
    /**
     * Set from OrderButtonManager on each stock change; it shows the order button and allows
     * long-press trading on price rows.
     */
    private boolean isConfigVisibelOrder = false;
    /**
     * Set when the stock changes while the fragment is hidden. onUserVisible then sends the trend
     * request, and Hq10Event skips its own send while the flag is set.
     */
    private boolean isNeedSendHq33;
    /**
     * True when the login state differs from the one saved at the previous stock change; it forces
     * a rebuild even for the same stock.
     */
    private boolean isChangeLoginState = false;


    public TrendFragment() {
    }

    /**
     * Opens the order-book popup under the divider line, typed by the stock type of the current
     * quote.
     */
    private View.OnClickListener mHeaderClickListenr = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            StockDishPoupWindow dishPpw = new StockDishPoupWindow(mContext, StockType.getStockTypeByStock(mStockInfo));
            dishPpw.showPopupWindow(dividerLine);
        }
    };

    /**
     * Short clicks on five-level rows do nothing; long clicks go to the quick-trade menu with the
     * row's price.
     */
    private StockFiveDetailView.FiveViewItemClickLiestener mFiveViewItemCliclListener = new StockFiveDetailView.FiveViewItemClickLiestener() {
        @Override
        public void onPoistionClick(String price) {
        }

        @Override
        public void onPoistionLongClick(View view, String price) {
            showLongClickPop(view, price);
        }
    };

    private StockTenDetailView.TenViewItemClickLiestener mTenViewItemCliclListener = new StockTenDetailView.TenViewItemClickLiestener() {
        @Override
        public void onPoistionLongClick(View view, String price) {
            showLongClickPop(view, price);
        }
    };

    private USStockDetailView.UsDetailItemClickLiestener mUsDetailItemClickListener = new USStockDetailView.UsDetailItemClickLiestener() {
        @Override
        public void onPoistionLongClick(View view, String price) {
            showLongClickPop(view, price);
        }
    };

    /**
     * The indicator and the pager drive each other: a title click moves the pager, and pager
     * scrolling and selection move the indicator.
     */
    private StockSubIndicator.OnItemClickListener onIndicatorItemClickListener = new StockSubIndicator.OnItemClickListener() {
        @Override
        public void onItemClick(int pos) {
            viewPager.setCurrentItem(pos);
        }
    };
    private ViewPager.OnPageChangeListener mPageChangeListerer = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mIndicator.scroll(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            mIndicator.setSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * The plate flag stored here is compared against each StockChangeEvent, so two instances can
     * share the bus and each react only to its own kind of stock.
     */
    public static TrendFragment newInstance(boolean isPlate) {
        Bundle args = new Bundle();
        args.putBoolean("isplate", isPlate);
        TrendFragment fragment = new TrendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_trend;
    }

    /**
     * Runs once on first display. It creates the trend and Hq04 presenters and registers for the
     * bus, which delivers any sticky StockChangeEvent and Hq10Event at once. The index and Hq32
     * presenters are created later by initData when the layout needs them.
     */
    @Override
    public void onFirstUserVisible() {
        L.i(TAG, "onFirstUserVisible");
        mHq33Presenter = new Hq33Presenter(this);
        mHq33Presenter.register();

        mHq04Presenter = new Hq04Presenter(this);
        mHq04Presenter.register();

        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mIndicator.setOnItemClickListener(onIndicatorItemClickListener);
        //设置指数行情
        updateIndexDrawable(false);
        DrawableUtils.setAroundDrawable(mContext, tvWarning, 0, SkinManager.getInstance().isDefaultSkin() ? R.mipmap.stock_tixing : R.mipmap.stock_tixing_black, 0, 0);
        DrawableUtils.setAroundDrawable(mContext, tvOrder, 0, SkinManager.getInstance().isDefaultSkin() ? R.mipmap.toolbar_trade_normal : R.mipmap.toolbar_trade_normal_black, 0, 0);
        initTipView();
        // Mirrors the price and average at the chart's touched point into the two popup labels; a
        // colorId of -1 leaves the price colour unchanged.
        mTrendLayout.setOnShowSelectListener(new TrendLayout.OnShowSelectListener() {
            @Override
            public void onSelected(StockItemData avarage, StockItemData price) {
                mTvPopAvarage.setText(avarage.stockItem);
                mTvPopPrice.setText(price.stockItem);
                if (price.colorId != -1) {
                    mTvPopPrice.setTextColor(price.colorId);
                }
            }
        });
    }

    /**
     * Shows the chart guide when GuideTipUtil reports it for the tip's current version; confirming
     * stores that version, so the next check sees it as handled.
     */
    private void initTipView() {
        final String tipId = "tip_trend_kline";
        final String version = GuideTipUtil.getTipIDVersion(tipId);
        if (GuideTipUtil.isShowedGuideView(mContext, tipId, version)) {
            guideTipView = new GuideTipView.Builder(this)
                    .setGuildViewLayout(R.layout.ql_view_tip_trend_kline)
                    .setConfirmViewId(R.id.iv_confirm)
                    .setCloseOnTouchOutside(false)
                    .setTipTag(tipId)
                    .setOnclickListener(new GuideTipView.OnClickCallback() {
                        @Override
                        public void onClickedConfirmView() {
                            guideTipView.hide();
                            GuideTipUtil.setGuidePageVersion(mContext, tipId, version);
                        }
                    }).builder();
            guideTipView.show();
        }
    }

    /**
     * Same flow as initTipView, with a separate tip id and layout, and the guide anchored on the
     * trend chart.
     */
    private void initTrendIndexTip() {
        final String tipId = "tip_trend_index";
        final String version = GuideTipUtil.getTipIDVersion(tipId);
        if (GuideTipUtil.isShowedGuideView(mContext, tipId, version)) {
            guideTipView = new GuideTipView.Builder(this)
                    .setGuildViewLayout(R.layout.ql_view_tip_trend_index)
                    .setConfirmViewId(R.id.iv_confirm)
                    .setCloseOnTouchOutside(false)
                    .setTipTag(tipId)
                    .setTragetView(mTrendLayout)
                    .setOnclickListener(new GuideTipView.OnClickCallback() {
                        @Override
                        public void onClickedConfirmView() {
                            guideTipView.hide();
                            GuideTipUtil.setGuidePageVersion(mContext, tipId, version);
                        }
                    }).builder();
            guideTipView.show();
        }
    }

    /**
     * Re-registers every presenter that exists, since onUserInvisible unregistered them. The flag
     * is cleared before sendHq33 so that a later quote or visibility change does not treat the
     * request as still pending.
     */
    @Override
    public void onUserVisible() {
        L.i(TAG, "onUserVisible");
        isInVisible = false;
        mHq33Presenter.register();
        if (isNeedSendHq33) {
            isNeedSendHq33 = false;
            sendHq33();
        }
        if (mIndexHq10Presenter != null) {
            mIndexHq10Presenter.register();
        }
        if (mHq04Presenter != null) {
            mHq04Presenter.register();
        }
        if (mHq32Presenter != null) {
            mHq32Presenter.register();
        }
        mTrendLayout.resetCurIndic();
    }

    /**
     * Unregisters all presenters that exist, so replies stop reaching this view while it is
     * hidden.
     */
    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        isInVisible = true;
        L.i(TAG, "onUserInvisible");
        if (mHq33Presenter != null) {
            mHq33Presenter.unregister();
        }
        if (mIndexHq10Presenter != null) {
            mIndexHq10Presenter.unregister();
        }
        if (mHq04Presenter != null) {
            mHq04Presenter.unregister();
        }
        if (mHq32Presenter != null) {
            mHq32Presenter.unregister();
        }
    }

    /**
     * Closes the quick-trade popup's own window and then the popup itself if it is still showing,
     * so neither stays over the next screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        L.i(TAG, "onPause");
        if (quickPopwindow != null) {
            quickPopwindow.dismissPopwindow();;
            if (quickPopwindow.isShowing()) {
                quickPopwindow.dismiss();
            }
        }
    }

    /**
     * Undoes the bus registration from onFirstUserVisible and releases the quick-trade popup's
     * registration.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (quickPopwindow != null) {
            quickPopwindow.unRigister();
        }
    }


    /**
     * Rebuilds the stock-dependent parts of the page from the config entry for stockType, and runs
     * on every applied stock change. It relies on curMarket and curZqdm already holding the new
     * stock, because the alert and watchlist buttons are decided from them.
     */
    private void initData() {
        L.i(TAG, "initData");
        ArrayList<Fragment> fragments = new ArrayList<>();
        MIniFile hqIniFile = qlApp.getHqIniFile();
        SecondIndexBean indexBean = FragmentUtils.getFragmentsByViewType(hqIniFile, stockType);
        //初始化标题和Fragment
        if (indexBean.mIndexTitles != null) {
            mIndicator.setTitles(indexBean.mIndexTitles);
        }
        // The titles are only replaced when the config gives some, but the fragments are always
        // taken from the bean.
        fragments.addAll(indexBean.mIndexFragments);
        //初始化指数View
        btnIndex.setVisibility(indexBean.isShowIndexView ? View.VISIBLE : View.GONE);
        btnWarning.setVisibility(indexBean.isShowWarningView ? View.VISIBLE : View.GONE);
        //初始化买卖盘数据
        flGear.removeAllViews();
        if (indexBean.isShowFiveView) {
            mStockFiveDetailView = new StockFiveDetailView(mContext);
            mStockFiveDetailView.setFiveViewItemClickLiestener(mFiveViewItemCliclListener);
            flGear.addView(mStockFiveDetailView);
            flGear.setVisibility(View.VISIBLE);

            mStockTenDetailView = null;
            mUSStockDetailView = null;
        } else if (indexBean.isShowTenView) {
            mStockTenDetailView = new StockTenDetailView(mContext);
            mStockTenDetailView.setTenViewItemClickLiestener(mTenViewItemCliclListener);
            flGear.addView(mStockTenDetailView);
            flGear.setVisibility(View.VISIBLE);

            mStockFiveDetailView = null;
            mUSStockDetailView = null;
        } else if (indexBean.isShowUsDetailView) {
            mUSStockDetailView = new USStockDetailView(mContext);
            mUSStockDetailView.setUsDetailItemClickLiestener(mUsDetailItemClickListener);
            flGear.addView(mUSStockDetailView);
            flGear.setVisibility(View.VISIBLE);

            mStockFiveDetailView = null;
            mStockTenDetailView = null;
        } else {
            flGear.setVisibility(View.GONE);
            mStockFiveDetailView = null;
            mStockTenDetailView = null;
            mUSStockDetailView = null;
        }

        // Type 11 takes the pledged head regardless of the config flags; otherwise the normal
        // head, optionally followed by the HK special view, or the US head with its special view.
        llHeader.removeAllViews();
        if (stockType == 11) {
            mStockPledgedHeadView = new StockPledgedHeadView(mContext);
            mStockPledgedHeadView.setOnClickListener(mHeaderClickListenr);
            llHeader.addView(mStockPledgedHeadView);
        } else if (indexBean.isShowHeadView) {
            mStockHeadView = new StockHeadView(mContext);
            mStockHeadView.setOnClickListener(mHeaderClickListenr);
            llHeader.addView(mStockHeadView);
            if (indexBean.isShowHkSpecialView) {
                hkSpecialView = new HKSpecialView(mContext);
                llHeader.addView(hkSpecialView);
                // The special views start hidden and are filled later by quote, Hq04 or trend
                // replies.
                hkSpecialView.setVisibility(View.GONE);
            }
        } else if (indexBean.isShowHeadUsView) {
            mStockUSHeadView = new StockUSHeadView(mContext);
            mStockUSHeadView.setOnClickListener(mHeaderClickListenr);
            usSpecialView = new USSpecialView(mContext);
            llHeader.addView(mStockUSHeadView);
            llHeader.addView(usSpecialView);
            usSpecialView.setVisibility(View.GONE);
        }

        //初始化是否可以设置预警
        if (qlApp.qsdm == 212 || qlApp.qsdm == 106) {
            btnWarning.setVisibility(View.INVISIBLE);
        } else {
            btnWarning.setVisibility(
                    (curMarket == 1 || curMarket == 2 || curMarket == 3 || curMarket == 16)
                            ? View.VISIBLE : View.INVISIBLE);
        }
        //初始化是否可添加自选
        mTvAddSelf.setVisibility(((curMarket == 10 && TextUtils.equals(curZqdm, "IXIC")) || qlApp.qsdm == 212) ? View.INVISIBLE : View.VISIBLE);

        // The index presenter is reused across stocks and registered again before each request,
        // because onUserInvisible may have unregistered it.
        if (indexBean.isShowIndexView) {
            if (mIndexHq10Presenter == null) {
                mIndexHq10Presenter = new Hq10Presenter(this);
            }
            mIndexHq10Presenter.register();
            mIndexHq10Presenter.request_hq2_10(qlApp.mHqNet1, curIndexMarket, curIndexCode, CUR_INDEX);
        }

        // Skipped while hidden, in which case no US trade-date request is made for this stock
        // change.
        if (indexBean.isShowHeadUsView && !isInVisible) {
            if (mHq32Presenter == null) {
                mHq32Presenter = new Hq32Presenter(this);
                mHq32Presenter.register();
            }
            // The bean passes through KLineDataManager before the Hq32 request is sent.
            KLineBean bean = KLineDataManager.getInstance().setNewKlineBean(getKLineBean());
            mHq32Presenter.request_hq_32(bean);
        }

        //更新FragmentAdater
        if (fragments.size() != 0) {
            viewPager.removeOnPageChangeListener(mPageChangeListerer);
            TabFragmentAdapter adapter = new TabFragmentAdapter(getChildFragmentManager(), fragments);
            viewPager.setAdapter(adapter);
            viewPager.setOffscreenPageLimit(fragments.size() - 1);
            viewPager.addOnPageChangeListener(mPageChangeListerer);
        }
    }

    /**
     * 重置UI，归零
     */
    public void resetUI() {
        mTrendLayout.clear();
        if (mStockHeadView != null) mStockHeadView.resetUI();
        if (mStockUSHeadView != null) mStockUSHeadView.resetUI();
        if (mStockPledgedHeadView != null) mStockPledgedHeadView.resetUI();
        if (mUSStockDetailView != null && mUSStockDetailView.getVisibility() == View.VISIBLE) mUSStockDetailView.resetUI();
    }

    @Override
    public void showHq10Info(boolean isPush, StockInfo info) {
        // Only the reply tagged CUR_INDEX belongs to the index ticker; an empty name shows as
        // "--".
        if (info != null && info.pageId == CUR_INDEX) {
            L.i(TAG, "showHq10Info--->pageId:" + info.pageId);
            tvIndexName.setText(TextUtils.isEmpty(info.zqmc) ? "--" : info.zqmc);
            StockProcess.processNow(mContext, tvIndexNow, info);
        }

    }

    @Override
    public void showHq33Info(TrendData listData) {
        // Accepts only page 33 replies for the current code and market; replies for a stock
        // already switched away from are dropped.
        if (listData != null && listData.pageId == 33 && TextUtils.equals(listData.zqdm, mStockInfo.zqdm) && listData.market == mStockInfo.market) {
            L.i(TAG, "showHq33Info--->pageId:" + listData.pageId);
            // A matching reply means the trend data is current, so any deferred send is dropped.
            isNeedSendHq33 = false;
            updateUsSpecialViewData(listData);
            // For type 8 the points are filtered by HqDataUtils and written back into the same
            // list, so the chart and the event below both use the filtered points.
            if(stockType == 8){
                List<TrendInfo> trendInfos = HqDataUtils.filterUsTradendData(listData, mStockInfo);
                listData.mTrendInfos.clear();
                listData.mTrendInfos.addAll(trendInfos);
            }
            mTrendLayout.updateTrend(listData, mStockInfo);
            mTrendLayout.updateStock(mStockInfo);
            MoneyTrendEvent mtEvent = new MoneyTrendEvent();
            mtEvent.minuteNum = mStockInfo.minuteCount;
            // The event carries the session bounds. With two sessions it is the first start, the
            // first end as the midpoint, and the second end. Otherwise the midpoint is empty and
            // the end is the last session's end; for example, timeNum 1 uses endTime[0].
            if(mStockInfo.timeNum==2){
                mtEvent.startTime = mStockInfo.startTime[0];
                mtEvent.midTime = mStockInfo.endTime[0];
                mtEvent.endTime = mStockInfo.endTime[1];
            }else{
                mtEvent.startTime = mStockInfo.startTime[0];
                mtEvent.midTime = "";
                mtEvent.endTime = mStockInfo.endTime[mStockInfo.timeNum-1];
            }
            // One value per trend point, in chart order, computed from ZLZJL by
            // NumConverter.divide.
            for(TrendInfo trend : listData.mTrendInfos){
                mtEvent.bbdList.add(Float.valueOf(NumConverter.divide(trend.ZLZJL,8,2)));
            }
            // Posted sticky so a subscriber that registers later still receives the latest series.
            EventBus.getDefault().postSticky(mtEvent);
        }
    }

    /**
     * Only type 8 with a US special view is updated, and snLayout is asked to refresh its top
     * views after the content changes.
     */
    private void updateUsSpecialViewData(TrendData listData) {
        if (stockType != 8 || usSpecialView == null) {
            return;
        }
        usSpecialView.updateData(mStockInfo, listData);
        snLayout.updateTopViews();
    }

    /**
     * Sticky, so the last quote is delivered on registration. It is ignored while hidden;
     * otherwise it becomes mStockInfo, updates the visible head views and the detail view, and
     * triggers a trend request.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Hq10Event event) {
        if (event != null && event.stock != null && !isInVisible) {
            mStockInfo = event.stock;
            if (mStockHeadView != null && mStockHeadView.getVisibility() == View.VISIBLE) {
                mStockHeadView.updateDatas(event.stock);
            }
            if (mStockPledgedHeadView != null && mStockPledgedHeadView.getVisibility() == View.VISIBLE) {
                mStockPledgedHeadView.updateDatas(event.stock);
            }

            if (mStockUSHeadView != null && mStockUSHeadView.getVisibility() == View.VISIBLE) {
                mStockUSHeadView.updateDatas(event.stock);
            }
            // While a deferred send is pending, this quote does not trigger one; onUserVisible
            // sends it instead.
            if (mHq33Presenter != null && !isNeedSendHq33) {
                sendHq33();
            }

            // The detail view fed is the one initData kept, checked in the order ten, five, US.
            if (mStockTenDetailView != null) {
                mStockTenDetailView.loadTenDatas(event.stock);
            } else if (mStockFiveDetailView != null) {
                mStockFiveDetailView.loadFiveDatas(event.stock);
            } else if (mUSStockDetailView != null) {
                mUSStockDetailView.loadStockInfo(event.stock);
            }
            if (hkSpecialView != null && stockType == 5) {
                hkSpecialView.updataData(event.stock,mHKSpecialState);
            }


            // Pushed quotes skip this, so the HK status is requested once per non-push quote
            // rather than on every tick.
            if (!event.isPush && stockType == 5) {
                mHq04Presenter.requestHq04(event.stock.market, true);
            }

        }
    }

    /**
     * Only view type 1 refreshes the sticky layout's top views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateTopViewEvent event) {
        if (event != null || !isInVisible) {
            if (event.getViewType() == 1) {
                snLayout.updateTopViews();
            }
        }
    }

    /**
     * Requests the current stock's trend from start time 0; nothing is sent before the first quote
     * arrives.
     */
    private void sendHq33() {
        if (mStockInfo != null) {
            TrendBean trendBean = new TrendBean();
            trendBean.code = mStockInfo.zqdm;
            trendBean.market = mStockInfo.market;
            trendBean.startTime = (short) 0;
            mHq33Presenter.request_hq_33(trendBean);
        }
    }

    @Override
    public void showHq04Info(Hq04Bean bean) {
        // The status is kept in mHKSpecialState so that later quotes redraw the HK view with it.
        if (stockType == 5 && hkSpecialView != null) {
            L.i(TAG, "showHq04Info:isPush" + bean.isPush);
            mHKSpecialState = bean.status;
            hkSpecialView.updataData(mStockInfo, mHKSpecialState);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(StockChangeEvent event) {
        // Events for the other kind of instance (plate or not) are ignored.
        if (getArguments().getBoolean("isplate") == event.isPlate) {
            L.i(TAG, "StockChangeEvent--->zqmc:" + event.zqmc + "  zqdm:" + event.zqdm + " market:" + (int) event.market + " zqlb:" + event.zqlb);
            // The current login state is saved right away, so the next event compares against it.
            // For example, logging in between two events for the same stock makes this true once
            // and forces a rebuild.
            isChangeLoginState = qlApp.isHqUserLogin != qlApp.getLastLoginState() ? true : false;//判断是否需要刷新股票更多数据
            qlApp.setLastLoginState(qlApp.isHqUserLogin);
            // The same code and market with an unchanged login state does nothing, which keeps a
            // repeated sticky delivery from resetting the page.
            if (TextUtils.equals(curZqdm, event.zqdm) == false || curMarket != event.market || isChangeLoginState) {
                // If hidden, the trend request waits for onUserVisible; if visible, the next quote
                // sends it.
                isNeedSendHq33 = isInVisible;
                mHKSpecialState = 0;
                resetUI();
                // stockType is set before initData, which builds the layout from it; the cur
                // fields are set first as well, because initData reads curMarket and curZqdm.
                stockType = StockType.getStockTypeByStock(event);
                StockSwitchDataManager.getInstance().cacheStockType(stockType);
                mTrendLayout.resetCurIndic();
                curZqdm = event.zqdm;
                curMarket = event.market;
                curZqlb = event.zqlb;
                curZqmc = event.zqmc;

                qlApp.isHasQueuePerm = PermissionsUtils.getHsQueuePermission(curMarket, qlApp.permissionsListStr);
                initData();
                isConfigVisibelOrder = OrderButtonManager.isShowQuickOrder(event.market, event.zqlb);
                btnOrder.setVisibility(isConfigVisibelOrder ? View.VISIBLE : View.GONE);
                if (stockType == 5 || (event.market == 3 && event.zqlb == 1)) {
                    // The delay label appears for HK stocks when the user is logged out or lacks
                    // real-time HK permission; setHkDelayVisiblity can still hide it through
                    // config.
                    setHkDelayVisiblity(!qlApp.isHqUserLogin || !PermissionsUtils.isRealTimeHKPerm() ? View.VISIBLE : View.GONE);
                } else {
                    setHkDelayVisiblity(View.GONE);
                }

                if (hkSpecialView != null && hkSpecialView.getVisibility() == View.VISIBLE) {
                    snLayout.updateTopViews();
                }

                // The label text stores the watchlist state, and changeAddSelfView reads that text
                // back to choose the icon, so setText must come first.
                isAddedSelf = SelfCodeManager2.getInstance().isExistInGroups(event.market, event.zqdm);
                mTvAddSelf.setText(isAddedSelf ? "设自选" : "加自选");
                changeAddSelfView();
                // This stock's quote may have come first (registering delivers the sticky events in
                // either order): the views just built show it now.
                Hq10Event quote = EventBus.getDefault().getStickyEvent(Hq10Event.class);
                if (quote != null && quote.stock != null && TextUtils.equals(quote.stock.zqdm, curZqdm) && quote.stock.market == curMarket) {
                    onEvent(quote);
                }
            }
        }
    }

    /**
     * The icon follows the label: the "already added" text gets the set icon, any other text gets
     * the add icon, each in a default or dark-skin variant.
     */
    private void changeAddSelfView() {
        boolean isAdded = TextUtils.equals(mTvAddSelf.getText().toString(), "设自选");
        if (isAdded) {
            DrawableUtils.setAroundDrawable(mContext, mTvAddSelf, 0, SkinManager.getInstance().isDefaultSkin() ? R.mipmap.self_set : R.mipmap.self_set_black, 0, 0);
        } else {
            DrawableUtils.setAroundDrawable(mContext, mTvAddSelf, 0, SkinManager.getInstance().isDefaultSkin() ? R.mipmap.self_add : R.mipmap.self_add_black, 0, 0);
        }
    }

    /**
     * 快速交易，入口页
     */
    @OnClick(R.id.btn_order)
    public void Order() {
        QLTranJson tranJson = new QLTranJson();
        tranJson.setFrom("obnonia");
        tranJson.setType("isOpenAccountSuccess");//查询开户信息
        String openAccountJson = RouterForJiaYin.getInstance().sendDataSyncToJiayin(tranJson);
        if (!TextUtils.isEmpty(openAccountJson)) {
            OpenAccountResp resp = new Gson().fromJson(openAccountJson, OpenAccountResp.class);
            if (resp != null && !resp.isResult()) {
                //跳转到账户开户
                QLTranJson jumpAccountJson = new QLTranJson();
                jumpAccountJson.setFrom("obnonia");
                jumpAccountJson.setType("jumpToOpenAccount");
                RouterForJiaYin.getInstance().sendDataSyncToJiayin(jumpAccountJson);
                return;
            }
        }
        // The popup comes from getInstance and is stored, so onPause and onDestroy can dismiss and
        // release it.
        quickPopwindow = QuickTradePopWindow.getInstance(mContext);
        quickPopwindow.setDatas(mContext, mStockInfo, getActivity());
        quickPopwindow.showUp(btnOrder);
    }

    /**
     * 五档/十档 长按弹出浮窗
     */
    private void showLongClickPop(View view, final String price) {
        // Prices containing "--" have no quote and are ignored, as are all long presses when the
        // order button is not configured for this stock.
        if (price.contains("--") || !isConfigVisibelOrder) return;
        QuickTradeLongClickPopWindow longClickPopWindow = new QuickTradeLongClickPopWindow(mContext, new QuickTradeLongClickPopWindow.OnClickBtnListener() {
            @Override
            public void onClick(int type) {
                showQuickPop(type, price);
            }
        });
        longClickPopWindow.showPopWindow(view);
    }

    /**
     * 盘口长安弹出 委托浮窗
     */
    private void showQuickPop(int type, String price) {
        quickPopwindow = QuickTradePopWindow.getInstance(mContext);
        quickPopwindow.setDatas(mContext, mStockInfo, getActivity());
        quickPopwindow.setParentView(btnOrder);
        quickPopwindow.clickQuickTradeType(type, price, true);
    }

    /**
     * 预警
     */
    @OnClick(R.id.btn_warning)
    public void StockWarning() {
        if (mStockInfo != null) {
            if (curMarket == 3 && !PermissionsUtils.isRealTimeHKPerm()) {
                showWarningDialog("您当前是延时港股行情，无法设置预警");
            } else if (!qlApp.isHqUserLogin) {
                // 未登录跳登录页
                PageUtils.enterHqLoginPage(mContext);
            } else if(!isOpenNotification()){
                //未开启通知提示去开启
                alertOpenNotification();
            } else {
                RouterForJiaYin.getInstance().recordEventToNwd("event_entryWarning");
                PageUtils.openUrlPage(mContext, "", WarnDataManager.getInstance().getWarnWebUrl(mStockInfo));
            }
        }
    }
    /**
     * 判断APP是否打开了通知
     */
    private boolean isOpenNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return NotificationsUtils.isNotificationEnabled(mContext);
        } else {
            return true;
        }
    }

    /**
     * 弹框提示开启通知权限，不开启则直接进入预警页
     */
    private void alertOpenNotification() {
        CommonDialog dialog = new CommonDialog(mContext, "提示", getString(R.string.txt_notification), "前往开启", "暂不开启").setOnDiaLogListener(new CommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialogInterface, int position) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialogInterface, int pos) {
                PageUtils.openUrlPage(mContext, "", WarnDataManager.getInstance().getWarnWebUrl(mStockInfo));
            }
        });
        dialog.showDialog();
    }

    /**
     * 点击港股延时标签，跳转港股行情产品页
     */
    @OnClick(R.id.tv_hk_delay)
    public void showDelayDiglog() {
        // Acts only while the label shows the delay text for an HK stock whose user lacks
        // real-time permission.
        if (TextUtils.equals(mTvHkDelay.getText().toString(), mContext.getResources().getString(R.string.ql_hk_delay))
                && curMarket == 3 && !PermissionsUtils.isRealTimeHKPerm()) {
            PageUtils.openHkProductPage(mContext);
        }
    }

    private void showWarningDialog(String title) {
        PermissionDialog dialog = new PermissionDialog(mContext);
        dialog.builder().setContentText(title);
        MIniFile hqIniFile = qlApp.getMIniFile();
        // A value of 1 empties the dialog's action text; the default is 0 when the key is absent.
        int hideSubMainHKAdText = hqIniFile.ReadInt("hqhksetting", "hideSubMainHKAdText", 0);
        if (hideSubMainHKAdText == 1) {
            dialog.setClickText("");
        } else {
            dialog.setClickText(mContext.getString(R.string.ql_hk_get_current));
        }

        dialog.setOnClickListerner(new PermissionDialog.IOnClickListerner() {
            @Override
            public void OnClickConfirm() {
                PageUtils.openHkProductPage(mContext);
            }

            @Override
            public void OnClickCancel() {

            }
        });
        dialog.show();
    }

    /**
     * 指数行情显示
     */
    @OnClick(R.id.btnIndex)
    public void showIndexTrend() {
        updateIndexDrawable(true);
        if (indexPWindow == null) {
            indexPWindow = new IndexPoupWindow(mContext);
        }
        // Maps the current index code to its popup row: 0 for SHZINDEX, 1 for SZINDEX, and 2 for
        // any other code.
        int curPos;
        if (curIndexCode == SHZINDEX) {
            curPos = 0;
        } else if (curIndexCode == SZINDEX) {
            curPos = 1;
        } else {
            curPos = 2;
        }
        indexPWindow.resetPopWindow();
        indexPWindow.showUp(btnIndex, curPos);
        indexPWindow.setOnSelectedIndexListener(new IndexPoupWindow.OnSelectedIndexListener() {
            @Override
            public void onSelect(int market, String code) {
                // The name and price show "--" until the reply for the new index arrives, tagged
                // CUR_INDEX like the first request.
                tvIndexName.setText("--");
                tvIndexNow.setText("--");
                curIndexMarket = market;
                curIndexCode = code;
                mIndexHq10Presenter.request_hq2_10(qlApp.mHqNet1, curIndexMarket, curIndexCode, CUR_INDEX);
            }
        });
        indexPWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                L.i(TAG, "setOnDismissListener--->isShowing:" + indexPWindow.isShowing());
                // The arrow is redrawn from the popup's showing state, and the popup is
                // unregistered once it closes.
                updateIndexDrawable(indexPWindow.isShowing());
                indexPWindow.unregister();
            }
        });
    }

    private void updateIndexDrawable(boolean indexPopWindowShow) {
        boolean defaultSkin = SkinManager.getInstance().isDefaultSkin();
        if (indexPopWindowShow) {
            DrawableUtils.setAroundDrawable(mContext, tvIndexName, 0, defaultSkin ? R.mipmap.redarrow_down_white : R.mipmap.redarrow_down_black, 0, 0);
        } else {
            DrawableUtils.setAroundDrawable(mContext, tvIndexName, 0, defaultSkin ? R.mipmap.redarrow_up_white : R.mipmap.redarrow_up_black, 0, 0);
        }
    }


    /**
     * 设自选和加自选 功能
     */
    @OnClick(R.id.tv_add_self)
    public void operSelfCode() {
        // Without a network connection only a toast is shown; after the dialog finishes, the label
        // is recomputed from the watchlist groups and the icon follows it.
        if (NetUtils.isNetWorkConnected(mContext)) {
            SelfEditDialog dialog = SelfEditDialog.getInstance();
            dialog.initData(curMarket, curZqdm);
            dialog.showAddSelfDialog(mContext, getActivity().getWindow().getDecorView());
            dialog.setOnSelfOperFinishListener(new SelfEditDialog.OnSelfOperFinishListener() {
                @Override
                public void onFinish() {
                    mTvAddSelf.setText(SelfCodeManager2.getInstance().isExistInGroups(curMarket, curZqdm) ? "设自选" : "加自选");
                    changeAddSelfView();
                }
            });
        } else {
            Toast.makeText(mContext, getString(R.string.txt_no_network), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showHq32Info(boolean isPush, KLineData kLine) {
        L.i(TAG, "showHq32Info:isPush:" + isPush);
        // Only non-push replies are applied, and only when the US head is visible; the head is
        // then redrawn from mStockInfo with the new trade date.
        if (!isPush && mStockUSHeadView != null && mStockUSHeadView.getVisibility() == View.VISIBLE) {
            mStockUSHeadView.setTradeDate(kLine);
            mStockUSHeadView.updateDatas(mStockInfo);
        }
    }

    @Override
    public KLineBean getKLineBean() {
        // Builds the request from the current code and market, with the market narrowed to a byte,
        // period 1 and num 2.
        KLineBean bean = new KLineBean();
        bean.code = curZqdm;
        bean.market = (byte) curMarket;
        bean.period = 1;
        bean.num = 2;
        return bean;
    }

    /**
     * 是否显示港股标签
     */
    private void setHkDelayVisiblity(int visiblity) {
        MIniFile hqIniFile = qlApp.getMIniFile();
        int hideSubMainHKAdText = hqIniFile.ReadInt("hqhksetting", "hideSubMainHKAdText", 0);
        // A config value of 1 hides the label whatever was asked; otherwise the label takes the
        // given visibility and is underlined while visible.
        if (hideSubMainHKAdText == 1) {
            mTvHkDelay.setVisibility(View.GONE);
        } else {
            mTvHkDelay.setVisibility(visiblity);
            if (visiblity == View.VISIBLE) {
                mTvHkDelay.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                mTvHkDelay.getPaint().setAntiAlias(true);
            }
        }
    }
}
