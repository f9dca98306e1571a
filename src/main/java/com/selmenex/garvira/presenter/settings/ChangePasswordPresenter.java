/*
 * Changes the account password. changePassword sends the old and new passwords from the view,
 * together with the PassportManager member id, public parameters and a sign, through
 * StockHttpModel.changePassword. It forwards either a failure message or the raw JSON reply to the
 * view.
 */
package com.selmenex.garvira.presenter.settings;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.bean.ResponseEntity;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.model.StockHttpModel;
import com.selmenex.garvira.presenter.StockBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.settings.IChangePasswordView;

import java.util.HashMap;

import garvira.selmenex.com.businessbase.passport.PassportManager;

/**
 * Describe: 变更密码
 */
public class ChangePasswordPresenter extends StockBasePresenter {

    /**
     * Used without a null check, unlike the view in ChangeEmailPresenter, so it must be set before
     * changePassword runs.
     */
    private IChangePasswordView iChangePasswordView;

    /**
     * @param baseView 因为下面继承于 StockBasePresenter，所以必须传入一个baseView
     */
    public ChangePasswordPresenter(BaseView baseView, IChangePasswordView iChangePasswordView) {
        super(baseView);
        this.iChangePasswordView = iChangePasswordView;
    }



    /**
     * 变更密码
     */
    public void changePassword() {


        // Neither password is checked for emptiness here; whatever the view returns, null
        // included, is sent.
        String oldPassword = iChangePasswordView.getOldPassword();
        String newPassword = iChangePasswordView.getNewPassword();

        HashMap<String, String> param = new HashMap<>();
        param.put("newPwd", newPassword);//新密码
        param.put("pwd", oldPassword);//原密码
        param.put("mid", PassportManager.getInstance().getMid());//用户唯一标识
        param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);

        // 签名
        String sign = NetworkUtils.generateSign(param);
        // Added after signing, so the sign value is not among the fields passed to generateSign.
        param.put("sign", sign);

        ((StockHttpModel) getHttpModel()).changePassword(param, new ICreateDataCallbackImp<ResponseEntity>() {

            @Override
            protected void onFailure(String failureMessage) {
                iChangePasswordView.onChangePasswordFailed(failureMessage);
            }

            @Override
            public void onResponse(String jsonStr) throws Exception {
                iChangePasswordView.onChangePasswordSuccess(jsonStr);
            }
        });


    }

}
