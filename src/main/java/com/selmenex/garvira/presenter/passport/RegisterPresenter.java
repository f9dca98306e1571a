/*
 * Registers a new account. The register method reads the phone, password, verification code and an
 * optional invitation code from the view, builds a signed parameter map through NetworkUtils and
 * posts it with StockHttpModel.register. The outcome is forwarded to the same view as either a
 * failure message or the raw JSON reply.
 */
package com.selmenex.garvira.presenter.passport;

import android.text.TextUtils;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.bean.ResponseEntity;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.model.StockHttpModel;
import com.selmenex.garvira.presenter.StockBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.passport.IRegisterView;

import java.util.HashMap;

/**
 * Describe: 注册
 */
public class RegisterPresenter extends StockBasePresenter {

    private IRegisterView registerView;

    /**
     * @param baseView 因为下面继承于 StockBasePresenter，所以必须传入一个baseView
     */
    public RegisterPresenter(BaseView baseView, IRegisterView registerView) {
        super(baseView);
        this.registerView = registerView;
    }

    /**
     * 注册
     */
    public void register() {

        // With no view attached the method returns without sending anything, so no callback is
        // ever fired.
        if (registerView != null) {

            String phoneNumber = registerView.getPhone();
            String password = registerView.getPassword();
            String invitationCode = registerView.getInvitationCode();
            String verificationCode = registerView.getVerificationCode();

            HashMap<String, String> param = new HashMap<>();

            param.put("phone", phoneNumber);
            param.put("verifyCode", verificationCode);
            param.put("password", password);

            // 邀请码可选，填写了才上传
            if(!TextUtils.isEmpty(invitationCode))
                param.put("recommendCode", invitationCode);

            // The map returned here replaces param, so the sign below is built from, and stored
            // in, that returned map.
            param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);
            String sign = NetworkUtils.generateSign(param);
            param.put("sign", sign);

            ((StockHttpModel) getHttpModel()).register(param, new ICreateDataCallbackImp<ResponseEntity>() {

                @Override
                protected void onFailure(String failureMessage) {
                    registerView.onRegisterFailure(failureMessage);
                }

                @Override
                public void onResponse(String jsonStr) throws Exception {
                    // The raw JSON string is passed on unparsed, leaving any reading of the reply
                    // to the view.
                    registerView.onRegisterSuccess(jsonStr);
                }
            });

        }
    }

}
