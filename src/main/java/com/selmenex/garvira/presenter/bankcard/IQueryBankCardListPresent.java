/*
 * Fetches the logged-in member's bank card list. The request carries only the member id plus the
 * public parameters and the sign, and the model's list callback delivers parsed MineBankCarBean
 * items to the view, while a failure reaches the view as a message.
 */
package com.selmenex.garvira.presenter.bankcard;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.model.StockHttpModel;
import com.selmenex.garvira.presenter.StockBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.bankcard.MineBankCarBean;
import com.selmenex.garvira.view.settings.IQueryBankCardListView;

import java.util.HashMap;
import java.util.List;

import garvira.selmenex.com.businessbase.passport.PassportManager;

public class IQueryBankCardListPresent extends StockBasePresenter {


    private IQueryBankCardListView queryBankCardListView;

    public IQueryBankCardListPresent(BaseView baseView, IQueryBankCardListView queryBankCardListView) {
        super(baseView);
        this.queryBankCardListView = queryBankCardListView;
    }


    public void getBankCardList() {
        HashMap<String, String> param = new HashMap<>();
        param.put("mid", PassportManager.getInstance().getMid());
        param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);
        String sign = NetworkUtils.generateSign(param);
        // The sign is attached last, so it is computed over the member id and the public
        // parameters only.
        param.put("sign", sign);
        ((StockHttpModel) getHttpModel()).queryBankCardList(param, new ICreateDataCallbackImp<MineBankCarBean>() {

            @Override
            public void onCreateListSucceed(List<MineBankCarBean> t) throws Exception {
                // The base list handling runs before the view is given the same list object.
                super.onCreateListSucceed(t);
                queryBankCardListView.onQueryBankCardListSuccess(t);
            }

            @Override
            protected void onFailure(String failureMessage) {

                // On failure only the text is passed on; the view gets no empty list.
                queryBankCardListView.onQueryBankCardListFailed(failureMessage);
            }
        });
    }


}
