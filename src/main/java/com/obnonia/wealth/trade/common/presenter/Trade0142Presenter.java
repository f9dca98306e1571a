/*
 * Sends the 0142 query over the stock or the rzrq trade connection and turns the reply records
 * into GDAccount entries for ITrade0142View. request_0142 empties gdAccountList before sending.
 * ResponseListener accepts only main type 1, sub type 66; on a data reply it appends one entry per
 * record and passes the list to the view.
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
import com.obnonia.wealth.trade.common.bean.GDAccount;
import com.obnonia.wealth.trade.common.view.ITrade0142View;

import java.util.ArrayList;
import java.util.List;

public class Trade0142Presenter extends BasePresenter {
  private static final String TAG = Trade0142Presenter.class.getSimpleName();

  private ITrade0142View mView;
  private QlMobileApp mQlApp = QlMobileApp.getInstance();
  private List<GDAccount> gdAccountList;

  public Trade0142Presenter(ITrade0142View mView) {
    this.mView = mView;
    this.gdAccountList = new ArrayList<>();
  }

  @Override
  public void ResponseListener(int type, int iError, int mainType, int deputyType,
                               Object pData) {
    if ((type == ResponseEvent.TYPE_TRADE || type == ResponseEvent.TYPE_RZRQ_TRADE) && (mainType == 1 && deputyType == 66))
    {
      L.i(TAG, "onEvent--->type:" + type + "--->[" + iError + "," + deputyType + "]");

      // Only data replies are acted on. Error replies and any other iError are logged above and
      // otherwise ignored, so the view gets no call for them.
      switch (iError) {
        case HandlerDefine.MSG_UPDATE_DATA:
          if (pData instanceof MDBFNew) {
            decodeData((MDBFNew) pData);
            mView.showTrade0142Info(gdAccountList);
          }
          break;
        default:
          break;
      }
    }
  }

  private void decodeData(MDBFNew mdbf) {
    int recNum = mdbf.GetRecNum();
    for (int i = 0; i < recNum; i++) {
      mdbf.Goto(i);
      GDAccount data = new GDAccount();

      data.exchangeNum = mdbf.GetFieldValueINT(22);
      data.exchangeName = mdbf.GetFieldValueString(24);
      data.SAccount = mdbf.GetFieldValueString(190);

      gdAccountList.add(data);
    }
  }

  /**
   * 0142 股东账号查询
   */
  public void request_0142(String accountType) {
    gdAccountList.clear();
    // Only the exact string trade_query_rzrq picks the rzrq connection; null or any other value
    // goes to the stock one.
    if ("trade_query_rzrq".equals(accountType)) {
      RzrqTradeNetProcess.Request_0142(mQlApp.mTradeRzrqNet, mQlApp.rzrqAccountInfo);
    } else {
      StockTradeNetProcess.Request_0142(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo);
    }
  }
}
