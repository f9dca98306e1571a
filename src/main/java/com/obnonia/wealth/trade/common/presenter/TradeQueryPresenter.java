/*
 * Runs configurable list queries for the stock, margin and option accounts and turns each reply
 * into rows of cells for the view. initConfig loads a TradeQueryConfigBean holding the main and
 * child IDs, default row count, request parameters and ordered field keys; it must run before any
 * request or reply, since both read that bean. The two send methods fill the view's request bean,
 * remember the query type and pick a network by it. ResponseListener accepts only replies matching
 * the configured IDs and hands data to loadListData, which builds one cell list per record plus
 * extra cells from addExpendData.
 */
package com.obnonia.wealth.trade.common.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.OptionTradeNetProcess;
import com.obnonia.wealth.common.net.RzrqTradeNetProcess;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.DateUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.trade.common.bean.TradeQueryConfigBean;
import com.obnonia.wealth.trade.common.bean.TradeQueryRequestBean;
import com.obnonia.wealth.trade.common.view.ITradeQueryView;

import java.util.ArrayList;
import java.util.List;

public class TradeQueryPresenter extends BasePresenter {

    private static final String TAG = TradeQueryPresenter.class.getSimpleName();

    private ITradeQueryView mView;
    private QlMobileApp mQlApp;
    /**
     * Reused across replies: loadListData clears and refills it, and this same instance is what
     * the view receives each time.
     */
    private List<List<StockItemData>> listData = new ArrayList<>();
    private TradeQueryConfigBean tradeQueryConfigBean;
    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays 0, so
     * the 104 colouring and the 217 extra cell never apply.
     */
    private int tradeType;
    /**
     * Recorded by each send method so that addExpendData, which runs later on the reply, knows
     * which account type the query was for.
     */
    private String mQueryType;

    public TradeQueryPresenter(ITradeQueryView view) {
        mView = view;
        mQlApp = QlMobileApp.getInstance();
    }

    public TradeQueryPresenter(ITradeQueryView view, int type) {
        mView = view;
        mQlApp = QlMobileApp.getInstance();
        tradeType = type;
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object vResult) {
        // The IDs to match come from the config most recently set by initConfig, so a reply is
        // judged against whichever config is current when it arrives.
        if ((type == ResponseEvent.TYPE_TRADE || type == ResponseEvent.TYPE_RZRQ_TRADE
                || type == ResponseEvent.TYPE_OPTION_TRADE) && mainType == tradeQueryConfigBean.main_id &&
                childType == tradeQueryConfigBean.child_id) {
            L.i(TAG, "mainType:" + mainType + "childType:" + childType);
            // Loading is hidden for every matching reply, even for a resultCode that is neither 100
            // nor 102.
            mView.hideLoading();
            switch (resultCode) {
                case HandlerDefine.MSG_UPDATE_DATA:
                    // 处理正常应答
                    if (vResult instanceof MDBFNew) {
                        MDBFNew newMDBF = (MDBFNew) vResult;
                        loadListData(newMDBF);
                    }
                    break;
                case HandlerDefine.MSG_RET_ERROR:
                    String msg = (String) vResult;
                    // Error text containing the first literal anywhere, or exactly equal to the
                    // second literal, is not shown; any other message goes to showError.
                    if (!msg.contains("空记录") && !msg.toString().equals("-410612002证券代码不能为空")) {
                        mView.showError(msg);
                    }
                    break;
            }
        }
    }

    /**
     * The int form prefixes "fun_", so 104 looks up "fun_104"; the String form passes its argument
     * as is. Both then hand the loaded config to the view.
     */
    public void initConfig(int funcId) {
        tradeQueryConfigBean = mQlApp.configManager.initQueryFuncId("fun_" + funcId);
        mView.initConfigFinished(tradeQueryConfigBean);
    }

    public void initConfig(String funcId) {
        tradeQueryConfigBean = mQlApp.configManager.initQueryFuncId(funcId);
        mView.initConfigFinished(tradeQueryConfigBean);
    }

    public void sendHistoryQueryRequest(String startTime, String endTime, String tradeQueryType) {
        mQueryType = tradeQueryType;
        // Above 60 days the method shows the message and returns before showLoading, so no loading
        // state is left open; 61 days stops here, exactly 60 goes through.
        int days = DateUtils.daysBetween(endTime, startTime);
        if (60 < days) {
            mView.showError("查询间隔不能超过60天");
            return;
        }
        mView.showLoading();
        TradeQueryRequestBean bean = mView.getRequestBean();
        bean.funcMainId = tradeQueryConfigBean.main_id;
        bean.funcChildId = tradeQueryConfigBean.child_id;
        // A requestNum of 0 from the view means the config default is used; any nonzero value the
        // view set is kept.
        if (bean.requestNum == 0) {
            bean.requestNum = tradeQueryConfigBean.requestNum;
        }
        bean.startDate = startTime;
        bean.endDate = endTime;
        bean.requstParamSA = tradeQueryConfigBean.mParamSA;
        // Credentials are copied from the account matching the query type; any type other than the
        // margin and option strings, null included, uses the stock account.
        if ("trade_query_rzrq".equals(tradeQueryType)) {
            bean.zjzh = mQlApp.rzrqAccountInfo.mBasicInfo.ZJZH;
            bean.password = mQlApp.rzrqAccountInfo.mBasicInfo.PassWord;
            RzrqTradeNetProcess.Request_QueryHistory(mQlApp.mTradeRzrqNet, bean);
        } else if ("trade_query_option".equals(tradeQueryType)) {
            bean.zjzh = mQlApp.optionAccountInfo.mBasicInfo.ZJZH;
            bean.password = mQlApp.optionAccountInfo.mBasicInfo.PassWord;
            OptionTradeNetProcess.Request_QueryHistory(mQlApp.mTradeOptionNet, bean);
        } else {
            bean.zjzh = mQlApp.stockAccountInfo.mBasicInfo.ZJZH;
            bean.password = mQlApp.stockAccountInfo.mBasicInfo.PassWord;
            StockTradeNetProcess.Request_QueryHistory(mQlApp.mTradeStockNet, bean);
        }
    }

    /**
     * Builds the same request as the history query but with no dates and no 60-day check; IDs,
     * parameters and default count still come from the config.
     */
    public void sendQueryRequest(String tradeQueryType) {
        mQueryType = tradeQueryType;
        mView.showLoading();
        TradeQueryRequestBean bean = mView.getRequestBean();
        bean.funcMainId = tradeQueryConfigBean.main_id;
        bean.funcChildId = tradeQueryConfigBean.child_id;
        bean.requstParamSA = tradeQueryConfigBean.mParamSA;
        if (bean.requestNum == 0) {
            bean.requestNum = tradeQueryConfigBean.requestNum;
        }

        if ("trade_query_rzrq".equals(tradeQueryType)) {
            bean.zjzh = mQlApp.rzrqAccountInfo.mBasicInfo.ZJZH;
            bean.password = mQlApp.rzrqAccountInfo.mBasicInfo.PassWord;
            RzrqTradeNetProcess.Request_Query(mQlApp.mTradeRzrqNet, bean);
        } else if ("trade_query_option".equals(tradeQueryType)) {
            bean.zjzh = mQlApp.optionAccountInfo.mBasicInfo.ZJZH;
            bean.password = mQlApp.optionAccountInfo.mBasicInfo.PassWord;
            OptionTradeNetProcess.Request_Query(mQlApp.mTradeOptionNet, bean);
        } else {
            bean.zjzh = mQlApp.stockAccountInfo.mBasicInfo.ZJZH;
            bean.password = mQlApp.stockAccountInfo.mBasicInfo.PassWord;
            StockTradeNetProcess.Request_Query(mQlApp.mTradeStockNet, bean);
        }
    }

    private void loadListData(MDBFNew newMDBF) {
        // Stores the raw reply on the shared app object, where other code can read it after this
        // method returns.
        mQlApp.mMdbfnew = newMDBF;
        listData.clear();
        int recNum = newMDBF.GetRecNum();
        for (int i = 0; i < recNum; i++) {
            // Goto moves the reply's cursor to record i, so every field read below takes its value
            // from that record.
            newMDBF.Goto(i);

            ArrayList<StockItemData> itemDatas = new ArrayList<>();
            // One cell per config key, in keyList order, so column positions follow the config.
            for (int j = 0; j < tradeQueryConfigBean.keyList.size(); j++) {
                StockItemData itemData = new StockItemData();
                itemData.stockItem = newMDBF.GetFieldValueString(tradeQueryConfigBean.keyList.get(j));
                // The colour depends on one record field, not on the cell, so every cell in a row
                // gets the same colour. A null field leaves colorId unset, and a non-numeric
                // string makes parseDouble throw NumberFormatException. Example: "-12.30" takes
                // the first branch, "0" the second.
                if (tradeType == 104) {
                    String str = newMDBF.GetFieldValueString(198);
                    if (str != null) {
                        double mGain = Double.parseDouble(str);
                        if (mGain < 0) {
                            // 亏损显示绿色，否则红色
                            itemData.colorId = -16711936;
                        } else {
                            itemData.colorId = -65536;
                        }
                    }
                }
                itemDatas.add(itemData);
            }
            // Extra cells go after the configured ones, so each row has keyList.size() cells plus
            // zero, one or two more.
            addExpendData(itemDatas, newMDBF);
            listData.add(itemDatas);
        }
        L.i(TAG, "loadListData:" + listData.size());
        mView.decodeQueryDataFinished(listData);
    }

    /**
     * The extra cell depends on mQueryType and the configured IDs; combinations not listed add
     * nothing. In the margin branch a 5/16 config with tradeType 217 adds two cells; outside that
     * branch at most one is added.
     */
    private void addExpendData(ArrayList<StockItemData> itemDatas, MDBFNew newMDBF) {
        StockItemData itemData = new StockItemData();
        if ("trade_query_rzrq".equals(mQueryType)) {
            if (tradeQueryConfigBean.main_id == 5 && tradeQueryConfigBean.child_id == 16) {
                itemData.stockItem = newMDBF.GetFieldValueString(22);
                itemDatas.add(itemData);
            }
            // The tradeType 217 cell gets its own itemData, as it can follow the child 16 append.
            if (tradeQueryConfigBean.main_id == 5 && tradeQueryConfigBean.child_id == 1) {
                itemData.stockItem = newMDBF.GetFieldValueString(22);
                itemDatas.add(itemData);
            } else if (tradeType == 217) {
                itemData = new StockItemData();
                itemData.stockItem = newMDBF.GetFieldValueString(1698);
                itemDatas.add(itemData);
            }
        } else {
            if (tradeQueryConfigBean.main_id == 5 && tradeQueryConfigBean.child_id == 1) {
                itemData.stockItem = newMDBF.GetFieldValueString(22);
                itemDatas.add(itemData);
            } else if (tradeQueryConfigBean.main_id == 5 && tradeQueryConfigBean.child_id == 34) {
                // 显示证券名称
                itemData.stockItem = newMDBF.GetFieldValueString(184);
                itemDatas.add(itemData);
            } else if (tradeQueryConfigBean.main_id == 5 && tradeQueryConfigBean.child_id == 104) {
                itemData.stockItem = newMDBF.GetFieldValueString(190);
                itemDatas.add(itemData);
            } else if (tradeQueryConfigBean.main_id == 5 && tradeQueryConfigBean.child_id == 131) {
                itemData.stockItem = newMDBF.GetFieldValueString(22);
                itemDatas.add(itemData);
            }
        }
    }
}
