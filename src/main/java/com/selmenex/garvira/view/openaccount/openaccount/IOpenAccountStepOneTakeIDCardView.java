/*
 * ID card photo step: the screen supplies front and back images for OCR. Each side reports success
 * with a boolean status, or failure with a message.
 */
package com.selmenex.garvira.view.openaccount.openaccount;

import android.graphics.Bitmap;

public interface IOpenAccountStepOneTakeIDCardView {

    // 路径为： 第一阶段开通账号--->拍摄身份证--->拍照上传，进行ocr识别
    // 识别身份证正面
    Bitmap getFrontIDCardBitmap();
    // 识别身份证反面
    Bitmap getBackIDCardBitmap();
    void onUploadIDCardOCRFaceSuccess(boolean uploadStatus);

    void onUploadIDCardOCRFaceFailed(String msg);

    void onUploadIDCardOCREmblemSuccess(boolean uploadStatus);

    void onUploadIDCardOCREmblemFailed(String msg);
}
