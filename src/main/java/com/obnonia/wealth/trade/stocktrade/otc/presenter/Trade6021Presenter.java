/*
 * Queries a list of products and gives the view one ProductBean per returned record, each carrying
 * only its product code. The request is built from fixed flag values, and the reply arrives later
 * through ResponseListener. Errors are only logged, so the view gets no callback when the query
 * fails.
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
import com.obnonia.wealth.trade.stocktrade.otc.view.ITrade6021View;

import java.util.ArrayList;
import java.util.List;

public class Trade6021Presenter extends BasePresenter {

    private static final String TAG = Trade6021Presenter.class.getSimpleName();

    private QlMobileApp mQlApp;


    private ITrade6021View mView;

    public Trade6021Presenter(ITrade6021View iTrade6021View) {
        mQlApp = QlMobileApp.getInstance();
        mView = iTrade6021View;
    }


    /*=============================================== 6021数据操作 ================================================*/

    /**
     * 发送6021请求
     */
    public void request_6021(int tradeType) {
        // The request carries only this fresh bean, with otcFlag "1", publicFlag "1" and
        // assigmentMode "63".
        ProductBean product = new ProductBean();
        product.otcFlag = "1";
        product.publicFlag = "1";
        product.assigmentMode = "63";
        StockTradeNetProcess.Request_6021(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, product);
    }

    /**
     * 监听返回的6021数据
     * @param type 返回数据类型
     * @param szStatus 返回状态
     * @param iMainID 主功能号
     * @param iAssistID 子功能号
     * @param object 返回数据
     */
    @Override
    public void ResponseListener(int type, int szStatus, int iMainID, int iAssistID, Object object) {
        // Only trade responses with main ID 96 and assist ID 33 are handled.
        if (type == ResponseEvent.TYPE_TRADE
                && iMainID == 96
                && iAssistID == 33) {
            L.i(TAG, "onEvent--->type:" + type + "--->[" + szStatus + "," + iAssistID + "]");
            switch (szStatus) {
                case HandlerDefine.MSG_UPDATE_DATA:
                    if( object instanceof  MDBFNew )
                        mView.show6021Data(decodeData((MDBFNew)object));
                    break;
                case HandlerDefine.MSG_RET_ERROR:
                    // The error text is logged and the view is not informed.
                    String msg = (String) object;
                    L.e(TAG, "msg" + msg);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 解析返回的6021数据
     */
    private List<ProductBean> decodeData(MDBFNew bfNew) {
        List<ProductBean> productBeanList = new ArrayList<>();
        // Rewinds to the first record before reading, then each Goto(index) selects the record
        // whose field is read next.
        bfNew.GotoFirst();
        int count = bfNew.GetRecNum();
        // Zero records give an empty list, and that empty list is still passed to the view.
        for (int index = 0; index < count; index++) {
            bfNew.Goto(index);
            ProductBean productBean = new ProductBean();
            // Only field 1177 is read per record, and it becomes the bean's cpdm.
            productBean.cpdm = bfNew.GetFieldValueString(1177);
            productBeanList.add(productBean);
        }
        return productBeanList;
    }

}
