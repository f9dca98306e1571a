/*
 * Risk questionnaire step: eight getters return the answers as strings, and the screen learns the
 * upload result through a success or failure callback with a message.
 */
package com.selmenex.garvira.view.openaccount.openaccount;

public interface IOpenAccountStepThreeView {
    // 路径为： 第三阶段开通股票账号--->投资者风险调查问卷
    // 投资年收入
    String getAnnualIncome();
    // 可用于股票投资资产
    String getNetAssetValue();
    // 家庭主要财富来源
    String getMajorWealthSource();
    // 投资年限
    String getInvestmentLife();
    // 投资预算
    String getInvestmentAmount();
    // 风险容忍程度
    String getRiskTolerance();
    // 投资经验
    String getInvestmentExperience();
    // 投资目标
    String getObjective();


    void onOpenAccountStepThreeSuccess(String msg);

    void onOpenAccountStepThreeFailed(String msg);
}
