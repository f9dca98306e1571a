/*
 * Sends the 035c request for a pledge bean and decodes the reply into one of two forms.
 * request_035c saves the bean's isShowRnterestFlag before sending, and ResponseListener uses that
 * saved flag to decide how to read the reply. With the flag clear, the reply is read as an entrust
 * answer (return info and entrust number). With the flag set, it is read as a query holding
 * margin, repayment, interest and day figures. There is only one stored flag, so a reply is always
 * decoded by the flag of the most recent request.
 */
package com.obnonia.wealth.trade.stocktrade.pledge.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.stocktrade.pledge.bean.PledgedBean;
import com.obnonia.wealth.trade.stocktrade.pledge.view.ITrade035cView;

public class Trade035cPresenter extends BasePresenter {
    private static final String TAG = Trade035cPresenter.class.getSimpleName();
    private QlMobileApp mQlApp;
    private ITrade035cView mView;
    /**
     * Copied from the bean of the last request. It decides which decoder and which view method the
     * next data reply uses.
     */
    private boolean isShowRnterestFlag;

    public Trade035cPresenter(ITrade035cView mView) {
        this.mView = mView;
        mQlApp = QlMobileApp.getInstance();
    }

    public void request_035c(PledgedBean bean, int funciontype) {
        // The flag is stored before the request is sent, so it is already set when the reply
        // arrives.
        this.isShowRnterestFlag = bean.isShowRnterestFlag;
        StockTradeNetProcess.Request_035c(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, bean, funciontype);
    }

    @Override
    public void ResponseListener(int eventType, int resultCode, int firstCMD, int retCmd, Object obj) {
        // Only trade events with the command pair 3/92 get past this guard.
        if (eventType != ResponseEvent.TYPE_TRADE || firstCMD != 3 || retCmd != 92) {
            return;
        }
        L.i(TAG, "onEvent--->type:" + eventType + "--->[" + resultCode + "," + retCmd + "]");

        switch (resultCode) {
            case HandlerDefine.MSG_UPDATE_DATA:
                if (obj instanceof MDBFNew) {
                    if (!isShowRnterestFlag) {
                        mView.showTrade035CEntrustInfo(decodeEntrustData((MDBFNew) obj));
                    } else {
                        mView.showTrade035CQueryInfo(decodeQueryData((MDBFNew) obj));
                    }
                }
                break;
            case HandlerDefine.MSG_RET_ERROR:
                String msg = (String) obj;
                mView.showError(msg);
                break;
            default:
                break;
        }

    }

    /**
     * Reads two single fields by id, without calling Goto, and returns them in a new
     * OrderAnserBean for the view.
     */
    private OrderAnserBean decodeEntrustData(MDBFNew mdbfNew) {
        OrderAnserBean bean = new OrderAnserBean();
        bean.retInfo = mdbfNew.GetFieldValueString(559);
        bean.enrustNo = mdbfNew.GetFieldValueString(193);
        return bean;
    }

    /**
     * Fills a new PledgedBean with only the six interest-estimate fields. Every other bean field
     * keeps its default value.
     */
    private PledgedBean decodeQueryData(MDBFNew mdbfNew) {
        PledgedBean bean = new PledgedBean();
        bean.margainMoney = mdbfNew.GetFieldValueString(1190);
        bean.estimateRepayment = mdbfNew.GetFieldValueString(1197);
        bean.yearInterestDays = mdbfNew.GetFieldValueString(1198);
        bean.interestRate = mdbfNew.GetFieldValueString(1062);
        bean.days = mdbfNew.GetFieldValueString(1004);
        bean.estimateInterest = mdbfNew.GetFieldValueString(1196);
        return bean;
    }
}
