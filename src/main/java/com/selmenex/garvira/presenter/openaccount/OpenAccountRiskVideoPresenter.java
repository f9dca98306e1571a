package com.selmenex.garvira.presenter.openaccount;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.bean.ResponseEntity;
import com.selmenex.garvira.model.HttpRequestKey;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.model.OpenAccountHttpModel;
import com.selmenex.garvira.presenter.OpenAccountBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.openaccount.openaccount.IOpenAccountRiskVideoView;

import java.util.HashMap;

import garvira.selmenex.com.businessbase.passport.PassportManager;

/**
 * 开户  --上传风险视频是否看完和四道练习题的结果
 */
public class OpenAccountRiskVideoPresenter extends OpenAccountBasePresenter {

    private IOpenAccountRiskVideoView iOpenAccountRiskVideoView;

    public OpenAccountRiskVideoPresenter(BaseView baseView, IOpenAccountRiskVideoView iOpenAccountRiskVideoView) {
        super(baseView);
        this.iOpenAccountRiskVideoView = iOpenAccountRiskVideoView;
    }

    public void saveVideoRelatedInfo() {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put(HttpRequestKey.MID, PassportManager.getInstance().getMid());
        param.put(HttpRequestKey.IS_WATCH_VIDEO, String.valueOf(iOpenAccountRiskVideoView.isVideoCompleted()));
        param.put(HttpRequestKey.KNOW_1_STATUS, String.valueOf(iOpenAccountRiskVideoView.getKnow1Status()));
        param.put(HttpRequestKey.KNOW_2_STATUS, String.valueOf(iOpenAccountRiskVideoView.getKnow2Status()));
        param.put(HttpRequestKey.KNOW_3_STATUS, String.valueOf(iOpenAccountRiskVideoView.getKnow3Status()));
        param.put(HttpRequestKey.KNOW_4_STATUS, String.valueOf(iOpenAccountRiskVideoView.getKnow4Status()));
        param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);
        String sign = NetworkUtils.generateSign(param);
        param.put(HttpRequestKey.SIGN, sign);
        ((OpenAccountHttpModel) getHttpModel()).saveVideoRelatedInfo(param, new ICreateDataCallbackImp<ResponseEntity>() {
            @Override
            protected void onFailure(String failureMessage) {
                iOpenAccountRiskVideoView.onUploadOpenAccountRiskVideoInfoFailed(failureMessage);
            }

            @Override
            public void onResponse(String jsonStr) throws Exception {
                iOpenAccountRiskVideoView.onUploadOpenAccountRiskVideoInfoSuccess(jsonStr);
            }
        });
    }
}
