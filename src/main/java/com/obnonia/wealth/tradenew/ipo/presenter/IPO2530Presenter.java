/*
 * Requests financing amounts and rates for one stock and hands them to IPO2530View as
 * FinancRateBean rows. request0X2530 sends only the stock code, and ResponseListener accepts
 * replies under main 37, child 48. It decodes every record and passes on a new list. Errors are
 * only logged, and the view is not told.
 */
package com.obnonia.wealth.tradenew.ipo.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.NewTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.tradenew.ipo.bean.FinancRateBean;
import com.obnonia.wealth.tradenew.ipo.view.IPO2530View;

import java.util.ArrayList;
import java.util.List;

public class IPO2530Presenter extends BasePresenter {
    private static final String TAG = IPO2530Presenter.class.getSimpleName();
    private IPO2530View mView;
    private QlMobileApp qlApp;

    /**
     * Null until the first reply is decoded, then replaced by a new list each time.
     */
    private List<FinancRateBean> rateBeans;

    public IPO2530Presenter(IPO2530View view) {
        this.mView = view;
        qlApp = QlMobileApp.getInstance();
    }

    //IPO认购融资额及利率
    public void request0X2530(String stockCode) {
        NewTradeNetProcess.Request_0X2530(qlApp.mTradeNewNet,
                qlApp.newsAccountInfo,stockCode);
    }

    @Override
    public void ResponseListener(int type, int responseInfo, int mainType, int childType, Object object) {

        if (type == ResponseEvent.TYPE_NEW_TRADE) {
            if (mainType == 37 && childType == 48) {
                L.i(TAG, "onEvent--->type:" + type + "--->[" + responseInfo + "," + childType + "]");

                switch (responseInfo) {
                    case HandlerDefine.MSG_UPDATE_DATA:
                        if (object instanceof MDBFNew) {
                            MDBFNew mDbf = (MDBFNew) object;
                            decodeData(mDbf);
                            mView.show2530Data(rateBeans);
                        }
                        break;
                    case HandlerDefine.MSG_RET_ERROR:
                        String  errormsg = (String) object;
                        L.i(TAG, "errormsg:" + errormsg);
                        break;
                }
            }
        }
    }


    private void decodeData(MDBFNew mDbf) {
        rateBeans = new ArrayList<>();
        int rowCount = mDbf.GetRecNum();
        // After Goto moves the cursor, each record gives one amount/rate pair from fields 937 and
        // 938. Zero records give an empty list.
        for (int i = 0; i < rowCount; i++) {
            mDbf.Goto(i);
            FinancRateBean financRateBean = new FinancRateBean();
            financRateBean.finacAmount = mDbf.GetFieldValueString(937);
            financRateBean.finacRate = mDbf.GetFieldValueString(938);
            rateBeans.add(financRateBean);
        }
    }


}
