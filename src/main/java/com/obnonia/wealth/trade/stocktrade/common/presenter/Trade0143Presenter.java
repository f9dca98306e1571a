/*
 * Queries a list of protocol records with the 0143 request and hands the decoded list to the view.
 * Both request overloads clear mRiskList before sending. Each successful reply appends one
 * RiskProtocalBean per record, so the list holds the records of all replies since the last
 * request. The view receives that same list object, which the next request clears. Error replies
 * are only logged.
 */
package com.obnonia.wealth.trade.stocktrade.common.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.stocktrade.common.bean.ProtocalBean;
import com.obnonia.wealth.trade.stocktrade.common.bean.RiskProtocalBean;
import com.obnonia.wealth.trade.stocktrade.common.view.ITrade0143View;

import java.util.ArrayList;
import java.util.List;

/**
 * 风险揭示协议列表
 */
public class Trade0143Presenter extends BasePresenter
{

    private static final String TAG = Trade0143Presenter.class.getSimpleName();

    private ITrade0143View mView;
    private QlMobileApp mQlApp;
    /**
     * Shared between decodeData and the view; it is never reassigned, only cleared by the requests
     * and appended to by decodeData.
     */
    private List<RiskProtocalBean> mRiskList;
    private int tradeType;

    public Trade0143Presenter(ITrade0143View view)
    {
        mQlApp = QlMobileApp.getInstance();
        mView = view;
        mRiskList = new ArrayList<>();
    }


    /**
     * xysy and jjgsdm are sent as given (jjgsdm goes into jjdsdm) with no parsing or validation.
     */
    public void request_0143(int xysy, String jjgsdm)
    {
        mRiskList.clear();
        ProtocalBean bean = new ProtocalBean();
        bean.xysy = xysy;
        bean.jjdsdm = jjgsdm;
        StockTradeNetProcess.Request_0143(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, bean);
    }

    /**
     * 0143 风险揭示协议查询
     *
     * @param tradeType 交易类型
     */
    public void request_0143(RiskProtocalBean mBean, int tradeType)
    {
        // Clearing happens before parsing, so an unparseable index still empties the list even
        // though no request is sent.
        mRiskList.clear();
        ProtocalBean bean = new ProtocalBean();
        try
        {
            // protocalInedx must be a decimal integer string; for example, "12" gives xysy 12. A
            // null or non-numeric value ends the call silently, with no request and no view
            // callback.
            bean.xysy = Integer.parseInt(mBean.protocalInedx);
        } catch (NumberFormatException e)
        {
            return;
        }
        //该交易类型入参需要交易所代码和股东账号
        if (tradeType == 504)
        {
            bean.exchangeNum = mBean.exchangeNum;
            bean.SAccount = mBean.saccount;
        }
        StockTradeNetProcess.Request_0143(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, bean);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object obj)
    {
        // Only replies on type 2 with main type 1 and child type 67 are handled. Error replies are
        // only logged.
        if (type != ResponseEvent.TYPE_TRADE || mainType != 1 || childType != 67)
            return;

        L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode + "," + childType + "]");

        switch (resultCode)
        {
            case HandlerDefine.MSG_UPDATE_DATA:
                if (obj instanceof MDBFNew)
                {
                    // This appends to mRiskList rather than replacing its contents, so a second
                    // reply without a new request adds its records after the first reply's.
                    decodeData((MDBFNew) obj);
                    mView.showTrade0143Info(mRiskList);
                }
                break;

            case HandlerDefine.MSG_RET_ERROR:
                // obj must be a String here, or this cast throws ClassCastException.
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
    private void decodeData(MDBFNew mdbf)
    {
        // Walks records 0 to GetRecNum() - 1, moving the cursor with Goto before each read. A
        // reply with zero records adds nothing, and the view still gets the current list.
        int num = mdbf.GetRecNum();
        for (int i = 0; i < num; i++)
        {
            mdbf.Goto(i);
            RiskProtocalBean bean = new RiskProtocalBean();
            // Field 190 fills saccount, which the second request_0143 overload later sends back as
            // SAccount for trade type 504.
            bean.saccount = mdbf.GetFieldValueString(190);
            //交易所代码
            bean.exchangeNum = mdbf.GetFieldValueINT(22);
            //交易所名称
            bean.exchangeName = mdbf.GetFieldValueString(24);
            //协议索引
            bean.protocalInedx = mdbf.GetFieldValueString(553);
            //状态标志
            bean.stateFlag = mdbf.GetFieldValueString(142);
            mRiskList.add(bean);
        }
    }


}
