/*
 * Contract for a password-reset screen that supplies the phone, verification code and new
 * password, and receives either a failure message or success with message, code and response
 * entity.
 */
package com.selmenex.garvira.view.passport;

import com.selmenex.garvira.bean.ResponseEntity;

public interface IRetrievePasswordView {

    /**
     * 获取电话号码
     */
    String getPhone();

    /**
     * 获取验证码
     */
    String getVerificationCode();

    /**
     * 获取新密码
     */
    String getNewPassword();

    /**
     * 找回密码失败
     */
    void onRetrievePasswordFailure(String msg);

    /**
     * 找回密码成功
     */
    void onRetrievePasswordSuccess(String msg, String code, ResponseEntity data);

}
