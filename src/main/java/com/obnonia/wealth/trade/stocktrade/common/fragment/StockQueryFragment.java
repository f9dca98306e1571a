/*
 * Shows a list of stock query entries and opens the trade query screen for the entry the user
 * taps. The fragment creates a StockQueryPresenter and, on each resume while visible, asks it to
 * load the entries for list_func. The presenter returns them through initConfigFinished, which
 * refills beanList and the adapter; each row shows listName. A tap starts TradeQueryActivity with
 * the entry's name, its function and the query type taken from the arguments.
 */
package com.obnonia.wealth.trade.stocktrade.common.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.activity.TradeQueryActivity;
import com.obnonia.wealth.trade.common.bean.TradeListBean;
import com.obnonia.wealth.trade.stocktrade.common.presenter.StockQueryPresenter;
import com.obnonia.wealth.trade.stocktrade.common.view.IStockQueryView;

import java.util.ArrayList;
import java.util.List;

/**
 * 股票涉及的查询fragment
 */
public class StockQueryFragment extends BaseFragment implements IStockQueryView{

    private static final String TAG = StockQueryFragment.class.getSimpleName();

    @BindView(R.id.listView)
    ListView mListView;
    /**
     * Function key read from the arguments; it is passed to the presenter on every visible resume
     * to choose which entries load.
     */
    private String list_func;
    /**
     * Holds the entries last delivered by initConfigFinished; the click handler reads it by list
     * position.
     */
    private List<TradeListBean> beanList = new ArrayList<>();
    private StockQueryPresenter mQueryPresenter = null;
    private Adapter<TradeListBean> mListViewAdapter = null;
    /**
     * Null when the one-argument newInstance was used, and that null is still sent as the
     * trade_query_type extra.
     */
    private String queryType;

    public static StockQueryFragment newInstance(String funN) {
        Bundle args = new Bundle();
        StockQueryFragment fragment = new StockQueryFragment();
        args.putString("list_func", funN);
        fragment.setArguments(args);
        return fragment;
    }

    public static StockQueryFragment newInstance(String funN,String tradeType) {
        Bundle args = new Bundle();
        StockQueryFragment fragment = new StockQueryFragment();
        args.putString("list_func", funN);
        args.putString("trade_query_type",tradeType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_stock_query;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment does not reload. The presenter used here is created in initData, so
        // initData must have run before this point.
        if(!isHidden()){
            mQueryPresenter.initConfig(list_func);
        }
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null){
            list_func = bundle.getString("list_func");
            queryType = bundle.getString("trade_query_type");
        }
        mQueryPresenter = new StockQueryPresenter(this);
        mListViewAdapter = new Adapter<TradeListBean>(this.getContext(), new int[]{R.layout.ql_item_trade_list}) {
            @Override
            protected void convert(AdapterHelper helper, TradeListBean item) {
                helper.setText(R.id.tv_list_name, item.listName);
            }
        };
        mListView.setAdapter(mListViewAdapter);
        mListView.setOnItemClickListener(mListItemClick);
    }

    private AdapterView.OnItemClickListener mListItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if(beanList == null || beanList.size() == 0){
                return;
            }
            // Taps on positions past the current entries are dropped: with 3 entries, position 3
            // is ignored.
            if(beanList.size() > position){
                Intent intent = new Intent(getContext(), TradeQueryActivity.class);
                intent.putExtra("listName", beanList.get(position).listName);
                intent.putExtra("listFunc", beanList.get(position).listFunc);
                intent.putExtra("trade_query_type", queryType);
                getContext().startActivity(intent);
            }
        }
    };

    @Override
    public void initConfigFinished(List<TradeListBean> been) {
        // The been list must be non-null, because its size is logged before it is copied.
        L.i(TAG, "size:" + been.size());
        // Clearing before adding replaces the previous result instead of appending to it, so
        // repeated resumes do not duplicate rows.
        beanList.clear();
        beanList.addAll(been);
        mListViewAdapter.replaceAll(beanList);
    }

}
