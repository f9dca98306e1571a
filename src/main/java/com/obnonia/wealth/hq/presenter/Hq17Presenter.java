/*
 * Sends sub-code 17 ranking requests built from a RankBean and forwards replies and pushes to the
 * view. The three request methods differ only in the third argument passed to
 * HqNetProcess.request_hq_17: the caller's requestTime, 4 or 17. Each of them passes rankBean.fix
 * twice. All three set isRequestSending, which blocks pushes until the first StockListData update
 * reply clears it, so pushes cannot reach the view between a request and its reply.
 */
package com.obnonia.wealth.hq.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.HqNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.RankBean;
import com.obnonia.wealth.hq.bean.StockListData;
import com.obnonia.wealth.hq.view.IHq17View;

/**
 * 各类排序
 *
 */

public class Hq17Presenter extends BasePresenter{

    private static final String TAG = Hq17Presenter.class.getSimpleName();

    private IHq17View mView;
    /**
     * 判断是否正在发送请求
     */
    private boolean isRequestSending = false;

    private QlMobileApp mQlApp;

    public Hq17Presenter(IHq17View view)
    {
        this.mQlApp = QlMobileApp.getInstance();
        this.mView = view;
    }

    public void request_17( RankBean rankBean, int requestTime) {
        // A null bean sends nothing and leaves the flag unchanged.
        if (rankBean != null) {
            isRequestSending = true;
            HqNetProcess.request_hq_17(mQlApp.mHqNet, rankBean, requestTime,
                    rankBean.fix, rankBean.fix);
        }
    }

    /**
     * The same send as request_17, with the third argument fixed at 4.
     */
    public void request_self_17( RankBean rankBean) {
        if (rankBean != null) {
            isRequestSending = true;
            HqNetProcess.request_hq_17(mQlApp.mHqNet, rankBean, 4, rankBean.fix,
                    rankBean.fix);
        }
    }

    /**
     * The same send as request_17, with the third argument fixed at 17.
     */
    public void request_selfNoPush_17( RankBean rankBean) {
        if (rankBean != null) {
            isRequestSending = true;
            HqNetProcess.request_hq_17(mQlApp.mHqNet, rankBean, 17,
                    rankBean.fix, rankBean.fix);
        }
    }



    @Override
    public void ResponseListener(int type, int status, int mainCode, int subCode,
                                Object obj) {
        {
            if(ResponseEvent.TYPE_HQ == type)
            {
                if(subCode == 17) {

                    L.i(TAG, "onEvent--->type:"+type+"--->["+mainCode+","+subCode+"]---->resultCode:"+status);

                    switch (status) {
                        case HandlerDefine.MSG_UPDATE_DATA://请求成功
                            if(obj instanceof StockListData)
                            {
                                // Cleared only by an update reply carrying StockListData; a
                                // request that fails or is never answered leaves pushes blocked.
                                isRequestSending = false;
                                StockListData mList = (StockListData) obj;
                                // isPush is written on the received object, false here and true
                                // for pushes, so the view can tell the two apart from the data
                                // alone.
                                mList.isPush = false;
                                mView.showHq17Info(mList);
                            }
                            break;
                        case HandlerDefine.MSG_PUSH_DATA://推送
                            if(obj instanceof StockListData && !isRequestSending)
                            {
                                StockListData mList = (StockListData) obj;
                                mList.isPush = true;
                                mView.showHq17Info(mList);
                            }
                            break;
                    }
                }

            }
        }
    }
}
