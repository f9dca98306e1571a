/*
 * Queries lock and unlock quantities with main id 16 and child id 17 for the logged-in option
 * account. Each returned record becomes a LockUnLockBean holding the security code and name,
 * market, holder code and the two quantities, plus any configured fields. request_1011 stores the
 * config bean whose keyList decodeData reads, so it must be called before a reply is decoded.
 * Error replies are only logged.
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
import com.obnonia.wealth.trade.optiontrade.view.IOption1011View;

import java.util.ArrayList;
import java.util.List;

public class Option1011Presenter extends BasePresenter {
    private String TAG = Option1011Presenter.class.getSimpleName();
    private QlMobileApp mQlApp;
    private IOption1011View mView;
    /**
     * Holds the config from the last request_1011 call. Its keyList names the extra field ids that
     * are copied per record.
     */
    private TradeQueryConfigBean mConfigBean;

    public Option1011Presenter(IOption1011View view) {
        mQlApp = QlMobileApp.getInstance();
        mView = view;
    }


    /**
     * Builds a generic query bean with the option account's id and password. Child id 17 ties the
     * reply back to this presenter in ResponseListener.
     */
    public void request_1011(TradeQueryConfigBean configBean) {
        this.mConfigBean = configBean;
        TradeQueryRequestBean requestBean = new TradeQueryRequestBean();
        requestBean.zjzh = mQlApp.optionAccountInfo.mBasicInfo.ZJZH;
        requestBean.password = mQlApp.optionAccountInfo.mBasicInfo.PassWord;
        requestBean.funcMainId = 16;
        requestBean.funcChildId = 17;
        OptionTradeNetProcess.Request_Query(mQlApp.mTradeOptionNet, requestBean);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int iParam1, int iParam2, Object object) {
        //请求的数据类型ID
        if (type != ResponseEvent.TYPE_OPTION_TRADE || iParam1 != 16)
            return;
        if (iParam2 != 17)
            return;
        L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode + "," + iParam2 + "]");
        switch (resultCode) {
            case HandlerDefine.MSG_UPDATE_DATA:
                if (object instanceof MDBFNew) {
                    List<LockUnLockBean> mPositionInfos = decodeData((MDBFNew) object);
                    // The view gets the decoded beans plus the raw result, so it can read fields
                    // that decodeData does not map.
                    mView.showOption1011Data(mPositionInfos, (MDBFNew) object);
                }
                break;
            case HandlerDefine.MSG_RET_ERROR:
                String msg = (String) object;
                L.i(TAG, "MSG_RET_ERROR：msg：" + msg);
                break;
        }
    }

    /**
     * Iterates from 0 up to GetRecNum, calling Goto(i) so each read targets record i. The count is
     * logged at error level, and zero records gives an empty list.
     */
    private List<LockUnLockBean> decodeData(MDBFNew mdbfNew) {
        List<LockUnLockBean> mQueryInfos = new ArrayList<>();
        int recNum = mdbfNew.GetRecNum();
        L.e(TAG, "num:" + recNum);
        for (int i = 0; i < recNum; i++) {
            mdbfNew.Goto(i);
            LockUnLockBean queryResultInfo = new LockUnLockBean();
            queryResultInfo.reponseValues.clear();
            // Configured values are trimmed and keyed by field id, and a repeated id overwrites
            // the earlier entry. The fixed fields below are not trimmed.
            for (int fieldId : mConfigBean.keyList) {
                queryResultInfo.reponseValues.put(fieldId, mdbfNew.GetFieldValueString(fieldId).trim());
            }
            queryResultInfo.zqdm = mdbfNew.GetFieldValueString(183);//证券代码
            queryResultInfo.zqmc = mdbfNew.GetFieldValueString(184);//证券名称
            // The market is read as an int, while the market name is read separately as a string
            // from field 24.
            queryResultInfo.market = mdbfNew.GetFieldValueINT(22);//交易市场
            queryResultInfo.marketName = mdbfNew.GetFieldValueString(24);//市场名称
            queryResultInfo.gdzh = mdbfNew.GetFieldValueString(190);//股东代码
            queryResultInfo.lockedNum = mdbfNew.GetFieldValueString(1803);//锁定数量
            queryResultInfo.unlockNum = mdbfNew.GetFieldValueString(1804);//解锁数量
            mQueryInfos.add(queryResultInfo);
        }

        return mQueryInfos;
    }
}
