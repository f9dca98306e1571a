/*
 * Requests a 051f record set and sums the applicable amounts per exchange for the view.
 * request_051f empties the shared record list and picks a channel. ResponseListener accepts only
 * function ids 5/31 and appends every decoded record to that list. It totals field 187 into one
 * sum for exchange number 1 and one for 2, and passes both sums as strings to showTrade051fInfo.
 * Error responses are only logged.
 */
package com.obnonia.wealth.trade.stocktrade.ipo.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.RzrqTradeNetProcess;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.stocktrade.ipo.bean.IPOItemBean;
import com.obnonia.wealth.trade.stocktrade.ipo.view.ITrade051fView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 打新信息：按交易所汇总可申购数量
 */
public class Trade051fPresenter extends BasePresenter {
    private final static String TAG = Trade051fPresenter.class.getSimpleName();
    private QlMobileApp mQlApp = QlMobileApp.getInstance();

    private ITrade051fView mView;
    /**
     * Filled by decodeData and cleared only in request_051f, so the totals cover every record
     * decoded since the latest request.
     */
    private List<IPOItemBean> mIpoInfoList;//新股申购信息
    /**
     * Both totals are reset to 0 at the start of each summing pass and rebuilt from the whole
     * list.
     */
    private int shTragetMount;//上交所可申数量
    private int szTragetMount;//深交所可申数量

    public Trade051fPresenter(ITrade051fView view) {
        mView = view;
        mIpoInfoList = new ArrayList<>();
    }

    //打新信息请求
    public void request_051f(int type) {
        mIpoInfoList.clear();
        // Type 225 uses the rzrq net and account; any other value uses the stock net and account.
        if (type == 225) {
            RzrqTradeNetProcess.Request_051f(mQlApp.mTradeRzrqNet, mQlApp.rzrqAccountInfo);
        } else {
            StockTradeNetProcess.Request_051f(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo);
        }
    }

    @Override
    public void ResponseListener(int type, int retCode, int mainFuncId, int subFuncId, Object data) {
        if ((type != ResponseEvent.TYPE_TRADE) && (type != ResponseEvent.TYPE_RZRQ_TRADE)) {
            return;
        }

        if ((mainFuncId != 5) || (subFuncId != 31)) {
            return;
        }

        L.i(TAG, "onEvent--->type:" + type + "--->[" + retCode + "," + subFuncId + "]");

        switch (retCode) {
            case HandlerDefine.MSG_UPDATE_DATA: {
                if (data instanceof MDBFNew) {
                    decodeData((MDBFNew) data);
                    mView.showTrade051fInfo(String.valueOf(shTragetMount), String.valueOf(szTragetMount));
                }
            }
            break;
            // Errors are logged but not forwarded to the view, so the view keeps whatever totals
            // it last received.
            case HandlerDefine.MSG_RET_ERROR: {
                String strMsg = (String) data;
                L.i(TAG, "MSG_RET_ERROR：msg：" + strMsg);
            }
            break;

            default:
                break;
        }

    }

    private void decodeData(final MDBFNew mdbf) {
        int recNum = mdbf.GetRecNum();
        // Goto moves to record i before its fields are read; with zero records no bean is added
        // and both totals come out 0.
        for (int i = 0; i < recNum; i++) {
            mdbf.Goto(i);
            IPOItemBean stockItem = new IPOItemBean();

            stockItem.tragetAmount = mdbf.GetFieldValueString(187);
            stockItem.exchangeNum = mdbf.GetFieldValueINT(22);

            mIpoInfoList.add(stockItem);
        }

        shTragetMount = 0;
        szTragetMount = 0;
        for (int i = 0; i < mIpoInfoList.size(); i++) {

            // Example: records (1,"1000"), (1,"500"), (2,"2000") and (2,"abc") give sh 1500 and sz
            // 2000. The "abc" amount, or any number outside int range, throws
            // NumberFormatException, is logged and adds nothing. Records with any other exchange
            // number stay in the list but are not counted.
            if (mIpoInfoList.get(i).exchangeNum == 1) {
                try {
                    shTragetMount = shTragetMount + Integer.parseInt(mIpoInfoList.get(i).tragetAmount);
                } catch (NumberFormatException e) {
                    L.i(TAG, "NumberFormatException:tragetAmount" + mIpoInfoList.get(i).tragetAmount);
                }
            } else if (mIpoInfoList.get(i).exchangeNum == 2) {
                try {
                    szTragetMount = szTragetMount + Integer.parseInt(mIpoInfoList.get(i).tragetAmount);
                } catch (NumberFormatException e) {
                    L.i(TAG, "NumberFormatException:tragetAmount" + mIpoInfoList.get(i).tragetAmount);
                }
            }

        }
    }
}
