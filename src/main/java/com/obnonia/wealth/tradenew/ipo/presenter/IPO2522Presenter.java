/*
 * Requests subscription details for one stock and passes them to IPO2522View as a single
 * IPORelatedInfo. The reply is matched on main 37, child 34, the pair request0X2522 sends. No Goto
 * is called, so it is decoded from whichever record the MDBFNew currently points at. Fee fields
 * depend on the broker in qlApp.qsdm, and errors are only logged.
 */
package com.obnonia.wealth.tradenew.ipo.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.NewTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.tradenew.constant.QSDM;
import com.obnonia.wealth.tradenew.ipo.bean.IPORelatedInfo;
import com.obnonia.wealth.tradenew.ipo.view.IPO2522View;

public class IPO2522Presenter extends BasePresenter {
    private static final String TAG = IPO2522Presenter.class.getSimpleName();
    private IPO2522View mView;
    private QlMobileApp qlApp;

    /**
     * Rebuilt on each decoded reply, so the object handed to the view is not modified later.
     */
    private IPORelatedInfo relatedInfo;

    public IPO2522Presenter(IPO2522View view) {
        this.mView = view;
        qlApp = QlMobileApp.getInstance();
    }

    //IPO认购相关信息
    public void request0X2522(String stockCode) {
        NewTradeNetProcess.Request_0X2522(qlApp.mTradeNewNet,
                qlApp.newsAccountInfo,37,34,stockCode);
    }

    @Override
    public void ResponseListener(int type, int responseInfo, int mainType, int childType, Object object) {

        if (type == ResponseEvent.TYPE_NEW_TRADE) {
            if (mainType == 37 && childType == 34) {
                L.i(TAG, "onEvent--->type:" + type + "--->[" + responseInfo + "," + childType + "]");

                switch (responseInfo) {
                    case HandlerDefine.MSG_UPDATE_DATA:
                        if (object instanceof MDBFNew) {
                            MDBFNew mDbf = (MDBFNew) object;
                            decodeData(mDbf);
                            mView.show2522Info(relatedInfo);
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
        relatedInfo = new IPORelatedInfo();

        // QSDM.JIAYIN and QSDM.DONGFANG read the fee fields from different positions, and only
        // JIAYIN reads ipoAvailable. For any other broker, cashFee, applyFee and ipoAvailable stay
        // null.
        if (qlApp.qsdm == QSDM.JIAYIN) {
            relatedInfo.cashFee = mDbf.GetFieldValueString(705);
            relatedInfo.applyFee = mDbf.GetFieldValueString(706);
            relatedInfo.ipoAvailable = mDbf.GetFieldValueString(212);
        } else if (qlApp.qsdm == QSDM.DONGFANG) {
            relatedInfo.cashFee = mDbf.GetFieldValueString(641);
            relatedInfo.applyFee = mDbf.GetFieldValueString(638);
        }

        // Every broker reads the fields from here on the same way.
        relatedInfo.lotSize = mDbf.GetFieldValueString(708);
        relatedInfo.maxQtyPerEIPO = mDbf.GetFieldValueString(707);


        relatedInfo.moneyType = mDbf.GetFieldValueString(200);
        relatedInfo.moneyName = mDbf.GetFieldValueString(201);

        // isFinance is the only field read as an integer, through GetFieldValueINT.
        relatedInfo.isFinance = mDbf.GetFieldValueINT(2017);
        // Field 640 is the same field IPO2521Presenter reads into finanPercen.
        relatedInfo.finanPercent = mDbf.GetFieldValueString(640);


    }


}
