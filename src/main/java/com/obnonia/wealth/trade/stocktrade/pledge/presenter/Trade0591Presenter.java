/*
 * Sends the 0591 request for a protocol type and product code, and turns the reply records into
 * AssureMoneyBean rows for the view. Replies that are not trade events with the command pair 5/145
 * are ignored. Data replies are decoded in full and handed to showTrade0591Info. Errors are only
 * logged.
 */
package com.obnonia.wealth.trade.stocktrade.pledge.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.stocktrade.pledge.bean.AssureMoneyBean;
import com.obnonia.wealth.trade.stocktrade.pledge.bean.PledgedBean;
import com.obnonia.wealth.trade.stocktrade.pledge.view.ITrade0591View;

import java.util.ArrayList;
import java.util.List;

public class Trade0591Presenter extends BasePresenter {
    private static final String TAG = Trade0591Presenter.class.getSimpleName();
    private QlMobileApp mQlApp;
    private ITrade0591View mView;

    public Trade0591Presenter(ITrade0591View mView) {
        this.mView = mView;
        mQlApp = QlMobileApp.getInstance();
    }

    /**
     * Puts the two arguments into a new PledgedBean: protocolType goes in the reason field and
     * productCode in productCode. These are the only fields set before the bean is passed to
     * Request_0591.
     */
    public void request_0591(String protocolType, String productCode) {
        PledgedBean bean = new PledgedBean();
        bean.reason = protocolType;
        bean.productCode = productCode;
        StockTradeNetProcess.Request_0591(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, bean);
    }

    @Override
    public void ResponseListener(int eventType, int resultCode, int firstCMD, int retCmd, Object obj) {
        // Only the command pair 5/145 under trade events is handled. Other replies fall through
        // untouched.
        if (eventType != ResponseEvent.TYPE_TRADE || firstCMD != 5 || retCmd != 145) {
            return;
        }
        L.i(TAG, "onEvent--->type:" + eventType + "--->[" + resultCode + "," + retCmd + "]");

        switch (resultCode) {
            case HandlerDefine.MSG_UPDATE_DATA:
                if (obj instanceof MDBFNew) {
                    mView.showTrade0591Info(decodeData((MDBFNew) obj));
                }
                break;
            case HandlerDefine.MSG_RET_ERROR:
                // The payload is cast to String and logged. The view gets no error callback.
                String msg = (String) obj;
                L.e(TAG, "msg:" + msg);
                break;
            default:
                break;
        }

    }

    /**
     * Builds one AssureMoneyBean for each record, calling Goto(i) before the reads. A reply with
     * no records gives an empty list.
     */
    private List<AssureMoneyBean> decodeData(MDBFNew mdbfNew) {
        List<AssureMoneyBean> list = new ArrayList<>();
        int count = mdbfNew.GetRecNum();
        for (int i = 0; i < count; i++) {
            mdbfNew.Goto(i);
            AssureMoneyBean bean = new AssureMoneyBean();
            bean.stockcode = mdbfNew.GetFieldValueString(183);
            bean.assureRate = mdbfNew.GetFieldValueString(1111);
            bean.useAssurePrice = mdbfNew.GetFieldValueString(1556);

            // The margin, mortgage amount and latest price fields are read from the same record as
            // the code and rate fields above, so each bean describes one row of the reply.
            bean.marginMoney = mdbfNew.GetFieldValueString(1190);
            bean.mortgageAmount = mdbfNew.GetFieldValueString(1191);
            bean.newPrice = mdbfNew.GetFieldValueString(1835);
            list.add(bean);
        }
        return list;
    }


}
