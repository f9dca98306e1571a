/*
 * Sends the 0127 request with xylx set to "0", using the app-wide trade connection and stock
 * account. It then turns the matching reply into an FxcpBean holding sjbh, sjmc and sjbt for the
 * view. request_0127 and ResponseListener share no state: data reaches the view only through the
 * listener. Error replies are logged but never passed to the view.
 */
package com.obnonia.wealth.trade.stocktrade.common.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.stocktrade.common.bean.FxcpBean;
import com.obnonia.wealth.trade.stocktrade.common.view.ITrade0127View;

public class Trade0127Presenter extends BasePresenter
{

    private static final String TAG = Trade0127Presenter.class.getSimpleName();

    /**
     * View that receives the decoded bean; it is set once in the constructor and used without a
     * null check.
     */
    private ITrade0127View mView;
    private QlMobileApp mQlApp;


    public Trade0127Presenter(ITrade0127View view)
    {
        mQlApp = QlMobileApp.getInstance();
        mView = view;

    }

    /**
     * 0127 风险测评请求
     */
    public void request_0127(int tradeType)
    {

        // Each call builds a fresh bean with only xylx set and hands it to the network layer
        // together with the connection and account held by the app singleton.
        FxcpBean beam = new FxcpBean();
        beam.xylx = "0";
        StockTradeNetProcess.Request_0127(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, beam);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object obj)
    {
        // Only replies on type 2 with main type 1 and child type 295 are handled. Every other reply is
        // dropped before it is logged.
        if (type != ResponseEvent.TYPE_TRADE || mainType != 1 || childType != 295)
            return;

        L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode + "," + childType + "]");

        switch (resultCode)
        {
            case HandlerDefine.MSG_UPDATE_DATA:
                // A reply whose payload is not an MDBFNew is ignored, so the view gets no callback
                // for it.
                if (obj instanceof MDBFNew)
                {
                    mView.showTrade0127Info(decodeData((MDBFNew) obj));
                }
                break;

            case HandlerDefine.MSG_RET_ERROR:
                // obj must be a String here, or this cast throws ClassCastException; the view is
                // not told about the error.
                String msg = (String) obj;
                L.i(TAG, "MSG_RET_ERROR：msg：" + msg);

                break;
        }
    }

    /**
     * 解析交易返回数据
     *
     * @param mdbf 交易返回数据
     */
    private FxcpBean decodeData(MDBFNew mdbf)
    {
        // Fields 689, 692 and 693 are read as strings from the reply's current record; no Goto is
        // done, so the record the reply is positioned on is the one read.
        FxcpBean bean = new FxcpBean();
        bean.sjbh = mdbf.GetFieldValueString(689);
        bean.sjmc = mdbf.GetFieldValueString(692);
        bean.sjbt = mdbf.GetFieldValueString(693);
        return bean;
    }

}
