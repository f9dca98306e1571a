/*
 * Shows a landscape candlestick chart with an indicator chart beneath it, plus buttons to zoom,
 * pan and fold away those buttons. Callers pass in a StockInfo and KLineData; the candle list goes
 * to KLinePresenter together with the upper chart's width, and the presenter's KLineDrawInfo comes
 * back through showkLineDrawInfo, which fills both charts, the date range and the title texts.
 * Touching either chart reports a crosshair that is mirrored onto the other chart, and mIsShowLine
 * and curSelectedPos then point every label at the touched candle instead of the latest one.
 * initIndicList should run before drawing data arrives, because the lower chart's indicator is
 * read by position from that list.
 */
package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.DateUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.widget.LongClickImageView;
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

public class KLineLandLayout extends ZoomLinearLayout implements IKLineView {
    private static final String TAG = KLineLandLayout.class.getSimpleName();
    private Context mContext;
    private KLineUpView mKLineUpView;
    private KLineDownView mkLineDownView;
    private LongClickImageView ivZoomUp, ivZoomDown, ivMoveLeft, ivMoveRight, ivExpand;
    private TextView tvStartDate, tvEndDate, tvMA, tvIndic, tvIndicMax;


    private KLinePresenter mPresenter = null;
    private boolean isExpand = false;//默认是收缩的
    private List<KLineInfo> mKLineList;
    /**
     * Period code handed to KLineTextHandle when the main title is written; stays 1 until
     * updateKPeriod is called.
     */
    private byte kLinePeriod = 1;

    private OnKLineListener mKLineListener = null;
    private KLineDrawInfo mDrawInfo = null;
    /**
     * Price scale and volume unit cached from the last non-null StockInfo, so crosshair snapshots
     * can be built even after mStockInfo is cleared.
     */
    private byte mPriceTimes = 0;
    private int mVolUnit = 1;
    /**
     * Index into the visible candles and the matching MA and Boll lists; it is the touched candle
     * while the crosshair shows, otherwise the last visible one.
     */
    private int curSelectedPos;
    /**
     * True while a crosshair is drawn; it blocks indicator switching and makes the texts show the
     * touched candle.
     */
    private boolean mIsShowLine = false;
    private List<Integer> mIndicTypeList = new ArrayList<>();
    private int curIndicPos = 0;
    // 上面K线主图指标切换
    private List<Integer> mUpIndicList = new ArrayList<>();
    /**
     * Position in mUpIndicList; the entry 12 selects the MA5/10/20 title in updateKPeriod, and any
     * other entry selects the Boll title.
     */
    private int curUpIndicPos = 0;
    private StockInfo mStockInfo = null;
    private Hq32Presenter mHq32Presenter = null;
    /************************************************Init Data*************************************/

    public KLineLandLayout(Context context) {
        super(context);
        // Views are inflated and listeners attached before the presenter exists; this works
        // because the listeners only read mPresenter when they fire.
        initView(context);
        initData();
    }

    public KLineLandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initData();
    }

    private void initView(Context context) {
        this.mContext = context;
        setOrientation(LinearLayout.VERTICAL);

        int space5 = (int) getResources().getDimension(R.dimen.SPACE_5);
        setPadding(space5, 0, space5, space5);

        LayoutInflater.from(context).inflate(R.layout.ql_layout_kline_land, this, true);
        mKLineUpView = findViewById(R.id.klineUpView);//上面K线绘制view
        ivExpand = findViewById(R.id.iv_expand);//伸缩按钮
        ivZoomUp = findViewById(R.id.iv_zoom_up);//放大按钮
        ivZoomDown = findViewById(R.id.iv_zoom_down);//缩小按钮
        ivMoveLeft = findViewById(R.id.iv_move_left);//前移按钮
        ivMoveRight = findViewById(R.id.iv_move_right);//后移按钮

        tvStartDate = findViewById(R.id.tv_startDate);
        tvEndDate = findViewById(R.id.tv_endDate);

        mkLineDownView = findViewById(R.id.kLineDownView);//下面K线绘制view
        tvMA = findViewById(R.id.tv_MA);
        tvIndic = findViewById(R.id.tv_indic);
        tvIndicMax = findViewById(R.id.tv_indicMax);

        setListener();
    }

    private void initData() {
        mPresenter = new KLinePresenter(this);
        mUpIndicList = new ArrayList<>();
        mUpIndicList.add(12);
        mUpIndicList.add(6);
    }

    /**
     * Resets the selection to the first type and replaces the contents in place, so the list
     * object itself stays the same.
     */
    public void initIndicList(List<Integer> indicList) {
        curIndicPos = 0;
        mIndicTypeList.clear();
        mIndicTypeList.addAll(indicList);
    }

    /*********************************************Listener*************************************/
    private void setListener() {
        mKLineUpView.setOnCurShowListener(mCurShowListener);
        mKLineUpView.setOnWidthChangedListener(mWidthChangedListener);
        ivExpand.setOnClickListener(clickListener);
        ivZoomUp.setOnClickListener(clickListener);
        ivZoomDown.setOnClickListener(clickListener);
        ivMoveLeft.setOnClickListener(clickListener);
        ivMoveRight.setOnClickListener(clickListener);

        ivZoomUp.setLongClickRepeatListener(mRepeatListener);
        ivZoomDown.setLongClickRepeatListener(mRepeatListener);
        ivMoveLeft.setLongClickRepeatListener(mRepeatListener);
        ivMoveRight.setLongClickRepeatListener(mRepeatListener);

        mkLineDownView.setOnCurShowListener(mCurShowListener2);

        mkLineDownView.isSwitchIndic(true);//可以切换指标
        mkLineDownView.setOnClickSwitchIndicListener(new KLineDownView.OnClickSwitchIndicListener() {
            @Override
            public void onSwitch() {
                if (!mIsShowLine) {
                    curIndicPos++;
                    if (curIndicPos == mIndicTypeList.size())
                        curIndicPos = 0;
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

    private TrendGridChart.OnCurShowListener mCurShowListener = new TrendGridChart.OnCurShowListener() {
        @Override
        public void onShow(boolean isShow, float downX, int curKLinePos) {
            L.i(TAG, "OnCurShowListener：" + isShow + " curKLinePos:" + curKLinePos);
            mIsShowLine = isShow;
            curSelectedPos = curKLinePos;
            if (mkLineDownView != null) {
                // Draws the same crosshair position on the lower chart, so both charts mark the
                // same candle.
                mkLineDownView.updateLine(isShow, downX);
            }
            syncSelectedKLineInfo();
        }
    };

    private TrendGridChart.OnCurShowListener mCurShowListener2 = new TrendGridChart.OnCurShowListener() {
        @Override
        public void onShow(boolean isShow, float downX, int curKLinePos) {
            L.i(TAG, "OnCurShowListener：" + isShow + " curKLinePos:" + curKLinePos);
            mIsShowLine = isShow;
            curSelectedPos = curKLinePos;
            if (mKLineUpView != null)
                mKLineUpView.updateLine(isShow, downX);
            syncSelectedKLineInfo();
        }
    };

    private KLineUpView.OnWidthChangedListener mWidthChangedListener = new KLineUpView.OnWidthChangedListener() {
        @Override
        public void onChanged(int width) {
            // A width change means a different number of candles fits, so the stored list is sent
            // through the presenter again; nothing is done before the first data arrives.
            L.i(TAG, "onChanged--->width:" + mKLineUpView.getKLineWidth());
            if (mPresenter != null && mKLineList != null && mKLineList.size() != 0) {
                mPresenter.initKLineData(mKLineList, width, mStockInfo);
            }
        }
    };


    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_expand) {//伸缩
                isExpand = !isExpand;
                isExpandMenu(isExpand);
            } else if (id == R.id.iv_zoom_up) {
                zoomUp();
            } else if (id == R.id.iv_zoom_down) {
                zoomDown();
            } else if (id == R.id.iv_move_left) {
                moveLeft();
            } else if (id == R.id.iv_move_right) {
                moveRight();
            }
        }
    };


    /**
     * Same dispatch by view id as clickListener, but without the expand button, so holding a zoom
     * or move button repeats its action.
     */
    private LongClickImageView.LongClickRepeatListener mRepeatListener = new LongClickImageView.LongClickRepeatListener() {
        @Override
        public void repeatAction(View iv) {
            int id = iv.getId();
            if (id == R.id.iv_zoom_up) {
                zoomUp();
            } else if (id == R.id.iv_zoom_down) {
                zoomDown();
            } else if (id == R.id.iv_move_left) {
                moveLeft();
            } else if (id == R.id.iv_move_right) {
                moveRight();
            }

        }
    };


    /*****************************************UI*****************************************/
    private void initLabels() {
        showCurIndicInfo();
    }

    /******************************************Data*****************************************/
    public void updateStock(StockInfo info) {
        // A null info clears mStockInfo, which stops showCurIndicInfo from drawing, but the cached
        // price scale and volume unit are kept.
        mStockInfo = info;

        if (mStockInfo != null) {
            mPriceTimes = info.priceTimes;
            mVolUnit = info.VOLUNIT;
        }
    }

    public void updateKLineData(KLineData data) {
        // Null or empty data is ignored, so the previous list stays in place for width changes.
        if (data != null && data.mKLineInfos.size() != 0) {
            mKLineList = data.mKLineInfos;
            mPresenter.initKLineData(data.mKLineInfos, mKLineUpView.getKLineWidth(), mStockInfo);
        }
    }

    public void updateKPeriod(byte kPeriod) {
        try {
            this.kLinePeriod = kPeriod;
            // Stores the period and then rewrites the main title for the selected candle. Without
            // a crosshair it uses the last entry (60 MA entries gives index 59). An empty MA list
            // gives index -1, whose get throws and is only logged, while the Boll branch skips -1
            // on its own; in both cases the old title stays.
            if (mDrawInfo != null) {
                //设置主图Title
                if (mUpIndicList.get(curUpIndicPos) == 12) {
                    if (!mIsShowLine)
                        curSelectedPos = mDrawInfo.MA5List.size() - 1;
                    MA ma5 = mDrawInfo.MA5List.get(curSelectedPos);
                    MA ma10 = mDrawInfo.MA10List.get(curSelectedPos);
                    MA ma20 = mDrawInfo.MA20List.get(curSelectedPos);
                    KLineTextHandle.setMAText(tvMA, mStockInfo, kLinePeriod, ma5, ma10, ma20);
                } else {
                    if (!mIsShowLine)
                        curSelectedPos = mDrawInfo.bollInfo.mBollList.size() - 1;
                    if (curSelectedPos != -1) {
                        float boll = mDrawInfo.bollInfo.mBollList.get(curSelectedPos);
                        float ubll = mDrawInfo.bollInfo.mUBollList.get(curSelectedPos);
                        float dbll = mDrawInfo.bollInfo.mDBollList.get(curSelectedPos);
                        KLineTextHandle.setBollText(tvMA, mStockInfo, kLinePeriod, boll, ubll, dbll);
                    }
                }
            }
        } catch (Exception e) {
            L.e(TAG, e.toString());
        }
    }

    public void updateUpKIndic(int indic) {
        // Keeps curUpIndicPos in step with the type sent to the presenter, so the next
        // showkLineDrawInfo passes the same type to the upper chart.
        curUpIndicPos = IndicUtils.getPosByIndicType(mUpIndicList, indic);
        mPresenter.setUpIndicators(indic);
    }

    public void updateKIndic(int indic) {
        curIndicPos = IndicUtils.getPosByIndicType(mIndicTypeList, indic);
        // The text is refreshed from the current mDrawInfo before the presenter recomputes with
        // the new indicator.
        showCurIndicInfo();
        mPresenter.setIndicators(indic);
    }

    @Override
    public void showkLineDrawInfo(KLineDrawInfo info) {
        // Null or empty results are dropped, so the charts keep their last frame.
        if (info != null && info.mShowKLines.size() != 0) {
            this.mDrawInfo = info;

            tvStartDate.setText(DateUtils.convertoKLinetime(info.mShowKLines.get(0).time));
            tvEndDate.setText(DateUtils.convertoKLinetime(info.mShowKLines.get(info.mShowKLines.size() - 1).time));
            mKLineUpView.setDrawInfo(info, mUpIndicList.get(curUpIndicPos));
            mkLineDownView.setDrawInfo(info, mIndicTypeList.get(curIndicPos));
            // Without a crosshair the selection follows the newest visible candle (80 shown gives
            // 79), so the texts track the latest values after every zoom or move.
            if (!mIsShowLine) {
                curSelectedPos = mDrawInfo.mShowKLines.size() - 1;
                showCurIndicInfo();
            }
            // Called last so the main title is built from the draw info just stored.
            updateKPeriod(kLinePeriod);
        }
    }

    @Override
    public void showTip(String tip) {
        ToastUtils.showToast(mContext, tip);
    }

    /***********************************************UI*****************************************************/

    private void showCurIndicInfo() {
        // Needs both the draw info and the stock info; until both have arrived the indicator text
        // is left unchanged. Errors from the text handler are logged rather than thrown, so one
        // bad index only costs one text update.
        if (mDrawInfo != null && mStockInfo != null) {
            int indic = mIndicTypeList.get(curIndicPos);
            if (mIsShowLine) {
                try {
                    int curPos = curSelectedPos;
                    KLineTextHandle.showSelectedIndicInfo(tvIndic, mDrawInfo, curPos, indic, mStockInfo);
                } catch (Exception e) {
                    L.e(TAG, e.toString());
                }
            } else {
                try {
                    KLineTextHandle.initLandSelectedIndicInfo(tvIndic, mDrawInfo, indic, mStockInfo);
                } catch (Exception e) {
                    L.e(TAG, e.toString());
                }
            }
        }
    }

    private void syncSelectedKLineInfo() {
        // The main title is only redirected to the touched candle while the crosshair shows; when
        // it hides, the title keeps what showkLineDrawInfo last wrote.
        if (mIsShowLine)
            updateKPeriod(kLinePeriod);

        initLabels();
        // A new StockInfo is built on every call; when the crosshair hides, the listener gets this
        // empty object with false.
        StockInfo info = new StockInfo();
        if (mIsShowLine) {
            KLineInfo kLineInfo = mDrawInfo.mShowKLines.get(curSelectedPos);
            info.priceTimes = mPriceTimes;
            info.VOLUNIT = mVolUnit;
            info.yesterday = kLineInfo.yesterday;
            info.now = kLineInfo.close;
            info.zd = kLineInfo.zd;
            // The candle's fd value fills the zf field, and hsl is set to 0 because a single
            // candle carries no value for it here.
            info.zf = kLineInfo.fd;
            info.high = kLineInfo.high;
            info.low = kLineInfo.low;
            info.open = kLineInfo.open;
            info.hsl = 0;
            info.volume = kLineInfo.volume;
            info.amount = kLineInfo.amount;

            // Puts the touched candle's date under the upper chart.
            mKLineUpView.setBtmRectText(DateUtils.convertoKLinetime(kLineInfo.time));//更新K线底部日期
        }


        if (mKLineListener != null)
            mKLineListener.onShowKLineInfo(mIsShowLine, info);
    }


    public void setOnKLineListener(OnKLineListener listener) {
        this.mKLineListener = listener;
    }

    private void isExpandMenu(boolean isExpand) {
        // Swaps the toggle icon and shows or hides all four zoom and move buttons together.
        ivExpand.setImageResource(isExpand ? R.mipmap.btn_pack_up_default : R.mipmap.btn_deploy_default);
        ivZoomUp.setVisibility(isExpand ? View.VISIBLE : View.GONE);
        ivZoomDown.setVisibility(isExpand ? View.VISIBLE : View.GONE);
        ivMoveLeft.setVisibility(isExpand ? View.VISIBLE : View.GONE);
        ivMoveRight.setVisibility(isExpand ? View.VISIBLE : View.GONE);
    }

    public void setStockData(StockInfo info) {
        // Passed to the upper chart only; a null info is ignored.
        if (mKLineUpView != null && info != null)
            mKLineUpView.setStockData(info);
    }

    public void setReqHandle(Hq32Presenter presenter) {
        this.mHq32Presenter = presenter;
    }

    /***********************************************Method*****************************************************/
    @Override
    public void zoomUp() {
        // Zooming and panning go to KLinePresenter; this layout keeps no zoom or scroll position
        // of its own.
        mPresenter.zoomUp();
    }

    @Override
    public void zoomDown() {
        mPresenter.zoomDown();
    }


    @Override
    public void moveLeft() {
        mPresenter.moveLeft();
    }

    @Override
    public void moveRight() {
        mPresenter.moveRight();
    }
}
