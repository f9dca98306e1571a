/*
 * Sends one of two IPO order requests, 0X2303 (main type 35, child 3) or 0X2305 (35, 5), and
 * reports the result to the view. MainType and ChildType record which request was sent last, and
 * the listener reacts only to the reply matching that pair. A successful reply is decoded into a
 * new OrderResultBean before it is shown, and an error message goes to showEntrustError.
 */
package com.obnonia.wealth.tradenew.ipo.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.NewTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.tradenew.common.bean.OrderResultBean;
import com.obnonia.wealth.tradenew.ipo.bean.IPOTradeBean;
import com.obnonia.wealth.tradenew.ipo.view.IPOTradeView;

public class IPOTradePresenter extends BasePresenter {
    private static final String TAG = IPOTradePresenter.class.getSimpleName();
    /**
     * Stays 0 until a request method runs; if 0X2305 is sent before the 0X2303 reply arrives, that
     * reply no longer matches and is ignored.
     */
    private int MainType;
    private int ChildType;
    private IPOTradeView mView;
    private OrderResultBean orderResultBean;
    private QlMobileApp qlApp = QlMobileApp.getInstance();

    public IPOTradePresenter(IPOTradeView mView) {
        this.mView = mView;
    }

    public void request_2303(IPOTradeBean bean) {
        // Set before sending so that a reply arriving right away already matches.
        MainType = 35;
        ChildType= 3;
        NewTradeNetProcess.Request_2303(qlApp.mTradeNewNet,qlApp.newsAccountInfo, bean);
    }

    public void request_2305(IPOTradeBean bean) {
        MainType = 35;
        ChildType= 5;
        NewTradeNetProcess.Request_2305(qlApp.mTradeNewNet, qlApp.newsAccountInfo, bean);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object object) {
        if (type == ResponseEvent.TYPE_NEW_TRADE && (MainType == mainType && ChildType == childType)) {
            L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode + "," + childType + "]");
            switch (resultCode) {
                case HandlerDefine.MSG_UPDATE_DATA:
                    if (object instanceof MDBFNew) {
                        decodeData((MDBFNew) object);
                        mView.showIPOEntrustInfo(orderResultBean);
                    }
                    break;
                case HandlerDefine.MSG_RET_ERROR:
                    // On error the payload is read as the message string.
                    String msg = (String) object;
                    mView.showEntrustError(msg);
                    break;
                default:
                    break;
            }
        }
    }

    private void decodeData(MDBFNew mdbf) {

        // A new bean is made for each reply, so a bean already given to the view is never changed
        // later.
        orderResultBean = new OrderResultBean();
        //委托批号
        orderResultBean.enrustNo = mdbf.GetFieldValueString(193);
        //响应信息
        orderResultBean.entrustMsg = mdbf.GetFieldValueString(1961);
    }
}
