/*
 * Hosts an HVListView under a header row and treats it as a window over totalNum rows, where
 * loadListData fills placeholder rows for the whole total and drops the fetched page in at its
 * start position. When scrolling stops with the visible rows outside the loaded page, the scroll
 * listener asks OnRefreshListener for REQUEST_COUNT rows from the first visible position, and the
 * caller answers with loadListData. Header cells built by setHeadGroupData cycle a sort state on
 * tap and report the field and state to OnHeaderClickedListener. Item clicks are passed on with
 * positions relative to the loaded page. The column width must be set before setHeadGroupData,
 * which reads it.
 */
package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.DensityUtils;
import com.obnonia.wealth.common.utils.DrawableUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.ScreenUtils;
import com.obnonia.wealth.common.widget.HVListView;
import com.obnonia.wealth.hq.bean.HvListData;
import com.obnonia.wealth.hq.bean.ScrollFiledItem;
import com.obnonia.wealth.hq.bean.StockItemData;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步滚动列表
 */
public class SyncHVListView extends FrameLayout {

    private static final String TAG = SyncHVListView.class.getSimpleName();

    private HVListView listview;
    private LinearLayout ll_head_group;
    private LayoutInflater mInflate;
    private SyncHVAdapter mAdapter;
    private Context mContext;

    /**
     * Set when a page is requested and cleared when loadListData accepts one; while set, item
     * clicks and long clicks are ignored.
     */
    private boolean mLoading;
    /**
     * Index just past the last visible row, compared against the end of the loaded page.
     */
    private int mLastVisiblePos;
    /**
     * Total count reported by the list, footers included; used to clamp the request start.
     */
    private int mTotalItemCount;
    private TextView textProgress;
    /**
     * Stays 0 until setTextViewWidth or setScrollFiledNum runs, giving zero-width header cells.
     */
    private int filedWidth = 0;
    private boolean isSupportSort = false;  //是否支持排序功能
    private static final int REQUEST_COUNT = 30;
    /**
     * Cycles 0, 2, 1 on header taps and is passed unchanged to listeners and to the sort icon.
     */
    private int sortState = 0;
    /**
     * Reset to REQUEST_COUNT before each sort and each page request.
     */
    private int requestNum = REQUEST_COUNT;
    private int responseNum = 0;
    private int mStartPos = 0;
    /**
     * requestFiled of the last tapped header, sent with every page request so pages keep the same
     * order.
     */
    private int sortFiled = 0;
    /**
     * First visible row; may be clamped in onScrollStateChanged before being used as the request
     * start.
     */
    private int mVisiblePos = 0;
    /**
     * Start of the page last loaded; both the lower bound of the loaded window and the offset
     * subtracted from click positions.
     */
    private int mLoadStartPos = 0;

    /**
     * Parallel to the header cells, so SortListener.index picks the field of the tapped cell.
     */
    private List<Integer> sortFiledList = new ArrayList<>();

    private TextView lastClickTextView;
    private List<TextView> mTvHeadLists = new ArrayList<>();
    private boolean isCanScroll = false; //是否可以滑动

    /**
     * When set, the next non-push page moves the selection to its start, then the flag clears.
     */
    private boolean isLocationLoad = false; //定位当前位置加载
    /**
     * Holds totalNum rows, with "--" placeholders outside the loaded page.
     */
    private List<ScrollFiledItem> mListData = new ArrayList<>();
    /**
     * loadListData drops any data that arrives while this is not idle.
     */
    private int mScrollState = 0;

    public SyncHVListView(Context context) {
        super(context);
        init(context);
    }

    public SyncHVListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SyncHVListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mInflate = LayoutInflater.from(context);
        //加载视图(未添加到布局中)
        mInflate.inflate(R.layout.ql_view_list_loading, null);
        buidScrollListView();
    }

    private void buidScrollListView() {
        // Attaches the layout to this view so the findViewById calls below resolve inside it.
        mInflate.inflate(R.layout.ql_layout_sync_hvscroll_view, this, true);
        listview = (HVListView) findViewById(R.id.listview);
        ll_head_group = (LinearLayout) findViewById(R.id.ll_head_group);
        mAdapter = new SyncHVAdapter(mContext, listview);
        listview.setHeadLinearLayout(ll_head_group);
        listview.setAdapter(mAdapter);
        textProgress = (TextView) findViewById(R.id.textProgress);
        setListener();
    }

    public void addFootView(View view) {
        if (listview != null) {
            listview.addFooterView(view);
        }
    }

    public void resetTrendState() {
        mAdapter.reset();
    }

    /**
     * Only the last tapped header keeps its sort icon; all others get state 0. Every header gets
     * the main text color, so a custom colorId from setHeadGroupData is replaced.
     */
    public void resetSkin() {
        if (mTvHeadLists != null) {
            for (TextView tv : mTvHeadLists) {
                if ((lastClickTextView != null && tv == lastClickTextView)) {
                    DrawableUtils.setListSortDrawable(mContext, tv, sortState);
                } else {
                    DrawableUtils.setListSortDrawable(mContext, tv, 0);
                }
                tv.setTextColor(SkinManager.getInstance().getColor(R.color.qlColorTextmain));
            }
        }
    }

    private void setListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                L.i(TAG,"onItemClick--->mode:" + listview.mode + "  mLoading:" + mLoading);
                // Only taps in MODE_DOWN count. The position is made page-relative, e.g. row 45
                // with a page loaded at 40 is reported as 5.
                if (listview.mode == HVListView.MODE_DOWN && !mLoading) {
                    L.i(TAG,"position:" + position + " mVisiblePos:" + mVisiblePos + " startPos:" + mStartPos);
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(parent, view,
                                position-mLoadStartPos, id);
                    }
                }
            }
        });
        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                           long id) {
                L.i(TAG,"onItemLongClick--->mode:" + listview.mode + "  mLoading:" + mLoading);
                // Same page-relative position as item clicks, but only in MODE_LONGDOWN.
                if (listview.mode == HVListView.MODE_LONGDOWN && !mLoading) {
                    if (mOnItemLongClickListener != null) {
                        return mOnItemLongClickListener.onItemLongClick(parent, view,
                                position-mLoadStartPos, id);
                    }
                }
                // The listener's result decides whether the long press is consumed.
                return false;
            }
        });
        listview.setOnScrollListener(mLoadMoreListener);
    }

    /**
     * Null or empty input leaves the current header untouched. Otherwise the header is rebuilt in
     * full, and the sort fields are rebuilt in the same order so tap indices match.
     */
    public void setHeadGroupData(List<StockItemData> list) {
        if (list != null && list.size() != 0) {
            int in = 0;
            ll_head_group.removeAllViews();
            sortFiledList.clear();
            mTvHeadLists.clear();
            for (StockItemData headData : list) {
                LinearLayout llItem = new LinearLayout(mContext);
                llItem.setLayoutParams(new LinearLayout.LayoutParams(
                        filedWidth, LinearLayout.LayoutParams.MATCH_PARENT));
                llItem.setGravity(Gravity.CENTER);
                TextView tvItem = (TextView) mInflate.inflate(R.layout.ql_item_group_hvlist,
                        null, false);
                DrawableUtils.setListSortDrawable(mContext, tvItem, 0);
                tvItem.setText(headData.stockItem);
                tvItem.setTextColor(SkinManager.getInstance()
                        .getColor(R.color.qlColorTextmain));
                if (headData.colorId != 0) {
                    tvItem.setTextColor(headData.colorId);
                }
                llItem.setOnClickListener(new SortListener(tvItem, in));
                llItem.addView(tvItem);
                mTvHeadLists.add(tvItem);
                ll_head_group.addView(llItem);
                sortFiledList.add(headData.requestFiled);
                in++;
            }
            // The scroll width is one column per header cell, e.g. 6 columns of 260px give 1560px.
            listview.setScrollWidth(filedWidth * list.size());
            // With exactly three columns, dispatchTouchEvent does not ask the parent to stop
            // intercepting.
            isCanScroll = (list.size() == 3) ? false : true;
        }
    }


    public void resetToDefaultPos() {
        listview.resetToDefaultPos();
    }

    public void setOnItemClickedListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener l) {
        mOnItemLongClickListener = l;
    }

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnRefreshListener mOnRefreshListener;
    private OnHeaderClickedListener mHeaderClicked;

    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id);
    }

    public interface OnRefreshListener {
        void onLoadMore(int startpos, int reqnum, int sortfiled, int sortstate);
    }

    public interface OnHeaderClickedListener {

        void onFixHeaderClick(View headView);

        void onHeaderGroupClick(int sortFiled, int sortState, TextView view);
    }

    public void setOnHeaderClickedListener(OnHeaderClickedListener l) {
        mHeaderClicked = l;
    }

    public void setIsSupportSort(boolean isSupport) {
        isSupportSort = isSupport;
    }

    /**
     * Clears the rows and sort state and the last header's icon, but keeps lastClickTextView, so
     * the next tap on the same header starts again from 0.
     */
    public void resetHVScrollView() {
        sortState = 0;
        mStartPos = 0;
        mListData.clear();
        mAdapter.notifyDataSetChanged();
        if (lastClickTextView != null) {
            lastClickTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        sortFiled=0;
        mVisiblePos = 0;
        L.i(TAG,"重置状态--->mVisiblePos:"+mVisiblePos);
    }


    /***
     * 加载列表数据
     */
    public void loadListData(HvListData listData) {

        // A response that arrives mid-scroll is dropped; when the scroll stops, the window check
        // requests it again if the view is still outside the loaded page.
        if (listData != null && mAdapter != null
                && mScrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            showLoading(false);
            L.i(TAG,"加载列表数据--->totalNum:" + listData.totalNum + " startPos:" + listData.startPos);
            mListData.clear();
            // The placeholder field count comes from the first item, and startPos plus the page
            // size must not exceed totalNum. E.g. totalNum 500, startPos 60 and 30 items give real
            // rows 60..89 and "--" elsewhere; an empty page leaves the list empty.
            if (listData.listData.size() > 0) {
                int filedCount = listData.listData.get(0).filedList.size();
                for (int i = 0; i < listData.totalNum; i++) {
                    mListData.add(initEmptyItemData(filedCount));
                }
                int position = 0;
                for (ScrollFiledItem item : listData.listData) {
                    mListData.set(listData.startPos + position, item);
                    position++;
                }
            }
            mAdapter.setData(mListData);
            mLoadStartPos = listData.startPos;
            L.i(TAG,"total:" + listData.totalNum + " startPos:" + listData.startPos);
            // Push updates never move the view; only a requested load jumps to its start.
            if (isLocationLoad && !listData.isPush) {
                listview.setSelection(listData.startPos);
                //加载定位数据
                isLocationLoad = false;
            }
        }
    }

    public void setLocationLoad(boolean isLocation) {
        isLocationLoad = isLocation;
    }

    /**
     * One "--" cell in the main text color per field, so placeholder rows have the same column
     * count as real rows.
     */
    private ScrollFiledItem initEmptyItemData(int count) {
        int colorId = SkinManager.getInstance().getColor(R.color.qlColorTextmain);
        ScrollFiledItem item = new ScrollFiledItem();
        for (int i = 0; i < count; i++) {
            StockItemData sd = new StockItemData();
            sd.stockItem = "--";
            sd.colorId = colorId;
            item.filedList.add(sd);
        }
        return item;
    }

    public void setTextViewWidth(int width) {
        filedWidth = width;
    }

    /**
     * Splits the screen width left after 100dp across num columns, e.g. num 4 at 1080px and
     * density 3 gives 780/4 = 195px.
     */
    public void setScrollFiledNum(int num) {
        int screenW = ScreenUtils.getScreenWidth(mContext);
        int filedWidth = (screenW - DensityUtils.dip2px(mContext,100))/num;
        this.filedWidth = filedWidth;
    }

    /**
     * Tapping a header restarts from the top with cleared rows and reports the new sort; it does
     * nothing unless sorting is enabled.
     */
    private class SortListener implements OnClickListener {

        private TextView textView;
        private int index = 0;

        public SortListener(TextView tv, int index) {
            textView = tv;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            if (isSupportSort) {
                requestNum = REQUEST_COUNT;
                mStartPos = 0;
                listview.setSelection(0);
                mListData.clear();
                // Switching to another header resets the state and the old header's icon, so the
                // new header always starts at 2.
                if (lastClickTextView != null && lastClickTextView != textView) {
                    sortState = 0;
                    DrawableUtils.setListSortDrawable(mContext, lastClickTextView, sortState);
                }
                // 排序状态循环切换: 0 -> 2 -> 1 -> 0
                if (sortState == 0) {
                    sortState = 2;
                } else if (sortState == 2) {
                    sortState = 1;
                } else {
                    sortState = 0;
                }
                DrawableUtils.setListSortDrawable(mContext, textView, sortState);
                // sortFiled is updated only when a header listener is registered.
                if (mHeaderClicked != null) {
                    sortFiled = sortFiledList.get(index);
                    mHeaderClicked.onHeaderGroupClick(sortFiled, sortState, textView);
                }
                lastClickTextView = textView;
            }
        }
    }

    private void updateTextProgress(int scrollState) {
        textProgress.setVisibility(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE ?
                View.GONE : View.VISIBLE);
    }

    /**
     * Only records the flag; the clicks and scroll logic read it.
     */
    public void showLoading(boolean v) {
        if (mLoading == v) {
            return;
        }
        mLoading = v;
    }

    public void setIsShowZFbgColor(boolean isChanged) {
        mAdapter.setIsShowZFbgColor(isChanged);
    }

    private AbsListView.OnScrollListener mLoadMoreListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            mScrollState = scrollState;
            // 当不滚动时,判断当前位置是否超出已加载范围
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                L.i(TAG, "停止滑动,--->mLastVisiblePos:" + mLastVisiblePos
                        + " mLoadStartPos:" + mLoadStartPos + " mVisiblePos:" + mVisiblePos);
                // Requests only when the view has left the loaded page, e.g. with a page at 60,
                // stopping with rows up to 91 visible passes 90 and requests. Because the test is
                // <=, a page at 0 requests again whenever scrolling stops at the top.
                if (mLastVisiblePos >= mLoadStartPos + REQUEST_COUNT
                        || mVisiblePos <= mLoadStartPos) {
                    L.i(TAG, "停止滑动,开始请求数据--->requestNum:" + requestNum + " mVisiblePos:" + mVisiblePos
                            + " mTotalItemCount:" + mTotalItemCount);
                    if (mOnRefreshListener != null) {
                        requestNum = REQUEST_COUNT;
                        showLoading(true);
                        // Clamps the start so a full page fits, e.g. total 500 with first visible
                        // row 480 requests from 470; a total of 30 or less always requests from 0.
                        if (mTotalItemCount <= REQUEST_COUNT) {
                            mVisiblePos = 0;
                        } else if (mTotalItemCount > REQUEST_COUNT
                                && mTotalItemCount - mVisiblePos < REQUEST_COUNT) {
                            mVisiblePos = mTotalItemCount - REQUEST_COUNT;
                        }
                        mOnRefreshListener.onLoadMore(mVisiblePos, requestNum, sortFiled, sortState);
                    }
                }
            }
            updateTextProgress(scrollState);
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
            // The progress text removes footers from the count, e.g. "20/500", and stays shown
            // only while scrolling.
            mLastVisiblePos = firstVisibleItem + visibleItemCount; //可见列表最后一条显示
            mVisiblePos = firstVisibleItem;
            mTotalItemCount = totalItemCount;
            int footCounts = listview.getFooterViewsCount() ;
            textProgress.setText((footCounts > 0 ?
                    (mLastVisiblePos-footCounts) :
                    mLastVisiblePos) + "/" + mListData.size());
        }
    };

    public void setOnRefreshListener(OnRefreshListener l) {
        mOnRefreshListener = l;
    }


    /**
     * When the columns can scroll, the parent is asked not to intercept, so horizontal drags reach
     * the list.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isCanScroll) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
