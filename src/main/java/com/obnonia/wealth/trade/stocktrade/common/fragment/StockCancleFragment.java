/*
 * Cancel-order list on top of StockListBaseFragment, using listId as its query function id.
 * Tapping a row decodes it into a TradeStockInfo and shows a confirmation with the order details.
 * Confirming sends a 0301 request for that row, and the reply shows a tip and re-runs the list
 * query. The 0301 presenter is registered while the fragment is resumed and visible, and
 * unregistered when it is hidden or paused.
 */
package com.obnonia.wealth.trade.stocktrade.common.fragment;

import android.os.Bundle;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.common.presenter.Trade0301Presenter;
import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.utils.HVSItemData;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.trade.common.view.ITrade0301View;

import java.util.ArrayList;
import java.util.List;

public class StockCancleFragment extends StockListBaseFragment implements ITrade0301View {
    private Trade0301Presenter mTrade0301Presenter = null;

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_query;
    }

    public static StockCancleFragment newInstance(int type, int list_id) {
        StockCancleFragment fragment = new StockCancleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("trade_type", type);
        bundle.putInt("list_id", list_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            mTrade0301Presenter.register();
            // Only clears the app-wide isQuickOrder flag when it is set; this fragment does
            // nothing else with it.
            doQuickOrder();
        }
    }

    private void doQuickOrder() {
        if (QlMobileApp.getInstance().isQuickOrder) {
            QlMobileApp.getInstance().isQuickOrder = false;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mTrade0301Presenter.register();
        } else {
            // Unlike registration, unregistering here happens on every hide, so a hidden tab gets
            // no 0301 callbacks.
            mTrade0301Presenter.unregister();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mTrade0301Presenter != null) {
            mTrade0301Presenter.unregister();
        }
    }

    @Override
    protected void initPresenter() {
        mTrade0301Presenter = new Trade0301Presenter(this);
    }

    @Override
    protected void initListFuncID() {
        fun_id = listId;
    }

    @Override
    protected void doItemClickOperate(final List<StockItemData> dataLists, int pos) {
        showCancleOrderDialog(dataLists);
    }

    private void showCancleOrderDialog(final List<StockItemData> dataLists) {
        // The row is decoded with the same keyList that the 0301 request later uses, so the dialog
        // and the request describe the same order.
        TradeStockInfo info = HVSItemData.decodeStockInfo(dataLists, mTradeQueryConfigBean.keyList, 100020);
        List<String> strings = new ArrayList<>();
        strings.add("资金账号：" + info.zjzh);
        strings.add("股东账号：" + info.SAccount);
        strings.add("委托编号：" + info.entrustNo);
        strings.add("委托状态：" + info.entrustStateName);
        strings.add("证券代码：" + info.stockCode);
        strings.add("证券名称：" + info.stockName);
        // Price and amount lines appear only for the buy and sell type names; orders of any other
        // type show no price or amount.
        if ("买入".equals(info.bsTypeName)) {
            strings.add("买入价格：" + info.entrustPrice);
            strings.add("买入数量：" + info.entrustAmount);
        } else if ("卖出".equals(info.bsTypeName)) {
            strings.add("卖出价格：" + info.entrustPrice);
            strings.add("卖出数量：" + info.entrustAmount);
        }

        // The empty entry puts a blank line between the details and the question.
        strings.add("");
        strings.add("确认撤单吗?");

        final DialogUtils dialogUtils = new DialogUtils(getContext(), "委托撤单", "", strings, false);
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

    private void doOrderCommit(List<StockItemData> dataLists) {
        // Sends the raw row values and key list instead of the decoded TradeStockInfo.
        mTrade0301Presenter.request_0301(dataLists, mTradeQueryConfigBean.keyList);
    }

    @Override
    public void showTrade0301Info() {
        showTipDialog("委托撤单已发送");
        // Re-running the list query makes the cancelled order's new state show in the list.
        mQueryPresenter.sendQueryRequest("trade_query_stock");
    }

}
