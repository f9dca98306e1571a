/*
 * Shows a queried list of stock orders and lets the user cancel one. Tapping a row builds a
 * confirmation dialog from the row's decoded fund and order data, and confirming sends the cancel
 * request through the 0901 presenter. Both presenters are created in initPresenter, registered
 * while the fragment is visible and unregistered when it is paused or hidden. Either presenter's
 * success callback shows a tip and re-runs the 'trade_query_stock' query so the list refreshes;
 * errors appear as a tip dialog.
 */
package com.obnonia.wealth.trade.stocktrade.sgt.fragment;

import android.os.Bundle;

import com.obnonia.wealth.common.utils.NumberToCN;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.utils.HVSItemData;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.trade.stocktrade.common.fragment.StockListBaseFragment;
import com.obnonia.wealth.trade.stocktrade.fund.bean.FundBean;
import com.obnonia.wealth.trade.stocktrade.fund.presenter.Trade1301Presenter;
import com.obnonia.wealth.trade.stocktrade.fund.view.ITrade1301View;
import com.obnonia.wealth.trade.stocktrade.sgt.presenter.Trade0901Presenter;
import com.obnonia.wealth.trade.stocktrade.sgt.view.ITrade0901View;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SGTCancleFragment extends StockListBaseFragment implements
        ITrade1301View, ITrade0901View {

    private Trade1301Presenter mTrade1301Presenter = null;
    private Trade0901Presenter mTrade0901Presenter = null; //委托撤单接口


    /**
     * Stores the trade type and list id in the arguments bundle under 'trade_type' and 'list_id',
     * so they survive fragment re-creation.
     */
    public static SGTCancleFragment newInstance(int trade_type, int list_id) {

        SGTCancleFragment fragment = new SGTCancleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("trade_type", trade_type);
        bundle.putInt("list_id", list_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * There are no null checks here, unlike onPause, so initPresenter must have run before the
     * first resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        mTrade1301Presenter.register();
        mTrade0901Presenter.register();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mTrade1301Presenter != null) mTrade1301Presenter.unregister();
        if (mTrade0901Presenter != null) mTrade0901Presenter.unregister();
    }

    /**
     * Hiding a fragment does not pause it, so registration follows visibility here as well as in
     * onResume and onPause.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            mTrade1301Presenter.register();
        } else {
            mTrade1301Presenter.unregister();
        }

        if (!hidden) {
            mTrade0901Presenter.register();
        } else {
            mTrade0901Presenter.unregister();
        }

    }


    /* -----------------------------------------------------
    初始化
     ------------------------------------------------------*/
    @Override
    protected void initPresenter() {
        mTrade1301Presenter = new Trade1301Presenter(this);
        mTrade0901Presenter = new Trade0901Presenter(this);
    }

    @Override
    protected void initListFuncID() {
        fun_id = listId;
    }

    @Override
    protected void doItemClickOperate(List<StockItemData> dataLists, int pos) {
        showCancleOrderDialog(dataLists);
    }

    /**
     * --------------------------------------------------------
     * 撤单
     * ----------------------------------------------------------
     */
    private void showCancleOrderDialog(final List<StockItemData> dataLists) {

        // Both decodes read the same row through the query config's key list, so that list must
        // match the row's columns.
        FundBean fundBean = HVSItemData.decodeFundInfo(dataLists, mTradeQueryConfigBean.keyList);
        List<String> strings = new ArrayList<>();

        //委托所有的数据
        TradeStockInfo tradeStockInfo = HVSItemData.decodeStockInfo(dataLists, mTradeQueryConfigBean.keyList, 100021);

        strings.add("操作类别：" + tradeStockInfo.exchangeName + "撤单");
        strings.add("资金账号：" + fundBean.zjzh);
        strings.add("股东账号：" + tradeStockInfo.SAccount);
        strings.add("委托编号：" + tradeStockInfo.entrustNo);
        strings.add("证券代码：" + tradeStockInfo.stockCode);
        strings.add("证券名称：" + tradeStockInfo.stockName);
        String mTradeAmount = "";
        try {
            // If entrustAmount is not a plain integer string, such as '100.5' or null, the
            // conversion throws. The exception is only printed, and the quantity line shows the
            // raw amount with no bracketed suffix. For '1000' the suffix is the converted text in
            // brackets.
            mTradeAmount = String.format("(%s)", NumberToCN.number2CNMontrayUnit(BigDecimal.valueOf(Integer.valueOf(tradeStockInfo.entrustAmount))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        strings.add("委托数量：" + tradeStockInfo.entrustAmount + mTradeAmount);
        // The empty string leaves a blank line between the order details and the confirm question.
        strings.add("");
        strings.add("确认撤单吗?");

        final DialogUtils dialogUtils = new DialogUtils(
                getContext(), "委托撤单", "",
                strings, false);
        dialogUtils.show();

        // The listener is set after show(). Confirming sends the cancel request for the same row
        // data; cancelling only dismisses the dialog.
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


    private void doOrderCommit(final List<StockItemData> dataLists) {
        // Registers before sending, so the result reaches showTrade0901Info or showError even if
        // the presenter was unregistered earlier.
        mTrade0901Presenter.register();

        // The request is built from the raw row data and key list, not from the decoded
        // TradeStockInfo.
        mTrade0901Presenter.request_0901(dataLists, mTradeQueryConfigBean.keyList);
    }


    @Override
    public void showTrade1301Info() {
        showTipDialog("委托撤单已发送");
        //撤单后，査询刷新
        mQueryPresenter.sendQueryRequest("trade_query_stock");
    }


    /**
     * 撤单
     */
    @Override
    public void showTrade0901Info() {
        showTipDialog("撤单已发送了！");
        mQueryPresenter.sendQueryRequest("trade_query_stock");
    }


    @Override
    public void showError(String msg) {
        showTipDialog(msg);
    }


}
