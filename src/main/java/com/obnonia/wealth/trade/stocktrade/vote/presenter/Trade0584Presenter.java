/*
 * Queries the vote items through trade interface 0584 and gives the view a list of VoteBean.
 * request_0584 needs a meeting id and a stock code. It clears the shared voteList, shows loading
 * and sends the query. ResponseListener handles trade events with flag0 5 and flag1 132. On
 * success it fills voteList from the reply's records; on error it just hides loading. Either way
 * it hands the view the same list object.
 */
package com.obnonia.wealth.trade.stocktrade.vote.presenter;

import android.text.TextUtils;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.rzrqtrade.bean.VoteBean;
import com.obnonia.wealth.trade.stocktrade.vote.view.ITrade0584View;

import java.util.ArrayList;
import java.util.List;

/**
 *  交易接口 0584, 查询投票信息
 */
public class Trade0584Presenter extends BasePresenter {

    private static final String TAG = Trade0584Presenter.class.getSimpleName();
    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private ITrade0584View mView;

    private List<VoteBean> voteList;

    public Trade0584Presenter(ITrade0584View view) {
        mView = view;
        voteList = new ArrayList<>();
    }

    public void request_0584(VoteBean voteBean) {
        // A null or empty id or code returns at once, with no loading shown and no callback to the
        // view.
        if (TextUtils.isEmpty(voteBean.mettingId) || TextUtils.isEmpty(voteBean.stockcode)) {
            return;
        }
        // Clearing first keeps old results from piling onto new ones. Because the view receives
        // this same object, any reference it kept is emptied here too.
        voteList.clear();
        mView.showLoading();
        StockTradeNetProcess.Request_0584(mQlApp.mTradeStockNet,
                mQlApp.stockAccountInfo, voteBean);
    }

    @Override
    public void ResponseListener(int type, int retCode, int flag0, int flag1, Object message) {
        if (type != ResponseEvent.TYPE_TRADE) {
            return;
        }
        if (flag0 != 5) return;
        if (flag1 != 132) return;
        L.i(TAG, "onEvent--->type:" + type + "--->[" + retCode + "," + flag1 + "]");
        switch (retCode) {
            case HandlerDefine.MSG_UPDATE_DATA://回调成功
                if (message instanceof MDBFNew) {
                    // A payload that is not an MDBFNew leaves loading shown and sends no list.
                    mView.hideLoading();
                    decodeData((MDBFNew) message);
                    mView.showTrade0584Info(voteList);
                }
                break;
            case HandlerDefine.MSG_RET_ERROR:
                // The error text is only logged. The view gets voteList as it stands, normally
                // empty after the clear in request_0584.
                String mesg = (String) message;
                L.i(TAG, "MSG_RET_ERROR：msg：" + mesg);
                mView.hideLoading();
                mView.showTrade0584Info(voteList);
                break;

        }
    }

    /**
     * Appends one VoteBean per record; a reply with zero records leaves the list empty. Goto(i)
     * moves to each record before its fields are read by numeric field id. exchangeNum is read as
     * an int, every other field as a string.
     */
    private void decodeData(MDBFNew msdbf) {
        int cou = msdbf.GetRecNum();
        for (int i = 0; i < cou; i++) {
            msdbf.Goto(i);
            VoteBean vote = new VoteBean();
            vote.projectId = msdbf.GetFieldValueString(1159);//表决议案
            vote.projectName = msdbf.GetFieldValueString(1160);//项目名称
            vote.projectType = msdbf.GetFieldValueString(1161);//项目类型
            vote.stockcode = msdbf.GetFieldValueString(183);//表决代码
            vote.mettingId = msdbf.GetFieldValueString(1162);//股东会议序号
            vote.needAmount = msdbf.GetFieldValueString(1163);//需表决数量
            vote.projectTypeName = msdbf.GetFieldValueString(1426);//项目类型名称
            vote.exchangeNum = msdbf.GetFieldValueINT(22);//市场代码
            voteList.add(vote);
        }

    }


}
