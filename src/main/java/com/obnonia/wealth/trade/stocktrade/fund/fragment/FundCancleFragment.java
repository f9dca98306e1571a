/*
 * Cancels fund orders from a query list. The base list fragment shows the rows, and tapping one
 * decodes it into a FundBean for a confirmation dialog. OK sends that row through the 1301
 * presenter using the same key list. A successful reply shows a tip and re-runs the
 * trade_query_stock query to refresh the list. The presenter is created in initPresenter,
 * registered on resume, on show and before each request, and unregistered on pause and hide.
 */
package com.obnonia.wealth.trade.stocktrade.fund.fragment;

import android.os.Bundle;

import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.utils.HVSItemData;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.trade.stocktrade.common.fragment.StockListBaseFragment;
import com.obnonia.wealth.trade.stocktrade.fund.bean.FundBean;
import com.obnonia.wealth.trade.stocktrade.fund.presenter.Trade1301Presenter;
import com.obnonia.wealth.trade.stocktrade.fund.view.ITrade1301View;

import java.util.ArrayList;
import java.util.List;

/**
 * describe  基金撤单
 */
public class FundCancleFragment extends StockListBaseFragment implements ITrade1301View {

    /**
     * Null until initPresenter runs; onResume and onHiddenChanged call it without a null check.
     */
    private Trade1301Presenter mTrade1301Presenter = null;

    /**
     * funcId is stored under fund_type and listId under list_id, the same keys the setting and
     * convert fragments use.
     */
    public static FundCancleFragment newInstance(int funcId, int listId) {
        FundCancleFragment fragment = new FundCancleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fund_type", funcId);
        bundle.putInt("list_id", listId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        mTrade1301Presenter.register();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mTrade1301Presenter.register();
        } else {
            mTrade1301Presenter.unregister();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mTrade1301Presenter != null) {
            mTrade1301Presenter.unregister();
        }
    }

    @Override
    protected void initPresenter() {
        mTrade1301Presenter = new Trade1301Presenter(this);
    }

    @Override
    protected void initListFuncID() {
        // Uses the inherited listId as the list's function id.
        fun_id = listId;
    }

    @Override
    protected void doItemClickOperate(final List<StockItemData> dataLists, int pos) {
        showCancleOrderDialog(dataLists);
    }

    private void showCancleOrderDialog(final List<StockItemData> dataLists) {
        // The decoding here and the later request use the same keyList, so the dialog shows the
        // row being cancelled. A field the decoder leaves unset prints as null.
        FundBean fundBean = HVSItemData.decodeFundInfo(dataLists, mTradeQueryConfigBean.keyList);

        List<String> stringList = new ArrayList<>();
        stringList.add("资金账号：" + fundBean.zjzh);
        stringList.add("基金账号：" + fundBean.oFAccount);
        stringList.add("委托编号：" + fundBean.entrustNo);
        stringList.add("委托状态：" + fundBean.entrustStateName);
        stringList.add("委托类别：" + fundBean.BSName);
        stringList.add("基金代码：" + fundBean.code);
        stringList.add("基金名称：" + fundBean.name);
        stringList.add("");
        stringList.add("确认撤单吗?");

        final DialogUtils dialogUtils = new DialogUtils(getContext(), "委托撤单", "", stringList, false);
        dialogUtils.show();
        dialogUtils.setonClick(new IClickCallBack() {
            @Override
            public void onClickOk() {
                doOrderCommit(dataLists);
            }

            @Override
            public void onClickCancel() {
                dialogUtils.dismiss();
            }
        });
    }

    /**
     * Registers again before the request so the reply has a listener even if a pause or hide has
     * unregistered the presenter.
     */
    private void doOrderCommit(List<StockItemData> dataLists) {
        /**
         * 调用委托交易提交接口
         */
        mTrade1301Presenter.register();
        mTrade1301Presenter.request_1301(dataLists, mTradeQueryConfigBean.keyList);
    }

    @Override
    public void showTrade1301Info() {
        showTipDialog("委托撤单已发送");
        // Re-querying refreshes the list so that the cancelled order's new state appears.
        mQueryPresenter.sendQueryRequest("trade_query_stock");
    }

    @Override
    public void showError(String msg) {
        // Errors only show a dialog; the list is not queried again.
        DialogShow(getContext(), "提示", msg);
    }
}
