/*
 * Checks whether the logged-in user has new messages, at most once a minute unless forced.
 * getMessageWhether checks login, then the static start_time throttle, stamps the time and sends a
 * signed request. It passes the raw JSON to the view; hasNewMessage reads the orNotMsg flag out of
 * such a string. When the user is not logged in it returns without any view callback.
 */
package com.selmenex.garvira.presenter.message;

import android.text.TextUtils;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.bean.ResponseEntity;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.model.StockHttpModel;
import com.selmenex.garvira.presenter.StockBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.message.IMessageWhetherView;

import java.util.HashMap;

import garvira.selmenex.com.businessbase.passport.PassportManager;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageWhetherPresenter extends StockBasePresenter{

    /**
     * Shared by every instance, and -1 lets the first call through. It is set when a request is
     * sent, not when it succeeds, so a failed request still blocks unforced calls for the next
     * minute.
     */
    public static long start_time=-1;
    private static final long duration=60*1000;

    private IMessageWhetherView messageView;

    public MessageWhetherPresenter(BaseView baseView , IMessageWhetherView messageView){
        super(baseView);
        this.messageView=messageView;
    }

    public void getMessageWhether(boolean forced){
        if(!PassportManager.getInstance().isLogin()){
            return;
        }
        long current = System.currentTimeMillis();
        // forced skips the window. For example, start_time 10000 and current 40000 give 30000 <
        // 60000, so an unforced call returns without sending or calling back.
        if((current-start_time)<duration&&(!forced)){
            return;
        }
        start_time=current;
        HashMap<String, String> param = new HashMap<>();
        param.put("mid", PassportManager.getInstance().getMid());
        param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);
        String sign = NetworkUtils.generateSign(param);
        param.put("sign", sign);
        ((StockHttpModel) (getHttpModel())).whetherNewMessage(param, new ICreateDataCallbackImp<ResponseEntity>() {
            @Override
            protected void onFailure(String failureMessage) {
                messageView.onWhetherMessageFailed(failureMessage);
            }

            @Override
            public void onResponse(String jsonStr) throws Exception {
                messageView.onWhetherMessageSuccess(jsonStr);
            }
        });
    }

    /**
     * Returns 0 for empty input, invalid JSON, a missing "result" object or a missing orNotMsg.
     * Otherwise it returns the server's integer as is.
     */
    public int hasNewMessage(String jsonStr) {
        int whether = 0;
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                JSONObject result = jsonObject.optJSONObject("result");
                if (result != null) {
                    whether = result.optInt("orNotMsg",0);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        return whether;
    }
}
