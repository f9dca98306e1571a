/*
 * Asks the server to make one of the member's bank cards the default, sending that card's mobiid
 * with the member id in a signed map. A parsed ResponseEntity passes its message and code to the
 * view, and a failure passes only the failure text.
 */
package com.selmenex.garvira.presenter.bankcard;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.bean.ResponseEntity;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.model.StockHttpModel;
import com.selmenex.garvira.presenter.StockBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.settings.ChangeDefaultBanckCardView;

import java.util.HashMap;

import garvira.selmenex.com.businessbase.passport.PassportManager;

public class ChangeDefaultBanckCardPresenter extends StockBasePresenter {

    /**
     * Receives the outcome of each request; it is set once in the constructor.
     */
    private ChangeDefaultBanckCardView changeDefaultBanckCardView;

    public ChangeDefaultBanckCardPresenter(BaseView baseView, ChangeDefaultBanckCardView changeDefaultBanckCardView) {
        super(baseView);
        this.changeDefaultBanckCardView = changeDefaultBanckCardView;
    }

    public void requestChangeDefaultBankCard(String mobiid){
        HashMap<String, String> param = new HashMap<>();
        param.put("mobiid", mobiid);
        param.put("mid", PassportManager.getInstance().getMid());
        param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);
        // The sign is computed after the public parameters are merged and before it is put in the
        // map, so it is not part of its own input.
        String sign = NetworkUtils.generateSign(param);
        param.put("sign", sign);
        ((StockHttpModel) getHttpModel()).changeDefaultBanckCard(param, new ICreateDataCallbackImp<ResponseEntity>() {

            @Override
            public void onCreateObjectSucceed(ResponseEntity responseEntity) throws Exception {

                // The base handling runs first, and then the view receives both the message and
                // the code from the same entity.
                super.onCreateObjectSucceed(responseEntity);
                changeDefaultBanckCardView.changeDefaultBanckCardSuccess(responseEntity.getMessage(), responseEntity.getCode());
            }

            @Override
            protected void onFailure(String failureMessage) {

                changeDefaultBanckCardView.changeDefaultBanckCardFailed(failureMessage);
            }
        });
    }
}
