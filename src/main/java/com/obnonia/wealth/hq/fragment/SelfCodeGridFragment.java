/*
 * Shows a watch list as a grid of stock cards with small trend lines, switchable between 2, 3 and
 * 4 columns and between three sort orders. A list page arrives as a Notify117DataEvent.
 * initAllData fills one placeholder per item in the full list, setCurrentData writes the page's
 * stocks from startPos, and send_hq_33_list asks Hq33Presenter for their trends, which come back
 * one stock at a time in showHq33Info. Scrolling, a new arrangement or a new sort post a
 * ServerUpdateSelfEvent carrying a start position and sort type. m117Result is read by the click,
 * scroll and push handlers, so a non-push Notify117DataEvent has to arrive before they run.
 */
package com.obnonia.wealth.hq.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import cn.feng.skin.manager.loader.SkinManager;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.NetUtils;
import com.obnonia.wealth.common.widget.popupwindow.CommonPopupWindow;
import com.obnonia.wealth.hq.bean.SelfGridBean;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.StockListData;
import com.obnonia.wealth.hq.bean.TrendData;
import com.obnonia.wealth.hq.bean.TrendInfo;
import com.obnonia.wealth.hq.event.Notify117DataEvent;
import com.obnonia.wealth.hq.event.ServerUpdateSelfEvent;
import com.obnonia.wealth.hq.presenter.Hq33Presenter;
import com.obnonia.wealth.hq.utils.HqDataUtils;
import com.obnonia.wealth.hq.utils.HqSortUtils;
import com.obnonia.wealth.hq.utils.PageSwitchUtils;
import com.obnonia.wealth.hq.utils.SelfCodeUtils;
import com.obnonia.wealth.hq.utils.SelfLongPressDialog;
import com.obnonia.wealth.hq.utils.StockType;
import com.obnonia.wealth.hq.view.IHq33View;
import com.obnonia.wealth.hq.widget.SelfTrendView;
import com.fendarel.RouterForJiaYin;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelfCodeGridFragment extends BaseFragment implements IHq33View {
    private static final String TAG = SelfCodeGridFragment.class.getSimpleName();

    public static SelfCodeGridFragment newInstance() {
        SelfCodeGridFragment fragment = new SelfCodeGridFragment();
        return fragment;
    }
    @BindView(2131493278)
    ImageView iv_triangle_sort;
    @BindView(2131493277)
    ImageView iv_triangle_range;
    @BindView(2131493762)
    TextView tvArrange;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(2131493656)
    TextView tvProgress;
    @BindView(2131493134)
    GridView mGridView;
    @BindView(2131493408)
    LinearLayout llSort;
    @BindView(2131493324)
    LinearLayout llArrange;
    /**
     * One adapter per arrangement, each built on first use and kept for later switches;
     * updateAdapter feeds whichever one adapterPosition selects.
     */
    private Adapter<SelfGridBean> m2x3Adapter = null;
    private Adapter<SelfGridBean> m3x4Adapter = null;
    private Adapter<SelfGridBean> m4x4Adapter = null;
    private Hq33Presenter mHq33Presenter = null;
    private List<SelfGridBean> mSelfGridList = new ArrayList<SelfGridBean>();
    private CommonPopupWindow popupWindow;
    private CommonPopupWindow sortWindow;
    /**
     * Index into the arrangement menu: 0 is 2x3, 1 is 3x4, 2 is 4x4. It starts at 2 to match the
     * label set in initData.
     */
    private int adapterPosition = 2;//初始状态
    /**
     * Sort type sent with every list request: 0 for the default order, otherwise a value from
     * HqSortUtils.
     */
    private int mSortType = 0;//排序 默认初始状态
    /**
     * Menu row of the current sort, 0 at start; SelfSort compares a tapped row against it to skip
     * reselecting the same entry.
     */
    private int sortPosition;
    /**
     * Latest non-push list page: startPos is where its mStockInfos begin in the full list, and
     * totalNum is the size of the full list.
     */
    private StockListData m117Result;
    private int mGroup = 1;//组ID

    /**
     * Trend replies matched to a stock on the current page since the last send_hq_33_list; onEvent
     * accepts a push only once this equals the page size.
     */
    private int response33Count = 0;
    /**
     * Pushes seen while trend replies are still partial; the third one forces response33Count to
     * the page size so that the next push gets through.
     */
    private int pushCount = 0;
    private int mVisiblePos = 0;//可见的第一条item的位置
    private int mLastVisiblePos = 0;//可见的最后一条item的位置
    private int mTotalItemCount;//总条数
    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_selfcode_grid;
    }

    @Override
    protected void initData() {
        tvArrange.setText("4x4排列");
        initAdapter();
        mHq33Presenter = new Hq33Presenter(this);
        mHq33Presenter.register();
        // The check is needed because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a visible fragment swaps the sort arrows between the black and white icons for the
        // current skin and rebinds the grid.
        if (!isHidden()) {
            initViewSkin();
        }
    }

    private void initViewSkin() {
        boolean isDefaultSkin = SkinManager.getInstance().isDefaultSkin();
        iv_triangle_sort.setImageResource(isDefaultSkin ? R.mipmap.ic_triangle_black : R.mipmap.ic_triangle_white);
        iv_triangle_range.setImageResource(isDefaultSkin ? R.mipmap.ic_triangle_black : R.mipmap.ic_triangle_white);
        updateAdapter();
    }

    private void init2x3Adapter() {
        if (m2x3Adapter == null) {
            m2x3Adapter = new Adapter<SelfGridBean>(mContext, new int[]{R.layout.ql_item_self_2x3}) {
                @Override
                protected void convert(AdapterHelper helper, final SelfGridBean item) {
                    //1、名称
                    TextView tvLabel = helper.getView(R.id.tv_label);
                    // The 2x3 card shows its text through showCurStockInfo; the 3x4 and 4x4 cards
                    // show name and price in separate fields.
                    SelfCodeUtils.showCurStockInfo(mContext, tvLabel, item.stockInfo);
                    //2.角标
                    ImageView ivType = helper.getView(R.id.iv_type);
                    SelfCodeUtils.setStockType(ivType, item.stockInfo.market);
                    //3.自选条SelfTrendView
                    SelfTrendView trendView = helper.getView(R.id.selfTrendView);
                    trendView.setTrendData(item);
                }
            };
        }
        // Each init method sets the column count, adapter and scroll listener on the grid.
        mGridView.setNumColumns(2);
        mGridView.setAdapter(m2x3Adapter);
        mGridView.setOnScrollListener(mLoadMoreListener);
        // Clearing the shared list drops all placeholders and trend data, so the grid stays empty
        // until a page refills it.
        mSelfGridList.clear();
        m2x3Adapter.replaceAll(mSelfGridList);
    }
    private void init3x4Adapter() {
        if (m3x4Adapter == null) {
            m3x4Adapter = new Adapter<SelfGridBean>(mContext, new int[]{R.layout.ql_item_self_3x4}) {
                @Override
                protected void convert(AdapterHelper helper, final SelfGridBean item) {
                    //1、名字
                    helper.setText(R.id.tv_zqmc, TextUtils.isEmpty(item.stockInfo.zqmc) ? "--": item.stockInfo.zqmc);
                    //2、价格和涨幅
                    TextView tvPrice = helper.getView(R.id.tv_price);
                    SelfCodeUtils.showCurPriceInfo(mContext,tvPrice, item.stockInfo);
                    //3.角标
                    ImageView ivType = helper.getView(R.id.iv_type);
                    SelfCodeUtils.setStockType(ivType, item.stockInfo.market);
                    //4.自选条SelfTrendView
                    SelfTrendView trendView = helper.getView(R.id.selfTrendView);
                    trendView.setTrendData(item);
                }
            };
        }
        mGridView.setNumColumns(3);
        mGridView.setAdapter(m3x4Adapter);
        mGridView.setOnScrollListener(mLoadMoreListener);
        mSelfGridList.clear();
        m3x4Adapter.replaceAll(mSelfGridList);
    }

    private void init4x4Adapter() {
        if (m4x4Adapter == null) {
            m4x4Adapter = new Adapter<SelfGridBean>(mContext, new int[]{R.layout.ql_item_self_4x4}) {
                @Override
                protected void convert(AdapterHelper helper, final SelfGridBean item) {
                    //1、名字
                    helper.setText(R.id.tv_zqmc, TextUtils.isEmpty(item.stockInfo.zqmc) ? "--": item.stockInfo.zqmc);
                    //2、价格和涨幅
                    TextView tvPrice = helper.getView(R.id.tv_price);
                    SelfCodeUtils.showCurPriceInfo(mContext,tvPrice, item.stockInfo);
                    //3.角标
                    ImageView ivType = helper.getView(R.id.iv_type);
                    SelfCodeUtils.setStockType(ivType, item.stockInfo.market);
                    //4.自选条SelfTrendView
                    SelfTrendView trendView = helper.getView(R.id.selfTrendView);
                    trendView.setTrendData(item);
                }
            };
        }
        mGridView.setNumColumns(4);
        mGridView.setAdapter(m4x4Adapter);
        mGridView.setOnScrollListener(mLoadMoreListener);
        mSelfGridList.clear();
        m4x4Adapter.replaceAll(mSelfGridList);
    }
    /**
     * A value of adapterPosition outside 0 to 2 leaves the grid as it is.
     */
    private void initAdapter() {

        switch (adapterPosition) {
            case 0://2X3
                init2x3Adapter();
                break;
            case 1://3X4
                init3x4Adapter();
                break;
            case 2://4X4
                init4x4Adapter();
                break;

        }
    }

    @OnClick(2131493324)
    public void SelfArrange() {
        // The menu is built once and reused.
        if (popupWindow == null) {
            final List<String> mDatas = new ArrayList<>();
            mDatas.add("2x3排列");
            mDatas.add("3x4排列");
            mDatas.add("4x4排列");
            popupWindow = new CommonPopupWindow.Builder(mContext).setView(R.layout.ql_view_popupwindow_common).setWidthAndHeight(200, LayoutParams.WRAP_CONTENT).setBackGroundLevel(1f).setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                @Override
                public void getChildView(View view, int layoutResId) {
                    ListView listView = (ListView) view.findViewById(R.id.listview);
                    Adapter<String> mAdapter = new Adapter<String>(mContext, new int[]{R.layout.ql_item_popupwindow_textview}) {
                        @Override
                        protected void convert(AdapterHelper helper, String item) {
                            helper.setText(R.id.tv_label, item);//注意一致
                            // The row whose position equals adapterPosition gets the basic colour
                            // and the others the main text colour, so the current arrangement
                            // stands out.
                            helper.setTextColor(R.id.tv_label, SkinManager.getInstance().getColor(helper.getPosition() == adapterPosition ? R.color.qlColorBasic : R.color.qlColorTextmain));
                        }
                    };
                    listView.setAdapter(mAdapter);
                    mAdapter.replaceAll(mDatas);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Any row, even the current one, rebuilds the grid and requests the
                            // list again from position 0, since initAdapter has just emptied it.
                            adapterPosition = position;
                            if (popupWindow != null) popupWindow.dismiss();
                            tvArrange.setText(mDatas.get(position));
                            initAdapter();
                            requestSelfList(0);
                        }
                    });

                }
            }).setOutsideTouchable(true).create();
        }
        if (!popupWindow.isShowing()) popupWindow.showAsDropDown(llArrange);
    }

    @OnClick(2131493408)
    public void SelfSort() {
        if (sortWindow == null) {
            final List<String> mDatas = new ArrayList<>();
            mDatas.add("默认排序");
            mDatas.add("涨幅(降序)");
            mDatas.add("涨速(降序)");
            sortWindow = new CommonPopupWindow.Builder(mContext).setView(R.layout.ql_view_popupwindow_common).setWidthAndHeight(200, LayoutParams.WRAP_CONTENT).setBackGroundLevel(1f).setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                @Override
                public void getChildView(View view, int layoutResId) {
                    ListView listView = (ListView) view.findViewById(R.id.listview);
                    Adapter<String> mAdapter = new Adapter<String>(mContext, new int[]{R.layout.ql_item_popupwindow_textview}) {
                        @Override
                        protected void convert(AdapterHelper helper, String item) {
                            helper.setText(R.id.tv_label, item);//注意一致
                            helper.setTextColor(R.id.tv_label, SkinManager.getInstance().getColor(helper.getPosition() == sortPosition ? R.color.qlColorBasic : R.color.qlColorTextmain));
                        }
                    };
                    listView.setAdapter(mAdapter);
                    mAdapter.replaceAll(mDatas);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (sortWindow != null) sortWindow.dismiss();
                            // Unlike the arrangement menu, tapping the current sort again does
                            // nothing.
                            if (sortPosition != position) {//刷新数据
                                tvSort.setText(mDatas.get(position));
                                sortPosition = position;
                                // Row 0 restores the default; rows 1 and 2 map field ids 23 and 26
                                // through HqSortUtils with the flag false, as their descending
                                // labels read.
                                if (sortPosition == 0) {
                                    mSortType = 0;
                                } else if (sortPosition == 1) {
                                    mSortType = HqSortUtils.byFiledIdGetSortType(23, false);
                                } else {
                                    mSortType = HqSortUtils.byFiledIdGetSortType(26, false);
                                }
                                // initAdapter empties the grid, so rows in the old order are not
                                // shown while the new page is fetched.
                                initAdapter();
                                requestSelfList(0);
                            }
                        }
                    });

                }
            }).setOutsideTouchable(true).create();
        }
        if (!sortWindow.isShowing()) sortWindow.showAsDropDown(llSort);
    }

    /***********************************实时刷新数据*********************************************/
    /**
     * 33指令返回
     *
     * @param listData
     */
    @Override
    public void showHq33Info(TrendData listData) {
        if (mSelfGridList == null || listData == null) return;
        // Only replies tagged with page id 94 are handled, and only once a list page has filled
        // the grid.
        if (listData.pageId != 94 || mSelfGridList.size() == 0) return;
        int i= 0;
        // Searches the current page for the reply's stock; i is the offset from startPos, so bean
        // stays aligned with stockInfo. Example: startPos 40 and a match on the third stock
        // updates grid index 42.
        for (StockInfo stockInfo : m117Result.mStockInfos) {//挺耗时的
            SelfGridBean bean = mSelfGridList.get(m117Result.startPos + i);
            if (stockInfo.market != listData.market || !TextUtils.equals(stockInfo.zqdm, listData.zqdm)) {
                i++;
                continue;
            }
            // Counted only on a match, so a reply for a stock off the page does not advance the
            // push gate in onEvent.
            response33Count++;
            bean.mTrendInfos.clear();
            //国外的数据很少，若按60个点来画，需要改变
            if (StockType.getStockTypeByStock(bean.stockInfo) == 8) {
                List<TrendInfo> trendInfos = HqDataUtils.filterUsTradendData(listData, bean.stockInfo);
                bean.mTrendInfos.addAll(trendInfos);
            } else {
                bean.mTrendInfos.addAll(listData.mTrendInfos);
            }
            break;
        }
        // The grid is rebound even when no stock on the page matched.
        updateAdapter();
    }

    /**
     * item点击事件
     *
     * @param position
     */
    @OnItemClick(2131493134)
    public void onItemClick(final int position) {
        RouterForJiaYin.getInstance().recordEventToNwd("event_selfEntryDetail");
        // Grid positions count from the start of the full list while mStockInfos holds only the
        // page, so startPos is subtracted: position 45 with startPos 40 opens index 5, the sixth
        // stock.
        PageSwitchUtils.jumpToStockDetail(mContext, m117Result.mStockInfos, position - m117Result.startPos);
    }


    /**
     * item长应按
     *
     * @param view
     * @param position
     * @return
     */
    @OnItemLongClick(2131493134)
    public boolean onItemLongClick(View view, final int position) {
        L.i(TAG, "onItemLongClick--->position" + position);
        // Returning false when offline leaves the long press unconsumed and shows no menu.
        if (!NetUtils.isNetWorkConnected(mContext)) {
            showShortText(getString(R.string.txt_no_network));
            return false;
        }
        // Uses the same page offset as onItemClick and passes mGroup, the group recorded from the
        // last list page.
        SelfLongPressDialog.getInstance().init(m117Result, position - m117Result.startPos,mGroup).showBubblePoupWindow(mContext, view);
        return true;
    }


    private AbsListView.OnScrollListener mLoadMoreListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            updateTextProgress(scrollState);
            // A new page is fetched only after scrolling stops, and only when the grid holds more
            // than 30 items.
            if (scrollState == SCROLL_STATE_IDLE && mTotalItemCount > 30) {
                L.i(TAG, "停止滑动,开始请求数据--->mVisiblePos:" + mVisiblePos + " mTotalItemCount:" + mTotalItemCount + " startPos:" + m117Result.startPos);
                // Fetches when the last visible item lies more than 30 past startPos or the first
                // lies before it. Example: startPos 0 with items 28 to 44 visible gives 44, over
                // 30, so a page from 28 is requested.
                if (mLastVisiblePos - m117Result.startPos > 30) {
                    calStartPosRequest(mVisiblePos);
                } else if (mVisiblePos - m117Result.startPos < 0) {
                    calStartPosRequest(mVisiblePos);
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // One past the last visible index, which doubles as the count in the progress text,
            // for example 16/120.
            mLastVisiblePos = firstVisibleItem + visibleItemCount;
            mVisiblePos = firstVisibleItem;//可见的第一条item的位置
            mTotalItemCount = totalItemCount;
            if (m117Result != null) {
                tvProgress.setText(mLastVisiblePos + "/" + m117Result.totalNum);
            }
        }
    };

    /**
     * Runs on the main thread, so it can touch the grid directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Notify117DataEvent event) {
        if (event == null || event.result == null) return;
        // Only replies with mainNo 5 and secondNo 2 are handled here.
        if (event.result.mainNo != 5 || event.result.secondNo != 2)
            return;
        // A non-push reply is a fresh page: it replaces m117Result, rebuilds the placeholders,
        // fills in the page and requests its trends.
        if (event.result.isPush == false) {
            m117Result = event.result;
            mGroup = event.group;//记录组位
            //一定要排除异常排列，省得紊乱
            if (event.isPCUpdate) {
                initAdapter();
            }
            initAllData();
            send_hq_33_list();
        } else {
            L.i(TAG, "response33Count:" + response33Count);
            // A push replaces the page only once every trend reply for the current page is in.
            // Pushes that arrive before the first reply are ignored and not counted.
            if (response33Count == m117Result.mStockInfos.size()) {
                m117Result = event.result;
                send_hq_33_list();
            } else {
                if (response33Count > 0) {
                    pushCount++;
                    if (pushCount == 3) {
                        pushCount=0;
                        response33Count = m117Result.mStockInfos.size();
                    }
                }
            }
        }

    }

    private void send_hq_33_list() {
        // Reset before the request, so only replies to this batch are counted.
        response33Count = 0;
        // The stocks are written in before the request, so names show even when offline and no
        // trend request is sent.
        setCurrentData();
        if (NetUtils.isNetWorkConnected(mContext)) {
            mHq33Presenter.request_hq_33_list(m117Result.mStockInfos);
        }
        updateAdapter();
    }

    private void initAllData() {
        mSelfGridList.clear();
        // One placeholder per item in the full list, so the grid can scroll its whole length while
        // only the current page holds real stocks; placeholders show "--" as the name.
        for (int i = 0; i < m117Result.totalNum; i++) {
            SelfGridBean bean = new SelfGridBean();
            bean.stockInfo = new StockInfo();
            bean.stockInfo.zqmc = "--";
            mSelfGridList.add(bean);
        }
    }

    private void setCurrentData() {
        int i = 0;
        for (StockInfo stock : m117Result.mStockInfos) {
            // Needs startPos plus the page size to be no more than totalNum as built by
            // initAllData; otherwise get throws.
            SelfGridBean bean = mSelfGridList.get(m117Result.startPos + i);
            bean.stockInfo = stock;
            i++;
        }
    }

    /**
     * Rebinds the whole list to the active adapter, which initAdapter must already have created.
     */
    private void updateAdapter() {
        switch (adapterPosition) {
            case 0://2X3
                m2x3Adapter.replaceAll(mSelfGridList);
                break;
            case 1://3X4
                m3x4Adapter.replaceAll(mSelfGridList);
                break;
            case 2://4X4
                m4x4Adapter.replaceAll(mSelfGridList);
                break;
        }
    }

    private void calStartPosRequest(int mVisiblePos) {
        int startPos=mVisiblePos;
        // Near the end, the start moves back to keep a 30-item window: with 100 items and 85 first
        // visible, 15 remain, so the request starts at 70. A negative start is clamped to 0.
        if(mTotalItemCount - mVisiblePos < 30 ){
            startPos = mTotalItemCount - 30;
            if(startPos<0){
                startPos=0;
            }
        }
        requestSelfList(startPos);
    }

    private void updateTextProgress(int scrollState) {
        // The progress counter shows only while the grid is scrolling.
        tvProgress.setVisibility(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE ? View.GONE : View.VISIBLE);
    }

    /**
     * The list is not loaded here: a ServerUpdateSelfEvent with the start position and the current
     * mSortType is posted on EventBus.
     */
    private void requestSelfList(int startPos) {
        L.i(TAG, "requestSelfList--->startPos:" + startPos);
        ServerUpdateSelfEvent request117Event = new ServerUpdateSelfEvent();
        request117Event.setStartPos(startPos);
        request117Event.setSortType(mSortType);
        EventBus.getDefault().post(request117Event);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Undoes both registrations made in initData.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        if (mHq33Presenter != null) mHq33Presenter.unregister();
    }
}
