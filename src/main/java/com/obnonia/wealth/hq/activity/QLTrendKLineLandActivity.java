/*
 * Full-screen landscape chart page that shows one TrendLandFragment for the current stock, with a
 * quote header and an optional drop-down list for choosing among cached stocks. initStockList
 * takes the current market and code from the StockSwitchDataManager cache and otherwise keeps the
 * values restored from saved state. Those values are sent to Hq10Presenter on every resume and
 * network reconnect. Replies with page id 10 reach showHq10Info, which stores the returned market
 * and code, fills whichever header is visible and reposts the data as a sticky Hq10Event. The
 * presenter is registered only between onResume and onPause.
 */
package com.obnonia.wealth.hq.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.feng.skin.manager.loader.SkinManager;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseActivity;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.jsonbean.MenuBean;
import com.obnonia.wealth.hq.event.Hq10Event;
import com.obnonia.wealth.hq.event.UpdateUiEvent;
import com.obnonia.wealth.hq.fragment.TrendLandFragment;
import com.obnonia.wealth.hq.presenter.Hq10Presenter;
import com.obnonia.wealth.hq.utils.StockSwitchDataManager;
import com.obnonia.wealth.hq.view.IHq10View;
import com.obnonia.wealth.hq.widget.ChartLandControlBar;
import com.obnonia.wealth.hq.widget.StockHeadView;
import com.obnonia.wealth.hq.widget.StockUSHeadView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//横屏 分时K线 切换页面
public class QLTrendKLineLandActivity extends BaseActivity implements IHq10View {
    private static final String TAG = QLTrendKLineLandActivity.class.getSimpleName();
    @BindView(R.id.stockheadview)
    StockHeadView mStockHeadView;
    @BindView(R.id.stockUSHeadView)
    StockUSHeadView mStockUSHeadView;
    @BindView(R.id.tv_zqmc)
    TextView tv_zqmc;
    @BindView(R.id.tv_zqdm)
    TextView tv_zqdm;
    @BindView(R.id.lvDivider)
    View lvDivider;
    @BindView(R.id.lv_code)
    ListView lv_code;
    @BindView(R.id.lvDivider2)
    View lvDivider2;
    @BindView(R.id.radiogroupview)
    ChartLandControlBar mChartLandControlBar;
    /**
     * Position in the cached list; the adapter also compares rows against it to pick the blue
     * highlight.
     */
    private int curCodeIndex;
    /**
     * True only when the cached list holds exactly one stock, in which case selectStock does
     * nothing.
     */
    private boolean isSimple = false;//是否不显示股票列表
    /**
     * Whether the drop-down list is open; only selectStock toggles it.
     */
    private boolean isShowCode = false;

    private Adapter<StockInfo> mAdapter;
    private Hq10Presenter mHq10Presenter;

    /**
     * curZqdm and curMarket identify the stock for every quote request; they are set from the
     * cache, from saved state or from the latest accepted reply.
     */
    private String curZqdm;
    private int curMarket;
    /**
     * Read once when the activity object is constructed, so unhighlighted rows keep the color from
     * that moment.
     */
    private int defaultColorId = SkinManager.getInstance().getColor(R.color.qlColorTextmain);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, so this runs without effect when no registration took
        // place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateUiEvent event) {
        L.i(TAG,"网络重连");
        if (mHq10Presenter != null) {
            // Re-requests the last known stock without a page id argument; replies are still
            // filtered on pageId 10 in showHq10Info.
            mHq10Presenter.request_hq_10(curMarket, curZqdm);
        }
    }

    @Override
    protected int inflaterLayoutId() {
        // The window is made full screen as a side effect of supplying the layout id.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.ql_activity_trendkline_land;
    }

    @Override
    protected void restoreData(Bundle savedInstanceState) {
        super.restoreData(savedInstanceState);
        // Keys match those written in onSaveInstanceState.
        curZqdm = savedInstanceState.getString("zqdm");
        curMarket = savedInstanceState.getInt("market");
    }

    @Override
    protected void initData() {
        mHq10Presenter = new Hq10Presenter(this);
        initAdapter();
        initStockList();
    }


    @Override
    public void showHq10Info(boolean isPush, StockInfo info) {
        // Replies with any page id other than 10 are ignored without changing state.
        if (info != null&&info.pageId==10) {
            // Storing the reply's market and code makes later reconnect and resume requests follow
            // the stock last reported.
            curZqdm = info.zqdm;
            curMarket = info.market;

            // Only the header made visible in initStockList is updated, chosen there by cache type
            // 8.
            if (mStockHeadView.getVisibility() == View.VISIBLE) {
                mStockHeadView.updateDatas(info);
            }
            if (mStockUSHeadView.getVisibility() == View.VISIBLE) {
                mStockUSHeadView.updateDatas(info);
            }
            // Direct replies set the labels; pushes only refresh the header and the sticky event.
            if (!isPush) {
                tv_zqmc.setText(info.zqmc);
                tv_zqdm.setText(info.zqdm);
            }

            Hq10Event mHq10Event = new Hq10Event(info);
            mHq10Event.isPush = isPush;
            EventBus.getDefault().postSticky(mHq10Event);
        }
    }

    private void initStockList() {
        StockSwitchDataManager manager = StockSwitchDataManager.getInstance();
        int stockType = manager.getCacheType();

        //类型8显示美股头部，其余显示普通头部
        mStockHeadView.setVisibility(stockType == 8 ? View.GONE : View.VISIBLE);
        // Exactly one of the two headers ends up visible, so showHq10Info updates just one of
        // them.
        mStockUSHeadView.setVisibility(stockType == 8 ? View.VISIBLE : View.GONE);

        MenuBean bean = manager.getCacheList();
        curCodeIndex = manager.getCacheIndex();

        // The cached stock is used only when the list exists and curCodeIndex is a valid position
        // in mExploreList; otherwise the restored market and code are kept.
        if (bean != null && curCodeIndex >= 0 && curCodeIndex < bean.mExploreList.size()) {
            StockInfo info = bean.mExploreList.get(curCodeIndex);
            curMarket = info.market;
            curZqdm = info.zqdm;
        }

        // The chart fragment is added whether or not a cached list exists.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fl_content, new TrendLandFragment());
        ft.commit();

        // Example: a list of 3 fills the adapter and scrolls to curCodeIndex; a list of 1 sets
        // isSimple and removes the title drawable; a null or empty list leaves isSimple false and
        // the adapter empty.
        if (bean != null && bean.mExploreList.size() > 0) {
            if (bean.mExploreList.size() > 1) {//大于一只股票
                isSimple = false;
                mAdapter.replaceAll(bean.mExploreList);
                lv_code.setSelection(curCodeIndex);
            } else {
                isSimple = true;
                tv_zqdm.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mHq10Presenter.register();
        mHq10Presenter.request_hq_10(curMarket, curZqdm);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mHq10Presenter != null) {
            mHq10Presenter.unregister();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("zqdm", curZqdm);
        outState.putInt("market", curMarket);
    }


    //下拉菜单
    @OnClick(R.id.rl_title)
    public void selectStock() {
        //只有一只股票时不弹下拉菜单
        if (!isSimple) {
            // Each tap flips isShowCode: opening swaps the code label's bottom drawable to fold
            // and shows the list with both dividers, and closing does the reverse with show.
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
    }

    @OnClick(R.id.tv_close)
    public void ClickClose() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void initAdapter() {
        // Rows use a single layout and show only the stock name.
        mAdapter = new Adapter<StockInfo>(this, new int[]{R.layout.ql_item_simple_textview}) {
            @Override
            protected void convert(AdapterHelper helper, StockInfo item) {
                helper.setText(R.id.tv_label, item.zqmc);
                // curCodeIndex is assigned only in initStockList, so the highlighted row stays
                // fixed while the page is open.
                if (helper.getPosition() == curCodeIndex) {
                    helper.setTextColor(R.id.tv_label, getResources().getColor(R.color.qlColorTextBlue));
                } else {
                    helper.setTextColor(R.id.tv_label, defaultColorId);
                }
            }
        };
        lv_code.setAdapter(mAdapter);
    }

}
