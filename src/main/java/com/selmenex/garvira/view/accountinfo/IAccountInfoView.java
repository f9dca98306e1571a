/*
 * View contract through which a presenter reports nickname and avatar results and reads the
 * nickname and avatar bitmap.
 */
package com.selmenex.garvira.view.accountinfo;

import android.graphics.Bitmap;

public interface IAccountInfoView {

    void onModifyNicknameSuccess(String response);

    void onModifyNicknameFailed(String failureMessage);

    void onUploadAvatarSuccess(String response);

    void onUploadAvatarFailed(String failureMessage);

    String getNickName();

    Bitmap getAvatarBitmap();
}
