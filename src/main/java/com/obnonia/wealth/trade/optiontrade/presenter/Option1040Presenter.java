/*
 * Fetches label and value pairs under main id 16, child id 64 and passes them to the view as a
 * flat DetailInfo list. request_1040 needs no column config and sends only the fund account and
 * password from the app singleton's optionAccountInfo. ResponseListener filters for the matching
 * reply and decodes it with fixed field ids. This is the only presenter here that calls unregister
 * on an error reply.
 */
package com.obnonia.wealth.trade.optiontrade.presenter;

import android.text.TextUtils;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.OptionTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.bean.TradeQueryRequestBean;
import com.obnonia.wealth.trade.optiontrade.bean.DetailInfo;
import com.obnonia.wealth.trade.optiontrade.view.IOption1040View;

import java.util.ArrayList;
import java.util.List;

public class Option1040Presenter extends BasePresenter{
    private IOption1040View mView;

    private String TAG = Option1040Presenter.class.getSimpleName();
    private QlMobileApp mQlApp;

    public Option1040Presenter(IOption1040View mView){
        super();
        this.mView = mView;
        mQlApp = QlMobileApp.getInstance();
    }
    /*资金账号 客户密码 主功能号 子功能号*/
    public void request_1040(){
        TradeQueryRequestBean bean = new TradeQueryRequestBean();
        bean.zjzh = mQlApp.optionAccountInfo.mBasicInfo.ZJZH;
        bean.password = mQlApp.optionAccountInfo.mBasicInfo.PassWord;
        bean.funcMainId = 16;
        bean.funcChildId = 64;
        OptionTradeNetProcess.Request_Query(mQlApp.mTradeOptionNet,bean);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int nMainID, int nFunID, Object data) {
        // option trade response, main function 16, child function 64
        if (type == ResponseEvent.TYPE_OPTION_TRADE
                && nMainID == 16
                 && nFunID == 64){

            L.i(TAG,"onEvent--->type:" + type +"--->["+ resultCode+","+nFunID+"]");

            switch (resultCode){
                case HandlerDefine.MSG_UPDATE_DATA:
                    if (data instanceof MDBFNew){
                        List<DetailInfo> infos = decodeData((MDBFNew)data);

                        mView.showOption1040Data(infos,(MDBFNew) data);
                    }

                    break;
                case HandlerDefine.MSG_RET_ERROR:

                    // The inherited unregister() runs before the message is logged; the success
                    // path never calls it.
                    String msg = (String) data;
                    unregister();
                    L.i(TAG,"MSG_RET_ERROR：msg：" + msg);
                    break;
            }

        }
    }

    /**
     * Each record carries two label and value pairs, read from fields 1806 and 1807 and from
     * fields 1808 and 1809. The pairs are collected into two separate lists so that column order
     * survives. For example, with three records whose second record has an empty second pair, the
     * result holds the three first pairs followed by two second pairs, five items in all.
     */
    private List<DetailInfo> decodeData(MDBFNew data) {
        List<DetailInfo> mQueryInfos = new ArrayList<>();

        List<DetailInfo> mQueryInfos1 = new ArrayList<>();
        List<DetailInfo> mQueryInfos2 = new ArrayList<>();

        int num = data.GetRecNum();
        L.e(TAG,"num:" + num);

        for (int i = 0; i < num  ; i++) {
            data.Goto(i);
            DetailInfo item1 = new DetailInfo();
            DetailInfo item2 = new DetailInfo();
            item1.lable = data.GetFieldValueString(1806);
            item1.value = data.GetFieldValueString(1807);
            item2.lable = data.GetFieldValueString(1808);
            item2.value = data.GetFieldValueString(1809);

            // A pair is dropped only when both its label and its value are empty; a label without
            // a value, or a value without a label, is kept.
            if (!TextUtils.isEmpty(item1.lable)|| !TextUtils.isEmpty(item1.value) ) {
                mQueryInfos1.add(item1);
            }
            if (!TextUtils.isEmpty(item2.lable)|| !TextUtils.isEmpty(item2.value) ) {
                mQueryInfos2.add(item2);
            }
        }

        // all first-column entries, then all second-column entries
        mQueryInfos.addAll(mQueryInfos1);
        mQueryInfos.addAll(mQueryInfos2);

        return mQueryInfos;
    }
}
