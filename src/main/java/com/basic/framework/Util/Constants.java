/*
 * Shared keys and codes for intent extras, verification and request types, order states,
 * lock-pattern modes, update types and run environments. Values repeat across groups: "1" is both
 * ORDER_TYPE_COMMIT and ORDER_TYPE_HASBEEN_COMMIT. A value therefore identifies a case only within
 * the group it is compared against.
 */
package com.basic.framework.Util;

public class Constants {

    public static final String VERSION = "version";
    public static final String CHANNEL = "channel";
    public static final String TITLE = "title";
    public static final String SIGN = "sign";

    //身份信息
    public static final String CERT_IDENTITY_OK = "1";

    /**
     * Equals RunModel.DEV; the nested RunModel class names the other environments.
     */
    public static final String AppRunModel = "dev";
    public static final String ANDROID_CHANNEL = "897";
    public static final String MOBILE_MKT = "63007";

    public static final String APP_VERSION = "app_version"; //应用版本更新信息
    public static final String CURRENT_TIME = "current_time";

    /**
     * The commit/draft pair and the order-status series below both use "0" for draft and "1" for
     * submitted. The status series skips "2".
     */
    public static final String ORDER_TYPE_COMMIT = "1"; //true提交订单
    public static final String ORDER_TYPE_DRAFT = "0"; //存根订单

    public static final String ORDER_TYPE_SAVE_DRAFT = "0"; //保存草稿
    public static final String ORDER_TYPE_HASBEEN_COMMIT = "1"; //已提交订单
    public static final String ORDER_TYPE_BIND_NO_ACCEPT = "3"; //已绑定未接受订单
    public static final String ORDER_TYPE_ALLOCATION_NO_ACCEPT = "4"; //已分配未接受订单
    public static final String ORDER_TYPE_BIND_ACCEPT= "5"; //已绑定接受订单
    public static final String ORDER_TYPE_ALLOCATION_ACCEPT = "6"; //已分配接受订单
    public static final String ORDER_TYPE_HASBEEN_MANAGER = "7"; //已归属经理订单
    public static final String ORDER_TYPE_ALL_ORDER = "8"; //全部订单

    /**
     * Lock-pattern modes use a "w" prefix and account-verification modes a "u" prefix, which keeps
     * them apart from the numeric verification codes.
     */
    public static final String TYPE_LOCK_PATTERN_LOGIN = "w1";
    public static final String TYPE_LOCK_PATTERN_MAIN = "w2";
    public static final String TYPE_LOCK_PATTERN_MODIFY = "w3";
    public static final String TYPE_LOCK_PATTERN_TURN_OFF = "w4";
    public static final String TYPE_LOCK_PATTERN_TURN_ON = "w5";
    public static final String TYPE_LOCK_PATTERN_OTHER= "w6";

    public static final String TYPE_FINISH_ACTIVITY = "finish_activity";

    /**
     * 600000 ms is ten minutes.
     */
    public static final int MAX_LOSE_APP_CONTROL_TIME = 600000;//ms


    public static final String CODETYPE_REGIST_VCODE = "REGIST_VCODE";  // 注册短信验证码
    public static final String CODETYPE_LOGIN_VCODE = "LOGIN_VCODE";  // 登录短信验证码

    /**
     * Verification type codes are not contiguous: register is 1, find-password 3 and 5, modify
     * phone 4, modify password 6.
     */
    public static final String TYPE_SMS_VERIFY_CODE_REG = "1"; 		 // 注册第二步 -短信验证码
    public static final String TYPE_SMS_VERIFY_CODE_FIND_PWD = "5";     // 找回密码 - 短信验证码

    public static final String TYPE_VERIFY_IDENTIFY_MODIFY_PHONE = "4"; 	 // 修改手机号码 - 身份验证
    public static final String TYPE_VERIFY_IDENTIFY_FIND_PWD = "3"; 			// 找回密码 - 验证码已验证通过
    public static final String TYPE_VERIFY_IDENTIFY_MODIFY_PWD = "6";
    public static final String TYPE_VERIFY_ACCOUNT_MODIFY_LOCK_PATTERN = "u1";   //修改手势密码 - 验证资金密码
    public static final String TYPE_VERIFY_ACCOUNT_TURN_ON_LOCK_PATTERN = "u2";  //开启手势密码 - 验证资金密码


    public static final String IS_CHANGE_DISTRICT = "isChangeDistrict";

    /**
     * The two request codes differ so that results for the camera and preview requests can be told
     * apart.
     */
    public static final int REQUEST_CAMERA_CODE = 10;
    public static final int REQUEST_PREVIEW_CODE = 20;
    public static final int EXTRA_BUSNIESS_ACCEPT = 1;
    public static final int EXTRA_BUSNIESS_NO_ACCEPT = 2;
    public final static int HOME_MENU_BUSINESS_TYPE = 1; //主页菜单类型:业务员
    public final static int HOME_MENU_MEDIATION_TYPE = 2;//主页菜单类型：牵线员

    /**
     * Custom-scheme URIs that share one scheme and differ only by host.
     */
    public static final String RETURN_URL_BIND_CARD = "exampleloan://bind_card";
    public static final String RETURN_URL_UPDATE_MOBILE = "exampleloan://update_mobile";
    public static final String RETURN_URL_TRANSPWD = "exampleloan://trans_pwd";

    public static final String APP_UPDATA_TYPE_MANDATORY = "0";
    public static final String APP_UPDATA_TYPE_LATEST = "1";
    public static final String APP_UPDATA_TYPE_USER_CHOOSE = "2";


    public static final String OFFENT_QUESTIONS = "2"; //常见问题
    public static final String ABOUT_US = "1";//关于我们
    public static final String CHECK_EXPEBSES = "3"; //费用查询
    public static final String GET_MONEY_PROCESS = "4"; //放款流程

    public static class RunModel {
        public static final String DEV = "dev";
        public static final String UAT = "uat";
        public static final String PRO = "pro";
    }
}
