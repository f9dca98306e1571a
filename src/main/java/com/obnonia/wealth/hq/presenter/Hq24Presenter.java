/*
 * Requests a board's stock ranking with sub-code 24 from a HKRankBean and forwards replies and
 * pushes to the view. The no-argument overload and the connection-only overload ask the view for
 * its bean and delegate to the two-argument form. The bean-only overload sends on the app's
 * default connection. Every send needs a non-null bean with a non-empty boardId and sets
 * isRequestSending, which drops pushes until an update reply with StockListData clears it.
 */
package com.obnonia.wealth.hq.presenter;

import android.text.TextUtils;

import com.obnonia.net.HandlerDefine;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.HqNet;
import com.obnonia.wealth.common.net.HqNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.HKRankBean;
import com.obnonia.wealth.hq.bean.StockListData;
import com.obnonia.wealth.hq.view.IHq24View;

/**
 * 各板块排名请求
 *
 */

public class Hq24Presenter extends BasePresenter{

    private static final String TAG = Hq24Presenter.class.getSimpleName();

    private IHq24View mView;
    /**
     * 判断是否正在发送请求
     */
    private boolean isRequestSending = false;

    private QlMobileApp mQlApp;

    public Hq24Presenter(IHq24View view)
    {
        this.mQlApp = QlMobileApp.getInstance();
        this.mView = view;
    }

    /**
     * Chains through request_24(HqNet) to the two-argument form, using the app's default
     * connection.
     */
    public void request_24() {
        request_24(mQlApp.mHqNet);
    }

    public void request_24(HqNet hqNet) {
        // A null bean from the view is passed on, and the two-argument form then sends nothing.
        HKRankBean bean = mView.getHKRankBean();
        request_24(hqNet, bean);
    }

    public void request_24(HKRankBean bean) {
        if (bean != null) {
            // A null or empty boardId sends nothing and leaves isRequestSending as it was.
            if(!TextUtils.isEmpty(bean.boardId)) {
                isRequestSending = true;
                HqNetProcess.request_hq_24(mQlApp.mHqNet, bean);
            }
        }
    }

    public void request_24(HqNet hqNet, HKRankBean bean) {
        if (bean != null) {
            if(!TextUtils.isEmpty(bean.boardId)) {
                // Setting the flag before the send makes any push that arrives ahead of the reply
                // get dropped.
                isRequestSending = true;

                HqNetProcess.request_hq_24(hqNet, bean);
            }

        }
    }



    @Override
    public void ResponseListener(int type, int status, int mainCode, int subCode,
                                Object obj) {
        if(ResponseEvent.TYPE_HQ == type)
        {
            if(subCode == 24) {

                L.i(TAG, "onEvent--->type:"+type+"--->["+status+","+subCode+"]");

                switch (status) {
                    case HandlerDefine.MSG_UPDATE_DATA:
                        if(obj instanceof StockListData)
                        {
                            // Clearing the flag here lets later pushes through; only a
                            // StockListData update reply does this.
                            isRequestSending = false;
                            StockListData mList = (StockListData) obj;
                            mList.isPush = false;
                            mView.showHq24Info(mList);
                        }
                        break;
                    case HandlerDefine.MSG_PUSH_DATA:
                        if(obj instanceof StockListData && !isRequestSending)
                        {
                            StockListData mList = (StockListData) obj;
                            // Marking the data as a push lets the view tell it apart from the
                            // direct reply, which is marked false above.
                            mList.isPush = true;
                            mView.showHq24Info(mList);
                        }
                        break;
                }
            }
        }
    }

}
