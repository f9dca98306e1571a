/*
 * Loads the member's cash-in data. The member id from PassportManager, public parameters and a
 * sign are sent through StockHttpModel.memberInCash. Either the parsed MemberInCashBean or a
 * failure message is forwarded to the view.
 */
package com.selmenex.garvira.presenter.settings;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.bean.settings.MemberInCashBean;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.model.StockHttpModel;
import com.selmenex.garvira.presenter.StockBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.settings.IMemberInCashView;

import java.util.HashMap;

import garvira.selmenex.com.businessbase.passport.PassportManager;

public class MemberInCashPresenter extends StockBasePresenter {


    private IMemberInCashView iMemberInCashView;

    public MemberInCashPresenter(BaseView baseView, IMemberInCashView iMemberInCashView) {
        super(baseView);
        this.iMemberInCashView = iMemberInCashView;
    }

    public void requestMemberInCash() {

        HashMap<String, String> param = new HashMap<>();
        // The member id is the only field of its own, taken from the PassportManager singleton
        // rather than from the view.
        param.put("mid", PassportManager.getInstance().getMid());

        param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);
        String sign = NetworkUtils.generateSign(param);
        param.put("sign", sign);

        ((StockHttpModel) getHttpModel()).memberInCash(param, new ICreateDataCallbackImp<MemberInCashBean>() {

            @Override
            public void onCreateObjectSucceed(MemberInCashBean memberInCashBean) throws Exception {
                // The bean is passed on without a null check, so the view receives whatever object
                // the callback delivers.
                iMemberInCashView.onMemberInCashSuccess(memberInCashBean);
            }

            @Override
            protected void onFailure(String failureMessage) {
                iMemberInCashView.onMemberInCashFailed(failureMessage);
            }
        });

    }
}
