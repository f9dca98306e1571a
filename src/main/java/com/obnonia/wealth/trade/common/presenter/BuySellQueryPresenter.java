/*
 * Builds trade query requests for the stock, rzrq or option account and turns the matching replies
 * into rows of StockItemData for an ITradeQueryView. initConfig must run first: it loads the
 * TradeQueryConfigBean whose function ids, default row count, extra parameters and field key list
 * every later step reads. sendQueryRequest or sendHistoryQueryRequest fills the view's request
 * bean and records the query type. ResponseListener accepts only replies whose ids match the
 * config, and loadListData decodes each record into one row, with addExpendData appending extra
 * cells chosen by query type, function ids and tradeType.
 */
package com.obnonia.wealth.trade.common.presenter;

import android.text.TextUtils;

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

public class BuySellQueryPresenter extends BasePresenter {
    private static final String TAG = BuySellQueryPresenter.class.getSimpleName();
    private QlMobileApp mQlApp;

    /**
     * Reused for every reply: loadListData clears and refills it, and the same list object is
     * passed to the view each time.
     */
    private List<List<StockItemData>> listData = new ArrayList<>();
    private ITradeQueryView mView;
    // 每个查询的主功能号、子功能号、列表请求条数
    private TradeQueryConfigBean tradeQueryConfigBean;
    /**
     * Set by each send call and read later in addExpendData, so the latest request decides the
     * extra cells of the reply being decoded.
     */
    private String mQueryType;
    /**
     * Stays 0 when the one-argument constructor is used, so the tradeType 217 branch in
     * addExpendData is then never taken.
     */
    private int tradeType;

    public BuySellQueryPresenter(ITradeQueryView view, int tradeType) {
        mView = view;
        mQlApp = QlMobileApp.getInstance();
        this.tradeType = tradeType;
    }

    public BuySellQueryPresenter(ITradeQueryView view) {
        mView = view;
        mQlApp = QlMobileApp.getInstance();
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object object) {
        if (type == ResponseEvent.TYPE_TRADE || type == ResponseEvent.TYPE_RZRQ_TRADE || type == ResponseEvent.TYPE_OPTION_TRADE) {
            // Replies from all three trade channels are matched only by function ids, so a reply
            // to a query with other ids is ignored; initConfig must already have set
            // tradeQueryConfigBean for this comparison to be made.
            if (mainType == tradeQueryConfigBean.main_id && childType == tradeQueryConfigBean.child_id) {
                L.i(TAG, "mainType:" + mainType + "childType:" + childType);
                mView.hideLoading();
                switch (resultCode) {
                    case HandlerDefine.MSG_UPDATE_DATA:
                        if (object instanceof MDBFNew) {
                            MDBFNew mdbf = (MDBFNew) object;
                            loadListData(mdbf);
                        }
                        break;
                    case HandlerDefine.MSG_RET_ERROR:
                        String msg = (String) object;
                        // Errors containing the empty-record text, and one exact server message,
                        // are not shown, so an empty result just ends loading without a dialog.
                        // Other result codes only hide loading.
                        if (!msg.contains("空记录") && !TextUtils.equals(msg, "-410612002证券代码不能为空")) {
                            mView.showError(msg);
                        }

                        break;
                }
            }
        }
    }


    public void initConfig(int id) {
        // The id is prefixed with fun_, so initConfig(12) loads the same config as
        // initConfig("fun_12").
        tradeQueryConfigBean = mQlApp.configManager.initQueryFuncId("fun_" + id);
        mView.initConfigFinished(tradeQueryConfigBean);
    }

    public void initConfig(String fun_id) {
        tradeQueryConfigBean = mQlApp.configManager.initQueryFuncId(fun_id);
        mView.initConfigFinished(tradeQueryConfigBean);
    }

    /**
     * 发送历史查询请求
     */
    public void sendHistoryQueryRequest(String beginDate, String endDate, String tradeQueryType) {
        this.mQueryType = tradeQueryType;
        // Spans over 60 days are refused before anything is sent or loading is shown: a
        // daysBetween result of 61 gives the error, while exactly 60 passes. The query type is
        // stored even when the request is refused.
        if (60 < DateUtils.daysBetween(endDate, beginDate)) {
            mView.showError("查询间隔不能超过60天");
        } else {
            mView.showLoading();
            TradeQueryRequestBean bean = mView.getRequestBean();
            bean.funcMainId = tradeQueryConfigBean.main_id;
            bean.funcChildId = tradeQueryConfigBean.child_id;
            // A non-zero requestNum already set on the view's bean is kept; only 0 falls back to
            // the configured count.
            if (bean.requestNum == 0) {
                bean.requestNum = tradeQueryConfigBean.requestNum;
            }
            bean.startDate = beginDate;
            bean.endDate = endDate;
            bean.requstParamSA = tradeQueryConfigBean.mParamSA;
            // Unlike sendQueryRequest, startPos is left as the view set it. Any type other than
            // the rzrq and option strings, including null, goes to the stock account.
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
    }


    /**
     * 发送查询请求
     */
    public void sendQueryRequest(String tradeQueryType) {
        this.mQueryType = tradeQueryType;
        mView.showLoading();

        TradeQueryRequestBean bean = mView.getRequestBean();
        bean.funcMainId = tradeQueryConfigBean.main_id;
        bean.funcChildId = tradeQueryConfigBean.child_id;
        bean.requstParamSA = tradeQueryConfigBean.mParamSA;
        // Each plain query starts from the first record.
        bean.startPos = 0;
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


    private void loadListData(MDBFNew mdbf) {
        mQlApp.mMdbfnew = mdbf;
        listData.clear();
        // Each record becomes one row: one cell per keyList entry in key order, then the extra
        // cells, so five keys with function ids 5/1 give six cells. A reply with zero records
        // yields an empty list, which is still passed to the view.
        int num = mdbf.GetRecNum();
        for (int i = 0; i < num; i++) {
            mdbf.Goto(i);
            ArrayList<StockItemData> itemDatas = new ArrayList<StockItemData>();
            for (int j = 0; j < tradeQueryConfigBean.keyList.size(); j++) {
                StockItemData itemData = new StockItemData();
                itemData.stockItem = mdbf.GetFieldValueString(tradeQueryConfigBean.keyList.get(j));
                itemDatas.add(itemData);
            }
            //添加扩展键值
            addExpendData(itemDatas, mdbf);
            listData.add(itemDatas);
        }
        L.i(TAG, "loadListData:" + listData.size());
        mView.decodeQueryDataFinished(listData);
    }

    /**
     * 特殊通信返回值
     */
    private void addExpendData(ArrayList<StockItemData> itemDatas, MDBFNew mdbf) {
        // One StockItemData is shared by the appends below, except the tradeType 217 cell.
        StockItemData itemData = new StockItemData();
        // For rzrq the two id checks are separate ifs: ids 5/16 append field 22 and, when
        // tradeType is 217, a second cell from field 1698, giving two extra cells; ids 5/1 append
        // only field 22. Since child ids 16 and 1 exclude each other, the shared cell is added at
        // most once.
        if ("trade_query_rzrq".equals(mQueryType)) {
            if (tradeQueryConfigBean.main_id == 5 && tradeQueryConfigBean.child_id == 16) {
                itemData.stockItem = mdbf.GetFieldValueString(22);
                itemDatas.add(itemData);
            }
            if (tradeQueryConfigBean.main_id == 5 && tradeQueryConfigBean.child_id == 1) {
                itemData.stockItem = mdbf.GetFieldValueString(22);
                itemDatas.add(itemData);
            } else if (tradeType == 217) {
                itemData = new StockItemData();
                itemData.stockItem = mdbf.GetFieldValueString(1698);
                itemDatas.add(itemData);
            }
        } else {
            // For every other query type at most one cell is appended, from the first matching id
            // pair; other ids add nothing, so rows then hold exactly keyList.size() cells.
            if (tradeQueryConfigBean.main_id == 5 && tradeQueryConfigBean.child_id == 1) {
                itemData.stockItem = mdbf.GetFieldValueString(22);
                itemDatas.add(itemData);
            } else if (tradeQueryConfigBean.main_id == 5 && tradeQueryConfigBean.child_id == 34) {
                itemData.stockItem = mdbf.GetFieldValueString(184);
                itemDatas.add(itemData);
            } else if (tradeQueryConfigBean.main_id == 5 && tradeQueryConfigBean.child_id == 104) {
                itemData.stockItem = mdbf.GetFieldValueString(190);
                itemDatas.add(itemData);
            } else if (tradeQueryConfigBean.main_id == 5 && tradeQueryConfigBean.child_id == 131) {
                itemData.stockItem = mdbf.GetFieldValueString(22);
                itemDatas.add(itemData);
            }
        }
    }
}
