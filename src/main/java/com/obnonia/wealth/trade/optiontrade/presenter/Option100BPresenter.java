/*
 * Queries option order records with main id 16 and child id 11 for the logged-in option account.
 * Each returned record becomes a QueryResultInfo, and the list goes to the view along with the raw
 * result. request_100B must be called before a reply is decoded, because decodeData reads the
 * keyList of the config bean that the request stores. Besides the configurable fields, each
 * record's order number, status, contract, price, quantity and seat fields are copied into fixed
 * members. Error replies are only logged.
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
import com.obnonia.wealth.trade.optiontrade.bean.QueryResultInfo;
import com.obnonia.wealth.trade.optiontrade.view.IOption100BView;

import java.util.ArrayList;
import java.util.List;

public class Option100BPresenter extends BasePresenter {
    private String TAG = Option100BPresenter.class.getSimpleName();
    private QlMobileApp mQlApp;
    private IOption100BView mView;
    /**
     * Holds the config from the most recent request. Its keyList lists the field ids copied into
     * each result's reponseValues.
     */
    private TradeQueryConfigBean mConfigBean;

    public Option100BPresenter(IOption100BView view) {
        mQlApp = QlMobileApp.getInstance();
        mView = view;
    }


    /**
     * Builds a generic query bean with the account id and password from the app's option account
     * info. Child id 11 is the value ResponseListener later filters on.
     */
    public void request_100B(TradeQueryConfigBean configBean) {
        this.mConfigBean = configBean;
        TradeQueryRequestBean requestBean = new TradeQueryRequestBean();
        requestBean.zjzh = mQlApp.optionAccountInfo.mBasicInfo.ZJZH;
        requestBean.password = mQlApp.optionAccountInfo.mBasicInfo.PassWord;
        requestBean.funcMainId = 16;
        requestBean.funcChildId = 11;
        OptionTradeNetProcess.Request_Query(mQlApp.mTradeOptionNet, requestBean);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int iParam1, int iParam2, Object object) {
        //请求的数据类型ID
        if (type != ResponseEvent.TYPE_OPTION_TRADE || iParam1 != 16)
            return;
        // Child id 11 matches the funcChildId set in request_100B, so only this presenter's own
        // query replies are decoded.
        if (iParam2 != 11)
            return;
        L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode + "," + iParam2 + "]");
        switch (resultCode) {
            case HandlerDefine.MSG_UPDATE_DATA:
                if (object instanceof MDBFNew) {
                    List<QueryResultInfo> mPositionInfos = decodeData((MDBFNew) object);
                    // The raw MDBFNew is passed along with the list, so the view can still read
                    // fields that decodeData does not map.
                    mView.showOption100BData(mPositionInfos, (MDBFNew) object);
                }
                break;
            case HandlerDefine.MSG_RET_ERROR:
                String msg = (String) object;
                L.i(TAG, "MSG_RET_ERROR：msg：" + msg);
                break;
        }
    }

    /**
     * Moves the record cursor with Goto(i) before reading each record, so every field read refers
     * to record i. The record count is logged at error level, and zero records gives an empty
     * list.
     */
    private List<QueryResultInfo> decodeData(MDBFNew mdbfNew) {
        List<QueryResultInfo> mQueryInfos = new ArrayList<>();
        int recNum = mdbfNew.GetRecNum();
        L.e(TAG, "num:" + recNum);
        for (int i = 0; i < recNum; i++) {
            mdbfNew.Goto(i);
            QueryResultInfo queryResultInfo = new QueryResultInfo();
            queryResultInfo.reponseValues.clear();
            for (int fieldId : mConfigBean.keyList) {
                // Configured fields are trimmed. The fixed fields below are stored exactly as
                // returned, with no trimming.
                queryResultInfo.reponseValues.put(fieldId, mdbfNew.GetFieldValueString(fieldId).trim());
            }
            queryResultInfo.hyName = mdbfNew.GetFieldValueString(737);//合约名称
            queryResultInfo.zjzh = mdbfNew.GetFieldValueString(148);//资金账号
            queryResultInfo.hydm = mdbfNew.GetFieldValueString(736);//合约代码
            // The market code is read as an int, unlike the other fixed fields, which are kept as
            // strings.
            queryResultInfo.market = mdbfNew.GetFieldValueINT(22);//市场代码
            queryResultInfo.wtbh = mdbfNew.GetFieldValueString(193);//委托编号
            queryResultInfo.wtztname = mdbfNew.GetFieldValueString(242);//委托状态名称
            queryResultInfo.gdzh = mdbfNew.GetFieldValueString(190);//股东代码
            queryResultInfo.zqdm = mdbfNew.GetFieldValueString(183);//证券代码
            queryResultInfo.wtNum = mdbfNew.GetFieldValueString(360);//委托数量
            queryResultInfo.wtPrice = mdbfNew.GetFieldValueString(185);//委托价格
            queryResultInfo.status = mdbfNew.GetFieldValueString(241);//委托状态
            queryResultInfo.kp = mdbfNew.GetFieldValueString(1750);//开平
            queryResultInfo.hyType = mdbfNew.GetFieldValueString(1704);//合约类型
            queryResultInfo.cdsl = mdbfNew.GetFieldValueString(757);//撤单数量
            queryResultInfo.xwh = mdbfNew.GetFieldValueString(1534);//席位号
            queryResultInfo.OrderXwh = mdbfNew.GetFieldValueString(1766);//下单席位号
            queryResultInfo.wtrq = mdbfNew.GetFieldValueString(237);//委托日期
            mQueryInfos.add(queryResultInfo);
        }

        return mQueryInfos;
    }
}
