/*
 * Queries the GDAccount list over the stock or the rzrq trade connection and hands the decoded
 * rows to ITrade0130View. Each request_0130 call first empties the shared gdAccountList and then
 * sends the query. The reply comes back through ResponseListener, which appends one GDAccount per
 * record and passes that same list object to the view.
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
import com.obnonia.wealth.trade.common.view.ITrade0130View;

import java.util.ArrayList;
import java.util.List;

//查询股东账号
public class Trade0130Presenter extends BasePresenter {
  private static final String TAG = Trade0130Presenter.class.getSimpleName();

  private ITrade0130View mView;
  private QlMobileApp mQlApp = QlMobileApp.getInstance();
  private List<GDAccount> gdAccountList;

  public Trade0130Presenter(ITrade0130View mView) {
    this.mView = mView;
    this.gdAccountList = new ArrayList<>();
  }

  @Override
  public void ResponseListener(int type, int iError, int mainType, int deputyType,
                               Object pData) {
    // Only replies of main type 1, sub type 48 with type 2 or 6 are handled. Error replies never
    // reach the view.
    if ((type == ResponseEvent.TYPE_TRADE || type == ResponseEvent.TYPE_RZRQ_TRADE) && (mainType == 1 && deputyType == 48))
    {
      L.i(TAG, "onEvent--->type:" + type + "--->[" + iError + "," + deputyType + "]");

      switch (iError) {
        case HandlerDefine.MSG_UPDATE_DATA:
          if (pData instanceof MDBFNew) {
            decodeData((MDBFNew) pData);
            mView.showTrade0130Info(gdAccountList);
          }
          break;
        default:
          break;
      }
    }
  }

  private void decodeData(MDBFNew mdbf) {
    // Rows are appended, not replaced, because the list is cleared only in the request methods.
    // The view therefore sees every reply's rows since the last request. Each record is selected
    // with Goto before fields 22, 24 and 190 are read, and zero records leave the list as it was.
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
   * 股东账号查询
   */
  public void request_0130() {
    L.i(TAG, "request_0130");
    gdAccountList.clear();
    StockTradeNetProcess.Request_0130(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo);
  }

  /**
   * 股东账号查询
   */
  public void request_0130(String accountType) {
    L.i(TAG, "request_0130");
    gdAccountList.clear();
    // Only the exact string trade_query_rzrq picks the rzrq connection. Null, empty or any other
    // value falls to the stock one, the same connection the no-argument overload always uses.
    if ("trade_query_rzrq".equals(accountType)) {
      RzrqTradeNetProcess.Request_0130(mQlApp.mTradeRzrqNet, mQlApp.rzrqAccountInfo);
    } else {
      StockTradeNetProcess.Request_0130(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo);
    }
  }
}
