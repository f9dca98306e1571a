/*
 * Reports the installed app version to the server and passes the resulting AppVersionBean to the
 * update view. UpdateAppVersion adds the public parameters, a fixed appPlatformId and the version
 * name read from the given Context. It then signs the map and calls
 * StockHttpModel.updateAppVersion. The anonymous callback sends either the bean or the failure
 * message to the view.
 */
package com.selmenex.garvira.presenter.main;

import android.content.Context;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.bean.settings.AppVersionBean;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.model.StockHttpModel;
import com.selmenex.garvira.presenter.StockBasePresenter;
import com.selmenex.garvira.utils.AppUtils;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.main.IUpdateAppVersionView;

import java.util.HashMap;

/**
 * P层更新应用程序版本
 */

public class UpdateAppVersionPresenter extends StockBasePresenter {

    private IUpdateAppVersionView updateAppVersionView;

    public UpdateAppVersionPresenter(BaseView baseView, IUpdateAppVersionView updateAppVersionView) {
        super(baseView);
        this.updateAppVersionView = updateAppVersionView;
    }

    /**
     * 更新应用版本
     */
    public void UpdateAppVersion(Context con) {

        HashMap<String, String> param = new HashMap<>();
        // Public parameters come from the BaseView's context, but the version name two lines below
        // is read from the con argument, so the caller chooses which context is used for the
        // version lookup.
        param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);
        param.put("appPlatformId", "1");
        param.put("newVersion", AppUtils.getVersionName(con));
        // Signing comes after newVersion is added, so all request fields are in the map passed to
        // generateSign.
        String sign = NetworkUtils.generateSign(param);
        param.put("sign", sign);
        ((StockHttpModel) getHttpModel()).updateAppVersion(param, new ICreateDataCallbackImp<AppVersionBean>() {
            @Override
            protected void onFailure(String failureMessage) {
                updateAppVersionView.onUpdateAppVersionFailed(failureMessage);
            }

            @Override
            public void onCreateObjectSucceed(AppVersionBean appVersionBean) throws Exception {
                updateAppVersionView.onUpdateAppVersionSuccess(appVersionBean);
            }
        });
    }
}
