/*
 * Sends the login request. Both request overloads read the phone number and password from the
 * login view and add the device id from PassportManager. NetworkUtils then appends public
 * parameters and a sign, and the map goes to the StockHttpModel login call. The second overload
 * differs only in also sending a device verification code. An anonymous callback forwards either a
 * failure message or the raw JSON string of the response to the login view, so any parsing of the
 * reply is left to the view.
 */
package com.selmenex.garvira.presenter.passport;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.bean.ResponseEntity;
import com.selmenex.garvira.model.ICreateDataCallbackImpExtend;
import com.selmenex.garvira.model.StockHttpModel;
import com.selmenex.garvira.presenter.StockBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.passport.ILoginView;

import java.util.HashMap;

import garvira.selmenex.com.businessbase.passport.PassportManager;

/**
 * Describe: 登录逻辑处理
 */
public class LoginPresenter extends StockBasePresenter {

    /**
     * Source of the credentials and receiver of both login outcomes; it is read and called without
     * a null check, so it must be set before request runs.
     */
    private ILoginView loginView;

    /**
     * @param baseView 因为下面继承于 StockBasePresenter，所以必须传入一个baseView
     */
    public LoginPresenter(BaseView baseView, ILoginView loginView) {
        super(baseView);
        this.loginView = loginView;
    }

    @Override
    public void request(boolean showProgress) {
        // The base request runs first with the progress flag, before any parameter is built.
        super.request(showProgress);

        String userName = loginView.getUserName();
        String password = loginView.getPassword();

        HashMap<String, String> param = new HashMap<>();
        param.put("phone", userName);
        param.put("password", password);
        param.put("deviceId", PassportManager.getInstance().getDeviceId());
        param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);
        // The sign is computed from the map after public parameters are added and before the sign
        // key is put, so any field that should be passed to generateSign must be added above this
        // line.
        String sign = NetworkUtils.generateSign(param);
        param.put("sign", sign);

        StockHttpModel httpModel = (StockHttpModel) getHttpModel();
        // The cast assumes the base presenter's model is a StockHttpModel; any other model type
        // makes this throw ClassCastException.
        httpModel.login(param, new ICreateDataCallbackImpExtend<ResponseEntity>() {

            @Override
            protected void onFailure(String failureMessage) {
                loginView.onLoginFailure(failureMessage);
            }

            @Override
            public void onResponse(String jsonStr) throws Exception {
                loginView.onLoginSuccess(jsonStr);
            }
        });
    }


    public void request(boolean showProgress,String verificationCode) {
        super.request(showProgress);

        String userName = loginView.getUserName();
        String password = loginView.getPassword();

        HashMap<String, String> param = new HashMap<>();
        param.put("phone", userName);
        param.put("password", password);
        // This is the only difference from the one-argument overload; a null code is still put, as
        // HashMap accepts null values.
        param.put("deviceVerifyCode",verificationCode);
        param.put("deviceId", PassportManager.getInstance().getDeviceId());
        param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);
        String sign = NetworkUtils.generateSign(param);
        param.put("sign", sign);

        StockHttpModel httpModel = (StockHttpModel) getHttpModel();
        httpModel.login(param, new ICreateDataCallbackImpExtend<ResponseEntity>() {

            @Override
            protected void onFailure(String failureMessage) {
                loginView.onLoginFailure(failureMessage);
            }

            @Override
            public void onResponse(String jsonStr) throws Exception {
                loginView.onLoginSuccess(jsonStr);
            }
        });
    }

}
