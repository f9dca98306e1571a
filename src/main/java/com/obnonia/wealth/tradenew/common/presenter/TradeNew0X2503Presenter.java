/*
 * Requests an exchange rate between two money types (main/child type 0x25/3) and shows it in one
 * of three view slots chosen by page id. request_0X2503 sends the from and to money types, the
 * rate type and the page id. The reply comes back through the six-argument ResponseListener, which
 * decodes the rates into a new MoneyInfoBean. It then calls the view method matching PAGE_ID,
 * PAGE_ID1 or PAGE_ID2. Errors go to showError whatever the page id.
 */
package com.obnonia.wealth.tradenew.common.presenter;

import android.text.TextUtils;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.NewTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.bean.MoneyInfoBean;
import com.obnonia.wealth.tradenew.common.view.ITrade0X2503View;

public class TradeNew0X2503Presenter extends BasePresenter {
    private static final String TAG = TradeNew0X2503Presenter.class.getSimpleName();
    protected QlMobileApp mQlApp = QlMobileApp.getInstance();
    protected ITrade0X2503View mView;
    /**
     * Protected, so subclasses can change the request and reply types; request_0X2503 and the
     * reply filter both read these fields.
     */
    protected int mainType = 0x25;
    protected int childType = 3;
    protected MoneyInfoBean moneyInfoBean;

    public static final int PAGE_ID = 98;
    public static final int PAGE_ID1 = 99;
    public static final int PAGE_ID2 = 100;

    public TradeNew0X2503Presenter(ITrade0X2503View view) {
        mView = view;
    }

    public void request_0X2503( String fMoneyType, String tMoneyType, String rateType, int pageId) {
        NewTradeNetProcess.Request_0X2503(mQlApp.mTradeNewNet, mQlApp.newsAccountInfo, mainType, childType, fMoneyType, tMoneyType, rateType, pageId);
    }

    /**
     * Left empty: replies for this presenter are handled only by the overload that also carries
     * pageId.
     */
    @Override
    public void ResponseListener(int type, int Code, int MainType, int ChildType, Object obj) {

    }

    @Override
    public void ResponseListener(int type, int Code, int MainType, int ChildType, Object obj, int pageId) {
        if (type == ResponseEvent.TYPE_NEW_TRADE && MainType == mainType && ChildType == childType) {
            L.i(TAG, "onEvent--->type:" + type + "--->[" + Code + "," + ChildType + "]");
            switch (Code) {
                case HandlerDefine.MSG_UPDATE_DATA:
                    if (obj instanceof MDBFNew) {
                        moneyInfoBean = new MoneyInfoBean();
                        decodeData((MDBFNew) obj);
                        // A page id other than 98, 99 or 100 still decodes the reply but updates
                        // no view.
                        if (pageId == PAGE_ID) {
                            mView.showTrade0X2503Info(moneyInfoBean);
                        } else if (pageId == PAGE_ID1) {
                            mView.showTrade0X2503Info1(moneyInfoBean);
                        } else if (pageId == PAGE_ID2) {
                            mView.showTrade0X2503Info2(moneyInfoBean);
                        }

                    }
                    break;
                case HandlerDefine.MSG_RET_ERROR:
                    String msg = (String) obj;
                    mView.showError(msg);
                    L.i(TAG, "MSG_RET_ERROR：msg：" + msg);
                    break;
                default:
                    break;
            }
        }
    }

    protected void decodeData(MDBFNew mdbf) {
        int num = mdbf.GetRecNum();
        // Every record writes into the same bean, so after the loop it holds the last record's
        // values. With no records, its rate fields stay as a new MoneyInfoBean leaves them.
        for (int i = 0; i < num; i++) {
            mdbf.Goto(i);
            // Empty rates are replaced by "0"; the sign from field 2007 gets no such default.
            moneyInfoBean.exch_rate = mdbf.GetFieldValueString(2005);
            if (TextUtils.isEmpty(moneyInfoBean.exch_rate)) {
                moneyInfoBean.exch_rate = "0";
            }
            moneyInfoBean.exch_rate_reverse = mdbf.GetFieldValueString(2006);
            if (TextUtils.isEmpty(moneyInfoBean.exch_rate_reverse)) {
                moneyInfoBean.exch_rate_reverse = "0";
            }

            moneyInfoBean.sign = mdbf.GetFieldValueString(2007);
        }


    }

}
