/*
 * Holds shared string constants in one place: most values are lowercase key strings, while a few
 * are display placeholders, numeric currency-type codes or a namespace URI. Each one is a
 * compile-time constant, so Java copies the literal into every class that reads it. A changed
 * value therefore only takes effect in classes compiled again afterwards.
 */
package com.obnonia.wealth.common.utils;

public class StrKey {
	/**
	 * The values "fun_id" and "fun_id_name" both begin with the "fun_" prefix held by
	 * Func_HEAD_LETTER. A key built from that prefix plus "id" or "id_name" is therefore equal to
	 * one of these two.
	 */
	public static final String FUNC_ID = "fun_id";
	public static final String FUNC_ID_NAME = "fun_id_name";
	public static final String TRADE_TYPE = "trade_type";
	
	public static final String SKIN_STYLE = "skin_style";
	
	public static final String IS_TREND_ENTRY = "is_trend_entry";
	
	public static final String IS_SYNC_OLD_SEIF_FILE = "is_sync_old_seif_file";
	
	public static final String NEWS_INFO = "news_info";
	
	//极光推送相关
	public static final String MAINS_STATION_SWITCH = "mains_station_switch";  //是否支持极光推送
	public static final String JPUSH_REGID = "jpush_regid";  //极光推送的registerId
	public static final String PUSHMSG_INFO = "pushmsg_info";  //获取到的推送消息
	
	// 分页展示数据存储	
	public static final String FROM_WHICH_PAGE = "from_which_page";
	public static final String FROM_WHICH_PAGE_Account = "from_which_page_account";
	/**
	 * LABEL and VALUE hold the bare words "label" and "value". Any map or store that also uses
	 * those literals elsewhere shares the same entries with them.
	 */
	public static final String LABEL = "label";
	public static final String VALUE = "value";
	
	public static final String SWITCH_ADDR_CERT  = "switch_addr_cert";//证书模式
	public static final String SWITCH_ADDR_HQ    = "switch_addr_hq";  //行情地址模式
	public static final String SWITCH_ADDR_NEWS  = "switch_addr_news";//资讯地址模式
	public static final String SWITCH_ADDR_TRADE = "switch_addr_trade";//交易地址模式
	
	public static final String INTRO_VERSION = "intro_version";//首页欢迎页面

	public static final String FRAGMENT_CAN_BACK = "fragment_can_back"; //fragment是否可以用于物理键返回的建设，true:支持物理键，false：不支持物理键
	
	// 登录信息
	public static final String STOCK_INFO = "stock_info";
	public static final String STOCK_INDEX = "stock_index";//自选股具体下标
	public static final String STOCK_LIST = "stock_list";//自选股列表
	public static final String SELF_LIST = "self_list";//所有的自选股
	public static final String STOCK_TYPE = "stock_type";
	/**
	 * Unlike the keys around it, this constant and the three below are text values rather than
	 * lookup keys. They are a no-position label and placeholders of four dashes, two dashes and a
	 * zero with three decimals.
	 */
	public static final String NO_POS = "无仓位";
	public static final String REPLACE_ZERO = "0.000";
	public static final String OPTION_REPLACE = "----";
	public static final String REPLACE = "--";
	public static final String LOGINED_ACCOUNT_INFO = "logined_account_info";//所有已登录账户信息
	
	public static final String RE_LOGIN = "re_login";
	public static final String FAIL_LOCAL_SELF = "fail_local_self";//无网络状态下，自选股同步失败后保存在本地
			
	// 用于保存用户的各个账号信息文件
	public static final String ACCOUNT_GP = "account_gp";
	public static final String ACCOUNT_RZRQ = "account_rzrq";
	public static final String ACCOUNT_GP_ZJZH = "account_gp_zjzh";
	public static final String ACCOUNT_GP_MARKET = "account_gp_market";
	public static final String ACCOUNT_RZRQ_MARKET = "account_rzrq_market";
	public static final String ACCOUNT_QQ = "account_qq";
	public static final String LOGIN_TIME_OPTION = "login_time_option";
	public static final String LOGIN_TIME_STOCK = "login_time_stock";
	public static final String LOGIN_TIME_RZRQ = "login_time_rzrq";
	public static final String USER_ACCOUNT = "user_account";
	public static final String RMB_ACCOUNT = "rmb_account";
	/**
	 * RMB_BZ_TYPE, US_BZ_TYPE and HK_BZ_TYPE hold the codes "1", "2" and "4" as strings. Compare
	 * against them with equals on text, not as numbers.
	 */
	public static final String RMB_BZ_TYPE = "1";
	public static final String US_ACCOUNT = "us_account";
	public static final String US_BZ_TYPE = "2";
	public static final String HK_ACCOUNT = "hk_account";
	public static final String HK_MAMAGE_NAME = "hk_mamage_name";
	public static final String HK_BZ_TYPE = "4";
	public static final String CONTRACT_INFO = "contract_info";
	public static final String SELFCODE = "selfcode";
	public static final String OPENID_QQ = "openid_qq";
	public static final String OPENID_WB = "openid_wb";
	public static final String OPENID_WX = "openid_wx";
	public static final String PHONE = "phone";

	// 保存各个自选股组的文件
	public static final String SELF_CODE_GROUP_ITEM = "self_code_group_item";
	public static final String SELF_GROUPS = "self_groups";

	/**
	 * The stored string is "valid_flag", not the spelling of the constant name. Writing the key by
	 * hand from the name would not match.
	 */
	public static final String VAILD_FLAG = "valid_flag";// 当前的有效分组标记
	public static final String URL = "url";
	public static final String STOCKCFGINFO = "stockcfginfo";
	public static final String TRADEFILE = "tradefile";

	public static final String CFGFILE = "cfgfile";
	public static final String USERLIST = "userlist";
	public static final String USERNAME = "username";
	public static final String USERPWD = "userpwd";

	/**
	 * This is a namespace URI rather than a key. It is built on the Android schema prefix with a
	 * "qlres" path segment.
	 */
	public static final String QLSTOCK_NAME_SPACE = "http://schemas.android.com/android/qlres";

	// 行情协议
	public static final String HQ_USENAME = "username";
	public static final String HQ_PASSWORD = "password";
	public static final String HQ_CHILD = "hq_child";
	public static final String HQ_06_CRC32 = "hq_06_crc32";
	public static final String IS_PLATE = "isplate";

	public static final String MARKET = "market";
	public static final String ZQDM = "zqdm";
	public static final String ZQMC = "zqmc";
	public static final String ZQLB = "zqlb";

	public static final String TITLE = "title";
	/**
	 * This is the only constant named in lower camel case, and its value "isHideTitle" keeps that
	 * casing. Keys compare case-sensitively, so "ishidetitle" would not match.
	 */
	public static final String isHideTitle = "isHideTitle";
	public static final String SELECT_TYPE = "select_type"; // 股票：0；债券：1
	
	/* 股票买卖类型 */
	public static final String ORDER_NAME = "order_name";
    public static final String ORDER_COLOR = "order_color";
    public static final String ORDER_CONTENT = "order_content";
    
	//个股分时或k线传入进来的常量
	public static final String TITLE_TYPE = "title_type";
	// 保存历史股票前缀
	public static final String Func_HEAD_LETTER = "fun_";
	
	// 行情界面显示不同板块 key
	public static final String PLATE_LIST = "plate_list";
	// 板块指数id
	public static final String PLATE_INDEX = "plate_index";
	public static final String TRADE_QUERY_OPTION = "trade_query_option";
	// 当日交易类型：股票：0；融资融券：1
	public static final String TRADE_QURTY_TYPE = "trade_query_type";
	/**
	 * The names spell QURTY, but this value and the next spell "query". They share the
	 * "trade_query_" prefix with TRADE_QUERY_OPTION's value.
	 */
	public static final String TRADE_QURTY_STOCK = "trade_query_stock";
	public static final String TRADE_QURTY_RZRQ = "trade_query_rzrq";
	
	public static final String IS_CONFIRM_TIP = "is_confirm_tip"; //是否已经做过中签提示
    public static final String DEFAULT_CDJGSJ = "default_cdjgsj"; //拆单间隔时间
	public static final String DEFAULT_CDMDSL = "default_cdmdsl"; //拆单目的数量
	public static final String DEFAULT_KCSL = "default_kcsl"; //可撤数量
	public static final String DEFAULT_JGLB = "default_jglb"; //价格类别
	public static final String DEFAULT_WTFG = "default_wtfg"; //委托分割
	public static final String IS_WTCD = "is_wtcd"; //是否委托撤单
	public static final String IS_RISK_TIP = "is_risk_tip"; //是否开启风险提示开关
	public static final String TXBJ_MENU = "txbj_menu"; //条线报价选中项
	public static final String HYBJ_FILTER_MENU = "hybj_filter_menu"; //行业板块选中的筛选项
	public static final String HYBJ_CHOSE = "hybj_chose"; //行业板块加号键
	public static final String HYBJ_IS_SAVE = "hybj_is_save"; //行业板块板块是否存储
	public static final String NUMCOLUMNS = "numcolumns";  //相关自选股功能
	/**
	 * The value "display_nav" does not echo the constant name. Searching for the key text will not
	 * lead to NAVIGATIONBAR by name.
	 */
	public static final String NAVIGATIONBAR = "display_nav"; 
	public static final String QUERY_TYPE = "query_type"; //查询页面 选择的类型
	/**
	 * The value "kLinePeriod" is camel case, unlike the snake-case keys around it.
	 */
	public static final String KLINE_PERIOD = "kLinePeriod"; //个股界面 自定义中的股票的k线周期 1分 5分 日K 周K...
	
	public static final String QUICK_ORDER_STOCK_CODE = "quick_order_stock_code";  //快速下单保存的股票代码
	public static final String QUICK_ORDER_STOCK_NAME = "quick_order_stock_name";  //快速下单保存的股票名称
	/**
	 * The name ends in MARKER, but the stored value ends in "market".
	 */
	public static final String QUICK_ORDER_STOCK_MARKER = "quick_order_stock_market";  //快速下单保存的股票市场
	public static final String QUICK_ORDER_BS_TYPE = "quick_order_type";  //快速下单保存的买卖类型
	
	
	/* other */
	public static final String	DOWNLOAD_APK_URL		= "download_apk_url";  //关于界面 apk下载的url
	public static final String SETTING_CLEAR = "setting_clear";  //设置 清除自定项
	/**
	 * The value "qschoose_first_show" differs from the constant name, so use the constant rather
	 * than its spelling.
	 */
	public static final String QSCHOOSE_CLICK = "qschoose_first_show";  //交易切换券商 首次打开
	public static final String QSHAVELOGINED = "qshavelogined";//切换券商中判断是否曾登录过该券商
	public static final String SEARCH_HISTORY = "search_history"; //查询股票界面 搜索历史
	/**
	 * This holds only the name "trade_server". Nothing here adds a directory or a file extension
	 * to it.
	 */
	public static final String LOCAL_QSLIST_FILENAME = "trade_server"; //本地的券商列表
	public static final String IS_UPSORT = "isupsort";  //是否需要升序

	public static final String INDIC_TYPE = "indic_type";//是进入主题指数还是板块指数
	public static final String INDIC_LABLE = "indic_lable";//主题指数板块指数名称
	
	/**
	 * START_DATE and END_DATE drop the underscore in their values ("startdate", "enddate"), as
	 * NEEDSEND does with "needsend".
	 */
	public static final String START_DATE = "startdate";
	public static final String END_DATE = "enddate";
	public static final String NEEDSEND = "needsend";
	
	public static final String LOGINING_TIME = "loginingTime";  //1:股票 资金帐号登录界面 2:股票 操作密码登录界面 3:融资融券 股东代码登录页面 4:融资融券 资金登录页面
}
