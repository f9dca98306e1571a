/*
 * Builds a two-way scrolling table: a header row of sortable columns above an HVListView whose
 * rows come from SingleLineHVAdapter. setHeadGroupData builds one clickable column per
 * StockItemData and records each column's request field; a SortListener click flips the sort
 * direction, swaps the arrow icon and reports field and direction through OnHeaderClickedListener.
 * loadListData hands rows to the adapter, and the scroll listener asks OnRefreshListener for 20
 * more rows when the list stops at its end. Header clicks, the fixed "取消排序" label,
 * resetSigleLineHVScrollView and the load-more listener all share the paging and sort fields.
 * Column width must be set before setHeadGroupData, which reads it.
 */
package com.obnonia.wealth.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.adpter.SingleLineHVAdapter;
import com.obnonia.wealth.common.utils.DensityUtils;
import com.obnonia.wealth.common.utils.DrawableUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.ScreenUtils;
import com.obnonia.wealth.hq.bean.StockItemData;

import java.util.ArrayList;
import java.util.List;

/**
 * 双向的listview SclrollerView
 */
public class SigleLineHVScrollView extends LinearLayout {

    private static final String TAG = HVScrollView.class.getSimpleName();
    private static final int REQUEST_COUNT = 20;

    private Context mContext;
    private LayoutInflater mInflate;
    private LinearLayout ll_header, ll_fixhead, ll_head_group;
    private HVListView listview;
    private SingleLineHVAdapter mAdapter;
    private TextView fixTextView;
    private View mFooterView;
    private View mImageView;

    /**
     * Pixel width of every scrollable header column; it stays 0 until setTextViewWidth or
     * setScrollFiledNum is called.
     */
    private int filedWidth = 0;
    private boolean isSupportSort = false;
    private boolean isOnRefresh = true;
    private boolean isShowFixTextView = false;
    private boolean sortDirection = true;//表排序方向 true:升序，false:降序
    /**
     * Load-more only fires when the list's row count equals this value, so a reply shorter than
     * requested ends paging.
     */
    private int requestNum = REQUEST_COUNT;//请求增加总条数，每次增加20条
    private int responseNum = 0; //服务器返回数据记录数
    private int mStartPos = 0;//起始记录数

    private int sortFiled = 0;//0:不排序 （表默认排序字段）
    private int mVisiblePos = 0; // 当前可见条目最小位置
    private List<List<StockItemData>> listDatas = new ArrayList<>();
    /**
     * Request field codes kept in the same order as the header columns, so a SortListener's index
     * maps straight into this list.
     */
    private List<Integer> sortFiledList = new ArrayList<>();

    /**
     * Column whose arrow icon is showing; its icon is cleared when another column is clicked or
     * sorting is cancelled.
     */
    private TextView lastClickTextView;//记录上次点击事件

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnHeaderClickedListener mHeaderClicked;
    private OnRefreshListener mOnRefreshListener;

    /**
     * True while the loading footer is attached; item clicks and long presses are ignored during
     * that time.
     */
    private boolean mLoading;

    /**
     * 正在加载更多
     */
    private boolean isLoadingMore = false;
    /**
     * 设置成true表示，表头列发生切换
     */
    private boolean isRest = false;

    /**
     * Count reported by the list in onScroll, which includes the footer view while it is attached.
     */
    private int mTotalItemCount;

    private int mLastItemIndex;

    public SigleLineHVScrollView(Context context) {
        super(context);
        init(context);
    }

    public SigleLineHVScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SigleLineHVScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 表初始化
     */
    private void init(Context context) {
        this.mContext = context;
        mInflate = LayoutInflater.from(context);
        // Inflated once with no parent and reused, so showLoading can add and remove the same
        // view.
        mFooterView = mInflate.inflate(R.layout.ql_view_list_loading, null);
        buidScrollListView();
    }

    /**
     * 构建双向SrollListView
     */
    private void buidScrollListView() {
        setOrientation(LinearLayout.VERTICAL);
        mInflate.inflate(R.layout.ql_layout_hvscroll_view, this, true);
        ll_header = (LinearLayout) findViewById(R.id.ll_header);
        fixTextView = (TextView) findViewById(R.id.tv_fixhead);
        listview = (HVListView) findViewById(R.id.listview);
        ll_fixhead = (LinearLayout) findViewById(R.id.ll_fixhead);
        ll_head_group = (LinearLayout) findViewById(R.id.ll_head_group);
        mImageView = findViewById(R.id.imageView);

        mAdapter = new SingleLineHVAdapter(mContext, listview);
        listview.setHeadLinearLayout(ll_head_group);
        listview.setAdapter(mAdapter);
        // init runs from the constructor before any setter, so isShowFixTextView is still false
        // and the label starts hidden.
        if (isShowFixTextView) {
            fixTextView.setVisibility(View.VISIBLE);
        } else {
            fixTextView.setVisibility(View.GONE);
        }

        setListener();
    }

    /**
     * 设置事件监听
     */
    private void setListener() {

        //点击“取消排序”处理业务
        fixTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling only works once SortListener has set this text. It resets paging to
                // the first 20 rows, ascending order and field 0, sets isRest so the next load
                // jumps to the top, and notifies both callbacks; onHeaderGroupClick receives the
                // previously clicked column.
                if (TextUtils.equals("取消排序", fixTextView.getText().toString())) {
                    sortDirection = true;
                    requestNum = REQUEST_COUNT;
                    mStartPos = 0;
                    isOnRefresh = false;
                    isRest = true;
                    if (lastClickTextView != null) {
                        lastClickTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                    sortFiled = 0;
                    if (mHeaderClicked != null) {
                        mHeaderClicked.onFixHeaderClick(v);
                        mHeaderClicked.onHeaderGroupClick(sortFiled, sortDirection, lastClickTextView);
                    }
                }
            }
        });


        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks are forwarded only when the list is in MODE_DOWN and no page load is
                // pending.
                if (listview.mode == HVListView.MODE_DOWN && !mLoading) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(parent, view, position, id);
                    }
                }
            }
        });

        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                boolean handled = false;
                if (listview.mode == HVListView.MODE_DOWN && !mLoading) {
                    if (mOnItemLongClickListener != null) {
                        handled = mOnItemLongClickListener.onItemLongClick(parent, view, position, id);
                    }
                }
                // The listener's result decides whether the long press is consumed by the
                // list.
                return handled;
            }
        });

        listview.setOnHVScrollListener(new HVListView.OnHVScrollListener() {

            @Override
            public void onHVScroll(int mOffset) {
                // The image is shown while the horizontal offset is at most 10 px; beyond that it
                // is INVISIBLE, so it keeps its space.
                if (mOffset <= 10) {
                    mImageView.setVisibility(View.VISIBLE);
                } else {
                    mImageView.setVisibility(View.INVISIBLE);
                }
            }
        });

        // mLoadMoreListener is set by a field initializer, which runs before the constructor body
        // calls init, so it is not null here.
        listview.setOnScrollListener(mLoadMoreListener);
    }

    /**
     * 加载更多
     */
    private AbsListView.OnScrollListener mLoadMoreListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // The end is reached when first plus visible count equals the total, e.g. 12 + 8 ==
            // 20, and the list has come to rest.
            if (mLastItemIndex == mTotalItemCount && scrollState == SCROLL_STATE_IDLE) {
                //判断是否滚动到底部
                L.i(TAG, "requestNum:" + requestNum + "  mTotalItemCount:" + mTotalItemCount);
                //当已滑动到最底部 并且已返回的请求记录=请求总条数  才可以滑动请求
                if (!isLoadingMore && mOnRefreshListener != null && requestNum == mTotalItemCount) {
                    // Example: 20 rows loaded and requestNum 20, so 40 is requested from mStartPos
                    // 0. The attached footer makes the count 21, which blocks repeat requests. If
                    // 40 rows arrive, the next request asks for 60; if only 33 arrive, 33 != 40
                    // and paging stops.
                    isLoadingMore = true;
                    requestNum = requestNum + REQUEST_COUNT;
                    L.i(TAG, "停止滑动,开始加载数据--->requestNum:" + requestNum);
                    showLoading(true);
                    mOnRefreshListener.onLoadMore(mStartPos, requestNum, sortFiled, sortDirection);
                }

            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            mVisiblePos = firstVisibleItem;
            //得到滚到底部
            mLastItemIndex = firstVisibleItem + visibleItemCount;
            mTotalItemCount = totalItemCount;
        }
    };

    /**
     * 头部点击实现接口
     */
    public interface OnHeaderClickedListener {
        /**
         * 侧滑部分点击头部
         *
         * @param sortFiled
         * @param sortDirection
         */
        void onHeaderGroupClick(int sortFiled, boolean sortDirection, TextView clickView);

        /**
         * 固定头部点击
         */
        void onFixHeaderClick(View headView);
    }

    /**
     * 加载更多接口
     */
    public interface OnRefreshListener {
        void onLoadMore(int startPos, int requestNum, int sortFiled, boolean sortDirection);
    }

    /**
     * item点击接口
     */
    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    /**
     * item长按接口
     */
    public interface OnItemLongClickListener {
        boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id);
    }

    /**
     * 设置表头背景颜色
     */
    public void setHeadGroupBackColor(int resid) {
        ll_header.setBackgroundResource(resid);
    }

    /**
     * 设置表头数据
     *
     * @param moveHead
     */
    public void setHeadGroupData(List<StockItemData> moveHead) {
        // Each column wraps its text in a LinearLayout filedWidth wide and gets a SortListener
        // carrying its index. The text colour is only set when colorId is non-zero. Field codes
        // are appended in the same order as the columns.
        ll_head_group.removeAllViews();
        sortFiledList.clear();
        int i = 0;
        for (StockItemData itemData : moveHead) {
            LinearLayout llItem = new LinearLayout(mContext);
            llItem.setLayoutParams(new LinearLayout.LayoutParams(filedWidth, LayoutParams.MATCH_PARENT));
            llItem.setGravity(Gravity.CENTER);

            TextView tvItem = (TextView) mInflate.inflate(R.layout.ql_item_group_hvlist, null, false);
            tvItem.setText(itemData.stockItem);
            if (itemData.colorId != 0) {
                tvItem.setTextColor(itemData.colorId);
            }
            llItem.setOnClickListener(new SortListener(tvItem, i));
            llItem.addView(tvItem);

            ll_head_group.addView(llItem);
            sortFiledList.add(itemData.requestFiled);

            i++;
        }

        // Total horizontal scroll range, e.g. 4 columns at 195 px give 780 px.
        listview.setScrollWidth(filedWidth * moveHead.size());
    }

    /**
     * 设置SrollView默认排序
     *
     * @param sortFiled     默认排序字段
     * @param sortDirection 默认排序方向  true:升序，false:降序
     */
    public void setDefaultSort(int sortFiled, boolean sortDirection) {
        // Needs setHeadGroupData first; with no columns nothing happens.
        if (sortFiledList.size() > 0) {
            int i = 0;
            for (int filled : sortFiledList) {
                if (filled == sortFiled) {
                    this.sortFiled = sortFiled;
                    break;
                }
                i++;
            }
            //排序字段不为0并且表头列不为空 标题栏(联动部分)可以设置默认排序
            if (this.sortFiled != 0 && ll_head_group.getChildCount() > i) {
                LinearLayout linearLayout = (LinearLayout) ll_head_group.getChildAt(i);
                lastClickTextView = (TextView) linearLayout.getChildAt(0);
                if (sortDirection) {
                    this.sortDirection = true;
                    DrawableUtils.setAroundDrawable(mContext, lastClickTextView, 0, 0, R.mipmap.order_asc_night, 0);
                } else {
                    this.sortDirection = false;
                    DrawableUtils.setAroundDrawable(mContext, lastClickTextView, 0, 0, R.mipmap.order_desc_night, 0);
                }
            }
        }
    }

    /**
     * 设置固定TextView文字
     *
     * @param fixHead
     */
    public void setFixHead(String fixHead) {
        fixTextView.setText(fixHead);
    }

    /**
     * 回到默认位置
     */
    public void resetToDefaultPos() {
        listview.resetToDefaultPos();
    }

    /**
     * 注册item点击
     */
    public void setOnItemClickedListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 注册itmc长按点击
     */
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.mOnItemLongClickListener = listener;
    }

    /**
     * 注册表头点击事件
     *
     * @param listener
     */
    public void setOnHeaderClickedListener(OnHeaderClickedListener listener) {
        this.mHeaderClicked = listener;
    }

    /**
     * 是否支持表头排序
     *
     * @param b
     */
    public void setIsSupportSort(boolean b) {
        this.isSupportSort = b;
    }

    /**
     * 固定列表头文字是否显示
     *
     * @param b true 显示 |false 隐藏
     */
    public void setIsShowFixTextView(boolean b) {
        this.isShowFixTextView = b;
        if (this.fixTextView != null) {
            if (b) {
                this.fixTextView.setVisibility(View.VISIBLE);
            } else {
                this.fixTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 重置双向表方法，表头复位
     */
    public void resetSigleLineHVScrollView() {
        // Clears the same sort and paging state as the cancel label but does not set isRest or
        // call any listener, and it hides the label.
        sortDirection = true;
        requestNum = REQUEST_COUNT;
        mStartPos = 0;
        isOnRefresh = false;
        if (lastClickTextView != null) {
            lastClickTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        sortFiled = 0;
        //当固定区域控制器不为空并且显示的时候，设置其消失
        if (fixTextView != null && fixTextView.getVisibility() != GONE) {
            fixTextView.setVisibility(GONE);
        }
    }

    /**
     * 加载列表数据
     *
     * @param listData
     */
    public void loadListData(List<List<StockItemData>> listData) {
        // A null list is ignored and leaves any loading footer in place. Otherwise the footer is
        // removed and the new rows replace the adapter data.
        if (listData != null && mAdapter != null) {
            responseNum = listData.size();//已返回 响应的数据条数
            isLoadingMore = false;
            showLoading(false);
            mAdapter.setData(listData);
            // Only the first load after a sort change or cancel scrolls back to the top; isRest is
            // then cleared.
            if (isRest) {//如果表头切换，回到顶部
                listview.setSelection(0);
                isRest = false;
            }
        }
    }

    /**
     * Click handler for one header column, holding that column's text view and its index into
     * sortFiledList.
     */
    private class SortListener implements OnClickListener {

        private TextView textView;
        private int index;

        public SortListener(TextView textView, int index) {
            this.textView = textView;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            if (isSupportSort) { //是否支持排序，此处进行判断
                // Every sort click restarts paging from row 0 with 20 rows.
                requestNum = REQUEST_COUNT;//每次点击表头后都 重置为初始值 20
                mStartPos = 0;
                isOnRefresh = false;
                isRest = true;
                // Moving to another column resets the direction to true, so the first click on a
                // column always gives descending. Example: click A gives descending, A again gives
                // ascending, then B gives descending.
                if (lastClickTextView != null && lastClickTextView != textView) {
                    lastClickTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    sortDirection = true;
                }
                if (sortDirection) {
                    sortDirection = false;
                    DrawableUtils.setAroundDrawable(mContext, textView, 0, 0, R.mipmap.order_desc_night, 0);

                } else {
                    sortDirection = true;
                    DrawableUtils.setAroundDrawable(mContext, textView, 0, 0, R.mipmap.order_asc_night, 0);
                }
                if (mHeaderClicked != null) {
                    // sortFiled is only updated when a header listener is registered; otherwise
                    // the previous field stays in use for load-more.
                    sortFiled = sortFiledList.get(index);//先从sortFiledList取到排序字段值，再调用headerclick 去获取数据
                    mHeaderClicked.onHeaderGroupClick(sortFiled, sortDirection, textView);
                }
                lastClickTextView = textView;
                //点击列表头后，确定点击textview   并设置一定显示“取消排序”  一切正常前提是“外部”设置了上述需要改变文字的标识符
                if (isShowFixTextView) {
                    if (SigleLineHVScrollView.this.fixTextView != null) {
                        SigleLineHVScrollView.this.fixTextView.setVisibility(VISIBLE);
                        SigleLineHVScrollView.this.fixTextView.setText("取消排序");
                    }
                }
            }
        }
    }

    /**
     * 设置表头 switch下的即将显示的TextView宽度
     * 需在设置表头和数据之前进行设置
     *
     * @param filedWidth
     */
    public void setTextViewWidth(int filedWidth) {
        this.filedWidth = filedWidth;
    }

    /**
     * 设置表头item数量及平均宽度
     *
     * @param filedNum 表头item数量
     */
    public void setScrollFiledNum(int filedNum) {
        int screenW = ScreenUtils.getScreenWidth(mContext);

        // Splits the screen width minus 100 dp evenly, e.g. 1080 px at density 3 gives (1080 -
        // 300) / 4 = 195 px for 4 columns; filedNum must be non-zero.
        this.filedWidth = (screenW - DensityUtils.dip2px(mContext, 100)) / filedNum;
    }

    /**
     * 显示进度
     *
     * @param show
     */
    public void showLoading(boolean show) {
        // Acting only on a change keeps the footer from being added twice or removed when it is
        // absent.
        if (mLoading != show) {
            if (show) {
                listview.addFooterView(mFooterView);
            } else {
                listview.removeFooterView(mFooterView);
            }
            mLoading = show;
        }
    }

    //禁止父控件拦截触摸事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event dispatched here asks the parent not to intercept, so both horizontal and
        // vertical drags stay with this table.
        this.getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }

    public int getFirstVisiblePosition() {
        return listview.getFirstVisiblePosition();
    }

    public View getListChildAt(int pos) {
        return listview.getChildAt(pos);
    }
}
