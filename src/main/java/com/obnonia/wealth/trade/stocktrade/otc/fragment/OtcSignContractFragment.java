/*
 * Lists products whose rows, when tapped, open a dialog naming the protocols to sign, then launch
 * an electronic contract screen. When that screen reports it finished with a matching trade type,
 * the fragment submits a 6009 request for the selected product through its presenter. On reply it
 * shows the serial number and re-runs the list query. The presenter is registered only while the
 * fragment is resumed and visible. The fragment stays on the EventBus from initPresenter until
 * onDetach, and mProductBean carries the tapped product from the dialog to the request.
 */
package com.obnonia.wealth.trade.stocktrade.otc.fragment;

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

public class OtcSignContractFragment extends StockListBaseFragment implements ITrade6009View{
    private static final String TAG = OtcSignContractFragment.class.getSimpleName();

    /**
     * Holds the product decoded at the last tap; doOrdercommit sends whatever is stored here when
     * the finished event arrives.
     */
    private ProductBean mProductBean = new ProductBean();
    private Trade6009Presenter mTrade6009Presenter = null;

    public OtcSignContractFragment (){

    }

    public static OtcSignContractFragment newInstance(int type, int list_id){
        OtcSignContractFragment fragment = new OtcSignContractFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("trade_type",type);
        bundle.putInt("list_id",list_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on initPresenter having created the presenter; hidden fragments keep it
        // unregistered until onHiddenChanged shows them.
        if(!isHidden()){
            mTrade6009Presenter.register();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in initPresenter; staying registered through onPause lets
        // the finished event reach this fragment while the contract activity is in front.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mTrade6009Presenter != null) {
            mTrade6009Presenter.unregister();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            mTrade6009Presenter.register();
        }else{
            mTrade6009Presenter.unregister();
        }
    }

    @Override
    protected void initPresenter() {
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        mTrade6009Presenter = new Trade6009Presenter(this);
    }

    @Override
    protected void initListFuncID() {
        // The list query uses the list id passed in as its function id.
        fun_id = listId;
    }

    @Override
    protected void doItemClickOperate(List<StockItemData> dataLists, int pos) {
        showDialog(dataLists, pos);
    }

    /**
     * 签署合同对话框，列出需签署的协议，确认后打开电子合同页面
     */
    private void showDialog(List<StockItemData> dataLists, int pos) {
        // Decodes the tapped product with the configured key list, replacing any earlier
        // selection.
        mProductBean = HVSItemData.decodeDuojinInfo(dataLists,mTradeQueryConfigBean.keyList);
        QlMobileApp mobileApp = QlMobileApp.getInstance();
        // Reads the raw field map for row pos from the app-wide mMdbfnew and takes field 558 as
        // the protocol list string.
        SparseArray<String> sparseArray = HVSItemData.decodeItemMdbfInfo(mobileApp.mMdbfnew,pos);
        mProductBean.protocallist = sparseArray.get(558);

        final List<ProtocalBean> protocalList = QlMobileApp.getInstance().configManager.
                decodProtocalList(mProductBean.protocallist);
        // With no protocols, no dialog is shown, so no contract is opened and no order is sent.
        if(protocalList == null || protocalList.size() == 0) return;

        // Lines are the tip, numbered protocol names, then a question; for protocols A and B this
        // gives the tip, "1、A", "2、B" and the question.
        List<String> strings = new ArrayList<>();
        strings.add(mContext.getResources().getString(R.string.duojin_sign_contact_tip));
        for (int i = 0; i < protocalList.size(); i++) {
            strings.add((i + 1) + "、" + protocalList.get(i).protocalName);
        }
        strings.add("\r\n请您确定是否要继续操作？");

        final DialogUtils dialogUtils = new DialogUtils(getContext(), "提示", "", strings,false);
        dialogUtils.show();


        dialogUtils.setonClick(new IClickCallBack() {
            @Override
            public void onClickOk() {
                // Confirming only opens the contract screen; the order is sent later, from
                // onEvent.
                trunContactActivity(mProductBean);
            }
            @Override
            public void onClickCancel() {
                dialogUtils.dismiss();
            }
        });
    }
    private void trunContactActivity(ProductBean data) {
        Bundle bundle = new Bundle();
        Intent stockIntent = new Intent(mContext, EectronicContractActivity.class);
        // The trade type travels with the protocols so that onEvent can match the finished event
        // to this fragment.
        bundle.putString("protocallist",data.protocallist);
        bundle.putInt("tradeType",tradeType);
        stockIntent.putExtras(bundle);
        mContext.startActivity(stockIntent);
    }

    /**
     * 电子合同网页关闭时的响应
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebviewFinshedEvent event){
        int type = event.getTradeType();
        // Events carrying another trade type are ignored.
        if(tradeType == type){
            doOrdercommit();
        }
    }

    private void doOrdercommit() {
        if (mProductBean != null) {
            // onPause unregistered the presenter while the contract activity covered this
            // fragment, so it is registered again before the request.
            mTrade6009Presenter.register();
            mTrade6009Presenter.request_6009(mProductBean);
        }
    }

    @Override
    public void show6009Data(OrderAnserBean bean) {
        String msg = "申请已提交";
        // An empty or null readSerialNo keeps the plain message.
        if(!TextUtils.isEmpty(bean.readSerialNo)) msg = "申请已提交,流水号:" + bean.readSerialNo;
        showTipDialog(msg);
        // Re-sends the list query so the list reflects the submitted application.
        mQueryPresenter.sendQueryRequest("trade_query_stock");
    }
}
