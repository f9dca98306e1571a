/*
 * Shows one stock from a cached list in a full-screen landscape view, either as an intraday trend
 * chart or as a K-line chart. The user can switch the stock, the period, the lower indicator, the
 * upper MA/BOLL overlay and between two adjusted price series. initData reads the list, start
 * index and type from StockSwitchDataManager, and the current index is written back there when the
 * screen closes. onResume registers the presenters and asks Hq10 for the stock; showHq10Info fills
 * the head views and, in trend mode, asks Hq33 for the trend that showHq33Info draws. Period
 * choices ask Hq32 for bars; for period 1 on stocks PermissionsUtils.isSupportQx accepts, drawing
 * waits for an Hq16 result, which show16Result turns into the mKLineQfqData or mKLineCqData
 * series.
 */
package com.obnonia.wealth.hq.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.feng.skin.manager.loader.SkinManager;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseActivity;
import com.obnonia.wealth.common.utils.FragmentUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.MIniFile;
import com.obnonia.wealth.common.utils.NumConverter;
import com.obnonia.wealth.common.utils.PageUtils;
import com.obnonia.wealth.common.widget.bubbleview.BubbleLinearLayout;
import com.obnonia.wealth.common.widget.bubbleview.BubblePopupWindow;
import com.obnonia.wealth.common.widget.bubbleview.BubbleStyle;
import com.obnonia.wealth.hq.bean.CqData;
import com.obnonia.wealth.hq.bean.CqItem;
import com.obnonia.wealth.hq.bean.Hq16Bean;
import com.obnonia.wealth.hq.bean.KLineBean;
import com.obnonia.wealth.hq.bean.KLineData;
import com.obnonia.wealth.hq.bean.KLineInfo;
import com.obnonia.wealth.hq.bean.SecondIndexBean;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.TrendBean;
import com.obnonia.wealth.hq.bean.TrendData;
import com.obnonia.wealth.hq.bean.TrendInfo;
import com.obnonia.wealth.hq.bean.jsonbean.MenuBean;
import com.obnonia.wealth.hq.chart.IndicUtils;
import com.obnonia.wealth.hq.chart.OnKLineListener;
import com.obnonia.wealth.hq.event.UpdateUiEvent;
import com.obnonia.wealth.hq.presenter.Hq10Presenter;
import com.obnonia.wealth.hq.presenter.Hq16Presenter;
import com.obnonia.wealth.hq.presenter.Hq32Presenter;
import com.obnonia.wealth.hq.presenter.Hq33Presenter;
import com.obnonia.wealth.hq.utils.HqDataUtils;
import com.obnonia.wealth.hq.utils.PermissionsUtils;
import com.obnonia.wealth.hq.utils.StockSwitchDataManager;
import com.obnonia.wealth.hq.utils.StockType;
import com.obnonia.wealth.hq.view.IHq10View;
import com.obnonia.wealth.hq.view.IHq16View;
import com.obnonia.wealth.hq.view.IHq32View;
import com.obnonia.wealth.hq.view.IHq33View;
import com.obnonia.wealth.hq.widget.ChartLandControlBar;
import com.obnonia.wealth.hq.widget.KLineLandLayout;
import com.obnonia.wealth.hq.widget.StockDetailDialog;
import com.obnonia.wealth.hq.widget.StockFiveDetailView;
import com.obnonia.wealth.hq.widget.StockHeadView;
import com.obnonia.wealth.hq.widget.StockPledgedHeadView;
import com.obnonia.wealth.hq.widget.StockTenDetailView;
import com.obnonia.wealth.hq.widget.StockUSHeadView;
import com.obnonia.wealth.hq.widget.TrendLandLayout;
import com.obnonia.wealth.hq.widget.USStockDetailView;
import com.obnonia.wealth.manager.KLineDataManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the IHq10View, IHq33View, IHq32View and IHq16View callbacks. Those callbacks and the
 * click handlers below share all the screen state kept in the fields, so any change to a field's
 * meaning affects both sides.
 */
public class QLLandScapeActivity extends BaseActivity implements IHq10View,
        IHq33View, IHq32View, IHq16View{
    private static final String TAG = QLLandScapeActivity.class.getSimpleName();
    private Hq33Presenter mHq33Presenter = null;
    private Hq32Presenter mHq32Presenter = null;
    private Hq16Presenter mHq16Presenter = null;
    /**
     * Tracks whether the stock drop-down (lv_code and its dividers) is open; rl_title toggles it.
     */
    boolean isShowCode = false;
    /**
     * Set by initAdapter when the cached list holds exactly one stock; while it is true, rl_title
     * taps do not open the drop-down.
     */
    boolean isSimple = false;
    /**
     * Tracks whether the indicator list llTarget is open; tv_target taps toggle it.
     */
    boolean isShowTarget = false;
    /**
     * Position in bean.mExploreList of the stock on screen. It also picks the blue row in the
     * stock adapter and is cached back on close or back.
     */
    private int curCodeIndex = 0;
    /**
     * Row of the lower indicator highlighted in lv_target. initIndicList resets it to 0, the
     * volume row.
     */
    private int curTargetIndex = 0;
    /**
     * -1 means no K-line period has been chosen yet, which is the case on trend entry. Any other
     * value is sent as KLineBean.period. Value 1 enables the adjustment buttons and the Hq16
     * request; 4, 6 and 7 are the 5, 15 and 30 minute choices from the popup.
     */
    private int curPeriodIndex = -1;
    private Adapter<StockInfo> mAdapter;
    private List<String> mParameters;
    private MenuBean bean;
    private Adapter<String> mTargetAdapter;
    /**
     * Parallel to mIndicTypeList: the name at row i of lv_target stands for the type at position
     * i, so the two lists must be built in the same order.
     */
    private List<String> mIndicNameList = new ArrayList<String>();
    /**
     * True while the K-line layout reports a selected bar through onShowKLineInfo. During that
     * time showHq10Info leaves the head views alone, so the selected bar's figures stay on screen.
     */
    private boolean isShowSelctedKLine = false;
    /**
     * Last StockInfo from showHq10Info, null until the first result arrives. The chart updates,
     * the selected-bar copy and calQfq all read it.
     */
    private StockInfo mCurStockInfo;
    /**
     * Comes from the cache or from StockType.getStockTypeByStock. Type 8 swaps in mStockUSHeadView
     * and filters trend points; type 11 shows mStockPledgedHeadView instead of both other head
     * views.
     */
    private int stockType=4;
    private List<Integer> mIndicTypeList = new ArrayList<Integer>();
    private KLineData mKLineData;    //实际大数据的数据源
    private KLineData mKLineCqData;  //除权数据
    private KLineData mKLineQfqData; //前复权数据

    private Hq10Presenter mHq10Presenter;
    /**
     * curMarket and curZqdm identify the stock in every request. They are set from the list on a
     * row click or on resume, and again from each Hq10 result.
     */
    private int curMarket;
    private String curZqdm;
    /**
     * Main text colour, read once in initData. It is used for unselected rows and for the reset
     * "more" label.
     */
    private int defaultColorId;
    /**
     * Built on the first rl_more tap and reused for every later tap.
     */
    private BubblePopupWindow mBpWindow = null;
    /**
     * Recomputed for each stock. Together with curPeriodIndex == 1 it decides whether the
     * adjustment buttons show and whether daily bars wait for an Hq16 result.
     */
    private boolean isSupportQx=false;
    @BindView(R.id.kLineLandLayout)
    KLineLandLayout mkLineLandLayout;
    @BindView(R.id.trendLandLayout)
    TrendLandLayout mTrendLandLayout;
    @BindView(R.id.llTarget)
    LinearLayout llTarget;
    @BindView(R.id.tv_zqdm)
    TextView tv_zqdm;
    @BindView(R.id.tv_zqmc)
    TextView tv_zqmc;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.lv_code)
    ListView lv_code;
    @BindView(R.id.tv_target)
    TextView tv_target;
    @BindView(R.id.lv_target)
    ListView lv_target;
    @BindView(R.id.lv_divider)
    View lvDivider;
    @BindView(R.id.lv_divider2)
    View lvDivider2;
    @BindView(R.id.line_more)
    View line_more;
    @BindView(R.id.rl_more)
    RelativeLayout rl_more;
    @BindView(R.id.ll_trendView)
    LinearLayout ll_trendView;
    @BindView(R.id.landscape_parameter_groups)
    ChartLandControlBar mChartLandControlBar;
    @BindView(R.id.stockhv_detail)
    StockFiveDetailView mStockFiveDetailView;
    @BindView(R.id.stockheadview)
    StockHeadView mStockHeadView;
    @BindView(R.id.stockUSHeadView)
    StockUSHeadView mStockUSHeadView;
    @BindView(R.id.stock_ten_detail)
    StockTenDetailView mStockTenDetailView;
    @BindView(R.id.stock_detail)
    USStockDetailView mUSStockDetailView;
    @BindView(R.id.stockPledgedHeadView)
    StockPledgedHeadView mStockPledgedHeadView;
    @BindView(R.id.tv_hk_time_delay)
    TextView mTvHkDelay;
    @BindView(R.id.btn_qfq)
    TextView btnQfq;
    @BindView(R.id.btn_cq)
    TextView btnCq;
    @BindView(R.id.btn_ma)
    TextView btnMa;
    @BindView(R.id.btn_boll)
    TextView btnBoll;

    /**
     * Runs on the main thread for each UpdateUiEvent. It always asks again for the stock, and asks
     * again for bars only when the K-line chart is showing and a period has been chosen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateUiEvent event) {
        L.i(TAG, "网络重连");
        if(mHq10Presenter!=null){
            mHq10Presenter.request_hq_10(curMarket, curZqdm);
        }
        L.i(TAG, "curPeriod:" + curPeriodIndex + "  kLine visible:" + mkLineLandLayout.getVisibility());
        if (mkLineLandLayout.getVisibility() == View.VISIBLE
                && curPeriodIndex != -1 && mHq32Presenter != null) {
            // The bean sent is the one setNewKlineBean returns, not the one getKLineBean built.
            KLineBean bean = KLineDataManager.getInstance().setNewKlineBean(getKLineBean());
            mHq32Presenter.request_hq_32(bean);
        }
    }

    /**
     * Sends the request only when KLineDataManager.setNewKlineBean returns a bean, and reports
     * whether it did. The other call sites in this class send the returned bean without this
     * check.
     */
    public boolean req_hq_32(KLineBean bean) {
        boolean hasReq = false;
        bean = KLineDataManager.getInstance().setNewKlineBean(bean);
        if (bean != null) {
            mHq32Presenter.request_hq_32(bean);
            hasReq = true;
        }
        return hasReq;
    }

    /**
     * Besides returning the layout, turns off isSetStatusBar and sets the full-screen window flag,
     * so the charts get the whole screen.
     */
    @Override
    protected int inflaterLayoutId() {
        isSetStatusBar = false;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏状态栏
        return R.layout.ql_activity_landscape;
    }

    /**
     * Creates the presenters, restores the cached stock list, type and index, sets which head and
     * detail views fit that type, and chooses the opening mode from the is_trend_entry extra. When
     * that extra is absent it defaults to trend mode.
     */
    @Override
    protected void initData() {
        defaultColorId = SkinManager.getInstance().getColor(R.color.qlColorTextmain);
        mHq10Presenter = new Hq10Presenter(this);
        mHq33Presenter = new Hq33Presenter(this);
        mHq32Presenter = new Hq32Presenter(this);
        if (mkLineLandLayout != null) {
            // Gives the K-line layout the Hq32 presenter as its request handle; register() sets it
            // again on every resume.
            mkLineLandLayout.setReqHandle(mHq32Presenter);
        }
        mHq16Presenter = new Hq16Presenter(this);

        StockSwitchDataManager mDataManager = StockSwitchDataManager.getInstance();
        stockType = mDataManager.getCacheType();
        bean = mDataManager.getCacheList();
        curCodeIndex = mDataManager.getCacheIndex();
        // Only type 8 shows the US head view in place of the normal one.
        mStockHeadView.setVisibility(stockType==8?View.GONE:View.VISIBLE);
        mStockUSHeadView.setVisibility(stockType==8?View.VISIBLE:View.GONE);
        MIniFile hqIniFile = qlApp.getHqIniFile();
        // The ini-file config for this type decides which of the five-level, ten-level and US
        // detail views show.
        SecondIndexBean indexBean = FragmentUtils.getFragmentsByViewType(hqIniFile, stockType);
        mStockFiveDetailView.setVisibility(indexBean.isShowFiveView ? View.VISIBLE : View.GONE);
        mStockTenDetailView.setVisibility(indexBean.isShowTenView ? View.VISIBLE : View.GONE);
        mUSStockDetailView.setVisibility(indexBean.isShowUsDetailView ? View.VISIBLE : View.GONE);

        // Labels for the period control bar.
        mParameters = Arrays.asList(getResources().getStringArray(R.array.landscape_parameter));
        tv_target.setVisibility(View.INVISIBLE);
        mkLineLandLayout.setOnKLineListener(mKLineListener);
        // QFQ and MA start highlighted, matching the default isQfq = true and the MA upper
        // indicator.
        btnQfq.setTextColor(SkinManager.getInstance().getColor(R.color.qlColorTextRed));
        btnMa.setTextColor(SkinManager.getInstance().getColor(R.color.qlColorTextRed));
        // In trend mode the control bar selects item 0 and the K-line chart and indicator label
        // stay hidden.
        boolean isTrendEntry = getIntent().getBooleanExtra("is_trend_entry", true);
        if (isTrendEntry) {
            mChartLandControlBar.setChildGrooup(mParameters, 0);
            ll_trendView.setVisibility(View.VISIBLE);
            mTrendLandLayout.setVisibility(View.VISIBLE);
            mkLineLandLayout.setVisibility(View.GONE);
            tv_target.setVisibility(View.INVISIBLE);
            llTarget.setVisibility(View.GONE);
        } else {
            ll_trendView.setVisibility(View.GONE);
            mkLineLandLayout.setVisibility(View.VISIBLE);
            tv_target.setVisibility(View.VISIBLE);
            // K-line entry restores the period stored under "kLinePeriod".
            curPeriodIndex = qlApp.spUtils.getInt("kLinePeriod");
            // Maps the stored period to the control bar. Periods 1, 2 and 3 select the same index
            // and period 5 selects index 4. Periods 4, 6 and 7 select nothing and instead show 5分,
            // 15分 or 30分 in blue on the "more" label, the same values mMoreMinuteListener sets.
            // Any other value leaves the bar unset.
            switch (curPeriodIndex) {
                case 4:
                    mChartLandControlBar.setChildGrooup(mParameters, -1);
                    tv_more.setText("5分");
                    tv_more.setTextColor(getResources().getColor(R.color.qlColorTextBlue));
                    line_more.setVisibility(View.VISIBLE);
                    mChartLandControlBar.clearSelected();
                    break;
                case 7:
                    mChartLandControlBar.setChildGrooup(mParameters, -1);
                    tv_more.setText("30分");
                    tv_more.setTextColor(getResources().getColor(R.color.qlColorTextBlue));
                    line_more.setVisibility(View.VISIBLE);
                    mChartLandControlBar.clearSelected();
                    break;
                case 2:
                    mChartLandControlBar.setChildGrooup(mParameters, 2);
                    break;
                case 3:
                    mChartLandControlBar.setChildGrooup(mParameters, 3);
                    break;
                case 5:
                    mChartLandControlBar.setChildGrooup(mParameters, 4);
                    break;
                case 6:
                    mChartLandControlBar.setChildGrooup(mParameters, -1);
                    tv_more.setText("15分");
                    tv_more.setTextColor(getResources().getColor(R.color.qlColorTextBlue));
                    line_more.setVisibility(View.VISIBLE);
                    mChartLandControlBar.clearSelected();
                    break;
                case 1:
                    mChartLandControlBar.setChildGrooup(mParameters, 1);
                    break;
                default:
                    break;
            }
        }
        // Assumes the cached index lies within the cached list. Without a cached list no stock is
        // shown, as in onResume.
        if (bean != null && bean.mExploreList.size() > 0) {
            initIndicList(bean.mExploreList.get(curCodeIndex));
            // Must run after the mode branch above, because updateHkDelayView reads ll_trendView's
            // visibility.
            updateHkDelayView(bean.mExploreList.get(curCodeIndex));
        }
        // initAdapter fills lv_target from mIndicNameList, so initIndicList has to run first. With
        // no cached stocks that list stays empty.
        initAdapter();
        setListener();
        // For this qsdm the BOLL button is hidden; initIndicList also gives it a shorter indicator
        // list.
        if (qlApp.qsdm == 212) {
            btnBoll.setVisibility(View.GONE);
        }
    }


    /**
     * Rebuilds the parallel indicator type and name lists for the given stock and resets the
     * highlight to volume. For example, outside qsdm 212 and for a stock that gets DDX, the types
     * are [1, 11, 3, 4, 5, 7, 8, 9, 10]. Under qsdm 212 they are [1, 3, 4, 5].
     */
    private void initIndicList(StockInfo stock) {
        curTargetIndex = 0;
        boolean isNeedDDX = false;

        L.i(TAG, "initIndicList--->stock zqlb[" + stock.zqlb +
                "] market [ " + stock.market + " ] curMarket [" + curMarket + "]");
        // 这些品种不显示主力(DDX)指标
        if (stock.zqlb == 1
                || stock.market == 4
                || stock.market == 9
                || stock.market == 21
                || curMarket == 10
                || curMarket == 16
                || stock.market == 18
                || stock.market == 4
                || stock.market == 19
                ) {
            isNeedDDX = false;
        } else {
            isNeedDDX = true;
        }
        // The type lists and name lists are filled in matching order: lv_target row positions
        // index mIndicTypeList directly.
        mIndicTypeList.clear();
        mIndicTypeList.add(1);
        if (qlApp.qsdm == 212) {
            mIndicTypeList.add(3);
            mIndicTypeList.add(4);
            mIndicTypeList.add(5);
        } else {
            if (isNeedDDX) {
                mIndicTypeList.add(11);
            }
            mIndicTypeList.add(3);
            mIndicTypeList.add(4);
            mIndicTypeList.add(5);
            mIndicTypeList.add(7);
            mIndicTypeList.add(8);
            mIndicTypeList.add(9);
            mIndicTypeList.add(10);
        }

        mIndicNameList.clear();
        mIndicNameList.add("成交量");
        if (qlApp.qsdm == 212) {
            mIndicNameList.add("MACD");
            mIndicNameList.add("KDJ");
            mIndicNameList.add("RSI");
        } else {
            if (isNeedDDX) {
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

        // Only the types reach the chart; the names are used only for lv_target.
        mkLineLandLayout.initIndicList(mIndicTypeList);

    }

    /**
     * Sets up the two drop-down lists. With more than one cached stock the stock list is filled
     * and scrolled to curCodeIndex. With exactly one, isSimple is set and the arrow drawable is
     * removed. With none, the list stays empty and isSimple stays false.
     */
    private void initAdapter() {
        mAdapter = new Adapter<StockInfo>(this, new int[]{R.layout.ql_item_simple_textview}) {
            @Override
            protected void convert(AdapterHelper helper, StockInfo item) {
                helper.setText(R.id.tv_label, item.zqmc);
                // The highlight follows curCodeIndex only after notifyDataSetChanged, which the
                // row-click handler calls at its end.
                if (helper.getPosition() == curCodeIndex) {
                    helper.setTextColor(R.id.tv_label, QLLandScapeActivity.this.getResources().getColor(R.color.qlColorTextBlue));
                } else {
                    helper.setTextColor(R.id.tv_label, defaultColorId);
                }
            }
        };

        lv_code.setAdapter(mAdapter);
        if (bean != null && bean.mExploreList.size() > 0) {
            if (bean.mExploreList.size() > 1) {
                isSimple = false;
                mAdapter.replaceAll(bean.mExploreList);
                lv_code.setSelection(curCodeIndex);
            } else {
                isSimple = true;
                tv_zqdm.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }

        // Highlights curTargetIndex in red. Callers that change that index call
        // notifyDataSetInvalidated so the colours are redrawn.
        mTargetAdapter = new Adapter<String>(this, new int[]{R.layout.ql_item_simple_textview}) {
            @Override
            protected void convert(AdapterHelper helper, String item) {
                helper.setText(R.id.tv_label, item);
                helper.setTextColor(R.id.tv_label, helper.getPosition() == curTargetIndex ? QLLandScapeActivity.this.getResources().getColor(R.color.qlColorTextRed) : defaultColorId);
            }
        };
        lv_target.setAdapter(mTargetAdapter);
        mTargetAdapter.replaceAll(mIndicNameList);
    }

    private void setListener() {
        // Switching stock. The market and code are updated first, because the views and requests
        // below read them.
        lv_code.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (bean != null && bean.mExploreList.size() > 0) {
                    curCodeIndex = position;
                    StockInfo info = bean.mExploreList.get(position);
                    curMarket = info.market;
                    curZqdm = info.zqdm;
                    // Recomputed before qxViewVisible so the adjustment buttons match the new
                    // stock.
                    isSupportQx=PermissionsUtils.isSupportQx(info.market,info.zqlb);
                    qxViewVisible();

                    stockType = StockType.getStockTypeByStock(info);
                    // Caches the new type so StockSwitchDataManager follows the switch, as the
                    // index does on close.
                    StockSwitchDataManager.getInstance().cacheStockType(stockType);
                    // Clears the trend indicator and the head views before the new stock's data
                    // arrives.
                    mTrendLandLayout.resetCurIndic();
                    resetUI();
                    mStockHeadView.setVisibility(stockType==8?View.GONE:View.VISIBLE);
                    mStockUSHeadView.setVisibility(stockType==8?View.VISIBLE:View.GONE);
                    // Type 11 hides both the normal and US head views; the next line then shows
                    // the pledged head view.
                    if(stockType==11) {
                        mStockHeadView.setVisibility(View.GONE);
                        mStockUSHeadView.setVisibility(View.GONE);
                    }
                    mStockPledgedHeadView.setVisibility(stockType==11?View.VISIBLE:View.GONE);
                    MIniFile hqIniFile=qlApp.getHqIniFile();
                    SecondIndexBean indexBean= FragmentUtils.getFragmentsByViewType(hqIniFile,stockType);
                    mStockFiveDetailView.setVisibility(indexBean.isShowFiveView ? View.VISIBLE : View.GONE);
                    mStockTenDetailView.setVisibility(indexBean.isShowTenView ? View.VISIBLE : View.GONE);
                    mUSStockDetailView.setVisibility(indexBean.isShowUsDetailView?View.VISIBLE:View.GONE);

                    // Rebuilds the indicator lists for the new stock and refreshes lv_target,
                    // which also resets the highlight to row 0.
                    initIndicList(info);
                    mTargetAdapter.replaceAll(mIndicNameList);
                    if(mUSStockDetailView.getVisibility()==View.VISIBLE){
                        mUSStockDetailView.resetData();
                    }
                    // Only the stock request is sent here; in trend mode, showHq10Info then asks
                    // for the new trend. Bars are asked for only when the K-line chart shows and a
                    // period is set.
                    mHq10Presenter.request_hq_10(curMarket, curZqdm);

                    L.i(TAG, "curPeriod:" + curPeriodIndex + "  kLine visible:" + mkLineLandLayout.getVisibility());
                    if (mkLineLandLayout.getVisibility() == View.VISIBLE && curPeriodIndex != -1) {
                        KLineBean bean = KLineDataManager.getInstance().setNewKlineBean(getKLineBean());
                        mHq32Presenter.request_hq_32(bean);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        // Any tap on the period bar first resets the "more" label. Index -1 returns to trend mode
        // and clears the selected-bar flag, so head updates resume. Any other index becomes
        // curPeriodIndex, switches to the K-line chart and requests bars. The delay badge is
        // updated last because it depends on the new visibility.
        mChartLandControlBar.setOnChartControlBarListener(new ChartLandControlBar.OnChartControlBarListener() {
            @Override
            public void OnChildClickListener(int index) {
                tv_more.setText("更多");
                tv_more.setTextColor(defaultColorId);
                line_more.setVisibility(View.GONE);
                switch (index) {
                    case -1:
                        isShowSelctedKLine = false;
                        ll_trendView.setVisibility(View.VISIBLE);
                        mkLineLandLayout.setVisibility(View.GONE);
                        tv_target.setVisibility(View.INVISIBLE);
                        llTarget.setVisibility(View.GONE);
                        break;
                    default:
                        curPeriodIndex = index;
                        ll_trendView.setVisibility(View.GONE);
                        mkLineLandLayout.setVisibility(View.VISIBLE);
                        tv_target.setVisibility(View.VISIBLE);
                        qxViewVisible();
                        KLineBean bean = KLineDataManager.getInstance().setNewKlineBean(getKLineBean());
                        mHq32Presenter.request_hq_32(bean);
                        break;
                }
                updateHkDelayView(mCurStockInfo);
            }
        });

        // Highlights the tapped row and hands the matching indicator type to the chart.
        lv_target.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                curTargetIndex = position;
                mTargetAdapter.notifyDataSetInvalidated();
                mkLineLandLayout.updateKIndic(mIndicTypeList.get(position));
            }
        });
    }

    private void resetUI() {
        mStockHeadView.resetUI();
        mStockUSHeadView.resetUI();
        mStockPledgedHeadView.resetUI();
    }

    /**
     * Tapping any head view opens StockDetailDialog for the current market, code and type with 3
     * columns. rl_title toggles the stock list, swapping the arrow icon, unless isSimple is set.
     * tv_target toggles llTarget. rl_more shows the minute-period popup with its arrow pointing
     * down at rl_more.
     */
    @OnClick({R.id.stockheadview, R.id.rl_title, R.id.rl_more, R.id.tv_target, R.id.stockUSHeadView, R.id.stockPledgedHeadView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stockheadview:
            case R.id.stockUSHeadView:
            case R.id.stockPledgedHeadView:
                Bundle args = new Bundle();
                args.putInt("market", curMarket);
                args.putString("zqdm", curZqdm);
                args.putInt("numcolumns", 3);
                args.putInt("stock_type", stockType);
                StockDetailDialog.getInstance(args).show(getSupportFragmentManager(), "StockDetailDialog");
                break;
            case R.id.rl_title:
                if (!isSimple) {
                    if (isShowCode) {
                        isShowCode = false;
                        tv_zqdm.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.show);
                        lv_code.setVisibility(View.GONE);
                        lvDivider.setVisibility(View.GONE);
                        lvDivider2.setVisibility(View.GONE);
                    } else {
                        isShowCode = true;
                        tv_zqdm.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.fold);
                        lv_code.setVisibility(View.VISIBLE);
                        lvDivider.setVisibility(View.VISIBLE);
                        lvDivider2.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case R.id.tv_target:
                if (isShowTarget) {
                    isShowTarget = false;
                    llTarget.setVisibility(View.GONE);
                } else {
                    isShowTarget = true;
                    llTarget.setVisibility(View.VISIBLE);

                }
                break;
            case R.id.rl_more:
                if (mBpWindow == null) {
                    // The three minute options all share mMoreMinuteListener, which tells them
                    // apart by view id.
                    View rootView = LayoutInflater.from(this).inflate(R.layout.ql_view_kmperoid_poupwindow, null);
                    BubbleLinearLayout bubbleView = (BubbleLinearLayout) rootView.findViewById(R.id.bubbleView);
                    bubbleView.setFillColor(SkinManager.getInstance().getColor(R.color.qlColorPageBg));
                    rootView.findViewById(R.id.tv_minute5).setOnClickListener(mMoreMinuteListener);
                    rootView.findViewById(R.id.tv_minute15).setOnClickListener(mMoreMinuteListener);
                    rootView.findViewById(R.id.tv_minute30).setOnClickListener(mMoreMinuteListener);
                    mBpWindow = new BubblePopupWindow(rootView, bubbleView);
                }

                mBpWindow.showArrowTo(rl_more, BubbleStyle.ArrowDirection.Down);
                break;
            default:
                break;
        }
    }

    /**
     * Writes the current index back so the cached list remembers the last stock shown.
     */
    @OnClick(R.id.btnClose)
    public void ClickClose() {
        StockSwitchDataManager.getInstance().cacheIndex(curCodeIndex);
        finish();
    }

    /**
     * Caches the index after the default back handling, the same as the close button does.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        StockSwitchDataManager.getInstance().cacheIndex(curCodeIndex);
        finish();
    }

    /**
     * Does nothing without a non-empty cached list. Otherwise it registers the presenters, reloads
     * the stock at curCodeIndex, recomputes isSupportQx and asks for the stock again. It also asks
     * for bars when the K-line chart shows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (bean != null && bean.mExploreList.size() > 0) {
            register();
            StockInfo info = bean.mExploreList.get(curCodeIndex);
            curMarket = info.market;
            curZqdm = info.zqdm;
            isSupportQx=PermissionsUtils.isSupportQx(info.market,info.zqlb);
            qxViewVisible();

            mHq10Presenter.request_hq_10(info.market, info.zqdm);

            if (mkLineLandLayout.getVisibility() == View.VISIBLE) {
                KLineBean bean = KLineDataManager.getInstance().setNewKlineBean(getKLineBean());
                mHq32Presenter.request_hq_32(bean);
            }
            // Local value derived from the stock, shadowing the field.
            int stockType = StockType.getStockTypeByStock(info);
            // In trend mode a type 8 stock also asks for two bars of period 1. showHq32Info uses
            // them only for mStockUSHeadView.setTradeDate and then returns before drawing.
            if (ll_trendView.getVisibility() == View.VISIBLE
                    && stockType == 8) {
                KLineBean bean = new KLineBean();
                bean.code = curZqdm;
                bean.market = (byte) curMarket;
                bean.period = 1;
                bean.num = 2;
                bean = KLineDataManager.getInstance().setNewKlineBean(bean);
                mHq32Presenter.request_hq_32(bean);
            }
        }
    }


    /**
     * Pairs with register() in onResume; each presenter is null-checked before it is unregistered.
     */
    @Override
    protected void onPause() {
        super.onPause();
        unregister();
    }

    /**
     * Registers the four presenters and gives the K-line layout its request handle again.
     */
    private void register() {
        mHq10Presenter.register();
        mHq33Presenter.register();
        mHq32Presenter.register();
        if (mkLineLandLayout != null) {
            mkLineLandLayout.setReqHandle(mHq32Presenter);
        }
        mHq16Presenter.register();
    }

    private void unregister() {
        if (mHq10Presenter != null) mHq10Presenter.unregister();
        if (mHq33Presenter != null) mHq33Presenter.unregister();
        if (mHq32Presenter != null) mHq32Presenter.unregister();
        if (mHq16Presenter != null) mHq16Presenter.unregister();
    }

    /**
     * Ignores a null result and any pageId other than 10. Head views are skipped while a bar is
     * selected, and the name and code labels change only on non-push results. In trend mode it
     * fills the first visible detail view (ten, then five, then US) and asks for the trend from
     * start time 0 with page id 34, the only id showHq33Info accepts.
     */
    @Override
    public void showHq10Info(boolean ispush, StockInfo info) {
        if (info == null || info.pageId != 10) {
            return;
        }
        curZqdm = info.zqdm;
        curMarket = info.market;
        mCurStockInfo = info;
        mkLineLandLayout.setStockData(info);
        if (!isShowSelctedKLine) {
            updateHeadViewData(info);
        }
        if (!ispush) {
            tv_zqmc.setText(info.zqmc);
            tv_zqdm.setText(info.zqdm);
        }
        if (mTrendLandLayout.getVisibility() == View.VISIBLE) {
            if (mStockTenDetailView.getVisibility() == View.VISIBLE) {
                mStockTenDetailView.loadTenDatas(info);
            } else if (mStockFiveDetailView.getVisibility()==View.VISIBLE) {
                mStockFiveDetailView.loadFiveDatas(info);
            } else if (mUSStockDetailView.getVisibility()==View.VISIBLE) {
                mUSStockDetailView.loadStockInfo(info);
            }
            TrendBean trendBean = new TrendBean();
            trendBean.code = info.zqdm;
            trendBean.market = info.market;
            trendBean.startTime = 0;
            mHq33Presenter.request_hq_33(qlApp.mHqNet, trendBean, 34);
        }
    }

    /**
     * Leaves the badge untouched when info is null. Outside trend mode the badge is hidden. In
     * trend mode it shows for type 5 stocks, or for market 3 with zqlb 1, unless the user is
     * logged in and has real-time permission. For example, market 3 with zqlb 1, logged in but
     * without permission, gives VISIBLE.
     */
    private void updateHkDelayView(StockInfo info) {
        if (info != null) {
            if (ll_trendView.getVisibility() == View.VISIBLE) {
                if (StockType.getStockTypeByStock(info) == 5
                        || (info.market == 3 && info.zqlb == 1)) {
                    mTrendLandLayout.setHkDelayVisiblity(
                            qlApp.isHqUserLogin && PermissionsUtils.isRealTimeHKPerm()
                                    ? View.GONE : View.VISIBLE);
                } else {
                    mTrendLandLayout.setHkDelayVisiblity(View.GONE);
                }
            } else {
                mTrendLandLayout.setHkDelayVisiblity(View.GONE);
            }
        }
    }

    /**
     * Acts only while the label reads ql_hk_delay, and opens the product page only for market 3
     * without real-time permission.
     */
    @OnClick(R.id.tv_hk_time_delay)
    public void showDelayDiglog() {
        if (TextUtils.equals(mTvHkDelay.getText().toString(),
                mContext.getResources().getString(R.string.ql_hk_delay))) {
            if (curMarket == 3 && !PermissionsUtils.isRealTimeHKPerm()) {
                PageUtils.openHkProductPage(mContext);
            }
        }
    }

    /**
     * Accepts only page id 34, the id showHq10Info sends. For type 8 the trend points are replaced
     * in place by HqDataUtils.filterUsTradendData for the current stock before drawing.
     */
    @Override
    public void showHq33Info(TrendData listData) {
        if (listData == null || listData.pageId != 34) {
            return;
        }

        if (stockType == 8) {
            List<TrendInfo> trendInfos = HqDataUtils.filterUsTradendData(listData, mCurStockInfo);
            listData.mTrendInfos.clear();
            listData.mTrendInfos.addAll(trendInfos);
        }
        mTrendLandLayout.updateTrend(listData, mCurStockInfo);
        mTrendLandLayout.updateStock(mCurStockInfo);
    }

    /**
     * Single pushed bars go to KLineDataManager and are merged by updatePushKLine. Full loads
     * refresh the raw series and then either draw it or wait for the Hq16 result.
     */
    @Override
    public void showHq32Info(boolean ispush, KLineData kLineData) {
        if (ispush) {
            KLineDataManager.getInstance().udpateKLineDataForPushType(kLineData, mCurStockInfo);
            updatePushKLine(kLineData);
        } else {
            L.i(TAG, "showHq32Info--->size:" + kLineData.mKLineInfos.size());
            // With the US head view showing, trend mode only takes the trade date and refreshes
            // the head, then returns, so those bars never replace the K-line data. In K-line mode
            // with period 1 it does the same but then goes on to draw.
            if (mStockUSHeadView.getVisibility() == View.VISIBLE) {
                if (ll_trendView.getVisibility() == View.VISIBLE) {
                    mStockUSHeadView.setTradeDate(kLineData);
                    updateHeadViewData(mCurStockInfo);
                    return;
                } else if (curPeriodIndex == 1) {
                    mStockUSHeadView.setTradeDate(kLineData);
                    updateHeadViewData(mCurStockInfo);
                }
            }

            // mKLineData keeps its own copy of the raw bars and is reused across loads; calCq and
            // calQfq rebuild their series from it.
            if (mKLineData == null) {
                mKLineData = new KLineData();
            }
            mKLineData.mKLineInfos.clear();
            mKLineData.mKLineInfos.addAll(kLineData.mKLineInfos);
            mkLineLandLayout.updateStock(mCurStockInfo);
            mkLineLandLayout.updateKPeriod((byte)curPeriodIndex);
            // For period 1 on supported stocks nothing is drawn here. The Hq16 request starts at
            // the first bar's time, and show16Result or show16Error draws later.
            if(isSupportQx&&curPeriodIndex == 1) {
                Hq16Bean bean = new Hq16Bean();
                bean.market = (byte) curMarket;
                bean.zqdm = curZqdm;
                bean.startDate = mKLineData.mKLineInfos.get(0).time;
                mHq16Presenter.request_145_16(bean);
            }else{
                updateKLine(mKLineData);
            }
        }
    }

    /**
     * Merges a single pushed bar into the series on screen. That is mKLineQfqData or mKLineCqData
     * for adjusted period-1 charts, and the raw series otherwise. Pushes holding more or fewer
     * bars are ignored, and nothing happens while the target series is null or empty.
     */
    private void updatePushKLine(KLineData kLineData) {
        if (kLineData != null && kLineData.mKLineInfos.size() == 1) {
            KLineData tmpData=null;
            if(isSupportQx&&curPeriodIndex == 1) {
                if(isQfq){
                    tmpData=mKLineQfqData;
                }else{
                    tmpData=mKLineCqData;
                }
            }else {
                tmpData=mKLineData;
            }

            if (tmpData != null && tmpData.mKLineInfos.size() > 0) {
                KLineInfo kline = kLineData.mKLineInfos.get(0);
                // The time check and the previous close come from the last bar of tmpData, the
                // series that receives the push.
                KLineInfo cachekline = tmpData.mKLineInfos.get(tmpData.mKLineInfos.size() - 1);
                // A bar with the same time replaces the last one and keeps its previous close.
                // Example: last bar has yesterday 980 and the push closes at 1010, so zd is 30 and
                // fd is 300000 divided by 980. A newer time instead takes the last close (say
                // 1000) as yesterday, giving zd 10.
                if (kline.time == cachekline.time) {
                    tmpData.mKLineInfos.remove(tmpData.mKLineInfos.size() - 1);
                    kline.yesterday = cachekline.yesterday;
                } else {
                    kline.yesterday = cachekline.close;
                }
                kline.zd = kline.close - kline.yesterday;
                kline.fd = NumConverter.divide(kline.zd * 10000, kline.yesterday);
                tmpData.mKLineInfos.add(kline);
                mkLineLandLayout.updateKLineData(tmpData);
            }
        }
    }

    /**
     * Builds a request for the current stock; the period is curPeriodIndex cast to a byte, so -1
     * stays -1.
     */
    @Override
    public KLineBean getKLineBean() {
        KLineBean bean = new KLineBean();
        bean.code = curZqdm;
        bean.market = (byte) curMarket;
        bean.period = (byte) curPeriodIndex;
        bean.updateLastDate();
        return bean;
    }

    /**
     * Refreshes every head view that is currently visible with the given stock.
     */
    private void updateHeadViewData(StockInfo info) {
        if (mStockHeadView.getVisibility() == View.VISIBLE) {
            mStockHeadView.updateDatas(info);
        }
        if (mStockUSHeadView.getVisibility() == View.VISIBLE) {
            mStockUSHeadView.updateDatas(info);
        }
        if (mStockPledgedHeadView.getVisibility() == View.VISIBLE) {
            mStockPledgedHeadView.updateDatas(info);
        }
    }

    /**
     * Same as the other overload, but also passes isShow to the US head view so it can display a
     * selected bar.
     */
    private void updateHeadViewData(StockInfo info, boolean isShow) {
        if (mStockHeadView.getVisibility() == View.VISIBLE) {
            mStockHeadView.updateDatas(info);
        }
        if (mStockPledgedHeadView.getVisibility() == View.VISIBLE) {
            mStockPledgedHeadView.updateDatas(info);
        }
        if (mStockUSHeadView.getVisibility() == View.VISIBLE) {
            mStockUSHeadView.updateDatas(info, isShow);
        }
    }

    /**
     * Maps the popup choice to a period: 5分 to 4, 15分 to 6, 30分 to 7, and any other id to 30分/7.
     * These pairs must match the cases in initData, which rebuild the label from the stored
     * period. It then switches to the K-line chart with no bar item selected and asks for bars.
     */
    private View.OnClickListener mMoreMinuteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mBpWindow != null && mBpWindow.isShowing()) {
                mBpWindow.dismiss();
            }
            String label = "30分";
            int peroid = 7;
            switch (v.getId()) {
                case R.id.tv_minute5:
                    label = "5分";
                    peroid = 4;
                    break;
                case R.id.tv_minute15:
                    label = "15分";
                    peroid = 6;
                    break;
                case R.id.tv_minute30:
                    label = "30分";
                    peroid = 7;
                    break;
                default:
                    break;
            }
            curPeriodIndex = peroid;
            qxViewVisible();
            tv_more.setText(label);
            tv_more.setTextColor(getResources().getColor(R.color.qlColorTextBlue));
            line_more.setVisibility(View.VISIBLE);
            mChartLandControlBar.clearSelected();
            ll_trendView.setVisibility(View.GONE);
            mkLineLandLayout.setVisibility(View.VISIBLE);
            tv_target.setVisibility(View.VISIBLE);

            KLineBean bean = KLineDataManager.getInstance().setNewKlineBean(getKLineBean());
            mHq32Presenter.request_hq_32(bean);
            updateHkDelayView(mCurStockInfo);
        }
    };

    /**
     * Keeps lv_target and the head views in step with the chart.
     */
    private OnKLineListener mKLineListener = new OnKLineListener() {

        @Override
        public void onSelectedIndic(int indicType) {
            // Maps the chart's indicator type back to its row through the parallel type list.
            curTargetIndex = IndicUtils.getPosByIndicType(mIndicTypeList, indicType);
            mTargetAdapter.notifyDataSetInvalidated();
        }

        @Override
        public void onShowKLineInfo(boolean isShow, StockInfo data) {
            L.i(TAG, "onShowKLineInfo--->isShow:" + isShow);
            // A selected bar's StockInfo gets ltgb, market and zqlb from the current stock before
            // it is shown; releasing the bar shows the current stock again. Both paths need
            // mCurStockInfo to be set.
            isShowSelctedKLine = isShow;
            if (isShow) {
                data.ltgb = mCurStockInfo.ltgb;
                data.market = mCurStockInfo.market;
                data.zqlb = mCurStockInfo.zqlb;
                updateHeadViewData(data, isShow);
            } else {
                L.i(TAG, "展示原先的：" + String.valueOf(mCurStockInfo));
                updateHeadViewData(mCurStockInfo);
            }
        }

    };
    /**
     * True shows and feeds pushes to the QFQ series, false to the CQ series. It only matters for
     * period 1 on supported stocks.
     */
    private boolean isQfq = true;
    /**
     * Items kept from the last Hq16 result after CqItem.getNewInstance; null or empty means the
     * raw bars are drawn.
     */
    private CqData mCqData = null;

    /**
     * Acts only when switching away from QFQ: recolours the buttons, rebuilds mKLineCqData and
     * draws it.
     */
    @OnClick(R.id.btn_cq)
    public void selectCq() {
        if (isQfq) {
            isQfq = false;
            btnCq.setTextColor(SkinManager.getInstance().getColor(R.color.qlColorTextRed));
            btnQfq.setTextColor(SkinManager.getInstance().getColor(R.color.qlColorTextmain));
            calCq();
            updateKLine(mKLineCqData);
        }
    }

    /**
     * Acts only when switching back. With no items the buttons are recoloured but the chart is not
     * redrawn.
     */
    @OnClick(R.id.btn_qfq)
    public void selectQfq() {
        if (!isQfq) {
            isQfq = true;
            btnQfq.setTextColor(SkinManager.getInstance().getColor(R.color.qlColorTextRed));
            btnCq.setTextColor(SkinManager.getInstance().getColor(R.color.qlColorTextmain));
            if(mCqData == null || mCqData.mCqItemList.size() ==0){
                return;
            }
            calQfq();
            updateKLine(mKLineQfqData);
        }
    }

    /**
     * Highlights MA and sends upper indicator type 12 to the chart; selectBOLL does the same with
     * 6.
     */
    @OnClick(R.id.btn_ma)
    public void selectMA() {
        btnMa.setTextColor(SkinManager.getInstance().getColor(R.color.qlColorTextRed));
        btnBoll.setTextColor(SkinManager.getInstance().getColor(R.color.qlColorTextmain));
        mkLineLandLayout.updateUpKIndic(12);
    }

    @OnClick(R.id.btn_boll)
    public void selectBOLL() {
        btnBoll.setTextColor(SkinManager.getInstance().getColor(R.color.qlColorTextRed));
        btnMa.setTextColor(SkinManager.getInstance().getColor(R.color.qlColorTextmain));
        mkLineLandLayout.updateUpKIndic(6);
    }

    /**
     * Rebuilds mCqData in place from the result, converting each item for curMarket and dropping
     * the nulls. If none remain, or the result is null or empty, the raw bars are drawn; otherwise
     * the series picked by isQfq is computed and drawn.
     */
    @Override
    public void show16Result(CqData cqData) {
        if (cqData != null && cqData.mCqItemList.size() != 0) {
            L.i(TAG, "show16Result--->size:" + cqData.mCqItemList.size());
            if(mCqData == null) {
                mCqData = new CqData();
            }
            mCqData.mCqItemList.clear();
            for (CqItem item : cqData.mCqItemList) {
                L.i(TAG, "show16Result--->2 date:" + item.date);
                CqItem newCqItem = CqItem.getNewInstance(item, curMarket);
                if (newCqItem != null) {
                    L.i(TAG, "show16Result--->2 date:" + newCqItem.date + " add to array.");
                    L.i(TAG, "show16Result--->2 SplitConsolidation:" + newCqItem.SplitConsolidation);
                    mCqData.mCqItemList.add(newCqItem);
                }
            }
            if(mCqData.mCqItemList.size() ==0) {
                updateKLine(mKLineData);
            } else if(isQfq){
                calQfq();
                updateKLine(mKLineQfqData);
            } else {
                calCq();
                updateKLine(mKLineCqData);
            }
        } else {
            if (mCqData != null) {
                mCqData.mCqItemList.clear();
            }
            updateKLine(mKLineData);
        }
    }

    private void updateKLine(KLineData data) {
        mkLineLandLayout.updateKLineData(data);
    }

    /**
     * Copies every raw bar unchanged and sets isDisConnect on each bar whose time equals an item's
     * date. Returns early when mCqData is null, and needs mKLineData to be set.
     */
    private void calCq() {
        if(mCqData == null) {
            return ;
        }
        if(mKLineCqData == null) {
            mKLineCqData = new KLineData();
        }
        mKLineCqData.mKLineInfos.clear();
        for (KLineInfo info: mKLineData.mKLineInfos) {
            KLineInfo item = new KLineInfo();
            item.cloneValue(info);
            mKLineCqData.mKLineInfos.add(item);
        }

        for (CqItem item: mCqData.mCqItemList) {
            for(KLineInfo kline: mKLineCqData.mKLineInfos) {
                if(kline.time == item.date){
                    kline.isDisConnect =true;
                }
            }
        }
    }

    /**
     * Copies the raw bars, then passes the four prices of every bar strictly before each item's
     * date through handleCq. Items apply cumulatively, so a bar older than two dates is adjusted
     * twice. Callers check that mCqData holds items before calling.
     */
    private void calQfq() {
        if(mKLineQfqData == null) {
            mKLineQfqData = new KLineData();
        }
        mKLineQfqData.mKLineInfos.clear();
        for (KLineInfo info: mKLineData.mKLineInfos) {
            KLineInfo item = new KLineInfo();
            item.cloneValue(info);
            mKLineQfqData.mKLineInfos.add(item);
        }

        for (CqItem item: mCqData.mCqItemList) {
            for(KLineInfo kline: mKLineQfqData.mKLineInfos) {
                if(kline.time < item.date) {
                    kline.high = handleCq(kline.high, item, mCurStockInfo.market,mCurStockInfo.priceTimes);
                    kline.low = handleCq(kline.low, item, mCurStockInfo.market,mCurStockInfo.priceTimes);
                    kline.open =handleCq(kline.open, item, mCurStockInfo.market,mCurStockInfo.priceTimes);
                    kline.close = handleCq(kline.close, item, mCurStockInfo.market,mCurStockInfo.priceTimes);
                }
            }
        }
        // The adjusted list is then passed to HqDataUtils.calculateKineInfo.
        HqDataUtils.calculateKineInfo(mKLineQfqData.mKLineInfos);
    }

    /**
     * Adjusts one integer price; markets other than 1, 2, 3 and 16 return it unchanged. Example
     * with priceDot 2 (nMultiple 100), price 1000, sgs 10000 and zero pgs, zgs and hl: total is
     * 100000000, the denominator is 110000, and cal is 909 after integer division. pgj * nMultiple
     * is divided by 10000 before it is multiplied by pgs.
     */
    public static int handleCq(int price, CqItem item, int market, byte priceDot) {
        int cal = price;
        if ((1 == market) ||
                (2 == market)) {
            int nMultiple = (int) (Math.pow(10, priceDot));
            long total = price * 10 * 10000L + item.pgs * (item.pgj * nMultiple / 10000) - item.hl * nMultiple;
            long denominator = 100000 + item.sgs + item.zgs + item.pgs;
            cal = (int) (total / denominator);
        } else if ((3 == market) || (16 == market)) {
            int nMultiple = (int) (Math.pow(10, priceDot));
            long total = price * 10 * 10000L + item.pgs * (item.pgj * nMultiple / 10000) - item.hl * nMultiple;
            long denominator = 100000 + item.sgs + item.zgs + item.pgs;
            cal = (int) (total / denominator);
            // 合股为正数时相除，拆股为负数时相乘
            if (item.SplitConsolidation > 0) {
                cal /= item.SplitConsolidation;
            } else if (item.SplitConsolidation < 0) {
                cal *= -item.SplitConsolidation;
            }
        }
        return cal;
    }

    /**
     * Draws the raw bars, because showHq32Info skipped drawing while it waited for this result.
     */
    @Override
    public void show16Error() {
        updateKLine(mKLineData);
    }

    /**
     * Shows both adjustment buttons only when the stock supports them and the period is 1. It is
     * called after either condition changes.
     */
    private void qxViewVisible(){
        btnCq.setVisibility(isSupportQx&&curPeriodIndex == 1?View.VISIBLE:View.GONE);
        btnQfq.setVisibility(isSupportQx&&curPeriodIndex == 1?View.VISIBLE:View.GONE);
    }
}
