/*
 * Lists orders from a query and lets the user cancel one. A row click builds a confirmation dialog
 * from the row's fields. OK hands the row to Trade0321Presenter, which calls showTrade0321Info
 * back on success; that method shows a notice and sends the list query again. The presenter is
 * created in initPresenter, which has to run before onResume or onHiddenChanged use it. The
 * presenter is registered only while the fragment is visible and is unregistered on pause or hide.
 */
package com.obnonia.wealth.trade.stocktrade.guz.fragment;

import android.os.Bundle;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.utils.HVSItemData;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.trade.stocktrade.common.fragment.StockListBaseFragment;
import com.obnonia.wealth.trade.stocktrade.guz.presenter.Trade0321Presenter;
import com.obnonia.wealth.trade.stocktrade.guz.view.ITrade0321View;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GzzrcdFragment extends StockListBaseFragment implements ITrade0321View {

    private Trade0321Presenter mTrade0321Presenter = null;

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_query;
    }

    /**
     * Stores trade_type in the fragment arguments under the key "trade_type".
     */
    public static GzzrcdFragment newInstance(int trade_type) {
        GzzrcdFragment tradeFragment = new GzzrcdFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("trade_type", trade_type);
        tradeFragment.setArguments(bundle);
        return tradeFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is skipped while the fragment is hidden, because onHiddenChanged(false)
        // registers once the fragment is shown again.
        if (!isHidden()) {
            // 重新获取推送消息
            mTrade0321Presenter.register();

            // 进行快速报单的处理
            doQuickOrder();
        }
    }

    /**
     * Clears the app-wide isQuickOrder flag. The check only guards the write, so the flag ends up
     * false either way.
     */
    private void doQuickOrder() {
        if (QlMobileApp.getInstance().isQuickOrder) {
            QlMobileApp.getInstance().isQuickOrder = false;
        }
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        // Register goes with showing and unregister with hiding, so showing and hiding the
        // fragment without a pause still keeps the two calls balanced.
        if (!isHidden) {
            mTrade0321Presenter.register();
        } else {
            mTrade0321Presenter.unregister();
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The null check covers a pause that happens before initPresenter has set the presenter.
        if (null != mTrade0321Presenter) {
            mTrade0321Presenter.unregister();
        }
    }


    @Override
    protected void initPresenter() {
        mTrade0321Presenter = new Trade0321Presenter(this);
    }

    @Override
    protected void initListFuncID() {
        fun_id = 100184;
    }

    @Override
    protected void doItemClickOperate(final List<StockItemData> dataLists, int position) {
        showCancleOrderDialog(dataLists);
    }

    /**
     * 第一步弹窗
     */
    private void showCancleOrderDialog(final List<StockItemData> dataLists) {
        // Decodes the row into a TradeStockInfo using the query config's keyList, and every dialog
        // line below reads from that result.
        TradeStockInfo info = HVSItemData.decodeStockInfo(dataLists, mTradeQueryConfigBean.keyList, 100020);
        List<String> strings = new ArrayList<>();
        strings.add("资金账号：" + info.zjzh);
        strings.add("股东账号：" + info.SAccount);
        strings.add("委托编号：" + info.entrustNo);
        strings.add("委托状态：" + info.entrustStateName);
        strings.add("证券代码：" + info.stockCode);
        strings.add("证券名称：" + info.stockName);

        // The price and quantity lines are added only when bsTypeName is exactly "买入" (buy) or
        // "卖出" (sell). Any other type shows the dialog without them.
        if ("买入".equals(info.bsTypeName)) {
            strings.add("买入价格：" + info.entrustPrice);
            strings.add("买入数量：" + info.entrustAmount);
        } else if ("卖出".equals(info.bsTypeName)) {
            strings.add("卖出价格：" + info.entrustPrice);
            strings.add("卖出数量：" + info.entrustAmount);
        }
        // The empty line sets the order details apart from the closing question.
        strings.add("");
        strings.add("确认撤单吗?");

        // The dialog is titled "委托撤单" (cancel order). OK sends the request, and Cancel only
        // dismisses the dialog.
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

    /**
     * 确认里面点击提交按钮触发
     */
    private void doOrderCommit(List<StockItemData> dataLists) {
        mTrade0321Presenter.request_0321(dataLists, mTradeQueryConfigBean.keyList);
    }

    @Override
    public void showTrade0321Info() {
        showTipDialog("委托撤单已发送");
        mQueryPresenter.sendQueryRequest("trade_query_stock");
    }
}
