/*
 * Runs the order query screens. It sends today and history order queries built from tableConfig's
 * protocol ids and the logged-in account, and ResponseListener routes each reply by its protocol
 * id pair. Today and history replies are decoded from the MDBFNew record cursor into
 * TradeListContentModel rows using tableConfig's column layout, then handed to the view's matching
 * callback. Replies for nextTableConfig's today pair become second-line TodayBarBean items. An
 * error reply in any matched branch goes to showError.
 */
package com.obnonia.wealth.tradenew.common.presenter;

import android.content.Context;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.NewTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.dict.StockDictManager;
import com.obnonia.wealth.trade.common.bean.TradeQueryRequestBean;
import com.obnonia.wealth.tradenew.common.bean.TradeListContentModel;
import com.obnonia.wealth.tradenew.common.jsonbean.TableProtocolConfigBean;
import com.obnonia.wealth.tradenew.common.utils.FieldTransformUtil;
import com.obnonia.wealth.tradenew.common.utils.HvDataUtil;
import com.obnonia.wealth.tradenew.common.view.HJITradeNewQueryView;
import com.obnonia.wealth.tradenew.widget.TradeListNewItemSecondLineView;

import java.util.ArrayList;

/**
 * Description： 当日委托 业务逻辑
 */
public class HJTradeNewQueryPresenter extends BasePresenter {

    private static final String TAG = HJTradeNewQueryPresenter.class.getSimpleName();

    private Context mContext;
    private HJITradeNewQueryView mView;
    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private TableProtocolConfigBean tableConfig;
    /**
     * Holds the rows of the last today or history response and is shared by both. It is created on
     * first use and cleared after that, so the view keeps receiving the same list instance.
     */
    private ArrayList<TradeListContentModel> mInfoList;
    private TableProtocolConfigBean nextTableConfig;
    /**
     * Holds the second-line bars of the last nextTableConfig response and is reused the same way.
     */
    private ArrayList<TradeListNewItemSecondLineView.TodayBarBean> nextList;

    /**
     * Both configs must be non-null. ResponseListener reads tableConfig on every call and reads
     * nextTableConfig whenever the first two branches do not match.
     */
    public HJTradeNewQueryPresenter(Context mContext, HJITradeNewQueryView mView,
                                    TableProtocolConfigBean tableConfig,
                                    TableProtocolConfigBean nextTableConfig) {
        this.mContext = mContext;
        this.mView = mView;
        this.tableConfig = tableConfig;
        this.nextTableConfig = nextTableConfig;
    }

    /**
     * Routes by type 8 and the main/child protocol id pair, checked in this order: tableConfig
     * today (not for a history-only table, type 1), tableConfig history, then nextTableConfig
     * today. If two configs share an id pair, the first branch wins. Code 100 carries an MDBFNew,
     * code 102 carries an error string, and any other code is ignored.
     */
    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object object) {

        if (type == ResponseEvent.TYPE_NEW_TRADE && tableConfig.getBase_config().getType() != 1
                && mainType == tableConfig.getBase_config().getToday_protocol_id().getMaintype()
                && childType == tableConfig.getBase_config().getToday_protocol_id().getChildtype()) {
            //当日委托查询
            L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode
                    + "," + childType + "]");

            MDBFNew mdbf;
            switch (resultCode) {
                case HandlerDefine.MSG_UPDATE_DATA:
                    if (object instanceof MDBFNew) {
                        // The list is cleared before decoding so that rows from an earlier
                        // response are not kept.
                        if (mInfoList == null) {
                            mInfoList = new ArrayList<>();
                        } else {
                            mInfoList.clear();
                        }
                        mdbf = (MDBFNew) object;
                        decodeData(mdbf);
                        // The view gets mInfoList itself, not a copy, so the next matching
                        // response clears what the view holds.
                        mView.decodeQueryDataFinished(mInfoList);
                    }
                    break;
                case HandlerDefine.MSG_RET_ERROR:
                    // Error payloads are cast to String, and any other object type would throw
                    // ClassCastException.
                    String msg = (String) object;
                    L.i(TAG, "MSG_RET_ERROR：msg：" + msg);
                    mView.showError(msg);
                    break;
            }
        } else if (type == ResponseEvent.TYPE_NEW_TRADE
                && mainType == tableConfig.getBase_config().getHistory_protocol_id().getMaintype()
                && childType == tableConfig.getBase_config().getHistory_protocol_id().getChildtype()) {
            //历史委托查询
            L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode
                    + "," + childType + "]");

            MDBFNew mdbf;
            switch (resultCode) {
                case HandlerDefine.MSG_UPDATE_DATA:
                    if (object instanceof MDBFNew) {
                        if (mInfoList == null) {
                            mInfoList = new ArrayList<>();
                        } else {
                            mInfoList.clear();
                        }
                        mdbf = (MDBFNew) object;
                        decodeData(mdbf);
                        mView.decodeHistoryQueryDataFinished(mInfoList);
                    }
                    break;
                case HandlerDefine.MSG_RET_ERROR:
                    String msg = (String) object;
                    L.i(TAG, "MSG_RET_ERROR：msg：" + msg);
                    mView.showError(msg);
                    break;
            }
        } else if (type == ResponseEvent.TYPE_NEW_TRADE
                && mainType == nextTableConfig.getBase_config().getToday_protocol_id().getMaintype()
                && childType == nextTableConfig.getBase_config().getToday_protocol_id().getChildtype()) {
            //第二行数据查询
            L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode
                    + "," + childType + "]");
            MDBFNew mdbf;
            switch (resultCode) {
                case HandlerDefine.MSG_UPDATE_DATA:
                    if (object instanceof MDBFNew) {
                        if (nextList == null) {
                            nextList = new ArrayList<>();
                        } else {
                            nextList.clear();
                        }
                        mdbf = (MDBFNew) object;
                        decodeNextData(mdbf);
                        mView.showTradeNewListContentNextData(nextList);
                    }
                    break;
                case HandlerDefine.MSG_RET_ERROR:
                    String msg = (String) object;
                    L.i(TAG, "MSG_RET_ERROR：msg：" + msg);
                    mView.showError(msg);
                    break;
            }
        }
    }

    //解析数据
    private void decodeData(MDBFNew mdbf) {
        // Moves the record cursor to each record with Goto and builds one row from it. For every
        // column of tableConfig, it reads the field number of each showrow, using
        // FieldTransformUtil when that utility claims the field. Each value is formatted by
        // HvDataUtil and stored with its field number and the column's alignment.
        int num = mdbf.GetRecNum();

        for (int i = 0; i < num; i++) {

            mdbf.Goto(i);
            TradeListContentModel onelineData = new TradeListContentModel(tableConfig, mContext);

            // Each column yields one ContentItemModel, which may hold several values, one per
            // showrow.
            for (int j = 0; j < tableConfig.getColumn_config().size(); j++) {
                TradeListContentModel.ContentItemModel contentData = new TradeListContentModel.ContentItemModel();

                TableProtocolConfigBean.ColumnConfigEntity configBean = tableConfig.getColumn_config().get(j);

                for (int k = 0; k < configBean.getShowrows().size(); k++) {
                    int fieldnumber = configBean.getShowrows().get(k).getFile_no();

                    String data;
                    if (FieldTransformUtil.chargeNewField(fieldnumber)) {
                        data = FieldTransformUtil.getNewFieldValue(fieldnumber, mdbf);
                    } else {
                        data = mdbf.GetFieldValueString(fieldnumber);
                    }

                    //当fieldnumber = 184 时，如果获取到为空，需要根据fieldnumber=183的值去获取
                    if (fieldnumber == 184 && data.equals("")) {
                        // The lookup passes zqlb 3 and -1 to queryStockNameBySpecialZqlb, together
                        // with the code read from field 183.
                        String stockCode = mdbf.GetFieldValueString(183);
                        final int zqlb = 3;
                        data = StockDictManager.getInstance().queryStockNameBySpecialZqlb(zqlb, stockCode, -1);
                    }

                    contentData.fieldnumbers.add(fieldnumber);
                    //进行格式化数据处理
                    contentData.stockItems.add(HvDataUtil.processDatabyIndex(data, fieldnumber));
                }
                contentData.align = configBean.getAlign();
                onelineData.setOneContent(contentData);

                //加入所有的字段+值(用于查看明细)
                for (int k = 0; k < mdbf.GetFieldNum(); k++) {
                    // Each column pass adds every field of the current record to the detail map,
                    // so the map ends up holding the record's fields whatever the column count.
                    // With no columns, no fields are added.
                    int key = mdbf.GetFieldNo(k);
                    String value = mdbf.GetFieldValueString(key);
                    onelineData.addFieldAllDataMap(key, value);
                }

            }

            // Only rows that pass checkData are appended, so mInfoList can hold fewer rows than
            // GetRecNum reports.
            if (checkData(onelineData)) {
                mInfoList.add(onelineData);
            }

        }

    }

    //判断数据是否可以展示
    private boolean checkData(TradeListContentModel onelineData) {

        // Rejects a row only when field 1541 or 1542 is present with an empty value, and absent
        // fields pass. Example: a row with 1541 = "" returns false, while a row lacking both
        // fields returns true.
        if (onelineData.getFieldDataMap().containsKey(1541)) {
            if (onelineData.getFieldDataMap().get(1541).isEmpty()) {
                return false;
            }
        }
        if (onelineData.getFieldDataMap().containsKey(1542)) {
            if (onelineData.getFieldDataMap().get(1542).isEmpty()) {
                return false;
            }
        }
        return true;

    }

    /**
     * 解析第二行的数据
     */
    private void decodeNextData(MDBFNew mdbf) {

        // Builds one TodayBarBean per record from the unformatted values of the first four
        // nextTableConfig columns. That config therefore needs at least four columns, each with at
        // least one showrow, or get throws IndexOutOfBoundsException.
        int num = mdbf.GetRecNum();
        for (int i = 0; i < num; i++) {

            mdbf.Goto(i);
            ArrayList<String> tempArr = new ArrayList<>();
            for (int j = 0; j < nextTableConfig.getColumn_config().size(); j++) {
                TableProtocolConfigBean.ColumnConfigEntity configBean = nextTableConfig.getColumn_config().get(j);

                int fieldnumber = configBean.getShowrows().get(0).getFile_no();

                //不做格式化处理
                String data = mdbf.GetFieldValueString(fieldnumber);
                tempArr.add(data);
            }
            TradeListNewItemSecondLineView.TodayBarBean onelineData =
                    new TradeListNewItemSecondLineView.TodayBarBean(tempArr.get(0), tempArr.get(1), tempArr.get(2), tempArr.get(3));
            // The entrust number is read with the field number from tableConfig's base config, not
            // from nextTableConfig.
            onelineData.entrustNo = mdbf.GetFieldValueString(tableConfig.getBase_config().getMainlink_no());
            nextList.add(onelineData);
        }
    }

    /**
     * 发送查询请求
     */
    public void sendQueryRequest() {
        // Uses the today protocol id pair plus the account number and password held in the app's
        // newsAccountInfo. The reply is matched by the first branch of ResponseListener, unless
        // the table's base type is 1.
        TradeQueryRequestBean requestBean = new TradeQueryRequestBean();
        requestBean.funcMainId = tableConfig.getBase_config().getToday_protocol_id().getMaintype();
        requestBean.funcChildId = tableConfig.getBase_config().getToday_protocol_id().getChildtype();
        requestBean.zjzh = mQlApp.newsAccountInfo.mBasicInfo.ZJZH;
        requestBean.password = mQlApp.newsAccountInfo.mBasicInfo.DLPassWord;
        NewTradeNetProcess.Request_Query(mQlApp.mTradeNewNet, requestBean);
    }

    /**
     * 发送历史委托查询请求
     */
    public void sendHistoryQueryRequest(String beginDate, String endDate) {
        // Builds the same kind of request with the history protocol id pair and passes the date
        // range through unchanged. The reply is matched by the second branch of ResponseListener.
        TradeQueryRequestBean requestBean = new TradeQueryRequestBean();
        requestBean.funcMainId = tableConfig.getBase_config().getHistory_protocol_id().getMaintype();
        requestBean.funcChildId = tableConfig.getBase_config().getHistory_protocol_id().getChildtype();
        requestBean.startDate = beginDate;
        requestBean.endDate = endDate;
        requestBean.zjzh = mQlApp.newsAccountInfo.mBasicInfo.ZJZH;
        requestBean.password = mQlApp.newsAccountInfo.mBasicInfo.DLPassWord;
        NewTradeNetProcess.Request_History_Query(mQlApp.mTradeNewNet, requestBean);
    }
}
