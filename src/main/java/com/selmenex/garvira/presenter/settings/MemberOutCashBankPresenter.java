/*
 * Submits a bank card that the logged-in member will transfer money out to, and reports the
 * server's reply to IMemberOutCashBankView. The request carries the card number, bank name and
 * trade password from the caller, and the payee name and member id from PassportManager. It is
 * signed after the public parameters are added, and success passes the raw JSON string on.
 */
package com.selmenex.garvira.presenter.settings;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.bean.ResponseEntity;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.model.StockHttpModel;
import com.selmenex.garvira.presenter.StockBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.settings.IMemberOutCashBankView;

import java.util.HashMap;

import garvira.selmenex.com.businessbase.passport.PassportManager;

/**
 *转账银行卡
 */

public class MemberOutCashBankPresenter extends StockBasePresenter {
    private String aid;
    private IMemberOutCashBankView iMemberOutCashBankView;

    public MemberOutCashBankPresenter(BaseView baseView, IMemberOutCashBankView iMemberOutCashBankView) {
        super(baseView);
        this.iMemberOutCashBankView = iMemberOutCashBankView;
    }

    /**
     * Despite its name, this method registers a bank card; the trade password is passed through
     * unchanged.
     */
    public void requestMemberInOutCash(String bankName, String bankCardNo, String tradePwd) {
        HashMap<String, String> param = new HashMap<>();
        // The bank area is always sent as "1", whatever card is given.
        param.put("bankArea", "1");
        param.put("bankCardNo", bankCardNo);
        param.put("bankName", bankName);
        param.put("tradePwd", tradePwd);
        // The payee is taken from the stored pinyin of the member's real name, so the caller
        // cannot supply a different account holder.
        param.put("bankPayee", PassportManager.getInstance().getRealNamePinYin());
        param.put("mid", PassportManager.getInstance().getMid());
        // Public parameters must be added before signing, so that the signature covers them too.
        param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);
        String sign = NetworkUtils.generateSign(param);
        param.put("sign", sign);
        ((StockHttpModel) getHttpModel()).memberOutCashBank(param, new ICreateDataCallbackImp<ResponseEntity>() {
            @Override
            public void onResponse(String jsonStr) throws Exception {
                iMemberOutCashBankView.onMemberOutCashBankSuccess(jsonStr);
            }

            @Override
            protected void onFailure(String failureMessage) {
                iMemberOutCashBankView.onMemberOutCashBankFailed(failureMessage);
            }
        });
    }

}
