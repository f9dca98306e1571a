/*
 * Holds app-wide configuration: a mutable feature switch, the server base addresses for the test
 * and production environments, and the directory name for saved files. It also holds the web pages
 * and the video shown in the help, agreement and account-opening screens.
 */
package com.selmenex.garvira.pub;

/**
 * <p/>
 * 配置类
 */
public class PubConstants {

    /**
     * Not final, so it can be changed at runtime; it starts off.
     */
    public static boolean IS_SUPPORT_TENCENT_LITE_AV_IM = false;

    //  开发环境
    public static final String DEV_ENVIRONMENT_A = "http://t1-scs.stockapp-test.example/scm-web";
    /**
     * This is a second test host alongside DEV_ENVIRONMENT_A. The current environment holds the
     * same address as the production one.
     */
    public static final String DEV_ENVIRONMENT_B = "http://t2-scs.stockapp-test.example/scm-web";

    //  当前环境
    public static final String CURRENT_ENVIRONMENT = "https://scs.stockapp.example";

    //  生产环境
    public static final String PRO_ENVIRONMENT = "https://scs.stockapp.example";

    //  保存文件的目录名
    public static final String SAVE_FILES = "selmenexStock";

    //  帮助中心
    public static final String HELP_CENTER_URL = "http://static.stockapp.example/helpCenter/";
    //  关于我们
    public static final String ABOUT_JIAYIN_URL = "http://static.stockapp.example/about/about.html";
    //  用户协议
    public static final String USER_PROTOCOL_URL = "http://static.stockapp.example/zcxy/cpsyxkxy.html";
    //  入金指南
    public static final String DEPOSIT_GUIDE_URL = "http://static.stockapp.example/helpCenter/ruJinGuide.html";
    //  H5 股交卡
    public static final String HK_BANK_CARD_HELP_URL = "http://static.stockapp.example/helpCenter/bankCard/howHKcard.html";
    /*
     * 开户视频
     */
    public static final String OPEN_ACCOUNT_VIDEO_URL = "http://static.stockapp.example/khsp/1519377283658.mp4";


    public static final String STOCK_GROUP_DESC_URL = "http://t1-static.stockapp-test.example/portfolioinstructionH5/portfolioinstruction.html";

}
