/*
 * Builds a two-part sticky table header (frozen columns plus horizontally scrolling columns) from
 * a table protocol config, attaches it to a horizontally scrollable list and its adapter, and
 * handles header taps for sorting and for filtering orders by status. The usual path is
 * setListViewAndTitle, then setListView (creates the adapter and hands it the scrolling head
 * group), then Title (splits config columns), then setHeadViewModel (computes column width), then
 * TitleView (builds header cells and collects SortItems), then setHeaderSorts (wires tap
 * handlers). Sort taps cycle a direction and ask the adapter to re-sort. The status tap opens a
 * pick window and reports the matching entrust states. setListView must run before
 * setHeadViewModel and the data setters, because they use listview and mAdapter.
 */
package com.obnonia.wealth.tradenew.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autotv.AutofitTextView;
import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.DensityUtils;
import com.obnonia.wealth.common.utils.ScreenUtils;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.TrendData;
import com.obnonia.wealth.tradenew.common.bean.TradeListContentModel;
import com.obnonia.wealth.tradenew.common.bean.TradeStatusBean;
import com.obnonia.wealth.tradenew.common.jsonbean.TableProtocolConfigBean;
import com.obnonia.wealth.tradenew.common.utils.FieldTransformUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 类描述：</br>吸顶列表
 */
public class MyStickyHeadView extends LinearLayout {


    private Context mContext;
    private LayoutInflater mInflate;

    /**
     * Null until setListView runs; nearly every public method reaches it or mAdapter.
     */
    public MyHVListView listview;
    private LinearLayout ll_fixhead;
    /**
     * Header group for the scrolling columns; setListView hands it to the list so the list can
     * move it with its rows.
     */
    private LinearLayout ll_head_group;

    /**
     * Number of columns that fit in one screen width; setHeadViewModel caps it at 4.
     */
    int lineItemCount;
    /**
     * Index into statusArr of the currently chosen order status; starts at 0, the "全部" entry.
     */
    int lastStatus;

    public MySingleLineHVAdapter mAdapter;

    public List<TradeListContentModel> listDatas = new ArrayList<>();

    /**
     * Sentinel for setListViewAndTitle meaning "size columns as if every title fits on screen".
     */
    public static int DEFAULT_TITLE_SIZE = -1;
    /**
     * Pixel width of one column, shared by header cells and the list's total scroll width.
     */
    private int filedWidth = 0;
    /**
     * Sortable headers that get the direction-cycling tap handler; the order-status column is kept
     * out of this list.
     */
    private ArrayList<SortItem> mSortItems = new ArrayList<>();
    /**
     * Header whose sort is active; sortDirection compares the tapped header against it.
     */
    private SortItem lastSortItem;

    public MyStickyHeadView(final Context context) {
        super(context);
        init(context);
    }

    public MyStickyHeadView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyStickyHeadView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public int getLineItemCount() {
        return lineItemCount;
    }

    public void setLineItemCount(int lineItemCount) {
        this.lineItemCount = lineItemCount;
    }

    private void init(Context context) {
        this.mContext = context;
        this.mInflate = LayoutInflater.from(context);
        buidScrollListView();
    }


    private void buidScrollListView() {
        this.setOrientation(LinearLayout.VERTICAL);
        // attachToRoot is true, so the inflated children become children of this view and
        // findViewById below can find them.
        mInflate.inflate(R.layout.ql_my_sticky_head_view, this, true);
        ll_fixhead = (LinearLayout) findViewById(R.id.ll_fixhead);
        ll_fixhead.setOrientation(LinearLayout.HORIZONTAL);
        ll_head_group = (LinearLayout) findViewById(R.id.ll_head_group);
    }

    /**
     * configEntity may be null, as setListViewAndTitle passes for popup windows; the adapter also
     * gets this view as its host.
     */
    public void setListView(MyHVListView hvListView, TableProtocolConfigBean.OtherConfigEntity configEntity) {
        listview = hvListView;
        mAdapter = new MySingleLineHVAdapter(mContext, listview, configEntity, this);
        listview.setHeadLinearLayout(ll_head_group);
        listview.setAdapter(mAdapter);
        setListener();
    }

    private void setListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Taps are ignored while the list is in mode 3; otherwise the tapped row is
                // expanded and redrawn before the external listener hears about it.
                if (listview.mode != 3) {

                    mAdapter.openLineByIndex(position);
                    mAdapter.notifyDataSetChanged();
                    if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    Title titleBean;

    /**
     * Example with a 1080px screen at density 3 (20dp = 60px) and 6 columns: lineItemCount is
     * capped to 4, so filedWidth = (1080 - 60) / 4 = 255. Scroll width is 255 * 6 + 60 = 1590, or
     * 255 * 6 + 150 = 1680 in a popup, where the padding is 50dp.
     */
    public void setHeadViewModel(Title titleModel, boolean isPopWindow, int lineItemCount, String tableName) {
        if (lineItemCount > 4) {
            this.lineItemCount = 4;
        } else {
            this.lineItemCount = lineItemCount;
        }
        filedWidth = (ScreenUtils.getScreenWidth(mContext) - DensityUtils.dip2px(mContext, 20)) / this.lineItemCount;
        // The TitleView is not kept; its constructor builds the header cells and calls back into
        // setHeaderSorts.
        new TitleView(this, mContext, titleModel, this.lineItemCount, ll_fixhead, ll_head_group, tableName);
        if (isPopWindow) {
            listview.setScrollWidth(filedWidth * titleModel.getAllTitle().size() + DensityUtils.dip2px(mContext, 50));
        } else {
            listview.setScrollWidth(filedWidth * titleModel.getAllTitle().size() + DensityUtils.dip2px(mContext, 20));

        }
    }

    /**
     * Keeps the caller's list reference rather than a copy, then passes it to the adapter.
     */
    public void loadContentListData(List<TradeListContentModel> listData) {
        listDatas = listData;
        mAdapter.notifyData(listDatas);
    }

    /**
     * Filled with four default statuses by setClickHeaderItem; each call there appends four more,
     * and setStatusData replaces the list.
     */
    ArrayList<TradeStatusBean> statusArr = new ArrayList<>();
    SortItem openItem;

    /**
     * Needs setClickHeaderItem to have set openItem, and lastStatus must be a valid index into the
     * new list; the header label then shows the chosen status's name.
     */
    public void setStatusData(ArrayList result) {
        statusArr = result;
        openItem.tvItem.setText(statusArr.get(lastStatus).getShowName());
    }

    /**
     * Turns a header cell into a status filter. Direction OTHER gives it the drop-down icon, and
     * sortDirection never changes OTHER, so the cell cannot enter the sort cycle.
     */
    public void setClickHeaderItem(final SortItem item) {
        item.tvItem.setText("全部(0)");
        statusArr.add(new TradeStatusBean("全部", 0));
        statusArr.add(new TradeStatusBean("已成交", 0));
        statusArr.add(new TradeStatusBean("待成交", 0));
        statusArr.add(new TradeStatusBean("已撤单", 0));
        item.sortDirection = SortItem.SORTDIRECTION.OTHER;
        openItem = item;
        setSortDirectionIcon(item);
        item.tvItem.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Marks the current status so the window can highlight it; the pick callback
                // clears every flag again.
                if (null != statusArr && statusArr.size() > 0)
                    statusArr.get(lastStatus).setSelected(true);

                mWindow = new TradeStatusPickWindow(mContext, new TradeStatusPickWindow.OnMarketClickListener() {
                    @Override
                    public void onMarketClick(int position) {
                        // On a pick, the index is remembered, the label is updated, and the status
                        // name is mapped to a set of entrust states. mOnEntrustStateClickListener
                        // must be set by then, because it is called without a null check.
                        lastStatus = position;
                        for (TradeStatusBean bean : statusArr) {
                            bean.setSelected(false);
                        }
                        item.tvItem.setText(statusArr.get(position).getShowName());
                        Set set = FieldTransformUtil.getEntrustStateSet(statusArr.get(position).getName());
                        mOnEntrustStateClickListener.onEntrustStateClick(set);
                    }
                }, DensityUtils.dip2px(mContext, 120));

                // A new window is built on each tap and kept in mWindow so dissMissPop can close
                // the latest one.
                mWindow.updateMarketDatas(statusArr);
                mWindow.showPopupWindow(v);
            }
        });


    }

    /**
     * Special case: when the first sortable title reads "委托状态" and tableName is
     * "today_order_protocol", that cell becomes the status filter and the remaining items are
     * appended to mSortItems. Otherwise mSortItems is replaced by the given list.
     */
    public void setHeaderSorts(ArrayList<SortItem> sortItems, String tableName) {
        if (null == sortItems || sortItems.size() == 0)
            return;

        if (sortItems.get(0).tvItem.getText().toString().equals("委托状态") && tableName.equals("today_order_protocol")) {
            if (sortItems.size() > 0) {
                for (int i = 1; i < sortItems.size(); i++) {
                    mSortItems.add(sortItems.get(i));
                }
                setClickHeaderItem(sortItems.get(0));
            }
        } else {
            mSortItems = sortItems;
        }
        // The first sortable header starts as the active one, so the first tap on any other header
        // resets it to NO.
        lastSortItem = mSortItems.isEmpty() ? null : mSortItems.get(0);
        for (int i = 0; i < mSortItems.size(); i++) {
            final SortItem sortItem = mSortItems.get(i);
            sortItem.rlItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    sortDirection(sortItem);
                }
            });
        }
    }

    /**
     * Tapping the active header cycles UP, then DOWN, then NO, then UP again. Tapping another
     * header resets the old one to NO and starts the new one at UP, and both icons are redrawn.
     * Example: A is active and NO; tapping A gives UP, then DOWN; tapping B sets A to NO and B to
     * UP. The list is then re-sorted and scrolled to its top.
     */
    private void sortDirection(SortItem sortItem) {
        if (sortItem == lastSortItem) {
            if (lastSortItem.sortDirection == SortItem.SORTDIRECTION.UP) {
                sortItem.sortDirection = SortItem.SORTDIRECTION.DOWN;
            } else if (lastSortItem.sortDirection == SortItem.SORTDIRECTION.DOWN) {
                sortItem.sortDirection = SortItem.SORTDIRECTION.NO;
            } else if (lastSortItem.sortDirection == SortItem.SORTDIRECTION.NO) {
                sortItem.sortDirection = SortItem.SORTDIRECTION.UP;
            }
            setSortDirectionIcon(sortItem);
        } else {
            lastSortItem.sortDirection = SortItem.SORTDIRECTION.NO;
            sortItem.sortDirection = SortItem.SORTDIRECTION.UP;
            setSortDirectionIcon(sortItem);
            setSortDirectionIcon(lastSortItem);
        }
        mAdapter.sortDatasByField(sortItem, true);
        lastSortItem = sortItem;
        listview.setSelectionFromTop(0, 0);
    }

    /**
     * Maps a direction to its small icon drawn to the right of the label. The initial resId covers
     * the case where no branch matches.
     */
    public void setSortDirectionIcon(SortItem sortItem) {
        int resId = R.mipmap.sort_no_icon_small;
        switch (sortItem.sortDirection) {
            case NO:
                resId = R.mipmap.sort_no_icon_small;
                break;
            case UP:
                resId = R.mipmap.sort_up_icon_small;
                break;
            case DOWN:
                resId = R.mipmap.sort_down_icon_small;
                break;
            case OTHER:
                resId = R.mipmap.down_gray_icon_small;
                break;
        }
        Drawable d = mContext.getResources().getDrawable(resId);
        // Bounds must be set, or the compound drawable is not drawn.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        sortItem.tvItem.setCompoundDrawables(null, null, d, null);
        sortItem.tvItem.setCompoundDrawablePadding(5);

    }


    /**
     * Builds header cells for both groups and collects a SortItem for every sortable column in
     * column order, frozen columns first.
     */
    public class TitleView {

        private Context context;
        private LinearLayout ll_fixhead;
        private LinearLayout ll_movehead;
        private LayoutInflater mInflate;
        private Title data;
        private int filedWidth;
        ArrayList<SortItem> mSortItems = new ArrayList<>();
        private MyStickyHeadView mFatherView;


        /**
         * Recomputes the column width the same way setHeadViewModel does, so num must be the
         * capped column count passed from there.
         */
        public TitleView(MyStickyHeadView fatherView, final Context context, Title data, int num, LinearLayout fix, LinearLayout move, String tableName) {
            this.data = data;
            int screenW = ScreenUtils.getScreenWidth(context) - DensityUtils.dip2px(MyStickyHeadView.this.mContext, 20);
            filedWidth = screenW / num;
            this.context = context;
            this.mFatherView = fatherView;
            this.ll_fixhead = fix;
            this.ll_movehead = move;
            dealView(tableName);
        }

        private void dealView(String tableName) {
            mInflate = LayoutInflater.from(context);
            // Frozen columns are built before scrolling ones, so mSortItems ends up in column
            // order when handed to setHeaderSorts.
            createItem(data.getFrozenTitles(), ll_fixhead);
            createItem(data.getScrollTitles(), ll_movehead);
            mFatherView.setHeaderSorts(mSortItems, tableName);

        }


        /**
         * The frozen group is exactly as wide as its columns (filedWidth times the frozen count);
         * the scrolling group fills its parent. removeAllViews lets a rebuild replace the old
         * cells instead of adding to them.
         */
        private void createItem(ArrayList<Title.Child> titles, final LinearLayout ll_group) {
            ll_group.setOrientation(LinearLayout.HORIZONTAL);
            if (ll_group == ll_fixhead) {
                LayoutParams lp = new LayoutParams(filedWidth * data.getFrozenTitles().size(), LayoutParams.MATCH_PARENT);
                ll_group.setLayoutParams(lp);
            } else {
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                ll_group.setLayoutParams(lp);

            }
            ll_group.removeAllViews();
            for (final Title.Child child : titles) {
                RelativeLayout rlItem = new RelativeLayout(context);
                LinearLayout.LayoutParams rlPl = new LinearLayout.LayoutParams(filedWidth, LayoutParams.MATCH_PARENT);
                rlItem.setLayoutParams(rlPl);
                // Inflated without a parent, so its layout params are set explicitly below.
                final AutofitTextView tvItem = (AutofitTextView) mInflate.inflate(R.layout.ql_item_tv, null, false);
                RelativeLayout.LayoutParams tvLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                // Only "left", "right" and "center" add a rule; any other align value leaves the
                // label at the RelativeLayout's default top-left position.
                switch (child.getAlign()) {
                    case "left":
                        tvLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        break;
                    case "right":
                        tvLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        break;
                    case "center":
                        tvLp.addRule(RelativeLayout.CENTER_IN_PARENT);
                        break;
                }
                tvItem.setLayoutParams(tvLp);
                tvItem.setText(child.getTitleName());
                // Sortable columns start with the neutral icon and become SortItems that carry the
                // column's sort fields and default-sort flag.
                if (child.isSort()) {
                    Drawable d = context.getResources().getDrawable(R.mipmap.sort_no_icon_small);
                    // Drawable对象必须要设置setBounds，不然图片显示不出来
                    d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                    tvItem.setCompoundDrawables(null, null, d, null);
                    tvItem.setCompoundDrawablePadding(5);
                    mSortItems.add(new SortItem(rlItem, tvItem, child.getSortFiled(), child.isDefaultSort()));
                }
                rlItem.addView(tvItem);
                ll_group.addView(rlItem);

            }

        }

        public LinearLayout getLl_fixhead() {
            return ll_fixhead;
        }

        public void setLl_fixhead(LinearLayout ll_fixhead) {
            this.ll_fixhead = ll_fixhead;
        }

        public LinearLayout getLl_movehead() {
            return ll_movehead;
        }

        public void setLl_movehead(LinearLayout ll_movehead) {
            this.ll_movehead = ll_movehead;
        }
    }


    /**
     * Splits the config's columns into the first frozenCount frozen ones and the rest, which
     * scroll.
     */
    public class Title {
        private TableProtocolConfigBean configBean;
        private ArrayList<Child> allTitle = new ArrayList<>();
        private ArrayList<Child> frozenTitles = new ArrayList<>();
        private ArrayList<Child> scrollTitles = new ArrayList<>();
        private int frozenCount;
        private int defaultSort;

        public Title(TableProtocolConfigBean bean) {
            this.configBean = bean;
            frozenCount = bean.getBase_config().getFrozen_count();
            dealTitles();
        }

        public ArrayList<Child> getAllTitle() {
            return allTitle;
        }

        public void setAllTitle(ArrayList<Child> allTitle) {
            this.allTitle = allTitle;
        }

        public ArrayList<Child> getFrozenTitles() {
            return frozenTitles;
        }

        public void setFrozenTitles(ArrayList<Child> frozenTitles) {
            this.frozenTitles = frozenTitles;
        }

        public ArrayList<Child> getScrollTitles() {
            return scrollTitles;
        }

        public void setScrollTitles(ArrayList<Child> scrollTitles) {
            this.scrollTitles = scrollTitles;
        }

        public TableProtocolConfigBean getConfigBean() {
            return configBean;
        }

        public void setConfigBean(TableProtocolConfigBean configBean) {
            this.configBean = configBean;
        }

        public int getFrozenCount() {
            return frozenCount;
        }

        public void setFrozenCount(int frozenCount) {
            this.frozenCount = frozenCount;
        }

        /**
         * The column whose index equals base_config's sort value is flagged as the default sort.
         * Example: 5 columns with frozenCount 2 gives frozen [0, 1] and scrolling [2, 3, 4].
         * frozenCount must not exceed the column count, or allTitle.get throws.
         */
        private void dealTitles() {
            defaultSort = configBean.getBase_config().getSort();
            for (int i = 0; i < configBean.getColumn_config().size(); i++) {
                TableProtocolConfigBean.ColumnConfigEntity item = configBean.getColumn_config().get(i);
                if (i == defaultSort) {
                    allTitle.add(new Child(item, true));
                } else {
                    allTitle.add(new Child(item, false));

                }
            }
            for (int i = 0; i < frozenCount; i++) {
                frozenTitles.add(allTitle.get(i));
            }
            for (int i = frozenCount; i < allTitle.size(); i++) {
                scrollTitles.add(allTitle.get(i));
            }
        }

        /**
         * For sortable columns, sortFiled lists each show row's file number. A row marked
         * firstsort is inserted at the front and also appended in order. Example: rows 3, then 7
         * marked firstsort, give [3], then [7, 3], then [7, 3, 7].
         */
        public class Child {
            private ArrayList<Integer> sortFiled = new ArrayList<>();
            private String titleName;
            private boolean isSort;
            private String align;
            private boolean isDefaultSort;

            public Child(TableProtocolConfigBean.ColumnConfigEntity bean, boolean isDefaultSort) {
                this.titleName = bean.getName();
                isSort = bean.isSupport_sort();
                if (isSort == true) {
                    for (TableProtocolConfigBean.ColumnConfigEntity.ShowrowsEntity item : bean.getShowrows()) {
                        if (item.isFirstsort()) {
                            sortFiled.add(0, Integer.valueOf(item.getFile_no()));
                        }
                        sortFiled.add(Integer.valueOf(item.getFile_no()));
                    }
                }
                align = bean.getAlign();
                this.isDefaultSort = isDefaultSort;
            }

            public boolean isDefaultSort() {
                return isDefaultSort;
            }

            public void setDefaultSort(boolean defaultSort) {
                isDefaultSort = defaultSort;
            }

            public ArrayList<Integer> getSortFiled() {
                return sortFiled;
            }

            public void setSortFiled(ArrayList<Integer> sortFiled) {
                this.sortFiled = sortFiled;
            }

            public String getTitleName() {
                return titleName;
            }

            public void setTitleName(String titleName) {
                this.titleName = titleName;
            }

            public boolean isSort() {
                return isSort;
            }

            public void setSort(boolean sort) {
                isSort = sort;
            }

            public String getAlign() {
                return align;
            }

            public void setAlign(String align) {
                this.align = align;
            }
        }
    }

    /**
     * Ties a header cell and label to the field numbers it sorts by. Direction starts as NO, and
     * OTHER marks the status-filter cell.
     */
    public static class SortItem {
        public RelativeLayout rlItem;
        public TextView tvItem;
        public ArrayList<Integer> sortFiled;
        public boolean isDefaultSort;

        public SORTDIRECTION sortDirection = SORTDIRECTION.NO;

        public SortItem(RelativeLayout rlItem, TextView tvItem, ArrayList<Integer> sortFiled, boolean isDefaultSort) {
            this.rlItem = rlItem;
            this.tvItem = tvItem;
            this.sortFiled = sortFiled;
            this.isDefaultSort = isDefaultSort;
        }

        public enum SORTDIRECTION {NO, UP, DOWN, OTHER}
    }

    public int changeTradeList(int tradeMarket) {

        return mAdapter.changeTradeList(tradeMarket);
    }


    /**
     * Popup lists get a null other-config. With showTitleSize at the sentinel, every column counts
     * toward the width, still capped at 4 per screen by setHeadViewModel.
     */
    public void setListViewAndTitle(TableProtocolConfigBean config, MyHVListView mHVListView, boolean isPopupWindow, int showTitleSize, String tableName) {
        if (isPopupWindow)
            setListView(mHVListView, null);
        else
            setListView(mHVListView, config.getOther_config());
        titleBean = new MyStickyHeadView.Title(config);
        if (showTitleSize != DEFAULT_TITLE_SIZE) {
            setHeadViewModel(titleBean, isPopupWindow, showTitleSize, tableName);
        } else {
            setHeadViewModel(titleBean, isPopupWindow, titleBean.getAllTitle().size(), tableName);
        }
    }

    /**
     * Forwards second-line bar data to the adapter; setListView must have run.
     */
    public void setNextData(List<TradeListNewItemSecondLineView.TodayBarBean> infoList) {
        mAdapter.notifyNextData(infoList);

    }

    public void setTrendData(TrendData listData, StockInfo stockInfo){
        mAdapter.notifyTrendData(listData, stockInfo);
    }

    private TradeStatusPickWindow mWindow;

    /**
     * Closes only the latest status window, and only while it is showing.
     */
    public void dissMissPop() {
        if (mWindow != null && mWindow.isShowing()) {
            mWindow.dismiss();
        }
    }

    /**
     * Notified after the tapped row has been expanded; not called in list mode 3.
     */
    public interface OnItemClickListener {

        void onItemClick(final int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickedListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Receives the entrust-state set mapped from the chosen order status.
     */
    public interface OnEntrustStateClickListener {
        void onEntrustStateClick(Set entrustStates);
    }

    private OnEntrustStateClickListener mOnEntrustStateClickListener;

    public void setOnEntrustStateClickListener(OnEntrustStateClickListener listener) {
        this.mOnEntrustStateClickListener = listener;
    }

    /**
     * Writes straight into the adapter, so setListView must have been called first.
     */
    public void setOnItemTrendClickListener(MySingleLineHVAdapter.OnItemTrendClickListener listener) {
        this.mAdapter.mOnItemTrendClickListener = listener;
    }

}
