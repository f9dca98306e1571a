/*
 * Queries money balances over the stock or the rzrq trade connection and passes them to
 * ITrade0502View as MoneyInfoBean rows, together with the raw reply. Each request_0502 call
 * empties mMoneyInfoList and sends the query. ResponseListener accepts only main type 5, sub type
 * 2; on a data reply it appends one bean per record before calling the view.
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
import com.obnonia.wealth.trade.common.bean.MoneyInfoBean;
import com.obnonia.wealth.trade.common.view.ITrade0502View;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 资金余额查询
 */
public class Trade0502Presenter extends BasePresenter {
  private static final String TAG = Trade0502Presenter.class.getSimpleName();

  private QlMobileApp mQlApp = QlMobileApp.getInstance();
  private ITrade0502View mView;
  private List<MoneyInfoBean> mMoneyInfoList;

  public Trade0502Presenter(ITrade0502View mView) {
    this.mView = mView;
    mMoneyInfoList = new ArrayList<MoneyInfoBean>();
  }

  @Override
  public void ResponseListener(int type, int iError, int mainType, int deputyType,
                               Object pData) {
    if ((type == ResponseEvent.TYPE_TRADE || type == ResponseEvent.TYPE_RZRQ_TRADE) && (mainType == 5 && deputyType == 2))
    {
      L.i(TAG, "onEvent--->type:" + type + "--->[" + iError + "," + deputyType + "]");

      switch (iError) {
        case HandlerDefine.MSG_UPDATE_DATA:
          if (pData instanceof MDBFNew) {
            decodeData((MDBFNew) pData);
            // The raw reply also goes to the view, so it can read fields that decodeData does not
            // copy.
            mView.showTrade0502Info(mMoneyInfoList, (MDBFNew) pData);
          }
          break;
        case HandlerDefine.MSG_RET_ERROR:
          String msg = (String) pData;
          L.i(TAG, "MSG_RET_ERROR：" + "msg：" + msg);
          break;
        default:
          break;
      }
    }
  }

  private void decodeData(MDBFNew mdbf) {
    // Appends without clearing, since only request_0502 empties the list; rows from several
    // replies after one request therefore accumulate. Each record supplies moneyType, avaiable and
    // buyAble from fields 200, 212 and 216.
    int rec_num = mdbf.GetRecNum();
    for (int i = 0; i < rec_num; i++) {
      mdbf.Goto(i);
      MoneyInfoBean data = new MoneyInfoBean();

      data.moneyType = mdbf.GetFieldValueString(200);
      data.avaiable = mdbf.GetFieldValueString(212);
      data.buyAble = mdbf.GetFieldValueString(216);

      mMoneyInfoList.add(data);
    }
  }

  /**
   * 0502
   */
  public void request_0502() {
    // The empty string is not trade_query_rzrq, so this overload always queries over the stock
    // connection.
    request_0502("");
  }

  public void request_0502(String tradeType) {
    mMoneyInfoList.clear();
    if ("trade_query_rzrq".equals(tradeType)) {
      RzrqTradeNetProcess.Request_0502(mQlApp.mTradeRzrqNet, mQlApp.rzrqAccountInfo);
    } else {
      StockTradeNetProcess.Request_0502(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo);
    }
  }
}
