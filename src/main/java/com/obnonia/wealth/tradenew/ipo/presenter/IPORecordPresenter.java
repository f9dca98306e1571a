/*
 * Loads the IPO record list with request 0X2527 (main type 37, child 39) and sends order
 * cancellations with 0X2306 (35, 6). Both replies arrive through one listener that tells them
 * apart by the type pair. A list reply is decoded into one TradeListContentModel per record, laid
 * out by the table's column config. A successful cancel only notifies the view, and an error from
 * either request goes to show0X2527Error.
 */
package com.obnonia.wealth.tradenew.ipo.presenter;

import android.content.Context;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.NewTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.tradenew.common.bean.TradeListContentModel;
import com.obnonia.wealth.tradenew.common.jsonbean.TableProtocolConfigBean;
import com.obnonia.wealth.tradenew.common.utils.FieldTransformUtil;
import com.obnonia.wealth.tradenew.common.utils.HvDataUtil;
import com.obnonia.wealth.tradenew.ipo.bean.IPOTradeBean;
import com.obnonia.wealth.tradenew.ipo.view.IIPORecordView;

import java.util.ArrayList;
import java.util.List;

public class IPORecordPresenter extends BasePresenter {
    private static final String TAG = IPORecordPresenter.class.getSimpleName();
    private IIPORecordView mView;
    /**
     * Rebuilt on each 0X2527 reply; the same instance is handed to show0X2527Data.
     */
    private List<TradeListContentModel> datas = new ArrayList<>();
    private QlMobileApp qlApp = QlMobileApp.getInstance();

    TableProtocolConfigBean tableConfigBean;
    Context mContext;

    public IPORecordPresenter(IIPORecordView mView,TableProtocolConfigBean tableConfigBean,Context context) {
        this.mView = mView;
        this.tableConfigBean = tableConfigBean;
        this.mContext = context;
    }

    public void request_2527() {
        NewTradeNetProcess.Request_0X2527(qlApp.mTradeNewNet, qlApp.newsAccountInfo,
                37,39);
    }

    /**
     * The order bean is forwarded unchanged; its reply is matched on main type 35 and child type
     * 6.
     */
    public void request_2306(IPOTradeBean tradeOrderBean) {
        NewTradeNetProcess.Request_0X2306(qlApp.mTradeNewNet, qlApp.newsAccountInfo,
                35,6,tradeOrderBean);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object object) {
        // Only these two type pairs are handled, and any other reply is ignored.
        if (type == ResponseEvent.TYPE_NEW_TRADE && ((mainType == 37 && childType == 39) ||
                (mainType == 35 &&  childType == 6))) {
            L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode + "," + childType + "]");
            switch (resultCode) {
                case HandlerDefine.MSG_UPDATE_DATA:
                    if (object instanceof MDBFNew ) {
                        if(mainType == 37 && childType == 39){
                            decodeData((MDBFNew) object);
                            mView.show0X2527Data(datas);
                        }else if(mainType == 35 &&  childType == 6){
                            // The cancel reply's content is not decoded; its arrival alone
                            // triggers the view callback.
                            mView.showDisentrustOrderResultInfo();
                        }

                    }
                    break;
                case HandlerDefine.MSG_RET_ERROR:
                    String msg = (String) object;
                    // Errors from both the list query and the cancel reach the view through this
                    // one callback.
                    mView.show0X2527Error(msg);
                    L.e(TAG, "msg:" + msg);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each record yields one row, and each column config yields one ContentItemModel inside that
     * row.
     */
    private void decodeData(MDBFNew mdbf) {
        int num = mdbf.GetRecNum();
        datas.clear();
        for (int i = 0; i < num; i++) {
            mdbf.Goto(i);
            TradeListContentModel onelineData = new TradeListContentModel(tableConfigBean,mContext);

            //遍历所有的单元格
            for (int j = 0; j < tableConfigBean.getColumn_config().size(); j++) {
                TradeListContentModel.ContentItemModel contentData = new TradeListContentModel.ContentItemModel();
                TableProtocolConfigBean.ColumnConfigEntity configBean = tableConfigBean.getColumn_config().get(j);
                //每个单元格可以包含多个字段，要遍历所有行
                String data;
                // Every show-row appends its field number and processed value together, so
                // fieldnumbers and stockItems stay the same length and match by index.
                for(int k = 0; k < configBean.getShowrows().size(); k++){
                    int fieldnumber = configBean.getShowrows().get(k).getFile_no();
                    //处理扩展字段的数据
                    if(FieldTransformUtil.chargeNewField(fieldnumber)){
                        data = FieldTransformUtil.getNewFieldValue(fieldnumber,mdbf);
                    }else{
                        data = mdbf.GetFieldValueString(fieldnumber);
                    }
                    contentData.fieldnumbers.add(fieldnumber);
                    contentData.stockItems.add(HvDataUtil.processDatabyIndex(data,fieldnumber));
                }

                contentData.align = configBean.getAlign();
                onelineData.setOneContent(contentData);
                //将所有字段的key value装入map
                for(int k = 0; k < mdbf.GetFieldNum(); k++){
                    int fieldnumber = mdbf.GetFieldNo(k);
                    String value = mdbf.GetFieldValueString(fieldnumber);
                    onelineData.addFieldAllDataMap(fieldnumber,value);
                }

            }

            datas.add(onelineData);
        }
    }
}
