/*
 * Requests a list using parameters supplied by the view and returns each childType 38
 * StockListData to it, marked by its isPush flag. request_hq_38 pulls a fresh Hq38Bean from the
 * view on every call, so changes the view makes before the call are picked up. The presenter
 * writes isPush onto the result object itself before the view sees it.
 */
package com.obnonia.wealth.hq.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.HqNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.Hq38Bean;
import com.obnonia.wealth.hq.bean.StockListData;
import com.obnonia.wealth.hq.view.IHq38View;

public class Hq38Presenter extends BasePresenter {

    private static final String TAG = Hq38Presenter.class.getSimpleName();

    private IHq38View mView;
    private QlMobileApp mQlApp;
    private boolean isRequestSending = false;

    public Hq38Presenter(IHq38View view) {
        mView = view;
        mQlApp = QlMobileApp.getInstance();
    }

    public void request_hq_38(){
        // The bean is passed on exactly as the view returns it, with no null check here.
        Hq38Bean hq38Bean = mView.getHq38Bean();
        HqNetProcess.request_hq_38(mQlApp.mHqNet,hq38Bean);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object object) {

        if (childType == 38 && type == ResponseEvent.TYPE_HQ) {
            L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode + "," + childType + "]");
            switch (resultCode) {
                case HandlerDefine.MSG_UPDATE_DATA:
                    if (object instanceof StockListData) {
                        isRequestSending = false;
                        StockListData listData = (StockListData) object;
                        // isPush is overwritten so the view can branch on the data alone: false
                        // for a full reply, true for a push below.
                        listData.isPush = false;
                        mView.showHq38Info(listData);
                    }
                    break;
                case HandlerDefine.MSG_PUSH_DATA:
                    if (object instanceof StockListData) {
                        StockListData listData = (StockListData) object;
                        listData.isPush = true;
                        mView.showHq38Info(listData);
                    }
                    break;
            }
        }
    }

}
