/*
 * Contract for a screen that requests SMS verification codes for the entered phone. It has
 * separate success and failure callbacks for the normal request and for the forgotten-password
 * request, which LoginFragment's SMS login dialog relies on.
 */
package com.selmenex.garvira.view.passport;

import com.selmenex.garvira.bean.ResponseEntity;

public interface IVerificationCodeView {

    /**
     * 获取电话号码
     */
    String getPhone();

    /**
     * 获取验证码失败
     */
    void onVerificationCodeFailure(String msg);

    /**
     * 获取验证码成功
     */
    void onVerificationCodeSuccess(String msg, String code, ResponseEntity data);

    /**
     *  忘记密码且未收到验证码,获取验证码成功回调
     */
    void onForgetVerificationCodeSuccess(String msg, String code, ResponseEntity data);

    /**
     *  忘记密码且未收到验证码,获取验证码失败回调
     */
    void onForgetVerificationCodeFailure(String msg);

}
