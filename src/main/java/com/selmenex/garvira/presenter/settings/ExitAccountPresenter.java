/*
 * Sends the exit-account request through StockHttpModel.exitAccount, carrying only the public
 * parameters and a sign, then forwards either the raw JSON reply or a failure message to the view.
 */
package com.selmenex.garvira.presenter.settings;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.bean.ResponseEntity;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.model.StockHttpModel;
import com.selmenex.garvira.presenter.StockBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.settings.IExitAccountView;

import java.util.HashMap;

public class ExitAccountPresenter extends StockBasePresenter{



    private IExitAccountView iExitAccountView;

    public ExitAccountPresenter(BaseView baseView, IExitAccountView iExitAccountView) {
        super(baseView);
        this.iExitAccountView = iExitAccountView;
    }

    public void requestExitAccount(){
        // No field of its own is added, so the request holds nothing but what addPublicParameters
        // supplies plus the sign.
        HashMap<String,String> param = new HashMap<>();
        param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);
        String sign = NetworkUtils.generateSign(param);
        param.put("sign", sign);

        ((StockHttpModel) getHttpModel()).exitAccount(param, new ICreateDataCallbackImp<ResponseEntity>() {

            @Override
            public void onResponse(String jsonStr) throws Exception {
                // The unparsed JSON goes to the view as is.
                iExitAccountView.onExitAccountSuccess(jsonStr);
            }

            @Override
            protected void onFailure(String failureMessage) {
                iExitAccountView.onExitAccountFailed(failureMessage);
            }
        });

    }
}
