/*
 * Shows a scrollable list of paired A-share and H-share quotes that is filled one window of rows
 * at a time. While scrolling, the scroll listener records the visible range. When scrolling stops
 * outside the loaded window, it asks the host through onLoadMore for 30 rows from a start index
 * kept inside the list. The host answers with loadListData, which builds a list of totalNum
 * placeholders and drops the received rows in at startPos. Click callbacks get positions relative
 * to that window's start. Tapping the scale header flips the sort direction, clears the data and
 * asks the host to reload; the next load then jumps to its start position.
 */
package com.obnonia.wealth.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.DrawableUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.StockInfoAH;
import com.obnonia.wealth.hq.bean.StockListData;
import com.obnonia.wealth.hq.utils.StockProcess;

import java.util.ArrayList;
import java.util.List;

public class AHListView extends FrameLayout {
    private static final String TAG = AHListView.class.getSimpleName();
    //点击事件监听
    private OnItemClickListener mOnItemClickListener;
    //长按事件监听
    private OnItemLongClickListener mOnItemLongClickListener;
    //刷新数据监听
    private OnRefreshListener mOnRefreshListener;
    private LayoutInflater mInflate;
    private ListView listview;
    private Context mContext;
    private boolean mLoading;
    /**
     * One past the last visible row (first visible index plus visible count), updated on every
     * scroll.
     */
    private int mLastVisiblePos;
    private int mVisiblePos = 0;//上次滑动第一个可见行
    private int mTotalItemCount;
    private TextView textProgress;
    private Adapter<StockInfoAH> listAdapter;
    /**
     * Absolute list index of the first row in the last loaded batch; click positions are reported
     * relative to it.
     */
    private int mLoadStartPos = 0;
    private ITvScaleClickListener mScaleClickListener;
    /**
     * Set by a sort toggle so that the next loadListData scrolls the list to the new batch's start
     * position.
     */
    private boolean isRest = false;
    private static final String REPLACE = "----";
    /**
     * Window size both for load requests and for deciding when the visible range has left the
     * loaded window.
     */
    private static final int REQUEST_COUNT = 30;
    private int requestNum = REQUEST_COUNT;
    private boolean isUpSortType = false;
    private TextView mTvScale;
    private ITrunClickListener mTrunClickListener;
    /**
     * loadListData only applies data while this is idle.
     */
    private int mScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

    public AHListView(Context context) {
        this(context, null);
    }

    public AHListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AHListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mInflate = LayoutInflater.from(context);
        buidScrollListView();
    }

    private void buidScrollListView() {
        mInflate.inflate(R.layout.ql_ah_listview, this, true);
        mTvScale = (TextView) findViewById(R.id.tv_scale);
        textProgress = (TextView) findViewById(R.id.textProgress);
        DrawableUtils.setListSortDrawable(mContext, mTvScale, 2);
        listview = (ListView) findViewById(R.id.listview);
        // Each row takes its name from the A-side record and its code from the H-side record,
        // showing the dash placeholder when either is empty, then formats both prices, both fd
        // values and the X-side scale through StockProcess.
        listAdapter = new Adapter<StockInfoAH>(mContext, new int[]{R.layout.ql_item_ah}) {
            @Override
            protected void convert(AdapterHelper helper, StockInfoAH item) {

                helper.setText(R.id.tv_zqmc, TextUtils.isEmpty(item.mStockInfoA.zqmc) ? REPLACE : item.mStockInfoA.zqmc);
                helper.setText(R.id.tv_zqdm, TextUtils.isEmpty(item.mStockInfoH.zqdm) ? REPLACE : item.mStockInfoH.zqdm);

                TextView tv_price_A = (TextView) helper.getView(R.id.tv_price_A);
                TextView tv_price_amplitude_A = (TextView) helper.getView(R.id.tv_price_amplitude_A);

                StockProcess.processNow(mContext, tv_price_A, item.mStockInfoA);
                StockProcess.processFd(mContext, tv_price_amplitude_A, item.mStockInfoA);

                TextView tv_price_H = (TextView) helper.getView(R.id.tv_price_H);
                TextView tv_price_amplitude_H = (TextView) helper.getView(R.id.tv_price_amplitude_H);

                StockProcess.processNow(mContext, tv_price_H, item.mStockInfoH);
                StockProcess.processFd(mContext, tv_price_amplitude_H, item.mStockInfoH);

                TextView tv_price_scale = (TextView) helper.getView(R.id.tv_price_scale);

                StockProcess.processAHScale(mContext, tv_price_scale, item.mStockInfoX);

                // Each listener keeps the absolute adapter position from bind time; the name area,
                // the A price and the scale cell all go to the A callback, and only the H price
                // area goes to the H callback.
                helper.setOnClickListener(R.id.rl_name, new PriceAClickListener(helper.getPosition()));
                helper.setOnClickListener(R.id.rl_price_a, new PriceAClickListener(helper.getPosition()));
                helper.setOnClickListener(R.id.tv_price_scale, new PriceAClickListener(helper.getPosition()));
                helper.setOnClickListener(R.id.rl_price_h, new PriceHClickListener(helper.getPosition()));
            }
        };
        listview.setAdapter(listAdapter);
        setListener();
    }

    private class PriceHClickListener implements OnClickListener {
        private int position;

        public PriceHClickListener(int pos) {
            position = pos;
        }

        @Override
        public void onClick(View v) {
            // The position is converted to an index within the loaded window, e.g. row 65 with a
            // window starting at 60 reports 5.
            if (mTrunClickListener != null)
                mTrunClickListener.onHStockWitch(position - mLoadStartPos);
        }
    }

    private class PriceAClickListener implements OnClickListener {
        private int position;

        public PriceAClickListener(int pos) {
            position = pos;
        }

        @Override
        public void onClick(View v) {
            if (mTrunClickListener != null)
                mTrunClickListener.onAStockWitch(position - mLoadStartPos);
        }
    }

    private void setListener() {
        mTvScale.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the backing rows and jumps to the top, then flags a reset so the host's
                // reply is scrolled into place when it arrives.
                isRest = true;
                mListData.clear();
                listview.setSelection(0);
                // Drawable state 1 marks ascending and 2 descending, matching the descending
                // default set when the view is built.
                isUpSortType = !isUpSortType;
                if (isUpSortType) {
                    DrawableUtils.setListSortDrawable(mContext, mTvScale, 1);
                } else {
                    DrawableUtils.setListSortDrawable(mContext, mTvScale, 2);
                }
                if (mScaleClickListener != null)
                    mScaleClickListener.onTvScaleClick(isUpSortType);
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks are ignored while a load is pending, so a row is never reported against a
                // window that is about to be replaced.
                if (!mLoading && mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(parent, view, position - mLoadStartPos, id);
                }
            }
        });
        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (!mLoading && mOnItemLongClickListener != null) {
                    mOnItemLongClickListener.onItemLongClick(parent, view, position - mLoadStartPos, id);
                }
                // Always returns false, whatever the listener returns, so the long press is not
                // consumed and a normal click can still follow.
                return false;
            }
        });
        listview.setOnScrollListener(mLoadMoreListener);
    }

    //滑动监听
    private AbsListView.OnScrollListener mLoadMoreListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            mScrollState = scrollState;
            if (scrollState == SCROLL_STATE_IDLE) {
                L.i(TAG, "停止滑动,--->"  + "mLastVisiblePos:" + mLastVisiblePos + " mLoadStartPos:" + mLoadStartPos + " mVisiblePos:" + mVisiblePos);
                // Loads when the last visible row has reached the end of the window or the first
                // visible row is at or before its start; e.g. with a window starting at 60,
                // stopping with rows 95 to 105 visible gives 105 >= 90, so a request goes out.
                if (mLastVisiblePos >= mLoadStartPos + REQUEST_COUNT || mVisiblePos <= mLoadStartPos) {
                    L.i(TAG, "停止滑动,开始请求数据--->"  + "requestNum:" + requestNum + " mVisiblePos:" + mVisiblePos + " mTotalItemCount:" + mTotalItemCount);
                    if (mOnRefreshListener != null) {
                        requestNum = REQUEST_COUNT;
                        showLoading(true);
                        // keep the requested range inside the list
                        if (mTotalItemCount <= REQUEST_COUNT) {
                            // A list of at most 30 rows is always requested from the top.
                            mVisiblePos = 0;
                        } else if (mTotalItemCount > REQUEST_COUNT && mTotalItemCount - mVisiblePos < REQUEST_COUNT) {
                            // Near the end the start is pulled back so that a full window fits,
                            // e.g. 200 rows with first visible 185 gives 200 - 185 = 15 < 30, so
                            // the request starts at 170.
                            mVisiblePos = mTotalItemCount - REQUEST_COUNT;
                        }
                        // requestNum was just reset to REQUEST_COUNT, so each request asks for 30
                        // rows.
                        mOnRefreshListener.onLoadMore(mVisiblePos, requestNum);
                    }
                }
            }
            // Runs on every state change, so the progress label hides when idle and shows during
            // any scroll.
            updateTextProgress(scrollState);
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            mLastVisiblePos = firstVisibleItem + visibleItemCount;
            mVisiblePos = firstVisibleItem;
            mTotalItemCount = totalItemCount;
            // Shows progress as last visible row over the total backing size, e.g. "45/200".
            textProgress.setText(mLastVisiblePos + "/" + mListData.size());
        }
    };

    /**
     * Full-length backing list, one slot per row in the whole result, holding placeholders outside
     * the loaded window.
     */
    private List<StockInfoAH> mListData = new ArrayList<>();
    /**
     * 加载数据函数
     * @param data
     */
    public void loadListData(StockListData data) {
        // Empty batches are ignored, as is any batch that arrives while the list is still
        // scrolling; that data is dropped and not queued.
        if (data != null && listAdapter != null && data.mStockInfoAHs.size() != 0 && mScrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            showLoading(false);
            L.i(TAG, "重新设置数据--->"  + "totalNum:" + data.totalNum + " startPos:" + data.startPos);
            mListData.clear();
            // Rebuilds the list at full length so the scroll bar and row indexes match the whole
            // result, not just the loaded batch.
            for (int i = 0; i < data.totalNum; i++) {
                mListData.add(new StockInfoAH());
            }
            int i = 0;
            for (StockInfoAH item: data.mStockInfoAHs) {
                // startPos plus the batch size must not exceed totalNum, or set throws an index
                // error.
                mListData.set(data.startPos + i, item);
                i++;
            }
            listAdapter.replaceAll(mListData);
            // Updated after the adapter swap, so later click offsets and window checks use the new
            // batch.
            mLoadStartPos = data.startPos;
            //判断是否是重选
            L.i(TAG, "total:" + data.totalNum + " startPos:" + data.startPos );
            if (isRest) {
                listview.setSelection(data.startPos);
                isRest = false;
            }
        }
    }

    public void showLoading(boolean show) {
        // Only flips the flag that blocks item clicks; it changes nothing on screen.
        if (mLoading == show) return;
        mLoading = show;
    }

    private void updateTextProgress(int scrollState) {
        // Shown only while the list is moving (touch scroll or fling) and hidden once it is idle.
        textProgress.setVisibility(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE ? GONE : VISIBLE);
    }

    /**
     * 条目点击监听
     * @param listener
     */
    public void setOnItemClickedListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * 条目长按监听
     * @param listener
     */
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener mOnRefreshListener) {
        this.mOnRefreshListener = mOnRefreshListener;
    }

    public void setTvScaleClickListener(ITvScaleClickListener listener) {
        mScaleClickListener = listener;
    }

    public void setTrunClickListener(ITrunClickListener listener) {
        mTrunClickListener = listener;
    }

    /**
     * 点击事件监听接口
     */
    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    /**
     * 长按事件监听接口
     */
    public interface OnItemLongClickListener {
        boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id);
    }

    /**
     * 刷新事件监听接口
     */
    public interface OnRefreshListener {
        /**
         * startPos is an absolute index already kept inside the list, and count is always
         * REQUEST_COUNT; the host replies through loadListData.
         */
        void onLoadMore(int startPos, int count);
    }

    public interface ITvScaleClickListener {
        void onTvScaleClick(boolean isUpSort);
    }

    /**
     * Both callbacks get the row index relative to the loaded window's start, not the absolute
     * list position.
     */
    public interface ITrunClickListener {
        void onAStockWitch(int position);
        void onHStockWitch(int position);
    }
}
