package com.selmenex.garvira.presenter.openaccount;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.bean.ResponseEntity;
import com.selmenex.garvira.model.HttpRequestKey;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.model.OpenAccountHttpModel;
import com.selmenex.garvira.presenter.OpenAccountBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.openaccount.openaccount.IOpenAccountStepFourView;

import java.util.HashMap;

import garvira.selmenex.com.businessbase.passport.PassportManager;

/**
 * 开户第四步  --保存重要声明(8 项的状态和补充内容)
 */
public class OpenAccountStepFourPresenter extends OpenAccountBasePresenter {

    private IOpenAccountStepFourView iOpenAccountStepFourView;

    public OpenAccountStepFourPresenter(BaseView baseView, IOpenAccountStepFourView iOpenAccountStepFourView) {
        super(baseView);
        this.iOpenAccountStepFourView = iOpenAccountStepFourView;
    }

    public void saveStatement() {
        IOpenAccountStepFourView v = iOpenAccountStepFourView;
        HashMap<String, String> param = new HashMap<String, String>();
        param.put(HttpRequestKey.MID, PassportManager.getInstance().getMid());
        param.put(HttpRequestKey.STATEMENT_STATUS_1, v.getStatementStatus1());
        param.put(HttpRequestKey.STATEMENT_STATUS_2, v.getStatementStatus2());
        param.put(HttpRequestKey.STATEMENT_STATUS_3, v.getStatementStatus3());
        param.put(HttpRequestKey.STATEMENT_STATUS_4, v.getStatementStatus4());
        param.put(HttpRequestKey.STATEMENT_STATUS_5, v.getStatementStatus5());
        param.put(HttpRequestKey.STATEMENT_STATUS_6, v.getStatementStatus6());
        param.put(HttpRequestKey.STATEMENT_STATUS_7, v.getStatementStatus7());
        param.put(HttpRequestKey.STATEMENT_STATUS_8, v.getStatementStatus8());
        param.put(HttpRequestKey.SUPPLEMENT_1, v.getSupplement1());
        param.put(HttpRequestKey.SUPPLEMENT_2, v.getSupplement2());
        param.put(HttpRequestKey.SUPPLEMENT_3, v.getSupplement3());
        param.put(HttpRequestKey.SUPPLEMENT_4, v.getSupplement4());
        param.put(HttpRequestKey.SUPPLEMENT_5, v.getSupplement5());
        param.put(HttpRequestKey.SUPPLEMENT_6, v.getSupplement6());
        param.put(HttpRequestKey.SUPPLEMENT_7, v.getSupplement7());
        param.put(HttpRequestKey.SUPPLEMENT_8, v.getSupplement8());
        param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);
        String sign = NetworkUtils.generateSign(param);
        param.put(HttpRequestKey.SIGN, sign);
        ((OpenAccountHttpModel) getHttpModel()).saveStatement(param, new ICreateDataCallbackImp<ResponseEntity>() {
            @Override
            protected void onFailure(String failureMessage) {
                iOpenAccountStepFourView.onOpenAccountStepFourFailed(failureMessage);
            }

            @Override
            public void onResponse(String jsonStr) throws Exception {
                iOpenAccountStepFourView.onOpenAccountStepFourSuccess(jsonStr);
            }
        });
    }
}
