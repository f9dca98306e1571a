/*
 * Encodes the selected options of each question in an FxcpBean into one answer string and sends it
 * as the 0128 request. It then turns the matching reply into an OrderAnserBean with riskLevelName,
 * riskScore and expireDate. The trade type passed in picks sjlx. The reply is decoded into the
 * anserBean field first and that field is then handed to the view, so decoding must precede
 * showTrade0134Info. Error messages are logged and passed to showError.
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
import com.obnonia.wealth.trade.stocktrade.common.view.ITrade0128View;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class Trade0128Presenter extends BasePresenter
{

    private static final String TAG = Trade0128Presenter.class.getSimpleName();

    private ITrade0128View mView;
    private QlMobileApp mQlApp;
    /**
     * Latest decoded reply; it is null until the first successful reply and replaced by each one
     * after.
     */
    private OrderAnserBean anserBean;
    private FxcpBean mFxcpBean;

    public Trade0128Presenter(ITrade0128View view)
    {
        mQlApp = QlMobileApp.getInstance();
        mView = view;
        mFxcpBean = new FxcpBean();
    }

    public void request_0128(FxcpBean fxcpBean, Map<Integer, Set<Integer>> clickMap, int tradeType)
    {
        // One "n:...;" segment per question: questions are numbered from 1 and each selected
        // option index is sent as key + 1.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < fxcpBean.mFundQuestion.size(); i++)
        {
            // Worked example: question index 0 with selectSet {2} gives "1:3;". With selections 0
            // and 2, the comma is added after every option because the test is on set size, giving
            // "1:1,3,;" when the set iterates 0 then 2.
            sb.append((i + 1));
            sb.append(":");
            Iterator<Integer> iterator = fxcpBean.mFundQuestion.get(i).selectSet.iterator();
            while (iterator.hasNext())
            {
                Integer key = iterator.next();
                sb.append(key + 1);
                if (fxcpBean.mFundQuestion.get(i).selectSet.size() > 1)
                {
                    sb.append(",");
                }
            }
            sb.append(";");
        }
        // Every question adds at least "n:;", so only an empty mFundQuestion list leaves the
        // buffer empty; in that case no request is sent.
        if (sb.toString().length() == 0)
            return;
        // A new bean is sent instead of the caller's; it carries only the answer string, xylx "7",
        // the caller's sjbh and sjlx.
        FxcpBean bean = new FxcpBean();
        bean.fxjb = sb.toString();
        bean.xylx = "7";
        bean.sjbh = fxcpBean.sjbh;
        // 按交易类型设置 sjlx
        switch (tradeType)
        {
            // Types 161, 169, 175 and 177 share "-1"; any trade type not listed leaves sjlx as the
            // new bean holds it.
            case 161:
            case 169:
            case 175:
            case 177:
                bean.sjlx = "-1";
                break;
            case 178:
                bean.sjlx = "29";
                break;
            case 179:
                bean.sjlx = "30";
                break;
        }
        StockTradeNetProcess.Request_0128(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, bean);

    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object obj)
    {
        // Only replies on type 2 with main type 1 and child type 40 are handled.
        if (type != ResponseEvent.TYPE_TRADE || mainType != 1 || childType != 40)
            return;

        L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode + "," + childType + "]");

        switch (resultCode)
        {
            case HandlerDefine.MSG_UPDATE_DATA:
                if (obj instanceof MDBFNew)
                {
                    // decodeData stores into anserBean instead of returning a value, so it must
                    // run before the field is shown; the view receives that same object.
                    decodeData((MDBFNew) obj);
                    mView.showTrade0134Info(anserBean);
                }
                break;

            case HandlerDefine.MSG_RET_ERROR:
                // obj must be a String here, or this cast throws ClassCastException.
                String msg = (String) obj;
                L.i(TAG, "MSG_RET_ERROR：msg：" + msg);
                mView.showError(msg);
                break;
        }
    }

    /**
     * 解析交易返回数据
     *
     * @param mdbf 交易返回数据
     */
    private void decodeData(MDBFNew mdbf)
    {
        // Fields 696, 1165 and 246 are read as strings from the reply's current record.
        anserBean = new OrderAnserBean();
        anserBean.riskLevelName = mdbf.GetFieldValueString(696);
        anserBean.riskScore = mdbf.GetFieldValueString(1165);
        anserBean.expireDate = mdbf.GetFieldValueString(246);
    }

}
