/*
 * Bank card binding contract: the screen supplies the card and SMS details, with separate success
 * and failure callbacks for the card upload and for requesting the verification code.
 */
package com.selmenex.garvira.view.openaccount.openaccount;

public interface IOpenAccountStepOneBankCardView {

    // 路径为： 第一阶段开通账号--->绑定银行卡
    // 得到银行卡号
    String getBankNo();
    // 得到银行简称
    String getBank();
    // 得到刚刚输入的手机号
    String getPhoneNum();

    // 得到短信验证码
    String getVerificationCode();

    void onUploadBankCardInfoSuccess(String msg);


    void onUploadBankCardInfoFailed(String msg);

    void onGetAuthenticationCodeSuccess(String msg);

    void onGetAuthenticationCodeFailed(String msg);
}
