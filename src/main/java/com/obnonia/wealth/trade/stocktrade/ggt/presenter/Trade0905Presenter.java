/*
 * Queries one amount for a stock and trade type and passes that single value to the view.
 * request_0905 fills SAccount and bsType on the given TradeStockInfo and sends. The reply comes
 * back through ResponseListener, which handles only unit 9, packet 5 on the plain trade channel.
 * It stores the decoded string in maxAmount and then calls showTrade0905Info.
 */
package com.obnonia.wealth.trade.stocktrade.ggt.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.common.utils.TradeInfoUitls;
import com.obnonia.wealth.trade.stocktrade.ggt.view.ITrade0905View;

public class Trade0905Presenter extends BasePresenter {
    private static final String TAG = Trade0905Presenter.class.getSimpleName();
    private QlMobileApp mQlApp;
    private ITrade0905View mView;
    /**
     * Overwritten on each data reply and left unchanged by an error reply, because errors are only
     * logged.
     */
    private String maxAmount;

    public Trade0905Presenter(ITrade0905View view) {
        super();
        mView = view;
        mQlApp = QlMobileApp.getInstance();
    }

    @Override
    public void  ResponseListener(int netType, int msgType, int unitID, int packetID, Object param) {
        // Margin-trade replies are not accepted here, unlike the order presenters in this package.
        if(netType == ResponseEvent.TYPE_TRADE){
            if (unitID == 9 && packetID == 5) {
                L.i(TAG,"onEvent--->type:"+netType+"--->["+msgType+","+packetID+"]");
                switch (msgType) {
                    case HandlerDefine.MSG_UPDATE_DATA:
                        if(param instanceof MDBFNew){
                            decodeData((MDBFNew)param);
                            mView.showTrade0905Info(maxAmount);
                        }
                        break;
                    case HandlerDefine.MSG_RET_ERROR:
                        // The view gets no callback for an error, so the screen keeps its earlier
                        // value. A non-String payload makes the cast throw.
                        String eMsg = (String) param;
                        L.e(TAG,"msg:"+eMsg);

                        break;
                    default:
                        break;
                }
            }
        }

    }

    private void decodeData(MDBFNew mdbf){
        // Reads at the reader's current record with no Goto, so only one record's value is used
        // even if several arrive.
        maxAmount = mdbf.GetFieldValueString(187);
    }

    /**
     * 港股通
     * 最大可用额度查询
     * @param stockInfo
     */
    public void request_0905(TradeStockInfo stockInfo,int tradeType){
        // Changes the caller's stockInfo: SAccount comes from the shared account info keyed by
        // exchangeNum, and bsType from getTradeType(tradeType).
        stockInfo.SAccount = mQlApp.stockAccountInfo.getAccount(stockInfo.exchangeNum);
        stockInfo.bsType = String.valueOf(TradeInfoUitls.getTradeType(tradeType));
        StockTradeNetProcess.Request_0905(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, stockInfo);
    }
}
