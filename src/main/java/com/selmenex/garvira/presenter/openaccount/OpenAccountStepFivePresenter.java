package com.selmenex.garvira.presenter.openaccount;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.bean.ResponseEntity;
import com.selmenex.garvira.model.HttpRequestKey;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.model.OpenAccountHttpModel;
import com.selmenex.garvira.presenter.OpenAccountBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.openaccount.openaccount.IOpenAccountStepFiveView;

import java.util.HashMap;

import garvira.selmenex.com.businessbase.passport.PassportManager;

/**
 * 开户第五步  --保存账户类型
 */
public class OpenAccountStepFivePresenter extends OpenAccountBasePresenter {

    private IOpenAccountStepFiveView iOpenAccountStepFiveView;

    public OpenAccountStepFivePresenter(BaseView baseView, IOpenAccountStepFiveView iOpenAccountStepFiveView) {
        super(baseView);
        this.iOpenAccountStepFiveView = iOpenAccountStepFiveView;
    }

    public void saveAccountTypeInfo() {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put(HttpRequestKey.MID, PassportManager.getInstance().getMid());
        param.put(HttpRequestKey.ACCOUNT_TYPE, iOpenAccountStepFiveView.getAccountType());
        param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);
        String sign = NetworkUtils.generateSign(param);
        param.put(HttpRequestKey.SIGN, sign);
        ((OpenAccountHttpModel) getHttpModel()).saveAccountTypeInfo(param, new ICreateDataCallbackImp<ResponseEntity>() {
            @Override
            protected void onFailure(String failureMessage) {
                iOpenAccountStepFiveView.onSaveAccountInfoFailed(failureMessage);
            }

            @Override
            public void onResponse(String jsonStr) throws Exception {
                iOpenAccountStepFiveView.onSaveAccountInfoSuccess(jsonStr);
            }
        });
    }
}
