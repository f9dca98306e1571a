/*
 * Requests quote data for a list of stocks on the mHqNet connection and hands the returned
 * StockInfo list to an IHq36View. request_hq_36 passes the stocks, requested field keys and page
 * id to HqNetProcess. ResponseListener shows the list on MSG_UPDATE_DATA and ignores every other
 * code.
 */
package com.obnonia.wealth.tradenew.common.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.HqNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.view.IHq36View;

import java.util.List;

public class TradeHq36Presenter extends BasePresenter {
    private static final String TAG = TradeHq36Presenter.class.getSimpleName();
    private IHq36View mView;

    private QlMobileApp mQlApp = QlMobileApp.getInstance();

    public TradeHq36Presenter(IHq36View view) {
        mView = view;
    }

    /**
     * pageId is sent with the request, but the reply filter does not check it.
     */
    public void request_hq_36(List<StockInfo> stockInfos, List<Integer> requestKey, int pageId) {
        HqNetProcess.request_hq_36(mQlApp.mHqNet, stockInfos,  requestKey,  pageId);
    }

    @Override
    public void ResponseListener(int type, int Code, int MainType, int ChildType, Object obj) {
        // Quote replies use type 1, not 8. MainType is not checked, so any type 1 reply with
        // child 0x24 is accepted.
        if (ChildType == 0x24 && type == ResponseEvent.TYPE_HQ) {
            L.i(TAG, "onEvent--->type:" + type + "--->[" + Code + "," + ChildType + "]");
            switch (Code) {
                case HandlerDefine.MSG_UPDATE_DATA:
                    // The payload is cast without a type check, and a null list never reaches the
                    // view.
                    List<StockInfo> mStockList = (List<StockInfo>) obj;
                    if (mStockList != null) {
                        mView.showHq36Info(mStockList);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
