/*
 * Sends a request built from a Hq37Bean and passes the stock entries of each childType 37 list
 * result to the view. Full updates and pushes take the same path, and the view receives only
 * mStockInfos, not the wrapping StockListData.
 */
package com.obnonia.wealth.hq.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.HqNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.Hq37Bean;
import com.obnonia.wealth.hq.bean.StockListData;
import com.obnonia.wealth.hq.view.IHq37View;

public class Hq37Presenter extends BasePresenter {

    private static final String TAG = Hq37Presenter.class.getSimpleName();

    /**
     * Public, unlike the view field in the sibling presenters, so code outside the class can read
     * or replace it.
     */
    public IHq37View mView;
    private QlMobileApp mQlApp;

    public Hq37Presenter(IHq37View view) {
        mView = view;
        mQlApp = QlMobileApp.getInstance();
    }

    public void request_hq_37(Hq37Bean mBean){
        L.i(TAG,"request_hq_37");
        HqNetProcess.request_hq_37(mQlApp.mHqNet,mBean);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object object) {

        if (childType == 37 && type == ResponseEvent.TYPE_HQ){
            L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode + "," + childType + "]");
            switch (resultCode) {
                case HandlerDefine.MSG_UPDATE_DATA:
                    // Results that are not StockListData are dropped without notice.
                    if (object instanceof StockListData){
                        StockListData mListData = (StockListData) object;
                        mView.showHq37Info(mListData.mStockInfos);
                    }
                    break;
                case HandlerDefine.MSG_PUSH_DATA:
                    if (object instanceof StockListData) {
                        StockListData mListData = (StockListData) object;
                        mView.showHq37Info(mListData.mStockInfos);
                    }
                    break;
            }
        }
    }
}
