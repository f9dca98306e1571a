/*
 * Loads the detail of one article, whose aid is fixed at construction, and passes either the
 * parsed ArticleDetail or the failure text to the view. The map carries no member id, only the
 * aid, the public parameters and the sign.
 */
package com.selmenex.garvira.presenter.information;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.bean.information.ArticleDetail;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.model.StockHttpModel;
import com.selmenex.garvira.presenter.StockBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.information.IArticleDetailView;

import java.util.HashMap;

public class ArticleDetailPresenter extends StockBasePresenter {

    private String aid;
    private IArticleDetailView iArticleDetailView;


    public ArticleDetailPresenter(BaseView baseView, String aid, IArticleDetailView iArticleDetailView) {
        super(baseView);
        this.aid = aid;
        this.iArticleDetailView = iArticleDetailView;

    }

    public void requestArticleDetail() {

        HashMap<String, String> param = new HashMap<>();
        param.put("aid", aid);
        param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);
        String sign = NetworkUtils.generateSign(param);
        // The sign is added only after it is generated, so the map it was computed over does not
        // include it.
        param.put("sign", sign);
        ((StockHttpModel) getHttpModel()).articleDetail(param, new ICreateDataCallbackImp<ArticleDetail>() {
            @Override
            public void onCreateObjectSucceed(ArticleDetail articleDetail) throws Exception {
                // The parsed object goes straight to the view without calling the base
                // onCreateObjectSucceed.
                iArticleDetailView.onArticleDetailSuccess(articleDetail);
            }

            @Override
            protected void onFailure(String failureMessage) {
                iArticleDetailView.onArticleDetailFailed(failureMessage);
            }
        });
    }


}
