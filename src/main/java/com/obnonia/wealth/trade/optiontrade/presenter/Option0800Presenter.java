/*
 * Queries the option account's bank records and hands them to the view as a list. request_0800
 * builds a query bean from the fund account and password held on the app's optionAccountInfo and
 * sends it through mTradeOptionNet. The reply arrives later in ResponseListener, which keeps only
 * the matching reply. decodeData then turns each record of the MDBFNew into a BankInfo, and the
 * list goes to the view together with the raw reply. Error replies are only logged, so the view
 * gets no call for them.
 */
package com.obnonia.wealth.trade.optiontrade.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.OptionTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.bean.TradeQueryRequestBean;
import com.obnonia.wealth.trade.optiontrade.bean.BankInfo;
import com.obnonia.wealth.trade.optiontrade.view.IOption0800View;

import java.util.ArrayList;
import java.util.List;

public class Option0800Presenter extends BasePresenter {
    private String TAG = Option0800Presenter.class.getSimpleName();
    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private IOption0800View mView;

    public Option0800Presenter(IOption0800View mView) {
        this.mView = mView;
    }

    /**
     * Sends the query with the option account's fund account and password. Main id 8 and child id
     * 0 are the same values ResponseListener checks as mainType and childType.
     */
    public void request_0800() {
        TradeQueryRequestBean bean = new TradeQueryRequestBean();
        // The account values are read when the request is made, so each request uses whatever
        // optionAccountInfo holds at that moment.
        bean.zjzh = mQlApp.optionAccountInfo.mBasicInfo.ZJZH;
        bean.password = mQlApp.optionAccountInfo.mBasicInfo.PassWord;
        bean.funcMainId = 8;
        bean.funcChildId = 0;
        OptionTradeNetProcess.Request_Query(mQlApp.mTradeOptionNet,bean);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object objRecvData) {
        // Only replies of type 5 with main type 8 and child type 0 are handled. Every other reply
        // is ignored.
        if (type!=ResponseEvent.TYPE_OPTION_TRADE||mainType != 8||childType!=0){
            return;
        }
        // Only MSG_UPDATE_DATA and MSG_RET_ERROR are handled; any other result code passes through
        // the switch with no effect.
        L.i(TAG,"onEvent--->type:"+type+"--->["+resultCode+","+childType+"]");
        switch (resultCode){
            case HandlerDefine.MSG_UPDATE_DATA:
                // A data reply that is not an MDBFNew is dropped without telling the view.
                if (objRecvData instanceof MDBFNew){
                    List<BankInfo> mDatas = decodeData((MDBFNew)objRecvData);
                    mView.showOption0800Data(mDatas, (MDBFNew)objRecvData);
                }
                break;
            case HandlerDefine.MSG_RET_ERROR://错误信息处理
                String msg = (String) objRecvData;
                L.i(TAG,"MSG_RET_ERROR：msg："+msg);
                break;
        }
    }

    /**
     * 解析0800数据
     */
    private List<BankInfo> decodeData(MDBFNew mdbf){
        List<BankInfo> mQueryInfos = new ArrayList<>();
        // With zero records the loop never runs, and the view still receives a list, which is
        // empty.
        int num = mdbf.GetRecNum();
        L.e(TAG,"num:"+num);
        for (int i = 0; i < num; i++) {
            // Goto(i) moves the cursor to record i, so each GetFieldValue call below reads from
            // that record by its numeric field id.
            mdbf.Goto(i);
            BankInfo item = new BankInfo();
            item.yhzh =mdbf.GetFieldValueString(384);
            item.yhName =mdbf.GetFieldValueString(386);
            item.yhbm =mdbf.GetFieldValueString(383);
            // bz and the flag fields are read as ints; the rest stay strings.
            item.bz =mdbf.GetFieldValueINT(200);
            item.bzName =mdbf.GetFieldValueString(201);
            item.yeyhbz =mdbf.GetFieldValueINT(549);
            item.yeqsbz =mdbf.GetFieldValueINT(548);
            item.qzzjbz = mdbf.GetFieldValueINT(542);
            item.qzyhbz = mdbf.GetFieldValueINT(543);
            item.yzqzjbz = mdbf.GetFieldValueINT(544);
            item.yzqyhbz = mdbf.GetFieldValueINT(545);
            item.yhsize =mdbf.GetFieldValueINT(547);
            mQueryInfos.add(item);
        }
        return mQueryInfos;
    }

}
