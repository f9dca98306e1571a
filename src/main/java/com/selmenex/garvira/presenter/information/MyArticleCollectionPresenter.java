/*
 * Fetches the member's collected articles as a parsed list for the view, and offers
 * getIsCollection to read a collect flag from raw JSON text. The request carries only the member
 * id with the public parameters and the sign. Success hands the MyArticleCollection list to the
 * view, and failure hands it the message.
 */
package com.selmenex.garvira.presenter.information;

import android.text.TextUtils;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.bean.information.MyArticleCollection;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.model.StockHttpModel;
import com.selmenex.garvira.presenter.StockBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.information.IMyArticleCollectionView;

import java.util.HashMap;
import java.util.List;

import garvira.selmenex.com.businessbase.passport.PassportManager;

import org.json.JSONException;
import org.json.JSONObject;

public class MyArticleCollectionPresenter extends StockBasePresenter {

    private IMyArticleCollectionView myArticleCollectionView;

    public MyArticleCollectionPresenter(BaseView baseView, IMyArticleCollectionView myArticleCollectionView) {
        super(baseView);
        this.myArticleCollectionView = myArticleCollectionView;
    }

    public void requestMyArticleCollection() {
        HashMap<String, String> param = new HashMap<>();
        param.put("mid", PassportManager.getInstance().getMid());
        param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);
        String sign = NetworkUtils.generateSign(param);
        // The sign is attached only after it is computed over the other entries.
        param.put("sign", sign);
        ((StockHttpModel) getHttpModel()).myArticleCollection(param, new ICreateDataCallbackImp<MyArticleCollection>() {


            @Override
            protected void onFailure(String failureMessage) {

                myArticleCollectionView.onMyArticleCollectionFailed(failureMessage);
            }


            @Override
            public void onCreateListSucceed(List<MyArticleCollection> t) throws Exception {
                myArticleCollectionView.onMyArticleCollectionSuccess(t);
            }
        });

    }

    /**
     * Returns true only when result.isCollection is the string "1";
     * {"result":{"isCollection":"0"}} gives false. No result object, an empty value, a missing key
     * or text that is not JSON all end as false, the last two through the caught JSONException.
     */
    public boolean getIsCollection(String response) {

        boolean isCollection = false;
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject obj = jsonObject.optJSONObject("result");
            if (obj != null) {
                String value = obj.getString("isCollection");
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
