/*
 * Saves a web alert setting for a stock and reports the outcome to a web view as JSON.
 * Request_150_20 puts the current user, the broker code, the stock name and the caller's setting
 * string into a new bean and sends it. The asynchronous reply comes through ResponseListener for
 * warning events with wParam 20. It becomes {"returnCode":100,...} on success or
 * {"returnCode":101,...} with the error string, then goes to showResult.
 */
package com.obnonia.wealth.hq.presenter;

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

public class Warning20Presenter extends BasePresenter{
    private static final String TAG = Warning20Presenter.class.getSimpleName();
    private IWarnWebView view;

    public Warning20Presenter(IWarnWebView view) {
        this.view = view;
    }

    /**
     * Both arguments go into the bean unchanged, and neither is checked for null or empty.
     */
    public void Request_150_20(String zqmc, String customFlag) {
        QlMobileApp qlApp = QlMobileApp.getInstance();
        WarningBaseBean bean = new WarningBaseBean();
        bean.phone = qlApp.mQl18User;
        bean.qsdm = qlApp.mIniFile.ReadString("broker", "code", "");
        bean.zqmc = zqmc;
        bean.setting = customFlag;
        WarningRequest.RequestWebWarningSetting(qlApp.mWarningNet, bean);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int wParam, Object lParam) {
        if (wParam != 20 || type != ResponseEvent.TYPE_WARNING) {
            return;
        }
        // resultCode 100 gives returnCode 100 with the text of field 15. Otherwise a String payload
        // gives returnCode 101.
        if (resultCode == HandlerDefine.MSG_UPDATE_DATA) {
            L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode + "," + wParam + "]");
            if (lParam instanceof MDBF) {
                try {
                    MDBF mDbf = (MDBF) lParam;
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("returnCode", 100);
                    jsonObject.put("errorMsg", mDbf.GetFieldValueString(15));

                    // A JSONException on either branch only prints a stack trace, so the view gets
                    // no result.
                    view.showResult(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // A failure payload that is not a String is ignored silently.
            if (lParam instanceof String) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("returnCode", 101);
                    jsonObject.put("errorMsg", lParam);

                    view.showResult(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
