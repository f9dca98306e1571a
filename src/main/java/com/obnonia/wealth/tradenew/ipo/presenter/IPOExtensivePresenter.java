/*
 * Fetches a list of IPO rows with request 0X2521 (main type 37, child 33) and details for one item
 * with 0X2522 (37, 34), decodes both with the page config, and sends the results to the view. The
 * datas list is rebuilt on each 0X2521 reply. The moreDatas map is written by both decoders.
 * Columns whose source_protocol is 1 get empty values in the rows from 0X2521, and their real
 * values arrive only after request0X2522 is sent and answered, stored in moreDatas under the
 * column name.
 */
package com.obnonia.wealth.tradenew.ipo.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.NewTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.tradenew.common.jsonbean.IpoApplyPageConfigBean;
import com.obnonia.wealth.tradenew.common.utils.HvDataUtil;
import com.obnonia.wealth.tradenew.constant.QSDM;
import com.obnonia.wealth.tradenew.ipo.bean.IPOExtensiveBean;
import com.obnonia.wealth.tradenew.ipo.view.IIPOExtensiveView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class IPOExtensivePresenter extends BasePresenter {
    private static final String TAG = IPOExtensivePresenter.class.getSimpleName();
    private IIPOExtensiveView mView;
    /**
     * Raw list of IPOExtensiveBean rows; the same list instance is cleared, refilled and passed to
     * show0X2521Data on each reply.
     */
    private ArrayList datas = new ArrayList();
    /**
     * Keys are column names plus "url"; an entry stays until a later put with the same key
     * replaces it.
     */
    private Map<String, String> moreDatas = new HashMap<>();
    private QlMobileApp qlApp = QlMobileApp.getInstance();

    /**
     * Supplies the folding and more column lists; both decoders read it, so it must be set before
     * any reply arrives.
     */
    IpoApplyPageConfigBean tableConfigBean;

    public IPOExtensivePresenter(IIPOExtensiveView mView, IpoApplyPageConfigBean tableConfigBean) {
        this.mView = mView;
        this.tableConfigBean = tableConfigBean;
    }

    /**
     * The reply comes back asynchronously through ResponseListener, matched by main type 37 and
     * child type 33.
     */
    public void request0X2521() {
        NewTradeNetProcess.Request_0X2521(qlApp.mTradeNewNet, qlApp.newsAccountInfo,
                37,33);
    }

    /**
     * The item code is forwarded as is; the reply is matched on main type 37 and child type 34.
     */
    public void request0X2522(String code) {
        NewTradeNetProcess.Request_0X2522(qlApp.mTradeNewNet, qlApp.newsAccountInfo,
                37,34,code);
    }

    @Override
    public void ResponseListener(int type, int resultCode , int mainType, int childType, Object object) {
        // Events of any other type or main type fall through with no effect.
        if (type == ResponseEvent.TYPE_NEW_TRADE && mainType == 37) {
            switch (childType) {
                case 33:
                    L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode + "," + childType + "]");
                    switch (resultCode) {
                        case HandlerDefine.MSG_UPDATE_DATA:
                            // A payload that is not an MDBFNew leaves the view untouched.
                            if (object instanceof MDBFNew) {
                                decode0X2521Data((MDBFNew) object);
                                mView.show0X2521Data(datas);
                            }
                            break;
                        case HandlerDefine.MSG_RET_ERROR:
                            // On error the payload is read as the message string.
                            String msg = (String) object;
                            mView.show0X2521Error(msg);
                            L.e(TAG, "msg:" + msg);
                            break;
                        default:
                            break;
                    }
                    break;
                case 34:
                    L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode + "," + childType + "]");
                    switch (resultCode) {
                        case HandlerDefine.MSG_UPDATE_DATA:
                            if (object instanceof MDBFNew) {
                                decode0X2522Data((MDBFNew) object);
                                mView.show0X2522Data(moreDatas);
                            }
                            break;
                        case HandlerDefine.MSG_RET_ERROR:
                            String msg = (String) object;
                            mView.show0X2522Error(msg);
                            L.e(TAG, "msg:" + msg);
                            break;
                        default:
                            break;
                    }
                    break;
            }

        }
    }

    /**
     * Reads records one by one: Goto(i) selects record i, then its fields are read by field number
     * into one IPOExtensiveBean per record.
     */
    private void decode0X2521Data(MDBFNew mdbf) {
        int num = mdbf.GetRecNum();
        datas.clear();
        for (int i = 0; i < num; i++) {
            mdbf.Goto(i);
            IPOExtensiveBean onelineData = new IPOExtensiveBean();
            // The name field depends on the broker code: DONGFANG reads field 2018, and every
            // other code reads 184.
            if(QlMobileApp.getInstance().qsdm ==QSDM.DONGFANG){
                onelineData.name = mdbf.GetFieldValueString(2018);
            }else{
                onelineData.name = mdbf.GetFieldValueString(184);
            }
            onelineData.exchangeNum = mdbf.GetFieldValueString(22);
            onelineData.setSubName(mdbf.GetFieldValueString(24), mdbf.GetFieldValueString(200));
            onelineData.code = mdbf.GetFieldValueString(183);
            //折叠栏
            for (int j = 0; j < tableConfigBean.getSearch_folding_columns().size(); j++) {
                IpoApplyPageConfigBean.SearchFoldingColumnsBean configBean = tableConfigBean.getSearch_folding_columns().get(j);
                String data = DealField(mdbf.GetFieldValueString(configBean.getFild_no()),configBean.getFild_no());
                IPOExtensiveBean.ChildItemBean childItemBean = new IPOExtensiveBean.ChildItemBean(configBean.getName(), data);

                onelineData.lineList.add(childItemBean);
            }

            //延展栏
            for (int k = 0; k < tableConfigBean.getSearch_more_columns().size(); k++) {
                IpoApplyPageConfigBean.SearchMoreColumnsBean configBean = tableConfigBean.getSearch_more_columns().get(k);
                IPOExtensiveBean.ChildItemBean childItemBean;
                if(configBean.getSource_protocol() == 1){
                    childItemBean = new IPOExtensiveBean.ChildItemBean(configBean.getName(), "");
                }else{
                    String data = DealField(mdbf.GetFieldValueString(configBean.getFild_no()),configBean.getFild_no());
                    childItemBean = new IPOExtensiveBean.ChildItemBean(configBean.getName(), data);
                }

                onelineData.lineList.add(childItemBean);
            }

            //特定券商取备用字段作为url
            if(QlMobileApp.getInstance().qsdm ==QSDM.DONGFANG){
                moreDatas.put("url",mdbf.GetFieldValueString(2019));
            }

            datas.add(onelineData);
        }
    }

    /**
     * Only a reply with exactly one record is decoded; with zero or several records moreDatas
     * keeps its old content, but the view still receives it.
     */
    private void decode0X2522Data(MDBFNew mdbf) {
        int num = mdbf.GetRecNum();
        if(num == 1){
            //字段不需要遍历
            mdbf.Goto(0);
            for (int k = 0; k < tableConfigBean.getSearch_more_columns().size(); k++) {
                IpoApplyPageConfigBean.SearchMoreColumnsBean configBean = tableConfigBean.getSearch_more_columns().get(k);
                //0X2521时没有数据的要走2522的协议，走一次
                if(configBean.getSource_protocol() == 1){
                    String data = DealField(mdbf.GetFieldValueString(configBean.getFild_no()),configBean.getFild_no());
                    moreDatas.put(configBean.getName(),data);
                }
            }
            //特定券商取备用字段作为url
            if(QlMobileApp.getInstance().qsdm ==QSDM.JIAYIN){
                moreDatas.put("url",mdbf.GetFieldValueString(1945));
            }
        }
    }


    /**
     * 字段处理
     */
    private String DealField(String fieldData,int fildNum){
        // Field numbers 347, 638, 641, 1062, 1941 and 2000 go through
        // HvDataUtil.deleteEndsWithZero; any other field is returned unchanged.
        switch (fildNum){
            case 347:
            case 638:
            case 641:
            case 1062:
            case 1941:
            case 2000:
                fieldData = HvDataUtil.deleteEndsWithZero(fieldData);
                break;
            default:
                break;
        }

        return fieldData;
    }
}
