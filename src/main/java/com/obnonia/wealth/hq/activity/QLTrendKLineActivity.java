/*
 * Hosts a two-page pager with a trend chart page and a K-line page for one stock at a time, and
 * hands the current stock to both pages through sticky EventBus events. StockDetailPresenter is
 * rebuilt in onResume from the list and index cached in StockSwitchDataManager. It drives
 * switching through the arrow buttons and calls back showCurrentStock, which caches the index,
 * updates the title and calls notifyFragment. notifyFragment posts a StockChangeEvent and asks
 * Hq10Presenter for quote data. The reply arrives in showHq10Info, which filters it by page id and
 * reposts it as a sticky Hq10Event. isPlate selects page id 101 or 102 for both the request and
 * the filter, so a subclass that overrides it only accepts its own replies.
 */
package com.obnonia.wealth.hq.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseActivity;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.adapter.TabFragmentAdapter;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.event.BackPreEvent;
import com.obnonia.wealth.hq.event.Hq10Event;
import com.obnonia.wealth.hq.event.StockChangeEvent;
import com.obnonia.wealth.hq.event.UpdateUiEvent;
import com.obnonia.wealth.hq.fragment.KLineFragment;
import com.obnonia.wealth.hq.fragment.TrendFragment;
import com.obnonia.wealth.hq.presenter.Hq10Presenter;
import com.obnonia.wealth.hq.presenter.StockDetailPresenter;
import com.obnonia.wealth.hq.utils.StockSwitchDataManager;
import com.obnonia.wealth.hq.utils.UsTradeStateUtils;
import com.obnonia.wealth.hq.view.IHq10View;
import com.obnonia.wealth.hq.view.IStockDetailView;
import com.fendarel.RouterForJiaYin;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分时K线切换页面
 */

public class QLTrendKLineActivity extends BaseActivity implements IStockDetailView, IHq10View {
    private static final String TAG = QLTrendKLineActivity.class.getSimpleName();
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_arrow_left)
    ImageView mIvArrowLeft;
    @BindView(R.id.tv_zqmc)
    TextView mTvZqmc;
    @BindView(R.id.tv_zqdm)
    TextView mTvZqdm;
    @BindView(R.id.iv_arrow_right)
    ImageView mIvArrowRight;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.iv_dot_trend)
    ImageView ivDotTrend;
    @BindView(R.id.iv_dot_kline)
    ImageView ivDotKLine;

    /**
     * Rebuilt on every onResume; the arrow click handlers call it, so they assume the activity has
     * been resumed at least once.
     */
    private StockDetailPresenter mPresenter = null;
    private Hq10Presenter mHq10Presenter = null;
    /**
     * Last stock accepted by showCurrentStock; while it is null, reconnects send nothing and the
     * usage records carry an empty code.
     */
    private StockInfo mCurStock = null;

    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Position 0 is the trend fragment added first in initViewPager, so its dot turns red;
            // any other position (only 1 exists) marks the K-line dot instead.
            if (position == 0) {
                ivDotTrend.setImageResource(R.drawable.bg_dot_red);
                ivDotKLine.setImageResource(R.drawable.bg_dot_gray);
            } else {
                ivDotTrend.setImageResource(R.drawable.bg_dot_gray);
                ivDotKLine.setImageResource(R.drawable.bg_dot_red);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is registered in initData and unregistered only here, so it stays
        // registered while the activity is paused.
        if (mHq10Presenter!=null){
            mHq10Presenter.unregister();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateUiEvent event) {
        L.i(TAG,"网络重连");
        // On reconnect, a market 16 stock with an empty qlApp.mQl18User posts a sticky
        // BackPreEvent(0) and closes the page; any other stock is re-sent to the fragments and its
        // quote requested again.
        if (mCurStock!=null&&mCurStock.market==16&&TextUtils.isEmpty(qlApp.mQl18User)){
            BackPreEvent mEvent = new BackPreEvent(0);
            EventBus.getDefault().postSticky(mEvent);
            finish();
        }
        else {
            // notifyFragment ignores null, so a reconnect before any stock is shown does nothing.
            notifyFragment(mCurStock);
        }
    }

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_stock_detail;
    }

    @Override
    protected void initData() {
        mHq10Presenter = new Hq10Presenter(this);
        mHq10Presenter.register();
        initViewPager();
    }

    private void initViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();
        // The list order fixes the pages: index 0 is trend and 1 is K-line, which the dot logic in
        // mPageChangeListener relies on; TrendFragment gets the isPlate() flag at creation.
        fragmentList.add(TrendFragment.newInstance(isPlate()));
        fragmentList.add(new KLineFragment());

        mViewPager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), fragmentList));
        mViewPager.addOnPageChangeListener(mPageChangeListener);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick(R.id.iv_back)
    public void clickBack() {
        onBackPressed();
    }

    @OnClick(R.id.iv_search)
    public void searchCode() {
        startActivity(new Intent(mContext, QLSearchCodeActivity.class));
    }

    @OnClick(R.id.iv_arrow_left)
    public void arrawLeft() {
        mPresenter.ClickLeft();
    }

    @OnClick(R.id.iv_arrow_right)
    public void arrawRight() {
        mPresenter.ClickRight();
    }

    @Override
    public void showCurrentStock(int curpos, StockInfo stock) {
        // A null stock or one with an empty code is ignored entirely, leaving the title, the cache
        // and mCurStock unchanged.
        if (stock != null && !TextUtils.isEmpty(stock.zqdm)) {
            L.i(TAG,"StockChangeEvent--->zqmc:"+stock.zqmc+"  zqdm:"+stock.zqdm+" market:"+stock.market);
            mCurStock = stock;

            StockSwitchDataManager mDataManager = StockSwitchDataManager.getInstance();
            // The list type is set before the index is cached, the same order onResume uses before
            // reading the cache back.
            mDataManager.isPlateList(isPlate());
            mDataManager.cacheIndex(curpos);

            mTvZqmc.setText(TextUtils.isEmpty(stock.zqmc) ? "" : stock.zqmc.trim());
            // For market 16 the code label is left alone here; showHq10Info later fills it as the
            // name from UsTradeStateUtils, a colon and the trimmed code.
            if (stock.market != 16) {
                mTvZqdm.setText(TextUtils.isEmpty(stock.zqdm) ? "" : stock.zqdm.trim());
            }
            notifyFragment(stock);
        }
    }

    private void notifyFragment(StockInfo stock) {
        if (stock != null) {
            StockChangeEvent event = new StockChangeEvent(stock.zqdm, stock.market, stock.zqmc);
            event.zqlb = stock.zqlb;
            event.isPlate = isPlate();
            // Sticky, so a fragment that subscribes later still receives the latest stock.
            EventBus.getDefault().postSticky(event);

            // The last argument is the page id that showHq10Info compares with info.pageId: 101
            // for plate lists, 102 otherwise.
            mHq10Presenter.request_hq_10(stock.market, stock.zqdm, isPlate() ? 101 : 102);
        }
    }

    @Override
    public void switchStockInVisible() {
        // Nothing in this class makes the arrows visible again.
        mIvArrowLeft.setVisibility(View.GONE);
        mIvArrowRight.setVisibility(View.GONE);
    }

    //请求10返回
    @Override
    public void showHq10Info(boolean isPush, StockInfo info) {
        if (info != null) {

            // Example: here isPlate() is false, so a reply with pageId 102 passes and one with
            // pageId 101 is dropped without any effect.
            if ((isPlate() && info.pageId == 101) || (!isPlate() && info.pageId == 102)) {
                L.i(TAG, "showHq10Info--->pageId:" + info.pageId+info.toString());
                // Pushed updates leave the labels alone; only a direct reply rewrites them, e.g. a
                // market 16 reply with code "ABC " shows the market name followed by ":ABC".
                if (!isPush) {
                    if (info.market == 16) {
                        String usMarketName = UsTradeStateUtils.getUsMarketName(info.usMarket);
                        L.i(TAG, "usMarketName:" +usMarketName+":usMarket:"+info.usMarket);
                        mTvZqdm.setText(usMarketName + ":" + info.zqdm.trim());
                    }
                    mTvZqmc.setText(TextUtils.isEmpty(info.zqmc) ? "" : info.zqmc.trim());
                }
                // Direct replies and pushes are both reposted sticky, and isPush is copied so
                // subscribers can tell them apart.
                Hq10Event mHq10Event = new Hq10Event(info);
                mHq10Event.isPush = isPush;
                EventBus.getDefault().postSticky(mHq10Event);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        StockSwitchDataManager mDataManager = StockSwitchDataManager.getInstance();
        mDataManager.isPlateList(isPlate());

        // Rebuilding from the cache on each resume picks up any change made to the cached list or
        // index while this page was paused.
        mPresenter = new StockDetailPresenter(this, mDataManager.getCacheList(), mDataManager.getCacheIndex());

        //用户行为记录+个股
        RouterForJiaYin.getInstance().recordEventToNwd("event_entryStockDetail", mCurStock == null ? "" : mCurStock.zqdm);
    }

    @Override
    protected void onPause() {
        // Mirrors the entry record made in onResume; both records send an empty code while
        // mCurStock is null.
        super.onPause();
        //用户行为记录+个股
        RouterForJiaYin.getInstance().recordEventToNwd("event_exitStockDetail", mCurStock == null ? "" : mCurStock.zqdm);
    }

    /**
     * Returns false here. The value also sets the list type in StockSwitchDataManager, the
     * TrendFragment argument and the StockChangeEvent flag, so overriding it changes all of them
     * together.
     */
    protected boolean isPlate() {
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only logs; the new intent is not read, so the shown stock stays the same.
        L.i(TAG,"---onNewIntent---");
    }
}
