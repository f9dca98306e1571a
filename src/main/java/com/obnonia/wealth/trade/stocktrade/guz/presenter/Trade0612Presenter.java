/*
 * Requests a list of codes with their available amounts and hands it to the view. request_0612
 * clears the list, sets bsType from trade_type and sends the request. ResponseListener takes trade
 * or RZRQ trade replies with main function 6 and sub-function 18, rebuilds the list in decodeData
 * and passes it to showTrade0612Info. Errors go to show0612Error, except for two known messages
 * that are dropped.
 */
package com.obnonia.wealth.trade.stocktrade.guz.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.common.utils.TradeInfoUitls;
import com.obnonia.wealth.trade.stocktrade.guz.view.ITrade0612View;

import java.util.ArrayList;
import java.util.List;

public class Trade0612Presenter extends BasePresenter {

    private final static String TAG = Trade0612Presenter.class.getSimpleName();

    private QlMobileApp mQlApp = QlMobileApp.getInstance();

    private ITrade0612View mView;
    /**
     * The same list object is handed to the view on every reply and is cleared on each new request
     * or reply, so a reference the view keeps sees those clears and refills.
     */
    private List<TradeStockInfo> mInfoList;


    public Trade0612Presenter(ITrade0612View mView) {
        this.mView = mView;
        mInfoList = new ArrayList<>();
    }

    @Override
    public void ResponseListener(int taskid, int errorcode, int mainfun, int subfun, Object data) {
        if (taskid == ResponseEvent.TYPE_TRADE || taskid == ResponseEvent.TYPE_RZRQ_TRADE) {
            if (mainfun == 6) {
                if (subfun == 18) {
                    L.i(TAG, "onEvent--->type:" + taskid + "--->[" + errorcode + "," + subfun + "]");
                    switch (errorcode) {
                        case HandlerDefine.MSG_UPDATE_DATA:
                            if (data instanceof MDBFNew) {
                                decodeData((MDBFNew) data);
                                mView.showTrade0612Info(mInfoList);
                            }
                            break;
                        case HandlerDefine.MSG_RET_ERROR:
                            String err_info = (String) data;
                            // Only exact matches are dropped: "证券代码不能为空" (code is empty) and
                            // "行情服务器未运行." (market server not running). Any other text, including a
                            // variant of these, reaches the view.
                            if (!err_info.equals("-410612002证券代码不能为空") &&
                                    !err_info.equals("-410612003行情服务器未运行.")) {
                                mView.show0612Error(err_info);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    private void decodeData(MDBFNew mdbf) {
        mInfoList.clear();
        // Goto moves to record i before its fields are read. With zero records the view receives
        // an empty list.
        int reCount = mdbf.GetRecNum();

        for (int i = 0; i < reCount; i++) {
            mdbf.Goto(i);
            TradeStockInfo data = new TradeStockInfo();
            data.availableAmount = mdbf.GetFieldValueString(212);
            data.stockCode = mdbf.GetFieldValueString(183);

            mInfoList.add(data);
        }
    }

    public void request_0612(TradeStockInfo data, int trade_type) {
        // Clearing here empties the list before the reply arrives, so rows from the previous
        // request are not left in it.
        mInfoList.clear();
        // 交易类型
        data.bsType = String.valueOf(TradeInfoUitls.getTradeType(trade_type));

        // trade_type is passed on in addition to the bsType derived from it.
        StockTradeNetProcess.Request_0612(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, data, trade_type);
    }


}
