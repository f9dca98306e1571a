/*
 * Sends a request built by the caller through OptionTradeNetProcess.Request_1006. When a matching
 * option-trade reply arrives, it passes field 193 of that reply and the whole result to the view.
 * Replies are accepted only when the type is option trade, iParam1 is 16 and iParam2 is 6. Error
 * replies are only logged.
 */
package com.obnonia.wealth.trade.optiontrade.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.OptionTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.optiontrade.bean.QueryTransferNumBean;
import com.obnonia.wealth.trade.optiontrade.view.IOption1006View;

public class Option1006Presenter extends BasePresenter {
    private String TAG = Option1006Presenter.class.getSimpleName();
    private QlMobileApp mQlApp;
    private IOption1006View mView;

    public Option1006Presenter(IOption1006View view) {
        mQlApp = QlMobileApp.getInstance();
        mView = view;
    }


    /**
     * Hands the caller's bean unchanged to the app-wide option trade connection. The answer
     * arrives later and on its own through ResponseListener, not as a return value.
     */
    public void request_1006(QueryTransferNumBean configBean) {
        OptionTradeNetProcess.Request_1006(mQlApp.mTradeOptionNet, configBean);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int iParam1, int iParam2, Object object) {
        //请求的数据类型ID
        if (type != ResponseEvent.TYPE_OPTION_TRADE || iParam1 != 16)
            return;
        // Sub-id 6 is the only child id accepted here, so replies meant for the other presenters
        // that filter on main id 16 pass through untouched.
        if (iParam2 != 6)
            return;
        L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode + "," + iParam2 + "]");
        switch (resultCode) {
            case HandlerDefine.MSG_UPDATE_DATA:
                if (object instanceof MDBFNew) {
                    MDBFNew mdbFNew = (MDBFNew) object;
                    // Reads field 193 from the current record of the reply. The view also gets the
                    // whole MDBFNew, so it can read any other field itself.
                    String wtbh = mdbFNew.GetFieldValueString(193);
                    mView.showOption1006Data(wtbh, mdbFNew);
                }
                break;
            case HandlerDefine.MSG_RET_ERROR:
                // An error reply carries its message text as the object, so it is cast to String.
                // Nothing reaches the view in this case.
                String msg = (String) object;
                L.i(TAG, "MSG_RET_ERROR：msg：" + msg);
                break;
        }
    }

}
