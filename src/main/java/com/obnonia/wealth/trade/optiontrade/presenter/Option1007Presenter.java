/*
 * Queries option-trade data with main id 16 and child id 7 for the logged-in option account, then
 * fills a list of display fields from the reply. Both request methods first rebuild the shared
 * mTradeTypeUIFiledBeen list. When the reply arrives, decodeData sets each entry's value from the
 * record, and the same list goes to the view together with the raw result. The list is shared
 * between request and reply, so a second request sent before the first reply changes which fields
 * get filled.
 */
package com.obnonia.wealth.trade.optiontrade.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.OptionTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.bean.TradeListBean;
import com.obnonia.wealth.trade.common.bean.TradeQueryRequestBean;
import com.obnonia.wealth.trade.common.bean.TradeTypeBean;
import com.obnonia.wealth.trade.optiontrade.view.IOption1007View;

import java.util.ArrayList;
import java.util.List;

public class Option1007Presenter extends BasePresenter {
    private String TAG = Option1007Presenter.class.getSimpleName();
    private QlMobileApp mQlApp;
    private IOption1007View mView;
    /**
     * Each entry's fieldValue holds a numeric field id as text, and decodeData writes the matching
     * reply value into that entry's value member in place.
     */
    private List<TradeTypeBean.TradeTypeUIFiledBean> mTradeTypeUIFiledBeen;

    public Option1007Presenter(IOption1007View view) {
        mQlApp = QlMobileApp.getInstance();
        mView = view;
        mTradeTypeUIFiledBeen = new ArrayList<>();
    }


    /**
     * Copies the entries into the presenter's own list, so later changes to the caller's list do
     * not affect decoding. The bean objects themselves are shared, though, and their value members
     * are overwritten when the reply is decoded.
     */
    public void request_1007(List<TradeTypeBean.TradeTypeUIFiledBean> tradeTypeUIFiledBeen) {
        mTradeTypeUIFiledBeen.clear();
        mTradeTypeUIFiledBeen.addAll(tradeTypeUIFiledBeen);
        TradeQueryRequestBean requestBean = new TradeQueryRequestBean();
        requestBean.zjzh = mQlApp.optionAccountInfo.mBasicInfo.ZJZH;
        requestBean.password = mQlApp.optionAccountInfo.mBasicInfo.PassWord;
        requestBean.funcMainId = 16;
        requestBean.funcChildId = 7;
        OptionTradeNetProcess.Request_Query(mQlApp.mTradeOptionNet, requestBean);
    }

    /**
     * Builds the field list from TradeListBean entries. listName becomes the label and listFunc
     * becomes the field id string, which must parse as an int when the reply is decoded. It calls
     * register() before sending, which request_1007 does not do.
     */
    public void requestData(List<TradeListBean> tradeListBeans) {
        register();
        mTradeTypeUIFiledBeen.clear();
        for (TradeListBean listBean :
            tradeListBeans) {
            TradeTypeBean.TradeTypeUIFiledBean filedBean = new TradeTypeBean().new TradeTypeUIFiledBean();
            filedBean.fieldName = listBean.listName;
            filedBean.fieldValue = listBean.listFunc;
            mTradeTypeUIFiledBeen.add(filedBean);
        }
        TradeQueryRequestBean requestBean = new TradeQueryRequestBean();
        requestBean.zjzh = mQlApp.optionAccountInfo.mBasicInfo.ZJZH;
        requestBean.password = mQlApp.optionAccountInfo.mBasicInfo.PassWord;
        requestBean.funcMainId = 16;
        requestBean.funcChildId = 7;
        OptionTradeNetProcess.Request_Query(mQlApp.mTradeOptionNet, requestBean);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int iParam1, int iParam2, Object object) {
        //请求的数据类型ID
        if (type != ResponseEvent.TYPE_OPTION_TRADE || iParam1 != 16)
            return;
        // Child id 7 matches the funcChildId that both request methods set.
        if (iParam2 != 7)
            return;
        L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode + "," + iParam2 + "]");
        switch (resultCode) {
            case HandlerDefine.MSG_UPDATE_DATA:
                if (object instanceof MDBFNew) {
                    decodeData((MDBFNew) object);
                    // decodeData has to run first so that every entry's value is filled before the
                    // view reads the list.
                    mView.showOption1007Data(mTradeTypeUIFiledBeen, (MDBFNew) object);
                }
                break;
            case HandlerDefine.MSG_RET_ERROR:
                String msg = (String) object;
                L.i(TAG, "MSG_RET_ERROR：msg：" + msg);
                break;
        }
    }

    /**
     * Parses each entry's fieldValue as an int field id and stores that field's string from the
     * current record. For example, fieldValue "193" reads field 193. A fieldValue that is not
     * numeric throws NumberFormatException.
     */
    private void decodeData(MDBFNew object) {
        for (TradeTypeBean.TradeTypeUIFiledBean tradeTypeUIFiledBean :
                mTradeTypeUIFiledBeen) {
            tradeTypeUIFiledBean.value = object.GetFieldValueString(Integer.parseInt(tradeTypeUIFiledBean.fieldValue));
        }
    }
}
