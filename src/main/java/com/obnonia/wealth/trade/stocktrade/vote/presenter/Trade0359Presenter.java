/*
 * Submits vote orders through trade interface 0359 and passes the reply to the view. request_0359
 * fills in each VoteBean in place with the chosen market's account, the market number, a sequence
 * number and the amount to enter. It then sends the whole list in one request. ResponseListener
 * handles only trade events with flag0 3 and flag1 89. It gives a successful MDBFNew reply to
 * showTrade0359Info and an error string to showError.
 */
package com.obnonia.wealth.trade.stocktrade.vote.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.rzrqtrade.bean.VoteBean;
import com.obnonia.wealth.trade.stocktrade.vote.view.ITrade0359View;

import java.util.ArrayList;
import java.util.List;

/**
 *  交易接口 0359, 投票委托
 */
public class Trade0359Presenter extends BasePresenter {

    private static final String TAG = Trade0359Presenter.class.getSimpleName();
    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private ITrade0359View mView;

    private List<VoteBean> voteList;


    public Trade0359Presenter(ITrade0359View view) {
        mView = view;
        voteList = new ArrayList<>();
    }

    /**
     * The caller's beans are changed in place, and the same list is what gets sent.
     */
    public void request_0359(List<VoteBean> votes, int exchangeNum) {
        VoteBean voteBean = null;
        int voteNum = votes.size();
        for (int i = 0; i < voteNum; i++) {
            voteBean = votes.get(i);
            voteBean.SAccount = mQlApp.stockAccountInfo.getAccount(exchangeNum);//所选交易市场的账号
            voteBean.exchangeNum = exchangeNum;
            //需要用到的投票委托ID
            voteBean.No = String.valueOf(i);
            // projectTypeName must not be null, since equals is called on it. A type name that
            // matches neither branch leaves entrustAmount unchanged.
            if (voteBean.projectTypeName.equals("\u666e\u901a\u6295\u7968")) {//普通
                // For the type marked ordinary, the amount entered is the chosen voteType.
                voteBean.entrustAmount = voteBean.voteType;
            } else if (voteBean.projectTypeName.equals("\u7d2f\u8ba1\u6295\u7968")) {//累积
                // For the cumulative type, a projectId such as "1.00" keeps its current
                // entrustAmount, while "1.01" takes etAmount.
                if (!voteBean.projectId.contains(".00")) {

                    voteBean.entrustAmount = voteBean.etAmount;
                }

            }

        }
        StockTradeNetProcess.Request_0359(mQlApp.mTradeStockNet,
                mQlApp.stockAccountInfo, votes);
    }

    @Override
    public void ResponseListener(int type, int retCode, int flag0, int flag1, Object message) {
        if (type != ResponseEvent.TYPE_TRADE) {
            return;
        }
        // Any event with other flag values is dropped here before logging.
        if (flag0 != 3) return;
        if (flag1 != 89) return;

        L.i(TAG, "onEvent--->type:" + type + "--->[" + retCode + "," + flag1 + "]");
        switch (retCode) {
            case HandlerDefine.MSG_UPDATE_DATA://回调成功
                // A success payload that is not an MDBFNew reaches the view as nothing at all.
                if (message instanceof MDBFNew) {
                    mView.showTrade0359Info((MDBFNew) message);
                }
                break;
            case HandlerDefine.MSG_RET_ERROR:
                // The error payload must be a String, or this cast throws ClassCastException.
                String mesg = (String) message;
                L.i(TAG, "MSG_RET_ERROR：msg：" + mesg);
                mView.showError(mesg);
                break;

        }


    }


}
