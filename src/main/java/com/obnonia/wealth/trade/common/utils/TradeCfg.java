/*
 * Gathers string constants that name trade configuration entries. Most carry a "titles_" prefix
 * followed by a descriptive name, some use "menu_", and a few are a file name or a plain message
 * or check name. The class holds only public static final String values and no behaviour, so any
 * change to a value changes the exact text wherever it is referenced.
 */
package com.obnonia.wealth.trade.common.utils;

public class TradeCfg {

    /**
     * The account-type entry is qualified by market through the suffix after the final underscore.
     */
    public static final String TRADE_LOGIN_ACCOUNT_TYPE = "titles_账号类型_市场";
    public static final String TRADE_PROTOCAL_SETTING = "titles_协议名称";
    public static final String TRADE_PLEDGE_PROTOCAL_SETTING = "titles_协议名称_小微贷";

    /**
     * Unlike its neighbours, this value is an .ini file name rather than a prefixed entry name.
     */
    public static final String TRADE_STOCK_MAIN = "trade_server.ini";
    public static final String TRADE_STOCK_NAVIGATE = "menu_股票交易字段";
    public static final String TRADE_STOCK_TYPE = "menu_trade";
    public static final String TRADE_STOCK_POSITION = "menu_资金余额";
    public static final String TRADE_WAY_LOGIN = "titles_登录验证方式";

    //多金支付方式
    public static final String TRADE_Duojin_PAY = "titles_多金支付方式";
    //回显信息
    public static final String TRADE_ECHO_INFO = "titles_回显信息";

    //港股通申报类型
    public static final String TRADE_GGT_SBLX = "titles_港股通申报类型";
    //港股通有效类型
    public static final String TRADE_GGT_YXLX = "titles_港股通有效类型";
    //港股通业务类型
    public static final String TRADE_GGT_YWLX = "titles_港股通业务类型";
    //港股通委托类别买
    public static final String TRADE_GGT_WTLB_BUY = "titles_港股通委托类别_买";
    //港股通委托类别卖
    public static final String TRADE_GGT_WTLB_SELL = "titles_港股通委托类别_卖";

    /**
     * This key has neither the titles_ nor the menu_ prefix that the surrounding constants use.
     */
    public static final String TRADE_HQ_TRADE_MARKET = "行情交易市场判断";

    //LOF合并拆分
    public static final String TRADE_LOF_FCHB = "titles_基金合并拆分操作类别";
    /**
     *  两融相关的
     */
    //直接还券列表
    public static final String RZRQ_ZJHQ_List = "titles_直接还券列表";
    //合约展期查询
    public static final String RZRQ_Query_HYZQ = "titles_合约展期查询";
    //划转方向
    public static final String RZRQ_DBPHZ_DIR = "titles_划转方向";
    //修改客户资料
    public static final String RZRQ_MODIFY_ACCINFO = "titles_修改客户资料";
    //投票方案类型
    public static final String RZRQ_Vote_Plan = "titles_融资融券投票方案类型";
    //投票表决意见
    public static final String RZRQ_Vote_Opinion = "titles_融资融券投票表决意见";
    //存在关系
    public static final String RZRQ_Vote_Relation = "titles_融资融券投票存在关系";
    //投票查询
    public static final String RZRQ_Vote_List = "titles_融资融券投票查询";
    //两融修改密码
    public static final String RZRQ_MODIFY_PWD = "titles_修改密码";
    /**
     * 偿还优先级
     */
    public static final String RZRQ_Query_CHYXJ = "titles_融资融券偿还优先级设置查询";
    /**
     * 两融市价委托
     */
    public static final String RZRQ_RZRQ_SJWT_SZ = "titles_市价委托_深圳";
    /**
     * Market-order entries are split by exchange into separate keys, with Shenzhen above and
     * Shanghai here.
     */
    public static final String RZRQ_RZRQ_SJWT_SH = "titles_市价委托_上海";


    /**
     * This is a message-style key whose text states the rule that a new password must be six
     * digits with no letters.
     */
    public static final String WX_MMXG_GN = "密码只能是6位数字_新密码不能带有字母";
    /**
     * 公共资源
     * -----------------------------基金公共资源--------------------------------------------
     */
    /**
     * 性别
     */
    public static final String FUND_SEX = "titles_性别";
    /**
     * 开户标志
     */
    public static final String FUND_OPEN_ACCOUNT_FLAG = "titles_开户标志";
    /**
     * 巨额赎回标志
     */
    public static final String FUND_REPURCHASE_FLAG = "titles_巨额赎回标志";
    /**
     * This holds the same string as FUND_REPURCHASE_FLAG, so both constants name one and the same
     * entry.
     */
    public static final String FUND_REPURCHASE_FLAG1 = "titles_巨额赎回标志";
    /**
     * 基金分红方式
     */
    public static final String FUND_BONUS_TYPE = "titles_基金分红方式";
}
