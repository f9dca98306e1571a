/*
 * Lists rows from a stock-trade query and lets the user sign the protocols tied to a row, then
 * submits the signing request. A row click decodes a FinanceBean and that row's protocol list,
 * shows a confirm dialog naming each protocol, and on OK opens EectronicContractActivity with the
 * bean and tradeType. When that screen posts a WebviewFinshedEvent carrying the same tradeType,
 * the fragment sends request 1421 through Trade1421Presenter, then shows a tip and sends a
 * follow-up query when the answer arrives. mFinanceBean is the state carried from the click to the
 * later submit.
 */
package com.obnonia.wealth.trade.stocktrade.finance.fragment;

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
import com.obnonia.wealth.trade.stocktrade.common.bean.ProtocalBean;
import com.obnonia.wealth.trade.stocktrade.common.event.WebviewFinshedEvent;
import com.obnonia.wealth.trade.stocktrade.common.fragment.StockListBaseFragment;
import com.obnonia.wealth.trade.stocktrade.finance.bean.FinanceBean;
import com.obnonia.wealth.trade.stocktrade.finance.presenter.Trade1421Presenter;
import com.obnonia.wealth.trade.stocktrade.finance.view.ITrade1421View;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FinanceSignContractFragment extends StockListBaseFragment implements ITrade1421View {

    /**
     * Filled on each row click and read again when the completion event arrives, so the submit
     * sends the parameters of the last row the user confirmed.
     */
    private FinanceBean mFinanceBean = new FinanceBean();
    private Trade1421Presenter mTrade1421Presenter = null;

    /**
     * Stores both ids in the fragment arguments under "trade_type" and "list_id".
     */
    public static FinanceSignContractFragment newInstance(int tradeType, int listID) {
        FinanceSignContractFragment fragment = new FinanceSignContractFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("trade_type", tradeType);
        mBundle.putInt("list_id", listID);
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is registered only while the fragment is visible; onHiddenChanged keeps
        // this in step when the fragment is shown or hidden.
        if (isHidden()==false){
            mTrade1421Presenter.register();
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // The EventBus subscription lasts from initPresenter until detach, not pause, so the
        // completion event still arrives while the contract activity covers this fragment.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mTrade1421Presenter != null) {
            mTrade1421Presenter.unregister();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mTrade1421Presenter.register();
        } else {
            mTrade1421Presenter.unregister();
        }
    }

    @Override
    protected void initPresenter() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        mTrade1421Presenter = new Trade1421Presenter(this);
    }


    @Override
    protected void initListFuncID() {
        // The list's function id is taken directly from listId.
        fun_id = listId;
    }

    /**
     * 列表点击效果,如果不需要则空执行即可
     *
     * @param dataLists
     * @param pos
     */
    @Override
    protected void doItemClickOperate( List<StockItemData> dataLists, int pos) {
        //弹出协议签署确认框
        showDialog(dataLists,pos);
    }

    private void showDialog( List<StockItemData> dataLists ,int pos) {
        //获得请求参数
        mFinanceBean = HVSItemData.decodeFinanceInfo(dataLists, mTradeQueryConfigBean.keyList);
        QlMobileApp ql = QlMobileApp.getInstance();
        // Reads the clicked row's record from the app's shared response buffer by position; field
        // 558 holds the encoded protocol list, which is also handed on to the contract screen.
        SparseArray<String> mSparseArray = HVSItemData.decodeItemMdbfInfo(ql.mMdbfnew, pos);
        mFinanceBean.protocalList = mSparseArray.get(558);
        List<ProtocalBean> mProtocalBeans = QlMobileApp.getInstance().configManager.decodProtocalList(mFinanceBean.protocalList);
        // If no protocols are decoded there is nothing to sign, so the click is ignored and no
        // dialog appears.
        if (mProtocalBeans == null || mProtocalBeans.size() == 0)
            return;

        List<String> stringList = new ArrayList<>();
        stringList.add(mContext.getResources().getString(R.string.duojin_sign_contact_tip));

        // Numbers the protocols from 1 after the tip line, e.g. protocols A and B give the lines
        // "1、A" and "2、B".
        for (int i = 0; i < mProtocalBeans.size(); i++) {
            stringList.add((i + 1) + "、" + mProtocalBeans.get(i).protocalName);
        }
        stringList.add("\r\n请您确定是否要继续操作？");
        final DialogUtils dialogUtils = new DialogUtils(getContext(), "提示", "", stringList, false);
        dialogUtils.show();
        dialogUtils.setonClick(new IClickCallBack() {
            @Override
            public void onClickOk() {
                // Only OK leads on, and even then the submit waits for the contract screen's
                // completion event.
                trunContactActivity(mFinanceBean);
            }

            /**
             * 取消
             */
            @Override
            public void onClickCancel() {
                dialogUtils.dismiss();
            }
        });

    }

    private void trunContactActivity(FinanceBean mfinanceBean) {
            Bundle bundle = new Bundle();
            // Passes the raw protocol string, the whole bean as Serializable and tradeType; the
            // completion event must echo this tradeType for the submit to fire.
            Intent stockIntent = new Intent(mContext, EectronicContractActivity.class);
            bundle.putString("protocallist", mfinanceBean.protocalList);
            bundle.putSerializable("FinanceBean", mfinanceBean);
            bundle.putInt("tradeType", tradeType);
            stockIntent.putExtras(bundle);
            mContext.startActivity(stockIntent);

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebviewFinshedEvent event) {
        int type = event.getTradeType();
        // Events carrying a different trade type are ignored, so only a fragment with the matching
        // tradeType submits.
        if (tradeType == type) {
            doOrdercommit();
        }
    }

    private void doOrdercommit() {
        if (mFinanceBean != null) {
            // onPause unregistered the presenter while the contract activity was in front, so it
            // is registered again here to catch the 1421 response.
            mTrade1421Presenter.register();
            mTrade1421Presenter.request_1421(mFinanceBean);
        }
    }

    @Override
    public void show1421Data(OrderAnserBean bean) {
        String msg = "申请已提交";
        // Appends the serial number when the answer carries one, e.g. "123" gives 申请已提交,流水号:123;
        // otherwise the plain message is shown.
        if (TextUtils.isEmpty(bean.readSerialNo) == false) {
            msg = "申请已提交,流水号:" + bean.readSerialNo  ;
        }
        showTipDialog(msg);
        //发起持仓查询
        mQueryPresenter.sendQueryRequest("trade_query_stock");
    }
}
