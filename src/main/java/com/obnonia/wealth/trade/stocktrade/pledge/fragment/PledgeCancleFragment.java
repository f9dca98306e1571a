/*
 * Lists pledge orders through the inherited stock list and lets the user cancel one. Tapping a row
 * decodes that row's record and shows a confirmation dialog with the fund account, holder account
 * and contract number. Confirming sends the decoded record through the 0335 presenter. When the
 * cancel succeeds, a tip is shown and the list query runs again. The presenter is registered while
 * the fragment is resumed or shown, and unregistered when it is paused or hidden.
 */
package com.obnonia.wealth.trade.stocktrade.pledge.fragment;

import android.os.Bundle;
import android.util.SparseArray;

import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.utils.HVSItemData;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.trade.stocktrade.common.fragment.StockListBaseFragment;
import com.obnonia.wealth.trade.stocktrade.pledge.presenter.Trade0335Presenter;
import com.obnonia.wealth.trade.stocktrade.pledge.view.ITrade0335View;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 质押撤单的Fragment
 */
public class PledgeCancleFragment extends StockListBaseFragment implements ITrade0335View {

    private Trade0335Presenter mTrade0335Presenter = null;

    public static PledgeCancleFragment newInstance(int type, int list_id) {
        PledgeCancleFragment fragment = new PledgeCancleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("trade_type", type);
        bundle.putInt("list_id", list_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is dereferenced without a check here, so initPresenter must have created
        // it before the fragment resumes.
        mTrade0335Presenter.register();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mTrade0335Presenter != null) {
            mTrade0335Presenter.unregister();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mTrade0335Presenter.register();
        } else {
            mTrade0335Presenter.unregister();
        }
    }

    @Override
    protected void initPresenter() {
        mTrade0335Presenter = new Trade0335Presenter(this);
    }

    @Override
    protected void initListFuncID() {
        // The list query's function id is the inherited listId, not a fixed code.
        fun_id = listId;
    }

    @Override
    protected void doItemClickOperate(List<StockItemData> dataLists, int pos) {
        showCancleOrderDialog(dataLists,pos);
    }

    /**
     * 撤单的对话框
     * @param dataLists
     * @param pos
     */
    private void  showCancleOrderDialog(List<StockItemData> dataLists, int pos){
        List<String> strings = new ArrayList<>();
        QlMobileApp mobileApp = QlMobileApp.getInstance();
        // The row's fields are decoded from the app-wide mMdbfnew buffer at pos, not taken from
        // dataLists. The buffer must therefore still hold the list the user tapped, or the dialog
        // shows another record.
        SparseArray<String> sparseArray = HVSItemData.decodeItemMdbfInfo(mobileApp.mMdbfnew,pos);
        strings.add("资金账号：" + mobileApp.stockAccountInfo.mBasicInfo.ZJZH);
        strings.add("股东账号：" + sparseArray.get(190));
        strings.add("合同编号：" + sparseArray.get(193));
        // The empty entry puts a blank line between the account details and the question.
        strings.add("");
        strings.add("确认撤单吗?");
        DialogUtils dialogUtils = new DialogUtils(getContext(),"委托撤单",""
                , strings,false);
        dialogUtils.show();
        dialogUtils.setonClick(new IClickCallBack() {
            @Override
            public void onClickOk() {
                // The whole decoded record goes to the request, including fields the dialog does
                // not show.
                doOrderCommit(sparseArray);
            }

            @Override
            public void onClickCancel() {
                dialogUtils.dismiss();
            }
        });
    }

    /**
     * 质押撤单
     */
    private void doOrderCommit(SparseArray<String> sparseArray) {
        mTrade0335Presenter.request_0335(sparseArray);
    }




    @Override
    public void showTrade0335Info() {
        showTipDialog("委托撤单已发送");
        // Re-running the list query makes the cancelled order's new status appear without a manual
        // refresh.
        mQueryPresenter.sendQueryRequest("trade_query_stock");
    }
}
