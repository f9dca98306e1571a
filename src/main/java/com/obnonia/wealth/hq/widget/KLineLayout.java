/*
 * Shows a candlestick chart made of an upper price view and two lower indicator views, and relays
 * user actions to a KLinePresenter, which computes a KLineDrawInfo and hands it back through
 * showkLineDrawInfo. Callers first set the indicator lists with initUpIndicList and initIndicList,
 * store the quote with updateStock, and then pass bars to updateKLineData. Zoom and pan buttons,
 * on a single tap or a long-press repeat, forward to the presenter. When any of the three charts
 * reports a crosshair, its listener records the selected bar and the shared show-line flag,
 * mirrors the line onto the other two charts, and refreshes the MA/BOLL, volume and indicator
 * labels and the OnKLineListener.
 */
package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.CommonUtils;
import com.obnonia.wealth.common.utils.DateUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.widget.LongClickImageView;
import com.obnonia.wealth.hq.activity.QLLandScapeActivity;
import com.obnonia.wealth.hq.bean.KLineData;
import com.obnonia.wealth.hq.bean.KLineInfo;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.chart.IndicUtils;
import com.obnonia.wealth.hq.chart.KLineDrawInfo;
import com.obnonia.wealth.hq.chart.KLineTextHandle;
import com.obnonia.wealth.hq.chart.OnKLineListener;
import com.obnonia.wealth.hq.chart.bean.MA;
import com.obnonia.wealth.hq.presenter.Hq32Presenter;
import com.obnonia.wealth.hq.presenter.KLinePresenter;
import com.obnonia.wealth.hq.utils.ToastUtils;
import com.obnonia.wealth.hq.view.IKLineView;

import java.util.ArrayList;
import java.util.List;

public class KLineLayout extends ZoomLinearLayout implements IKLineView {

    private static final String TAG = KLineLayout.class.getSimpleName();
    public static final float RECTSPACING = 10;

    private KLineUpView mKLineUpView;
    private KLineDownView mkLineDownView, mkLineDownView2;
    private LongClickImageView ivExpand, ivZoomUp, ivZoomDown, ivMoveLeft, ivMoveRight, ivSwitchLand;
    private TextView tvStartDate, tvEndDate, tvMA, tvVol, tvVolMax, tvIndic, tvIndicMax;
    private Context mContext;
    private KLinePresenter mPresenter = null;
    private boolean isExpand = false;
    /**
     * Starts at 1 and is replaced only through updateKPeriod, and only while draw info exists; it
     * is used in label formatting and is saved before switching to landscape.
     */
    private byte kLinePeriod = 1;
    private OnKLineListener mKLineListener = null;
    private KLineDrawInfo mDrawInfo = null;
    private StockInfo mStockInfo = null;
    /**
     * True while a crosshair is shown on any chart. It decides whether the labels read
     * curSelectedPos or the last bar, and it blocks indicator cycling.
     */
    private boolean mIsShowLine = false;
    private List<Integer> mUpIndicTypeList = new ArrayList<>();
    /**
     * Index into mUpIndicTypeList. showkLineDrawInfo reads the list at this index without a guard,
     * so the list must be filled before the first draw.
     */
    private int curUpIndicPos = 0;
    private List<Integer> mIndicTypeList = new ArrayList<>();
    /**
     * Index into mIndicTypeList, kept in range by the wrap-around in onSwitch and by the reset in
     * initIndicList.
     */
    private int curIndicPos = 0;
    private Hq32Presenter mHq32Presenter = null;
    /**
     * Index of the selected bar among the visible bars. A chart listener sets it, and
     * updateKPeriod moves it to the last bar while no crosshair is shown.
     */
    private int curSelectedPos;

    public KLineLayout(Context context) {
        super(context);
        initView(context);
        initData();
    }

    public KLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initData();
    }

    private void initView(Context context) {
        mContext = context;
        setOrientation(LinearLayout.VERTICAL);
        // Padding is applied left, right and bottom only; the top edge has none.
        int padding = (int) getResources().getDimension(R.dimen.SPACE_5);
        setPadding(padding, 0, padding, padding);
        setBackgroundColor(SkinManager.getInstance().getColor(R.color.qlColorSecondBg));
        LayoutInflater.from(context).inflate(R.layout.ql_layout_kline, this, true);
        mKLineUpView = (KLineUpView) findViewById(R.id.klineUpView);
        tvStartDate = (TextView) findViewById(R.id.tv_startDate);
        tvEndDate = (TextView) findViewById(R.id.tv_endDate);
        ivExpand = (LongClickImageView) findViewById(R.id.iv_expand);
        ivZoomUp = (LongClickImageView) findViewById(R.id.iv_zoom_up);
        ivZoomDown = (LongClickImageView) findViewById(R.id.iv_zoom_down);
        ivMoveLeft = (LongClickImageView) findViewById(R.id.iv_move_left);
        ivMoveRight = (LongClickImageView) findViewById(R.id.iv_move_right);
        ivSwitchLand = (LongClickImageView) findViewById(R.id.iv_switch_land);
        mkLineDownView = (KLineDownView) findViewById(R.id.kLineDownView);
        mkLineDownView2 = (KLineDownView) findViewById(R.id.kLineDownView2);
        tvMA = (TextView) findViewById(R.id.tv_MA);
        tvVol = (TextView) findViewById(R.id.tv_vol);
        tvVolMax = (TextView) findViewById(R.id.tv_volMax);
        tvIndic = (TextView) findViewById(R.id.tv_indic);
        tvIndicMax = (TextView) findViewById(R.id.tv_indicMax);
        setListener();
    }

    private void initData() {
        // The presenter receives this layout as its IKLineView and reports back through
        // showkLineDrawInfo and showTip.
        mPresenter = new KLinePresenter(this);
    }

    /**
     * 初始化监听事件
     */
    private void setListener() {
        ivExpand.setOnClickListener(clickListener);
        ivZoomUp.setOnClickListener(clickListener);
        ivZoomDown.setOnClickListener(clickListener);
        ivMoveLeft.setOnClickListener(clickListener);
        ivMoveRight.setOnClickListener(clickListener);
        ivSwitchLand.setOnClickListener(clickListener);
        ivZoomUp.setLongClickRepeatListener(mRepeatListener);
        ivZoomDown.setLongClickRepeatListener(mRepeatListener);
        ivMoveLeft.setLongClickRepeatListener(mRepeatListener);
        ivMoveRight.setLongClickRepeatListener(mRepeatListener);
        mKLineUpView.setOnCurShowListener(mCurShowListener);
        mkLineDownView.setOnCurShowListener(mCurShowListener2);
        mkLineDownView2.setOnCurShowListener(mCurShowListener3);
        // Only the second lower view can be tapped to switch indicators.
        mkLineDownView2.isSwitchIndic(true);
        mkLineDownView2.setOnClickSwitchIndicListener(new KLineDownView.OnClickSwitchIndicListener() {
            @Override
            public void onSwitch() {
                // Cycling is ignored while a crosshair is shown. With three indicators, position 2
                // becomes 3, which equals the size and wraps to 0. The presenter then recomputes,
                // the label is refreshed and the listener is told the new type.
                if (!mIsShowLine) {
                    curIndicPos++;
                    if (curIndicPos == mIndicTypeList.size()) {
                        curIndicPos = 0;
                    }
                    int indic = mIndicTypeList.get(curIndicPos);
                    mPresenter.setIndicators(indic);
                    showCurIndicInfo();
                    if (mKLineListener != null) {
                        mKLineListener.onSelectedIndic(indic);
                    }
                }
            }
        });
    }

    /**
     * 上 选中的均线类型集合
     *
     * @param indicTypes
     */
    public void initUpIndicList(List<Integer> indicTypes) {
        // The caller's entries are copied into the field's own list. curUpIndicPos is left
        // unchanged here.
        mUpIndicTypeList.clear();
        mUpIndicTypeList.addAll(indicTypes);
    }

    /**
     * 下 选中的指标集合
     *
     * @param indicTypes
     */
    public void initIndicList(List<Integer> indicTypes) {
        // The list must be non-empty, because position 0 is read right away to give the presenter
        // its starting indicator.
        mIndicTypeList.clear();
        mIndicTypeList.addAll(indicTypes);
        curIndicPos = 0;
        mPresenter.initIndic(indicTypes.get(curIndicPos));
    }

    /**
     * 更新当前行情
     *
     * @param stockInfo
     */
    public void updateStock(StockInfo stockInfo) {
        mStockInfo = stockInfo;
    }

    /**
     * 更新k线数据
     *
     * @param kLineData
     */
    public void updateKLineData(KLineData kLineData) {
        // A null or empty bar set is ignored, so the previous drawing stays on screen.
        if (kLineData == null || kLineData.mKLineInfos.size() == 0) {
            return;
        }
        // Passes the upper view's current bar width and whatever updateStock last stored, which is
        // null if it was never called.
        mPresenter.initKLineData(kLineData.mKLineInfos, mKLineUpView.getKLineWidth(), mStockInfo);
    }

    /**
     * 更新当前K线周期
     *
     * @param period
     */
    public void updateKPeriod(byte period) {
        // Before the first draw info arrives, the new period is dropped, not stored.
        if (mDrawInfo != null) {
            kLinePeriod = period;
            // Type 12 selects the moving-average label; any other upper type shows the Bollinger
            // label. With no crosshair, 60 MA5 entries give index 59, and the same index is read
            // from the MA10 and MA20 lists.
            if (mUpIndicTypeList.get(curUpIndicPos) == 12) {//均线类型
                if (!mIsShowLine) {
                    curSelectedPos = mDrawInfo.MA5List.size() - 1;
                }
                MA ma5 = mDrawInfo.MA5List.get(curSelectedPos);
                MA ma10 = mDrawInfo.MA10List.get(curSelectedPos);
                MA ma20 = mDrawInfo.MA20List.get(curSelectedPos);
                KLineTextHandle.setMAText(tvMA, mStockInfo, kLinePeriod, ma5, ma10, ma20);
            } else {//布林带
                // Unlike the MA branch, an empty Bollinger list skips the label update.
                if (mDrawInfo != null && mDrawInfo.bollInfo != null && mDrawInfo.bollInfo.mBollList.size() != 0) {
                    if (!mIsShowLine) {
                        curSelectedPos = mDrawInfo.bollInfo.mBollList.size() - 1;
                    }
                    float boll = mDrawInfo.bollInfo.mBollList.get(curSelectedPos);
                    float uboll = mDrawInfo.bollInfo.mUBollList.get(curSelectedPos);
                    float dboll = mDrawInfo.bollInfo.mDBollList.get(curSelectedPos);
                    KLineTextHandle.setBollText(tvMA, mStockInfo, kLinePeriod, boll, uboll, dboll);
                }
            }
        }
    }

    /**
     * 更新上K线均线指标
     *
     * @param indic
     */
    public void updateUpKIndic(int indic) {
        // Maps the indicator type to its position in the upper list, then has the presenter
        // recompute.
        curUpIndicPos = IndicUtils.getPosByIndicType(mUpIndicTypeList, indic);
        mPresenter.setUpIndicators(indic);
    }

    /**
     * 更新下k线指标
     *
     * @param indic
     */
    public void updateKIndic(int indic) {
        // The label is refreshed at once from the current draw info; showkLineDrawInfo refreshes
        // it again when it is called with new data.
        curIndicPos = IndicUtils.getPosByIndicType(mIndicTypeList, indic);
        showCurIndicInfo();
        mPresenter.setIndicators(indic);
    }

    @Override
    public void showkLineDrawInfo(KLineDrawInfo drawInfo) {
        // A null result is ignored and the last draw info is kept.
        if (drawInfo == null) {
            return;
        }
        mDrawInfo = drawInfo;
        // Date labels show the times of the first and last visible bars.
        if (drawInfo.mShowKLines.size() > 0) {
            tvStartDate.setText(DateUtils.convertoKLinetime(drawInfo.mShowKLines.get(0).time));
            tvEndDate.setText(DateUtils.convertoKLinetime(drawInfo.mShowKLines.get(drawInfo.mShowKLines.size() - 1).time));
        }
        // Each view gets the same draw info. The middle lower view always gets type 1, and the
        // other two get their currently selected types.
        mKLineUpView.setDrawInfo(drawInfo, mUpIndicTypeList.get(curUpIndicPos));
        mkLineDownView.setDrawInfo(drawInfo, 1);
        mkLineDownView2.setDrawInfo(drawInfo, mIndicTypeList.get(curIndicPos));
        // Re-runs the label logic so the MA/BOLL text matches the new data.
        updateKPeriod(kLinePeriod);

        // The max-volume label needs the stock's volume unit and market, so it is skipped until
        // updateStock has been called.
        if (mStockInfo != null) {
            tvVolMax.setText(CommonUtils.limitStringWidth(drawInfo.maxVolX, mStockInfo.VOLUNIT, mStockInfo.market));
        }
        showCurIndicInfo();
    }

    @Override
    public void showTip(String tip) {
        ToastUtils.showToast(mContext, tip);
    }

    /**
     * 显示当前选中指标信息
     */
    private void showCurIndicInfo() {
        // Both draw info and stock info are needed to format any label.
        if (mDrawInfo == null || mStockInfo == null) {
            return;
        }
        int indic = mIndicTypeList.get(curIndicPos);
        // With a crosshair, the labels show the selected bar's indicator value and volume. The
        // volume is read only when the index is inside the visible bars. Otherwise the default
        // indicator text and a bare volume title are shown.
        if (mIsShowLine) {
            int curPos = curSelectedPos;
            KLineTextHandle.showSelectedIndicInfo(tvIndic, mDrawInfo, curPos, indic, mStockInfo);
            if (mDrawInfo != null && mDrawInfo.mShowKLines != null && mDrawInfo.mShowKLines.size() > curSelectedPos && mStockInfo != null) {
                tvVol.setText("成交量:" + CommonUtils.limitStringWidth(mDrawInfo.mShowKLines.get(curSelectedPos).volume, mStockInfo.VOLUNIT, mStockInfo.market));
            }
        } else {
            KLineTextHandle.initIndicText(tvIndic, indic, mDrawInfo, mStockInfo);
            tvVol.setText("成交量");
        }
    }

    /**
     * 切换折叠菜单
     */
    private void isExpandMenu(boolean isExpand) {
        // Toggles the icon and the four zoom and move buttons; the landscape button is not
        // affected.
        ivExpand.setImageResource(isExpand ? R.mipmap.btn_pack_up_default : R.mipmap.btn_deploy_default);
        ivZoomUp.setVisibility(isExpand ? View.VISIBLE : View.GONE);
        ivZoomDown.setVisibility(isExpand ? View.VISIBLE : View.GONE);
        ivMoveLeft.setVisibility(isExpand ? View.VISIBLE : View.GONE);
        ivMoveRight.setVisibility(isExpand ? View.VISIBLE : View.GONE);
    }

    /**
     * 同步选中的日期更新到指标
     */
    private void syncSelectedKLineInfo() {
        // Refreshes the labels, then builds a quote-like snapshot of the selected bar. zf comes
        // from the bar's fd and hsl is forced to 0. With no crosshair, the listener receives false
        // and an empty StockInfo.
        updateKPeriod(kLinePeriod);
        showCurIndicInfo();
        StockInfo stockInfo = new StockInfo();
        if (mIsShowLine && mDrawInfo != null && mDrawInfo.mShowKLines != null && mDrawInfo.mShowKLines.size() > curSelectedPos && mStockInfo != null) {
            KLineInfo kLineInfo = mDrawInfo.mShowKLines.get(curSelectedPos);
            stockInfo.priceTimes = mStockInfo.priceTimes;
            stockInfo.VOLUNIT = mStockInfo.VOLUNIT;
            stockInfo.yesterday = kLineInfo.yesterday;
            stockInfo.now = kLineInfo.close;
            stockInfo.zd = kLineInfo.zd;
            stockInfo.zf = kLineInfo.fd;
            stockInfo.high = kLineInfo.high;
            stockInfo.low = kLineInfo.low;
            stockInfo.open = kLineInfo.open;
            stockInfo.hsl = 0;
            stockInfo.volume = kLineInfo.volume;
            stockInfo.amount = kLineInfo.amount;
            mKLineUpView.setBtmRectText(DateUtils.convertoKLinetime(kLineInfo.time));
        }
        if (mKLineListener != null) {
            mKLineListener.onShowKLineInfo(mIsShowLine, stockInfo);
        }
    }

    /**
     * 设置k线监听
     *
     * @param listener
     */
    public void setOnKLineListener(OnKLineListener listener) {
        mKLineListener = listener;
    }

    public void setPriceTime(StockInfo info) {
        if (mKLineUpView != null && info != null) {
            mKLineUpView.setStockData(info);
        }
    }

    public void setReqHandle(Hq32Presenter hq32Presenter) {
        mHq32Presenter = hq32Presenter;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches on the id of the tapped view.
            int i = v.getId();
            if (i == R.id.iv_expand) {
                isExpand = !isExpand;
                isExpandMenu(isExpand);
            } else if (i == R.id.iv_zoom_up) {
                zoomUp();
            } else if (i == R.id.iv_zoom_down) {
                zoomDown();
            } else if (i == R.id.iv_move_left) {
                mPresenter.moveLeft();
            } else if (i == R.id.iv_move_right) {
                mPresenter.moveRight();
            } else if (i == R.id.iv_switch_land) {
                //横屏
                QlMobileApp.getInstance().spUtils.putInt("kLinePeriod", kLinePeriod);
                // The period was stored in spUtils under kLinePeriod just above; the landscape
                // activity is then started with is_trend_entry false.
                Intent intent = new Intent(mContext, QLLandScapeActivity.class);
                intent.putExtra("is_trend_entry", false);
                mContext.startActivity(intent);
            }
        }
    };

    /**
     * Long-press repeats the zoom and move actions of single taps; expand and landscape do not
     * repeat.
     */
    private LongClickImageView.LongClickRepeatListener mRepeatListener = new LongClickImageView.LongClickRepeatListener() {
        @Override
        public void repeatAction(View v) {
            int i = v.getId();
            if (i == R.id.iv_zoom_up) {
                zoomUp();
            } else if (i == R.id.iv_zoom_down) {
                zoomDown();
            } else if (i == R.id.iv_move_left) {
                mPresenter.moveLeft();
            } else if (i == R.id.iv_move_right) {
                mPresenter.moveRight();
            }
        }
    };

    @Override
    public void zoomUp() {
        mPresenter.zoomUp();
    }

    @Override
    public void zoomDown() {
        mPresenter.zoomDown();
    }

    @Override
    public void moveLeft() {
    }

    @Override
    public void moveRight() {
    }

    /**
     * Crosshair on the upper chart: stores the state, mirrors the line onto both lower views, then
     * syncs the labels.
     */
    private TrendGridChart.OnCurShowListener mCurShowListener = new TrendGridChart.OnCurShowListener() {
        @Override
        public void onShow(boolean isShowLine, float downX, int curKLinePos) {
            L.i(TAG, "OnCurShowListener：" + isShowLine + " curKLinePos:" + curKLinePos);
            mIsShowLine = isShowLine;
            curSelectedPos = curKLinePos;
            if (mkLineDownView!=null){
                mkLineDownView.updateLine(isShowLine,downX);
            }
            if (mkLineDownView2!=null){
                mkLineDownView2.updateLine(isShowLine,downX);
            }
            syncSelectedKLineInfo();
        }
    };

    /**
     * Crosshair on the volume chart: stores the state and syncs the labels first, then mirrors the
     * line onto the upper chart and the other lower chart.
     */
    private TrendGridChart.OnCurShowListener mCurShowListener2 = new TrendGridChart.OnCurShowListener() {
        @Override
        public void onShow(boolean isShowLine, float downX, int curKLinePos) {
            L.i(TAG, "mCurShowListener2：" + isShowLine + " curKLinePos:" + curKLinePos);
            mIsShowLine = isShowLine;
            curSelectedPos = curKLinePos;
            syncSelectedKLineInfo();
            if (mKLineUpView!=null){
                mKLineUpView.updateLine(isShowLine,downX);
            }
            if (mkLineDownView2!=null){
                mkLineDownView2.updateLine(isShowLine,downX);
            }
        }
    };

    /**
     * Crosshair on the switchable indicator chart: same steps as the volume listener, mirroring
     * onto the upper chart and the volume chart.
     */
    private TrendGridChart.OnCurShowListener mCurShowListener3 = new TrendGridChart.OnCurShowListener() {
        @Override
        public void onShow(boolean isShowLine, float downX, int curKLinePos) {
            L.i(TAG, "mCurShowListener3：" + isShowLine + " curKLinePos:" + curKLinePos);
            mIsShowLine = isShowLine;
            curSelectedPos = curKLinePos;
            syncSelectedKLineInfo();
            if (mKLineUpView!=null){
                mKLineUpView.updateLine(isShowLine,downX);
            }
            if (mkLineDownView!=null){
                mkLineDownView.updateLine(isShowLine,downX);
            }
        }
    };

}
