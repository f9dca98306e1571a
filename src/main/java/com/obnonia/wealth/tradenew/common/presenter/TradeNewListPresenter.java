/*
 * Backs a configurable trade list. The constructor takes the query protocol ids from the table
 * config, and request_0X2501 sends the query with them. ResponseListener passes a matching data
 * response to the view as the raw MDBFNew for the view to lay out, and passes a matching error's
 * text to showError. Events with another type or another id pair are ignored.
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
import com.obnonia.wealth.tradenew.common.jsonbean.TableProtocolConfigBean;
import com.obnonia.wealth.tradenew.common.utils.FieldTransformUtil;
import com.obnonia.wealth.tradenew.common.utils.HvDataUtil;
import com.obnonia.wealth.tradenew.common.view.ITradeNewListView;

import java.util.ArrayList;
import java.util.List;

public class TradeNewListPresenter extends BasePresenter {
    private TableProtocolConfigBean tableConfigBean;
    private ITradeNewListView mView;
    private Context mContext;
    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private static final String TAG = TradeNewListPresenter.class.getSimpleName();
    private int queryMainType;
    private int queryChildType;
    private List<TradeListContentModel> mInfoList;//交易详细信息

    public TradeNewListPresenter(Context context, ITradeNewListView view, TableProtocolConfigBean tableConfigBean) {
        mContext = context;
        mView = view;
        this.tableConfigBean = tableConfigBean;
        // The ids are fixed when the presenter is built, so request_0X2501 and ResponseListener
        // always use the same pair; the config must already hold its base config and protocol id
        // here.
        queryMainType = tableConfigBean.getBase_config().getToday_protocol_id().getMaintype();
        queryChildType = tableConfigBean.getBase_config().getToday_protocol_id().getChildtype();
    }

    @Override
    public void ResponseListener(int type, int msgRet, int mainid, int childid, Object msgObj) {
        // All three conditions must hold: the event type, the main id and the child id.
        if (type == ResponseEvent.TYPE_NEW_TRADE &&
                mainid == queryMainType && childid == queryChildType) {
            L.i(TAG, "onEvent--->type:" + type + "--->[" + msgRet + "," + childid + "]");
            switch (msgRet) {
                case HandlerDefine.MSG_UPDATE_DATA://分析应答数据
                    if (msgObj instanceof MDBFNew) {
                        MDBFNew mdbf = (MDBFNew) msgObj;
                        mInfoList = new ArrayList<>();
                        // No decoding happens here; the view gets the whole record set and reads
                        // the rows itself.
                        mView.showTradeNewListContentData(mdbf);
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
                    if (FieldTransformUtil.chargeNewField(fieldnumber)) { //先转换新字段
                        data = FieldTransformUtil.getNewFieldValue(fieldnumber, mdbf);
                    }else {
                        data = mdbf.GetFieldValueString(fieldnumber);
                    }
                    //特殊字段读客户端字典
                    if (fieldnumber == 184 && data.equals("")) {
                        data = StockDictManager.getInstance().queryStockNameBySpecialZqlb(3, mdbf.GetFieldValueString(183), -1);
                    }
                    contentData.fieldnumbers.add(fieldnumber);
                    contentData.stockItems.add(HvDataUtil.processDatabyIndex(data, fieldnumber));
                }
                contentData.align = configBean.getAlign();
                onelineData.setOneContent(contentData);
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

    /**
     * Its reply comes back through ResponseListener under the same main and child ids.
     */
    public void request_0X2501() {
        NewTradeNetProcess.Request_0X2501(mQlApp.mTradeNewNet, mQlApp.newsAccountInfo, queryMainType, queryChildType);
    }
}
