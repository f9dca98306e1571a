/*
 * Requests a list for a HybjBean and forwards every StockListData result with childType 28 to the
 * view. Unlike the childType 27 handler, the full-update and push branches make the identical
 * showHq28Info call, so the view gets no sign of which kind arrived.
 */
package com.obnonia.wealth.hq.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.HqNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.StockListData;
import com.obnonia.wealth.hq.bean.jsonbean.HybjBean;
import com.obnonia.wealth.hq.view.IHq28View;

import java.util.List;

public class Hq28Presenter extends BasePresenter {

    private String TAG = Hq28Presenter.class.getSimpleName();

    private IHq28View mView;
    private QlMobileApp mQlApp;

    public Hq28Presenter(IHq28View view) {
        mView = view;
        mQlApp = QlMobileApp.getInstance();
    }

    /**
     * mBean must be non-null since its toString is built before the request; mKeyList goes to
     * HqNetProcess as given.
     */
    public void request_hq_28(HybjBean mBean, List<Integer> mKeyList){
        L.i(TAG,"request_hq_28:" + mBean.toString());
        HqNetProcess.request_hq_28(mQlApp.mHqNet,mBean,mKeyList);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object object) {

        if (childType == 28 && type == ResponseEvent.TYPE_HQ){
            L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode + "," + childType + "]");
            switch (resultCode) {
                case HandlerDefine.MSG_UPDATE_DATA:
                    if (object instanceof StockListData){
                        StockListData mListData = (StockListData) object;
                        mView.showHq28Info(mListData);
                    }
                    break;
                // Pushed data takes the same path as a full update; results that are not
                // StockListData are ignored.
                case HandlerDefine.MSG_PUSH_DATA:
                    if (object instanceof StockListData){
                        StockListData mListData = (StockListData) object;
                        mView.showHq28Info(mListData);
                    }
                    break;
            }
        }
    }
}
