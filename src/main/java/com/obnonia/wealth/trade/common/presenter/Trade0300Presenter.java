/*
 * Sends order requests over the stock or the rzrq trade connection and reports the reply to
 * ITrade0300View. Each of the three request_0300 overloads, and request_0300Lof, fills or builds
 * TradeStockInfo beans with a bsType from TradeInfoUitls and the account for the bean's exchange,
 * then sends them. ResponseListener accepts only main type 3, sub type 0, and passes the decoded
 * OrderAnserBean or the error text to the view.
 */
package com.obnonia.wealth.trade.common.presenter;

import android.text.TextUtils;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.RzrqTradeNetProcess;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.common.utils.TradeInfoUitls;
import com.obnonia.wealth.trade.common.view.ITrade0300View;
import com.obnonia.wealth.trade.stocktrade.ipo.bean.IPOItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 买卖委托
 */
public class Trade0300Presenter extends BasePresenter {
  private static final String TAG = Trade0300Presenter.class.getSimpleName();

  private ITrade0300View mView;
  private QlMobileApp mQlApp = QlMobileApp.getInstance();
  /**
   * Replaced by decodeData on each data reply and holds only enrustNo, read from field 193.
   */
  private OrderAnserBean mOrderAnserBean;

  public Trade0300Presenter(ITrade0300View mView) {
    this.mView = mView;
  }

  @Override
  public void ResponseListener(int type, int iError, int mainType, int deputyType,
                               Object pData) {
    if ((type == ResponseEvent.TYPE_TRADE || type == ResponseEvent.TYPE_RZRQ_TRADE) && (mainType == 3 && deputyType == 0))
    {
      L.i(TAG, "onEvent--->type:" + type + "--->[" + iError + "," + deputyType + "]");

      switch (iError) {
        case HandlerDefine.MSG_UPDATE_DATA:
          if (pData instanceof MDBFNew) {
            decodeData((MDBFNew) pData);
            mView.showTrade0300Info(mOrderAnserBean);
          }
          break;
        case HandlerDefine.MSG_RET_ERROR:
          String msg = (String) pData;
          mView.showError(msg);
          break;
        default:
          break;
      }
    }
  }


  private void decodeData(MDBFNew mdbf) {
    mOrderAnserBean = new OrderAnserBean();
    mOrderAnserBean.enrustNo = mdbf.GetFieldValueString(193);
  }

  /**
   * Changes the caller's bean: bsType is always overwritten, and sjwtType only when isSjwt is
   * true. Trade types 139 to 142 and 111111 go over the stock connection with whatever SAccount
   * the bean already holds. Every other type takes SAccount from the rzrq account info for its
   * exchangeNum and goes over the rzrq connection.
   */
  public void request_0300(TradeStockInfo buyInfo, int tradeType, boolean isSjwt,
                           String mSjwtType) {
    buyInfo.bsType = String.valueOf(TradeInfoUitls.getTradeType(tradeType));
    if (isSjwt) {
      buyInfo.sjwtType = mSjwtType;
    }
    if (tradeType == 139 || tradeType == 140 || tradeType == 141 || tradeType == 142
        || tradeType == 111111)
    {
      StockTradeNetProcess.Request_0300(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, buyInfo);
    } else {
      buyInfo.SAccount = mQlApp.rzrqAccountInfo.getAccount(buyInfo.exchangeNum);
      RzrqTradeNetProcess.Request_0300(mQlApp.mTradeRzrqNet, mQlApp.rzrqAccountInfo, buyInfo);
    }
  }

  /**
   * Sends one separate request for each entry whose isCheck is true, in list order; an empty or
   * fully unchecked list sends nothing. Each request is a new bean with bsType 1 and newStockFlag
   * 1, price from ipoPrice and amount from amount. Trade type 225 routes it through the rzrq
   * account and connection, and any other value through the stock ones.
   */
  public void request_0300(List<IPOItemBean> mBuyInfos, int tradeType) {
    List<TradeStockInfo> preList = new ArrayList<>();
    for (int i = 0; i < mBuyInfos.size(); i++) {
      if (mBuyInfos.get(i).isCheck) {
        TradeStockInfo mBuyInfo = new TradeStockInfo();
        mBuyInfo.stockCode = mBuyInfos.get(i).stockCode;
        mBuyInfo.stockName = mBuyInfos.get(i).stockName;
        mBuyInfo.exchangeNum = mBuyInfos.get(i).exchangeNum;

        mBuyInfo.bsType = "1";
        mBuyInfo.entrustPrice = mBuyInfos.get(i).ipoPrice;
        mBuyInfo.stockType = mBuyInfos.get(i).stockType;
        mBuyInfo.entrustAmount = mBuyInfos.get(i).amount;
        mBuyInfo.newStockFlag = "1";
        if (tradeType == 225) {
          mBuyInfo.SAccount = mQlApp.rzrqAccountInfo.getAccount(mBuyInfos.get(i).exchangeNum);
          RzrqTradeNetProcess.Request_0300New(mQlApp.mTradeRzrqNet, mQlApp.rzrqAccountInfo,
              mBuyInfo);
        } else {
          mBuyInfo.SAccount = mQlApp.stockAccountInfo.getAccount(mBuyInfos.get(i).exchangeNum);
          StockTradeNetProcess.Request_0300New(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo,
              mBuyInfo);
        }
      }
    }
  }

  public void request_0300(TradeStockInfo buyInfo, int tradeType) {
    buyInfo.bsType = String.valueOf(TradeInfoUitls.getTradeType(tradeType));
    // A SAccount the caller already set is kept; only a null or empty one is replaced with the
    // stock account for the bean's exchange.
    if (TextUtils.isEmpty(buyInfo.SAccount)) {
      buyInfo.SAccount = mQlApp.stockAccountInfo.getAccount(buyInfo.exchangeNum);
    }

    StockTradeNetProcess.Request_0300(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, buyInfo);
  }

  public void request_0300Lof(TradeStockInfo buyInfo, int tradeType) {
    // Copies only the listed fields into a new bean, so the caller's bean is left unchanged, and
    // fields not copied here, such as entrustPrice, keep the new bean's defaults. The account
    // always comes from the stock account info.
    TradeStockInfo mBuyInfo = new TradeStockInfo();
    mBuyInfo.SAccount = mQlApp.stockAccountInfo.getAccount(buyInfo.exchangeNum);
    mBuyInfo.stockCode = buyInfo.stockCode;
    mBuyInfo.exchangeNum = buyInfo.exchangeNum;

    mBuyInfo.bsType = String.valueOf(TradeInfoUitls.getTradeType(tradeType));
    mBuyInfo.stockType = buyInfo.stockType;
    mBuyInfo.entrustAmount = buyInfo.entrustAmount;
    mBuyInfo.stockName = buyInfo.stockName;
    mBuyInfo.moneyType = buyInfo.moneyType;

    StockTradeNetProcess.Request_0300(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, mBuyInfo,
        tradeType);
  }

}
