/*
 * Queries the account's stock holdings with protocol 37/1 when the new trade login is active, then
 * shows the decoded list. ResponseListener picks out the 37/1 reply, and decodeData turns each
 * record into a HoldStockInfo.
 */
package com.obnonia.wealth.tradenew.common.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.NewTradeNetProcess;
import com.obnonia.wealth.tradenew.common.bean.HoldStockInfo;
import com.obnonia.wealth.tradenew.common.view.IHoldStockView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：持仓股票List逻辑处理类
 */
public class HoldStockPresenter extends BasePresenter {

    private IHoldStockView mView;
    private List<HoldStockInfo> mInfoList;
    private QlMobileApp qlApp = QlMobileApp.getInstance();

    public HoldStockPresenter(IHoldStockView mView) {
        this.mView = mView;
    }

    public void request_0X2501() {
        if (qlApp.isNewTradeLogin) {
            NewTradeNetProcess.Request_0X2501(qlApp.mTradeNewNet, qlApp.newsAccountInfo, 37, 1);
        }
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object object) {
        // Matches the 37/1 pair that request_0X2501 asks for.
        if (type == ResponseEvent.TYPE_NEW_TRADE && mainType == 37 && childType == 1) {

            MDBFNew mdbf;
            switch (resultCode) {
                case HandlerDefine.MSG_UPDATE_DATA:
                    if (object instanceof MDBFNew) {
                        mdbf = (MDBFNew) object;
                        decodeData(mdbf);
                        mView.showHoldStockList(mInfoList);
                    }
                    break;
                case HandlerDefine.MSG_RET_ERROR:
                    String msg = (String) object;
                    break;
            }
        }
    }

    /**
     * Builds a fresh list on every reply, so a list handed to the view earlier is left as it was.
     * Fields 183, 212 and 200 are read as strings into stockCode, holdCount and moneyType. Zero
     * records give an empty list.
     */
    private void decodeData(MDBFNew mdbf) {

        mInfoList = new ArrayList<>();

        int recordCount = mdbf.GetRecNum();
        for (int i = 0; i < recordCount; i++) {
            mdbf.Goto(i);
            HoldStockInfo info = new HoldStockInfo();
            info.stockCode = mdbf.GetFieldValueString(183);
            info.holdCount = mdbf.GetFieldValueString(212);
            info.moneyType = mdbf.GetFieldValueString(200);
            mInfoList.add(info);
        }
    }
}
