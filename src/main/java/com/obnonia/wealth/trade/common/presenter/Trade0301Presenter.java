/*
 * Sends a 0301 request built from a list of StockItemData and a list of Integer codes over the
 * stock or the rzrq trade connection. It signals ITrade0301View when the reply comes.
 * ResponseListener accepts only main type 3, sub type 1. A data reply calls showTrade0301Info with
 * no arguments, and an error reply passes its message text to showError.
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
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.trade.common.view.ITrade0301View;

import java.util.List;

public class Trade0301Presenter extends BasePresenter {
  private static final String TAG = Trade0301Presenter.class.getSimpleName();

  private ITrade0301View mView;
  private QlMobileApp mQlApp = QlMobileApp.getInstance();

  public Trade0301Presenter(ITrade0301View mView) {
    this.mView = mView;
  }

  @Override
  public void ResponseListener(int type, int iError, int mainType, int deputyType,
                               Object pData) {
    if ((type == ResponseEvent.TYPE_TRADE || type == ResponseEvent.TYPE_RZRQ_TRADE) && (mainType == 3 && deputyType == 1))
    {
      L.i(TAG, "onEvent--->type:" + type + "--->[" + iError + "," + deputyType + "]");

      switch (iError) {
        case HandlerDefine.MSG_UPDATE_DATA:
          if (pData instanceof MDBFNew) {
            decodeData((MDBFNew) pData);
            mView.showTrade0301Info();
          }
          break;
        case HandlerDefine.MSG_RET_ERROR:
          // Error replies are expected to carry their message as a String payload.
          String msg = (String) pData;
          mView.showError(msg);
          break;
        default:
          break;
      }
    }
  }

  private void decodeData(MDBFNew mdbf) {
  }

  /**
   * This overload always uses the stock connection and account info; the three-argument one can
   * route to rzrq.
   */
  public void request_0301(List<StockItemData> currentBuySaleStockDatas,
                           List<Integer> enrustTypes) {
    StockTradeNetProcess.Request_0301(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo,
        currentBuySaleStockDatas, enrustTypes);
  }

  public void request_0301(List<StockItemData> currentBuySaleStockDatas,
                           List<Integer> enrustTypes, int tradeType) {

    // Only trade type 120015 picks the rzrq connection and account info; any other value sends the
    // same lists over the stock ones.
    if (120015 == tradeType) {
      RzrqTradeNetProcess.Request_0301(mQlApp.mTradeRzrqNet, mQlApp.rzrqAccountInfo,
          currentBuySaleStockDatas, enrustTypes);
    } else {
      StockTradeNetProcess.Request_0301(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo,
          currentBuySaleStockDatas, enrustTypes);
    }

  }
}
