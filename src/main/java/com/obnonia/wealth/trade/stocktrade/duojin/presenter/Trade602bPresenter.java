/*
 * Fetches a list of products (request 602b, module 0x60, function 43) for the current stock
 * account and gives an ITrade602bView one ProductBean per record. request_602b empties the shared
 * list before sending. ResponseListener appends the decoded records to that list and passes the
 * same list to show602bData. Error replies are only logged, so the view is not told about a
 * failure.
 */
package com.obnonia.wealth.trade.stocktrade.duojin.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.stocktrade.common.bean.ProductBean;
import com.obnonia.wealth.trade.stocktrade.duojin.view.ITrade602bView;

import java.util.ArrayList;
import java.util.List;

public class Trade602bPresenter extends BasePresenter {
    private static final String TAG = Trade602bPresenter.class.getSimpleName();

    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private ITrade602bView mView;

    /**
     * Owned by the presenter but handed to the view by reference, so the next request_602b also
     * clears the list the view holds.
     */
    private List<ProductBean> mBeanlist;

    public Trade602bPresenter(ITrade602bView view) {
        mView = view;
        mBeanlist = new ArrayList<>();
    }

    public void request_602b() {
        mBeanlist.clear();
        StockTradeNetProcess.Request_602b(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo);
    }

    @Override
    public void ResponseListener(int msgType, int status, int moduleType, int funcType, Object object) {
        if (msgType == ResponseEvent.TYPE_TRADE && moduleType == 0x60 && funcType == 43) {
            L.i(TAG, "onEvent--->type:" + msgType + "--->[" + status + "," + funcType + "]");
            switch (status) {
                case HandlerDefine.MSG_RET_ERROR:
                    String msg = (String) object;
                    L.e(TAG, "msg" + msg);
                    break;
                case HandlerDefine.MSG_UPDATE_DATA:
                    if (object instanceof MDBFNew) {
                        decodeData((MDBFNew) object);
                        mView.show602bData(mBeanlist);
                    }
                    break;
            }
        }
    }


    /**
     * Walks every record from the first. For example, a reply of three records appends three beans
     * in record order, each with only cpdm and kyfe set. A reply with zero records leaves the list
     * empty. A second data reply with no new request appends after the existing entries.
     */
    private void decodeData(MDBFNew data) {
        data.GotoFirst();

        final int count = data.GetRecNum();
        for (int i = 0; i < count; i++) {
            data.Goto(i);
            ProductBean productBean = new ProductBean();
            productBean.cpdm = data.GetFieldValueString(1177);
            productBean.kyfe = data.GetFieldValueString(1174);
            mBeanlist.add(productBean);
        }
    }
}
