/*
 * Queries the web alert settings of one stock and passes the reply text to a web view.
 * Request_150_21 encodes the stock's market, zqlb and zqdm into the setting string and sends it
 * with the current user and the broker code. ResponseListener, for warning events with wParam 21,
 * forwards field 36 of the reply.
 */
package com.obnonia.wealth.hq.presenter;

import com.obnonia.net.MDBF;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.WarningRequest;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.WarningBaseBean;
import com.obnonia.wealth.hq.view.IWarnWebView;

public class Warning21Presenter extends BasePresenter {
    private static final String TAG = Warning21Presenter.class.getSimpleName();
    private IWarnWebView view;

    public Warning21Presenter(IWarnWebView view) {
        this.view = view;
    }

    public void Request_150_21(StockInfo info) {
        QlMobileApp qlApp = QlMobileApp.getInstance();
        WarningBaseBean bean = new WarningBaseBean();
        bean.phone = qlApp.mQl18User;
        bean.qsdm = qlApp.mIniFile.ReadString("broker", "code", "");
        // Format is "MID:<market>,MTP:<zqlb>,CODE:<zqdm>". For example, market 1, zqlb 2 and code
        // 600000 give "MID:1,MTP:2,CODE:600000". The int casts make market and zqlb print as
        // numbers.
        bean.setting = "MID:"+(int) info.market+",MTP:"+(int) info.zqlb+",CODE:"+info.zqdm;
        L.i(TAG, "[150,21]--->" + bean.toString());
        WarningRequest.RequestWebWarningQuery(qlApp.mWarningNet, bean);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int wParam, Object lParam) {
        if (wParam != 21 || type != ResponseEvent.TYPE_WARNING) {
            return;
        }
        L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode + "," + wParam + "]");
        if (lParam instanceof MDBF) {
            MDBF mdbf = (MDBF) lParam;
            // The field 36 string goes to the view raw, without a JSON wrapper, and resultCode is
            // not checked.
            view.showResult(mdbf.GetFieldValueString(36));
        }
    }
}
