/*
 * Cancels a member cash-out record identified by micid. The id plus public parameters is signed
 * and sent through StockHttpModel.cancelMemberOutCash, and the view gets either the failure
 * message or the message of the parsed response.
 */
package com.selmenex.garvira.presenter.settings;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.bean.ResponseEntity;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.model.StockHttpModel;
import com.selmenex.garvira.presenter.StockBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.settings.ICancelMemberOutCashView;

import java.util.HashMap;

public class CancelMemberOutCashPresenter extends StockBasePresenter {


    private ICancelMemberOutCashView iCancelMemberOutCashView;

    public CancelMemberOutCashPresenter(BaseView baseView, ICancelMemberOutCashView iCancelMemberOutCashView) {
        super(baseView);
        this.iCancelMemberOutCashView = iCancelMemberOutCashView;
    }

    /**
     * Only micid is sent besides the public parameters; no member id from PassportManager is added
     * here.
     */
    public void cancelMemberInOutCash(String micid){

        HashMap<String,String> param = new HashMap<>();
        param.put("micid",micid);

        param = NetworkUtils.addPublicParameters(getBaseView().getContext(),param);
        String sign = NetworkUtils.generateSign(param);
        param.put("sign",sign);
        ((StockHttpModel)getHttpModel()).cancelMemberOutCash(param,new ICreateDataCallbackImp<ResponseEntity>(){
            @Override
            public void onCreateObjectSucceed(ResponseEntity responseEntity) throws Exception {
                // The base handler runs before the view is told. Only the entity's message reaches
                // the view; its code is not forwarded.
                super.onCreateObjectSucceed(responseEntity);

                iCancelMemberOutCashView.onCancelMemberOutCashSuccess(responseEntity.getMessage());
            }

            @Override
            protected void onFailure(String failureMessage) {
                iCancelMemberOutCashView.onCancelMemberOutCashFailed(failureMessage);
            }
        });
    }
}
