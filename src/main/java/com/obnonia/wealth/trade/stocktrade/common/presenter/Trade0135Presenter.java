/*
 * Sends a RiskProtocalBean as the 0135 request after stamping it with the account's last IP and
 * MAC address. It then passes the reply's return text, wrapped in an OrderAnserBean, to the view.
 * The reply is decoded into the mAnswerBean field, which is then shown, so each successful reply
 * replaces the previous answer. Error messages go to showError.
 */
package com.obnonia.wealth.trade.stocktrade.common.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.stocktrade.common.bean.RiskProtocalBean;
import com.obnonia.wealth.trade.stocktrade.common.view.ITrade0135View;

public class Trade0135Presenter extends BasePresenter
{

    private static final String TAG = Trade0135Presenter.class.getSimpleName();

    private ITrade0135View mView;
    private QlMobileApp mQlApp;

    /**
     * Latest decoded reply; it is null until the first successful reply.
     */
    private OrderAnserBean mAnswerBean;

    public Trade0135Presenter(ITrade0135View view)
    {
        mQlApp = QlMobileApp.getInstance();
        mView = view;
    }


    public void request_0135(RiskProtocalBean bean)
    {
        // The caller's bean is changed in place, so the caller sees these values afterwards.
        // stockAccountInfo and its mBasicInfo must be set, or these reads throw
        // NullPointerException before anything is sent.
        bean.ipAddress = mQlApp.stockAccountInfo.mBasicInfo.lastIP;
        bean.macAddress = mQlApp.stockAccountInfo.mBasicInfo.lastMAC;
        StockTradeNetProcess.Request_0135(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, bean);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object obj)
    {
        // Only replies on type 2 with main type 1 and child type 53 are handled.
        if (type != ResponseEvent.TYPE_TRADE || mainType != 1 || childType != 53)
            return;

        L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode + "," + childType + "]");

        switch (resultCode)
        {
            case HandlerDefine.MSG_UPDATE_DATA:
                if (obj instanceof MDBFNew)
                {
                    // decodeData writes mAnswerBean rather than returning it, so it must run
                    // before the field is passed to the view.
                    decodeData((MDBFNew) obj);
                    mView.showTrade0135Info(mAnswerBean);
                }
                break;

            case HandlerDefine.MSG_RET_ERROR:
                // obj must be a String here, or this cast throws ClassCastException.
                String msg = (String) obj;
                mView.showError(msg);
                break;
        }
    }

    /**
     * 解析交易返回数据
     *
     * @param mdbf 交易返回数据
     */
    private void decodeData(MDBFNew mdbf)
    {
        mAnswerBean = new OrderAnserBean();
        // Only field 559 is read; every other field of the new OrderAnserBean keeps its initial
        // value.
        mAnswerBean.retInfo = mdbf.GetFieldValueString(559);
    }

}
