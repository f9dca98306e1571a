/*
 * Sends two signed requests for the account-opening flow and reads two integers out of a schedule
 * JSON string. Each request builds a map holding the passport mid, lets NetworkUtils add its
 * public parameters, signs the map, and hands it to the OpenAccountHttpModel taken from the base
 * presenter. The outcome goes back to the view held in the field. Clearing returns the raw
 * response string to the view, while the schedule request returns a parsed
 * OpenAccountScheduleBean. The two parsing methods do no network work and return -1 whenever the
 * value cannot be read.
 */
package com.selmenex.garvira.presenter.stockaccountprogress;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.bean.ResponseEntity;
import com.selmenex.garvira.bean.openaccount.OpenAccountScheduleBean;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.model.OpenAccountHttpModel;
import com.selmenex.garvira.presenter.OpenAccountBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.stockaccountprogress.IOpenAccountProgressView;

import java.util.HashMap;

import garvira.selmenex.com.businessbase.passport.PassportManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 展示开户步骤进度
 *
 */

public class OpenAccountProgressPresenter extends OpenAccountBasePresenter {
    /**
     * View that receives every success and failure callback of both requests; it is set once in
     * the constructor.
     */
    private IOpenAccountProgressView  openAccountProgressView;



    public OpenAccountProgressPresenter(BaseView baseView, IOpenAccountProgressView view) {
        super(baseView);
        openAccountProgressView = view;
    }

    /**
     * 清除开户数据
     */
    public void emptyOpenAccountData() {
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("mid", PassportManager.getInstance().getMid());
        mParams = NetworkUtils.addPublicParameters(getBaseView().getContext(), mParams);;
        // The signature is computed after the public parameters are merged in and before sign
        // itself is put, so any new request parameter must be added above this line to be part of
        // the map passed to generateSign.
        String sign = NetworkUtils.generateSign(mParams);
        mParams.put("sign", sign);
        ((OpenAccountHttpModel)getHttpModel()).emptyOpenAccountData(mParams, new ICreateDataCallbackImp<ResponseEntity>
                                                    () {
                @Override
                protected void onFailure(String failureMessage) {
                    openAccountProgressView.onEmptyOpenAccountDataFailed(failureMessage);
                }

                @Override
                public void onResponse(String jsonStr) throws Exception {
                    // The body is forwarded as the unparsed JSON string through onResponse, unlike
                    // the schedule request below, whose result arrives as a built bean.
                    openAccountProgressView.onEmptyOpenAccountDataSuccess(jsonStr);
                }
            }
        );
    }

    /**
     * 获取开户状态信息
     * */
    public void getOpenAccountSchedule(){
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("mid", PassportManager.getInstance().getMid());
        mParams = NetworkUtils.addPublicParameters(getBaseView().getContext(), mParams);;
        String sign = NetworkUtils.generateSign(mParams);
        mParams.put("sign", sign);
        ((OpenAccountHttpModel)getHttpModel()).getopenaccountschedule(mParams, new ICreateDataCallbackImp<OpenAccountScheduleBean>
                                                    () {
                @Override
                protected void onFailure(String failureMessage) {
                    openAccountProgressView.onGetOpenAccountScheduleFailed(failureMessage);
                }

                @Override
                public void onCreateObjectSucceed(OpenAccountScheduleBean openAccountScheduleBean) throws Exception {
                    openAccountProgressView.onGetOpenAccountScheduleSuccess(openAccountScheduleBean);
                }


            }
        );
    }

    /**
     * 获取当前的开户步数
     */
    public int getOpenAccountStep(String scheduleJsonStr) {
        // -1 is returned when the string is not valid JSON, has no result object, or result has no
        // numeric currentStep; optInt also accepts a numeric string, so "3" yields 3.
        int currentStep = -1;
        try {
            JSONObject jsonObject = new JSONObject(scheduleJsonStr);
            JSONObject result = jsonObject.optJSONObject("result");
            if (null != result) {
                currentStep = result.optInt("currentStep", -1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return currentStep;
    }


    /**
     * 获取当前开户状态
     */
    public int getOpenAccountStatus(String scheduleJsonStr) {
        // Same parsing as getOpenAccountStep but for openAccountStatus: a body like
        // {"result":{"openAccountStatus":2}} yields 2, and anything unreadable yields -1.
        int openAccountStatus = -1;
        try {
            JSONObject jsonObject = new JSONObject(scheduleJsonStr);
            JSONObject result = jsonObject.optJSONObject("result");
            if (null != result) {
                openAccountStatus = result.optInt("openAccountStatus", -1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return openAccountStatus;
    }

}
