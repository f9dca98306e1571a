/*
 * Submits a questionnaire request (0125) over the stock trade connection and matches the returned
 * answer options back to the questions the caller supplied. request_0125 copies the caller's
 * questions into mFxcpBean, may set xylx, and sends the caller's bean. ResponseListener takes
 * trade replies with main type 1 and sub type 37. On success, decodeData attaches each returned
 * answer to the question with the same number, and the whole bean is shown.
 */
package com.obnonia.wealth.trade.stocktrade.common.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.stocktrade.common.bean.FxcpBean;
import com.obnonia.wealth.trade.stocktrade.common.view.ITrade0125View;

import java.util.ArrayList;
import java.util.List;

public class Trade0125Presenter extends BasePresenter {

    private static final String TAG = Trade0125Presenter.class.getSimpleName();
    private QlMobileApp mQlApp;
    private ITrade0125View mView;
    private FxcpBean mFxcpBean;
    private List<FxcpBean.Question> mFundQuestion;
    private int tradeType;

    public Trade0125Presenter(ITrade0125View view) {
        mQlApp = QlMobileApp.getInstance();
        this.mView = view;
        mFxcpBean = new FxcpBean();
        mFundQuestion = new ArrayList<>();
    }

    public void request_0125(FxcpBean fxcpBean, List<FxcpBean.Question> mFundQuestion, int tradeType) {
        // The caller's list is copied rather than kept, so later changes to that list don't affect
        // matching. The Question objects themselves are shared, so answers added later also appear
        // on the caller's questions.
        mFxcpBean.mFundQuestion.clear();
        mFxcpBean.mFundQuestion.addAll(mFundQuestion);
        // Only type 505 changes the caller's bean, setting xylx to "4"; every other type sends the
        // bean exactly as given.
        if (tradeType == 505) {
            fxcpBean.xylx = "4";
        }
        StockTradeNetProcess.Request_0125(mQlApp.mTradeStockNet,mQlApp.stockAccountInfo,fxcpBean);
    }

    @Override
    public void ResponseListener(int socketType, int resultCode, int mainType, int subType, Object objData) {
        if (socketType == ResponseEvent.TYPE_TRADE && mainType == 1) {
            if (subType == 37) {
                L.i(TAG, "onEvent--->type:" + socketType + "--->[" + resultCode + "," + subType + "]");
                switch (resultCode) {
                    case HandlerDefine.MSG_UPDATE_DATA:
                        if (objData instanceof MDBFNew) {
                            // Loading is hidden here even though showLoading is never called in
                            // this presenter, so the view is expected to show it before calling
                            // request_0125.
                            mView.hideLoading();
                            MDBFNew mdbf = (MDBFNew) objData;
                            decodeData(mdbf);
                            mView.showTrade0125Info(mFxcpBean);
                        }
                        break;
                    // Errors are only logged; the view is neither notified nor has its loading
                    // state hidden.
                    case HandlerDefine.MSG_RET_ERROR:
                        //错误返回消息
                        String msg = (String) objData;
                        L.i(TAG, "MSG_RET_ERROR：msg：" + msg);
                        break;
                }
            }
        }
    }

    //解析0125返回的问题答案结果
    private void decodeData(MDBFNew mdbf) {
        int size = mdbf.GetRecNum();
        for (int i = 0; i < size; i++) {
            mdbf.Goto(i);
            FxcpBean fxcpBean = new FxcpBean();
            FxcpBean.Answer daan = fxcpBean.new Answer();
            // Each record is compared against every stored question by stbh, and a record that
            // matches none is discarded. With n records and m questions this makes n×m
            // comparisons.
            for (int j = 0; j < mFxcpBean.mFundQuestion.size(); j++) {
                if (mFxcpBean.mFundQuestion.get(j).stbh.equals(mdbf.GetFieldValueString(682))) {//题目编号
                    daan.stbh = mdbf.GetFieldValueString(682);//题目编号
                    daan.daxh = mdbf.GetFieldValueString(686);//答案序号
                    daan.danr = mdbf.GetFieldValueString(687);//答案内容
                    daan.dafz = mdbf.GetFieldValueString(688);//答案分值
                    // The same Answer object is reused across the inner loop, so if two stored
                    // questions share a number, both receive that one instance.
                    mFxcpBean.mFundQuestion.get(j).mAnswer.add(daan);
                }
            }
        }
    }
}
