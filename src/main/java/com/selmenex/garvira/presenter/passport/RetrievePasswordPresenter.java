/*
 * Resets a forgotten password. retrievePassword reads the phone, verification code and new
 * password from the view and sends them signed through StockHttpModel.forget, but only when all
 * three are non-empty. Success is reported from the parsed ResponseEntity, passing its message,
 * code and the entity itself to the view rather than raw JSON.
 */
package com.selmenex.garvira.presenter.passport;

import android.text.TextUtils;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.bean.ResponseEntity;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.model.StockHttpModel;
import com.selmenex.garvira.presenter.StockBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.passport.IRetrievePasswordView;

import java.util.HashMap;

/**
 * Describe: 找回密码
 */
public class RetrievePasswordPresenter extends StockBasePresenter {

    /**
     * Read from and called back without null checks, so it must be non-null before
     * retrievePassword runs.
     */
    private IRetrievePasswordView retrievePasswordView;

    /**
     * @param baseView 因为下面继承于 StockBasePresenter，所以必须传入一个baseView
     */
    public RetrievePasswordPresenter(BaseView baseView, IRetrievePasswordView retrievePasswordView) {
        super(baseView);
        this.retrievePasswordView = retrievePasswordView;
    }

    /**
     * 找回密码
     */
    public void retrievePassword() {

        String phone = retrievePasswordView.getPhone();
        String verificationCode = retrievePasswordView.getVerificationCode();
        String newPassword = retrievePasswordView.getNewPassword();

        // TextUtils.isEmpty treats null and "" alike. If any field fails, no request is made and
        // the view gets neither callback; for example, a blank new password silently does nothing.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(verificationCode) && !TextUtils.isEmpty(newPassword)) {

            HashMap<String, String> param = new HashMap<>();
            param.put("phone", phone);//输入电话
            param.put("password", newPassword);
            param.put("verifyCode", verificationCode);
            param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);

            // 签名
            String sign = NetworkUtils.generateSign(param);
            param.put("sign", sign);

            ((StockHttpModel) getHttpModel()).forget(param, new ICreateDataCallbackImp<ResponseEntity>() {

                @Override
                protected void onFailure(String failureMessage) {
                    retrievePasswordView.onRetrievePasswordFailure(failureMessage);
                }

                @Override
                public void onCreateObjectSucceed(ResponseEntity responseEntity) throws Exception {
                    // A null entity is dropped without telling the view, so in that case neither
                    // success nor failure is reported.
                    if (responseEntity != null) {
                        retrievePasswordView.onRetrievePasswordSuccess(responseEntity.getMessage(), responseEntity.getCode(), responseEntity);
                    }
                }
            });
        }
    }

}
