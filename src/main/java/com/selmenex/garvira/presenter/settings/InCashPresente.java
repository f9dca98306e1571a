/*
 * Submits a member cash-in. requestInCash puts the member id, amount, certificate image value, a
 * fixed currency value and the bank card record id into a signed map. It sends that map together
 * with a Bitmap through StockHttpModel.requestMemberInCash. The view gets either the failure
 * message or the parsed response's message and code.
 */
package com.selmenex.garvira.presenter.settings;

import android.graphics.Bitmap;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.bean.ResponseEntity;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.model.StockHttpModel;
import com.selmenex.garvira.presenter.StockBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.settings.InCashView;

import java.util.HashMap;

import garvira.selmenex.com.businessbase.passport.PassportManager;

public class InCashPresente extends StockBasePresenter {

    private InCashView inCashView;

    public InCashPresente(BaseView baseView, InCashView inCashView) {
        super(baseView);
        this.inCashView = inCashView;
    }

    /**
     * The bitmap travels beside the map, not inside it, so it is not among the fields passed to
     * generateSign; amount and the other strings are sent unchecked.
     */
    public void requestInCash(Bitmap bitmap, String amount, String inCertImg, String rbiid){

        HashMap<String,String> param = new HashMap<>();
        param.put("mid", PassportManager.getInstance().getMid());
        param.put("amount",amount);
        param.put("inCertImg",inCertImg);
        param.put("currency","1");//币种标识
        param.put("rbiid",rbiid);//银行卡账户信息

        param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);
        String sign = NetworkUtils.generateSign(param);
        param.put("sign",sign);

        ((StockHttpModel)getHttpModel()).requestMemberInCash(bitmap,param,new ICreateDataCallbackImp<ResponseEntity>(){

            @Override
            protected void onFailure(String failureMessage) {
                inCashView.inCashFailed(failureMessage);
            }

            @Override
            public void onCreateObjectSucceed(ResponseEntity responseEntity) throws Exception {
                // The base handler runs first, then the message and code go to the view.
                super.onCreateObjectSucceed(responseEntity);

                inCashView.inCashSuccess(responseEntity.getMessage(),responseEntity.getCode());
            }
        });



    }
}
