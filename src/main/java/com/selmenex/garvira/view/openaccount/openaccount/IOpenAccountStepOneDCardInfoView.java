/*
 * Identity details contract: the screen supplies both ID card images and the holder's text fields.
 * It receives separate success or failure messages for the token verification call and for the ID
 * card upload.
 */
package com.selmenex.garvira.view.openaccount.openaccount;

import android.graphics.Bitmap;

public interface IOpenAccountStepOneDCardInfoView {

    // 路径为： 第一阶段开通账号--->填写客户身份信息
    void onVerifyToken4RPBioOnlyNoPicSuccess(String msg);

    void onVerifyToken4RPBioOnlyNoPicFailed(String msg);

    void onUploadIDCardInfoSuccess(String msg);

    void onUploadIDCardInfoFailed(String msg);

    Bitmap getFaceIDCardBitmap();

    Bitmap getNationalEmblemIDCardBitmap();

    // 真实姓名 拼音 身份证号 人脸识别接口需要这几个数据
    String getRealName();

    String getRealNamePinyin();

    String getIDCardNo();

    String getSex();
    String getBirthday();
    String getAddress();

    String getCertificatesExpiryTime();

}
