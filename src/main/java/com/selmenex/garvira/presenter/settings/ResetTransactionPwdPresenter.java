/*
 * Resets the member's transaction password by sending the verification code, email and ID number
 * read from IResetTransactionPwdView, along with the stored member id. The map gets the public
 * parameters and a signature, and goes to StockHttpModel. The reply goes back to the same view as
 * raw JSON on success or as a failure message.
 */
package com.selmenex.garvira.presenter.settings;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.bean.ResponseEntity;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.model.StockHttpModel;
import com.selmenex.garvira.presenter.StockBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.settings.IResetTransactionPwdView;

import java.util.HashMap;

import garvira.selmenex.com.businessbase.passport.PassportManager;

/**
 * 描述：重置交易密码
 */

public class ResetTransactionPwdPresenter extends StockBasePresenter {
    private IResetTransactionPwdView iResetTransactionPwdView;

    public ResetTransactionPwdPresenter(BaseView baseView, IResetTransactionPwdView iResetTransactionPwdView) {
        super(baseView);
        this.iResetTransactionPwdView = iResetTransactionPwdView;
    }

    /**
     * Values are read from the view at call time with no emptiness check, so whatever the fields
     * hold, even null or blank, is sent.
     */
    public void resetTransactionPwd(){
        HashMap<String, String> param = new HashMap<>();
        param.put("verifyCode", iResetTransactionPwdView.getVerifyCode());
        param.put("email", iResetTransactionPwdView.getEmail());
        param.put("idNo", iResetTransactionPwdView.getIdNum());
        param.put("mid", PassportManager.getInstance().getMid());
        // Public parameters are added before signing, so that the signature covers them.
        param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);
        String sign = NetworkUtils.generateSign(param);
        // "sign" is added last so that it stays out of its own input.
        param.put("sign", sign);
        ((StockHttpModel) getHttpModel()).resetTransactionPwd(param, new ICreateDataCallbackImp<ResponseEntity>() {
            @Override
            protected void onFailure(String failureMessage) {
                iResetTransactionPwdView.onResetTransactionPwdFailed(failureMessage);
            }

            @Override
            public void onResponse(String jsonStr) throws Exception {
                iResetTransactionPwdView.onResetTransactionPwdSuccess(jsonStr);
            }
        });

    }
}
