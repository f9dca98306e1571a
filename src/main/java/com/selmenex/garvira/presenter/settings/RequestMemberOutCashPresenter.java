/*
 * Submits a cash-out request for an amount to the account given by rbiid, then tells
 * IRequestMemberOutCashView whether it succeeded. The caller's amount, trade password and index
 * message go into the map together with a fixed currency and the stored member id. The map is
 * extended with the public parameters and signed before it is sent. The reply reaches the view as
 * raw JSON or as a failure message.
 */
package com.selmenex.garvira.presenter.settings;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.bean.ResponseEntity;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.model.StockHttpModel;
import com.selmenex.garvira.presenter.StockBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.settings.IRequestMemberOutCashView;

import java.util.HashMap;

import garvira.selmenex.com.businessbase.passport.PassportManager;

public class RequestMemberOutCashPresenter extends StockBasePresenter {

    private IRequestMemberOutCashView iRequestMemberOutCashView;

    public RequestMemberOutCashPresenter(BaseView baseView, IRequestMemberOutCashView iRequestMemberOutCashView) {
        super(baseView);
        this.iRequestMemberOutCashView = iRequestMemberOutCashView;
    }


    /**
     * The amount is sent as the caller's string with no parsing or range check here, so validation
     * falls to the caller or the server.
     */
    public void requestMemberInOutCash(String amount, String rbiid, String tradePwd, String indexMsg) {
        HashMap<String, String> param = new HashMap<>();
        param.put("amount", amount);
        // Currency is always "1" for every request from this presenter.
        param.put("currency", "1");
        param.put("rbiid", rbiid);
        param.put("mid", PassportManager.getInstance().getMid());
        param.put("tradePwd", tradePwd);
        // indexMsg is stored unchanged, so a null argument puts a null value into the map.
        param.put("indexMsg", indexMsg);
        param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);
        // The signature is computed over all parameters, the public ones included, before "sign"
        // itself is added.
        String sign = NetworkUtils.generateSign(param);
        param.put("sign", sign);
        ((StockHttpModel) getHttpModel()).requestMemberOutCash(param, new ICreateDataCallbackImp<ResponseEntity>() {
            @Override
            public void onResponse(String jsonStr) throws Exception {
                iRequestMemberOutCashView.onRequestMemberOutCashSuccess(jsonStr);
            }

            @Override
            protected void onFailure(String failureMessage) {
                iRequestMemberOutCashView.onRequestMemberOutCashFailed(failureMessage);
            }
        });
    }



}
