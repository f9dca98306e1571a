package com.selmenex.garvira.presenter.openaccount;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.bean.openaccount.OpenAccountsStepOneDocs;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.model.OpenAccountHttpModel;
import com.selmenex.garvira.presenter.OpenAccountBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.openaccount.openaccount.IOpenAccountDocumentsView;

import java.util.HashMap;

import garvira.selmenex.com.businessbase.passport.PassportManager;

/**
 * 开户第一步  --获取开户文件列表
 */
public class OpenAccountDocumentsPresenter extends OpenAccountBasePresenter {

    private IOpenAccountDocumentsView iOpenAccountDocumentsView;

    public OpenAccountDocumentsPresenter(BaseView baseView, IOpenAccountDocumentsView iOpenAccountDocumentsView) {
        super(baseView);
        this.iOpenAccountDocumentsView = iOpenAccountDocumentsView;
    }

    public void getOpenAccountDocuments() {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("mid", PassportManager.getInstance().getMid());
        param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);
        String sign = NetworkUtils.generateSign(param);
        param.put("sign", sign);
        ((OpenAccountHttpModel) getHttpModel()).getOpenAccountFileList(param, new ICreateDataCallbackImp<OpenAccountsStepOneDocs>() {
            @Override
            protected void onFailure(String failureMessage) {
                iOpenAccountDocumentsView.onGetOpenAccountDocumentsFailed(failureMessage);
            }

            @Override
            public void onCreateObjectSucceed(OpenAccountsStepOneDocs docs) throws Exception {
                iOpenAccountDocumentsView.onGetOpenAccountDocumentsSuccess(docs);
            }
        });
    }
}
