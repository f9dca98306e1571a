/*
 * Contract for a registration screen: a presenter reads the phone, password, invitation code and
 * SMS verification code from it, then reports success or failure with a message.
 */
package com.selmenex.garvira.view.passport;

public interface IRegisterView {

    /**
     * 获取电话号码
     */
    String getPhone();

    /**
     * 获取密码
     */
    String getPassword();

    /**
     * 获取邀请码
     */
    String getInvitationCode();

    /**
     * 获取验证码
     */
    String getVerificationCode();

    /**
     * 注册失败
     */
    void onRegisterFailure(String msg);

    /**
     * 注册成功
     */
    void onRegisterSuccess(String msg);


}
