/*
 * Shows a stock's K-line chart with day, week, month and minute periods, a header with the latest
 * quote, and main and sub indicator pickers. Sticky EventBus events drive the flow:
 * StockChangeEvent sets the stock code and market, builds the indicator lists and sends a K-line
 * request through Hq32Presenter. Hq10Event refreshes the header quote. The K-line reply arrives in
 * showHq32Info. When ex-rights adjustment is enabled, the chart is drawn only after Hq16Presenter
 * answers in show16Result or show16Error, where calQfq adjusts the cached bars in place.
 * Registration with the bus and both presenters follows the fragment's visibility callbacks.
 */
package com.obnonia.wealth.hq.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseLazyFragment;
import com.obnonia.wealth.common.utils.DrawableUtils;
import com.obnonia.wealth.common.utils.GuideTipUtil;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.NumConverter;
import com.obnonia.wealth.common.utils.TvSelectedUtils;
import com.obnonia.wealth.common.widget.GuideTipView;
import com.obnonia.wealth.hq.activity.QLLandScapeActivity;
import com.obnonia.wealth.hq.bean.CqData;
import com.obnonia.wealth.hq.bean.CqItem;
import com.obnonia.wealth.hq.bean.Hq16Bean;
import com.obnonia.wealth.hq.bean.KLineBean;
import com.obnonia.wealth.hq.bean.KLineData;
import com.obnonia.wealth.hq.bean.KLineInfo;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.chart.IndicUtils;
import com.obnonia.wealth.hq.chart.OnKLineListener;
import com.obnonia.wealth.hq.event.Hq10Event;
import com.obnonia.wealth.hq.event.StockChangeEvent;
import com.obnonia.wealth.hq.event.UpdateUiEvent;
import com.obnonia.wealth.hq.presenter.Hq16Presenter;
import com.obnonia.wealth.hq.presenter.Hq32Presenter;
import com.obnonia.wealth.hq.utils.HqDataUtils;
import com.obnonia.wealth.hq.utils.PermissionsUtils;
import com.obnonia.wealth.hq.utils.StockType;
import com.obnonia.wealth.hq.view.IHq16View;
import com.obnonia.wealth.hq.view.IHq32View;
import com.obnonia.wealth.hq.widget.KLineLayout;
import com.obnonia.wealth.hq.widget.KLinePoupWindow;
import com.obnonia.wealth.hq.widget.StockDishPoupWindow;
import com.obnonia.wealth.hq.widget.StockHeadView;
import com.obnonia.wealth.hq.widget.StockPledgedHeadView;
import com.obnonia.wealth.hq.widget.StockUSHeadView;
import com.obnonia.wealth.manager.KLineDataManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * K-line
 */
public class KLineFragment extends BaseLazyFragment implements IHq32View,
        IHq16View {
    private final static String TAG = KLineFragment.class.getSimpleName();
    @BindView(R.id.kline_layout)
    KLineLayout mKLineLayout;
    @BindView(R.id.tv_kline_day)
    TextView tvKlineDay;
    @BindView(R.id.tv_kline_week)
    TextView tvKlineWeek;
    @BindView(R.id.tv_kline_month)
    TextView tvKlineMonth;

    @BindView(R.id.tv_kline_minute)
    TextView tvKlineMinute;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.tv_indic_name)
    TextView tvIndicName;

    @BindView(R.id.ll_btm)
    LinearLayout llBtm;
    @BindView(R.id.ll_btm_peroid)
    LinearLayout llBtmPeroid;

    @BindView(R.id.tv_up_indic_name)
    TextView tvUpIndicName;

    @BindView(R.id.divider_line)
    View dividerLine;

    /**
     * Only one of the three header views is visible at a time, as set by initData, and the
     * updateHeadViewData overloads write only to the visible one.
     */
    @BindView(R.id.akvslv_stock_head)
    StockHeadView mStockHeadView;

    @BindView(R.id.akvslv_stock_us_head)
    StockUSHeadView mStockUSHeadView;
    @BindView(R.id.akvslv_stock_pledged_head)
    StockPledgedHeadView mStockPledgedView;

    /**
     * Last stock received from Hq10Event. It decides the stock-dish popup type and the daily
     * ex-rights check in mCurClickListener, and it is pushed to the header after a full K-line
     * reply.
     */
    private StockInfo mStockInfo;
    /**
     * Set only by StockChangeEvent and copied into every KLineBean and Hq16Bean; curMarket is also
     * passed to CqItem and handleCq when ex-rights adjustment is applied.
     */
    private String curZqdm;
    private int curMarket;

    /**
     * Created lazily, either in onFirstUserVisible or in send_hq_kline, whichever runs first;
     * either way it is also handed to mKLineLayout as its request handler.
     */
    private Hq32Presenter mHq32Presenter = null;
    /**
     * 周期
     */
    private byte kPeriod = 1;

    /**
     * Bars from the last full reply. Push updates append to or replace its last bar, and calQfq
     * rewrites its prices in place, so it always holds what the chart last drew or is about to
     * draw.
     */
    private KLineData mKLineData;

    /**
     * Labels for the minute popup. Their order must match the index cases in
     * byIndexGetMinutePeroid, because currMinutePeriodIndex indexes both.
     */
    private List<String> mKList;
    private int currMinutePeriodIndex = 0;

    /**
     * Parallel lists: entry i of the names labels entry i of the type codes, and curUpIndicIndex
     * points into both.
     */
    private List<String> mUpIndicNameList;
    private List<Integer> mUpIndicList;
    private int curUpIndicIndex = 0;

    /**
     * Rebuilt on each stock change by initIndicList; currIndicIndex is reset to 0 there.
     */
    private List<String> mIndicNameList;// 副指标 标题
    private List<Integer> mIndicList;// 副指标 类型
    private int currIndicIndex = 0;

    /**
     * 是已显示KLine info popupwindow
     */
    private boolean isShowSelctedKLine = false;

    /**
     * The fragment's own quote record, filled field by field from Hq10Event. It restores the
     * header when a selected bar's info is hidden, and it supplies ltgb, market, zqlb and zqdm to
     * the selected bar's info.
     */
    private StockInfo mCurStockInfo = new StockInfo();

    /**
     * 周期切换 控制
     */
    private TvSelectedUtils tvSelectedUtils;
    /**
     * 除权除息通信处理类
     */
    private Hq16Presenter mHq16Presenter = null;
    /**
     * 是否支持除权除息
     */
    private boolean isSupportQx = false;

    private GuideTipView tipView;

    /**
     * When the network reconnects, the K-line is requested again with the current code, market and
     * period.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateUiEvent event) {
        L.i(TAG, "网络重连");
        send_hq_kline();
    }

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_kline;
    }

    /**
     * 用户第一次可见时的初始化操作
     */
    @Override
    public void onFirstUserVisible() {
        // The steps run in order: bus registration, presenter creation before setReqHandle, period
        // tabs, then the indicator lists. The up-indicator codes and names are added under the
        // same qsdm condition, so the two lists stay the same length and index-aligned.
        L.i(TAG, "onFirstUserVisible");
        // 注册event事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (mHq32Presenter == null) {
            mHq32Presenter = new Hq32Presenter(this);
        }
        mHq32Presenter.register();
        if (mKLineLayout != null) {
            mKLineLayout.setReqHandle(mHq32Presenter);
        }

        mHq16Presenter = new Hq16Presenter(this);
        mHq16Presenter.register();

        // Tab order day, week, month matches cases 0, 1 and 2 in mCurClickListener, and index 0
        // matches the default kPeriod of 1.
        List<TextView> tvList = new ArrayList<>();
        tvList.add(tvKlineDay);
        tvList.add(tvKlineWeek);
        tvList.add(tvKlineMonth);
        tvSelectedUtils = new TvSelectedUtils(tvList);
        tvSelectedUtils.setCurIndex(0);
        tvSelectedUtils.setOnCurClickListener(mCurClickListener);

        DrawableUtils.setAroundDrawable(mContext, tvKlineMinute, 0, 0, R.mipmap.expand_down, 0);

        mKList = new ArrayList<>();
        mKList.add("60分");
        mKList.add("30分");
        mKList.add("15分");
        mKList.add("5分");

        // When qsdm is 212 only the first entry (code 12, "MA") is added, so the up-indicator
        // popup then offers a single choice.
        mUpIndicList = new ArrayList<>();
        mUpIndicList.add(12);
        if (qlApp.qsdm != 212) {
            mUpIndicList.add(6);
        }

        mUpIndicNameList = new ArrayList<>();
        mUpIndicNameList.add("MA");
        if (qlApp.qsdm != 212) {
            mUpIndicNameList.add("BOLL");
        }
        tvUpIndicName.setText(mUpIndicNameList.get(0));
        DrawableUtils.setAroundDrawable(mContext, tvUpIndicName, 0,
                0, R.mipmap.expand_down, 0);

        // The layout gets the up-indicator codes in the same order as the names, so
        // updateUpKIndic(mUpIndicList.get(i)) matches label i.
        mKLineLayout.initUpIndicList(mUpIndicList);
        mKLineLayout.setOnKLineListener(mIndicListener);

        llBtmPeroid.setBackgroundResource(SkinManager.getInstance()
                .isDefaultSkin() ? R.drawable.shape_kline_control_bg
                : R.drawable.shape_kline_control_bg_black);

        initTipView();
    }

    /**
     * Shows the guide overlay only when isShowedGuideView returns true for this tag and version.
     * Pressing the confirm view hides the overlay and stores the version through
     * setGuidePageVersion; touching outside does not close it.
     */
    private void initTipView() {
        final String tipTag = "tip_kline_index";
        final String version = GuideTipUtil.getTipIDVersion(tipTag);
        boolean isShowedTip = GuideTipUtil.isShowedGuideView(mContext, tipTag, version);
        if (isShowedTip) {
            tipView = new GuideTipView.Builder(this).setGuildViewLayout(R.layout.ql_view_tip_kline_index)
                    .setConfirmViewId(R.id.iv_confirm).setTipTag(tipTag).setTragetView(mKLineLayout).setCloseOnTouchOutside(false)
                    .setOnclickListener(new GuideTipView.OnClickCallback() {
                        @Override
                        public void onClickedConfirmView() {
                            tipView.hide();
                            GuideTipUtil.setGuidePageVersion(mContext, tipTag, version);
                        }
                    }).builder();
            tipView.show();
        }
    }

    /**
     * 用户可见时执行的操作
     */
    @Override
    public void onUserVisible() {
        // Dereferences both presenters without a null check, so it relies on onFirstUserVisible
        // having created them.
        L.i(TAG, "onUserVisible");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mHq32Presenter.register();
        mHq16Presenter.register();
    }

    /**
     * 用户不可见执行
     */
    @Override
    public void onUserInvisible() {
        // Mirrors onUserVisible: events and presenter replies stop while the fragment is hidden,
        // and are registered again when it becomes visible.
        super.onUserInvisible();
        L.i(TAG, "onUserInvisible");
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mHq32Presenter != null) {
            mHq32Presenter.unregister();
        }
        if (mHq16Presenter != null) {
            mHq16Presenter.unregister();
        }
    }

    /**
     * Callbacks from KLineLayout, which report the layout's own indicator changes and the
     * selection of a single bar.
     */
    private OnKLineListener mIndicListener = new OnKLineListener() {

        @Override
        public void onSelectedIndic(int indic) {
            // 获取currIndic
            currIndicIndex = IndicUtils.getPosByIndicType(mIndicList, indic);
            tvIndicName.setText(mIndicNameList.get(currIndicIndex));
            L.i(TAG, "currIndicIndex:" + currIndicIndex);
        }

        @Override
        public void onShowKLineInfo(boolean isShow, StockInfo stockInfo) {
            L.i(TAG, "onShowKLineInfo--->isShow:" + isShow + " now:"
                    + mCurStockInfo.now);
            // While this flag is true, onEvent(Hq10Event) leaves the header alone, so live quotes
            // don't overwrite the selected bar's values.
            isShowSelctedKLine = isShow;
            if (isShow) {
                // The bar's info gets the current stock's identity and float fields before it is
                // shown. When the selection ends, the header goes back to mCurStockInfo.
                stockInfo.ltgb = mCurStockInfo.ltgb;
                stockInfo.market = mCurStockInfo.market;
                stockInfo.zqlb = mCurStockInfo.zqlb;
                stockInfo.zqdm = mCurStockInfo.zqdm;
                updateHeadViewData(stockInfo, isShow);
            } else {
                updateHeadViewData(mCurStockInfo);
            }
        }
    };

    @OnClick({R.id.akvslv_stock_head, R.id.akvslv_stock_us_head,
            R.id.akvslv_stock_pledged_head})
    public void showStockInfo() {
        // The popup type is derived from mStockInfo, which is only set once an Hq10Event has
        // arrived.
        StockDishPoupWindow dishPpw = new StockDishPoupWindow(mContext,
                StockType.getStockTypeByStock(mStockInfo));
        dishPpw.showPopupWindow(dividerLine);
    }

    @OnClick(R.id.tv_kline_minute)
    public void switchMinutePeriod() {
        // Selecting the minute tab clears the day, week and month selection and at once requests
        // the last minute period used (60 minutes on first use). Picking a row in the popup then
        // stores the index and requests again.
        DrawableUtils.setAroundDrawable(mContext, tvKlineMinute, 0, 0,
                R.mipmap.expand_up, 0);
        tvKlineMinute.setSelected(true);
        tvSelectedUtils.clearSelected();
        byIndexGetMinutePeroid(currMinutePeriodIndex);
        final KLinePoupWindow peroidPWindow = new KLinePoupWindow(mContext, mKList);
        peroidPWindow.showUp(llBtm);
        peroidPWindow.setCurrent(currMinutePeriodIndex);
        peroidPWindow.setOnSelectedListener(new KLinePoupWindow.OnSelectedListener() {
            @Override
            public void onSelected(int index) {
                currMinutePeriodIndex = index;
                byIndexGetMinutePeroid(index);
            }
        });
        peroidPWindow
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Resets the arrow to match whether the popup is still showing.
                        DrawableUtils.setAroundDrawable(mContext,
                                tvKlineMinute, 0, 0, peroidPWindow.isShowing() ? R.mipmap.expand_up
                                        : R.mipmap.expand_down, 0);
                    }
                });
    }

    @OnClick(R.id.ll_up_indic_name)
    public void switchUpIndic() {
        // Works like switchIndic but for the main-chart indicator: the chosen index updates the
        // label and sends the code at that index to updateUpKIndic, then the popup closes.
        DrawableUtils.setAroundDrawable(mContext, tvUpIndicName, 0, 0,
                R.mipmap.expand_up, 0);
        final KLinePoupWindow indicPWindow = new KLinePoupWindow(mContext,
                mUpIndicNameList);
        indicPWindow.setCurrent(curUpIndicIndex);
        indicPWindow.showUp(divider);
        indicPWindow.setOnSelectedListener(new KLinePoupWindow.OnSelectedListener() {
            @Override
            public void onSelected(int index) {
                curUpIndicIndex = index;
                // 设置显示的名称
                tvUpIndicName.setText(mUpIndicNameList.get(index));
                // 修改指标
                mKLineLayout.updateUpKIndic(mUpIndicList.get(index));
                if (indicPWindow != null) {
                    indicPWindow.dismiss();
                }
            }
        });
        indicPWindow
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        DrawableUtils.setAroundDrawable(mContext,
                                tvUpIndicName, 0, 0, indicPWindow
                                        .isShowing() ? R.mipmap.expand_up
                                        : R.mipmap.expand_down, 0);
                    }
                });
    }

    @OnClick(R.id.ll_indic_name)
    public void switchIndic() {
        DrawableUtils.setAroundDrawable(mContext, tvIndicName, 0, 0,
                R.mipmap.expand_up, 0);
        final KLinePoupWindow indicPWindow = new KLinePoupWindow(mContext, mIndicNameList);
        indicPWindow.setCurrent(currIndicIndex);
        indicPWindow.showUp(divider);
        indicPWindow.setOnSelectedListener(new KLinePoupWindow.OnSelectedListener() {
            @Override
            public void onSelected(int index) {
                // The index is stored first so the next popup opens with this row highlighted.
                currIndicIndex = index;
                // 设置显示的名称
                tvIndicName.setText(mIndicNameList.get(index));
                // 修改指标
                mKLineLayout.updateKIndic(mIndicList.get(index));
                if (indicPWindow != null) {
                    indicPWindow.dismiss();
                }
            }
        });
        indicPWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                DrawableUtils.setAroundDrawable(mContext, tvIndicName,
                        0, 0,
                        indicPWindow.isShowing() ? R.mipmap.expand_up
                                : R.mipmap.expand_down, 0);
            }
        });
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Hq10Event event) {
        if (event != null && event.stock != null) {
            this.mStockInfo = event.stock;
            L.i(TAG, "kline onEvent--->now:" + event.stock.now);
            mCurStockInfo.zqdm = event.stock.zqdm;
            mCurStockInfo.now = event.stock.now;
            mCurStockInfo.high = event.stock.high;
            mCurStockInfo.volume = event.stock.volume;
            mCurStockInfo.amount = event.stock.amount;
            mCurStockInfo.priceTimes = event.stock.priceTimes;
            mCurStockInfo.VOLUNIT = event.stock.VOLUNIT;
            mCurStockInfo.low = event.stock.low;
            mCurStockInfo.zd = event.stock.zd;
            mCurStockInfo.zf = event.stock.zf;
            mCurStockInfo.open = event.stock.open;
            mCurStockInfo.hsl = event.stock.hsl;
            mCurStockInfo.yesterday = event.stock.yesterday;
            mCurStockInfo.ltgb = event.stock.ltgb;
            mCurStockInfo.market = event.stock.market;
            mCurStockInfo.zqlb = event.stock.zqlb;
            mKLineLayout.setPriceTime(mCurStockInfo);
            initData(mStockInfo);
            // While a bar is selected, the quote is still stored but the header keeps showing the
            // bar.
            if (!isShowSelctedKLine) {
                updateHeadViewData(event.stock);
            }
            L.i(TAG, "kline-hq10--->cur now:" + mCurStockInfo.now);
            mKLineLayout.updateStock(event.stock);
        }
    }

    /**
     * Both overloads write to whichever header views are visible. Only the second forwards isShow,
     * and only to the US header.
     */
    private void updateHeadViewData(StockInfo info) {
        if (mStockHeadView.getVisibility() == View.VISIBLE) {
            mStockHeadView.updateDatas(info);
        }
        if (mStockPledgedView.getVisibility() == View.VISIBLE) {
            mStockPledgedView.updateDatas(info);
        }
        if (mStockUSHeadView.getVisibility() == View.VISIBLE) {
            mStockUSHeadView.updateDatas(info);
        }
    }

    private void updateHeadViewData(StockInfo info, boolean isSHow) {
        if (mStockHeadView.getVisibility() == View.VISIBLE) {
            mStockHeadView.updateDatas(info);
        }
        if (mStockPledgedView.getVisibility() == View.VISIBLE) {
            mStockPledgedView.updateDatas(info);
        }
        if (mStockUSHeadView.getVisibility() == View.VISIBLE) {
            mStockUSHeadView.updateDatas(info, isSHow);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(StockChangeEvent event) {
        L.i(TAG, "kline StockChangeEvent--->zqdm:" + event.zqdm
                + " market:" + (int) event.market);
        curZqdm = event.zqdm;
        curMarket = event.market;
        if (1 == kPeriod) {
            isSupportQx = PermissionsUtils.isSupportQx(event.market, event.zqlb);
        }
        initData(new StockInfo(event.zqmc, event.market, event.zqdm, event.zqlb));
        initIndicList(event);
        send_hq_kline();
    }

    /**
     * Stock type 8 shows only the US header, type 11 shows only the pledged header, and any other
     * type shows only the standard header. For example, type 11 first sets standard visible and US
     * gone, then the if hides standard and the last call shows pledged.
     */
    private void initData(StockInfo info) {

        int stockType = StockType.getStockTypeByStock(info);
        mStockHeadView.setVisibility(stockType == 8 ? View.GONE : View.VISIBLE);
        mStockUSHeadView.setVisibility(stockType == 8 ? View.VISIBLE
                : View.GONE);
        if (stockType == 11) {
            mStockHeadView.setVisibility(View.GONE);
            mStockUSHeadView.setVisibility(View.GONE);
        }
        mStockPledgedView
                .setVisibility(stockType == 11 ? View.VISIBLE
                        : View.GONE);
    }

    private void initIndicList(StockChangeEvent event) {
        currIndicIndex = 0;
        mIndicList = new ArrayList<>();
        // hasDDX holds when zqlb is not 1 and the market is none of 4, 9, 10, 16, 18, 19 or 21.
        // For example, zqlb 0 in market 1 gives true, so code 11 and "主力" both sit at index 0 and
        // MACD moves to index 1. For qsdm 212 the flag is ignored and only three entries are
        // built.
        boolean hasDDX = (event.zqlb != 1 && (curMarket != 4
                && curMarket != 9 && curMarket != 21 && curMarket != 10
                && curMarket != 16
                && curMarket != 18 && curMarket != 19));
        if (qlApp.qsdm == 212) {
            mIndicList.add(3);
            mIndicList.add(4);
            mIndicList.add(5);
        } else {
            if (hasDDX) {
                mIndicList.add(11);// 主力动向指标
            }
            mIndicList.add(3);
            mIndicList.add(4);
            mIndicList.add(5);
            mIndicList.add(7);
            mIndicList.add(8);
            mIndicList.add(9);
            mIndicList.add(10);
        }

        // 设置显示的名称
        mIndicNameList = new ArrayList<>();
        if (qlApp.qsdm == 212) {
            mIndicNameList.add("MACD");
            mIndicNameList.add("KDJ");
            mIndicNameList.add("RSI");
        } else {
            if (hasDDX) {
                mIndicNameList.add("主力");
            }
            mIndicNameList.add("MACD");
            mIndicNameList.add("KDJ");
            mIndicNameList.add("RSI");
            mIndicNameList.add("WR");
            mIndicNameList.add("BIAS");
            mIndicNameList.add("CCI");
            mIndicNameList.add("DMI");
        }

        // The label and currIndicIndex both point to entry 0, and initIndicList passes the same
        // ordered codes to the layout.
        tvIndicName.setText(mIndicNameList.get(0));
        DrawableUtils.setAroundDrawable(mContext, tvIndicName, 0, 0,
                R.mipmap.expand_down, 0);
        mKLineLayout.initIndicList(mIndicList);

    }

    /**
     * 返回hq32添加除权除息
     */
    @Override
    public void showHq32Info(boolean isPush, KLineData kLineData) {
        if (isPush) {
            // Merging happens only when exactly one bar is pushed and a cached series with at
            // least one bar exists; otherwise the push is ignored.
            if (kLineData != null && kLineData.mKLineInfos.size() == 1 && mKLineData
                    != null && mKLineData.mKLineInfos.size() > 0) {
                KLineDataManager.getInstance().udpateKLineDataForPushType(kLineData, mCurStockInfo);
                KLineInfo kline = kLineData.mKLineInfos.get(0);
                KLineInfo cachekline = mKLineData.mKLineInfos.get(mKLineData
                        .mKLineInfos.size() - 1);
                // If the pushed bar has the same time as the last cached bar, it replaces that bar
                // and keeps its previous-close reference. Otherwise it is a new bar whose previous
                // close is the last cached close.
                if (kline.time == cachekline.time) {
                    mKLineData.mKLineInfos.remove(mKLineData.mKLineInfos.size() - 1);
                    kline.yesterday = cachekline.yesterday;
                } else {
                    kline.yesterday = cachekline.close;
                }
                // Example: close 1050 with yesterday 1000 gives zd 50, and fd is computed from
                // 500000 divided by 1000, since zd is scaled by 10000 before the divide.
                kline.zd = kline.close - kline.yesterday;
                kline.fd = NumConverter.divide(kline.zd * 10000, kline.yesterday);
                mKLineData.mKLineInfos.add(kline);
                mKLineLayout.updateKLineData(mKLineData);
            }
        } else {
            L.i(TAG, "showHq32Info  size:" + kLineData.mKLineInfos.size());
            mKLineData = kLineData;
            // On the daily period the US header also gets the trade date from the new series, then
            // it is refreshed from mStockInfo.
            if (kPeriod == 1 && mStockUSHeadView.getVisibility() == View.VISIBLE) {
                mStockUSHeadView.setTradeDate(kLineData);
                updateHeadViewData(mStockInfo);
            }
            // With ex-rights support the chart is not drawn here. It is drawn in show16Result or
            // show16Error, and the request starts at the time of the first bar.
            if (isSupportQx) {
                Hq16Bean bean = new Hq16Bean();
                bean.market = (byte) curMarket;
                bean.zqdm = curZqdm;
                bean.startDate = mKLineData.mKLineInfos.get(0).time;
                mHq16Presenter.request_145_16(bean);
            } else {
                mKLineLayout.updateKLineData(mKLineData);
            }
        }

    }

    @Override
    public KLineBean getKLineBean() {
        KLineBean bean = new KLineBean();
        bean.code = curZqdm;
        bean.market = (byte) curMarket;
        bean.period = kPeriod;
        bean.updateLastDate();
        return bean;
    }

    /**
     * 根据index获取 分时的具体的索引值
     */
    private void byIndexGetMinutePeroid(int index) {
        // Minute periods never use ex-rights adjustment, so the flag is cleared before the
        // request. Indices 0 to 3 map to the labels 60, 30, 15 and 5 minutes.
        isSupportQx = false;
        switch (index) {
            case 0:// 60
                kPeriod = 5;
                break;
            case 1:// 30
                kPeriod = 7;
                break;
            case 2:// 15
                kPeriod = 6;
                break;
            case 3:// 5
                kPeriod = 4;
                break;
            default:
                break;
        }
        tvKlineMinute.setText(mKList.get(index));
        mKLineLayout.updateKPeriod(kPeriod);
        send_hq_kline();
    }

    /**
     * 重新发送请求
     */
    private void send_hq_kline() {
        // Creates the presenter here as well, so a reconnect or stock change that arrives first
        // still has one. The bean passes through KLineDataManager.setNewKlineBean, and what it
        // returns is sent.
        if (mHq32Presenter == null) {
            mHq32Presenter = new Hq32Presenter(this);
            if (mKLineLayout != null) {
                mKLineLayout.setReqHandle(mHq32Presenter);
            }
        }
        KLineBean bean = KLineDataManager.getInstance().setNewKlineBean(getKLineBean());
        mHq32Presenter.request_hq_32(bean);
    }

    /**
     * The label goes back to the plain minute text and its selection is cleared, because a day,
     * week or month tab is now active.
     */
    private TvSelectedUtils.OnCurClickListener mCurClickListener = new TvSelectedUtils.OnCurClickListener() {
        @Override
        public void onCurClick(int index) {
            // 切换周期时 重置分时的样式
            isSupportQx = false;
            tvKlineMinute.setSelected(false);
            tvKlineMinute.setText("分钟");
            switch (index) {
                case 0:// 日线
                    // Only the daily period checks ex-rights support, using mStockInfo's market
                    // and zqlb.
                    isSupportQx = PermissionsUtils.isSupportQx(mStockInfo.market, mStockInfo.zqlb);
                    kPeriod = 1;
                    break;
                case 1:// 周线
                    kPeriod = 2;
                    break;
                case 2:// 月线
                    kPeriod = 3;
                    break;
                default:
                    break;
            }
            mKLineLayout.updateKPeriod(kPeriod);
            send_hq_kline();
        }
    };

    @Override
    public void show16Result(CqData result) {
        // Each item is passed through CqItem.getNewInstance, and items for which it returns null
        // are dropped. If none remain, the unadjusted bars are drawn. Every branch ends in
        // updateKLineData, so the chart is drawn whatever the reply holds.
        if (result != null && result.mCqItemList.size() != 0) {
            L.i(TAG, "show16Result--->size:" + result.mCqItemList.size());
            List<CqItem> tempCqItemList = new ArrayList<>();
            for (CqItem item : result.mCqItemList) {
                L.i(TAG, "show16Result--->1 date:" + item.date);
                CqItem newCqItem = CqItem.getNewInstance(item, curMarket);
                if (newCqItem != null) {
                    L.i(TAG, "show16Result--->1 date:" + newCqItem.date + " add to array.");
                    L.i(TAG, "show16Result--->2 SplitConsolidation:" + newCqItem.SplitConsolidation);
                    tempCqItemList.add(newCqItem);
                }
            }
            if (tempCqItemList.size() == 0) {
                mKLineLayout.updateKLineData(mKLineData);
            } else {
                result.mCqItemList = tempCqItemList;
                calQfq(result);
                mKLineLayout.updateKLineData(mKLineData);
            }
        } else {// 没有数据 直接回显
            mKLineLayout.updateKLineData(mKLineData);
        }
    }

    /**
     * 计算前复权
     */
    private void calQfq(CqData result) {
        // Each item changes only bars dated before its date, and items are applied one after
        // another to values that may already be adjusted. With item dates D1 < D2, a bar before D1
        // is adjusted twice, a bar between D1 and D2 once, and a bar on or after D2 not at all.
        // Indicators are then recomputed from the new prices.
        for (CqItem item : result.mCqItemList) {
            for (KLineInfo kline : mKLineData.mKLineInfos) {
                if (kline.time < item.date) {
                    kline.high = QLLandScapeActivity.handleCq(kline.high, item,
                            curMarket, mCurStockInfo.priceTimes);
                    kline.low = QLLandScapeActivity.handleCq(kline.low, item,
                            curMarket, mCurStockInfo.priceTimes);
                    kline.open = QLLandScapeActivity.handleCq(kline.open, item,
                            curMarket, mCurStockInfo.priceTimes);
                    kline.close = QLLandScapeActivity.handleCq(kline.close, item,
                            curMarket, mCurStockInfo.priceTimes);
                }
            }
        }
        // 重新计算指标
        HqDataUtils.calculateKineInfo(mKLineData.mKLineInfos);
    }

    @Override
    public void show16Error() {
        // On error the cached bars are drawn without ex-rights adjustment, so the chart still
        // appears.
        mKLineLayout.updateKLineData(mKLineData);
    }
}
