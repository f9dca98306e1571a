package com.obnonia.wealth.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.DensityUtils;
import com.obnonia.wealth.common.utils.DrawableUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.ScreenUtils;
import com.obnonia.wealth.hq.bean.HvListData;
import com.obnonia.wealth.hq.bean.ScrollFiledItem;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.hq.event.ShowSelfTrendEvent;
import com.obnonia.wealth.hq.event.UpdateSelfTrendEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情列表：左侧固定名称代码列，右侧各列随表头左右滑动（HVListView），每行是一个 HVItemView。
 * 数据分页加载：停止滚动时可见行超出已加载的窗口就通过 OnRefreshListener 请求新的一页，
 * 未加载的行用 "--" 占位。点击表头排序，排序状态循环 0(不排序) -> 2(降序) -> 1(升序) -> 0。
 * 自选列表(setTrendExpand(true))的行可以展开显示分时走势。
 */
public class HVScrollView extends FrameLayout {
    private static final String TAG = "HVScrollView";
    /** 每次请求的条数，也是已加载窗口的大小 */
    private static final int REQUEST_COUNT = 30;

    private HVListView listview;
    private LinearLayout ll_head_group;
    private TextView fixTextView;
    private TextView textProgress;
    private LayoutInflater mInflate;
    private HVAdapter mAdapter;
    private Context mContext;

    private boolean mLoading;
    private int mLastVisiblePos;
    private int mTotalItemCount;
    private int filedWidth = 0;
    private boolean isSupportSort = false;
    private int sortState = 0;
    private int sortFiled = 0;
    private int mVisiblePos = 0;
    private int mLoadStartPos = 0;
    private int mScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    private boolean isCanScroll = false;
    private boolean isLocationLoad = false;

    private final List<Integer> sortFiledList = new ArrayList<>();
    private final List<TextView> mTvHeadLists = new ArrayList<>();
    private final List<ScrollFiledItem> mListData = new ArrayList<>();
    private TextView lastClickTextView;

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

    public HVScrollView(Context context) {
        this(context, null);
    }

    public HVScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HVScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mInflate = LayoutInflater.from(context);
        mInflate.inflate(R.layout.ql_layout_hvscroll_view, this, true);
        listview = (HVListView) findViewById(R.id.listview);
        ll_head_group = (LinearLayout) findViewById(R.id.ll_head_group);
        fixTextView = (TextView) findViewById(R.id.tv_fixhead);
        textProgress = (TextView) findViewById(R.id.textProgress);
        findViewById(R.id.imageView).setVisibility(View.GONE);
        mAdapter = new HVAdapter();
        listview.setHeadLinearLayout(ll_head_group);
        listview.setAdapter(mAdapter);
        setListener();
    }

    private void setListener() {
        fixTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHeaderClicked != null) {
                    mHeaderClicked.onFixHeaderClick(v);
                }
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 只在按下未滑动且没有加载中时响应，位置换算成相对本次加载起点的序号
                if (listview.mode == HVListView.MODE_DOWN && !mLoading && mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(parent, view, position - mLoadStartPos, id);
                }
            }
        });
        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (listview.mode == HVListView.MODE_LONGDOWN && !mLoading && mOnItemLongClickListener != null) {
                    return mOnItemLongClickListener.onItemLongClick(parent, view, position - mLoadStartPos, id);
                }
                return false;
            }
        });
        listview.setOnScrollListener(mLoadMoreListener);
    }

    public void addFootView(View view) {
        listview.addFooterView(view);
    }

    /**
     * 列宽：屏幕宽度减去固定列的100dp后显示 num 列
     */
    public void setScrollFiledNum(int num) {
        filedWidth = (ScreenUtils.getScreenWidth(mContext) - DensityUtils.dip2px(mContext, 100)) / num;
    }

    /**
     * 表头；须先调用 setScrollFiledNum 确定列宽。空列表不改变原表头。
     */
    public void setHeadGroupData(List<StockItemData> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        ll_head_group.removeAllViews();
        sortFiledList.clear();
        mTvHeadLists.clear();
        int index = 0;
        for (StockItemData headData : list) {
            LinearLayout llItem = new LinearLayout(mContext);
            llItem.setLayoutParams(new LinearLayout.LayoutParams(filedWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            llItem.setGravity(Gravity.CENTER);
            TextView tvItem = (TextView) mInflate.inflate(R.layout.ql_item_group_hvlist, null, false);
            DrawableUtils.setListSortDrawable(mContext, tvItem, 0);
            tvItem.setText(headData.stockItem);
            tvItem.setTextColor(headData.colorId != 0 ? headData.colorId
                    : SkinManager.getInstance().getColor(R.color.qlColorTextmain));
            llItem.setOnClickListener(new SortListener(tvItem, index));
            llItem.addView(tvItem);
            mTvHeadLists.add(tvItem);
            ll_head_group.addView(llItem);
            sortFiledList.add(headData.requestFiled);
            index++;
        }
        listview.setScrollWidth(filedWidth * list.size());
        // 正好三列时一屏放得下，不需要左右滑动
        isCanScroll = list.size() != 3;
        if (sortState != 0) {
            markSortColumn();
        }
    }

    /**
     * 默认排序字段和状态（0 不排序，1 升序，2 降序），表头上显示对应箭头
     */
    public void setDefaultSort(int sortFiled, int sortState) {
        this.sortFiled = sortFiled;
        this.sortState = sortState;
        markSortColumn();
    }

    private void markSortColumn() {
        if (lastClickTextView != null) {
            DrawableUtils.setListSortDrawable(mContext, lastClickTextView, 0);
            lastClickTextView = null;
        }
        int index = sortFiledList.indexOf(sortFiled);
        if (index >= 0 && index < mTvHeadLists.size()) {
            lastClickTextView = mTvHeadLists.get(index);
            DrawableUtils.setListSortDrawable(mContext, lastClickTextView, sortState);
        }
    }

    public void setIsSupportSort(boolean isSupport) {
        isSupportSort = isSupport;
    }

    public void setIsShowFixTextView(boolean isShow) {
        fixTextView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setFixHead(String name) {
        fixTextView.setText(name);
    }

    /**
     * 行上是否显示展开分时走势的按钮（自选列表）
     */
    public void setTrendExpand(boolean isShow) {
        mAdapter.isShowExpand = isShow;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 收起已展开的分时
     */
    public void resetTrendState() {
        mAdapter.setExpand(-1, false);
    }

    public void setIsShowZFbgColor(boolean isShow) {
        mAdapter.isShowZFbgColor = isShow;
        mAdapter.notifyDataSetChanged();
    }

    public void setLocationLoad(boolean isLocation) {
        isLocationLoad = isLocation;
    }

    public void resetToDefaultPos() {
        listview.resetToDefaultPos();
    }

    /**
     * 清空数据和排序状态，从头加载
     */
    public void resetHVScrollView() {
        sortState = 0;
        sortFiled = 0;
        mVisiblePos = 0;
        mLoadStartPos = 0;
        mListData.clear();
        mAdapter.notifyDataSetChanged();
        if (lastClickTextView != null) {
            DrawableUtils.setListSortDrawable(mContext, lastClickTextView, 0);
            lastClickTextView = null;
        }
    }

    /**
     * 加载一页数据：列表先按 totalNum 用 "--" 占位，再把这一页放到 startPos 处。滚动中到达的数据丢弃。
     */
    public void loadListData(HvListData listData) {
        if (listData == null || mScrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            return;
        }
        mLoading = false;
        mListData.clear();
        if (listData.listData.size() > 0) {
            int filedCount = listData.listData.get(0).filedList.size();
            int total = Math.max(listData.totalNum, listData.startPos + listData.listData.size());
            for (int i = 0; i < total; i++) {
                mListData.add(emptyItem(filedCount));
            }
            for (int i = 0; i < listData.listData.size(); i++) {
                mListData.set(listData.startPos + i, listData.listData.get(i));
            }
        }
        mLoadStartPos = listData.startPos;
        mAdapter.notifyDataSetChanged();
        if (isLocationLoad && !listData.isPush) {
            listview.setSelection(listData.startPos);
            isLocationLoad = false;
        }
    }

    /**
     * 加载不分页的整表数据
     */
    public void loadListData(List<ScrollFiledItem> list) {
        HvListData data = new HvListData();
        data.startPos = 0;
        data.totalNum = list == null ? 0 : list.size();
        if (list != null) {
            data.listData.addAll(list);
        }
        loadListData(data);
    }

    private ScrollFiledItem emptyItem(int count) {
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

    public void setOnItemClickedListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener l) {
        mOnItemLongClickListener = l;
    }

    public void setOnHeaderClickedListener(OnHeaderClickedListener l) {
        mHeaderClicked = l;
    }

    public void setOnRefreshListener(OnRefreshListener l) {
        mOnRefreshListener = l;
    }

    private class SortListener implements OnClickListener {
        private final TextView textView;
        private final int index;

        SortListener(TextView tv, int index) {
            textView = tv;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            if (!isSupportSort) {
                return;
            }
            listview.setSelection(0);
            mListData.clear();
            mAdapter.notifyDataSetChanged();
            // 换了排序列时从不排序开始
            if (lastClickTextView != null && lastClickTextView != textView) {
                sortState = 0;
                DrawableUtils.setListSortDrawable(mContext, lastClickTextView, 0);
            }
            if (sortState == 0) {
                sortState = 2;
            } else if (sortState == 2) {
                sortState = 1;
            } else {
                sortState = 0;
            }
            DrawableUtils.setListSortDrawable(mContext, textView, sortState);
            sortFiled = sortFiledList.get(index);
            lastClickTextView = textView;
            if (mHeaderClicked != null) {
                mHeaderClicked.onHeaderGroupClick(sortFiled, sortState, textView);
            }
        }
    }

    private final AbsListView.OnScrollListener mLoadMoreListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            mScrollState = scrollState;
            if (scrollState == SCROLL_STATE_IDLE) {
                // 可见范围超出已加载的窗口时请求新的一页
                if ((mLastVisiblePos >= mLoadStartPos + REQUEST_COUNT || mVisiblePos < mLoadStartPos)
                        && mOnRefreshListener != null) {
                    mLoading = true;
                    int start = mVisiblePos;
                    if (mTotalItemCount <= REQUEST_COUNT) {
                        start = 0;
                    } else if (mTotalItemCount - start < REQUEST_COUNT) {
                        start = mTotalItemCount - REQUEST_COUNT;
                    }
                    L.i(TAG, "onLoadMore--->start:" + start + " sortFiled:" + sortFiled + " sortState:" + sortState);
                    mOnRefreshListener.onLoadMore(start, REQUEST_COUNT, sortFiled, sortState);
                }
            }
            if (textProgress != null) {
                textProgress.setVisibility(scrollState == SCROLL_STATE_IDLE ? View.GONE : View.VISIBLE);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            mLastVisiblePos = firstVisibleItem + visibleItemCount;
            mVisiblePos = firstVisibleItem;
            mTotalItemCount = totalItemCount - listview.getFooterViewsCount();
            if (textProgress != null) {
                textProgress.setText(Math.min(mLastVisiblePos, mListData.size()) + "/" + mListData.size());
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 可左右滑动时不让父容器拦截横向手势
        if (isCanScroll && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 行适配器：每行一个 HVItemView，列数取该行数据的个数；同一时间最多展开一行的分时
     */
    public class HVAdapter extends BaseAdapter {
        boolean isShowZFbgColor = false;
        boolean isShowExpand = false;
        private int mExpandPos = -1;
        private HVItemView mExpandView;

        @Override
        public int getCount() {
            return mListData.size();
        }

        @Override
        public Object getItem(int position) {
            return mListData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ScrollFiledItem item = mListData.get(position);
            int colNum = item.filedList.size();
            if (!(convertView instanceof HVItemView) || !Integer.valueOf(colNum).equals(convertView.getTag())) {
                convertView = new HVItemView(mContext, colNum);
                convertView.setTag(colNum);
            }
            HVItemView itemView = (HVItemView) convertView;
            itemView.setData(item.filedList, isShowZFbgColor);
            itemView.setShowExpand(isShowExpand);
            boolean expand = isShowExpand && position == mExpandPos;
            itemView.setExpandTrend(expand);
            if (expand) {
                mExpandView = itemView;
            } else if (mExpandView == itemView) {
                mExpandView = null;
            }
            itemView.setOnExpandTrendListener(new HVItemView.onExpandTrendListener() {
                @Override
                public void onExpand(boolean isExpand) {
                    setExpand(isExpand ? position : -1, true);
                }
            });
            View move = convertView.findViewById(R.id.ll_group);
            if (move != null && move.getScrollX() != listview.getHeadScrollX()) {
                move.scrollTo(listview.getHeadScrollX(), 0);
            }
            return convertView;
        }

        /**
         * 展开 position 行的分时（-1 收起），展开时订阅分时更新；notify 为 true 时通知页面请求该行的分时
         */
        void setExpand(int position, boolean notify) {
            mExpandPos = position;
            if (position >= 0) {
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
            } else {
                mExpandView = null;
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this);
                }
            }
            notifyDataSetChanged();
            if (notify) {
                EventBus.getDefault().post(new ShowSelfTrendEvent(position));
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(UpdateSelfTrendEvent event) {
            if (event != null && mExpandView != null) {
                mExpandView.updateSelfTrend(event.listData, event.stock);
            }
        }
    }
}
