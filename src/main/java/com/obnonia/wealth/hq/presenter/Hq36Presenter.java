/*
 * Sends a quote request for a list of stocks with the requested field keys and hands each
 * childType 36 result list to the view. Only MSG_UPDATE_DATA results are shown; other result codes
 * are ignored.
 */
package com.obnonia.wealth.hq.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.HqNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.view.IHq36View;

import java.util.List;

public class Hq36Presenter extends BasePresenter {

    private static final String TAG = Hq36Presenter.class.getSimpleName();

    private IHq36View mView;
    private QlMobileApp mQlApp;

    public Hq36Presenter(IHq36View view) {
        mView = view;
        mQlApp = QlMobileApp.getInstance();
    }

    public void request_hq_36(List<StockInfo> mStockinfos, List<Integer> mKeyList) {
        HqNetProcess.request_hq_36(mQlApp.mHqNet, mStockinfos,mKeyList);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object object) {

        if (childType == 36 && type == ResponseEvent.TYPE_HQ) {
            L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode + "," + childType + "]");
            switch (resultCode) {
                case HandlerDefine.MSG_UPDATE_DATA:
                    // The cast has no type check, so the result must be a List or null; a null
                    // list is skipped, while an empty one still reaches the view.
                    List<StockInfo> mStockList = (List<StockInfo>) object;
                    if (mStockList !=null){
                        mView.showHq36Info(mStockList);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
