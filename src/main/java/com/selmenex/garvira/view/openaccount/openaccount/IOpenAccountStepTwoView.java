package com.selmenex.garvira.view.openaccount.openaccount;

/**
 * Item 2, nationality, has no getter here; choice fields are int codes and free-text fields are
 * strings.
 */
public interface IOpenAccountStepTwoView {

    // 路径为： 第三阶段开通券商账开户--->完善客户信息
    // 1、电子邮箱
    String getEmail();
    // 2、国籍（写死）
    // 3、职业
    int getEmploymentStatus();
    // 4、教育级别
    int getEducationLevel();
    // 5、行业
    int getIndustry();
    // 6、单位名称
    String getCompany();
    // 7、职位
    String getPosition();
    // 8、在职时间
    int getWorkingLife();
    // 9、公司地址
    String getCompanyAddress();
    // 10、联系地址
    String getMaillingAddress();
    // 11、婚姻状况
    int getMaritalStatus();
    // 12、居住状态
    int getResidentialStatus();
    // 13、就职状态
    int getEmploymentOtherStatus();

    void onUploadPersonInfoSuccess(String msg);

    void onUploadPersonInfoFailed(String msg);

}
