/*
 * Requests the IPO subscription list and turns the reply into IPOTradeBean rows for IPO2521View.
 * request0X2521 sends the query over the trade connection and account that QlMobileApp holds.
 * ResponseListener picks out the matching reply, decodes it, and hands a fresh list to the view.
 * Errors are only logged, so the view keeps whatever it last showed.
 */
package com.obnonia.wealth.tradenew.ipo.presenter;

import android.text.TextUtils;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.NewTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.tradenew.constant.QSDM;
import com.obnonia.wealth.tradenew.ipo.bean.IPOTradeBean;
import com.obnonia.wealth.tradenew.ipo.utils.MarketSwitchUtils;
import com.obnonia.wealth.tradenew.ipo.view.IPO2521View;

import java.util.ArrayList;
import java.util.List;

public class IPO2521Presenter extends BasePresenter {
    private static final String TAG = IPO2521Presenter.class.getSimpleName();
    private IPO2521View mView;
    private QlMobileApp qlApp;

    /**
     * Replaced by a new list on every decoded reply, so a list already given to the view is never
     * changed afterwards.
     */
    private List<IPOTradeBean> ipoTradeDatas;



    public IPO2521Presenter(IPO2521View view) {
        this.mView = view;
        qlApp = QlMobileApp.getInstance();
    }

    //IPO认购列表
    public void request0X2521() {
        // The 37/33 pair sent here is the same pair ResponseListener filters on; changing one
        // means changing the other.
        NewTradeNetProcess.Request_0X2521(qlApp.mTradeNewNet,
                qlApp.newsAccountInfo,37,33);
    }

    @Override
    public void ResponseListener(int type, int responseInfo, int mainType, int childType, Object object) {
        if (type == ResponseEvent.TYPE_NEW_TRADE) {
            // Replies with another type or main/child pair are ignored. The other IPO presenters
            // filter on children 34, 40 and 48.
            if (mainType == 37 && childType == 33) {
                L.i(TAG, "onEvent--->type:" + type + "--->[" + responseInfo + "," + childType + "]");
                switch (responseInfo) {
                    case HandlerDefine.MSG_UPDATE_DATA:
                        // A payload that is not an MDBFNew is dropped without telling the view.
                        if (object instanceof MDBFNew) {
                            MDBFNew mDbf = (MDBFNew) object;
                            decodeData(mDbf);
                            mView.show2521Datas(ipoTradeDatas);

                        }
                        break;
                    case HandlerDefine.MSG_RET_ERROR:
                        String errormsg = (String) object;
                        L.i(TAG, "errormsg:" + errormsg);
                        break;
                }
            }
        }
    }


    private void decodeData(MDBFNew mDbf) {
        ipoTradeDatas = new ArrayList<>();

        int rowCount = mDbf.GetRecNum();
        // Goto(i) moves the record cursor before the fields are read. With zero records the list
        // is empty but is still shown.
        for (int i = 0; i < rowCount; i++) {
            mDbf.Goto(i);
            IPOTradeBean tradeBean = new IPOTradeBean();
            tradeBean.stockCode = mDbf.GetFieldValueString(183);
            // QSDM.DONGFANG takes the name from field 2018; every other broker uses field 184.
            if (qlApp.qsdm == QSDM.DONGFANG) {
                //此券商用中文名
                tradeBean.stockName = mDbf.GetFieldValueString(2018);
            } else {
                tradeBean.stockName = mDbf.GetFieldValueString(184);
            }

            tradeBean.finanPercen = mDbf.GetFieldValueString(640);

            String exchangeStr = mDbf.GetFieldValueString(22);
            // TextUtils.isEmpty also covers null, so a missing or empty market string gives
            // exchangeNum 9.
            if (!TextUtils.isEmpty(exchangeStr)) {
                tradeBean.exchangeNum = MarketSwitchUtils.marketStringToInt(exchangeStr);
            } else {
                tradeBean.exchangeNum = 9;
            }

            ipoTradeDatas.add(tradeBean);
        }


    }


}
