/*
 * Queries available quantities per stock over the stock or the rzrq trade connection and passes
 * them to ITrade0501View as TradeStockInfo entries. request_0501 empties mInfoList and sends the
 * query. ResponseListener accepts only main type 5, sub type 1; on a data reply it rebuilds the
 * list from the records and hands it to the view.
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
import com.obnonia.wealth.hq.presenter.Hq17Presenter;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.common.view.ITrade0501View;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：持仓可用数量查询
 */
public class Trade0501Presenter extends BasePresenter {

  private static final String TAG = Hq17Presenter.class.getSimpleName();

  private ITrade0501View mView;
  private QlMobileApp mQlApp = QlMobileApp.getInstance();
  private List<TradeStockInfo> mInfoList;

  public Trade0501Presenter(ITrade0501View mView) {
    this.mView = mView;
    this.mInfoList = new ArrayList<TradeStockInfo>();
  }

  @Override
  public void ResponseListener(int type, int iError, int mainType, int deputyType,
                               Object pData) {
    if ((type == ResponseEvent.TYPE_TRADE || type == ResponseEvent.TYPE_RZRQ_TRADE) && (mainType == 5 && deputyType == 1))
    {
      L.i(TAG, "onEvent--->type:" + type + "--->[" + iError + "," + deputyType + "]");

      switch (iError) {
        case HandlerDefine.MSG_UPDATE_DATA:
          if (pData instanceof MDBFNew) {
            decodeData((MDBFNew) pData);
            mView.showTrade0501Info(mInfoList);
          }
          break;
        case HandlerDefine.MSG_RET_ERROR:
          String msg = (String) pData;
          break;
        default:
          break;
      }
    }
  }

  private void decodeData(MDBFNew mdbf) {
    // The list is cleared here as well as at request time, so each data reply replaces the list
    // rather than adding to it. Each record supplies only stockCode from field 183 and
    // availableAmount from field 212.
    mInfoList.clear();
    int rec_num = mdbf.GetRecNum();
    for (int i = 0; i < rec_num; i++) {
      mdbf.Goto(i);
      TradeStockInfo data = new TradeStockInfo();
      data.availableAmount = mdbf.GetFieldValueString(212);
      data.stockCode = mdbf.GetFieldValueString(183);
      mInfoList.add(data);
    }
  }

  public void request_0501(int tradeType) {
    mInfoList.clear();
    // Only trade type 208 picks the rzrq connection; any other value queries over the stock one.
    if (tradeType == 208) {
      RzrqTradeNetProcess.Request_0501(mQlApp.mTradeRzrqNet, mQlApp.rzrqAccountInfo);
    } else {
      StockTradeNetProcess.Request_0501(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo);
    }
  }
}
