/*
 * Queries option records under main id 16, child id 49 and converts each returned record into an
 * OrderQueryInfo for the view. request_1031 saves the column config and sends a query carrying the
 * fund account and password from the app singleton's optionAccountInfo. ResponseListener filters
 * for the matching reply, and on success decodeData copies each record's configured and fixed
 * fields. The saved config is required before decoding, because decodeData loops over its keyList.
 */
package com.obnonia.wealth.trade.optiontrade.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.OptionTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.bean.OrderQueryInfo;
import com.obnonia.wealth.trade.common.bean.TradeQueryConfigBean;
import com.obnonia.wealth.trade.common.bean.TradeQueryRequestBean;
import com.obnonia.wealth.trade.optiontrade.view.IOption1031View;

import java.util.ArrayList;
import java.util.List;

public class Option1031Presenter extends BasePresenter {
    private IOption1031View mView;

    private String TAG = Option1031Presenter.class.getSimpleName();
    private QlMobileApp mQlApp;
    private TradeQueryConfigBean mConfigBean;

    public Option1031Presenter(IOption1031View mView){
        super();
        this.mView = mView;
        mQlApp = QlMobileApp.getInstance();
    }
    /*资金账号 客户密码 主功能号 子功能号*/
    public void request_1031(TradeQueryConfigBean configBean){
        // A later call replaces the stored config, and any reply decoded afterwards uses that
        // newer key list.
        this.mConfigBean = configBean;
        TradeQueryRequestBean bean = new TradeQueryRequestBean();
        bean.zjzh = mQlApp.optionAccountInfo.mBasicInfo.ZJZH;
        bean.password = mQlApp.optionAccountInfo.mBasicInfo.PassWord;
        bean.funcMainId = 16;
        bean.funcChildId = 49;
        OptionTradeNetProcess.Request_Query(mQlApp.mTradeOptionNet,bean);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int nMainID, int nFunID, Object data) {
        // option trade response, main function 16, child function 49
        if (type == ResponseEvent.TYPE_OPTION_TRADE
                && nMainID == 16
                 && nFunID == 49){

            L.i(TAG,"onEvent--->type:" + type +"--->["+ resultCode+","+nFunID+"]");

            switch (resultCode){
                case HandlerDefine.MSG_UPDATE_DATA:
                    // Non-MDBFNew payloads are ignored. On success the view gets both the decoded
                    // items and the raw reply, so it can read further fields itself.
                    if (data instanceof MDBFNew){
                        List<OrderQueryInfo> infos = decodeData((MDBFNew)data);

                        mView.showOption1031Data(infos,(MDBFNew) data);
                    }

                    break;
                case HandlerDefine.MSG_RET_ERROR:

                    String msg = (String) data;
                    L.i(TAG,"MSG_RET_ERROR：msg：" + msg);
                    break;
            }

        }
    }

    /**
     * Produces one item per record in reply order, and an empty list when GetRecNum is zero.
     * Values for the config key ids go into FiledList trimmed; the fixed fields below are copied
     * as returned, with type, market and mmlb read as ints. For example, two records with a
     * three-id keyList yield two items with three map entries each.
     */
    private List<OrderQueryInfo> decodeData(MDBFNew data) {
        List<OrderQueryInfo> mOrderQueryInfos = new ArrayList<>();

        int num = data.GetRecNum();
        L.e(TAG,"num:" + num);

        for (int i = 0; i <num  ; i++) {
            // Moves the reply cursor, so the field reads below all take their values from record
            // i.
            data.Goto(i);
            OrderQueryInfo item = new OrderQueryInfo();
            item.FiledList.clear();
            for (int id : mConfigBean.keyList) {
                item.FiledList.put(id,data.GetFieldValueString(id).trim());
            }

            item.hyName = data.GetFieldValueString(737);
            item.type = data.GetFieldValueINT(1032);
            item.market = data.GetFieldValueINT(22);
            item.gdzh = data.GetFieldValueString(190);
            item.kysl = data.GetFieldValueString(212);
            item.wtbh = data.GetFieldValueString(193);
            item.wtNum = data.GetFieldValueString(360);
            item.hydm = data.GetFieldValueString(736);
            item.wtPrice = data.GetFieldValueString(185);
            item.wtDate = data.GetFieldValueString(237);
            item.mmlb = data.GetFieldValueINT(219);
            item.mmmc = data.GetFieldValueString(220);
            item.wtztname = data.GetFieldValueString(242);
            item.wtTime = data.GetFieldValueString(238);
            item.ycd = data.GetFieldValueString(1761);
            item.xwh = data.GetFieldValueString(1534);
            item.OrderXwh = data.GetFieldValueString(1766);
            item.wtztname = data.GetFieldValueString(242);

            mOrderQueryInfos.add(item);
        }

        return mOrderQueryInfos;
    }
}
