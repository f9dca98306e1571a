/*
 * Submits step two of account opening, the personal details form. savePersonalData reads each
 * answer from the view and leaves out answers that look unset. It adds the member id, the shared
 * parameters and a sign, sends the map through OpenAccountHttpModel.savePersonalData, and reports
 * the outcome back to the same view.
 */
package com.selmenex.garvira.presenter.openaccount;

import android.text.TextUtils;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.bean.ResponseEntity;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.model.OpenAccountHttpModel;
import com.selmenex.garvira.presenter.OpenAccountBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.openaccount.openaccount.IOpenAccountStepTwoView;

import java.util.HashMap;

import garvira.selmenex.com.businessbase.passport.PassportManager;

/**
 * 开户第二步   --提交个人信息
 */

public class OpenAccountStepTwoPresenter extends OpenAccountBasePresenter {


    /**
     * The view is set once in the constructor and is the only source of form values and the only
     * receiver of results.
     */
    private IOpenAccountStepTwoView iOpenAccountStepTwoView;


    public OpenAccountStepTwoPresenter(BaseView baseView, IOpenAccountStepTwoView iOpenAccountStepTwoView) {
        super(baseView);
        this.iOpenAccountStepTwoView = iOpenAccountStepTwoView;
    }

    /**
     * Choice fields are ints and are sent only when they are zero or more, so a negative value
     * keeps that key out of the request. Text fields are sent only when TextUtils.isEmpty is
     * false, which means not null and not zero length. Email is the one field that is always
     * added.
     */
    public void savePersonalData() {
        HashMap<String, String> param = new HashMap<String, String>();
        // For example, getMaritalStatus() returning 2 adds maritalStatus with the value 2, while
        // returning -1 adds no key. Each getter is called twice, once for the test and once for
        // the value that is added.
        param.put("mid", PassportManager.getInstance().getMid());
        //电子邮箱
        param.put("email", iOpenAccountStepTwoView.getEmail());
        //婚姻状况
        if (iOpenAccountStepTwoView.getMaritalStatus() >= 0)
            param.put("maritalStatus", "" + iOpenAccountStepTwoView.getMaritalStatus());
        //学历
        if (iOpenAccountStepTwoView.getEducationLevel() >= 0)
            param.put("educationLevel", "" + iOpenAccountStepTwoView.getEducationLevel());
        //居住状况
        if (iOpenAccountStepTwoView.getResidentialStatus() >= 0)
            param.put("residentialStatus", "" + iOpenAccountStepTwoView.getResidentialStatus());
        //通讯地址
        if (!TextUtils.isEmpty(iOpenAccountStepTwoView.getMaillingAddress()))
            param.put("mailingAddress", iOpenAccountStepTwoView.getMaillingAddress());

        //就业状态
        if (iOpenAccountStepTwoView.getEmploymentStatus() >= 0)
            param.put("employmentStatus", "" + iOpenAccountStepTwoView.getEmploymentStatus());
        //就业状态其他
        if (iOpenAccountStepTwoView.getEmploymentOtherStatus() >= 0)
            param.put("employmentOtherStatus", "" + iOpenAccountStepTwoView.getEmploymentOtherStatus());
        //公司名称
        if (!TextUtils.isEmpty(iOpenAccountStepTwoView.getCompany()))
            param.put("company", iOpenAccountStepTwoView.getCompany());
        //公司地址
        if (!TextUtils.isEmpty(iOpenAccountStepTwoView.getCompanyAddress()))
            param.put("companyAddress", iOpenAccountStepTwoView.getCompanyAddress());

        //所属行业
        if (iOpenAccountStepTwoView.getIndustry() >= 0)
            param.put("industry", "" + iOpenAccountStepTwoView.getIndustry());
        //职位
        if (!TextUtils.isEmpty(iOpenAccountStepTwoView.getPosition()))
            param.put("position", iOpenAccountStepTwoView.getPosition());
        //工作年限
        if (iOpenAccountStepTwoView.getWorkingLife() >= 0)
            param.put("workingLife", "" + iOpenAccountStepTwoView.getWorkingLife());


        // The map may lack any of the optional keys at this point; the shared parameters and the
        // sign are computed over whichever keys are present.
        param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);
        String sign = NetworkUtils.generateSign(param);
        param.put("sign", sign);
        ((OpenAccountHttpModel) getHttpModel()).savePersonalData(param, new ICreateDataCallbackImp<ResponseEntity>() {
            @Override
            protected void onFailure(String failureMessage) {
                // The failure message is passed through unchanged.
                iOpenAccountStepTwoView.onUploadPersonInfoFailed(failureMessage);
            }

            @Override
            public void onResponse(String jsonStr) throws Exception {
                // Success is reported with the raw response text, and nothing here checks the
                // server's result.
                iOpenAccountStepTwoView.onUploadPersonInfoSuccess(jsonStr);
            }
        });

    }

}
