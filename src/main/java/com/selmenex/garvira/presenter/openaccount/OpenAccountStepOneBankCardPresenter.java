/*
 * Handles the bank-card part of step one of account opening. One method asks the server to send an
 * SMS code to a phone number, and the other submits the card details together with the code the
 * user typed. Both methods read their inputs from the step-one view and add the logged-in member
 * id. They then add the shared parameters and a signature through NetworkUtils, and send the
 * request through the OpenAccountHttpModel returned by getHttpModel(). Results reach the view only
 * through its success and failure methods.
 */
package com.selmenex.garvira.presenter.openaccount;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.bean.ResponseEntity;
import com.selmenex.garvira.model.ICreateDataCallbackImpExtend;
import com.selmenex.garvira.model.OpenAccountHttpModel;
import com.selmenex.garvira.presenter.OpenAccountBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.openaccount.openaccount.IOpenAccountStepOneBankCardView;

import java.util.HashMap;

import garvira.selmenex.com.businessbase.passport.PassportManager;

/**
 * 开户第一步 --上传银行卡信息 --发送短信验证码
 */

public class OpenAccountStepOneBankCardPresenter extends OpenAccountBasePresenter {


    /**
     * The view is set once in the constructor, supplies every field that is sent and receives
     * every result callback.
     */
    private IOpenAccountStepOneBankCardView openAccountStepOneBankCardView;

    public OpenAccountStepOneBankCardPresenter(BaseView baseView, IOpenAccountStepOneBankCardView openAccountStepOneBankCardView) {
        super(baseView);
        this.openAccountStepOneBankCardView = openAccountStepOneBankCardView;
    }

    public void uploadOpenAccountBankCardInfo() {
        //开户绑卡
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("mid", PassportManager.getInstance().getMid());
        // The code comes from the view, which ties this upload to an earlier getAuthenticationCode
        // call, although nothing here checks that one was made.
        param.put("verificationCode", openAccountStepOneBankCardView.getVerificationCode());
        //开户银行
        param.put("cardIssuingBank", openAccountStepOneBankCardView.getBank());
        param.put("phoneNo", openAccountStepOneBankCardView.getPhoneNum());
        param.put("bankCardNo", openAccountStepOneBankCardView.getBankNo());
        // The map returned here replaces param, so the sign added below goes into the map that is
        // actually sent.
        param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);
        // The sign is computed after all other fields are in the map, so a field added after this
        // line would be sent without being covered by the sign.
        String sign = NetworkUtils.generateSign(param);
        param.put("sign", sign);
        ((OpenAccountHttpModel) getHttpModel()).saveBankInfo(param, new ICreateDataCallbackImpExtend<ResponseEntity>() {
            @Override
            protected void onFailure(String failureMessage) {
                openAccountStepOneBankCardView.onUploadBankCardInfoFailed(failureMessage);
            }

            @Override
            public void onResponse(String jsonStr) throws Exception {
                    // Success hands the raw response text to the view without parsing it here.
                    openAccountStepOneBankCardView.onUploadBankCardInfoSuccess(jsonStr);
            }

        });

    }
    public void getAuthenticationCode(String phone){
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("mid", PassportManager.getInstance().getMid());
        // The phone number comes from the caller rather than the view, and it is sent under the
        // key phone rather than phoneNo.
        param.put("phone", phone);
        param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);
        String sign = NetworkUtils.generateSign(param);
        param.put("sign", sign);
        ((OpenAccountHttpModel) getHttpModel()).getAuthenticationCode(param, new ICreateDataCallbackImpExtend<ResponseEntity>() {
            @Override
            protected void onFailure(String failureMessage) {
                openAccountStepOneBankCardView.onGetAuthenticationCodeFailed(failureMessage);
            }

            @Override
            public void onResponse(String jsonStr) throws Exception {
                openAccountStepOneBankCardView.onGetAuthenticationCodeSuccess(jsonStr);
            }

        });
    }

}
