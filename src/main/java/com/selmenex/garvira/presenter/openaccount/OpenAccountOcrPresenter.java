package com.selmenex.garvira.presenter.openaccount;

import android.graphics.Bitmap;
import android.util.Base64;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.model.OCRIDCardCallbackImp;
import com.selmenex.garvira.model.OpenAccountHttpModel;
import com.selmenex.garvira.presenter.OpenAccountBasePresenter;
import com.selmenex.garvira.view.openaccount.openaccount.IOpenAccountStepOneTakeIDCardView;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import garvira.selmenex.com.businessbase.openaccount.AliOCRIDCardBean;
import garvira.selmenex.com.businessbase.openaccount.IDCardBean;
import garvira.selmenex.com.businessbase.openaccount.IDCardEmblemBean;
import garvira.selmenex.com.businessbase.openaccount.OpenAccountDataManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开户  --身份证正反面 OCR 识别, 结果存入 OpenAccountDataManager.openAccountData
 */
public class OpenAccountOcrPresenter extends OpenAccountBasePresenter {

    /**
     * OCR 服务的 AppCode
     */
    private static final String OCR_APP_CODE = "YOUR_OCR_APP_CODE";
    private static final String SIDE_FACE = "face";
    private static final String SIDE_BACK = "back";

    private IOpenAccountStepOneTakeIDCardView iTakeIDCardView;

    public OpenAccountOcrPresenter(BaseView baseView, IOpenAccountStepOneTakeIDCardView iTakeIDCardView) {
        super(baseView);
        this.iTakeIDCardView = iTakeIDCardView;
    }

    /**
     * 识别身份证正面: 姓名、号码、地址
     */
    public void uploadIDCardOCRFace() {
        JSONObject body;
        try {
            body = buildRequest(iTakeIDCardView.getFrontIDCardBitmap(), SIDE_FACE);
        } catch (JSONException e) {
            iTakeIDCardView.onUploadIDCardOCRFaceFailed(e.getMessage());
            return;
        }
        ((OpenAccountHttpModel) getHttpModel()).upLoadIDCardOCR(body, new OcrCallback<AliOCRIDCardBean>() {
            @Override
            protected void onFailure(String msgString) {
                iTakeIDCardView.onUploadIDCardOCRFaceFailed(msgString);
            }

            @Override
            public void onCreateObjectSucceed(AliOCRIDCardBean bean) throws Exception {
                JSONObject result = parseResult(bean);
                boolean success = result != null && result.optBoolean("success");
                if (success) {
                    IDCardBean idCardBean = new IDCardBean();
                    idCardBean.name = result.optString("name");
                    idCardBean.idcardNum = result.optString("num");
                    idCardBean.address = result.optString("address");
                    OpenAccountDataManager.openAccountData.setAliOCRIDCardBean(bean);
                    OpenAccountDataManager.openAccountData.setIdCardBean(idCardBean);
                }
                iTakeIDCardView.onUploadIDCardOCRFaceSuccess(success);
            }
        });
    }

    /**
     * 识别身份证反面: 签发机关、有效期
     */
    public void uploadIDCardOCREmblem() {
        JSONObject body;
        try {
            body = buildRequest(iTakeIDCardView.getBackIDCardBitmap(), SIDE_BACK);
        } catch (JSONException e) {
            iTakeIDCardView.onUploadIDCardOCREmblemFailed(e.getMessage());
            return;
        }
        ((OpenAccountHttpModel) getHttpModel()).upLoadIDCardOCR(body, new OcrCallback<AliOCRIDCardBean>() {
            @Override
            protected void onFailure(String msgString) {
                iTakeIDCardView.onUploadIDCardOCREmblemFailed(msgString);
            }

            @Override
            public void onCreateObjectSucceed(AliOCRIDCardBean bean) throws Exception {
                JSONObject result = parseResult(bean);
                boolean success = result != null && result.optBoolean("success");
                if (success) {
                    IDCardEmblemBean emblemBean = new IDCardEmblemBean();
                    emblemBean.issue = result.optString("issue");
                    emblemBean.end_date = result.optString("end_date");
                    OpenAccountDataManager.openAccountData.setIdCardEmblemBean(emblemBean);
                }
                iTakeIDCardView.onUploadIDCardOCREmblemSuccess(success);
            }
        });
    }

    /**
     * {"inputs":[{"image":{"dataType":50,"dataValue":base64},"configure":{"dataType":50,"dataValue":"{\"side\":side}"}}]}
     */
    private static JSONObject buildRequest(Bitmap bitmap, String side) throws JSONException {
        if (bitmap == null) {
            throw new JSONException("no picture");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        JSONObject image = new JSONObject();
        image.put("dataType", 50);
        image.put("dataValue", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        JSONObject configure = new JSONObject();
        configure.put("dataType", 50);
        configure.put("dataValue", new JSONObject().put("side", side).toString());
        JSONObject input = new JSONObject();
        input.put("image", image);
        input.put("configure", configure);
        return new JSONObject().put("inputs", new JSONArray().put(input));
    }

    private static JSONObject parseResult(AliOCRIDCardBean bean) {
        if (bean == null || bean.getDataValue() == null) {
            return null;
        }
        try {
            return new JSONObject(bean.getDataValue());
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * OCR 服务用 AppCode 认证
     */
    private abstract static class OcrCallback<T> extends OCRIDCardCallbackImp<T> {
        @Override
        public Map<String, String> heads() {
            Map<String, String> heads = new HashMap<String, String>();
            heads.put("Authorization", "APPCODE " + OCR_APP_CODE);
            return heads;
        }
    }
}
