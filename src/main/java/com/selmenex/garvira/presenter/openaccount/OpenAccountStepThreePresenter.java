/*
 * Submits step three of account opening: the user's finances, investment experience and risk
 * preference. The single method copies eight answers from the view into a map with the member id.
 * It then adds the shared parameters and a sign, sends the map through
 * OpenAccountHttpModel.saveFinInvestment, and passes the raw response or the failure message back
 * to the view.
 */
package com.selmenex.garvira.presenter.openaccount;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.bean.ResponseEntity;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.model.OpenAccountHttpModel;
import com.selmenex.garvira.presenter.OpenAccountBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.openaccount.openaccount.IOpenAccountStepThreeView;

import java.util.HashMap;

import garvira.selmenex.com.businessbase.passport.PassportManager;

/**
 * 开户第三步   --上传财务信息，投资情况，风险偏好信息
 */

public class OpenAccountStepThreePresenter extends OpenAccountBasePresenter {

    /**
     * The view is set once in the constructor and both supplies the answers and receives the
     * outcome.
     */
    private IOpenAccountStepThreeView iOpenAccountStepThreeView;

    public OpenAccountStepThreePresenter(BaseView baseView, IOpenAccountStepThreeView iOpenAccountStepThreeView) {
        super(baseView);
        this.iOpenAccountStepThreeView=iOpenAccountStepThreeView;
    }

    /**
     * Every answer is added exactly as the view returns it, with no check for empty or null,
     * unlike the optional fields of step two. How an unanswered question appears in the request
     * therefore depends only on the view.
     */
    public void saveOpenAccountFinInvestment(){
        HashMap<String, String> param = new HashMap<String, String>();
        // The member id comes from PassportManager, not from the view.
        param.put("mid", PassportManager.getInstance().getMid());
        //年收入
        param.put("annualIncome",iOpenAccountStepThreeView.getAnnualIncome());
        //净资产值
        param.put("netAssetValue",iOpenAccountStepThreeView.getNetAssetValue());
        //主要财富来源
        param.put("majorWealthSource",iOpenAccountStepThreeView.getMajorWealthSource());
        //投资目标
        param.put("objective",iOpenAccountStepThreeView.getObjective());
        //投资经验
        param.put("investmentExperience",iOpenAccountStepThreeView.getInvestmentExperience());
        //风险偏好
        param.put("riskTolerance",iOpenAccountStepThreeView.getRiskTolerance());
        //投资年限
        param.put("investmentLife",iOpenAccountStepThreeView.getInvestmentLife());
        //预计金额
        param.put("investmentAmount",iOpenAccountStepThreeView.getInvestmentAmount());


        // The shared parameters and the sign come last so that the sign is computed over the
        // complete set of fields.
        param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);
        String sign = NetworkUtils.generateSign(param);
        param.put("sign", sign);
        ((OpenAccountHttpModel) getHttpModel()).saveFinInvestment(param, new ICreateDataCallbackImp<ResponseEntity>() {
            @Override
            protected void onFailure(String failureMessage) {
                iOpenAccountStepThreeView.onOpenAccountStepThreeFailed(failureMessage);
            }

            @Override
            public void onResponse(String jsonStr) throws Exception {
                // Success is reported with the unparsed response text, and no result field is
                // examined here.
                iOpenAccountStepThreeView.onOpenAccountStepThreeSuccess(jsonStr);
            }
        });


    }
}
