/*
 * Requests the funds reply (main/child type 0x25/2) for one money type and passes that currency's
 * buying figures to an ITrade2502View. request_2502 remembers the money type and sends only while
 * the new-trade session is logged in. ResponseListener later runs decodeData on the MDBFNew reply,
 * which keeps the record matching the remembered money type in mTradeInfo before the view is shown
 * it. Errors are only logged.
 */
package com.obnonia.wealth.tradenew.common.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.NewTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.tradenew.common.bean.TradeBuyInfoBean;
import com.obnonia.wealth.tradenew.common.view.ITrade2502View;
import com.obnonia.wealth.tradenew.constant.QSDM;

public class Trade2502Presenter extends BasePresenter {
    private static final String TAG = Trade2502Presenter.class.getSimpleName();
    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private ITrade2502View mView;
    /**
     * Money type of the latest request; decodeData compares it with field 200 of each record.
     */
    private int moneyType;
    private TradeBuyInfoBean mTradeInfo;

    public Trade2502Presenter(ITrade2502View view) {
        mView = view;
    }

    /**
     * moneyType is updated even when not logged in, in which case no request goes out and no reply
     * is expected.
     */
    public void request_2502( int type) {
        moneyType = type;
        if (mQlApp.isNewTradeLogin) {
            NewTradeNetProcess.Request_0X2502(mQlApp.mTradeNewNet, mQlApp.newsAccountInfo, 0x25, 2, type);
        }
    }

    @Override
    public void ResponseListener(int type, int Code, int MainType, int ChildType, Object obj) {
        // Only type 8 replies with main/child type 0x25/2 are handled.
        if (type == ResponseEvent.TYPE_NEW_TRADE && MainType == 0x25 && ChildType == 2) {
            L.i(TAG, "onEvent--->type:" + type + "--->[" + Code + "," + ChildType + "]");
            switch (Code) {
                case HandlerDefine.MSG_UPDATE_DATA:
                    if (obj instanceof MDBFNew) {
                        decodeData((MDBFNew) obj);
                        mView.showTrade0X2502Info(mTradeInfo);
                    }
                    break;
                case HandlerDefine.MSG_RET_ERROR:
                    String msg = (String) obj;
                    L.i(TAG, "MSG_RET_ERROR：msg：" + msg);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Scans records in server order and stops at the first whose field 200 equals moneyType. With
     * records of money types 1, 2, 4 and moneyType 2, only the second record is decoded. If
     * records exist but none match, mTradeInfo keeps the value from the previous reply.
     */
    private void decodeData(MDBFNew mdbf) {
        int num = mdbf.GetRecNum();
        if (num > 0) {
            for (int i = 0; i < num; i++) {
                mdbf.Goto(i);
                int recordMoneyType = mdbf.GetFieldValueINT(200);
                if (moneyType == recordMoneyType) {
                    mTradeInfo = new TradeBuyInfoBean();
                    mTradeInfo.buyablemoney = mdbf.GetFieldValueString(679);//ONLINE可买资金
                    // Cash-available is read from field 1931 when mQlApp.qsdm is JIAYIN and from
                    // field 1934 for every other value.
                    if (mQlApp.qsdm == QSDM.JIAYIN) {
                        mTradeInfo.ComCashAvailable = mdbf.GetFieldValueString(1931);
                    } else {
                        mTradeInfo.ComCashAvailable = mdbf.GetFieldValueString(1934);
                    }
                    mTradeInfo.moneyType = mdbf.GetFieldValueString(200);
                    mTradeInfo.ComMarginableValue = mdbf.GetFieldValueString(1935);
                    mTradeInfo.AccountType = mdbf.GetFieldValueString(1920);
                    mTradeInfo.ipoAviable = mdbf.GetFieldValueString(1134);
                    break;
                }
            }
        } else {
            // An empty reply clears mTradeInfo, so the view receives null.
            mTradeInfo = null;
        }
    }
}
