/*
 * Requests product account records, optionally narrowed by product code and trade type, and gives
 * the view one ProductBean whose account list holds one entry per record. The three request
 * overloads differ only in what they pass to StockTradeNetProcess. In this document
 * OtcOpenAccountPresenter compares each account's jgdm with the chosen issuer code to refuse a
 * duplicate opening. Errors are only logged.
 */
package com.obnonia.wealth.trade.stocktrade.otc.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.stocktrade.common.bean.ProductBean;
import com.obnonia.wealth.trade.stocktrade.otc.view.ITrade6027View;

public class Trade6027Presenter extends BasePresenter {

    private static final String TAG = Trade6027Presenter.class.getSimpleName();

    private QlMobileApp mQlApp;


    private ITrade6027View mView;

    public Trade6027Presenter(ITrade6027View iTrade6027View) {
        mQlApp = QlMobileApp.getInstance();
        mView = iTrade6027View;
    }


    /*=============================================== 6027数据操作 ================================================*/

    /**
     * 发送6027请求
     */
    public void request_6027() {
        // The no-argument form delegates with an empty product code.
        request_6027("");
    }

    public void request_6027(final String cpdm) {
        StockTradeNetProcess.Request_6027(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, cpdm);
    }

    public void request_6027(final String cpdm, final int tradeType) {
        // Calls the Request_6027 overload that also takes the trade type.
        StockTradeNetProcess.Request_6027(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, cpdm,tradeType);
    }

    /**
     * 监听返回的6027数据
     * @param type 返回数据类型
     * @param szStatus 返回状态
     * @param iMainID 主功能号
     * @param iAssistID 子功能号
     * @param object 返回数据
     */
    @Override
    public void ResponseListener(int type, int szStatus, int iMainID, int iAssistID, Object object) {
        // Only trade responses with main ID 96 and assist ID 39 are handled.
        if (type == ResponseEvent.TYPE_TRADE
                && iMainID == 96
                && iAssistID == 39) {
            L.i(TAG, "onEvent--->type:" + type + "--->[" + szStatus + "," + iAssistID + "]");
            switch (szStatus) {
                case HandlerDefine.MSG_UPDATE_DATA:
                    if( object instanceof  MDBFNew )
                        mView.show6027Data(decodeData((MDBFNew)object));
                    break;
                case HandlerDefine.MSG_RET_ERROR:
                    // The error payload is logged and nothing is sent to the view.
                    String msg = (String) object;
                    L.e(TAG, "msg" + msg);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 解析返回的6027数据
     */
    private ProductBean decodeData(MDBFNew bfNew) {
        ProductBean productBean = new ProductBean();
        // Rewinds so the loop starts at the first record, then Goto(index) moves to each record in
        // turn.
        bfNew.GotoFirst();
        int count = bfNew.GetRecNum();
        for (int index = 0; index < count; index++) {
            bfNew.Goto(index);
            // ProductAccount is an inner class, so each account is created through the bean that
            // will hold it.
            ProductBean.ProductAccount productAccount = productBean.new ProductAccount();
            // jgdm comes from field 1203, the same field Trade6033Presenter reads for the issuer
            // code, so the two can be compared directly.
            productAccount.jgdm = bfNew.GetFieldValueString(1203);
            productAccount.riskLevel = bfNew.GetFieldValueString(1039);
            productAccount.riskLevelName = bfNew.GetFieldValueString(1040);
            productAccount.productAcc = bfNew.GetFieldValueString(702);
            productBean.mProdAccountList.add(productAccount);
        }
        // With zero records the bean is returned with an empty account list.
        return productBean;
    }

}
