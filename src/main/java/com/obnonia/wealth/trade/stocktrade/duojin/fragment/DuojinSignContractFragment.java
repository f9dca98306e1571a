/*
 * Lists products to sign and runs the sign-and-submit flow. Clicking a row decodes that row's
 * product and its protocol list, then shows a confirmation dialog. Confirming opens
 * EectronicContractActivity with the protocol list and the trade type. When a WebviewFinshedEvent
 * comes back with the same trade type, mProductBean is submitted through Trade6009Presenter, and
 * show6009Data reports the result and re-runs the list query. The fragment stays on EventBus from
 * initPresenter until onDetach, while the presenter's register and unregister follow pause, resume
 * and hidden state.
 */
package com.obnonia.wealth.trade.stocktrade.duojin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.utils.HVSItemData;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.trade.stocktrade.common.activity.EectronicContractActivity;
import com.obnonia.wealth.trade.stocktrade.common.bean.ProductBean;
import com.obnonia.wealth.trade.stocktrade.common.bean.ProtocalBean;
import com.obnonia.wealth.trade.stocktrade.common.event.WebviewFinshedEvent;
import com.obnonia.wealth.trade.stocktrade.common.fragment.StockListBaseFragment;
import com.obnonia.wealth.trade.stocktrade.duojin.presenter.Trade6009Presenter;
import com.obnonia.wealth.trade.stocktrade.duojin.view.ITrade6009View;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DuojinSignContractFragment extends StockListBaseFragment implements ITrade6009View {
    /**
     * Set by showDialog and submitted later by doOrdercommit, so clicking another row before the
     * event arrives changes what gets submitted.
     */
    private ProductBean mProductBean = new ProductBean();
    private Trade6009Presenter mTrade6009Presenter = null;

    public static DuojinSignContractFragment newInstance(int tipType, int listId) {
        DuojinSignContractFragment fragment = new DuojinSignContractFragment();
        Bundle args = new Bundle();
        args.putInt("trade_type", tipType);
        args.putInt("list_id", listId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registers only while the fragment is visible, the same rule onHiddenChanged keeps, so a
     * hidden fragment under a resumed activity stays unregistered.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            mTrade6009Presenter.register();
        }
    }


    /**
     * EventBus is released here rather than in onPause, so WebviewFinshedEvent still reaches the
     * fragment while the contract activity covers it.
     */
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
        if (mTrade6009Presenter != null)
            mTrade6009Presenter.unregister();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mTrade6009Presenter.register();
        } else {
            mTrade6009Presenter.unregister();
        }
    }


    /**
     * The isRegistered check keeps EventBus from rejecting a second registration if initPresenter
     * runs again.
     */
    @Override
    protected void initPresenter() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mTrade6009Presenter = new Trade6009Presenter(this);
    }

    @Override
    protected void initListFuncID() {
        fun_id = listId;
    }


    @Override
    protected void doItemClickOperate(List<StockItemData> dataLists, int pos) {
        showDialog(dataLists, pos);
    }


    /**
     * Builds one tip line, one numbered line per protocol and a closing question. For example,
     * protocols A and B give four lines: tip, 1、A, 2、B, question. If the protocol list decodes to
     * null or empty, the method returns without showing a dialog.
     */
    private void showDialog(List<StockItemData> dataLists, int pos) {
        mProductBean = HVSItemData.decodeDuojinInfo(dataLists, mTradeQueryConfigBean.keyList);

        QlMobileApp mobileApp = QlMobileApp.getInstance();
        // Decodes record pos of the application-wide mMdbfnew into a map keyed by field id.
        SparseArray<String> mdbfArray = HVSItemData.decodeItemMdbfInfo(mobileApp.mMdbfnew, pos);

        // 558: protocol list field of the selected record
        mProductBean.protocallist = mdbfArray.get(558);
        List<ProtocalBean> protocalList = QlMobileApp.getInstance().configManager.decodProtocalList(mProductBean.protocallist);
        if (null == protocalList || protocalList.size() == 0) {
            return;
        }
        List<String> strings = new ArrayList<String>();
        strings.add(mContext.getResources().getString(R.string.duojin_sign_contact_tip));
        for (int i = 0; i < protocalList.size(); i++) {
            strings.add((i + 1) + "、" + protocalList.get(i).protocalName);
        }
        strings.add("\r\n请您确定是否要继续操作？");
        final DialogUtils dialogUtils = new DialogUtils(getContext(), "提示", "", strings, false);
        dialogUtils.show();
        dialogUtils.setonClick(new IClickCallBack() {
            @Override
            public void onClickOk() {
                trunContactActivity(mProductBean);
            }

            @Override
            public void onClickCancel() {
                dialogUtils.dismiss();
            }
        });
    }


    /**
     * Only the raw protocol string and tradeType are passed on; onEvent later matches tradeType to
     * tie the returned event to this fragment.
     */
    private void trunContactActivity(ProductBean productBean) {
        Bundle bundle = new Bundle();
        Intent stockIntent = new Intent(mContext, EectronicContractActivity.class);
        bundle.putString("protocallist", productBean.protocallist);
        bundle.putInt("tradeType", tradeType);
        stockIntent.putExtras(bundle);
        mContext.startActivity(stockIntent);
    }


    /**
     * Runs on the main thread; events carrying another tradeType are ignored.
     */
    public
    @Subscribe(threadMode = ThreadMode.MAIN)
    void onEvent(WebviewFinshedEvent event) {
        int type = event.getTradeType();
        if (tradeType == (type)) {
            doOrdercommit();
        }
    }


    /**
     * 网页委托
     */
    private void doOrdercommit() {
        // register() is needed again because onPause unregistered the presenter while the contract
        // activity was in front.
        if (mProductBean != null) {
            mTrade6009Presenter.register();
            mTrade6009Presenter.request_6009(mProductBean);
        }
    }

    /**
     * Shows 申请已提交 alone when readSerialNo is null or empty; otherwise it appends the serial, so
     * 123 gives 申请已提交,流水号:123. The list is then queried again.
     */
    @Override
    public void show6009Data(OrderAnserBean orderAnser) {
        String tips = "申请已提交";
        if (!TextUtils.isEmpty(orderAnser.readSerialNo)) {
            tips = "申请已提交,流水号:" + orderAnser.readSerialNo;
        }
        showTipDialog(tips);
        mQueryPresenter.sendQueryRequest("trade_query_stock");
    }

}
