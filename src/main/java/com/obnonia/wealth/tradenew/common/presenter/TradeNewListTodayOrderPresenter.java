/*
 * Runs a screen with two linked lists, today's orders and today's trades, and lets the user cancel
 * an order. The constructor takes the order ids from the main table config and the trade ids from
 * the second config. request_0X2510 and request_0X2511 send the two queries. ResponseListener
 * routes order data to showTradeNewListContentData and trade data to
 * showTradeNewListContentNextData. A 35_1 result or error goes to the cancel callbacks, and other
 * errors go to showError.
 */
package com.obnonia.wealth.tradenew.common.presenter;

import android.content.Context;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.NewTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.tradenew.common.bean.TradeOrderBean;
import com.obnonia.wealth.tradenew.common.jsonbean.TableProtocolConfigBean;
import com.obnonia.wealth.tradenew.common.view.ITradeNewListTodayOrderView;

public class TradeNewListTodayOrderPresenter extends BasePresenter {
    private ITradeNewListTodayOrderView mView;
    private Context mContext;
    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private static final String TAG = TradeNewListTodayOrderPresenter.class.getSimpleName();
    /**
     * Order ids and trade ids are kept apart so ResponseListener can tell which list a response
     * belongs to.
     */
    private int todayOrderMainType;
    private int todayOrderChildType;
    private int todayBargainMainType;
    private int todayBargainChildType;


    /**
     * @param tableConfigBean 普通列表配置
     * @param nextTableConfigBean 从表配置
     */
    public TradeNewListTodayOrderPresenter(Context context, ITradeNewListTodayOrderView view, TableProtocolConfigBean tableConfigBean,
                                           TableProtocolConfigBean nextTableConfigBean) {
        mView = view;
        mContext = context;
        todayOrderMainType = tableConfigBean.getBase_config().getToday_protocol_id().getMaintype();
        todayOrderChildType = tableConfigBean.getBase_config().getToday_protocol_id().getChildtype();
        // The second config supplies the trade ids, so it must hold a base config and protocol id
        // just as the first does.
        todayBargainMainType = nextTableConfigBean.getBase_config().getToday_protocol_id().getMaintype();
        todayBargainChildType = nextTableConfigBean.getBase_config().getToday_protocol_id().getChildtype();
    }

    public void request_0X2301(TradeOrderBean tradeOrderBean) {
        NewTradeNetProcess.Request_0X2301(mQlApp.mTradeNewNet, mQlApp.newsAccountInfo, tradeOrderBean);
    }


    /**
     * && binds tighter than ||, so a 35_1 event is accepted whatever its type, while an order
     * event must also be TYPE_NEW_TRADE.
     */
    @Override
    public void ResponseListener(int type, int msgRet, int mainid, int childid, Object msgObj) {
        // 35_1: disentrust (cancel order) response
        if (type == ResponseEvent.TYPE_NEW_TRADE &&  mainid == todayOrderMainType
                && childid == todayOrderChildType
                || mainid == 35 &&
                childid == 1) {
            L.i(TAG, "onEvent--->type:" + type + "--->[" + msgRet + "," + childid + "]");
            switch (msgRet) {
                case HandlerDefine.MSG_UPDATE_DATA://分析应答数据
                    if (msgObj instanceof MDBFNew) {
                        // The id check is repeated inside the case because the outer condition
                        // lets in both order and cancel events.
                        if (mainid == todayOrderMainType && childid == todayOrderChildType) {
                            MDBFNew mdbf = (MDBFNew) msgObj;
                            mView.showTradeNewListContentData(mdbf);
                        } else if (mainid == 35 &&
                                childid == 1) {
                            mView.showDisentrustOrderResultInfo();
                        }
                    }
                    break;
                case HandlerDefine.MSG_RET_ERROR:
                    // Errors are split by id so that a failed cancel reaches
                    // showDisentrustOrderError and a failed order query reaches showError.
                    if (mainid == todayOrderMainType && childid == todayOrderChildType) {
                        String msg = (String) msgObj;
                        mView.showError(msg);
                        L.i(TAG, "MSG_RET_ERROR：msg：" + msg);
                    } else if (mainid == 35 &&
                            childid == 1) {
                        String msg = (String) msgObj;
                        mView.showDisentrustOrderError(msg);
                        L.i(TAG, "MSG_RET_ERROR：msg：" + msg);
                    }
                    break;
                default:
                    break;
            }
        } else if (type == ResponseEvent.TYPE_NEW_TRADE &&
                mainid == todayBargainMainType && childid ==
                todayBargainChildType) {
            switch (msgRet) {
                case HandlerDefine.MSG_UPDATE_DATA://分析应答数据
                    if (msgObj instanceof MDBFNew) {
                        MDBFNew mdbf = (MDBFNew) msgObj;
                        mView.showTradeNewListContentNextData(mdbf);
                    }
                    break;
                case HandlerDefine.MSG_RET_ERROR:
                    // An error event is expected to carry its message as a String; any other
                    // payload would make this cast throw.
                    String msg = (String) msgObj;
                    mView.showError(msg);
                    L.i(TAG, "MSG_RET_ERROR：msg：" + msg);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 当日委托
     */
    public void request_0X2510() {
        // The order ids sent here are the ones ResponseListener checks in its first branch.
        NewTradeNetProcess.Request_0X2510(mQlApp.mTradeNewNet, mQlApp.newsAccountInfo, todayOrderMainType, todayOrderChildType);
    }

    /**
     * 当日成交
     */
    public void request_0X2511() {
        // The trade ids sent here are the ones ResponseListener checks in its second branch.
        NewTradeNetProcess.Request_0X2511(mQlApp.mTradeNewNet, mQlApp.newsAccountInfo, todayBargainMainType, todayBargainChildType);
    }

}
