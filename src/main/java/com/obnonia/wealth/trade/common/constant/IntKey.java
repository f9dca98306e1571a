/*
 * Int constants for the trade screens: a date span for ex-rights queries, password types,
 * navigation source codes, result and refresh codes, a quote batch size, a permission request code
 * and two safety modes. Several source codes share a value, for example FROM_BBWY and FROM_SUB are
 * both 1. A receiver therefore cannot tell those constants apart by number alone, and Java rejects
 * two equal constants as case labels in one switch.
 */
package com.obnonia.wealth.trade.common.constant;

/**
 * 常量类
 */
public class IntKey {

    //-------------------行情接口传入参数------------------
    /** 查询除权除息时的日期区间 */
    public static final int QUERY_DATE_INTERVAL = 60;

    /**
     * The password types are 1, 2 and 4, one bit each; nothing in this class combines them.
     */
    public static final int PWD_TYPE_TRANSACTION= 1;	//交易密码
    public static final int PWD_TYPE_ZIJIN		= 2;	//资金密码
    public static final int PWD_TYPE_COMMAND	= 4;	//操作密码

    //---------------地址传入参数-------------------------
    /** 设置-交易设置-银行列表 */
    public static final int FROM_BANK 					= 6;
    /** 买入或卖出-确定-银证转账 */
    public static final int FROM_BBWY 					= 1;
    /** 银证转账,委托查询需要参数 */
    public static final int FROM_LOCK 					= 5;
    /** 银证转账,历史查询需要参数 */
    public static final int FROM_HISTORY 				= 7;
    /** 设置 */
    public static final int FROM_SET 					= 0;
    /** 子页面销毁 */
    public static final int FROM_SUB 					= 1;
    /** 子页面-分时 */
    public static final int SUB_TIME_SHARE				= 2;
    /** 子页面-下单 */
    public static final int SUB_ORDER					= 4;
    /** 商品期货/国债逆回购 */
    public static final int FROM_SJWT					= 2;
    /** 账户管理 */
    public static final int FROM_ZHGL					= 3;

    /**
     * 22 continues the run 18, 19, 20 and 21 formed by FROM_POLICY through FROM_RZRQ_TRADE further
     * down.
     */
    public static final int FROM_OPTION_TRADE           =22;
    /** 首页 */
    public static final int FROM_HOME					= 0;
    /** 行情菜单 */
    public static final int FROM_MENU					= 4;
    /** 沪港通/深港通-查询当日委托返回/mHYFileds使用 */
    public static final int FROM_HY_ORDER 				= 5;
    /**
     * Account types jump from 1 to 7; no constant in this class uses 2 to 6 for an account type.
     */
    public static final int ACCOUNTTYPE_CAPITAL			= 1;	//资金账号
    public static final int ACCOUNTTYPE_CLIENT			= 7;	//客户号

    public static final int FROM_POLICY	 				= 18;
    public static final int FROM_POLICY_ORDER 	 		= 19;


    public static final int FROM_STOCK_TRADE					= 20;
    public static final int FROM_RZRQ_TRADE					= 21;
    /** 个股期权-行权 */
    public static final int FROM_EXERCISE               = 8;
    /** 个股期权-交易-买入或卖出 */
    public static final int FROM_TRADE               = 9;
    /**期权交易通用tag*/
    public static final int FROM_TRADE_QQ				  =12;
    /**期权登录通用tag*/
    public static final int FROM_TANDE_LOGIN_QQ		  =13;
    /**股票交易通用tag*/
    public static final int FROM_NEWTRADE_GP			  =14;
    /**股票登录通用tag*/
    public static final int FROM_TANDE_LOGIN_GP			  =14;
    /**融资融券登录通用tag*/
    public static final int FROM_TANDE_LOGIN_RZRQ		  =15;

    /**期权交易tag*/
    public static final int FROM_NEWTRADE_QQ			  =13;

    /**个股期权-标的明细*/
    public static final int FROM_BIAODI  				  =10;
    /** 打探个股 */
    public static final int FROM_TANDE_STOCK  			  =11;
    /**
     * The result and refresh codes count down from 988 to 985, well above every FROM_ value (the
     * largest is 22), so they cannot collide with them.
     */
    public static final int TRADE_GP_RESULT  = 988;

    public static final int TRADE_UPDATE_UI				  =987; 	//刷新界面
    /**委托结果 */
    public static final int TRADE_QQ_RESULT 			   =986;
    public static final int TRADE_QQ_RESULT_NOTICE 			   =985;

    /**
     * A list of 95 quote codes, for example, goes out as four requests of 30, 30, 30 and 5.
     */
    public static final int HQ_LIST_REQUEST_NUM = 30;			//一次请求Hq的个数
    /** 返回子页面最后一层 **/
    public static final int BACK_PRE = 123;

    /** 资讯前缀 */
    public static final int FROM_NOTICE  			  =15;
    /** 请求获取手机状态权限 */
    public static final int REQUECT_READ_PHONESTATE = 122;

    //============交易安全常量===================================================
    //0-普通密码交易，1-图片密码交易，2-普通密码+短信验证码交易,3-图片密码+短信验证码交易，
    // 4-指令交易，5-图片指令交易，6-乾元通双向认证交易

    public static final int SAFETYTYPE_IMG			    = 1;	//图片验证码
    /**
     * Together with SAFETYTYPE_IMG, this gives two of the seven modes listed above, 1 and 4.
     */
    public static final int SAFETYTYPE_COM             = 4;    //指令交易
}
