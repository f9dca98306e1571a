/*
 * Queries issuing institutions and returns them to the view as one ProductBean that holds a
 * supplier entry and a display label for each record. Each supplier keeps its name, its code and a
 * raw agreement-list string, which OtcOpenAccountPresenter later decodes for its agreement dialog.
 * The request needs only the account info; the reply arrives through ResponseListener, and errors
 * are only logged.
 */
package com.obnonia.wealth.trade.stocktrade.otc.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.stocktrade.common.bean.ProductBean;
import com.obnonia.wealth.trade.stocktrade.otc.view.ITrade6033View;

/**
 * 6033（发行机构查询）
 */

public class Trade6033Presenter extends BasePresenter {

    private static final String TAG = Trade6033Presenter.class.getSimpleName();

    private QlMobileApp mQlApp;


    private ITrade6033View mView;

    public Trade6033Presenter(ITrade6033View iTrade6033View) {
        mQlApp = QlMobileApp.getInstance();
        mView = iTrade6033View;
    }


    /*=============================================== 6033数据操作 ================================================*/

    /**
     * 发送6033请求
     */
    public void request_6033() {
        // No product data is sent, only the shared connection and account info.
        StockTradeNetProcess.Request_6033(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo);
    }

    /**
     * 监听返回的6033数据
     * @param type 返回数据类型
     * @param szStatus 返回状态
     * @param iMainID 主功能号
     * @param iAssistID 子功能号
     * @param object 返回数据
     */
    @Override
    public void ResponseListener(int type, int szStatus, int iMainID, int iAssistID, Object object) {
        // Only trade responses with main ID 96 and assist ID 51 are handled.
        if (type == ResponseEvent.TYPE_TRADE
                && iMainID == 96
                && iAssistID == 51) {
            L.i(TAG, "onEvent--->type:" + type + "--->[" + szStatus + "," + iAssistID + "]");
            switch (szStatus) {
                case HandlerDefine.MSG_UPDATE_DATA:
                    if( object instanceof  MDBFNew )
                        mView.show6033Data(decodeData((MDBFNew)object));
                    break;
                case HandlerDefine.MSG_RET_ERROR:
                    String msg = (String) object;
                    L.e(TAG, "msg" + msg);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 解析返回的6033数据
     */
    private ProductBean decodeData(MDBFNew bfNew) {
        ProductBean productBean = new ProductBean();
        // Starts from the first record, and each Goto(index) selects the record read below.
        bfNew.GotoFirst();
        int count = bfNew.GetRecNum();
        for (int index = 0; index < count; index++) {
            bfNew.Goto(index);
            ProductBean.SupplierBean supplierBean = productBean.new SupplierBean();
            supplierBean.mFxjgName = bfNew.GetFieldValueString(265);
            supplierBean.mFxjgCode = bfNew.GetFieldValueString(1203);
            // The agreement list is kept as an undecoded string, and OtcOpenAccountPresenter
            // decodes it through configManager.decodProtocalList.
            supplierBean.mProtocalList = bfNew.GetFieldValueString(558);
            // The label is the code, four spaces and the name, so code "A1" and name "B" give "A1
            // B". Both lists grow together, so the same index finds the label and its supplier.
            productBean.mfxjgNameList.add(supplierBean.mFxjgCode + "    " + supplierBean.mFxjgName);
            productBean.mSupplierList.add(supplierBean);
        }
        return productBean;
    }

}
