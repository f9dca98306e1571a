/*
 * Queries option records under main id 16, child id 21 and turns each returned record into an
 * OrderQueryInfo for the view. request_1015 stores the column config, then sends a query built
 * from the fund account and password held in the app singleton's optionAccountInfo.
 * ResponseListener picks out the matching reply, and on success decodeData walks it record by
 * record. The config has to be stored before a reply is decoded, because decodeData iterates its
 * keyList.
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
import com.obnonia.wealth.trade.optiontrade.view.IOption1015View;

import java.util.ArrayList;
import java.util.List;

public class Option1015Presenter extends BasePresenter{
    private IOption1015View mView;

    private String TAG = Option1015Presenter.class.getSimpleName();
    private QlMobileApp mQlApp;
    private TradeQueryConfigBean mConfigBean;

    public Option1015Presenter(IOption1015View mView){
        super();
        this.mView = mView;
        mQlApp = QlMobileApp.getInstance();
    }
    /*资金账号 客户密码 主功能号 子功能号*/
    public void request_1015(TradeQueryConfigBean configBean){
        // Overwrites any earlier config, so a reply decoded after a second call uses the newest
        // key list.
        this.mConfigBean = configBean;
        TradeQueryRequestBean bean = new TradeQueryRequestBean();
        bean.zjzh = mQlApp.optionAccountInfo.mBasicInfo.ZJZH;
        bean.password = mQlApp.optionAccountInfo.mBasicInfo.PassWord;
        bean.funcMainId = 16;
        bean.funcChildId = 21;
        OptionTradeNetProcess.Request_Query(mQlApp.mTradeOptionNet,bean);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int nMainID, int nFunID, Object data) {
        // option trade response, main function 16, child function 21
        if (type == ResponseEvent.TYPE_OPTION_TRADE
                && nMainID == 16
                 && nFunID == 21){

            L.i(TAG,"onEvent--->type:" + type +"--->["+ resultCode+","+nFunID+"]");

            switch (resultCode){
                case HandlerDefine.MSG_UPDATE_DATA:
                    // Only an MDBFNew payload is decoded; any other object for this code is
                    // dropped without a view call. The view receives both the decoded list and the
                    // raw reply.
                    if (data instanceof MDBFNew){
                        List<OrderQueryInfo> infos = decodeData((MDBFNew)data);

                        mView.showOption1015Data(infos,(MDBFNew) data);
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
     * Builds one OrderQueryInfo per record, so zero records give an empty list. Each config key id
     * is copied into FiledList as a trimmed string, while the fixed fields below are copied
     * untrimmed, and ints are read with GetFieldValueINT. For example, keyList {736, 737} with
     * three records gives three items, each with a two-entry map.
     */
    private List<OrderQueryInfo> decodeData(MDBFNew data) {
        List<OrderQueryInfo> mOrderQueryInfos = new ArrayList<>();

        int num = data.GetRecNum();
        L.e(TAG,"num:" + num);

        for (int i = 0; i <num  ; i++) {
            // The GetField calls take no record index, so the cursor must be moved to record i
            // first or every item would repeat one record.
            data.Goto(i);
            OrderQueryInfo item = new OrderQueryInfo();
            item.FiledList.clear();
            for (int id : mConfigBean.keyList) {
                item.FiledList.put(id,data.GetFieldValueString(id).trim());
            }

            item.hydm = data.GetFieldValueString(736);
            item.hyName = data.GetFieldValueString(737);
            item.market = data.GetFieldValueINT(22);
            item.gdzh = data.GetFieldValueString(190);
            item.wtNum = data.GetFieldValueString(360);
            item.clType = data.GetFieldValueINT(1796);
            item.clTypeName = data.GetFieldValueString(1797);
            item.clValue = data.GetFieldValueString(1798);
            item.setWay = data.GetFieldValueINT(1799);
            item.xqdate = data.GetFieldValueString(230);

            mOrderQueryInfos.add(item);
        }

        return mOrderQueryInfos;
    }
}
