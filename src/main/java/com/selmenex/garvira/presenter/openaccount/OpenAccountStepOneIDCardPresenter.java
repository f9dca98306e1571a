/*
 * Handles the identity-card part of step one. It uploads the two card photos with the personal
 * details, requests a verification token using the name and ID number, and extracts a token string
 * from a JSON response. Both requests read from the same view, add the member id, the shared
 * parameters and a sign, and report back only through that view's callbacks. getVerifyToken makes
 * no request; it only parses a string that the caller passes in.
 */
package com.selmenex.garvira.presenter.openaccount;

import android.graphics.Bitmap;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.bean.ResponseEntity;
import com.selmenex.garvira.model.ICreateDataCallbackImpExtend;
import com.selmenex.garvira.model.OpenAccountHttpModel;
import com.selmenex.garvira.presenter.OpenAccountBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.openaccount.openaccount.IOpenAccountStepOneDCardInfoView;

import java.util.HashMap;

import garvira.selmenex.com.businessbase.passport.PassportManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开户  --上传身份证信息
 */

public class OpenAccountStepOneIDCardPresenter extends OpenAccountBasePresenter {


    /**
     * The view is set once in the constructor and is both the data source and the callback target
     * for every method here.
     */
    private IOpenAccountStepOneDCardInfoView openAccountStepOneTakeIDCardView;


    public OpenAccountStepOneIDCardPresenter(BaseView baseView, IOpenAccountStepOneDCardInfoView openAccountStepOneTakeIDCardView) {
        super(baseView);
        this.openAccountStepOneTakeIDCardView = openAccountStepOneTakeIDCardView;
    }

    /**
     * Only the two photos are checked; the text fields are taken from the view as they are.
     */
    public void saveIdentityInfo() {
        Bitmap nationalEmblemBitmap = openAccountStepOneTakeIDCardView.getNationalEmblemIDCardBitmap();
        Bitmap faceBitmap = openAccountStepOneTakeIDCardView.getFaceIDCardBitmap();
        // If either photo is missing, no request is made and the failure callback gets an empty
        // message, so the view cannot tell this case from a server failure by the message text.
        if (nationalEmblemBitmap == null || faceBitmap == null) {
            openAccountStepOneTakeIDCardView.onUploadIDCardInfoFailed("");
            return;
        }

        // The photos go in their own map, which is passed beside param, so generateSign never
        // reads them.
        HashMap<String, Bitmap> map = new HashMap<>();
        map.put("idCardFrontPic", nationalEmblemBitmap);
        map.put("idCardBackPic", faceBitmap);

        HashMap<String, String> param = new HashMap<String, String>();
        param.put("mid", PassportManager.getInstance().getMid());
        param.put("realname", openAccountStepOneTakeIDCardView.getRealName());
        param.put("realnamePinyin", openAccountStepOneTakeIDCardView.getRealNamePinyin());
        param.put("idCardNo", openAccountStepOneTakeIDCardView.getIDCardNo());
        param.put("birthday", openAccountStepOneTakeIDCardView.getBirthday());
        param.put("sex", openAccountStepOneTakeIDCardView.getSex());
        param.put("certificatesExpiryTime", openAccountStepOneTakeIDCardView.getCertificatesExpiryTime());
        // The address is the last user field; all fields must be in the map before the shared
        // parameters and the sign are added below.
        param.put("address", openAccountStepOneTakeIDCardView.getAddress());

        param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);
        String sign = NetworkUtils.generateSign(param);
        param.put("sign", sign);

        ((OpenAccountHttpModel) getHttpModel()).saveidentityinfo(map, param, new ICreateDataCallbackImpExtend<ResponseEntity>() {
            @Override
            protected void onFailure(String failureMessage) {
                openAccountStepOneTakeIDCardView.onUploadIDCardInfoFailed(failureMessage);
            }

            @Override
            public void onResponse(String jsonStr) throws Exception {
                openAccountStepOneTakeIDCardView.onUploadIDCardInfoSuccess(jsonStr);
            }

        });
    }


    /**
     * Sends only the member id, name and ID number, under the keys name and identificationNumber
     * rather than the realname and idCardNo keys used by saveIdentityInfo.
     */
    public void verifyToken4RPBioOnlyNoPic() {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("mid", PassportManager.getInstance().getMid());

        param.put("name", openAccountStepOneTakeIDCardView.getRealName());
        param.put("identificationNumber", openAccountStepOneTakeIDCardView.getIDCardNo());
        param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);
        String sign = NetworkUtils.generateSign(param);
        param.put("sign", sign);
        ((OpenAccountHttpModel) getHttpModel()).verifyToken4RPBioOnlyNoPic(param, new ICreateDataCallbackImpExtend<ResponseEntity>() {
            @Override
            protected void onFailure(String failureMessage) {
                openAccountStepOneTakeIDCardView.onVerifyToken4RPBioOnlyNoPicFailed(failureMessage);
            }

            @Override
            public void onResponse(String jsonStr) throws Exception {
                openAccountStepOneTakeIDCardView.onVerifyToken4RPBioOnlyNoPicSuccess(jsonStr);
            }

        });
    }

    /**
     * Walks result, ocrObj, data and verifyToken, and returns the token string, or an empty string
     * when anything on that path is missing. For example,
     * {"result":{"ocrObj":{"data":{"verifyToken":{"token":"abc"}}}}} gives abc, and the same text
     * without ocrObj gives an empty string.
     */
    public String getVerifyToken(String response) {
        String verifyToken = "";
        try {
            JSONObject responseJson;
            responseJson = new JSONObject(response);
            // optJSONObject returns null for a key that is missing or not an object, so the first
            // three levels end the walk without an exception.
            JSONObject result = responseJson.optJSONObject("result");
            if (result != null) {
                JSONObject ocrObj = result.optJSONObject("ocrObj");
                if (ocrObj != null) {
                    JSONObject data = ocrObj.optJSONObject("data");
                    if (data != null) {
                        // Unlike the levels above, getJSONObject throws JSONException when
                        // verifyToken is absent or not an object. The catch below turns that into
                        // the empty result, so the null check that follows is only reached with a
                        // real object.
                        JSONObject stsToken = data.getJSONObject("verifyToken");
                        if (stsToken != null) {
                            verifyToken = stsToken.optString("token", "");
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Malformed JSON also ends up here, and verifyToken stays empty.
            e.printStackTrace();
        }
        return verifyToken;
    }
}
