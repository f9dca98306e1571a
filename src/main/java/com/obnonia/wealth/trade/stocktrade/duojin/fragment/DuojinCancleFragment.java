/*
 * Order query list for this product type, where tapping a row offers to cancel that order.
 * StockListBaseFragment supplies the list, mTradeQueryConfigBean and mQueryPresenter; this class
 * sets fun_id from listId and creates Trade600dPresenter in initPresenter. A tapped row is decoded
 * into a ProductBean and shown in a confirmation dialog. OK sends a 600d cancel request with the
 * raw row and key list. Its answer shows a tip and re-sends the list query so the list refreshes.
 */
package com.obnonia.wealth.trade.stocktrade.duojin.fragment;

import android.os.Bundle;

import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.utils.HVSItemData;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.trade.stocktrade.common.bean.ProductBean;
import com.obnonia.wealth.trade.stocktrade.common.fragment.StockListBaseFragment;
import com.obnonia.wealth.trade.stocktrade.duojin.presenter.Trade600dPresenter;
import com.obnonia.wealth.trade.stocktrade.duojin.view.ITrade600dView;

import java.util.ArrayList;
import java.util.List;

/**
 * 多金宝委托查询撤单界面
 */

public class DuojinCancleFragment extends StockListBaseFragment implements ITrade600dView {
    private Trade600dPresenter mTrade600dPresenter = null;

    public static DuojinCancleFragment newInstance(int tradeType, int listId) {
        DuojinCancleFragment stockLSUFragment = new DuojinCancleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("trade_type", tradeType);
        bundle.putInt("list_id", listId);
        stockLSUFragment.setArguments(bundle);
        return stockLSUFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // No null check here, so this relies on initPresenter having created the presenter before
        // the first resume.
        mTrade600dPresenter.register();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mTrade600dPresenter != null) mTrade600dPresenter.unregister();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Mirrors onResume/onPause so a hidden fragment stops receiving 600d answers.
        if (!hidden) {
            mTrade600dPresenter.register();
        } else {
            mTrade600dPresenter.unregister();
        }
    }

    @Override
    protected void initPresenter() {
        mTrade600dPresenter = new Trade600dPresenter(this);
    }

    @Override
    protected void initListFuncID() {
        // The list's function id is taken directly from the list_id argument given to newInstance.
        fun_id = listId;
    }

    @Override
    protected void doItemClickOperate(final List<StockItemData> dataValueLists, int position) {
        showCancleOrderDialog(dataValueLists);
    }

    private void showCancleOrderDialog(final List<StockItemData> stockLists) {
        // Rows are decoded by mTradeQueryConfigBean.keyList, so the dialog fields depend on that
        // key list matching the query's columns.
        ProductBean productBean = HVSItemData.decodeDuojinInfo(stockLists, mTradeQueryConfigBean.keyList);
        List<String> strings = new ArrayList<>();
        strings.add("资金账号：" + productBean.zjzh);
        strings.add("委托编号：" + productBean.wtbh);
        strings.add("机构代码：" + productBean.jgdm);
        strings.add("产品代码：" + productBean.cpdm);
        strings.add("");
        strings.add("确认撤单吗?");
        final DialogUtils dialogUtils = new DialogUtils(getContext(), "委托撤单", "", strings, false);
        dialogUtils.show();
        dialogUtils.setonClick(new IClickCallBack() {
            @Override
            public void onClickOk() {
                doOrderCommit(stockLists);
            }

            @Override
            public void onClickCancel() {
                dialogUtils.dismiss();
            }
        });
    }

    private void doOrderCommit(List<StockItemData> stockLists) {
        // Sends the undecoded row with the key list, leaving the presenter to extract the cancel
        // fields itself.
        mTrade600dPresenter.request_600d(stockLists, mTradeQueryConfigBean.keyList);
    }

    @Override
    public void showTrade600dInfo() {
        showTipDialog("委托撤单已发送");
        // Re-sends the "trade_query_stock" query so the cancelled order's new state appears in the
        // list.
        mQueryPresenter.sendQueryRequest("trade_query_stock");
    }
}
