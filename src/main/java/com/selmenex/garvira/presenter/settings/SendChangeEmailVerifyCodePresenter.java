/*
 * Asks the server to send a verification code to the new email address that the user entered,
 * after first checking that the address is not empty. With no address it only shows a hint toast
 * and sends no request. Otherwise it builds a map of the new email and member id, adds the public
 * parameters and a signature, and sends it through StockHttpModel. The result is passed to the
 * same view as raw JSON or a failure message.
 */
package com.selmenex.garvira.presenter.settings;

import android.text.TextUtils;

import com.basic.framework.Util.ToastUtil;
import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.R;
import com.selmenex.garvira.bean.ResponseEntity;
import com.selmenex.garvira.model.ICreateDataCallbackImpExtend;
import com.selmenex.garvira.model.StockHttpModel;
import com.selmenex.garvira.presenter.StockBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.settings.ISendChangeEmailVerifyCodeView;

import java.util.HashMap;

import garvira.selmenex.com.businessbase.passport.PassportManager;

/**
 * 描述：发送修改邮箱的验证码
 */

public class SendChangeEmailVerifyCodePresenter extends StockBasePresenter {
    private ISendChangeEmailVerifyCodeView iSendChangeEmailVerifyCodeView;

    public SendChangeEmailVerifyCodePresenter(BaseView baseView, ISendChangeEmailVerifyCodeView iSendChangeEmailVerifyCodeView) {
        super(baseView);
        this.iSendChangeEmailVerifyCodeView = iSendChangeEmailVerifyCodeView;
    }


    /**
     * If the view is null the call does nothing at all: no toast and no request.
     */
    public void sendChangeEmailVerifyCode(){
        if (iSendChangeEmailVerifyCodeView != null) {
            String email = iSendChangeEmailVerifyCodeView.getNewEmail();
            // TextUtils.isEmpty is true for both null and "", so either case ends in the hint
            // toast instead of a request.
            if (TextUtils.isEmpty(email)) {
                // The hint text is looked up from resources through the base view's context.
                ToastUtil.showNomal(getBaseView().getContext().getString(R.string.settings_account_security_title_6_hint));
            } else {
                HashMap<String, String> param = new HashMap<>();
                param.put("newEmail", email);
                param.put("mid", PassportManager.getInstance().getMid());
                // The new email and member id are signed along with the public parameters.
                param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);
                String sign = NetworkUtils.generateSign(param);
                param.put("sign", sign);
                ((StockHttpModel) getHttpModel()).sendChangeEmailVerifyCode(param, new ICreateDataCallbackImpExtend<ResponseEntity>() {
                    @Override
                    protected void onFailure(String failureMessage) {
                        iSendChangeEmailVerifyCodeView.onSendChangeEmaiVerifyCodeFailed(failureMessage);
                    }

                    @Override
                    public void onResponse(String jsonStr) throws Exception {
                        iSendChangeEmailVerifyCodeView.onSendChangeEmaiVerifyCodeSuccess(jsonStr);
                    }
                });
            }
        }
    }
}
