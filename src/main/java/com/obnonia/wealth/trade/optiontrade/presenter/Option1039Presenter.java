/*
 * Queries records under main id 16, child id 57 and converts each returned record into a
 * LockUnLockBean for the view. request_1039 stores the column config and sends a query built from
 * the fund account and password in the app singleton's optionAccountInfo. ResponseListener accepts
 * only the matching reply and on success runs decodeData, which fills each bean's reponseValues
 * from the config's keyList, so the config must be stored before a reply arrives.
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
import com.obnonia.wealth.trade.common.bean.TradeQueryRequestBean;
import com.obnonia.wealth.trade.optiontrade.bean.LockUnLockBean;
import com.obnonia.wealth.trade.optiontrade.view.IOption1039View;

import java.util.ArrayList;
import java.util.List;

public class Option1039Presenter extends BasePresenter{
    private IOption1039View mView;

    private String TAG = Option1039Presenter.class.getSimpleName();
    private QlMobileApp mQlApp;
    private TradeQueryConfigBean mConfigBean;

    public Option1039Presenter(IOption1039View mView){
        super();
        this.mView = mView;
        mQlApp = QlMobileApp.getInstance();
    }
    /*资金账号 客户密码 主功能号 子功能号*/
    public void request_1039(TradeQueryConfigBean configBean){
        // Calling again swaps in the new config, and replies decoded afterwards use its key list.
        this.mConfigBean = configBean;
        TradeQueryRequestBean bean = new TradeQueryRequestBean();
        bean.zjzh = mQlApp.optionAccountInfo.mBasicInfo.ZJZH;
        bean.password = mQlApp.optionAccountInfo.mBasicInfo.PassWord;
        bean.funcMainId = 16;
        bean.funcChildId = 57;
        OptionTradeNetProcess.Request_Query(mQlApp.mTradeOptionNet,bean);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int nMainID, int nFunID, Object data) {
        // option trade response, main function 16, child function 57
        if (type == ResponseEvent.TYPE_OPTION_TRADE
                && nMainID == 16
                 && nFunID == 57){

            L.i(TAG,"onEvent--->type:" + type +"--->["+ resultCode+","+nFunID+"]");

            switch (resultCode){
                case HandlerDefine.MSG_UPDATE_DATA:
                    // Anything other than an MDBFNew payload is ignored. The view receives the
                    // beans and the raw reply together.
                    if (data instanceof MDBFNew){
                        List<LockUnLockBean> beans = decodeData((MDBFNew)data);

                        mView.showOption1039Data(beans,(MDBFNew) data);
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
     * Yields one bean per record, and an empty list when there are none. Config key values are
     * stored trimmed in reponseValues; the fixed fields are stored untrimmed, with market read as
     * an int. For example, keyList {183, 184} with two records yields two beans holding two map
     * entries each.
     */
    private List<LockUnLockBean> decodeData(MDBFNew data) {
        List<LockUnLockBean> mQueryInfos = new ArrayList<>();

        int num = data.GetRecNum();
        L.e(TAG,"num:" + num);

        for (int i = 0; i <num  ; i++) {
            // Reads below take no record index, so the cursor is positioned on record i first.
            data.Goto(i);
            LockUnLockBean item = new LockUnLockBean();
            item.reponseValues.clear();
            //数据存入hashmap
            for (int id : mConfigBean.keyList) {
                item.reponseValues.put(id,data.GetFieldValueString(id).trim());
            }

            item.zqdm = data.GetFieldValueString(183);
            item.zqmc = data.GetFieldValueString(184);
            item.market = data.GetFieldValueINT(22);
            item.marketName = data.GetFieldValueString(24);
            item.gdzh = data.GetFieldValueString(190);
            item.lockedNum = data.GetFieldValueString(212);
            item.unlockNum = data.GetFieldValueString(1792);

            mQueryInfos.add(item);
        }

        return mQueryInfos;
    }
}
