/*
 * Runs a popup that shows one of three fixed market indices with its quote and intraday trend,
 * plus three buttons to switch between them. showUp toggles the popup just above an anchor view
 * and starts requestData. requestData updates the button highlight, creates the presenters, caches
 * the stock type and asks Hq10Presenter for the quote. showHq10Info fills the quote fields and
 * then asks Hq33Presenter for the trend, which showHq33Info draws. Both callbacks drop replies not
 * tagged with this popup's page id. curPos, lastPos and curStock are shared across these steps to
 * track the selected index and what is shown.
 */
package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.TrendBean;
import com.obnonia.wealth.hq.bean.TrendData;
import com.obnonia.wealth.hq.presenter.Hq10Presenter;
import com.obnonia.wealth.hq.presenter.Hq33Presenter;
import com.obnonia.wealth.hq.utils.PageSwitchUtils;
import com.obnonia.wealth.hq.utils.StockProcess;
import com.obnonia.wealth.hq.utils.StockSwitchDataManager;
import com.obnonia.wealth.hq.utils.StockType;
import com.obnonia.wealth.hq.view.IHq10View;
import com.obnonia.wealth.hq.view.IHq33View;

import java.util.ArrayList;
import java.util.List;

public class IndexPoupWindow extends PopupWindow implements IHq10View, IHq33View {

    private static final String TAG = IndexPoupWindow.class.getSimpleName();

    /**
     * Page tag sent with every request and checked on every reply. Replies carrying another pageId
     * are ignored.
     */
    private static final int INDEX_PAGEID = 100;

    private Context mContext;
    private View view;
    private int popupHeight;
    private TrendLandLayout mTrendLandLayout;

    private TextView tvZqmc;
    private TextView tvNow;
    private TextView tvZd;
    private TextView tvFd;

    private Hq10Presenter mHq10Presenter;
    private Hq33Presenter mHq33Presenter;

    private List<Button> btnList = new ArrayList<>();
    /**
     * Index into both mStockList and btnList.
     */
    private int curPos = 0; // 选中位置 0~2
    /**
     * The button highlighted before the latest change, or -1 until the first change.
     * setButtonBackgroudResource restores this button's style.
     */
    private int lastPos = -1;

    private List<StockInfo> mStockList = new ArrayList<>();
    private OnSelectedIndexListener mListener = null;

    /**
     * Quote last accepted by showHq10Info. showHq33Info draws the trend only while this quote
     * still belongs to the selected index.
     */
    private StockInfo curStock = null;
    private final QlMobileApp mobileApp;

    public IndexPoupWindow(Context context) {
        mContext = context;
        mobileApp = QlMobileApp.getInstance();
        initConfig();
        initViews();
    }

    private void initConfig() {
        // showUp also uses this height to place the popup directly above its anchor.
        popupHeight = (int) mContext.getResources().getDimension(R.dimen.index_popup_height);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.ql_view_index_poupwindow, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(popupHeight);
        setFocusable(true);
        setOutsideTouchable(true);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        // 弹出动画
        setAnimationStyle(android.R.style.Animation_Dialog);
        // 刷新状态
        this.update();
    }

    private void initViews() {
        mStockList.clear();
        // Fixed list of three indices. Its order matches btnList (btn_hu, btn_shen, btn_chuang),
        // so a button's position is the stock's position.
        mStockList.add(new StockInfo("上证指数", (byte) 1, "000001", (byte) 1));
        mStockList.add(new StockInfo("深证成指", (byte) 2, "399001", (byte) 1));
        mStockList.add(new StockInfo("创业板指", (byte) 2, "399006", (byte) 1));
        mTrendLandLayout = (TrendLandLayout) view.findViewById(R.id.mTrendLandLayout);
        // 背景色
        boolean isDefault = SkinManager.getInstance().isDefaultSkin();
        view.setBackgroundResource(isDefault ? R.drawable.bg_border_white : R.drawable.bg_border_black);
        // 不显示popIndicator
        mTrendLandLayout.setPopVisibility(false);

        // Tapping the chart opens the detail page for the selected index, with the other two
        // available there, and then closes the popup.
        mTrendLandLayout.mTrendUpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进详情
                PageSwitchUtils.jumpToStockDetail(mContext, mStockList, curPos);
                dismiss();
            }
        });


        tvZqmc = (TextView) view.findViewById(R.id.tv_name);
        tvNow = (TextView) view.findViewById(R.id.tv_now);
        tvZd = (TextView) view.findViewById(R.id.tv_zd);
        tvFd = (TextView) view.findViewById(R.id.tv_fd);

        btnList.clear();
        btnList.add((Button) view.findViewById(R.id.btn_hu));
        btnList.add((Button) view.findViewById(R.id.btn_shen));
        btnList.add((Button) view.findViewById(R.id.btn_chuang));
        // Every button starts in the unselected color; setButtonBackgroudResource then highlights
        // the current one.
        for (Button button : btnList) {
            button.setOnClickListener(clickListener);
            button.setTextColor(SkinManager.getInstance().getColor(R.color.qlColorMainBtnUnAvaiableText));
        }
        // On this first call lastPos is -1, so only button 0 is highlighted and no button is
        // restored.
        setButtonBackgroudResource();
    }


    /**
     * Highlights the button at curPos and gives the button at lastPos the unselected style for the
     * current skin. The caller must set lastPos to the previously highlighted button before
     * calling.
     */
    private void setButtonBackgroudResource() {
        boolean isDefault = SkinManager.getInstance().isDefaultSkin();
        btnList.get(curPos).setTextColor(Color.WHITE);
        btnList.get(curPos).setBackgroundResource(R.drawable.btn_sell_avaiable);
        if (lastPos != -1) {
            btnList.get(lastPos).setTextColor(SkinManager.getInstance().getColor(R.color.qlColorMainBtnUnAvaiableText));
            btnList.get(lastPos).setBackgroundResource(isDefault ? R.drawable.btn_main_unavaiable : R.drawable.btn_main_unavaiable_black);
        }
    }

    /**
     * 数据请求
     */
    public void requestData(int pos) {
        // For example, with curPos 0 and pos 2: lastPos becomes 0 and curPos 2, button 2 is
        // highlighted and button 0 restored, then lastPos is set to 2 so the next change knows
        // which button to clear.
        L.i(TAG,"position:"+pos+" lastPos:"+lastPos);
        reset();
        lastPos = curPos;
        curPos = pos;
        if (curPos != lastPos) {
            setButtonBackgroudResource();
        }
        lastPos = curPos;
        // Both presenters are created and registered on the first request only. Later showings
        // rely on register() instead.
        if (mHq10Presenter == null) {
            mHq10Presenter = new Hq10Presenter(this);
            mHq10Presenter.register();
        }
        if (mHq33Presenter == null) {
            mHq33Presenter = new Hq33Presenter(this);
            mHq33Presenter.register();
        }

        StockInfo stockInfo = mStockList.get(curPos);
        initStockType(stockInfo);
        // Only the quote is requested here. The trend request follows in showHq10Info once the
        // quote arrives.
        mHq10Presenter.request_hq2_10(mobileApp.mHqNet1, stockInfo.market, stockInfo.zqdm, INDEX_PAGEID);
    }

    public void showUp(View anchorView, int pos) {
        // Calling showUp again while the popup is showing closes it instead of reopening it.
        if (isShowing())
            dismiss();
        else {
            // On the first showing both presenters are still null, so this does nothing, and
            // requestData then creates and registers them.
            register();
            int[] parent = new int[2];
            anchorView.getLocationOnScreen(parent);
            // y is the anchor's top on screen minus popupHeight, so the popup's bottom edge meets
            // the anchor's top edge.
            showAtLocation(anchorView, Gravity.TOP, 0, parent[1] - popupHeight);
            requestData(pos);
        }
    }

    @Override
    public void showHq10Info(boolean isPush, StockInfo stockInfo) {
        if (stockInfo == null || stockInfo.pageId != INDEX_PAGEID) {
            return;
        }
        L.i(TAG, "showHq10Info--->pageId:" + stockInfo.pageId);
        curStock = stockInfo;
        tvZqmc.setText(TextUtils.isEmpty(stockInfo.zqmc) ? "--" : stockInfo.zqmc);
        StockProcess.processNow(mContext, tvNow, stockInfo);
        StockProcess.processZd(mContext, tvZd, stockInfo);
        StockProcess.processFd(mContext, tvFd, stockInfo);

        // 请求分时图
        L.i(TAG, "request33--->zqdm:" + stockInfo.zqdm + " market:" + stockInfo.market);
        // The trend is requested for the stock from the reply, not from mStockList, and is sent
        // with the same page tag.
        TrendBean trendBean = new TrendBean();
        trendBean.code = stockInfo.zqdm;
        trendBean.market = stockInfo.market;
        trendBean.startTime = 0;
        mHq33Presenter.request_hq_33(mobileApp.mHqNet1, trendBean, INDEX_PAGEID);
    }

    @Override
    public void showHq33Info(TrendData trendData) {
        if (trendData == null || trendData.pageId != INDEX_PAGEID) {
            return;
        }
        // Skips drawing if the selected index changed after the quote arrived, so a late trend
        // reply does not replace the chart of a different index.
        if (curStock != null && TextUtils.equals(curStock.zqdm, mStockList.get(curPos).zqdm)) {
            // 更新分时图
            mTrendLandLayout.updateTrend(trendData, curStock);
            mTrendLandLayout.updateStock(curStock);
        }
    }

    /**
     * Re-registers only the presenters that already exist, pairing with unregister when the
     * popup's host stops.
     */
    public void register() {
        if (mHq10Presenter != null) {
            mHq10Presenter.register();
        }
        if (mHq33Presenter != null) {
            mHq33Presenter.register();
        }
    }

    public void unregister() {
        if (mHq10Presenter != null) {
            mHq10Presenter.unregister();
        }
        if (mHq33Presenter != null) {
            mHq33Presenter.unregister();
        }
    }

    /**
     * Clears the chart and shows placeholders while a new quote loads. The name comes from
     * whatever curPos holds at the moment of the call.
     */
    private void reset() {
        mTrendLandLayout.clear();
        tvZqmc.setText(mStockList.get(curPos).zqmc);
        tvNow.setText("--");
        tvFd.setText("--");
        tvZd.setText("--");
    }

    /**
     * As a field initializer this runs before the constructor body, so it is already set when
     * initViews attaches it to the buttons.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            L.i(TAG, "clickListener");
            int i = v.getId();
            if (i == R.id.btn_hu) {
                curPos = 0;
            } else if (i == R.id.btn_shen) {
                curPos = 1;
            } else if (i == R.id.btn_chuang) {
                curPos = 2;
            }
            // Tapping the button that is already selected does nothing.
            if (curPos != lastPos) {
                reset();
                setButtonBackgroudResource();
                L.i(TAG, "clickListener" + curPos);
                lastPos = curPos;
                StockInfo stockInfo = mStockList.get(curPos);
                initStockType(stockInfo);
                // mHq10Presenter is created by requestData inside showUp, before the buttons can
                // be seen, so it is set by the time a button is tapped.
                mHq10Presenter.request_hq2_10(mobileApp.mHqNet1, stockInfo.market, stockInfo.zqdm, INDEX_PAGEID);
                if (mListener != null) {
                    // The listener hears only button-driven switches. A selection made through
                    // requestData does not notify it.
                    mListener.onSelect(stockInfo.market, stockInfo.zqdm);
                }
            }
        }
    };


    public void resetPopWindow() {
        mTrendLandLayout.resetIsShowLines();
    }

    public void setOnSelectedIndexListener(OnSelectedIndexListener listener) {
        mListener = listener;
    }

    /**
     * 保存StockType至单例
     */
    private void initStockType(StockInfo stockInfo) {
        int stockType;
        // The type is derived from the stock and cached in the shared singleton before the quote
        // is requested. The trend layout's current indicator is then reset for the new stock.
        stockType = StockType.getStockTypeByStock(stockInfo);
        StockSwitchDataManager.getInstance().cacheStockType(stockType);
        // 重置当前选择的指标
        mTrendLandLayout.resetCurIndic();
    }


    /**
     * PopupWindow的回调监听器
     */
    public interface OnSelectedIndexListener {
        // 当前选中指数的市场和代码
        void onSelect(int market, String code);
    }
}
