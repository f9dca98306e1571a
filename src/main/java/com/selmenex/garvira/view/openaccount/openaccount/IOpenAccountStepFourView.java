/*
 * Important-statements step contract: the screen supplies eight statement statuses as strings,
 * using the codes listed below, and eight supplement strings numbered the same way. It then hears
 * of success or failure through the two callbacks, each with a message.
 */
package com.selmenex.garvira.view.openaccount.openaccount;

public interface IOpenAccountStepFourView {
    // 路径为： 第三阶段开通股票账号--->重要声明
    // 重要声明的8个参数，
    // 点击“已阅读”则为1，点击“补充并确认”则为3
    String getStatementStatus1();
    String getStatementStatus2();
    String getStatementStatus3();
    String getStatementStatus4();
    String getStatementStatus5();
    String getStatementStatus6();
    String getStatementStatus7();
    String getStatementStatus8();

    String getSupplement1();
    String getSupplement2();
    String getSupplement3();
    String getSupplement4();
    String getSupplement5();
    String getSupplement6();
    String getSupplement7();
    String getSupplement8();

    void onOpenAccountStepFourSuccess(String msg);
    void onOpenAccountStepFourFailed(String msg);

}
