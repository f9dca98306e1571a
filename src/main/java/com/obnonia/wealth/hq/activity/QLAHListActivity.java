/*
 * Shows a list of paired A/H stock rows, sorted and paged through one shared request bean.
 * initData builds the bean with 30 rows and the field-1 sort code (up-sort flag false). The list's
 * sort-click and load-more callbacks change the start position, count or sort type in that bean
 * and then ask the presenter to request again. The presenter reads the bean through getHq38Bean,
 * which stamps fixed page fields, and returns rows to showHq38Info, which keeps a copy for detail
 * navigation. The presenter is created on the first resume, registered on every resume and
 * unregistered on pause.
 */
package com.obnonia.wealth.hq.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseActivity;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.widget.AHListView;
import com.obnonia.wealth.hq.bean.Hq38Bean;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.StockInfoAH;
import com.obnonia.wealth.hq.bean.StockListData;
import com.obnonia.wealth.hq.event.UpdateUiEvent;
import com.obnonia.wealth.hq.presenter.Hq38Presenter;
import com.obnonia.wealth.hq.utils.HqSortUtils;
import com.obnonia.wealth.hq.utils.PageSwitchUtils;
import com.obnonia.wealth.hq.view.IHq38View;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QLAHListActivity extends BaseActivity implements IHq38View {
    private static final String TAG = QLAHListActivity.class.getSimpleName();
    @BindView(R.id.ah_listview)
    AHListView ahListview;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    private Hq38Presenter mHq38Presenter;

    private Hq38Bean mHq38Bean;
    private List<StockInfoAH> mStockInfoAHs;


    /**
     * Repeats the current request when an UpdateUiEvent arrives on the main thread; nothing is
     * sent until onResume has created the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateUiEvent event) {
        L.i(TAG, "网络重连");
        if (mHq38Presenter != null) {
            mHq38Presenter.request_hq_38();
        }
    }

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_ah_list;
    }

    @Override
    protected void initData() {
        initListener();
        ivBack.setVisibility(View.VISIBLE);
        ivSearch.setVisibility(View.VISIBLE);
        tvTitle.setText("AH联动");
        mStockInfoAHs = new ArrayList<>();
        mHq38Bean = new Hq38Bean();
        // The first page asks for 30 rows; load-more later overwrites this with the count the list
        // passes in.
        mHq38Bean.requsetNum = 30;
        //默认跌涨幅排序
        mHq38Bean.sortType = HqSortUtils.byFiledIdGetAHSortType(1, false);
    }

    private void initListener() {
        ahListview.setTvScaleClickListener(new AHListView.ITvScaleClickListener() {
            @Override
            public void onTvScaleClick(boolean isUpSort) {
                // A new sort order restarts at row 0, so the reordered list is loaded from the
                // top.
                mHq38Bean.stratPos = 0;
                mHq38Bean.sortType = HqSortUtils.byFiledIdGetAHSortType(1, isUpSort);
                mHq38Presenter.request_hq_38();
            }
        });

        ahListview.setOnRefreshListener(new AHListView.OnRefreshListener() {
            @Override
            public void onLoadMore(int start, int requestNum) {
                L.i(TAG, "onLoadMore:start" + start + ":requestNum:" + requestNum);
                // Start and count are cast to short, so values above 32767 do not keep their
                // value.
                mHq38Bean.stratPos = (short) start;
                mHq38Bean.requsetNum = (short) requestNum;
                mHq38Presenter.request_hq_38();
            }
        });

        ahListview.setTrunClickListener(new AHListView.ITrunClickListener() {
            @Override
            public void onAStockWitch(int pos) {
                // Builds a list of only the A-side StockInfo of each row, so the detail page can
                // page through A shares, opening at pos.
                List<StockInfo> infos = new ArrayList<>();
                if (mStockInfoAHs != null) {
                    for (StockInfoAH stock : mStockInfoAHs) {
                        infos.add(stock.mStockInfoA);
                    }
                    PageSwitchUtils.jumpToStockDetail(mContext, infos, pos);
                }
            }

            @Override
            public void onHStockWitch(int pos) {
                // Same as the A-side case, but collects the H-side StockInfo of each row.
                List<StockInfo> infos = new ArrayList<>();
                if (mStockInfoAHs != null) {
                    for (StockInfoAH stock : mStockInfoAHs) {
                        infos.add(stock.mStockInfoH);
                    }
                    PageSwitchUtils.jumpToStockDetail(mContext, infos, pos);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is created once and reused; registering on each resume pairs with
        // unregister in onPause.
        if (mHq38Presenter == null) {
            mHq38Presenter = new Hq38Presenter(this);
        }
        mHq38Presenter.register();
        mHq38Presenter.request_hq_38();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mHq38Presenter != null) {
            mHq38Presenter.unregister();
        }
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.iv_search)
    public void searchCode() {
        startActivity(new Intent(mContext, QLSearchCodeActivity.class));
    }

    @Override
    public void showHq38Info(StockListData listData) {
        // Replaces rather than appends, so the pos passed to the jump callbacks indexes the latest
        // delivered batch.
        mStockInfoAHs.clear();
        mStockInfoAHs.addAll(listData.mStockInfoAHs);
        ahListview.loadListData(listData);
    }

    @Override
    public Hq38Bean getHq38Bean() {
        // Covers a call that arrives before initData has built the bean; the fixed page fields
        // below are rewritten on every call.
        if (mHq38Bean == null) {
            mHq38Bean = new Hq38Bean();
        }
        mHq38Bean.sortTypeH = 88;
        mHq38Bean.pushFlag = 1;
        mHq38Bean.pageId = 38;
        return mHq38Bean;
    }

}
