/*
 * Issues sub-code 11 lookups of a stock code across a list of market numbers and hands the
 * resulting stock list to the view. The market list is chosen by a permission check and then
 * passed to HqNetProcess.request_hqForQq_11, either at once or after a delay on an RxJava timer.
 * Each path first sets the shared static QlMobileApp.queryCodeType to 2. The presenter is generic
 * in its view type, and results reach the view only when that object implements IHq11View, so any
 * other view object receives nothing.
 */
package com.obnonia.wealth.hq.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.HqNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.StockListData;
import com.obnonia.wealth.hq.utils.PermissionsUtils;
import com.obnonia.wealth.hq.view.IHq11View;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 个股基本资料
 *
 */

public class Hq11Presenter<T> extends BasePresenter {

    private static final String TAG = Hq11Presenter.class.getSimpleName();
    private T mView;

    private QlMobileApp mQlApp;

    public Hq11Presenter(T view)
    {
        this.mQlApp = QlMobileApp.getInstance();
        this.mView = view;
    }

    public void request_hq_11(String stockCode) {
        byte[] marketList = null;
        // With the permission the list runs from 1 to 21; without it market 16 is left out, giving
        // 20 entries instead of 21.
        if (PermissionsUtils.isHasUsPerm()) {
            marketList = new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21};
        } else {
            marketList = new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 17, 18, 19, 20, 21};
        }
        request_hq_11(stockCode, marketList);
    }
    public void request_hq_11(String stockCode, byte[] byteList) {
        // queryCodeType is static and shared across the app, so this write affects every other
        // reader of it.
        QlMobileApp.queryCodeType = 2;
        HqNetProcess.request_hqForQq_11(mQlApp.mHqNet, stockCode, byteList);
    }
    public void request_hq_11(final String stockCode, final byte[] byteList ,long timeDelay) {
        QlMobileApp.queryCodeType = 2;
        // queryCodeType is set now, before the delay, not when the send happens. Observable.timer
        // emits once after timeDelay milliseconds on RxJava's computation scheduler by default,
        // and the send runs in that callback.
        Observable.timer(timeDelay, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                HqNetProcess.request_hqForQq_11(mQlApp.mHqNet, stockCode, byteList);
            }
        });


    }

    @Override
    public void ResponseListener(int type, int status, int mainCode, int subCode,
                                Object obj) {
        {
            if(ResponseEvent.TYPE_HQ == type)
            {
                if(subCode == 11) {

                    L.i(TAG, "onEvent--->type:"+type+"--->["+status+","+subCode+"]");

                    switch (status) {
                        case HandlerDefine.MSG_UPDATE_DATA:

                            if(obj instanceof StockListData)
                            {
                                // Only the mStockInfos list of the reply is passed on; the rest of
                                // the StockListData is not.
                                if (mView instanceof IHq11View) {
                                    ((IHq11View) mView).showHq11Info(((StockListData) obj).mStockInfos);
                                }
                            }
                            break;
                    }
                }

            }
        }
    }
}
