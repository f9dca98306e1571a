/*
 * A vertical layout that pairs an HVListView with a header row of sortable column titles, a fixed
 * title cell, a left-scroll hint and a paged loading footer. setListView must run first: it
 * creates the adapter and wires the click, long-press and scroll listeners, and setHeadGroupData
 * also dereferences the list. setHeadGroupData builds one header cell per column and records each
 * column's request field in sortFiledList, which SortListener and setDefaultSort index into. A
 * header click flips sortDirection, resets the paging state and notifies OnHeaderClickedListener.
 * When scrolling stops after a full page, OnRefreshListener is asked for rows from the first
 * visible position, and loadListData writes the returned rows into listDatas starting at
 * mStartPos.
 */
package com.obnonia.wealth.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

public class StickyHeadView extends LinearLayout implements AbsListView.OnScrollListener {

    private HVListView listview;
    private LinearLayout ll_header;
    private TextView fixTextView;
    private int filedWidth = 0;// 显示筛时文本的宽度，根据具体显示的筛选字段自己设置
    private boolean isSupportSort = false;// 是否支持排序
    /**
     * When false, the next loadListData clears listDatas and starts over; when true, it merges the
     * returned rows into the existing ones.
     */
    private boolean isOnRefresh = false;// 是否是刷新了
    private boolean isShowFixTextView = false;// 是否显示固定表头文本
    private boolean sortDirection = true;//排序方向，true对应升序图标，false对应降序图标
    /**
     * Only set here, so paging continues only while the last response held exactly 20 rows.
     */
    private int requestNum = 20; //请求数
    private int responseNum = 0; //返回数
    /**
     * Index in listDatas where the next response is written; set to the visible position when a
     * page is requested, and reset to 0 by sorting.
     */
    private int mStartPos = 0;//请求的起始点 与锚点比较
    private int sortFiled = 0;//表头排序的字段
    private int mVisiblePos = 0;//第一个可见项的下标
    /**
     * One inner list per row, holding that row's cells; the adapter is handed this same list
     * object.
     */
    private List<List<StockItemData>> listDatas = new ArrayList<>();
    private List<Integer> sortFiledList = new ArrayList<>();//表头各列对应的排序字段

    private Context mContext;
    private LayoutInflater mInflate;
    private View mFooterView;
    private SingleLineHVAdapter mAdapter;

    private OnItemClickListener mOnItemClickListener;//item单击
    private OnItemClickListener2 mOnItemClickListener2;//item单击
    private OnItemLongClickListener mOnItemLongClickListener;//item长按
    private OnRefreshListener mOnRefreshListener;//滚动停止时刷新
    private OnHeaderClickedListener mHeaderClicked;//head单击
    private LinearLayout ll_fixhead;
    private TextView lastClickTextView;
    private String defaultFixHeadText = "";

    private int defaultSortFiled = 0;
    private boolean defaultSort = true;

    private View mImageView;//向左滑动提示
    private boolean isShowScrollArrow = false;//是否显示向左滑动的提示
    private boolean mLoading;
    private LinearLayout ll_head_group;

    public StickyHeadView(Context context) {
        super(context);
        init(context);
    }

    public StickyHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StickyHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mInflate = LayoutInflater.from(context);
        // Inflated once and only added to or removed from the list by showLoading, so the same
        // footer instance is reused.
        mFooterView = mInflate.inflate(R.layout.ql_view_list_loading, null);
        buidScrollListView();
    }

    private void buidScrollListView() {
        this.setOrientation(LinearLayout.VERTICAL);
        // Must run before the findViewById calls below. isShowFixTextView is still false during
        // construction, so fixTextView always starts GONE until setIsShowFixTextView is called.
        mInflate.inflate(R.layout.ql_sticky_head_view, this, true);
        ll_header = (LinearLayout) findViewById(R.id.ll_header);
        fixTextView = (TextView) findViewById(R.id.tv_fixhead);
        ll_fixhead = (LinearLayout) findViewById(R.id.ll_fixhead);
        ll_head_group = (LinearLayout) findViewById(R.id.ll_head_group);
        mImageView = findViewById(R.id.imageView);
        if (isShowFixTextView) {
            fixTextView.setVisibility(View.VISIBLE);
        } else {
            fixTextView.setVisibility(View.GONE);
        }
        // Kept hidden until onHVScroll reports an offset and isShowScrollArrow is set.
        mImageView.setVisibility(View.INVISIBLE);

    }

    /**
     * Call this before setHeadGroupData, resetToDefaultPos, showLoading and the position getters,
     * which all dereference listview.
     */
    public void setListView(HVListView listView) {
        this.listview = listView;
        mAdapter = new SingleLineHVAdapter(mContext, listview);
        listview.setHeadLinearLayout(ll_head_group);
        listview.setAdapter(mAdapter);
        setListener();
    }

    private void setListener() {
        fixTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Acts only while the cell shows the cancel label that SortListener sets. It
                // restores the default field and direction, clears the arrow icon and resets
                // paging, so the next loadListData replaces the whole list.
                if(!TextUtils.isEmpty(fixTextView.getText().toString())&&TextUtils.equals("取消排序",fixTextView.getText().toString())){
                    sortDirection = defaultSort;
                    mStartPos=0;
                    isOnRefresh=false;
                    if (lastClickTextView != null) {
                        lastClickTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                    sortFiled = defaultSortFiled;

                    if (mHeaderClicked != null) {
                        mHeaderClicked.onFixHeaderClick(v);

                        // lastClickTextView is passed with its icon already cleared; it is not set
                        // to null, so a later header click still clears it again.
                        mHeaderClicked.onHeaderGroupClick(sortFiled, sortDirection, lastClickTextView);
                    }
                }
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks are ignored while the loading footer is shown and unless the list reports
                // MODE_DOWN. The position is passed on as is, since listDatas holds all rows
                // from the first one.
                if (listview.mode == HVListView.MODE_DOWN && !mLoading) {
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onItemClick(parent, view, position, id);
                    }
                    if (null != mOnItemClickListener2) {
                        mOnItemClickListener2.onItemClick(listDatas.get(position));
                    }
                }
            }
        });
        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Long presses count only in MODE_LONGDOWN with no footer showing; otherwise false
                // is returned, so the event is not consumed.
                if ((listview.mode == HVListView.MODE_LONGDOWN) && !mLoading) {
                    if (null != mOnItemLongClickListener) {
                        return mOnItemLongClickListener.onItemLongClick(parent, view, position, id);
                    }
                }
                return false;
            }
        });

        listview.setOnScrollListener(this);
        listview.setOnHVScrollListener(new HVListView.OnHVScrollListener() {
            @Override
            public void onHVScroll(int mOffset) {
                if (isShowScrollArrow) {
                    // The hint shows only near the left edge: an offset of 0 shows it, and an
                    // offset of 40 hides it.
                    if (mOffset <= 10) {
                        mImageView.setVisibility(View.VISIBLE);
                    } else {
                        mImageView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    public void setHeadGroupBackColor(int resid) {
        ll_header.setBackgroundResource(resid);
    }

    /**
     * Cell order matches the order of sortFiledList, because SortListener looks up the field by
     * the cell's index. Set filedWidth first through setTextViewWidth or setScrollFiledNum; while
     * it is 0, every cell and the scroll width are 0.
     */
    public void setHeadGroupData(List<StockItemData> moveHead) {
        ll_head_group.removeAllViews();
        sortFiledList.clear();
        int in = 0;
        for (StockItemData itemData : moveHead) {
            LinearLayout llItem = new LinearLayout(mContext);
            llItem.setLayoutParams(new LinearLayout.LayoutParams(filedWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            llItem.setGravity(Gravity.CENTER);
            TextView tvItem = (TextView) mInflate.inflate(R.layout.ql_item_group_hvlist, null, false);
            tvItem.setText(itemData.stockItem);
            // Titles longer than five characters fall back to the smaller S_Font size so they fit
            // the fixed cell width.
            if (itemData.stockItem.length()>5){
                tvItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.S_Font));
            }
            // A colorId of 0 keeps the layout's own color; any other value is passed to
            // setTextColor as a color, not as a resource id.
            if (itemData.colorId != 0) {
                tvItem.setTextColor(itemData.colorId);
            }
            llItem.setOnClickListener(new SortListener(tvItem, in));
            llItem.addView(tvItem);
            ll_head_group.addView(llItem);
            sortFiledList.add(itemData.requestFiled);
            in++;
        }
        // For example, 6 columns at 150 px give a horizontal scroll width of 900 px.
        listview.setScrollWidth(filedWidth * moveHead.size());
    }

    /**
     * Call after setHeadGroupData. With an empty sortFiledList nothing is stored, not even the
     * default field and direction. If the field is missing, the defaults are still stored but no
     * arrow icon is drawn.
     */
    public void setDefaultSort(int filed, boolean sort) {
        if (sortFiledList.size() > 0) {
            boolean isContains = false;
            int index = 0;
            for (Integer ifiled : sortFiledList) {
                // Comparing an Integer with an int unboxes it, so this compares values, not
                // references.
                if (ifiled == filed) {
                    isContains = true;
                    break;
                }
                index++;
            }
            sortFiled = filed;
            defaultSortFiled = filed;
            sortDirection = sort;
            defaultSort = sort;

            // When isContains is true, index is below the child count, so getChildAt returns a
            // real header cell.
            if (isContains && ll_head_group.getChildCount() >= index) {
                lastClickTextView = (TextView) ((LinearLayout) ll_head_group.getChildAt(index)).getChildAt(0);
                // false maps to the descending icon and true to the ascending one, the same
                // pairing SortListener uses.
                if (!sort) {
                    sortDirection = false;
                    DrawableUtils.setAroundDrawable(mContext, lastClickTextView, 0, 0, R.mipmap.order_desc_night, 0);
                } else {
                    sortDirection = true;
                    DrawableUtils.setAroundDrawable(mContext, lastClickTextView, 0, 0, R.mipmap.order_asc_night, 0);
                }
            }
        }
    }

    public void setFixHead(String name) {
        defaultFixHeadText = name;
        fixTextView.setText(name);
    }

    public void resetToDefaultPos() {
        listview.resetToDefaultPos();
    }

    /**
     * @param show 是否显示向左滑动的提示
     */
    public void setIsShowScrollArrow(boolean show) {
        this.isShowScrollArrow = show;
    }

    public void setOnItemClickedListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.mOnItemLongClickListener = listener;
    }


    public void setOnHeaderClickedListener(OnHeaderClickedListener listener) {
        this.mHeaderClicked = listener;
    }

    /**
     * @param isSupportSort 是否支持点击表头排序
     */
    public void setIsSupportSort(boolean isSupportSort) {
        this.isSupportSort = isSupportSort;
    }

    /**
     * @param isShowChangeView 是否显示固定表头文本
     */
    public void setIsShowFixTextView(boolean isShowChangeView) {
        this.isShowFixTextView = isShowChangeView;
        if (fixTextView != null) {
            if (isShowChangeView) {
                fixTextView.setVisibility(View.VISIBLE);
            } else {
                fixTextView.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Clicking the same column toggles the direction. Clicking a new column clears the old arrow
     * and resets the direction to true, so that the toggle below then shows descending first: the
     * first click gives false/desc, the second true/asc.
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
            if (isSupportSort) {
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
                    // sortFiled only changes when a header listener is set; without one, the next
                    // refresh still sends the previous field.
                    sortFiled = sortFiledList.get(index);
                    mHeaderClicked.onHeaderGroupClick(sortFiled, sortDirection, textView);
                }

                lastClickTextView = textView;

                if (isShowFixTextView && fixTextView != null) {
                    fixTextView.setVisibility(View.VISIBLE);
                    fixTextView.setText("取消排序");
                }
                // Paging restarts from row 0, and the next response replaces listDatas instead of
                // merging into it.
                mStartPos=0;
                isOnRefresh=false;
            }
        }

    }

    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public interface OnItemClickListener2 {
        void onItemClick(List<StockItemData> stockItemDatas);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id);
    }


    public interface OnHeaderClickedListener {
        void onFixHeaderClick(View view);

        void onHeaderGroupClick(int sortFiled, boolean sortDirection, TextView textView);
    }

    public void setTextViewWidth(int widh) {
        filedWidth = widh;
    }

    /**
     * Reserves 100 dp for the fixed column and splits the rest evenly. For example, 1080 px minus
     * 300 px (at 3x density) over 4 fields gives 195 px each. A filedNum of 0 throws
     * ArithmeticException.
     */
    public void setScrollFiledNum(int filedNum) {
        int screenW = ScreenUtils.getScreenWidth(mContext);
        filedWidth =(screenW-DensityUtils.dip2px(mContext,100))/filedNum;
    }

    /**
     * Ignored until setListView has created the adapter. During paging, returned row i goes to
     * index mStartPos+i, replacing rows that exist and appending the rest: with mStartPos 40, 50
     * rows held and 20 returned, rows 40 to 49 are replaced and 50 to 59 appended.
     */
    public void loadListData(List<List<StockItemData>> stockItemDatas) {
        if(mAdapter!=null){
            if (mLoading)
                showLoading(false);
            if(!isOnRefresh){
                listDatas.clear();
            }
            int i=0;
            // Remembered so onScrollStateChanged can tell whether this was a full page.
            responseNum = stockItemDatas.size();
            for (List<StockItemData>itemDatas:stockItemDatas){
                if (mStartPos+i<listDatas.size()){
                    listDatas.set(mStartPos+i,itemDatas);
                }else {
                    listDatas.add(itemDatas);
                }
                i++;
            }

            mAdapter.setData(listDatas);

            // Only fresh loads jump back to the top, and only when a paging listener is set.
            if(!isOnRefresh&&mOnRefreshListener!=null){
                listview.setSelection(0);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A request is sent only when scrolling comes to rest and the last response was full. For
        // example, with mStartPos 0 and first visible row 15, the footer is shown and 20 rows are
        // requested from position 15, which loadListData later writes from index 15.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && mOnRefreshListener != null) {
            if (requestNum == responseNum) {
                L.i("StratPos=="+mStartPos+";mVisiblePos=="+mVisiblePos);
                // The footer appears only when the user did not scroll back above the previous
                // start; requests for rows above it are still sent, but without the footer.
                if (mStartPos<=mVisiblePos){
                    showLoading(true);
                }
                mStartPos = mVisiblePos;
                isOnRefresh = true;
                mOnRefreshListener.onRefresh(mVisiblePos, requestNum, sortFiled, sortDirection);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Tracked on every scroll callback so the idle handler knows where to request from.
        mVisiblePos = firstVisibleItem;
    }

    /**
     * The guard keeps the footer from being added twice or removed when it is absent; mLoading
     * also blocks item clicks while it is true.
     */
    public void showLoading(boolean show) {
        if (mLoading != show) {
            if (show)
                listview.addFooterView(mFooterView);
            else
                listview.removeFooterView(mFooterView);
            mLoading = show;
        }
    }

    public void setOnItemClickedListener(OnItemClickListener2 listener) {
        this.mOnItemClickListener2 = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On every touch the parent is asked not to intercept, so drags stay with this view;
        // getParent must be non-null, so the view has to be attached.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    public int getFirstVisiblePosition() {
        return listview.getFirstVisiblePosition();
    }

    /**
     * The index counts the list's currently attached child views, not adapter positions.
     */
    public View getListChildAt(int pos) {
        return listview.getChildAt(pos);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }

    public interface OnRefreshListener {
        /**
         * Receives the first visible position, the page size, the current sort field and the
         * direction, where true means ascending.
         */
        void onRefresh(int visiblePos, int requestNum, int sortFiled, boolean sortDirection);
    }
}
