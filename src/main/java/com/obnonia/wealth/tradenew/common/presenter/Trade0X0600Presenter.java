/*
 * Requests quote data for one security and turns the reply into a TradeStockBean for the view.
 * request_0600 sends the request through NewTradeNetProcess, using the trade network and account
 * held by the shared application instance. The reply arrives through ResponseListener, which
 * ignores every event that is not a new-trade event with txCode 6 and batchCode 0. A data reply is
 * decoded into stockBean and passed to show0X0600Data, and an error reply's text goes to
 * show0X0600Error.
 */
package com.obnonia.wealth.tradenew.common.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.NewTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.tradenew.common.bean.TradeStockBean;
import com.obnonia.wealth.tradenew.common.view.ITrade0X0600View;

/**
 * 0X0600 查询股票数据
 */

public class Trade0X0600Presenter extends BasePresenter {
    private static final String TAG = Trade0X0600Presenter.class.getSimpleName();
    private QlMobileApp qlApp = QlMobileApp.getInstance();
    private ITrade0X0600View mView;
    /**
     * Holds the most recent decoded reply. It is null after a reply with zero records, and a new
     * object after any other reply.
     */
    private TradeStockBean stockBean;

    public Trade0X0600Presenter(ITrade0X0600View view) {
        mView = view;
    }

    /**
     * Only sends. stockBean changes later, when ResponseListener receives the matching reply.
     */
    public void request_0600(String zqdm, int marketType) {
        NewTradeNetProcess.Request_0600(qlApp.mTradeNewNet, qlApp.newsAccountInfo, zqdm, marketType);
    }

    @Override
    public void ResponseListener(int eventID, int msgID, int txCode, int batchCode, Object object) {
        // The three checks keep replies for other transactions out of this presenter. For example,
        // a new-trade event with txCode 41 returns here without touching the view.
        if (eventID != ResponseEvent.TYPE_NEW_TRADE || txCode != 6 || batchCode != 0) {
            return;
        }
        L.i(TAG,"onEvent--->type:" + eventID + "--->[" + msgID + "," + batchCode + "]");
        switch (msgID) {
            case HandlerDefine.MSG_UPDATE_DATA:
                // A data message whose object is not an MDBFNew is dropped, and the view gets no
                // call.
                if (object instanceof MDBFNew) {
                    MDBFNew mdbf = (MDBFNew) object;
                    decodeData(mdbf);
                    // The view receives null here when the reply had zero records, so
                    // show0X0600Data has to accept null.
                    mView.show0X0600Data(stockBean);
                }
                break;
            case HandlerDefine.MSG_RET_ERROR:
                // For an error message the object carries the text, taken here by a String cast.
                final String msg = (String) object;
                mView.show0X0600Error(msg);
                L.e(TAG, "msg:" + msg);
                break;
            default:
                break;
        }
    }

    /**
     * Reads values by numeric field id into a new bean. Buy and sell levels pair a price id with
     * the next id for volume. For example, buy level 0 uses 323 and 324, while levels 5 to 9 use
     * ids from 1900 to 1919 instead of continuing after 332.
     */
    private void decodeData(MDBFNew mdbf) {
        // With no records the bean is cleared instead of being filled with defaults, which lets
        // the view tell an empty result apart from a real one.
        if (mdbf.GetRecNum() == 0) {
            stockBean = null;
            return;
        }
        // A new bean per reply, so an object the view kept from an earlier reply is not changed by
        // later ones.
        stockBean = new TradeStockBean();
        stockBean.stockcode = mdbf.GetFieldValueString(183);
        stockBean.stockname = mdbf.GetFieldValueString(184);
        stockBean.exchangeNum = mdbf.GetFieldValueINT(22);
        stockBean.close = mdbf.GetFieldValueString(307);
        stockBean.open = mdbf.GetFieldValueString(309);
        stockBean.high = mdbf.GetFieldValueString(310);
        stockBean.low = mdbf.GetFieldValueString(311);
        stockBean.now = mdbf.GetFieldValueString(312);
        stockBean.average = mdbf.GetFieldValueString(313);
        stockBean.volume = mdbf.GetFieldValueINT64(314);
        stockBean.amount = mdbf.GetFieldValueString(315);
        stockBean.stocktype = mdbf.GetFieldValueINT(299);
        stockBean.stocktypename = mdbf.GetFieldValueString(300);
        stockBean.moneytype = mdbf.GetFieldValueINT(200);
        stockBean.moneyname = mdbf.GetFieldValueString(201);
        stockBean.unit = mdbf.GetFieldValueINT(350);
        stockBean.stepprice = mdbf.GetFieldValueString(318);
        stockBean.timeLiness = mdbf.GetFieldValueINT(1898);
        // These indexed writes need each of the four level arrays on TradeStockBean to have at
        // least ten slots.
        stockBean.tenBuyprice[0] = mdbf.GetFieldValueString(323);
        stockBean.tenBuyprice[1] = mdbf.GetFieldValueString(325);
        stockBean.tenBuyprice[2] = mdbf.GetFieldValueString(327);
        stockBean.tenBuyprice[3] = mdbf.GetFieldValueString(329);
        stockBean.tenBuyprice[4] = mdbf.GetFieldValueString(331);
        stockBean.tenBuyprice[5] = mdbf.GetFieldValueString(1900);
        stockBean.tenBuyprice[6] = mdbf.GetFieldValueString(1902);
        stockBean.tenBuyprice[7] = mdbf.GetFieldValueString(1904);
        stockBean.tenBuyprice[8] = mdbf.GetFieldValueString(1906);
        stockBean.tenBuyprice[9] = mdbf.GetFieldValueString(1908);
        // Volumes are read as 64-bit values, while prices stay as strings.
        stockBean.tenBuyvolume[0] = mdbf.GetFieldValueINT64(324);
        stockBean.tenBuyvolume[1] = mdbf.GetFieldValueINT64(326);
        stockBean.tenBuyvolume[2] = mdbf.GetFieldValueINT64(328);
        stockBean.tenBuyvolume[3] = mdbf.GetFieldValueINT64(330);
        stockBean.tenBuyvolume[4] = mdbf.GetFieldValueINT64(332);
        stockBean.tenBuyvolume[5] = mdbf.GetFieldValueINT64(1901);
        stockBean.tenBuyvolume[6] = mdbf.GetFieldValueINT64(1903);
        stockBean.tenBuyvolume[7] = mdbf.GetFieldValueINT64(1905);
        stockBean.tenBuyvolume[8] = mdbf.GetFieldValueINT64(1907);
        stockBean.tenBuyvolume[9] = mdbf.GetFieldValueINT64(1909);
        stockBean.tenSellprice[0] = mdbf.GetFieldValueString(333);
        stockBean.tenSellprice[1] = mdbf.GetFieldValueString(335);
        stockBean.tenSellprice[2] = mdbf.GetFieldValueString(337);
        stockBean.tenSellprice[3] = mdbf.GetFieldValueString(339);
        stockBean.tenSellprice[4] = mdbf.GetFieldValueString(341);
        stockBean.tenSellprice[5] = mdbf.GetFieldValueString(1910);
        stockBean.tenSellprice[6] = mdbf.GetFieldValueString(1912);
        stockBean.tenSellprice[7] = mdbf.GetFieldValueString(1914);
        stockBean.tenSellprice[8] = mdbf.GetFieldValueString(1916);
        stockBean.tenSellprice[9] = mdbf.GetFieldValueString(1918);
        stockBean.tenSellvolume[0] = mdbf.GetFieldValueINT64(334);
        stockBean.tenSellvolume[1] = mdbf.GetFieldValueINT64(336);
        stockBean.tenSellvolume[2] = mdbf.GetFieldValueINT64(338);
        stockBean.tenSellvolume[3] = mdbf.GetFieldValueINT64(340);
        stockBean.tenSellvolume[4] = mdbf.GetFieldValueINT64(342);
        stockBean.tenSellvolume[5] = mdbf.GetFieldValueINT64(1911);
        stockBean.tenSellvolume[6] = mdbf.GetFieldValueINT64(1913);
        stockBean.tenSellvolume[7] = mdbf.GetFieldValueINT64(1915);
        stockBean.tenSellvolume[8] = mdbf.GetFieldValueINT64(1917);
        stockBean.tenSellvolume[9] = mdbf.GetFieldValueINT64(1919);

    }
}
