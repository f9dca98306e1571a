/*
 * Asks for the 0595 pledge protocol list with fixed filter values and decodes each reply record
 * into a PledgedProtocalBean for the view. The trade type given to the constructor affects only
 * decoding: for 502 the list is cut down to the first row of each protocol number. Replies that
 * are not trade events with the command pair 5/149 are ignored, and errors are only logged.
 */
package com.obnonia.wealth.trade.stocktrade.pledge.presenter;

import android.text.TextUtils;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.stocktrade.pledge.bean.PledgedBean;
import com.obnonia.wealth.trade.stocktrade.pledge.bean.PledgedProtocalBean;
import com.obnonia.wealth.trade.stocktrade.pledge.view.ITrade0595View;

import java.util.ArrayList;
import java.util.List;

public class Trade0595Presenter extends BasePresenter {
    private static final String TAG = Trade0595Presenter.class.getSimpleName();
    private QlMobileApp mQlApp;
    private ITrade0595View mView;
    /**
     * Read only at the end of decodeData, where the value 502 switches on deduplication by
     * protocol number.
     */
    private int tradeType;

    public Trade0595Presenter(ITrade0595View mView, int tradeType) {
        this.mView = mView;
        mQlApp = QlMobileApp.getInstance();
        this.tradeType = tradeType;
    }

    /**
     * Always sends deliveryFlag "0" and entrustMode "32". Callers cannot change these filters.
     */
    public void request_0595() {
        PledgedBean bean = new PledgedBean();
        bean.deliveryFlag = "0";
        bean.entrustMode = "32";
        StockTradeNetProcess.Request_0595(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, bean);
    }


    @Override
    public void ResponseListener(int eventType, int resultCode, int firstCMD, int retCmd, Object obj) {
        if (eventType != ResponseEvent.TYPE_TRADE || firstCMD != 5 || retCmd != 149) {
            return;
        }
        L.i(TAG, "onEvent--->type:" + eventType + "--->[" + resultCode + "," + retCmd + "]");

        switch (resultCode) {
            case HandlerDefine.MSG_UPDATE_DATA:
                if (obj instanceof MDBFNew) {
                    mView.showTrade0595Info(decodeData((MDBFNew) obj));
                }
                break;
            case HandlerDefine.MSG_RET_ERROR:
                String msg = (String) obj;
                L.e(TAG, "msg:" + msg);
                break;
            default:
                break;
        }

    }

    /**
     * Builds one bean per record, calling Goto(i) before the reads. Every trade type gets the full
     * list except 502, which gets the filtered one.
     */
    private List<PledgedProtocalBean> decodeData(MDBFNew mdbfNew) {
        List<PledgedProtocalBean> list = new ArrayList<>();
        int count = mdbfNew.GetRecNum();
        for (int i = 0; i < count; i++) {
            mdbfNew.Goto(i);
            PledgedProtocalBean bean = new PledgedProtocalBean();
            bean.stockCode = mdbfNew.GetFieldValueString(183);
            bean.stockName = mdbfNew.GetFieldValueString(184);
            // Market is the only field read as an int. All the others are read as Strings.
            bean.market = mdbfNew.GetFieldValueINT(22);
            bean.protocalNo = mdbfNew.GetFieldValueString(1183);
            bean.no = mdbfNew.GetFieldValueString(1185);
            bean.saccount = mdbfNew.GetFieldValueString(190);
            bean.expectedDate = mdbfNew.GetFieldValueString(1008);
            bean.autualDate = mdbfNew.GetFieldValueString(1569);
            bean.entrustMoney = mdbfNew.GetFieldValueString(417);
            bean.buyBackMoney = mdbfNew.GetFieldValueString(1112);
            bean.buyBackAutualMoney = mdbfNew.GetFieldValueString(1564);
            bean.productCode = mdbfNew.GetFieldValueString(1177);
            bean.reason = mdbfNew.GetFieldValueString(402);

            list.add(bean);
        }
        // Deduplication keeps the order in which rows first appear. Protocol numbers A, B, A, C
        // give A, B, C, and the second A row is dropped. TextUtils.equals treats two nulls as
        // equal, so rows without a protocol number also collapse into one. The nested scan grows
        // with the square of the row count.
        if (tradeType == 502) {
            // 过滤相同的协议编号
            List<PledgedProtocalBean> filterList = new ArrayList<>();
            // True when the current row's protocol number is already in filterList.
            boolean reapet = false;
            for (PledgedProtocalBean bean : list) {
                for (PledgedProtocalBean temp : filterList) {
                    // Compares against the rows already kept, not against the raw list, so the
                    // first row with a given number is the one that stays.
                    if (TextUtils.equals(temp.protocalNo, bean.protocalNo)) {
                        reapet = true;
                        break;
                    }
                }
                if (!reapet) {
                    filterList.add(bean);
                } else {
                    // The flag is declared outside the loop, so it must be reset here. Without the
                    // reset, every row after the first duplicate would be dropped.
                    reapet = false;
                }
            }
            return filterList;
        }
        return list;
    }


}
