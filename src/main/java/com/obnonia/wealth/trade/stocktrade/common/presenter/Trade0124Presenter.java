/*
 * Loads a questionnaire together with its answer options (request 0124) over the stock trade
 * connection for the view. request_0124 clears the stored questions, shows loading and sends a
 * bean whose sjlx depends on the trade type and whose xylx is always "7". ResponseListener handles
 * trade replies with main type 1 and sub type 36. It decodes the flat record list into questions
 * that each hold their answers, then shows the whole bean.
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
import com.obnonia.wealth.trade.stocktrade.common.view.ITrade0124View;

import java.util.List;

/**
 * 请求问卷调查
 */
public class Trade0124Presenter extends BasePresenter {
    private static final String TAG = Trade0124Presenter.class.getSimpleName();
    private ITrade0124View mView;
    private QlMobileApp mQlApp;
    private FxcpBean mFxcpBean;
    private int tradeType;

    public Trade0124Presenter(ITrade0124View view) {
        mQlApp = QlMobileApp.getInstance();
        this.mView = view;
        mFxcpBean = new FxcpBean();
    }

    public void request_0124(int tradeType) {
        // Cleared before sending because decodeData only appends; without this, a second request
        // would duplicate every question.
        mFxcpBean.mFundQuestion.clear();
        mView.showLoading();
        FxcpBean fxcpBean = new FxcpBean();
        // Types 161, 169, 175 and 177 send sjlx "-1", while 178 and 179 send "29" and "30"; any
        // other type leaves sjlx unset.
        if (tradeType == 161 || tradeType == 169 || tradeType == 175 || tradeType == 177) {
            fxcpBean.sjlx = "-1";
        } else if (tradeType == 178) {
            fxcpBean.sjlx = "29";
        } else if (tradeType == 179) {
            fxcpBean.sjlx = "30";
        }
        fxcpBean.xylx = "7";
        StockTradeNetProcess.Request_0124(mQlApp.mTradeStockNet,mQlApp.stockAccountInfo,fxcpBean);
    }

    @Override
    public void ResponseListener(int socketType, int resultCode, int mainType, int subType, Object objData) {
        if (socketType == ResponseEvent.TYPE_TRADE && mainType == 1) {
            if (subType == 36) {
                L.i(TAG, "onEvent--->type:" + socketType + "--->[" + resultCode + "," + subType + "]");
                switch (resultCode) {
                    case HandlerDefine.MSG_UPDATE_DATA:
                        if (objData instanceof MDBFNew) {
                            mView.hideLoading();
                            MDBFNew mdbf = (MDBFNew) objData;
                            decodeData(mdbf);
                            // The view gets the whole bean, whose question list was cleared before
                            // sending and refilled by decodeData.
                            mView.showTrade0124Info(mFxcpBean);
                        }
                        break;
                    case HandlerDefine.MSG_RET_ERROR:
                        //错误返回消息
                        String msg = (String) objData;
                        mView.hideLoading();
                        mView.showError(msg);
                        L.i(TAG, "MSG_RET_ERROR：msg：" + msg);
                        break;
                }
            }
        }
    }

    //解析0124返回的数据
    private void decodeData(MDBFNew mdbf) {

        List<FxcpBean.Question> question = mFxcpBean.mFundQuestion;
        int size = mdbf.GetRecNum();
        for (int i = 0; i < size; i++) {
            mdbf.Goto(i);
            FxcpBean fxcpBean = new FxcpBean();
            FxcpBean.Question qst = fxcpBean.new Question();
            // Records arrive as one flat sequence: field 1291 equal to "1" marks a question row,
            // and any other value marks an answer row belonging to the nearest question before it.
            String state = mdbf.GetFieldValueString(1291);
            if (state.equals("1")) {
                qst.stnr = mdbf.GetFieldValueString(685);//题目内容
                qst.stlx = mdbf.GetFieldValueString(683);//题目类型
                question.add(qst);
            } else {
                FxcpBean.Answer answer = fxcpBean.new Answer();
                answer.danr = mdbf.GetFieldValueString(685);//答案内容
                // An answer row that comes before any question row has no owner and is dropped.
                // For example, rows Q, A, A, Q, A produce two questions with two answers and one
                // answer.
                if (mFxcpBean.mFundQuestion.size() > 0) {
                    mFxcpBean.mFundQuestion.get(mFxcpBean.mFundQuestion.size() - 1).mAnswer.add(answer);
                }
            }
        }

    }
}
