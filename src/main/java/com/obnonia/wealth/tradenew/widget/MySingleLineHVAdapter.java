/*
 * Backs a horizontally scrollable trade list: it keeps the full data set, a market-filtered
 * working list and an unsorted copy of that list, and builds HJTradeListContentViewModel rows from
 * the working list. notifyData loads new rows, changeTradeList narrows them by the value under
 * field key 22, and sortDatasByField reorders the working list or restores the unsorted copy. Only
 * one row is expanded at a time; lastPosition remembers it, and refresh re-sorts and re-opens it
 * whenever a recycled view is rebound. Each row's movable part is scrolled to the list header's
 * horizontal offset so the columns stay aligned.
 */
package com.obnonia.wealth.tradenew.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obnonia.wealth.R;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.TrendData;
import com.obnonia.wealth.tradenew.common.bean.HJTradeListContentViewModel;
import com.obnonia.wealth.tradenew.common.bean.TradeListContentModel;
import com.obnonia.wealth.tradenew.common.jsonbean.TableProtocolConfigBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MySingleLineHVAdapter extends BaseAdapter {
    private StockInfo mStockInfo;
    private TrendData mTrendData;
    public List<TradeListNewItemSecondLineView.TodayBarBean> nextDatas;
    private List<TradeListContentModel> mDatas = new ArrayList<>();
    private List<TradeListContentModel> mNoSortDatas = new ArrayList<>();// 用于添加未排序其他规则排完序后的恢复
    private List<TradeListContentModel> mAllDatas = new ArrayList<>();
    private Context mContext;
    /**
     * Index in mDatas of the expanded row, or -1 when none is; because it is an index, after
     * re-sorting or refiltering it points at whatever row now sits there.
     */
    private int lastPosition = -1;
    MyStickyHeadView.SortItem lastRefreshSortItem;
    /**
     * Set by a sort that notifies; the next refresh then drops the expansion instead of
     * re-applying the sort.
     */
    boolean isClickedSortItem = false;
    public OnItemTrendClickListener mOnItemTrendClickListener;

    public interface OnItemTrendClickListener {
        void onItemBuyClick(TradeListContentModel model);

        void onItemSaleClick(TradeListContentModel model);

        void onItemChangeOrderClick(TradeListContentModel model);

        void onItemDisentrustOrderClick(TradeListContentModel model);

        void onItemTrendClick(int position);
    }

    private MyHVListView mListView;
    TableProtocolConfigBean.OtherConfigEntity mConfigEntity;
    MyStickyHeadView mStickyHeadView;

    public MySingleLineHVAdapter(Context context, MyHVListView listview,
                                 TableProtocolConfigBean.OtherConfigEntity configEntity, MyStickyHeadView stickyHeadView) {
        mContext = context;
        mListView = listview;
        this.mConfigEntity = configEntity;
        this.mStickyHeadView = stickyHeadView;
    }

    /**
     * 切换交易列表（全部或按市场筛选）
     *
     * @param tradeMarket 市场编号，0 表示全部
     * @return 切换后的条目数
     */
    public int changeTradeList(int tradeMarket) {
        mDatas.clear();
        mNoSortDatas.clear();

        if (tradeMarket == 0) {
            for (TradeListContentModel bean : mAllDatas) {
                mDatas.add(bean);
                mNoSortDatas.add(bean);
            }
        } else {
            for (TradeListContentModel bean : mAllDatas) {
                // The market value is compared as text, so tradeMarket 1 matches only "1"; rows
                // with an empty value never pass a non-zero filter.
                String exchangeNum = bean.getFieldAllDataMap().get(22);
                if (!TextUtils.isEmpty(exchangeNum) && exchangeNum.equals("" + tradeMarket)) {
                    mDatas.add(bean);
                    mNoSortDatas.add(bean);
                }
            }
        }

        notifyDataSetChanged();
        return mDatas.size();
    }

    @Override
    public int getCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void notifyData(List<TradeListContentModel> data) {

        mDatas.clear();
        mAllDatas.clear();
        mNoSortDatas.clear();
        mAllDatas.addAll(data);
        mDatas.addAll(data);
        mNoSortDatas.addAll(data);

        // openLineByIndex toggles, so the row at the remembered index is expanded if its new model
        // is unselected and collapsed if it is already selected.
        if (lastPosition != -1) {
            openLineByIndex(lastPosition);
        }

        notifyDataSetChanged();
    }

    public List<TradeListContentModel> getDatas() {
        return mDatas;
    }

    public void refresh() {
        // refresh runs on each recycled getView, re-applying the last sort without notifying; the
        // row is re-opened only when the index is in range and not yet selected, since a selected
        // row would be toggled closed.
        if (!isClickedSortItem && lastRefreshSortItem != null) {
            sortDatasByField(lastRefreshSortItem, false);
            if (lastPosition != -1 && lastPosition < getDatas().size()
                    && !getDatas().get(lastPosition).isSelected()) {
                openLineByIndex(lastPosition);
            }
        } else if (isClickedSortItem) {
            // A sort header was clicked, so the remembered expansion is forgotten; openLineByIndex
            // ignores -1, so no model flag changes here.
            lastPosition = -1;
            openLineByIndex(lastPosition);
            isClickedSortItem = false;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            int columnCount = mStickyHeadView.getLineItemCount();
            // A new view receives its model in the constructor; only recycled views go through
            // refresh and setData, which also passes the shared second-line, stock and trend data.
            HJTradeListContentViewModel itemView = new HJTradeListContentViewModel(mContext, this, mDatas.get(position), mConfigEntity, columnCount);
            convertView=itemView;
        } else {
            refresh();
            ((HJTradeListContentViewModel) convertView).setData(mDatas.get(position), nextDatas, mStockInfo, mTrendData);
        }

        View child = ((ViewGroup) convertView).findViewById(R.id.ll_movegroup);
        if (null != child) {
            if (null != mListView) {
                // Rows are aligned to the header's scroll offset so a recycled row doesn't keep
                // the offset of the row it last showed.
                int head = mListView.getHeadScrollX();
                if (child.getScrollX() != head) {
                    child.scrollTo(mListView.getHeadScrollX(), 0);
                }
            }
        }
        return convertView;
    }

    /**
     * @param position 控制指定item的展开收缩状态
     */
    public void openLineByIndex(int position) {
        // Example: with row 2 expanded, passing 2 collapses it and sets lastPosition to -1;
        // passing 4 expands 4, collapses 2 and sets lastPosition to 4.
        if (position != -1) {
            for (int i = 0; i < getDatas().size(); i++) {
                TradeListContentModel data = getDatas().get(i);
                if (i == position) {
                    //取反
                    data.setSelected(!data.isSelected());

                    //记录点击
                    if (data.isSelected()) {
                        lastPosition = position;
                    } else {
                        lastPosition = -1;
                    }
                } else {
                    data.setSelected(false);
                }
            }
        }
    }

    /**
     * sortField  排序字段
     * direction  排序策略 升序或者降序
     * isNotify   是否刷新
     */
    public void sortDatasByField(MyStickyHeadView.SortItem sortItem, boolean isNotify) {
        lastRefreshSortItem = sortItem;

        for (TradeListContentModel model : mDatas) {
            // Each model is given the sort field so the SortUp and SortDown comparators compare
            // that field.
            model.setCurSortField(sortItem.sortFiled);
        }

        if (sortItem.sortDirection == MyStickyHeadView.SortItem.SORTDIRECTION.UP) {
            Collections.sort(mDatas, new TradeListContentModel.SortUp());
        } else if (sortItem.sortDirection == MyStickyHeadView.SortItem.SORTDIRECTION.DOWN) {
            Collections.sort(mDatas, new TradeListContentModel.SortDown());
        } else if (sortItem.sortDirection == MyStickyHeadView.SortItem.SORTDIRECTION.NO) {
            // NO direction restores the order last saved by notifyData or changeTradeList.
            mDatas.clear();
            mDatas.addAll(mNoSortDatas);
        }
        if (isNotify) {
            isClickedSortItem = true;
            notifyDataSetChanged();
        }
    }

    public void notifyNextData(List<TradeListNewItemSecondLineView.TodayBarBean> infoList) {
        // Stored for every row and passed to recycled views in getView.
        this.nextDatas = infoList;
        notifyDataSetChanged();
    }

    public void notifyTrendData(TrendData listData, StockInfo stockInfo) {
        this.mStockInfo = stockInfo;
        this.mTrendData = listData;
        notifyDataSetChanged();
    }
}
