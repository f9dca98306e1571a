/*
 * Shows a fixed-height drop-down list of StockInfo matches under an input view and hands the
 * tapped stock to an IStockListItemClikcListener before closing. getInstance keeps one shared
 * window, rebuilt for a different context. setData refills both the adapter and mStockList, a
 * mirror list whose positions map row taps back to items. Call setData before showUp so the list
 * has rows.
 */
package com.obnonia.wealth.trade.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.DensityUtils;
import com.obnonia.wealth.hq.bean.StockInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @description：代码输入时弹出数据集合框
 */
public class StockSearchListPopwindow extends PopupWindow {
    private ListView mListView;
    private Context mContext;
    private View view;
    /**
     * Mirror of the adapter contents; row taps look up the stock here by position, so it must stay
     * in step with the adapter.
     */
    private List<StockInfo> mStockList;
    private Adapter<StockInfo> mAdapter = null;
    private IStockListItemClikcListener mListener;
    /**
     * There is one shared instance. It is rebuilt when getInstance is called with a different
     * context, so a window never outlives reuse by another screen; the type argument is ignored.
     */
    private static StockSearchListPopwindow mWindow = null;

    private StockSearchListPopwindow(Context context, int type) {
        this.mContext = context;
        initConfig();
        initViews();
    }

    public static StockSearchListPopwindow getInstance(Context context, int type) {
        // Contexts are compared by reference; the same context reuses the window together with its
        // current data and listener.
        if (mWindow == null || mWindow.mContext != context) {
            mWindow = new StockSearchListPopwindow(context, type);
        }
        return mWindow;
    }

    private void initConfig() {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.ql_dialog_stock_serach_list, null);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(DensityUtils.dip2px(mContext, 230));

        // Not focusable and not closed by outside touches, so typing continues in the view
        // underneath while the list stays open; it closes on a row tap or a second showUp.
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(android.R.style.Animation_Dialog);
        this.update();
    }

    private void initViews() {
        mStockList = new ArrayList<>();
        mListView = (ListView) view.findViewById(R.id.lv_chose);
        mListView.setOnItemClickListener(mItemClicListener);
        // Each row shows the security code and name; addSelf is hidden with INVISIBLE, which keeps
        // its space in the row layout.
        mAdapter = new Adapter<StockInfo>(mContext, new int[]{R.layout.ql_item_listview_selfcode}) {
            @Override
            protected void convert(AdapterHelper helper, StockInfo item) {
                helper.setText(R.id.tv_zqdm, item.zqdm);
                helper.setText(R.id.tv_zqmc, item.zqmc);
                helper.getView(R.id.addSelf).setVisibility(View.INVISIBLE);
            }
        };
        mAdapter.addAll(mStockList);
        mListView.setAdapter(mAdapter);
    }

    private AdapterView.OnItemClickListener mItemClicListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (mListener != null) {
                // The window closes after every row tap, even when no listener is set.
                mListener.stockItemClick(mStockList.get(position));
            }
            dismiss();
        }
    };

    public void setData(List<StockInfo> stockList) {
        // Adapter and mirror are refilled from the same list, and the mirror copies the elements
        // into its own list, so taps keep resolving to the rows shown.
        mAdapter.replaceAll(stockList);
        mStockList.clear();
        mStockList.addAll(stockList);
    }

    /**
     * Toggles: a showing list is dismissed, otherwise it opens as a drop-down anchored below v.
     */
    public void showUp(View v) {
        if (this.isShowing()) {
            this.dismiss();
        } else {
            this.showAsDropDown(v);
        }
    }

    public void setStockListItemClikcListener(IStockListItemClikcListener onClick) {
        mListener = onClick;
    }

    public interface IStockListItemClikcListener {
        void stockItemClick(StockInfo data);
    }
}
