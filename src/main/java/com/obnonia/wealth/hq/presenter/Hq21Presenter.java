/*
 * Sends a sub-code 21 request for a list of stocks on a connection chosen by the caller and
 * forwards the list that comes back to the view. Update replies and pushes are handled the same
 * way, with no pending-request flag, so both reach showHq21Info as they arrive.
 */
package com.obnonia.wealth.hq.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.HqNet;
import com.obnonia.wealth.common.net.HqNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.view.IHq21View;

import java.util.List;

/**
 * a股板块分类
 *
 */
public class Hq21Presenter extends BasePresenter {

    private static final String TAG = Hq21Presenter.class.getSimpleName();

    private IHq21View mView;

    private QlMobileApp mQlApp;

    public Hq21Presenter(IHq21View view) {
        this.mQlApp = QlMobileApp.getInstance();
        this.mView = view;
    }

    // 板块类型查询(21)
    public void request_21(HqNet hqNet, List<StockInfo> list) {
        // A null or empty list sends nothing, and the view is not told.
        if (list == null || list.size() == 0)
            return;

        HqNetProcess.request_hq_21(hqNet, list);
    }

    @Override
    public void ResponseListener(int type, int status, int mainCode, int subCode,
                                 Object obj) {
        {
            if(ResponseEvent.TYPE_HQ == type)
            {
                if(subCode == 21) {

                    L.i(TAG, "onEvent--->type:"+type+"--->["+status+","+subCode+"]");

                    switch (status) {
                        case HandlerDefine.MSG_UPDATE_DATA:
                        case HandlerDefine.MSG_PUSH_DATA:
                            // Only the raw List type can be checked at run time because the
                            // element type is erased, so the cast below does not check the
                            // elements.
                            if(obj instanceof List)
                            {
                                // Any exception thrown while the view handles the list is caught
                                // and printed here, so it does not propagate out of
                                // ResponseListener.
                                try {
                                    List<StockInfo> mList = (List<StockInfo>) obj;
                                    mView.showHq21Info(mList);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                    }
                }

            }
        }
    }

}
