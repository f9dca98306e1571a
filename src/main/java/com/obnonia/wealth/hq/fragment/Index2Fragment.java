/*
 * Builds index grids from the index-grid section of the quotes ini file and keeps their quotes
 * updated. On first visibility it registers with the event bus, creates and registers the quote
 * presenter, sets the request keys, and 500 ms later reads the configuration off the UI thread;
 * updateUI then inflates a label and a three-column grid per group, gathers every configured stock
 * into mStockList and requests quotes. showHq12Info writes incoming values into the configured
 * StockInfo objects and refreshes each grid. Later visibility changes register or unregister the
 * presenter, and isVisibleUI decides whether a reconnect event triggers a new request.
 */
package com.obnonia.wealth.hq.fragment;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.net.STD;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseLazyFragment;
import com.obnonia.wealth.common.RxJava2.RxJavaUtils;
import com.obnonia.wealth.common.RxJava2.RxScheduler;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.MIniFile;
import com.obnonia.wealth.common.widget.ExpandGridView;
import com.obnonia.wealth.hq.activity.QLStockListActivity;
import com.obnonia.wealth.hq.bean.IndexBean;
import com.obnonia.wealth.hq.bean.SelfStockInfo;
import com.obnonia.wealth.hq.bean.StockCfgInfo;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.StockListData;
import com.obnonia.wealth.hq.event.UpdateUiEvent;
import com.obnonia.wealth.hq.presenter.Hq12Presenter;
import com.obnonia.wealth.hq.utils.PageSwitchUtils;
import com.obnonia.wealth.hq.utils.StockProcess;
import com.obnonia.wealth.hq.view.IHq12View;
import com.fendarel.RouterForJiaYin;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Index2Fragment extends BaseLazyFragment implements IHq12View {

    private static final String TAG = Index2Fragment.class.getSimpleName();
    @BindView(R.id.ll_group)
    LinearLayout llGroup;

    /**
     * Groups read from the configuration; showHq12Info updates the same StockInfo objects that
     * updateUI handed to the grid adapters.
     */
    private List<IndexBean> mIndexlist = new ArrayList<>();
    /**
     * One adapter per group with stocks, in group order; groups without stocks add none, so
     * positions here skip them.
     */
    private List<Adapter> mAdapterList = new ArrayList<>();
    private Hq12Presenter mHq12Presenter = null;
    /**
     * Market and zqdm of every configured stock across all groups, in group order, sent as the
     * quote request.
     */
    private List<SelfStockInfo> mStockList = new ArrayList<>();
    /**
     * Request keys sent with every quote request; set once on first visibility to 5, 17, 23 and
     * 11.
     */
    private List<Integer> requestKey = new ArrayList<>();
    /**
     * True between becoming visible and becoming invisible; reconnect events refresh only while it
     * is set.
     */
    private boolean isVisibleUI = false;

    /**
     * Every grid shares this listener but reads the clicked grid's own adapter, so position
     * indexes into that group's stocks.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (parent.getAdapter() instanceof Adapter) {
                Adapter adapter = (Adapter) parent.getAdapter();
                PageSwitchUtils.jumpToStockDetail(mContext,adapter.getAll(),position);
            }
        }
    };

    @Override
    public void onDetach() {
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateUiEvent event){
        L.i(TAG,"网络重连");
        if(isVisibleUI) {
            requestIndex();
        }
    }

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_index_gird;
    }

    /**
     * Runs on first visibility. The presenter is registered before the configuration is read, and
     * the read is posted 500 ms later; until updateUI runs, mStockList is empty and no grid
     * exists.
     */
    @Override
    public void onFirstUserVisible() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        RouterForJiaYin.getInstance().recordEventToNwd("event_entry_tab_index");
        isVisibleUI = true;
        mHq12Presenter = new Hq12Presenter(Index2Fragment.this);
        mHq12Presenter.register();
        requestKey.clear();
        requestKey.add(5);
        requestKey.add(17);
        requestKey.add(23);
        requestKey.add(11);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadCfg();
            }
        }, 500);

    }

    /**
     * Re-registers and requests at once with the mStockList built earlier; the presenter is
     * created here only if none exists yet.
     */
    @Override
    public void onUserVisible() {
        RouterForJiaYin.getInstance().recordEventToNwd("event_entry_tab_index");
        if (mHq12Presenter == null) {
            mHq12Presenter = new Hq12Presenter(Index2Fragment.this);
        }
        isVisibleUI = true;
        mHq12Presenter.register();
        requestIndex();
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        RouterForJiaYin.getInstance().recordEventToNwd("event_exit_tab_index");
        if (mHq12Presenter != null) {
            mHq12Presenter.unregister();
        }
        isVisibleUI = false;
    }


    @Override
    public void showHq12Info(StockListData stockListData) {
        // Empty or missing replies leave the grids showing their previous values.
        if (stockListData == null || stockListData.mStockInfos == null || stockListData.mStockInfos.size() == 0) {
            return;
        }
        int index = 0;
        for (IndexBean indexBean : mIndexlist) {
            // Empty groups have no adapter, so they take no position in mAdapterList.
            if (indexBean.mSubIndexList.isEmpty()) {
                continue;
            }
            // A quote matches a configured stock only when both zqdm and market agree, so the same
            // code in two markets is updated separately; only quote fields are copied, and the
            // configured zqmc is kept.
            for (StockInfo info : stockListData.mStockInfos) {
                for (StockInfo subInfo : indexBean.mSubIndexList) {
                    if (TextUtils.equals(subInfo.zqdm, info.zqdm) && subInfo.market == info.market) {
                        subInfo.now = info.now;
                        subInfo.zd = info.zd;
                        subInfo.zf = info.zf;
                        subInfo.priceTimes = info.priceTimes;
                        subInfo.zqlb = info.zqlb;
                        subInfo.yesterday = info.yesterday;
                    }
                }
            }
            // Example: groups A with 2 stocks, B empty and C with 1 stock give A adapter 0 and C
            // adapter 1, the order in which initAdapter added them.
            mAdapterList.get(index).replaceAll(indexBean.mSubIndexList);
            index++;
        }
    }

    private void initAdapter(ExpandGridView gridView, List<StockInfo> sinkData) {
        // No adapter is created or recorded for an empty group; showHq12Info relies on this when
        // it skips empty groups.
        if (sinkData == null || sinkData.size() == 0) {
            return;
        }
        gridView.setNumColumns(3);
        Adapter<StockInfo> mAdapter = new Adapter<StockInfo>(mContext, new int[]{R.layout.ql_item_girdview_plate_info}) {
            @Override
            protected void convert(AdapterHelper helper, StockInfo item) {
                helper.setText(R.id.tv_name, TextUtils.isEmpty(item.zqmc) ? "--" : item.zqmc);
                TextView tvNow = helper.getView(R.id.tv_now);
                StockProcess.processNow(Index2Fragment.this.getContext(), tvNow, item);

                TextView tvZd = helper.getView(R.id.tv_zd);
                StockProcess.processZd(Index2Fragment.this.getContext(), tvZd, item);

                TextView tvFd = helper.getView(R.id.tv_fd);
                StockProcess.processFd(Index2Fragment.this.getContext(), tvFd, item);
            }
        };
        gridView.setAdapter(mAdapter);
        mAdapter.replaceAll(sinkData);
        mAdapterList.add(mAdapter);
        gridView.setOnItemClickListener(mItemClickListener);
    }

    public void loadCfg() {
        // loadDataFromCfgFile runs in doInThread, and its result is passed to updateUI through
        // doInUI.
        new RxJavaUtils<List<IndexBean>>().handleDataByThread(new RxScheduler<List<IndexBean>>() {
            @Override
            public List<IndexBean> doInThread() {
                return loadDataFromCfgFile();
            }

            @Override
            public void doInUI(List<IndexBean> strings) {
                updateUI(strings);
            }
        });
    }

    /**
     * Rebuilds mIndexlist from scratch. The index-grid section gives num and lines c1..cN of
     * label,market,stockType; each label then names its own section with num and c1..cN lines of
     * zqmc,market,zqdm. Example: num=2 reads c1 and c2; a missing num reads as 0 and yields an
     * empty list, which updateUI ignores.
     */
    private List<IndexBean> loadDataFromCfgFile() {
        mIndexlist.clear();
        MIniFile hqFile = QlMobileApp.getInstance().getHqIniFile();
        int index_ini_num = hqFile.ReadInt("指数宫格", "num", 0);

        String firedPush = hqFile.ReadString("指数宫格", "field_push", "");
        // field_push "1,5,17" gives fix {1,5,17}. An empty value gives no push ids, and every
        // entry must fit in -128..127.
        String pushArray[] = firedPush.isEmpty() ? new String[0] : firedPush.split(",");
        int pushNum = pushArray.length;
        for (int i = 0; i < index_ini_num; i++) {
            IndexBean indexBean = new IndexBean();
            String line = hqFile.ReadString("指数宫格", "c" + (i + 1), "");
            indexBean.label = STD.GetValue(line, 1, ',');
            indexBean.market = (byte) STD.GetValueInt(line, 2, ',');
            indexBean.stockType = (byte) STD.GetValueInt(line, 3, ',');

            // 添加字段id
            indexBean.fix = new byte[pushNum];
            int index = 0;
            for(String item: pushArray){
                // Each group gets its own array holding the same ids; an entry that is not a
                // number throws NumberFormatException here.
                indexBean.fix[index] = Byte.parseByte(item);
                index++;
            }
            // A group whose section is missing gets num 0 and an empty list, so it shows a label
            // but gets no grid adapter.
            int stockCfgInfo_ini_num = hqFile.ReadInt(indexBean.label, "num", 0);
            for (int j = 0; j < stockCfgInfo_ini_num; j++) {
                StockInfo stockInfo = new StockInfo();
                String indexline = hqFile.ReadString(indexBean.label, "c" + (j + 1), "");
                stockInfo.zqmc = STD.GetValue(indexline, 1, ',');
                stockInfo.market = (byte) STD.GetValueInt(indexline, 2, ',');
                stockInfo.zqdm = STD.GetValue(indexline, 3, ',');
                indexBean.mSubIndexList.add(stockInfo);
            }
            mIndexlist.add(indexBean);
        }
        return mIndexlist;
    }

    /**
     * Clears mStockList and the container first, so a repeat call replaces the groups instead of
     * appending. Every group gets a label row, even one with no stocks.
     */
    private void updateUI(List<IndexBean> infoList) {
        if (infoList == null || infoList.size() == 0) {
            return;
        }
        mStockList.clear();
        llGroup.removeAllViews();
        for (IndexBean indexBean : infoList) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.ql_item_index_grid_label, null);
            TextView tvLabel = (TextView) view.findViewById(R.id.tv_label);
            tvLabel.setText(indexBean.label);
            view.findViewById(R.id.tv_more).setOnClickListener(new MoreOnClickListener(indexBean.market, indexBean.stockType, indexBean.label));
            ExpandGridView gridView = (ExpandGridView) view.findViewById(R.id.gridView);
            initAdapter(gridView, indexBean.mSubIndexList);
            llGroup.addView(view);
            for (StockInfo stockInfo : indexBean.mSubIndexList) {
                SelfStockInfo selfStockInfo = new SelfStockInfo();
                selfStockInfo.market = stockInfo.market;
                selfStockInfo.zqdm = stockInfo.zqdm;
                mStockList.add(selfStockInfo);
            }
        }
        // Requests quotes once all groups are built; the reply is merged by showHq12Info.
        requestIndex();
    }

    private void requestIndex() {
        if (mHq12Presenter != null) {
            mHq12Presenter.request_hq_12(mStockList, requestKey);
        }
    }

    /**
     * Carries one group's market, stockType and label to the list screen as a StockCfgInfo extra,
     * which putExtra accepts only if it is Serializable or Parcelable.
     */
    class MoreOnClickListener implements View.OnClickListener {
        private byte market;
        private byte stockType;
        private String label;

        public MoreOnClickListener(byte market, byte stockType, String label) {
            this.market = market;
            this.stockType = stockType;
            this.label = label;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, QLStockListActivity.class);
            StockCfgInfo stockCfgInfo = new StockCfgInfo();
            stockCfgInfo.label = label;
            stockCfgInfo.market = market;
            stockCfgInfo.stockType = stockType;
            intent.putExtra("stockcfginfo", stockCfgInfo);
            startActivity(intent);
        }
    }
}
