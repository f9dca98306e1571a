/*
 * Sends two signed requests for the logged-in member and passes each result to the settings view
 * given at construction. Each method builds a map holding the member id from PassportManager, adds
 * the shared public parameters, signs the map and then adds the signature. The map then goes to a
 * StockHttpModel call, whose callback hands either a parsed bean or raw JSON on success, and a
 * failure message otherwise, to IMemberInOutCashView.
 */
package com.selmenex.garvira.presenter.settings;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.bean.ResponseEntity;
import com.selmenex.garvira.bean.settings.MemberInOutCashBean;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.model.ICreateDataCallbackImpExtend;
import com.selmenex.garvira.model.StockHttpModel;
import com.selmenex.garvira.presenter.StockBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.settings.IMemberInOutCashView;

import java.util.HashMap;

import garvira.selmenex.com.businessbase.passport.PassportManager;

/**
 * 盈利去向策略
 */

public class MemberInOutCashPresenter extends StockBasePresenter {
    private String aid;
    /**
     * Receives the outcome of both requests; it is set once in the constructor and used from the
     * async callbacks.
     */
    private IMemberInOutCashView iMemberInOutCashView;

    public MemberInOutCashPresenter(BaseView baseView, IMemberInOutCashView iMemberInOutCashView) {
        super(baseView);
        this.iMemberInOutCashView = iMemberInOutCashView;
    }

    public void requestMemberInOutCash(String tradePwd, String stockTradeIndex) {
        HashMap<String, String> param = new HashMap<>();
        param.put("mid", PassportManager.getInstance().getMid());
        param.put("tradePwd", tradePwd);
        // A null index is sent as an empty string, so the map never holds null under "indexMsg".
        param.put("indexMsg", stockTradeIndex == null ? "" : stockTradeIndex);
        // The map returned here is the one signed and sent, so later steps must use the reassigned
        // variable.
        param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);
        // The signature is computed before the "sign" key is added, so the signature does not
        // cover itself.
        String sign = NetworkUtils.generateSign(param);
        param.put("sign", sign);
        ((StockHttpModel) getHttpModel()).memberInOutCash(param, new ICreateDataCallbackImp<MemberInOutCashBean>() {
            @Override
            public void onCreateObjectSucceed(MemberInOutCashBean memberInOutCashBean) throws Exception {
                iMemberInOutCashView.onMemberInOutCashSuccess(memberInOutCashBean);
            }
            @Override
            protected void onFailure(String failureMessage) {
                iMemberInOutCashView.onMemberInOutCashFailed(failureMessage);
            }
        });
    }

    public void checkDeviceId() {
        HashMap<String, String> param = new HashMap<>();
        param.put("mid", PassportManager.getInstance().getMid());
        // The device id comes from PassportManager, not from the caller, so the server checks the
        // device stored for this member.
        param.put("deviceId", PassportManager.getInstance().getDeviceId());
        param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);
        String sign = NetworkUtils.generateSign(param);
        param.put("sign", sign);
        ((StockHttpModel) getHttpModel()).deviceCheck(param, new ICreateDataCallbackImpExtend<ResponseEntity>() {
            @Override
            protected void onFailure(String failureMessage) {
                iMemberInOutCashView.onCheckDeviceFailed(failureMessage);
            }

            @Override
            public void onResponse(String jsonStr) throws Exception {
                iMemberInOutCashView.onCheckDeviceSuccess(jsonStr);
            }
        });
    }
}
