/*
 * Requests a live-stream signature for a user id. getZhiboSign puts the id under "identifier",
 * adds the public parameters, signs the map and calls the HTTP model. The view receives either the
 * failure message or, through onResponse, the raw JSON string rather than a parsed object.
 */
package com.selmenex.garvira.presenter.zhibo;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.bean.ResponseEntity;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.model.StockHttpModel;
import com.selmenex.garvira.presenter.StockBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.zhibo.IZhiboGetSignView;

import java.util.HashMap;

/**
 * <p>
 * 直播签名
 */
public class ZhiboGetSignPresenter extends StockBasePresenter {

    private IZhiboGetSignView zhiboGetSignView;

    public ZhiboGetSignPresenter(BaseView baseView, IZhiboGetSignView zhiboGetSignView) {
        super(baseView);
        this.zhiboGetSignView = zhiboGetSignView;
    }

    public void getZhiboSign(String userID) {
        HashMap<String, String> param = new HashMap<>();
        param.put("identifier", userID);
        // Signing happens after the public parameters are merged, so they are covered. "sign" is
        // added afterwards and so stays out of the signed input.
        param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);
        String sign = NetworkUtils.generateSign(param);
        param.put("sign", sign);
        ((StockHttpModel) getHttpModel()).getZhiboSign(param, new ICreateDataCallbackImp<ResponseEntity>() {
            @Override
            protected void onFailure(String failureMessage) {
                zhiboGetSignView.onGetZhiboSignFailed(failureMessage);
            }

            @Override
            public void onResponse(String jsonStr) throws Exception {
                zhiboGetSignView.onGetZhiboSignSuccess(jsonStr);
            }
        });
    }
}
