/*
 * Sends orders of four kinds and reports the returned order number and message to an
 * ITradeEntrustView. Each send method records the main/child type of its request in MainType and
 * ChildType, converts sendType into bean.bsType, then sends. ResponseListener accepts only replies
 * matching the types last recorded. A send must therefore come before its reply, and a send of
 * another kind made before the first reply arrives causes that first reply to be ignored.
 */
package com.obnonia.wealth.tradenew.common.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.NewTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.tradenew.common.bean.OrderResultBean;
import com.obnonia.wealth.tradenew.common.bean.TradeOrderBean;
import com.obnonia.wealth.tradenew.common.utils.NewTradeGlobalUtil;
import com.obnonia.wealth.tradenew.common.view.ITradeEntrustView;

public class TradeEntrustPresenter extends BasePresenter {
    private static final String TAG = TradeEntrustPresenter.class.getSimpleName();
    private ITradeEntrustView mView;
    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private OrderResultBean orderResultBean;
    /**
     * Main and child type of the most recent request, used as the reply filter; both start at 0.
     */
    private int MainType;
    private int ChildType;

    public TradeEntrustPresenter(ITradeEntrustView view) {
        mView = view;
    }


    public void send_HKOrder_Request( TradeOrderBean bean, String sendType) {
        //发送港股委托请求
        MainType = 0x23;
        ChildType = 0;
        // bean is changed in place: its bsType is overwritten with what
        // NewTradeGlobalUtil.getTradeType returns for sendType.
        bean.bsType = NewTradeGlobalUtil.getTradeType(sendType);
        NewTradeNetProcess.Request_2300(mQlApp.mTradeNewNet, mQlApp.newsAccountInfo, bean);
    }

    /**
     * 发送美股委托交易
     * @param bean
     * @param sendType
     */
    public void send_USOrder_Request(TradeOrderBean bean,String sendType){
        MainType = 0x23;
        ChildType = 7;
        bean.bsType = NewTradeGlobalUtil.getTradeType(sendType);
        NewTradeNetProcess.Request_2307(mQlApp.mTradeNewNet,mQlApp.newsAccountInfo,bean);
    }


    /**
     * 发送港股修改委托
     * @param bean
     * @param sendType
     */
    public void send_ChangeOrder_Request(TradeOrderBean bean,String sendType){
        MainType = 0x23;
        ChildType = 2;
        bean.bsType = NewTradeGlobalUtil.getTradeType(sendType);
        NewTradeNetProcess.Request_2302(mQlApp.mTradeNewNet,mQlApp.newsAccountInfo,bean);
    }

    /**
     * 沪深委托
     * @param bean
     * @param sendType
     */
    public void send_HSOrder_Request(TradeOrderBean bean, String sendType) {
        MainType = 0x29;
        ChildType = 0;
        bean.bsType = NewTradeGlobalUtil.getTradeType(sendType);
        NewTradeNetProcess.Request_2900(mQlApp.mTradeNewNet, mQlApp.newsAccountInfo, bean);
    }

    @Override
    public void ResponseListener(int type, int Code, int MainType, int ChildType, Object obj) {
        // The parameters shadow the fields, so this.MainType and this.ChildType are the recorded
        // request types.
        if (type == ResponseEvent.TYPE_NEW_TRADE && MainType == this.MainType && ChildType == this.ChildType) {
            L.i(TAG, "onEvent--->type:" + type + "--->[" + Code + "," + ChildType + "]");
            switch (Code) {
                case HandlerDefine.MSG_UPDATE_DATA:
                    if (obj instanceof MDBFNew) {
                        decodeData((MDBFNew) obj);
                        mView.showTradeEntrustInfo(orderResultBean);
                    }
                    break;
                case HandlerDefine.MSG_RET_ERROR:
                    // Nothing is logged on error; the String message goes straight to the view.
                    String msg = (String) obj;
                    mView.showEntrustError(msg);
                    break;

            }
        }
    }

    /**
     * Each success reply gets a new OrderResultBean holding fields 193 and 196, read as strings.
     */
    private void decodeData(MDBFNew mdbf) {
        orderResultBean = new OrderResultBean();
        orderResultBean.enrustNo = mdbf.GetFieldValueString(193);
        orderResultBean.entrustMsg = mdbf.GetFieldValueString(196);
    }
}
