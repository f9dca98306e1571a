/*
 * Fetches a list of questionnaire questions (request 0124) over the stock trade connection and
 * passes them to the view. request_0124 clears the question list held in mFxcpBean, shows loading
 * and sends a request bean whose fields depend on the type. Trade replies with main type 1 and sub
 * type 36 end the loading state. On success, every record becomes a question appended to that same
 * list, and the list is then handed to the view.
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
import com.obnonia.wealth.trade.stocktrade.common.view.ITrade0124DTView;

import java.util.List;

public class Trade0124DTPresenter extends BasePresenter {
    private static final String TAG = Trade0124DTPresenter.class.getSimpleName();
    private QlMobileApp mQlApp;
    private ITrade0124DTView mView;
    /**
     * The view receives this bean's question list object itself, not a copy made here, so clearing
     * it in request_0124 also empties what the view was given.
     */
    private FxcpBean mFxcpBean;

    public Trade0124DTPresenter(ITrade0124DTView view) {
        mQlApp = QlMobileApp.getInstance();
        this.mView = view;
        mFxcpBean = new FxcpBean();
    }

    /**
     * 发送0124请求
     *
     * @param type
     */
    public void request_0124(int type) {
        FxcpBean fxcpBean = new FxcpBean();
        // Types 507 and 521 set xylx to "1", and 505 sets "4"; any other type leaves xylx unset
        // and sets sjbh to "0" instead.
        if (type == 507 || type == 521) {
            fxcpBean.xylx = "1";
        } else if (type == 505) {
            fxcpBean.xylx = "4";
        } else {
            fxcpBean.sjbh = "0";
        }
        // Clearing before each send keeps a repeated request from appending a second copy of the
        // questions, because decodeData only adds.
        mFxcpBean.mFundQuestion.clear();
        mView.showLoading();
        StockTradeNetProcess.Request_0124Dt(mQlApp.mTradeStockNet,mQlApp.stockAccountInfo,fxcpBean);
    }

    @Override
    public void ResponseListener(int socketType, int resultCode, int mainType, int subType, Object objData) {
        if (socketType == ResponseEvent.TYPE_TRADE && mainType == 1) {
            if (subType == 36) {
                L.i(TAG, "onEvent--->type:" + socketType + "--->[" + resultCode + "," + subType + "]");
                switch (resultCode) {
                    case HandlerDefine.MSG_UPDATE_DATA:
                        if (objData instanceof MDBFNew) {
                            // Loading is hidden only for an MDBFNew payload; an update carrying
                            // another payload type leaves the indicator showing.
                            mView.hideLoading();
                            MDBFNew mdbf = (MDBFNew) objData;
                            decodeData(mdbf);
                            mView.showTrade0124Info(mFxcpBean.mFundQuestion);
                        }
                        break;
                    case HandlerDefine.MSG_RET_ERROR:
                        //错误返回消息
                        String msg = (String) objData;
                        L.i(TAG, "MSG_RET_ERROR：msg：" + msg);
                        mView.hideLoading();
                        mView.showError(msg);
                        break;
                }
            }
        }
    }


    //解析0124返回的数据
    private void decodeData(MDBFNew mdbf) {

        List<FxcpBean.Question> question = mFxcpBean.mFundQuestion;
        // Each record yields one question: number, type, cslx and content. A reply with zero
        // records leaves the list empty. The throwaway FxcpBean exists only to create the inner
        // Question instance.
        int size = mdbf.GetRecNum();
        for (int i = 0; i < size; i++) {
            mdbf.Goto(i);
            FxcpBean fxcpBean = new FxcpBean();
            FxcpBean.Question qst = fxcpBean.new Question();
            qst.stbh = mdbf.GetFieldValueString(682);//题目编号
            qst.stlx = mdbf.GetFieldValueString(683);//题目类型
            qst.cslx = mdbf.GetFieldValueString(684);
            qst.stnr = mdbf.GetFieldValueString(685);//题目内容
            question.add(qst);
        }

    }

}
