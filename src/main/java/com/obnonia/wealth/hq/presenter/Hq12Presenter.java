/*
 * Requests quotes for a list of self-selected stocks with sub-code 12 and forwards replies and
 * pushes to the view. The request goes over mHqNet1, a different connection field from the mHqNet
 * used by the other presenters here. isRequestSending is set when a request goes out and cleared
 * by the first StockListData update reply. Pushes are dropped while it is set, so the direct
 * answer reaches the view before any push.
 */
package com.obnonia.wealth.hq.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.HqNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.SelfStockInfo;
import com.obnonia.wealth.hq.bean.StockListData;
import com.obnonia.wealth.hq.view.IHq12View;

import java.util.List;

/**
 *  自选行情.
 *
 */
public class Hq12Presenter extends BasePresenter{
    private static final String TAG = Hq12Presenter.class.getSimpleName();

    private IHq12View mView;

    private boolean isRequestSending = false;

    private QlMobileApp mQlApp;

    public Hq12Presenter(IHq12View view)
    {
        this.mQlApp = QlMobileApp.getInstance();
        this.mView = view;
    }

    // 自选行情查询（板块）
    public void request_hq_12(List<SelfStockInfo> list, List<Integer> listRequestKey) {

        this.isRequestSending = true;
        // listRequestKey is passed on unchanged beside the stock list; neither list is checked for
        // null or empty here.
        HqNetProcess.request_hq_12(mQlApp.mHqNet1, list, listRequestKey);


    }

    @Override
    public void ResponseListener(int type, int status, int mainCode, int subCode,
                                Object obj) {

        if(ResponseEvent.TYPE_HQ == type)
        {
            if(subCode == 12){

                L.i(TAG, "onEvent--->type:"+type+"--->["+status+","+subCode+"]");

                switch (status) {
                    case HandlerDefine.MSG_UPDATE_DATA:

                        if(obj instanceof StockListData)
                        {
                            // Only an update reply carrying StockListData clears the flag; until
                            // then every push is dropped.
                            isRequestSending = false;
                            mView.showHq12Info((StockListData) obj);
                        }
                        break;
                    case HandlerDefine.MSG_PUSH_DATA:
                        // isPush is not written on either path, so the object arrives with
                        // whatever value it already holds.
                        if (obj instanceof StockListData && !isRequestSending) {
                            mView.showHq12Info((StockListData) obj);
                        }
                        break;
                }


            }
        }
    }

}
