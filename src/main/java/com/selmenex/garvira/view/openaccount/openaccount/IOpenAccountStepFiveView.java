/*
 * Account type step contract: the screen supplies a type code and receives the save result as a
 * message.
 */
package com.selmenex.garvira.view.openaccount.openaccount;

public interface IOpenAccountStepFiveView {
    // 路径为： 第三阶段开通股票账号--->选择账号类型
    // 根据选择的账号类型来调用不同的接口
    // 人民币普标    1
    // 港版人民币普通    2
    // 美元账户    3
    String getAccountType();
    void onSaveAccountInfoSuccess(String msg);

    void onSaveAccountInfoFailed(String msg);
}
