/*
 * Asks the warning service for one stock's alert settings and passes the decoded reply to the
 * view. Request_150_3 completes the caller's bean with the current user and the broker code from
 * the ini file, then sends it over the app's warning network. The reply arrives later and
 * separately through ResponseListener. That method keeps only warning events with wParam 3. It
 * reads seven integer fields from the first record into a WarningStockItem and hands that to
 * showStockWarning.
 */
package com.obnonia.wealth.hq.presenter;

import com.obnonia.net.MDBF;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.WarningRequest;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.WarningBaseBean;
import com.obnonia.wealth.hq.bean.WarningStockItem;
import com.obnonia.wealth.hq.view.IWarning03View;

public class Warning03Presenter extends BasePresenter {
    private static final String TAG = Warning03Presenter.class.getSimpleName();
    private IWarning03View view;

    public Warning03Presenter(IWarning03View view) {
        this.view = view;
    }

    /**
     * Overwrites phone and qsdm on the bean the caller passed in. The broker code becomes "" when
     * the ini file has no broker/code entry.
     */
    public void Request_150_3(WarningBaseBean warningBaseBean) {
        QlMobileApp qlApp = QlMobileApp.getInstance();
        warningBaseBean.phone = qlApp.mQl18User;
        warningBaseBean.qsdm = qlApp.mIniFile.ReadString("broker", "code", "");
        WarningRequest.RequestStockWarningQuery(qlApp.mWarningNet, warningBaseBean);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int wParam, Object lParam) {
        if (wParam != 3 || type != ResponseEvent.TYPE_WARNING) {
            return;
        }
        L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode + "," + wParam + "]");
        if (lParam instanceof MDBF) {
            MDBF tb = (MDBF) lParam;
            tb.GotoFirst();
            WarningStockItem item = new WarningStockItem();
            // fields 12, 13, 30, 31, 32, 33, 34
            int fieldIndex = 11;
            item.priceUp = tb.GetFieldValueINT(++fieldIndex);
            item.priceDown = tb.GetFieldValueINT(++fieldIndex);
            // The pre-increments read fields 12 and 13. Adding 17 jumps from 13 to 30, so the next
            // four pre-increments read 31, 32, 33 and 34.
            item.priceZf = tb.GetFieldValueINT(fieldIndex += 17);
            item.priceDf = tb.GetFieldValueINT(++fieldIndex);
            item.flag = tb.GetFieldValueINT(++fieldIndex);
            item.warnFlag = tb.GetFieldValueINT(++fieldIndex);
            item.vaildFlag = tb.GetFieldValueINT(++fieldIndex);
            L.i(TAG, "priceUp:" + item.priceUp + "  priceDown:" + item.priceDown + "  priceZf:" + item.priceZf + "  priceDf:" + item.priceDf + " warnFlag:" + item.warnFlag + " vaildFlag:" + item.vaildFlag);

            // resultCode is not checked, so any MDBF payload for wParam 3 is shown.
            view.showStockWarning(item);
        }
    }
}
