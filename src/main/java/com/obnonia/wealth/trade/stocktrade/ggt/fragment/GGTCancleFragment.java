/*
 * A list fragment that cancels an order when the user taps one of its rows. A tap builds a
 * confirmation dialog from the row's decoded fields. Confirming sends request 0901 through
 * Trade0901Presenter, and each success callback shows a tip and re-runs the "trade_query_stock"
 * query to refresh the list. Both presenters are registered while the fragment is resumed and
 * visible. They are unregistered on pause or when the fragment is hidden.
 */
package com.obnonia.wealth.trade.stocktrade.ggt.fragment;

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

public class GGTCancleFragment extends StockListBaseFragment implements ITrade1301View, ITrade0901View {
    private Trade1301Presenter mTrade1301Presenter = null;
    private Trade0901Presenter mTrade0901Presenter = null;

    /**
     * The trade type and list id go into the argument Bundle, so they survive when the system
     * recreates the fragment.
     */
    public static GGTCancleFragment newInstance(int trade_type, int list_id) {

        GGTCancleFragment fragment = new GGTCancleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("trade_type", trade_type);
        bundle.putInt("list_id", list_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // No null check here, so initPresenter must already have created both presenters.
        mTrade1301Presenter.register();
        mTrade0901Presenter.register();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mTrade1301Presenter!=null){
            mTrade1301Presenter.unregister();
        }
        if (mTrade0901Presenter!=null){
            mTrade0901Presenter.unregister();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mTrade1301Presenter.register();
            mTrade0901Presenter.register();
        }else {
            mTrade1301Presenter.unregister();
            mTrade0901Presenter.unregister();
        }
    }

    @Override
    protected void initPresenter() {
        mTrade1301Presenter = new Trade1301Presenter(this);
        mTrade0901Presenter = new Trade0901Presenter(this);
    }

    @Override
    protected void initListFuncID() {
        // The list's query function id is the listId, not a fixed value.
        fun_id = listId;
    }

    @Override
    protected void doItemClickOperate(List<StockItemData> dataLists, int pos) {
        showCancleOrderDialog(dataLists);
    }

    private void showCancleOrderDialog(final List<StockItemData> dataLists) {
        // The row is decoded twice: the FundBean supplies only the fund account, and the
        // TradeStockInfo supplies every other line of the dialog.
        FundBean fundBean = HVSItemData.decodeFundInfo(dataLists,mTradeQueryConfigBean.keyList);
        List<String> strings = new ArrayList<>();
        TradeStockInfo tradeStockInfo = HVSItemData.decodeRzrqInfo(dataLists, mTradeQueryConfigBean.keyList, 100021);
        strings.add("操作类别：" + tradeStockInfo.exchangeName + "撤单");
        strings.add("资金账号：" + fundBean.zjzh);
        strings.add("股东账号：" + tradeStockInfo.SAccount);
        strings.add("委托编号：" + tradeStockInfo.entrustNo);
        strings.add("证券代码：" + tradeStockInfo.stockCode);
        strings.add("证券名称：" + tradeStockInfo.stockName);
        String mTradeAmount="";
        // If entrustAmount is not an integer, the exception is caught and the suffix stays empty.
        // For example "abc" gives the line "委托数量：abc" with no bracketed part.
        try {
            mTradeAmount = String.format("(%s)", NumberToCN.number2CNMontrayUnit(BigDecimal.valueOf(Integer.valueOf(tradeStockInfo.entrustAmount))));
        }catch (Exception e){
            e.printStackTrace();
        }
        strings.add("委托数量：" +tradeStockInfo.entrustAmount + mTradeAmount);
        // The empty string adds a blank line before the confirmation question.
        strings.add("");
        strings.add("确认撤单吗?");
        final DialogUtils dialogUtils = new DialogUtils(getContext(),"委托撤单", "", strings, false);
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
    private void doOrderCommit(List<StockItemData> dataLists){
        // Registering right before the send makes sure the 0901 reply reaches this fragment.
        mTrade0901Presenter.register();
        mTrade0901Presenter.request_0901(dataLists,mTradeQueryConfigBean.keyList);
    }

    @Override
    public void showTrade1301Info() {
        showTipDialog("委托撤单已发送");
        // Re-running the stock query refreshes the list so that it shows the cancellation.
        mQueryPresenter.sendQueryRequest("trade_query_stock");
    }

    @Override
    public void showTrade0901Info() {
        showTipDialog("撤单已发送了！");
        mQueryPresenter.sendQueryRequest("trade_query_stock");
    }
}
