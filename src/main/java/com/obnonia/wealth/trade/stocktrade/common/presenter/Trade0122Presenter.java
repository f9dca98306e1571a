/*
 * Encodes a risk questionnaire's selected answers into one string and submits it as a 0122 trade
 * request over the stock connection, then turns the reply into an answer bean for the view.
 * request_0122 writes each question's selections in one of three formats chosen by trade type. It
 * then fills a fresh request bean with fixed fields and per-type codes and sends it.
 * ResponseListener accepts only trade-socket replies with main type 1 and sub type 34, and
 * decodeData fills anserBean before the view shows it.
 */
package com.obnonia.wealth.trade.stocktrade.common.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.stocktrade.common.bean.FxcpBean;
import com.obnonia.wealth.trade.stocktrade.common.view.ITrade0122View;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class Trade0122Presenter extends BasePresenter {
    private static final String TAG = Trade0122Presenter.class.getSimpleName();
    private QlMobileApp mQlApp;
    private ITrade0122View mView;
    private FxcpBean mFxcpBean;
    /**
     * Replaced on every successful reply and null until the first one.
     */
    private OrderAnserBean anserBean;

    public Trade0122Presenter(ITrade0122View view) {
        mQlApp = QlMobileApp.getInstance();
        this.mView = view;
        mFxcpBean = new FxcpBean();
    }

    /**
     * 拼接所选答案并发送0122请求
     *
     * @param mFxcpBean
     * @param tradeType
     */
    public void request_0122(FxcpBean mFxcpBean, Map<Integer, Set<Integer>> mMap, int tradeType) {
        StringBuffer sb = new StringBuffer();
        // Questions are read from the parameter bean, which shadows the field of the same name.
        int num_0122 = mFxcpBean.mFundQuestion.size();
        // Type 507 writes 1-based option numbers with no separator inside a question and a comma
        // after each question. For example, selections 0 and 2 iterated in that order, then 1,
        // give "13,2,".
        if (tradeType == 507){
            for (int i = 0; i < num_0122; i++) {
                Iterator iterator = mFxcpBean.mFundQuestion.get(i).selectSet.iterator();
                while (iterator.hasNext()) {
                    int key = (Integer) iterator.next();
                    sb.append(key+1);
                }
                sb.append(",");
            }
        }else if (tradeType == 505){
            for (int i = 0; i < num_0122; i++) {
                Iterator iterator = mFxcpBean.mFundQuestion.get(i).selectSet.iterator();
                while (iterator.hasNext()) {
                    int key = (Integer) iterator.next();
                    sb.append(mFxcpBean.mFundQuestion.get(i).mAnswer.get(key).danr);
                }
                sb.append(",");
            }
        } else {
            // Other types prefix each question with its 1-based number and a colon and end it with
            // a semicolon. A comma follows every option only when more than one is selected. So
            // {1} gives "1:2;", and {0,2} gives "1:1,3,;".
            for (int i = 0; i < num_0122; i++) {
                sb.append((i + 1) + ":");
                Iterator iterator = mFxcpBean.mFundQuestion.get(i).selectSet.iterator();
                while (iterator.hasNext()) {
                    int key = (Integer) iterator.next();
                    sb.append(key + 1);
                    if (mFxcpBean.mFundQuestion.get(i).selectSet.size() > 1) {
                        sb.append(",");
                    }
                }
                sb.append(";");
            }
        }

        L.i(TAG,"sb.toString():"+sb.toString());
        // Every format appends a separator per question, so the string is empty only when there
        // are no questions; then nothing is sent and the view gets no callback.
        if(sb.toString().length() == 0 ){//请选择问题答案
            return;
        }

        // fxjb carries the encoded answers, while pcdf, czlx and sjbh have the same fixed values
        // for every trade type.
        FxcpBean fxcpBean = new FxcpBean();
        fxcpBean.fxjb = sb.toString();
        fxcpBean.pcdf = "0";
        fxcpBean.czlx = "1";
        fxcpBean.sjbh = "";
        // xylx and urlid follow the same three-way split as the encoding above: 507, 505, and all
        // other types.
        if (tradeType == 507) {
            fxcpBean.xylx = "7";
            fxcpBean.urlid = "27702";
        }else if (tradeType == 505) {
            fxcpBean.xylx = "4";
            fxcpBean.urlid = "27703";
        } else {
            fxcpBean.xylx = "1";
            fxcpBean.urlid = "27701";
        }
        // Sent over the shared stock connection together with the app's stock account info.
        StockTradeNetProcess.Request_0122(mQlApp.mTradeStockNet,mQlApp.stockAccountInfo,fxcpBean,tradeType);
    }

    @Override
    public void ResponseListener(int socketType, int resultCode, int mainType, int subType, Object objData) {
        // Only trade-socket replies with main type 1 and sub type 34 are handled; everything else
        // falls through untouched.
        if (socketType == ResponseEvent.TYPE_TRADE && mainType == 1) {
            if (subType == 34) {
                L.i(TAG, "onEvent--->type:" + socketType + "--->[" + resultCode + "," + subType + "]");
                switch (resultCode) {
                    case HandlerDefine.MSG_UPDATE_DATA:
                        if (objData instanceof MDBFNew) {
                            MDBFNew mdbf = (MDBFNew) objData;
                            decodeData(mdbf);
                            // Reached only after decodeData, so anserBean is non-null here.
                            mView.showTrade0122Info(anserBean);
                        }
                        break;
                    case HandlerDefine.MSG_RET_ERROR:
                        //错误返回消息
                        String msg = (String) objData;
                        L.i(TAG, "MSG_RET_ERROR：msg：" + msg);
                        mView.showError(msg);
                        break;
                }
            }
        }
    }

    private void decodeData(MDBFNew mdbf) {
        // A new bean is built for every reply, so the view never sees fields left over from an
        // earlier reply. The four fields come from whatever record the reply is currently
        // positioned on.
        anserBean = new OrderAnserBean();
        anserBean.riskLevelName = mdbf.GetFieldValueString(696);//产品风险等级名称
        anserBean.retInfo = mdbf.GetFieldValueString(559);//返回信息
        anserBean.riskScore = mdbf.GetFieldValueString(1165);//风险测评分值
        anserBean.expireDate = mdbf.GetFieldValueString(246);//过期时间
    }
}
