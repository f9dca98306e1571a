/*
 * Sends the logged-in member's nickname change and avatar upload through the shared HTTP model,
 * reading inputs from the account view and reporting each outcome back to it. Both requests are
 * built in the same order: the request fields and member id first, then the public parameters,
 * then a sign computed over that map, which is attached last.
 */
package com.selmenex.garvira.presenter.accountinfo;

import android.graphics.Bitmap;

import com.basic.framework.Util.ImageUtil;
import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.R;
import com.selmenex.garvira.bean.ResponseEntity;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.model.StockHttpModel;
import com.selmenex.garvira.presenter.StockBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.accountinfo.IAccountInfoView;

import java.util.HashMap;

import garvira.selmenex.com.businessbase.passport.PassportManager;

public class AccountInfoPresenter extends StockBasePresenter {

    private IAccountInfoView accountInfoView;

    public AccountInfoPresenter(BaseView baseView, IAccountInfoView accountInfoView) {
        super(baseView);
        this.accountInfoView = accountInfoView;
    }


    public void modifyNickname() {
        // The nickname is read from the view at call time and sent as is; this method does no
        // empty or length check on it.
        String nickname = accountInfoView.getNickName();
        HashMap<String, String> param = new HashMap<>();
        param.put("nickname", nickname);
        param.put("mid", PassportManager.getInstance().getMid());
        param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);
        String sign = NetworkUtils.generateSign(param);
        // The sign is put in only after it is computed, so it covers just the entries above;
        // anything added after this line would fall outside it.
        param.put("sign", sign);
        ((StockHttpModel) getHttpModel()).modifyNickname(param, new ICreateDataCallbackImp<ResponseEntity>() {

            @Override
            protected void onFailure(String failureMessage) {
                accountInfoView.onModifyNicknameFailed(failureMessage);
            }


            @Override
            public void onResponse(String jsonStr) throws Exception {
                // The raw JSON text reaches the view unparsed, so reading it is up to the view.
                accountInfoView.onModifyNicknameSuccess(jsonStr);
            }
        });
    }

    public void uploadAvatar() {

        Bitmap bitmap = accountInfoView.getAvatarBitmap();
        // With no bitmap the method does nothing: no request is sent and no callback reaches the
        // view.
        if (bitmap != null) {

            try {
                // The numbers are passed to ImageUtil as they stand, and the returned bitmap
                // replaces the one sent in the upload below.
                bitmap = ImageUtil.compressImage(bitmap, 256, 600, 600);
            } catch (Exception e) {
                e.printStackTrace();
                // The message text is loaded from resources, so it is shown only while the base
                // view and its context exist.
                if (getBaseView() != null && getBaseView().getContext() != null) {
                    accountInfoView.onUploadAvatarFailed(getBaseView().getContext().getString(R.string.account_info_avatar_upload_error));
                }
            }
            HashMap<String, String> param = new HashMap<>();
            param.put("mid", PassportManager.getInstance().getMid());
            param.put("type", String.valueOf(1));
            param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);
            String sign = NetworkUtils.generateSign(param);
            param.put("sign", sign);
            ((StockHttpModel) getHttpModel()).uploadUserAvatar(bitmap, param, new ICreateDataCallbackImp<ResponseEntity>() {


                @Override
                protected void onFailure(String failureMessage) {
                    accountInfoView.onUploadAvatarFailed(failureMessage);
                }

                @Override
                public void onResponse(String jsonStr) throws Exception {
                    accountInfoView.onUploadAvatarSuccess(jsonStr);
                }
            });

        }
    }

}
