/*
 * Queries option position records with main id 16 and child id 15 and decodes each record into a
 * PositionInfo, which goes to the view along with the raw result. The decoding follows the child
 * id 8 position query in Option1008Presenter with three differences: it leaves the available
 * quantity untrimmed and unconverted, it defaults an empty strike price to "0", and it also reads
 * the option profit field 1793. request_100F stores the config bean whose keyList decodeData
 * reads, so it must be called before any reply is decoded.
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
import com.obnonia.wealth.trade.common.bean.TradeQueryConfigBean;
import com.obnonia.wealth.trade.common.bean.TradeQueryRequestBean;
import com.obnonia.wealth.trade.optiontrade.bean.PositionInfo;
import com.obnonia.wealth.trade.optiontrade.view.IOption100FView;

import java.util.ArrayList;
import java.util.List;

public class Option100FPresenter extends BasePresenter {
    private String TAG = Option100FPresenter.class.getSimpleName();
    private QlMobileApp mQlApp;
    private IOption100FView mView;
    /**
     * Set by request_100F. Its keyList is the list of extra field ids copied into each record's
     * reponseValues.
     */
    private TradeQueryConfigBean mConfigBean;

    public Option100FPresenter(IOption100FView view) {
        mQlApp = QlMobileApp.getInstance();
        mView = view;
    }


    /**
     * Sends a generic query with the option account's id and password. Child id 15 is what
     * ResponseListener accepts.
     */
    public void request_100F(TradeQueryConfigBean configBean) {
        this.mConfigBean = configBean;
        TradeQueryRequestBean requestBean = new TradeQueryRequestBean();
        requestBean.zjzh = mQlApp.optionAccountInfo.mBasicInfo.ZJZH;
        requestBean.password = mQlApp.optionAccountInfo.mBasicInfo.PassWord;
        requestBean.funcMainId = 16;
        requestBean.funcChildId = 15;
        OptionTradeNetProcess.Request_Query(mQlApp.mTradeOptionNet, requestBean);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int iParam1, int iParam2, Object object) {
        //请求的数据类型ID
        if (type != ResponseEvent.TYPE_OPTION_TRADE || iParam1 != 16)
            return;
        if (iParam2 != 15)
            return;
        L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode + "," + iParam2 + "]");
        switch (resultCode) {
            case HandlerDefine.MSG_UPDATE_DATA:
                if (object instanceof MDBFNew) {
                    List<PositionInfo> mPositionInfos = decodeData((MDBFNew) object);
                    // decodeData runs before the view is called, so the list is complete when
                    // showOption100FData receives it.
                    mView.showOption100FData(mPositionInfos, (MDBFNew) object);
                }
                break;
            case HandlerDefine.MSG_RET_ERROR:
                String msg = (String) object;
                L.i(TAG, "MSG_RET_ERROR：msg：" + msg);
                break;
        }
    }

    /**
     * Steps through each record with Goto(i), which fixes the cursor for the field reads that
     * follow. An empty reply (GetRecNum 0) produces an empty list, and the count is logged at
     * error level.
     */
    private List<PositionInfo> decodeData(MDBFNew mdbfNew) {
        List<PositionInfo> mPositionInfos = new ArrayList<>();
        int recNum = mdbfNew.GetRecNum();
        L.e(TAG, "num:" + recNum);
        for (int i = 0; i < recNum; i++) {
            mdbfNew.Goto(i);
            PositionInfo positionInfo = new PositionInfo();
            positionInfo.reponseValues.clear();
            for (int fieldId : mConfigBean.keyList) {
                // Only these configured values are trimmed. Duplicate ids overwrite the same map
                // entry.
                positionInfo.reponseValues.put(fieldId, mdbfNew.GetFieldValueString(fieldId).trim());
            }
            positionInfo.hyName = mdbfNew.GetFieldValueString(737);//合约名称
            positionInfo.type = mdbfNew.GetFieldValueINT(1032);//投机套保标志
            positionInfo.tradeMarket = mdbfNew.GetFieldValueINT(22);//交易市场
            positionInfo.gdzh = mdbfNew.GetFieldValueString(190);//股东代码
            // Stored as returned, with no trim and no whole-number conversion, so "12.00" stays
            // "12.00".
            positionInfo.kysl = mdbfNew.GetFieldValueString(212);//可用数量
            positionInfo.hydm = mdbfNew.GetFieldValueString(736);//合约代码
            positionInfo.typeName = mdbfNew.GetFieldValueString(1752);//类型名称
            positionInfo.fdyk = mdbfNew.GetFieldValueString(198);//浮动盈亏
            positionInfo.isHasPosition = true;  //是否有持仓
            positionInfo.num = mdbfNew.GetFieldValueString(210);//数量
            positionInfo.hyType = mdbfNew.GetFieldValueString(1704);//合约类型
            positionInfo.bdFlag = mdbfNew.GetFieldValueINT(1751);//保值标志
            positionInfo.bdName = mdbfNew.GetFieldValueString(1754);//保值名称
            positionInfo.CBJ = mdbfNew.GetFieldValueString(285);//持仓价
            positionInfo.buyCb = mdbfNew.GetFieldValueString(288);//买开成本
            positionInfo.bzj = mdbfNew.GetFieldValueString(1755);//保证金
            positionInfo.sjcc = mdbfNew.GetFieldValueString(287);//双进持仓 买开-卖开  /2
            positionInfo.xj = mdbfNew.GetFieldValueString(192);//现价
            positionInfo.ccjj = mdbfNew.GetFieldValueString(263);//持仓均价
            positionInfo.xqj = mdbfNew.GetFieldValueString(1801);//行权价
            // An empty or null strike price is replaced with "0". For example, "" becomes "0",
            // while "2.5" is kept as it is.
            if (TextUtils.isEmpty(positionInfo.xqj)) {
                positionInfo.xqj = "0";
            }
            positionInfo.xqyk = mdbfNew.GetFieldValueString(1793);//期权盈亏
            // Falls back to CBJ when ccjj is null or empty.
            positionInfo.cjjj = TextUtils.isEmpty(positionInfo.ccjj) ? positionInfo.CBJ : positionInfo.ccjj;//成交均价 当没有 持仓均价时，显示 持仓价
            mPositionInfos.add(positionInfo);
        }

        return mPositionInfos;
    }
}
