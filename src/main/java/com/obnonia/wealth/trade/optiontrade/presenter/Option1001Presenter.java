/*
 * Looks up the details of one option contract and passes them to the view. request_1001 fills an
 * OrderBean with the account's fund account, the contract code and the market, logs it, and sends
 * it with Request_1001. The matching reply goes through decodeData, which reads a single record
 * into an OptionDetailInfo. showOption1001Data then gets that object together with the raw reply.
 * Error replies are logged only.
 */
package com.obnonia.wealth.trade.optiontrade.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.OptionTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.optiontrade.bean.OptionDetailInfo;
import com.obnonia.wealth.trade.optiontrade.bean.OrderBean;
import com.obnonia.wealth.trade.optiontrade.view.IOption1001View;

public class Option1001Presenter extends BasePresenter {
    private String TAG = Option1001Presenter.class.getSimpleName();
    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private IOption1001View mView;

    public Option1001Presenter(IOption1001View mView) {
        this.mView = mView;
    }

    /**
     * code goes into hydm and market into market; no other order field is set besides the fund
     * account.
     */
    public void request_1001(String code,int market) {
        OrderBean bean =new OrderBean();
        bean.zjzh = mQlApp.optionAccountInfo.mBasicInfo.ZJZH;
        bean.hydm = code;
        bean.market = market;
        L.i(TAG,bean.toString());
        OptionTradeNetProcess.Request_1001(mQlApp.mTradeOptionNet, bean);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object objRecvData) {
        // Only type 5, main type 16, child type 1 is handled. The 1002 to 1005 presenters take child types 2
        // to 5 of the same main type.
        if (type!=ResponseEvent.TYPE_OPTION_TRADE || mainType!=16||childType!=1){
            return;
        }
        L.i(TAG,"onEvent--->type:"+type+"--->["+resultCode+","+childType+"]");
        switch (resultCode){
            case HandlerDefine.MSG_UPDATE_DATA://正确数据返回
                // Other payload types are ignored, so the view is called only for MDBFNew replies.
                if (objRecvData instanceof MDBFNew) {
                    OptionDetailInfo item = decodeData((MDBFNew) objRecvData);
                    mView.showOption1001Data(item, (MDBFNew)objRecvData);
                }
                break;
            case HandlerDefine.MSG_RET_ERROR://错误信息处理
                String msg = (String) objRecvData;
                L.i(TAG,"MSG_RET_ERROR：msg："+msg);
                break;
        }
    }

    private OptionDetailInfo decodeData(MDBFNew mdbf) {
        // GotoFirst puts the cursor on the first record, so only that record is read even if the
        // reply holds more.
        mdbf.GotoFirst();
        OptionDetailInfo item =new OptionDetailInfo();
        item.hyName = mdbf.GetFieldValueString(737);
        item.hydm = mdbf.GetFieldValueString(736);
        item.zqdm = mdbf.GetFieldValueString(183);
        item.zqmc = mdbf.GetFieldValueString(184);
        // Market, the two flags and unit are read as ints; prices and dates stay strings, so any
        // parsing is left to the view.
        item.marke = mdbf.GetFieldValueINT(22);
        item.xqPrice = mdbf.GetFieldValueString(347);
        item.xqMode = mdbf.GetFieldValueString(1706);
        item.stopFlag = mdbf.GetFieldValueINT(321);
        item.changeFlag = mdbf.GetFieldValueINT(1701);
        item.hyType = mdbf.GetFieldValueString(1704);
        item.hyTypeName = mdbf.GetFieldValueString(1705);
        item.unit = mdbf.GetFieldValueINT(317);
        item.dwbjzPrice = mdbf.GetFieldValueString(1714);
        item.jyStarDate = mdbf.GetFieldValueString(1710);
        item.jyEndDate = mdbf.GetFieldValueString(1711);
        item.xqStarDate = mdbf.GetFieldValueString(1712);
        item.xqEndDate = mdbf.GetFieldValueString(1713);
        return item;
    }

}
