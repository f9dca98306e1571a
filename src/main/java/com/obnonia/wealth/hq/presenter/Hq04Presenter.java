/*
 * Requests quote command 4 for one market on the app's quote connection and passes the replies to
 * the view. The isPush flag on each Hq04Bean it delivers comes from the result code: false for
 * update data and true for push data. This lets the view tell a snapshot from later pushes,
 * whatever flag the request sent.
 */
package com.obnonia.wealth.hq.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.HqNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.Hq04Bean;
import com.obnonia.wealth.hq.view.IHq04View;

public class Hq04Presenter extends BasePresenter {

    private static final String TAG = Hq04Presenter.class.getSimpleName();

    private QlMobileApp mQlApp;
    private IHq04View mView;

    public Hq04Presenter(IHq04View view) {
        this.mView = view;
        this.mQlApp = QlMobileApp.getInstance();
    }

    public void requestHq04(byte marketType, boolean isPush) {
        Hq04Bean bean = new Hq04Bean();
        bean.market = marketType;
        // Push on is sent as byte 1 and off as 0.
        bean.pushFlag = isPush ? (byte) 1 : (byte) 0;
        HqNetProcess.request_hq_04(mQlApp.mHqNet, bean);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object object) {
        // Only quote-type replies with child type 4 are handled, and result codes other than
        // update and push data are dropped.
        if (childType == 4 && type == ResponseEvent.TYPE_HQ) {
            L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode + "," + childType + "]");
            switch (resultCode) {
                case HandlerDefine.MSG_UPDATE_DATA://普通列表数据
                    if (object instanceof Hq04Bean) {
                        Hq04Bean bean = (Hq04Bean) object;
                        bean.isPush = false;
                        mView.showHq04Info(bean);
                    }
                    break;
                case HandlerDefine.MSG_PUSH_DATA://普通列表数据推送
                    if (object instanceof Hq04Bean) {
                        Hq04Bean bean = (Hq04Bean) object;
                        bean.isPush = true;
                        mView.showHq04Info(bean);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
