/*
 * Cancel-order list screen for margin trading, built on RzrqListBaseFragment. Tapping a row
 * decodes it into a TradeStockInfo, shows a confirmation dialog with the account, order and price
 * details, and on OK sends a cancel request through Trade0301Presenter. A success reply shows a
 * notice and reruns the list query so the order's new state loads. An error reply is shown in a
 * dialog. The presenter is registered while the fragment is visible and unregistered on hide or
 * pause.
 */
package com.obnonia.wealth.trade.rzrqtrade.fragment;

import android.os.Bundle;

import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.common.presenter.Trade0301Presenter;
import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.utils.HVSItemData;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.trade.common.view.ITrade0301View;

import java.util.ArrayList;
import java.util.List;

/**
 * 融资融券 -- 撤单
 */

public class RzrqCancleFragment extends RzrqListBaseFragment implements ITrade0301View{
    private Trade0301Presenter mTrade0301Presenter = null;

    /**
     * Packs type and listID into the arguments under "trade_type" and "list_id".
     */
    public static RzrqCancleFragment newInstance(int type, int listID) {
        RzrqCancleFragment mRzrqCancleFragment = new RzrqCancleFragment();
        //设置参数
        Bundle bundle = new Bundle();
        bundle.putInt("trade_type", type);
        bundle.putInt("list_id", listID);
        mRzrqCancleFragment.setArguments(bundle);
        return mRzrqCancleFragment;
    }


    @Override
    public void onResume() {
        super.onResume();
        if(!isHidden()) {
            mTrade0301Presenter.register();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            mTrade0301Presenter.register();
        }else{
            mTrade0301Presenter.unregister();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mTrade0301Presenter!=null){
            mTrade0301Presenter.unregister();
        }
    }

    @Override
    protected void initPresenter() {
        mTrade0301Presenter = new Trade0301Presenter(this);
    }

    @Override
    protected void initListFuncID() {
        // The list query uses the list id from the arguments as its function id.
        fun_id = listId;
    }

    @Override
    protected void doItemClickOperate(List<StockItemData> dataLists, int pos) {
        showCancleOrderDialog(dataLists);
    }

    private void showCancleOrderDialog(final List<StockItemData> dataLists) {
        // The row's values are mapped to TradeStockInfo fields by the query's keyList.
        TradeStockInfo weituobean = HVSItemData.decodeRzrqInfo(dataLists, mTradeQueryConfigBean.keyList,100020);
        List<String> strings = new ArrayList<>();
        strings.add("资金账号：" + weituobean.zjzh);
        strings.add("股东账号：" + weituobean.SAccount);
        strings.add("委托编号：" + weituobean.entrustNo);
        strings.add("委托状态：" + weituobean.entrustStateName);
        strings.add("证券代码：" + weituobean.stockCode);
        strings.add("证券名称：" + weituobean.stockName);
        // The price and amount labels are prefixed with the order's buy or sell type name.
        strings.add(weituobean.bsTypeName + "价格：" + weituobean.entrustPrice);
        strings.add(weituobean.bsTypeName + "数量：" + weituobean.entrustAmount);
        // The empty string puts a blank line before the confirmation question.
        strings.add("");
        strings.add("确认撤单吗?");
        // OK sends the cancel request; Cancel only dismisses the dialog.
        final DialogUtils dialogUtils = new DialogUtils(getContext(), "委托撤单", "",strings, false);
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
                // The raw row and keyList are sent, so the presenter builds the cancel request
                // from the row's own values.
                mTrade0301Presenter.request_0301(dataLists, mTradeQueryConfigBean.keyList,120015);
    }


    @Override
    public void showTrade0301Info() {
        showTipDialog("委托撤单已发送");
        // Rerunning the list query reloads the orders after the cancel has been sent.
        mQueryPresenter.sendQueryRequest("trade_query_rzrq");
    }

    @Override
    public void showError(String msg) {
            DialogShow(getContext(),"提示",msg);
    }
}
