/*
 * Requests verification codes for a phone number read from the view. Both methods skip the request
 * when the phone is null or empty; otherwise they send the phone and a codeType value plus public
 * parameters and a sign through StockHttpModel. requestVerificationCode goes through
 * verificationCode and the regular view callbacks, while requestForgetVerificationCode goes
 * through forgetverify and the forget callbacks. On success both pass the parsed entity's message,
 * code and the entity itself to the view, and a null entity produces no callback.
 */
package com.selmenex.garvira.presenter.passport;

import android.text.TextUtils;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.bean.ResponseEntity;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.model.StockHttpModel;
import com.selmenex.garvira.presenter.StockBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.passport.IVerificationCodeView;

import java.util.HashMap;

/**
 * Describe: 获取验证码
 */
public class VerificationCodePresenter extends StockBasePresenter {

    /**
     * Supplies the phone number and receives both pairs of outcome callbacks; it is used without a
     * null check.
     */
    private IVerificationCodeView verificationCodeView;


    /**
     * @param baseView 因为下面继承于 StockBasePresenter，所以必须传入一个baseView
     */
    public VerificationCodePresenter(BaseView baseView, IVerificationCodeView verificationCodeView) {
        super(baseView);
        this.verificationCodeView = verificationCodeView;
    }


    /**
     * @param codeType 验证码类型
     */
    public void requestVerificationCode(String codeType) {

        String phoneNumber = verificationCodeView.getPhone();
        if (!TextUtils.isEmpty(phoneNumber)) {
            HashMap<String, String> param = new HashMap<>();
            param.put("phone", phoneNumber);
            // codeType is sent as given, even when null or empty; only the phone is checked above.
            param.put("codeType", codeType);
            param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);
            String sign = NetworkUtils.generateSign(param);
            param.put("sign", sign);
            ((StockHttpModel) getHttpModel()).verificationCode(param, new ICreateDataCallbackImp<ResponseEntity>() {

                @Override
                protected void onFailure(String failureMessage) {
                    verificationCodeView.onVerificationCodeFailure(failureMessage);
                }

                @Override
                public void onCreateObjectSucceed(ResponseEntity responseEntity) throws Exception {
                    if (responseEntity != null) {
                        verificationCodeView.onVerificationCodeSuccess(responseEntity.getMessage(), responseEntity.getCode(), responseEntity);
                    }
                }
            });
        }
    }


    /**
     * Same request shape as requestVerificationCode, but the argument, though named verifyCode, is
     * sent under the codeType key and the call goes to forgetverify.
     */
    public void requestForgetVerificationCode(String verifyCode) {

        String phoneNumber = verificationCodeView.getPhone();
        if (!TextUtils.isEmpty(phoneNumber)) {
            HashMap<String, String> param = new HashMap<>();
            param.put("phone", phoneNumber);
            param.put("codeType", verifyCode);
            param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);
            String sign = NetworkUtils.generateSign(param);
            // The sign comes from the map returned by addPublicParameters and is computed before
            // the sign key itself is added.
            param.put("sign", sign);
            ((StockHttpModel) getHttpModel()).forgetverify(param, new ICreateDataCallbackImp<ResponseEntity>() {

                @Override
                protected void onFailure(String failureMessage) {
                    verificationCodeView.onForgetVerificationCodeFailure(failureMessage);
                }

                @Override
                public void onCreateObjectSucceed(ResponseEntity responseEntity) throws Exception {
                    if (responseEntity != null) {
                        verificationCodeView.onForgetVerificationCodeSuccess(responseEntity.getMessage(), responseEntity.getCode(), responseEntity);
                    }
                }
            });
        }
    }

}
