/*
 * Refreshes the logged-in user's info at most once every two minutes and stores any open-account
 * video details found in the reply. updateUserInfo checks login first, then compares the static
 * record timestamp against LIMIT before sending a signed request. On a response it saves the video
 * info, then stamps record, then notifies the view. A failure leaves record unchanged, so the next
 * call retries at once.
 */
package com.selmenex.garvira.presenter.main;

import android.text.TextUtils;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.bean.ResponseEntity;
import com.selmenex.garvira.download.VideoDownloadManager;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.model.StockHttpModel;
import com.selmenex.garvira.presenter.StockBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.main.IUpdateUserInfoView;

import java.util.HashMap;

import garvira.selmenex.com.businessbase.passport.PassportManager;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateUserInfoPresenter extends StockBasePresenter {

    private IUpdateUserInfoView updateUserInfoView;
    /**
     * Milliseconds of the last successful update. It is static, so the throttle is shared by every
     * instance; the starting value of -1 lets the first call pass.
     */
    public static long record = -1;
    /**
     * 2 * 60 * 1000 = 120000 ms, two minutes.
     */
    private static final int LIMIT = 2 * 60 * 1000;

    public UpdateUserInfoPresenter(BaseView baseView, IUpdateUserInfoView updateUserInfoView) {
        super(baseView);
        this.updateUserInfoView = updateUserInfoView;
    }

    /**
     * 更新用户信息
     */
    public void updateUserInfo() {
        if (!PassportManager.getInstance().isLogin()) {
            updateUserInfoView.userNotLogin();
            return;
        }
        long current = System.currentTimeMillis();
        // Inside the window the method returns with no view callback. For example, record 1000 and
        // current 61000 give 60000 < 120000, so nothing is sent.
        if ((current - record) >= LIMIT) {
            HashMap<String, String> param = new HashMap<>();
            param.put("mid", PassportManager.getInstance().getMid());
            param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);
            String sign = NetworkUtils.generateSign(param);
            param.put("sign", sign);
            ((StockHttpModel) getHttpModel()).updatePersonInfo(param, new ICreateDataCallbackImp<ResponseEntity>() {

                @Override
                protected void onFailure(String failureMessage) {
                    updateUserInfoView.onUpdateUserInfoFailed(failureMessage);
                }

                @Override
                public void onResponse(String response) throws Exception {
                    // 这里需要处理返回的jsonStr，把开户视频保存到本地
                    saveOpenAccountVideoInfo(response);
                    // Stores the time the request started, not the time the response arrived.
                    record = current;
                    updateUserInfoView.onUpdateUserInfoSuccess(response);
                }
            });
        }
    }

    /**
     * 保存开户视频
     */
    public void saveOpenAccountVideoInfo(String response) {
        try {
            // An empty response, a missing "result" object or malformed JSON (caught and only
            // logged) saves nothing. Missing fields inside "result" are passed on as empty
            // strings.
            if (!TextUtils.isEmpty(response)) {
                JSONObject jsonObject = new JSONObject(response);
                JSONObject result = jsonObject.optJSONObject("result");
                if (result != null) {
                    String md5 = result.optString("videoMsd5", "");
                    String videoUrl = result.optString("videoUrl", "");
                    VideoDownloadManager.getInstance().saveOpenAccountVideoInfo(videoUrl, md5);
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }
}
