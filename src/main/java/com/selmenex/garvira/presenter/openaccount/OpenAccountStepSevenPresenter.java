/*
 * Serves the confirmation step of account opening. It loads the account-opening summary for
 * display and uploads the confirmation picture along with the read flag. Both requests add the
 * member id, the shared parameters and a sign before calling OpenAccountHttpModel, and report back
 * through the step-seven view. The summary arrives already parsed as an OpenAccountMainInfoBean,
 * while the confirmation upload returns raw JSON text.
 */
package com.selmenex.garvira.presenter.openaccount;

import android.graphics.Bitmap;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.bean.ResponseEntity;
import com.selmenex.garvira.bean.openaccount.OpenAccountMainInfoBean;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.model.OpenAccountHttpModel;
import com.selmenex.garvira.presenter.OpenAccountBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.openaccount.openaccount.IOpenAccountStepSevenView;

import java.util.HashMap;

import garvira.selmenex.com.businessbase.passport.PassportManager;

/**
 * 开户第七步  --开户信息确认
 */

public class OpenAccountStepSevenPresenter extends OpenAccountBasePresenter {


    /**
     * The view is set once in the constructor and receives the results of both requests.
     */
    private IOpenAccountStepSevenView openAccountStepSevenView;

    public OpenAccountStepSevenPresenter(BaseView baseView, IOpenAccountStepSevenView openAccountStepSevenView) {
        super(baseView);
        this.openAccountStepSevenView = openAccountStepSevenView;
    }

    /**
     * Sends only the member id; onCreateObjectSucceed receives the object already built from the
     * response.
     */
    public void getOpenAccountMainInfo() {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("mid", PassportManager.getInstance().getMid());
        param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);
        String sign = NetworkUtils.generateSign(param);
        param.put("sign", sign);
         ((OpenAccountHttpModel) getHttpModel()).getMainInfo(param, new ICreateDataCallbackImp<OpenAccountMainInfoBean>() {
            @Override
            protected void onFailure(String failureMessage) {
                openAccountStepSevenView.onGetMainInfoFailed(failureMessage);
            }

            @Override
            public void onCreateObjectSucceed(OpenAccountMainInfoBean responseEntity) throws Exception {
                openAccountStepSevenView.onGetMainInfoSuccess(responseEntity);
            }
        });

    }

    /**
     * 开户信息确认
     */
    public void saveOpenAccountConfirmInfo(Bitmap bitmap,int isReadKhzl) {
        // A null picture ends the call with no request and no callback, so the view gets no reply
        // either way.
        if(bitmap==null){
            return;
        }
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("mid", PassportManager.getInstance().getMid());
        // The int is sent as decimal text, so 1 is sent as "1".
        param.put("isReadKhzl", String.valueOf(isReadKhzl));
        long currentTimeMillis=System.currentTimeMillis();
        // The file field carries the current time in milliseconds as text, not file content, so
        // each call signs a different value. The picture itself is sent as the separate bitmap
        // argument, outside the signed map.
        param.put("file",String.valueOf(currentTimeMillis));
        param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);
        String sign = NetworkUtils.generateSign(param);
        param.put("sign", sign);
        ((OpenAccountHttpModel) getHttpModel()).saveOpenAccountConfirmInfo(bitmap,param, new ICreateDataCallbackImp<ResponseEntity>() {
            @Override
            protected void onFailure(String failureMessage) {
                openAccountStepSevenView.onUploadOpenAccountConfirmInfoFailed(failureMessage);
            }

            @Override
            public void onResponse(String jsonStr) throws Exception {
                openAccountStepSevenView.onUploadOpenAccountConfirmInfoSuccess(jsonStr);
            }
        });

    }


}
