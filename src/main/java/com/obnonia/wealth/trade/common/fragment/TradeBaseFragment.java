/*
 * Abstract trade home page that turns the TradeTypeBean a subclass supplies into three views: a
 * two-column grid of field name and value pairs, a single row of icon entries, and a list of
 * function entries. initData runs initCongig, initListener and initPresenter in that order, so
 * tradeTypeBean and mStockPresenter must be set by those hooks before any adapter is built. Clicks
 * on the icon row go to the presenter, and clicks on the list open a function activity for stock
 * or margin trading. setViewData later fills the field values from one record of an MDBFNew result
 * and refreshes the field grid.
 */
package com.obnonia.wealth.trade.common.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.widget.ExpandGridView;
import com.obnonia.wealth.trade.common.bean.TradeTypeBean;
import com.obnonia.wealth.trade.common.presenter.StockTradePresenter;
import com.obnonia.wealth.trade.common.widget.MyListView;
import com.obnonia.wealth.trade.rzrqtrade.activity.RzrqFuncBaseActivity;
import com.obnonia.wealth.trade.rzrqtrade.fragment.RZRQTradeFragment;
import com.obnonia.wealth.trade.stocktrade.common.activity.StockFuncBaseActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class TradeBaseFragment extends BaseFragment {
    private static final String TAG = TradeBaseFragment.class.getSimpleName();
    /**
     * Two-column grid of field name and value pairs, filled from tradeUIFiledList.
     */
    @BindView(R.id.gridView)
    ExpandGridView mRvField; //GridView
    /**
     * Single row of icon entries; it gets one column per item.
     */
    @BindView(R.id.recyclerView)
    ExpandGridView mRvGrid;
    @BindView(R.id.listView)
    MyListView mRvList; //ListView
    @BindView(R.id.btn_unLogin)
    Button mBtnUnlogin;
    /**
     * Set by the subclass in initPresenter; loginOut, doQuickOrder and the grid click use it
     * without a null check.
     */
    protected StockTradePresenter<? extends TradeBaseFragment> mStockPresenter = null;
    private Adapter<TradeTypeBean.TradeTypeUIFiledBean> mGridViewAdapter = null;
    private Adapter<TradeTypeBean.TradeTypeUIGridBean> mRecyclerViewAdapter = null;
    private Adapter<TradeTypeBean.TradeTypeUIListBean> mListViewAdapter = null;
    /**
     * Must be assigned in initCongig. If it is still null when initData runs, no adapter is
     * created or attached and no item click listener is set.
     */
    protected TradeTypeBean tradeTypeBean;

    public abstract void initCongig();

    public void initListener() {
    }

    protected abstract void initPresenter();


    @Override
    protected void initData() {
        initCongig();
        initListener();
        initPresenter();
        // mGridViewAdapter and mListViewAdapter exist only after this branch runs, and setViewData
        // relies on the first one.
        if (tradeTypeBean != null) {
            mGridViewAdapter = new Adapter<TradeTypeBean.TradeTypeUIFiledBean>(getContext(), new int[]{R.layout.ql_item_trade_filed}) {
                @Override
                protected void convert(AdapterHelper helper, TradeTypeBean.TradeTypeUIFiledBean item) {
                    helper.setText(R.id.tv_filed, item.fieldName);
                    helper.setText(R.id.tv_value, item.value);
                }
            };

            mRvField.setAdapter(mGridViewAdapter);
            mRvField.setNumColumns(2);
            mGridViewAdapter.addAll(tradeTypeBean.tradeTypeUIFiledList);
            // With an empty icon list the row keeps no adapter and mRecyclerViewAdapter stays
            // null.
            if (tradeTypeBean.tradeTypeUIGridList.size() > 0) {
                mRecyclerViewAdapter = new Adapter<TradeTypeBean.TradeTypeUIGridBean>(getContext(), new int[]{R.layout.ql_item_trade_grid}) {
                    @Override
                    protected void convert(AdapterHelper helper, TradeTypeBean.TradeTypeUIGridBean item) {
                        helper.setText(R.id.tv_type, item.gridName);
                        helper.setBackgroundRes(R.id.iv_image, getViewBackground(helper.getPosition()));
                    }
                };
                mRvGrid.setAdapter(mRecyclerViewAdapter);
                // Column count equals item count, so every icon sits in one row; for example, 4
                // entries give 4 columns.
                mRvGrid.setNumColumns(tradeTypeBean.tradeTypeUIGridList.size());
                mRecyclerViewAdapter.addAll(tradeTypeBean.tradeTypeUIGridList);
            }
            mListViewAdapter = new Adapter<TradeTypeBean.TradeTypeUIListBean>(getContext(), new int[]{R.layout.ql_item_trade_list}) {
                @Override
                protected void convert(AdapterHelper helper, TradeTypeBean.TradeTypeUIListBean item) {
                    helper.setText(R.id.tv_list_name, item.listName);
                }
            };
            mRvList.setAdapter(mListViewAdapter);
            mListViewAdapter.addAll(tradeTypeBean.tradeTypeUIListList);
            mRvGrid.setOnItemClickListener(mGridItemClick);
            mRvList.setOnItemClickListener(mListItemClick);
        }
    }


    /**
     * Maps an icon position to its drawable in a fixed order: buy, sell, withdrawal, holdings,
     * search. The position must be 0 to 4, because List.get throws for any larger index.
     */
    private int getViewBackground(int position) {
        List<Integer> bg = new ArrayList<>();
        boolean isNightSkin = false;
        if (isNightSkin) {
            bg.add(R.mipmap.weituo_firstpage_icon_buy_night);
            bg.add(R.mipmap.weituo_firstpage_icon_sale_night);
            bg.add(R.mipmap.weituo_firstpage_icon_withdrawal_night);
            bg.add(R.mipmap.weituo_firstpage_icon_holdings_night);
            bg.add(R.mipmap.weituo_firstpage_icon_search_night);
        } else {
            bg.add(R.mipmap.weituo_firstpage_icon_buy);
            bg.add(R.mipmap.weituo_firstpage_icon_sale);
            bg.add(R.mipmap.weituo_firstpage_icon_withdrawal);
            bg.add(R.mipmap.weituo_firstpage_icon_holdings);
            bg.add(R.mipmap.weituo_firstpage_icon_search);
        }

        return bg.get(position);
    }

    @OnClick(R.id.btn_unLogin)
    public void loginOut() {
        mStockPresenter.quitlogin();
    }

    /**
     * The tv_type text is read only for logging. Only a StockTradeFragment passes the tapped
     * position on to the presenter.
     */
    private AdapterView.OnItemClickListener mGridItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TextView textView = (TextView) view.findViewById(R.id.tv_type);
            String text = textView.getText().toString();
            L.i(TAG, "position:"+ position+":text:" + text);
            if (TradeBaseFragment.this instanceof StockTradeFragment) {
                mStockPresenter.trunFragment(position);
            }
        }
    };

    /**
     * Opens the function page only while the matching app flag is set: isShowTradeMainView for
     * stock and isShowRzrqMainView for margin. Any other subclass ignores list clicks.
     */
    private AdapterView.OnItemClickListener mListItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (TradeBaseFragment.this instanceof StockTradeFragment) {
                QlMobileApp app = QlMobileApp.getInstance();
                if (app.isShowTradeMainView) {
                    switchToActivity(position, "stock");
                }
            } else if (TradeBaseFragment.this instanceof RZRQTradeFragment) {
                QlMobileApp app = QlMobileApp.getInstance();
                if (app.isShowRzrqMainView) {
                    switchToActivity(position, "rzrq");
                }
            }

        }
    };

    /**
     * The position indexes tradeTypeBean.tradeTypeUIListList directly, which matches the order the
     * list adapter was filled in. listFunc is sent as "config_func" and listName as "func_name". A
     * tradeType other than "stock" or "rzrq" leaves the intent null, so nothing is started.
     */
    private void switchToActivity(int pos, String tradeType) {
        String funcName = tradeTypeBean.tradeTypeUIListList.get(pos).listName;
        String funcId = tradeTypeBean.tradeTypeUIListList.get(pos).listFunc;
        Intent intent = null;
        if (TextUtils.equals("stock", tradeType)) {
            intent = new Intent(getContext(), StockFuncBaseActivity.class);
        } else if (TextUtils.equals("rzrq", tradeType)) {
            intent = new Intent(getContext(), RzrqFuncBaseActivity.class);
        }

        if (intent != null) {
            intent.putExtra("config_func", funcId);
            intent.putExtra("func_name", funcName);
            getContext().startActivity(intent);
        }

    }

    public void doQuickOrder() {
        mStockPresenter.quickOrder();
    }

    /**
     * Copies record i of data into the field beans and redraws the field grid. The call is skipped
     * unless the record exists: with 3 records, i = 2 is used and i = 3 does nothing. Goto must
     * come before the reads so that GetFieldValueString reads from record i.
     */
    protected void setViewData(int i, final MDBFNew data) {

        int recordnum = data.GetRecNum();
        if (recordnum > i) {
            data.Goto(i);
            for (TradeTypeBean.TradeTypeUIFiledBean bean : tradeTypeBean.tradeTypeUIFiledList) {
                try {
                    // fieldValue holds the numeric field key inside the record. A non-numeric key
                    // is logged and that bean keeps its previous value.
                    int key = Integer.parseInt(bean.fieldValue);
                    bean.value = data.GetFieldValueString(key);
                } catch (NumberFormatException e) {
                    L.i(TAG, "NumberFormatException:setViewData:key:" + bean.fieldValue);
                }
            }
            mGridViewAdapter.notifyDataSetChanged();
        }
    }


}
