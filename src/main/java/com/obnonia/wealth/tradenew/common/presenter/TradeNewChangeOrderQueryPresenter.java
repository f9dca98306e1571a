/*
 * Drives an order list that can also cancel orders. request_0X2523 reads the query protocol ids
 * from the table config and sends the query, and request_0X2301 sends a cancel for one order.
 * ResponseListener keeps only events for those query ids or for 35_1. A query data response is
 * decoded by decodeData into one TradeListContentModel per record and shown, a 35_1 data response
 * only tells the view the cancel finished, and errors of either kind go to showError.
 * queryMainType and queryChildType stay 0 until request_0X2523 runs, so the query ids are only
 * matched after it has been called.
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
import com.obnonia.wealth.tradenew.common.bean.TradeListContentModel;
import com.obnonia.wealth.tradenew.common.bean.TradeOrderBean;
import com.obnonia.wealth.tradenew.common.jsonbean.TableProtocolConfigBean;
import com.obnonia.wealth.tradenew.common.utils.FieldTransformUtil;
import com.obnonia.wealth.tradenew.common.utils.HvDataUtil;
import com.obnonia.wealth.tradenew.common.view.ITradeNewChangeOrderQueryView;

import java.util.ArrayList;
import java.util.List;

public class TradeNewChangeOrderQueryPresenter extends BasePresenter {
    /**
     * Supplies both the protocol ids for the query and the column layout that decodeData follows.
     */
    private TableProtocolConfigBean tableConfigBean;
    private ITradeNewChangeOrderQueryView mView;
    private Context mContext;
    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private static final String TAG = TradeNewChangeOrderQueryPresenter.class.getSimpleName();
    /**
     * Filled by request_0X2523 and read by ResponseListener; stays at the int default 0 before the
     * first request.
     */
    private int queryMainType;
    private int queryChildType;
    /**
     * Replaced with a new list on each query data response, then filled by decodeData.
     */
    private List<TradeListContentModel> mInfoList;//交易详细信息

    public TradeNewChangeOrderQueryPresenter(Context context, ITradeNewChangeOrderQueryView view, TableProtocolConfigBean tableConfigBean) {
        mContext = context;
        mView = view;
        this.tableConfigBean = tableConfigBean;
    }

    public void request_0X2523() {
        // The ids are read again on every call, so the request and the response filter always use
        // the same pair.
        queryMainType = tableConfigBean.getBase_config().getToday_protocol_id().getMaintype();
        queryChildType = tableConfigBean.getBase_config().getToday_protocol_id().getChildtype();
        NewTradeNetProcess.Request_0X2523(mQlApp.mTradeNewNet, mQlApp.newsAccountInfo, queryMainType, queryChildType);
    }

    public void request_0X2301(TradeOrderBean tradeOrderBean) {
        NewTradeNetProcess.Request_0X2301(mQlApp.mTradeNewNet, mQlApp.newsAccountInfo, tradeOrderBean);
    }

    /**
     * && binds tighter than ||, so a 35_1 event is accepted whatever its type, while a query event
     * must also be TYPE_NEW_TRADE.
     */
    @Override
    public void ResponseListener(int type, int msgRet, int mainid, int childid, Object msgObj) {
        // 35_1: disentrust (cancel order) response
        if (type == ResponseEvent.TYPE_NEW_TRADE && mainid == queryMainType &&
                childid == queryChildType || mainid == 35 &&
                childid == 1) {
            L.i(TAG, "onEvent--->type:" + type + "--->[" + msgRet + "," + mainid + "_" + childid + "]");
            switch (msgRet) {
                case HandlerDefine.MSG_UPDATE_DATA://分析应答数据
                    if (msgObj instanceof MDBFNew) {
                        MDBFNew mdbf = (MDBFNew) msgObj;
                        if (mainid == queryMainType && childid == queryChildType) {
                            // decodeData only appends, so without a fresh list the rows of the
                            // previous response would still be shown.
                            mInfoList = new ArrayList<>();
                            decodeData(mdbf);
                            mView.showChangeOrderQueryInfo(mInfoList);
                        } else if (mainid == 35 &&
                                childid == 1) {
                            mView.showDisentrustOrderResultInfo();
                        }

                    }
                    break;
                case HandlerDefine.MSG_RET_ERROR:
                    // An error event is expected to carry its message as a String; any other
                    // payload would make this cast throw.
                    String msg = (String) msgObj;
                    mView.showError(msg);
                    L.i(TAG, "MSG_RET_ERROR：msg：" + msg);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Turns each record into one row model with one content item per configured column, each item
     * holding the values of that column's showrows fields in order. Example: 3 records and 2
     * columns of 2 fields each give 3 models, each with 2 items of 2 values. The cursor is moved
     * with Goto before any field is read, because the field reads return values from the current
     * record.
     */
    private void decodeData(MDBFNew mdbf) {
        int num = mdbf.GetRecNum();
        TradeListContentModel onelineData;
        TradeListContentModel.ContentItemModel contentData;
        //一共有多少行数据
        for (int i = 0; i < num; i++) {
            mdbf.Goto(i); //移动到具体哪一行数据
            onelineData = new TradeListContentModel(tableConfigBean, mContext);
            //配置信息中一共有几列数据
            for (int j = 0; j < tableConfigBean.getColumn_config().size(); j++) {
                contentData = new TradeListContentModel.ContentItemModel();
                TableProtocolConfigBean.ColumnConfigEntity configBean = tableConfigBean.getColumn_config().get(j);
                //某一列中包含了多少字段取值
                for (int k = 0; k < configBean.getShowrows().size(); k++) {
                    int fieldnumber = configBean.getShowrows().get(k).getFile_no();
                    String data;
                    // Field numbers that FieldTransformUtil reports as new fields are read through
                    // it instead of directly from the record.
                    if (FieldTransformUtil.chargeNewField(fieldnumber)) { //先转换新字段
                        data = FieldTransformUtil.getNewFieldValue(fieldnumber, mdbf);
                    } else if (fieldnumber == 185) {
                        data = mdbf.GetFieldValueString(fieldnumber);
                    } else {
                        data = mdbf.GetFieldValueString(fieldnumber);
                    }
                    //特殊字段读客户端字典
                    if (fieldnumber == 184 && data.equals("")) {
                        data = StockDictManager.getInstance().queryStockNameBySpecialZqlb(3, mdbf.GetFieldValueString(183), -1);
                    }

                    // fieldnumbers and stockItems are added in pairs, so index k of one list
                    // matches index k of the other.
                    contentData.fieldnumbers.add(fieldnumber);
                    contentData.stockItems.add(HvDataUtil.processDatabyIndex(data, fieldnumber));
                }
                contentData.align = configBean.getAlign();
                onelineData.setOneContent(contentData);
                // This loop sits inside the column loop, so every field of the record is added to
                // the map again for each configured column.
                for (int k = 0; k < mdbf.GetFieldNum(); k++) {
                    int fieldno = mdbf.GetFieldNo(k);
                    String data = mdbf.GetFieldValueString(fieldno);
                    //存一行数据的所有字段信息
                    onelineData.addFieldAllDataMap(fieldno, data);
                }
            }
            mInfoList.add(onelineData);
        }
    }

}
