/*
 * Sends per-stock requests with sub-code 10 and routes the StockInfo results to the view, marking
 * each as a direct reply or a pushed update. Each request method sets isRequestSending before
 * sending. While it is set, pushed StockInfo updates are dropped, and the first update-status
 * reply clears it. As a result, pushes cannot reach the view between a request and its reply. The
 * overloads differ only in which connection they use and which extra arguments they pass on.
 */
package com.obnonia.wealth.hq.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.HqNet;
import com.obnonia.wealth.common.net.HqNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.view.IHq10View;

/**
 * 个股资金详情
 *
 */

public class Hq10Presenter extends BasePresenter {


    private static final String TAG = Hq10Presenter.class.getSimpleName();

    private IHq10View mView;
    /**
     * 判断是否正在发送请求
     */
    private boolean isRequestSending = false;

    private QlMobileApp mQlApp;
    public static final int BUY_ID = 12;
    public static final int SELL_ID = 13;

    public Hq10Presenter(IHq10View view)
    {
        this.mQlApp = QlMobileApp.getInstance();
        this.mView = view;
    }

    /**
     * Uses the app's default connection and passes 10 in the same final slot that the typeId
     * overloads fill.
     */
    public void request_hq_10( int stockType, String stockCode) {

        this.isRequestSending = true;

        HqNetProcess.request_hq_10(mQlApp.mHqNet, stockType, stockCode, 10);

    }

    public void request_hq_10( int stockType, String stockCode,
                              int typeId) {

        this.isRequestSending = true;

        HqNetProcess.request_hq_10(mQlApp.mHqNet, stockType, stockCode, typeId);

    }

    /**
     * Same as the typeId overload, but sends on a connection chosen by the caller instead of the
     * app's default one.
     */
    public void request_hq2_10(HqNet hqNet ,  int stockType, String stockCode,
                              int typeId) {

        this.isRequestSending = true;

        HqNetProcess.request_hq_10(hqNet, stockType, stockCode, typeId);

    }

    /**
     * Also forwards the fix byte array unchanged to the five-argument form of
     * HqNetProcess.request_hq_10.
     */
    public void request_hq_10(HqNet hqNet , int stockType, String stockCode, byte[] fix,
                              int typeId) {

        this.isRequestSending = true;

        HqNetProcess.request_hq_10(hqNet, stockType, stockCode, fix, typeId);

    }

    @Override
    public void ResponseListener(int type, int status, int mainCode, int subCode,
                                 Object obj) {
        if(ResponseEvent.TYPE_HQ == type){
            if(subCode == 10){

                L.i(TAG, "onEvent--->type:"+type+"--->["+status+","+subCode+"] isRequestSending:"+isRequestSending);

                switch (status) {
                    case HandlerDefine.MSG_UPDATE_DATA:

                        if(obj instanceof StockInfo)
                        {
                            // Clearing the flag here re-enables push handling; if no update reply
                            // with a StockInfo arrives, the flag stays set and pushes keep being
                            // dropped.
                            isRequestSending = false;
                            mView.showHq10Info(false, (StockInfo) obj);
                        }
                        break;
                    case HandlerDefine.MSG_PUSH_DATA:
                        if(obj instanceof StockInfo && !isRequestSending)
                        {
                            // Passing true marks this as a pushed update, where the direct reply
                            // above passes false.
                            mView.showHq10Info(true, (StockInfo) obj);
                        }
                        break;
                }
            }
        }
    }

}
