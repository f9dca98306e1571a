/*
 * Sends the member's collect state for one article, fixed by the aid given to the constructor. The
 * state is read from the view when the request is built and sent as "1" or "0". The raw response
 * or the failure text then goes back to the view.
 */
package com.selmenex.garvira.presenter.information;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.bean.ResponseEntity;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.model.StockHttpModel;
import com.selmenex.garvira.presenter.StockBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.information.IArticleCollectionVoView;

import java.util.HashMap;

import garvira.selmenex.com.businessbase.passport.PassportManager;

public class ArticleCollectionVoPresenter extends StockBasePresenter {

    /**
     * The article id is fixed for this presenter's lifetime, and every request uses it.
     */
    private String aid;
    private IArticleCollectionVoView articleCollectionVoView;

    public ArticleCollectionVoPresenter(BaseView baseView, String aid, IArticleCollectionVoView articleCollectionVoView) {
        super(baseView);
        this.aid = aid;
        this.articleCollectionVoView = articleCollectionVoView;
    }


    public void requestArticleCollectionVo() {

        HashMap<String, String> param = new HashMap<>();
        param.put("mid", PassportManager.getInstance().getMid());
        param.put("aid", aid);
        // A true flag from the view sends "1" and false sends "0"; the flag is read at this
        // moment, so a change made after the call is not included.
        param.put("dataStatus", articleCollectionVoView.getIsCollected() ? "1" : "0");
        param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);
        String sign = NetworkUtils.generateSign(param);
        param.put("sign", sign);
        ((StockHttpModel) getHttpModel()).articleCollectionVo(param, new ICreateDataCallbackImp<ResponseEntity>() {

            @Override
            public void onResponse(String jsonStr) throws Exception {
                articleCollectionVoView.onArticleCollectionVoSuccess(jsonStr);
            }

            @Override
            protected void onFailure(String failureMessage) {

                articleCollectionVoView.onArticleCollectionVoFailed(failureMessage);
            }
        });
    }

}
