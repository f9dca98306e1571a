package com.obnonia.wealth.hq.fragment;

import android.view.View;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.common.utils.FragmentUtils;
import com.obnonia.wealth.hq.bean.SecondIndexBean;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.TrendBean;
import com.obnonia.wealth.hq.bean.TrendData;
import com.obnonia.wealth.hq.bean.TrendInfo;
import com.obnonia.wealth.hq.event.Hq10Event;
import com.obnonia.wealth.hq.presenter.Hq33Presenter;
import com.obnonia.wealth.hq.utils.HqDataUtils;
import com.obnonia.wealth.hq.utils.StockSwitchDataManager;
import com.obnonia.wealth.hq.view.IHq33View;
import com.obnonia.wealth.hq.widget.StockFiveDetailView;
import com.obnonia.wealth.hq.widget.StockTenDetailView;
import com.obnonia.wealth.hq.widget.TrendLandLayout;
import com.obnonia.wealth.hq.widget.USStockDetailView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import butterknife.BindView;

/**
 * Description: 横屏分时（QLTrendKLineLandActivity 的内容）。行情由活动以粘性 Hq10Event 送来，
 * 本页填五档/十档/美股明细并请求 145.33 分时（pageId 34）。
 */
public class TrendLandFragment extends BaseFragment implements IHq33View {

    @BindView(R.id.trendLandLayout)
    TrendLandLayout mTrendLandLayout;
    @BindView(R.id.stockfivdetailview)
    StockFiveDetailView mStockFiveDetailView;
    @BindView(R.id.stockTenDetailview)
    StockTenDetailView mStockTenDetailView;
    @BindView(R.id.usStockDetailView)
    USStockDetailView mUSStockDetailView;

    private Hq33Presenter mHq33Presenter;
    private StockInfo mCurStockInfo;
    private int stockType;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_trend_land;
    }

    @Override
    protected void initData() {
        mHq33Presenter = new Hq33Presenter(this);
        stockType = StockSwitchDataManager.getInstance().getCacheType();
        // The detail view shown beside the trend follows the stock type's second-menu section.
        SecondIndexBean indexBean = FragmentUtils.getFragmentsByViewType(QlMobileApp.getInstance().getHqIniFile(), stockType);
        mStockFiveDetailView.setVisibility(indexBean.isShowFiveView ? View.VISIBLE : View.GONE);
        mStockTenDetailView.setVisibility(indexBean.isShowTenView ? View.VISIBLE : View.GONE);
        mUSStockDetailView.setVisibility(indexBean.isShowUsDetailView ? View.VISIBLE : View.GONE);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mHq33Presenter.register();
    }

    @Override
    public void onPause() {
        super.onPause();
        mHq33Presenter.unregister();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Hq10Event event) {
        if (event == null || event.stock == null || mTrendLandLayout == null) {
            return;
        }
        StockInfo info = event.stock;
        mCurStockInfo = info;
        // Only one detail view is filled, in the order ten, five, US.
        if (mStockTenDetailView.getVisibility() == View.VISIBLE) {
            mStockTenDetailView.loadTenDatas(info);
        } else if (mStockFiveDetailView.getVisibility() == View.VISIBLE) {
            mStockFiveDetailView.loadFiveDatas(info);
        } else if (mUSStockDetailView.getVisibility() == View.VISIBLE) {
            mUSStockDetailView.loadStockInfo(info);
        }
        // Pushes refresh the quote only; a full reply reloads the trend.
        if (!event.isPush) {
            TrendBean trendBean = new TrendBean();
            trendBean.code = info.zqdm;
            trendBean.market = info.market;
            trendBean.startTime = 0;
            mHq33Presenter.request_hq_33(QlMobileApp.getInstance().mHqNet, trendBean, 34);
        } else {
            mTrendLandLayout.updateStock(info);
        }
    }

    @Override
    public void showHq33Info(TrendData listData) {
        if (listData == null || listData.pageId != 34 || mCurStockInfo == null) {
            return;
        }
        // US stocks have their trend points filtered in place before drawing.
        if (stockType == 8) {
            List<TrendInfo> trendInfos = HqDataUtils.filterUsTradendData(listData, mCurStockInfo);
            listData.mTrendInfos.clear();
            listData.mTrendInfos.addAll(trendInfos);
        }
        mTrendLandLayout.updateTrend(listData, mCurStockInfo);
        mTrendLandLayout.updateStock(mCurStockInfo);
    }
}
