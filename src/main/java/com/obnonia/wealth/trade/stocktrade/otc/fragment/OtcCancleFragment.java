/*
 * Shows a query list and lets the user cancel a listed entry by sending a 600d request.
 * initListFuncID makes the list id the function id the base list queries with. Tapping a row
 * decodes it into a ProductBean and shows its account, order number, institution code and product
 * code in a confirmation dialog; OK passes the row and the key list to Trade600dPresenter. When
 * the presenter reports back through showTrade600dInfo, a tip is shown and the stock query is sent
 * again so the list refreshes. The presenter listens only while the fragment is resumed and
 * visible.
 */
package com.obnonia.wealth.trade.stocktrade.otc.fragment;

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

public class OtcCancleFragment extends StockListBaseFragment implements ITrade600dView {

    private Trade600dPresenter mTrade600dPresenter = null;

    /**
     * Both values go into the fragment arguments, which Android keeps when the fragment is
     * recreated.
     */
    public static OtcCancleFragment newInstance(int trade_type,int list_id) {
        OtcCancleFragment chaxunFragment = new OtcCancleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("trade_type", trade_type);
        bundle.putInt("list_id", list_id);

        chaxunFragment.setArguments(bundle);
        return chaxunFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Needs initPresenter to have run first, since there is no null check here.
        mTrade600dPresenter.register();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The null check lets a pause run even if the presenter was never created.
        if (mTrade600dPresenter != null) {
            mTrade600dPresenter.unregister();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden fragments stop receiving replies and start again when shown.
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
        fun_id = listId;
    }


    @Override
    protected void doItemClickOperate(final List<StockItemData> dataLists, int pos) {
        showCancleOrderDialog(dataLists);
    }

    private void showCancleOrderDialog(final List<StockItemData> dataLists) {

        // The row is decoded by the configured key list, so the dialog fields depend on that
        // configuration.
        ProductBean bean = HVSItemData.decodeDuojinInfo(dataLists, mTradeQueryConfigBean.keyList);

        List<String> strings = new ArrayList<>();
        strings.add("资金账号：" + bean.zjzh);
        strings.add("委托编号：" + bean.wtbh);
        strings.add("机构代码：" + bean.jgdm);
        strings.add("产品代码：" + bean.cpdm);
        // The empty entry spaces the details from the question.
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
        // The whole row goes with the key list so the presenter can pick out the fields it sends.
        mTrade600dPresenter.request_600d(dataLists,mTradeQueryConfigBean.keyList);
    }

    @Override
    public void showTrade600dInfo() {
        showTipDialog("委托撤单已发送");

        // Re-running the stock query reloads the list after a cancel is sent.
        mQueryPresenter.sendQueryRequest("trade_query_stock");
    }
}
