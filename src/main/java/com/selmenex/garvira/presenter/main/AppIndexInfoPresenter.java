/*
 * Fetches the home-page content and hands it to the view. getAppIndexInfo builds a parameter map
 * with the shared public parameters, signs it, and asks StockHttpModel for the data. The callback
 * passes the parsed AppIndexInfo to the injected view on success, or the failure message on
 * failure. The presenter keeps no state beyond that view reference.
 */
package com.selmenex.garvira.presenter.main;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.bean.main.AppIndexInfo;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.model.StockHttpModel;
import com.selmenex.garvira.presenter.StockBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.main.IAppIndexInfoView;

import java.util.HashMap;

/**
 * 首页内容P层
 */
public class AppIndexInfoPresenter extends StockBasePresenter {

    private IAppIndexInfoView iAppIndexInfoView;

    public AppIndexInfoPresenter(BaseView baseView, IAppIndexInfoView iAppIndexInfoView) {
        super(baseView);
        this.iAppIndexInfoView = iAppIndexInfoView;
    }

    /**
     * 获取首页信息
     */
    public void getAppIndexInfo() {
        HashMap<String, String> param = new HashMap<>();
        // The signature is generated only after the public parameters are in the map. It is stored
        // under "sign" last, so the sign entry is not in the map when generateSign runs.
        param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);
        String sign = NetworkUtils.generateSign(param);
        param.put("sign", sign);
        ((StockHttpModel) getHttpModel()).getAppIndexInfo(param, new ICreateDataCallbackImp<AppIndexInfo>() {
            @Override
            protected void onFailure(String failureMessage) {
                iAppIndexInfoView.onGetAppIndexInfoFailed(failureMessage);
            }

            @Override
            public void onCreateObjectSucceed(AppIndexInfo appIndexInfo) throws Exception {
                iAppIndexInfoView.onGetAppIndexInfoSuccess(appIndexInfo);
            }
        });
    }
}
