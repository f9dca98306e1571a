/*
 * Requests figures for one stock and passes them to the view as a TradeBuyInfoBean. Before
 * sending, request_2304 writes into the stock info the numeric trade type that NewTradeGlobalUtil
 * derives from bsType. ResponseListener then takes new-trade events with txCode 35 and batchCode
 * 4. It decodes data replies for showTrade2304Info and sends error text to showTrade2304Error.
 */
package com.obnonia.wealth.tradenew.common.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.NewTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.tradenew.common.bean.TradeBuyInfoBean;
import com.obnonia.wealth.tradenew.common.utils.NewTradeGlobalUtil;
import com.obnonia.wealth.tradenew.common.view.ITrade2304View;

/**
 *  交易2304 获取拉取信息
 */

public class Trade2304Presenter extends BasePresenter {
    private static final String TAG = Trade2304Presenter.class.getSimpleName();
    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private ITrade2304View mView;
    private String maxAmount;

    /**
     * Replaced by a new bean on each decoded data reply.
     */
    private TradeBuyInfoBean tradeBuyInfoBean;

    public Trade2304Presenter(ITrade2304View view) {
        mView = view;
    }

    @Override
    public void ResponseListener(int eventID, int msgID, int txCode, int batchCode, Object object) {
        if (eventID != ResponseEvent.TYPE_NEW_TRADE || txCode != 35 || batchCode != 4) {
            return;
        }
        L.i(TAG,"onEvent--->type:" + eventID + "--->[" + msgID + "," + batchCode + "]");

        switch (msgID) {
            case HandlerDefine.MSG_UPDATE_DATA:
                if (object instanceof MDBFNew) {
                    decodeData((MDBFNew) object);
                    mView.showTrade2304Info(tradeBuyInfoBean);
                }
                break;
            case HandlerDefine.MSG_RET_ERROR:
                final String msg = (String) object;
                L.e(TAG, "msg:" + msg);
                mView.showTrade2304Error(msg);
                break;
            default:
                break;
        }
    }

    /**
     * Changes the caller's TradeStockInfo. Its bsType is overwritten with the string form of
     * getTradeType(bsType), so the object keeps that converted value after the call, and the
     * request is sent with it.
     */
    public void request_2304(TradeStockInfo stockInfo, String bsType) {
        stockInfo.bsType = String.valueOf(NewTradeGlobalUtil.getTradeType(bsType));
        NewTradeNetProcess.Request_2304(mQlApp.mTradeNewNet, mQlApp.newsAccountInfo ,stockInfo);
    }

    /**
     * String fields 212, 391 and 187 fill avaiable, money and StockAmount. Because each reply gets
     * a new bean, results already handed to the view stay as they were.
     */
    private void decodeData(MDBFNew mdbf) {
        tradeBuyInfoBean = new TradeBuyInfoBean();
        tradeBuyInfoBean.avaiable = mdbf.GetFieldValueString(212);
        tradeBuyInfoBean.money = mdbf.GetFieldValueString(391);
        tradeBuyInfoBean.StockAmount = mdbf.GetFieldValueString(187);
    }
}
