/*
 * Deletes the alert set on one stock and reports the outcome to a web view as a JSON string with
 * returnCode and errorMsg. Request_150_04 builds a fresh bean from the current user, the broker
 * code, the stock code and the market, then sends a delete request. ResponseListener then receives
 * the asynchronous reply for warning events with wParam 4. It turns the reply into JSON for
 * showResult.
 */
package com.obnonia.wealth.hq.presenter;

import android.text.TextUtils;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBF;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.WarningRequest;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.WarningBaseBean;
import com.obnonia.wealth.hq.view.IWarnWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class Warning04Presenter extends BasePresenter {
    private static final String TAG = Warning04Presenter.class.getSimpleName();
    private IWarnWebView mView;

    public Warning04Presenter(IWarnWebView mView) {
        this.mView = mView;
    }

    /**
     * A null or empty zqdm sends nothing, so no reply and no showResult call follow.
     */
    public void Request_150_04(String zqdm, int market) {
        if (!TextUtils.isEmpty(zqdm)) {
            QlMobileApp qlApp = QlMobileApp.getInstance();
            WarningBaseBean bean = new WarningBaseBean();
            bean.phone = qlApp.mQl18User;
            bean.qsdm = qlApp.mIniFile.ReadString("broker", "code", "");
            bean.zqdm = zqdm;
            bean.market = market;
            WarningRequest.RequestStockWarningDelete(qlApp.mWarningNet, bean);
        }
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int wParam, Object lParam) {
        // 04 is an octal literal with the value 4, so this matches wParam 4.
        if (type != ResponseEvent.TYPE_WARNING || wParam != 04) {
            return;
        }
        // resultCode 100 sends returnCode 100 with the text of field 15. Any other resultCode needs a
        // String payload and sends returnCode 101 with that string.
        if (resultCode == HandlerDefine.MSG_UPDATE_DATA) {
            L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode + "," + wParam + "]");
            if (lParam instanceof MDBF) {
                try {
                    MDBF mDbf = (MDBF) lParam;
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("returnCode", 100);
                    // On success the "errorMsg" key carries the text of field 15 rather than an
                    // error.
                    jsonObject.put("errorMsg", mDbf.GetFieldValueString(15));

                    mView.showResult(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // On a non-success result, a payload that is not a String is dropped and the view is
            // never called.
            if (lParam instanceof String) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("returnCode", 101);
                    jsonObject.put("errorMsg", lParam);

                    mView.showResult(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
