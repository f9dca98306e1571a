/*
 * Checks whether the member has collected one article, and turns the raw answer into a boolean.
 * requestIsArticleCollection sends the member id and the aid from the constructor and forwards the
 * raw JSON to the view. getIsCollection parses such text by reading the result.isCollection field.
 */
package com.selmenex.garvira.presenter.information;

import android.text.TextUtils;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.bean.ResponseEntity;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.model.StockHttpModel;
import com.selmenex.garvira.presenter.StockBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.information.IIsArticleCollectionView;

import java.util.HashMap;

import garvira.selmenex.com.businessbase.passport.PassportManager;

import org.json.JSONException;
import org.json.JSONObject;

public class IsArticleCollectionPresenter extends StockBasePresenter {

    private String aid;
    private IIsArticleCollectionView isArticleCollectionView;


    public IsArticleCollectionPresenter(BaseView baseView, String aid, IIsArticleCollectionView isArticleCollectionView) {
        super(baseView);
        this.aid = aid;
        this.isArticleCollectionView = isArticleCollectionView;
    }

    public void requestIsArticleCollection() {
        HashMap<String, String> param = new HashMap<>();
        param.put("mid", PassportManager.getInstance().getMid());
        param.put("aid", aid);
        param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);
        String sign = NetworkUtils.generateSign(param);
        param.put("sign", sign);
        ((StockHttpModel) getHttpModel()).isArticleCollection(param, new ICreateDataCallbackImp<ResponseEntity>() {
            @Override
            public void onResponse(String jsonStr) throws Exception {
                isArticleCollectionView.onIsArticleCollectionSuccess(jsonStr);
            }

            @Override
            protected void onFailure(String failureMessage) {
                isArticleCollectionView.onIsArticleCollectionFailed(failureMessage);
            }
        });

    }


    /**
     * Returns true only when result.isCollection is the string "1":
     * {"result":{"isCollection":"1"}} gives true and "0" gives false. A missing result object
     * leaves the answer false. A missing isCollection key or text that is not JSON throws
     * JSONException, which is caught, so the answer is also false.
     */
    public boolean getIsCollection(String response) {

        boolean isCollection = false;
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject obj = jsonObject.optJSONObject("result");
            if (obj != null) {
                String value = obj.getString("isCollection");
                // An empty value skips both branches and leaves the answer false.
                if (!TextUtils.isEmpty(value)) {
                    if (value.equals("1")) {
                        isCollection = true;
                    } else {
                        isCollection = false;
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isCollection;
    }


}
