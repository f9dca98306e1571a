/*
 * Changes the account email. changeEmail collects the password, new email and email verification
 * code from the view, adds the member id held by PassportManager, signs the map and sends it with
 * StockHttpModel.changeEmail. The view receives either a failure message or the raw JSON reply.
 */
package com.selmenex.garvira.presenter.settings;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.bean.ResponseEntity;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.model.StockHttpModel;
import com.selmenex.garvira.presenter.StockBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.settings.IChangeEmailView;

import java.util.HashMap;

import garvira.selmenex.com.businessbase.passport.PassportManager;

/**
 * Describe: 变更邮箱
 */
public class ChangeEmailPresenter extends StockBasePresenter {

    private IChangeEmailView changeEmailView;

    /**
     * @param baseView 因为下面继承于 StockBasePresenter，所以必须传入一个baseView
     */
    public ChangeEmailPresenter(BaseView baseView, IChangeEmailView changeEmailView) {
        super(baseView);
        this.changeEmailView = changeEmailView;
    }

    /**
     * 变更邮箱
     */
    public void changeEmail() {

        // Without a view nothing is read or sent, and no callback follows.
        if (changeEmailView != null) {

            String password = changeEmailView.getPassword();
            String email = changeEmailView.getNewEmail();
            String verificationCode = changeEmailView.getVerificationCode();

            HashMap<String, String> param = new HashMap<>();
            param.put("pwd", password);
            param.put("newEmail", email);
            param.put("emailCode", verificationCode);
            // The member id comes from the shared PassportManager singleton rather than the view,
            // so it reflects whichever member is currently held there.
            param.put("mid", PassportManager.getInstance().getMid());//用户唯一ID
            param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);

            // 签名
            String sign = NetworkUtils.generateSign(param);
            param.put("sign", sign);

            ((StockHttpModel) getHttpModel()).changeEmail(param, new ICreateDataCallbackImp<ResponseEntity>() {

                @Override
                protected void onFailure(String failureMessage) {
                    changeEmailView.onChangeEmailFailed(failureMessage);
                }

                @Override
                public void onResponse(String jsonStr) throws Exception {
                    // The reply is handed over as unparsed JSON, leaving its reading to the view.
                    changeEmailView.onChangeEmailSuccess(jsonStr);
                }
            });
        }
    }

}
