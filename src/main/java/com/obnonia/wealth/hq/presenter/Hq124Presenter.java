/*
 * Sends sub-code 124 requests built from a Hq124Bean on the app's default connection and forwards
 * every StockListData reply or push to the view. Direct replies and server pushes go to the same
 * showHq124Result method and are told apart only by the isPush flag set on the data. No
 * pending-request flag is kept, so pushes are forwarded even before the first reply arrives.
 */
package com.obnonia.wealth.hq.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.HqNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.Hq124Bean;
import com.obnonia.wealth.hq.bean.StockListData;
import com.obnonia.wealth.hq.view.IHq124View;

/**
 * 全球排序
 *
 */

public class Hq124Presenter extends BasePresenter{

    private static final String TAG = Hq124Presenter.class.getSimpleName();

    private IHq124View mView;

    private QlMobileApp qlApp;

    public Hq124Presenter(IHq124View view) {
        this.mView = view;
        this.qlApp = QlMobileApp.getInstance();
    }

    public  void request_124(Hq124Bean bean) {

        // A null bean sends nothing and gives the view no signal.
        if(bean == null)
            return;

        HqNetProcess.request_hq_124(qlApp.mHqNet, bean);

    }

    @Override
    public void ResponseListener(int type, int status, int mainCode, int subCode,
                                Object obj) {

        if(ResponseEvent.TYPE_HQ == type)
        {
            if(subCode == 124){

                L.i(TAG, "onEvent--->type:"+type+"--->["+mainCode+","+subCode+"]---->resultCode:"+status);

                switch (status) {
                    case HandlerDefine.MSG_UPDATE_DATA://请求成功
                        if(obj instanceof StockListData)
                        {
                            StockListData mList = (StockListData) obj;
                            // The flag is set on the received object in place, so the view reads
                            // it from the list it is given.
                            mList.isPush = false;
                            mView.showHq124Result(mList);
                        }
                        break;
                    // Statuses other than update and push, including connection failure, reach the
                    // view with no call.
                    case HandlerDefine.MSG_PUSH_DATA://推送
                        if(obj instanceof StockListData)
                        {
                            StockListData mList = (StockListData) obj;
                            mList.isPush = true;
                            mView.showHq124Result(mList);
                        }
                        break;
                }
            }
        }
    }
}
