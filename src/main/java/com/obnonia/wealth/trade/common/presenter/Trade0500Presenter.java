/*
 * Sends a quantity query for one order bean and hands the reply's value to ITrade0500View as a
 * string. Each request_0500 overload fills the caller's TradeStockInfo with a bsType and an
 * account, then sends it. ResponseListener accepts only main type 5, sub type 0. It shows field
 * 187 on a data reply and the text 0 on an error reply.
 */
package com.obnonia.wealth.trade.common.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.RzrqTradeNetProcess;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.common.utils.TradeInfoUitls;
import com.obnonia.wealth.trade.common.view.ITrade0500View;

/**
 * @description: 最大可买卖数量查询
 */
public class Trade0500Presenter extends BasePresenter {
  private static final String TAG = Trade0500Presenter.class.getSimpleName();

  private ITrade0500View mView;
  private QlMobileApp mQlApp = QlMobileApp.getInstance();
  private String maxAmount;

  public Trade0500Presenter(ITrade0500View mView) {
    this.mView = mView;
  }

  @Override
  public void ResponseListener(int type, int iError, int mainType, int deputyType,
                               Object pData) {
    if ((type == ResponseEvent.TYPE_TRADE || type == ResponseEvent.TYPE_RZRQ_TRADE) && (mainType == 5 && deputyType == 0))
    {
      L.i(TAG, "onEvent--->type:" + type + "--->[" + iError + "," + deputyType + "]");

      switch (iError) {
        case HandlerDefine.MSG_UPDATE_DATA:
          if (pData instanceof MDBFNew) {
            decodeData((MDBFNew) pData);
            mView.showTrade0500Info(maxAmount);
          }
          break;
        case HandlerDefine.MSG_RET_ERROR:
          String msg = (String) pData;
          // An error reply shows 0 instead of the message, so the view always gets a value to
          // display; the message goes only to the log.
          mView.showTrade0500Info("0");
          L.e(TAG, "msg:" + msg);
          break;
        default:
          break;
      }
    }
  }

  private void decodeData(MDBFNew mdbf) {
    maxAmount = mdbf.GetFieldValueString(187);
  }

  /**
   * 最大可买卖数量查询
   */
  public void request_0500(TradeStockInfo tradeStockInfo, int tradeType) {
    // Always uses the stock account for the bean's exchange and the stock connection, overwriting
    // any SAccount the caller set.
    tradeStockInfo.SAccount = mQlApp.stockAccountInfo.getAccount(tradeStockInfo.exchangeNum);
    tradeStockInfo.bsType = String.valueOf(TradeInfoUitls.getTradeType(tradeType));
    StockTradeNetProcess.Request_0500(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo,
        tradeStockInfo);
  }

  /**
   * 最大可买卖数量查询
   */
  public void request_0500(TradeStockInfo tradeStockInfo, int tradeType, boolean isSjwt,
                           String mSjwtType) {
    tradeStockInfo.bsType = String.valueOf(TradeInfoUitls.getTradeType(tradeType));
    if (isSjwt) {
      tradeStockInfo.sjwtType = mSjwtType;
    }
    // Trade types 139 and 140 use the stock account and connection. Every other value takes the
    // account from rzrqAccountInfo and goes over the rzrq connection; for example, 139 stays on
    // stock while 141 goes to rzrq.
    if (139 == tradeType || 140 == tradeType)
    {
      tradeStockInfo.SAccount = mQlApp.stockAccountInfo.getAccount(tradeStockInfo.exchangeNum);
      StockTradeNetProcess.Request_0500(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo,
          tradeStockInfo);

    } else {
      tradeStockInfo.SAccount = mQlApp.rzrqAccountInfo.getAccount(tradeStockInfo.exchangeNum);
      RzrqTradeNetProcess.Request_0500(mQlApp.mTradeRzrqNet, mQlApp.rzrqAccountInfo,
          tradeStockInfo);
    }
  }

}
