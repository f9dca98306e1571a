/*
 * Queries transfer records for the option account and hands the view one BankQueryInfo per record.
 * request_0804 stores the caller's TradeQueryConfigBean, then sends the fund account and password
 * from optionAccountInfo in a new BankInfo. When the reply arrives, decodeData walks every record.
 * It copies each field id listed in the config's keyList into reponseValues and fills the fixed
 * fields. The list and the raw reply then go to showOption0804Data. Because decodeData reads
 * mConfigBean, request_0804 must have run before a data reply is decoded.
 */
package com.obnonia.wealth.trade.optiontrade.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.OptionTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.bean.TradeQueryConfigBean;
import com.obnonia.wealth.trade.optiontrade.bean.BankInfo;
import com.obnonia.wealth.trade.optiontrade.bean.BankQueryInfo;
import com.obnonia.wealth.trade.optiontrade.view.IOption0804View;

import java.util.ArrayList;
import java.util.List;

/**
 * 转账查询
 */

public class Option0804Presenter extends BasePresenter {
    private String TAG = Option0804Presenter.class.getSimpleName();
    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private IOption0804View mView;
    /**
     * Config of the latest request; its keyList picks the extra fields copied for each record. A
     * later request replaces it, and any reply decoded after that uses the new one.
     */
    private TradeQueryConfigBean mConfigBean;

    public Option0804Presenter(IOption0804View mView) {
        this.mView = mView;
    }

    public void request_0804(TradeQueryConfigBean mConfigBean) {
        this.mConfigBean = mConfigBean;
        BankInfo bean = new BankInfo();
        bean.zjzh = mQlApp.optionAccountInfo.mBasicInfo.ZJZH;
        bean.jyPwd = mQlApp.optionAccountInfo.mBasicInfo.PassWord;
        OptionTradeNetProcess.Request_0804(mQlApp.mTradeOptionNet, bean);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object objRecvData) {
        // Only type 5, main type 8, child type 4 is handled.
        if (type!=ResponseEvent.TYPE_OPTION_TRADE||mainType != 8||childType!=4){
            return;
        }
        L.i(TAG,"onEvent--->type:"+type+"--->["+resultCode+","+childType+"]");
        switch (resultCode){
            case HandlerDefine.MSG_UPDATE_DATA:
                if (objRecvData instanceof MDBFNew){
                    List<BankQueryInfo> mDatas = decodeData((MDBFNew)objRecvData);
                    mView.showOption0804Data(mDatas, (MDBFNew)objRecvData);
                }
                break;
            case HandlerDefine.MSG_RET_ERROR://错误信息处理
                String msg = (String) objRecvData;
                L.i(TAG,"MSG_RET_ERROR：msg："+msg);
                break;

        }
    }
    private List<BankQueryInfo> decodeData(MDBFNew mdbf) {
        List<BankQueryInfo> mQueryInfos = new ArrayList<>();
        int num = mdbf.GetRecNum();
        for (int i=0;i<num;i++){
            mdbf.Goto(i);
            BankQueryInfo item = new BankQueryInfo();
            // Clearing first leaves the map holding only this record's configured keys.
            item.reponseValues.clear();

            // Each configured key is stored trimmed; for example, key 391 with value " 100.00 "
            // maps to "100.00". A key repeated in keyList just overwrites the same entry.
            for ( Integer integer : mConfigBean.keyList) {
                item.reponseValues.put(integer, mdbf.GetFieldValueString(integer).trim());
            }
            // The fixed fields are read untrimmed, even where the same id is also in keyList.
            item.liuShui = mdbf.GetFieldValueString(388);
            item.bankType = mdbf.GetFieldValueINT(389);
            item.bankTypeName = mdbf.GetFieldValueString(390);
            item.bankID = mdbf.GetFieldValueString(383);
            item.bankName = mdbf.GetFieldValueString(386);
            item.time = mdbf.GetFieldValueString(1516);
            item.zzMoney = mdbf.GetFieldValueString(391);
            item.hyMoney = mdbf.GetFieldValueString(464);
            item.bz = mdbf.GetFieldValueINT(200);
            item.bzName = mdbf.GetFieldValueString(201);
            item.bzType = mdbf.GetFieldValueINT(393);
            item.bzTypeName = mdbf.GetFieldValueString(394);
            item.resultType = mdbf.GetFieldValueINT(400);
            item.resultTypeName = mdbf.GetFieldValueString(401);
            item.result = mdbf.GetFieldValueString(402);

            mQueryInfos.add(item);
        }
        return mQueryInfos;
    }
}
