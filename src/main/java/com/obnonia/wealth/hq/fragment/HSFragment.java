/*
 * Shows a ranked, sortable stock list that scrolls both ways, under a title bar of market tabs. On
 * first visibility, loadCfg is posted after 500 ms. It reads the "hushen" and "hqfiled" sections
 * of the app's ini file and builds the tab names, the parallel market and stock-type lists, the
 * request field ids and the scrollable column headers. updateUI then attaches the listeners,
 * creates the presenter and sends the first request. Tab clicks, header sort clicks, load-more and
 * reconnect events each rebuild the shared mRankBean and call request_17 with page id 5. Replies
 * come back through showHq17Info, which turns each stock into a row of formatted cells and hands
 * the rows to the scroll view.
 */
package com.obnonia.wealth.hq.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.obnonia.net.STD;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseLazyFragment;
import com.obnonia.wealth.common.RxJava2.RxJavaUtils;
import com.obnonia.wealth.common.RxJava2.RxScheduler;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.MIniFile;
import com.obnonia.wealth.common.widget.HVScrollView;
import com.obnonia.wealth.hq.bean.HvListData;
import com.obnonia.wealth.hq.bean.RankBean;
import com.obnonia.wealth.hq.bean.ScrollFiledItem;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.hq.bean.StockListData;
import com.obnonia.wealth.hq.event.UpdateUiEvent;
import com.obnonia.wealth.hq.presenter.Hq17Presenter;
import com.obnonia.wealth.hq.utils.HqDataUtils;
import com.obnonia.wealth.hq.utils.HqSortUtils;
import com.obnonia.wealth.hq.utils.PageSwitchUtils;
import com.obnonia.wealth.hq.view.IHq17View;
import com.obnonia.wealth.hq.widget.HScrollTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HSFragment extends BaseLazyFragment implements IHq17View {

    private static final String TAG = HSFragment.class.getSimpleName();
    @BindView(R.id.titleBar)
    HScrollTitleBar mTitleBar;
    @BindView(R.id.hvScrollView)
    HVScrollView mHvScrollView;

    /**
     * Stays null until updateUI runs, so onUserVisible, onUserInvisible and onEvent do nothing
     * before the config is loaded.
     */
    private Hq17Presenter mHq17Presenter = null;
    /**
     * Shared request description. It is rewritten by every listener and then resent unchanged by
     * onUserVisible and onEvent.
     */
    private RankBean mRankBean;
    /**
     * marketList and marketTypeList are parallel lists in c1..cN order. Both are always indexed
     * together with currIndex.
     */
    private List<Byte> marketList = new ArrayList<>();
    private List<Byte> marketTypeList = new ArrayList<>();
    private int currIndex = 0;
    private MIniFile iniFile;
    /**
     * Holds the "hqfiled" d1..d(dn) field ids in order. processStockInfo emits one cell per id in
     * this order, so cell positions follow this list.
     */
    private List<Integer> requestFiledList = new ArrayList<>(); // 请求字段ID列表
    private boolean isVisibleUI = false;
    /**
     * Last page-5 reply. The item click listener indexes its mStockInfos by list position.
     */
    private StockListData stockListData;

    /**
     * Switching tabs resets the scroll view and asks for rows 0..29 of the newly selected market,
     * with the default sort.
     */
    private HScrollTitleBar.OnItemClickListener mTitleListener = new HScrollTitleBar.OnItemClickListener() {
        @Override
        public void onItemClick(int index) {
            mHvScrollView.resetHVScrollView();
            currIndex = index;
            String type = "hqfiled";
            if (mRankBean == null) {
                mRankBean = new RankBean();
            }
            mRankBean.market =  marketList.get(currIndex);
            mRankBean.stockType =  marketTypeList.get(currIndex);
            mRankBean.num = 30;
            mRankBean.startPos = (byte) 0;
            // Sort is reset by copying the default value from a freshly constructed RankBean.
            mRankBean.sortType = new RankBean().sortType;
            String push = iniFile.ReadString(type, "field_push", "");
            // field_push must be a comma-separated list of decimal bytes (-128..127), e.g.
            // "1,5,12" gives fix {1, 5, 12}. A non-numeric entry makes Byte.parseByte throw
            // NumberFormatException; an empty value gives no push ids.
            String[] tempStr = push.isEmpty() ? new String[0] : push.split(",");
            int pn = tempStr.length;
            mRankBean.fix = new byte[pn];

            int i = 0;
            for (String itemStr : tempStr) {
                mRankBean.fix[i] = Byte.parseByte(itemStr);
                ++i;
            }

            // 5 is the same value that showHq17Info checks in dataList.pageId, so replies to this
            // request are the ones it displays.
            mHq17Presenter.request_17(mRankBean, 5);
        }
    };
    /**
     * Paging keeps the current market and sort, and takes the start position and row count from
     * the scroll view, narrowed to short.
     */
    private HVScrollView.OnRefreshListener mOnRefreshListener = new HVScrollView.OnRefreshListener() {
        @Override
        public void onLoadMore(int startPos, int num, int headIndex, int sortState) {
            String type = "hqfiled";

            if (mRankBean == null) {
                mRankBean = new RankBean();
            }
            mRankBean.market =  marketList.get(currIndex);
            mRankBean.stockType =  marketTypeList.get(currIndex);
            mRankBean.num =  (short) num;
            mRankBean.startPos =  (short) startPos;
            // HqSortUtils maps the sorted header index and its sort state to the protocol sort
            // type.
            mRankBean.sortType =  (byte) HqSortUtils.byFiledIdGetSortType(headIndex, sortState);

            String push = iniFile.ReadString(type, "field_push", "");
            String[] tempStr = push.isEmpty() ? new String[0] : push.split(",");
            int pn = tempStr.length;
            mRankBean.fix = new byte[pn];

            int i = 0;
            for (String itemStr : tempStr) {
                mRankBean.fix[i] = Byte.parseByte(itemStr);
                ++i;
            }

            mHq17Presenter.request_17(mRankBean, 5);
        }
    };
    /**
     * Clicking a sortable header restarts the list at position 0 with 30 rows and the sort derived
     * from that header.
     */
    private HVScrollView.OnHeaderClickedListener mHeadClickListener = new HVScrollView.OnHeaderClickedListener() {
        @Override
        public void onHeaderGroupClick(int idx, int sortState, TextView tv) {
            String type = "hqfiled";
            if (mRankBean == null) {
                mRankBean = new RankBean();
            }
            mRankBean.market =  marketList.get(currIndex);
            mRankBean.stockType =  marketTypeList.get(currIndex);
            mRankBean.num =  (byte) 30;
            mRankBean.startPos =  (byte) 0;
            mRankBean.sortType =   (byte) HqSortUtils.byFiledIdGetSortType(idx, sortState);

            String push = iniFile.ReadString(type, "field_push", "");
            String[] tempStr = push.isEmpty() ? new String[0] : push.split(",");
            int pn = tempStr.length;
            mRankBean.fix = new byte[pn];

            int i = 0;
            for (String itemStr : tempStr) {
                mRankBean.fix[i] = Byte.parseByte(itemStr);
                ++i;
            }

            mHq17Presenter.request_17(mRankBean, 5);
        }

        @Override
        public void onFixHeaderClick(View view) {
            // Clicking the fixed header only hides the clicked view.
            view.setVisibility(View.GONE);
        }
    };
    private HVScrollView.OnItemClickListener mItemClickListener = new HVScrollView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // Clicks before the first reply arrives are ignored.
            if (stockListData != null) {
                PageSwitchUtils.jumpToStockDetail(mContext, stockListData.mStockInfos, position);
            }
        }
    };

    @Override
    public void onDetach() {
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);    // 重写onDetach()，解注册
        }
    }

    /**
     * After a network reconnect, the last request is resent, but only while the fragment is
     * visible and the presenter exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateUiEvent event) {
        L.i(TAG, "网络重连");
        if (isVisibleUI && mHq17Presenter != null) {
            mHq17Presenter.request_17(mRankBean, 5);
        }
    }

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_hushen;
    }

    @Override
    public void onFirstUserVisible() {
        L.i(TAG, "onFirstUserVisible");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);      // 注册
        }
        isVisibleUI = true;
        // new Handler() binds to the calling thread's Looper, so loadCfg is started on that thread
        // 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadCfg();
            }
        }, 500);
    }

    @Override
    public void onUserVisible() {
        isVisibleUI = true;
        if (mHq17Presenter != null) {
            mHq17Presenter.register();
            mHq17Presenter.request_17(mRankBean, 5);
        }
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        isVisibleUI = false;
        if (mHq17Presenter != null) {
            mHq17Presenter.unregister();
        }
    }

    /**
     * The listeners are attached only here, so the title bar and scroll view cannot trigger
     * requests until the config has loaded. A null cfgInfo leaves everything unset.
     */
    private void updateUI(HqCfgInfo cfgInfo) {

        if (cfgInfo != null) {
            mTitleBar.updateViews(cfgInfo.nameList);
            mTitleBar.setOnItemClickListener(mTitleListener);
            mHvScrollView.setOnHeaderClickedListener(mHeadClickListener);
            mHvScrollView.setOnItemClickedListener(mItemClickListener);
            mHvScrollView.setOnRefreshListener(mOnRefreshListener);
            mHvScrollView.setScrollFiledNum(3);
            mHvScrollView.setHeadGroupData(cfgInfo.mMoveHead);
            mHvScrollView.setIsSupportSort(true);
            mHvScrollView.setIsShowFixTextView(true);

            // First request: the market at currIndex (0 unless a tab was already chosen), 30 rows,
            // and the push ids already parsed from the config.
            mRankBean = new RankBean();
            mRankBean.market =  marketList.get(currIndex);
            mRankBean.stockType =  marketTypeList.get(currIndex);
            mRankBean.num = 30;

            mRankBean.fix = cfgInfo.fix;

            // The presenter is created here, so each call makes a new one.
            mHq17Presenter = new Hq17Presenter(this);
            mHq17Presenter.register();
            mHq17Presenter.request_17(mRankBean, 5);
        }
    }

    /**
     * The result of loadDataFromCfgFile is passed to updateUI through the doInThread/doInUI pair
     * of RxJavaUtils.
     */
    public void loadCfg() {

        new RxJavaUtils<HqCfgInfo>().handleDataByThread(new RxScheduler<HqCfgInfo>() {
            @Override
            public HqCfgInfo doInThread() {
                return loadDataFromCfgFile();
            }

            @Override
            public void doInUI(HqCfgInfo cfgInfo) {
                updateUI(cfgInfo);
            }
        });
    }

    /**
     * Also sets iniFile. The listeners read field_push from it later, so this must run before any
     * of them fires.
     */
    private HqCfgInfo loadDataFromCfgFile() {
        HqCfgInfo mHqCfgInfo = new HqCfgInfo();

        mHqCfgInfo.reset();
        iniFile = QlMobileApp.getInstance().getHqIniFile();
        String sectionName = "hushen";

        int num = iniFile.ReadInt(sectionName, "num", 0);
        int market = 0;
        int marketType = 0;
        String strName = "";
        String strValue = "";
        String name = "";

        // num=2 reads keys c1 and c2. Each value's comma-separated items 1, 2 and 3 give the tab
        // name, the market and the stock type.
        for (int i = 0; i < num; i++) {
            strName = "c" + (i + 1);
            strValue = iniFile.ReadString(sectionName, strName, "");
            name = STD.GetValue(strValue, 1, ',');
            market = STD.GetValueInt(strValue, 2, ',');
            marketType = STD.GetValueInt(strValue, 3, ',');
            L.i(TAG, "name:" + name + "  market:" + market + "  marketType:" + marketType);
            mHqCfgInfo.nameList.add(name);
            // The narrowing casts keep only the low 8 bits, e.g. a market value of 300 becomes 44.
            marketList.add((byte) market);
            marketTypeList.add((byte) marketType);
        }

        sectionName = "hqfiled";
        // dn is the total number of d entries; head is how many leading entries are request fields
        // without a scrollable column.
        int dn = iniFile.ReadInt(sectionName, "dn", 0);
        int head = iniFile.ReadInt(sectionName, "head", 0);
        int filed = 0;

        requestFiledList.clear();
        // add head data to requestFiledList
        for (int i = 0; i < head; i++) {
            strName = "d" + (i + 1);
            strValue = iniFile.ReadString(sectionName, strName, "");
            filed = STD.GetValueInt(strValue, 2, ',');
            requestFiledList.add(filed);
        }

        StockItemData data;
        // With head=2 and dn=5, requestFiledList gets the ids of d1..d5 and mMoveHead gets columns
        // d3..d5. If dn is not above head, no columns are added.
        for (int i = head; i < dn; i++) {
            data = new StockItemData();
            strName = "d" + (i + 1);
            strValue = iniFile.ReadString(sectionName, strName, "");
            data.stockItem = STD.GetValue(strValue, 1, ',');
            filed = STD.GetValueInt(strValue, 2, ',');
            data.requestFiled = filed;
            requestFiledList.add(filed);
            L.i(TAG, "name:" + data.stockItem + "  filed:" + filed);
            mHqCfgInfo.mMoveHead.add(data);
        }

        // The same field_push parsing as in the listeners, so updateUI can use cfgInfo.fix
        // directly.
        String push = iniFile.ReadString(sectionName, "field_push", "");
        String[] tempStr = push.isEmpty() ? new String[0] : push.split(",");
        int pn = tempStr.length;
        mHqCfgInfo.fix = new byte[pn];

        int i = 0;
        for (String itemStr : tempStr) {
            mHqCfgInfo.fix[i] = Byte.parseByte(itemStr);
            ++i;
        }
        return mHqCfgInfo;
    }

    @Override
    public void showHq17Info(StockListData dataList) {


        // Replies for any other page id are ignored. The reply is stored before conversion so that
        // item clicks index the same list the rows came from.
        if (dataList.pageId == 5) {
            stockListData = dataList;
            new RxJavaUtils<List<ScrollFiledItem>>().handleDataByThread(new RxScheduler<List<ScrollFiledItem>>() {
                @Override
                public List<ScrollFiledItem> doInThread() {
                    return processStockInfo(stockListData);
                }

                @Override
                public void doInUI(List<ScrollFiledItem> stockList) {
                    HvListData data = new HvListData();
                    data.startPos = stockListData.startPos;
                    data.totalNum = stockListData.totalNum;
                    data.listData.addAll(stockList);
                    mHvScrollView.loadListData(data);
                }
            });
        }
    }

    /**
     * Builds one row per stock and one formatted cell per requested field. For example, 30 stocks
     * and 5 field ids give 30 rows of 5 cells. A pageId other than 5 yields an empty list.
     */
    private List<ScrollFiledItem> processStockInfo(StockListData dataList) {
        List<ScrollFiledItem> stockList = new ArrayList<>();
        L.i(TAG, "StockNum:" + dataList.mStockInfos.size());
        L.i(TAG, "filedNum:" + requestFiledList.size());
        StockInfo stockInfo;
        ScrollFiledItem stockItem;

        if (dataList.pageId == 5) {
            for (int i = 0; i < dataList.mStockInfos.size(); i++) {
                stockInfo = dataList.mStockInfos.get(i);
                stockItem = new ScrollFiledItem();
                for (Integer filedId : requestFiledList) {
                    stockItem.filedList.add(HqDataUtils.processHqbyIndex(getContext(), stockInfo, filedId));
                }
                stockList.add(stockItem);
            }
        }
        return stockList;
    }

    /**
     * Carries the parsed config from loadDataFromCfgFile to updateUI. fix stays null until
     * field_push is parsed.
     */
    private class HqCfgInfo {
        public List<String> nameList = new ArrayList<>();
        public List<StockItemData> mMoveHead = new ArrayList<>();
        public byte[] fix;

        public void reset() {
            nameList.clear();
            mMoveHead.clear();
        }
    }
}
