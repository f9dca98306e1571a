/*
 * Drives SMS verification over one of three trade socket connections: stock, margin or option.
 * initSocketThread must run first. It records which connection the screen came from and builds
 * that connection from saved addresses. It then either starts the connection's socket thread or,
 * if the connection is already up, re-sends the connect request. requestSmsCode asks that same
 * connection for a code. The reply reaches ResponseListener, which stores the code from the
 * returned record, and doCodeCheck compares the user's input against that stored value.
 */
package com.obnonia.wealth.trade.stocktrade.common.presenter;

import android.text.TextUtils;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBF;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.common.net.OptionTradeNetProcess;
import com.obnonia.wealth.common.net.RzrqTradeNetProcess;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.AddrUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.constant.IntKey;
import com.obnonia.wealth.trade.stocktrade.common.view.ISmsVerifyView;

import java.util.ArrayList;
import java.util.List;

public class SmsVerifyPresenter extends BasePresenter {
    private static final String TAG = SmsVerifyPresenter.class.getSimpleName();
    private ISmsVerifyView mView;
    private QlMobileApp mQlApp;
    /**
     * Set by initSocketThread and read by requestSmsCode, which picks its connection from this
     * value alone, so initSocketThread has to be called first.
     */
    private int from;
    /**
     * Code received from the server. It is null until a child-type 253 update arrives, and each
     * later one overwrites it.
     */
    private String smsCode;


    public SmsVerifyPresenter(ISmsVerifyView view) {
        this.mView = view;
        mQlApp = QlMobileApp.getInstance();
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object objData) {
        L.i(TAG, "type:" + type + ",resultCode:" + resultCode + ",mainType:" + mainType + ",childType:" + childType);
        // On an update, child type 0 reports the socket as ready and 253 carries the SMS code.
        // Other child types are ignored, as are result codes other than update and error.
        switch (resultCode) {
            case HandlerDefine.MSG_UPDATE_DATA:
                if (childType == 0) {
                    mView.initSocketFinished();
                } else if (childType == 253) {
                    //短信验证码返回
                    if (objData instanceof MDBF) {
                        MDBF mdbf = (MDBF) objData;
                        decode146_253Data(mdbf);
                    }
                }
                break;
            case HandlerDefine.MSG_RET_ERROR:
                //错误返回
                String msg = (String) objData;
                mView.showError(msg);
                break;
        }
    }

    /**
     * 解析短信验证码返回
     *
     * @param mdbf
     */
    private void decode146_253Data(MDBF mdbf) {

        // The code is taken from field 21 of the record; the log line records only that a code
        // arrived, not its value.
        smsCode = mdbf.GetFieldValueString(21);
        L.e(TAG, "短信验证码已接收");
    }

    public void initSocketThread(int fromWhere) {
        from = fromWhere;
        // All three branches follow the same pattern. They build the net object, stop with an
        // error message if it is still null, then start the socket thread when disconnected or
        // re-request the connection when already connected.
        if (fromWhere == IntKey.FROM_STOCK_TRADE) {
            mQlApp.initStockTradeNetNew(AddrUtils.ResaveAddr("addr_trade", "GpIp"));
            if (mQlApp.mTradeStockNet == null) {
                mView.showError("无股票交易连接地址");
                return;
            }
            if (!mQlApp.mTradeStockNet.IsConnected()) {
                mQlApp.mTradeStockNet.initSocketThread();
            } else {
                mQlApp.mTradeStockNet.Request_Connect("20090514.01");
            }
        } else if (fromWhere == IntKey.FROM_RZRQ_TRADE) {
            mQlApp.initRzrqTradeNet(AddrUtils.ResaveAddr("addr_trade", "GpIp"));
            if (mQlApp.mTradeRzrqNet == null) {
                mView.showError("无融资融券交易连接地址");
                return;
            }
            if (!mQlApp.mTradeRzrqNet.IsConnected()) {
                mQlApp.mTradeRzrqNet.initSocketThread();
            } else {
                mQlApp.mTradeRzrqNet.Request_Connect("20090514.01");
            }
        } else if (fromWhere == IntKey.FROM_OPTION_TRADE) {
            // 期权交易地址取自主配置的 [QqIp]
            List<String> hqAddrList = AddrUtils.ResaveAddr("addr_option", "QqIp");

            mQlApp.initOptionTradeNet(hqAddrList);
            if (mQlApp.mTradeOptionNet == null) {
                mView.showError("无期权交易连接地址");
                return;
            }
            if (!mQlApp.mTradeOptionNet.IsConnected()) {
                mQlApp.mTradeOptionNet.initSocketThread();
            } else {
                mQlApp.mTradeOptionNet.Request_Connect("20090514.01");
            }
        }
    }

    /**
     * errorTime is passed unchanged to the matching net process; if from matches none of the three
     * constants, nothing is sent.
     */
    public void requestSmsCode(String errorTime) {
        if (from == IntKey.FROM_STOCK_TRADE) {
            StockTradeNetProcess.requestSmsCode(mQlApp.mTradeStockNet, errorTime);
        } else if (from == IntKey.FROM_RZRQ_TRADE) {
            RzrqTradeNetProcess.requestSmsCode(mQlApp.mTradeRzrqNet, errorTime);
        } else if (from == IntKey.FROM_OPTION_TRADE) {
            OptionTradeNetProcess.requestSmsCode(mQlApp.mTradeOptionNet, errorTime);
        }
    }

    public void doCodeCheck(String code) {
        // TextUtils.equals is null-safe: two nulls compare equal, while a null compared against a
        // received code does not.
        if (TextUtils.equals(code, smsCode)) {
            mView.showCheckResult(true);
        } else {
            mView.showCheckResult(false);
        }
    }
}
