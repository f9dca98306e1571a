/*
 * Requests K-line data for one code and routes the results to the view, with isRequest32Sending
 * keeping pushes out while a request is pending. request_hq_32 raises the flag when it sends. A
 * childType 32 full update lowers it, merges the data through KLineDataManager and shows the
 * merged result, while a push is shown only when the flag is down.
 */
package com.obnonia.wealth.hq.presenter;

import android.text.TextUtils;

import com.obnonia.net.HandlerDefine;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.HqNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.KLineBean;
import com.obnonia.wealth.hq.bean.KLineData;
import com.obnonia.wealth.hq.view.IHq32View;
import com.obnonia.wealth.manager.KLineDataManager;

public class Hq32Presenter extends BasePresenter {

    private static final String TAG = Hq32Presenter.class.getSimpleName();

    private IHq32View mView;
    private QlMobileApp mQlApp;
    /**
     * True from a sent request until its KLineData update arrives; a push that lands in between is
     * dropped so it cannot be shown ahead of the full data.
     */
    private boolean isRequest32Sending = false;

    public Hq32Presenter(IHq32View view) {
        mView = view;
        mQlApp = QlMobileApp.getInstance();
    }

    public void request_hq_32(KLineBean mKLineBean) {
        // A null bean or an empty code sends nothing and leaves the flag as it was.
        if (mKLineBean != null && !TextUtils.isEmpty(mKLineBean.code)) {
            isRequest32Sending = true;
            HqNetProcess.request_hq_32(mQlApp.mHqNet, mKLineBean);
        }
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object object) {

        if (childType == 32 && type == ResponseEvent.TYPE_HQ) {
            L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode + "," + childType + "]");
            switch (resultCode) {
                case HandlerDefine.MSG_UPDATE_DATA:
                    if (object instanceof KLineData) {
                        isRequest32Sending = false;
                        // The view receives what the manager returns, not the raw reply.
                        KLineData cacheData = KLineDataManager.getInstance().updateKLineDataForNormalType((KLineData) object);
                        mView.showHq32Info(false, cacheData);
                    }
                    break;
                case HandlerDefine.MSG_PUSH_DATA:
                    if (object instanceof KLineData) {
                        if (!isRequest32Sending) {
                            // Pushes go to the view as received, without passing through
                            // KLineDataManager.
                            mView.showHq32Info(true, (KLineData) object);
                        }
                    }
                    break;
            }
        }
    }

}
