/*
 * Holds fixed integer codes for trading operations, grouped under Chinese section headers by
 * product area such as stocks, funds, margin trading, repo, cross-border and OTC, and ends with
 * six-digit codes in the 100000s and 120000s. The class is final and has only public static final
 * int fields with literal values, so each is a compile-time constant that Java copies into every
 * class that reads it; after changing a value, those classes must be recompiled. Codes are not in
 * numeric order and several are equal, so check the whole class before adding one.
 */
package com.obnonia.wealth.trade.common.constant;

public final class TradeDefine_UI {
    //股票
    public static final int STOCK_BANK_TO_SECURITIES    = 111;      //银证转账
    /**
     * Carries the same transfer label as the line above but a different code, 524, which falls in
     * the 500 range used by the OTC, bank-finance and pledge sections rather than in the 100 range
     * of the stock block.
     */
    public static final int STOCK_BANK_TO_BANK    = 524;      //银证转账

    public static final int STOCK_SECURITIES_TO_BANK    = 112;      //证银转账
    public static final int STOCK_POSITION              = 104;      //持仓查询
    public static final int STOCK_QUERY                 = 105;      //当日委托
    public static final int STOCK_CANCLE                = 103;      //撤单
    public static final int STOCK_IPO_ORDER             = 121;      //新股申购
    public static final int STOCK_IPO_PRIORITY          = 122;      //股票优先申购
    public static final int STOCK_BUY                   = 301;      //买入--
    public static final int STOCK_SELL                  = 302;      //卖出--
    /**
     * Equals STOCK_PHONE in the general-request group (both 162), so one switch cannot list both
     * as case labels, and a received 162 alone cannot tell the two names apart.
     */
    public static final int STOCK_NET_VOTE              = 162;     //网络投票
    public static final int STOCK_QZXQ                  = 141;      //权证行权
    public static final int STOCK_ZGHS                  = 142;      //招股回售
    /**
     * Shares 139 with NET_VOTE in the off-exchange fund section, so code 139 maps to two names; a
     * switch can hold only one of them as a case label.
     */
    public static final int STOCK_SJWT_BUY              = 139;      //闪电委托--买
    public static final int STOCK_SJWT_SELL             = 140;      //闪电委托--卖
    public static final int STOCK_MODIFY_PWD            = 165;      //修改密码
    public static final int STOCK_QUERY_PRE_INFO        = 167;      //查询预留信息
    public static final int STOCK_IPO_ABONDON           = 181;      //新股放弃认购
    public static final int STOCK_MODIFY_ACCINFO        = 180;      //客户信息修改
    public static final int STOCK_ECHO_INFO               = 166;      //查询回显信息
    public static final int STOCK_PROTOCAL_OPEN_CLOSE              = 163;      //开通闭市协议

    public static final int STOCK_ACCOUNT_MESSAGE              = 168;      //个人信息
    /**
     * Each section has its own risk-assessment code: 161 here, 169 for off-exchange funds, 175 for
     * finance, 177 to 179 for Duojin, 505 for pledge, 507 for OTC and 521 for bank finance, so the
     * code to use depends on the section as well as the operation.
     */
    public static final int STOCK_FXCP              = 161;      //风险测评
    //场外基金
    public static final int FUND_REQUEST                = 132;      //基金申购
    /**
     * Fund codes run 132 to 138 without gaps; the fund risk-assessment codes below jump to 169,
     * 226 and 232, the last two sitting among the 200-range numbers otherwise used by the margin
     * section.
     */
    public static final int FUND_REPURCHASE             = 133;      //基金赎回
    public static final int FUND_ADD                    = 134;      //定投申请
    public static final int FUND_CANCLE                 = 135;      //定投取消
    public static final int FUND_BONUS_SETTING          = 136;      //分红方式设置
    public static final int FUND_CONVERT                = 137;      //基金转换
    public static final int FUND_OPEN_ACCOUNT           = 138;      //开放式基金账户
    public static final int NET_VOTE                    = 139;      //网络投票
    public static final int FUND_FXCP                    = 169;      //风险测评
    public static final int FUND_FXCP_DT                    = 226;      //风险测评-到期查询
    public static final int FUND_FXCP_XB                    = 232;      //风险测评-续保

    //场内基金
    public static final int LOF_REQUEST                 = 149;      //场内基金-申购
    public static final int LOF_REPURCHASE              = 150;      //场内基金-赎回
    public static final int LOF_ADD                     = 151;      //场内基金-转销更名
    public static final int LOF_CFHB                     = 152;      //场内基金-拆分合并
    //理财
    public static final int Finance_DIZT                  = 174;
    public static final int Finance_FXCP                  = 175;      //风险测评
    //多金宝
    public static final int Duojin_REQUEST                = 170;
    /**
     * Duojin codes run 170 to 179 but skip 174 and 175, which are the finance codes just above, so
     * a range check of 170 to 179 would also catch those two finance codes.
     */
    public static final int Duojin_REPURCHASE             = 171;
    public static final int Duojin_ADD                    = 172;
    public static final int Duojin_CANCLE_ORDER           = 173;
    public static final int Duojin_DIZT                   = 176;
    public static final int Duojin_FXCP                   = 177;
    public static final int Duojin_XYYH_FXCP              = 178;
    public static final int Duojin_PAYH_FXCP              = 179;
    //融资融券
    public static final int RZRQ_DBP_BUY                = 201;     //买入担保品
    /**
     * Margin codes mostly fill 201 to 230, but not every number there is theirs: 226 is a fund
     * risk code, and the credit IPO priority code below uses 124, next to STOCK_IPO_PRIORITY's
     * 122.
     */
    public static final int RZRQ_DBP_SELL               = 202;     //卖出担保品
    public static final int RZRQ_RZ_CD                  = 203;    //融资偿还
    public static final int RZRQ_RZ_BUY                 = 204;    //融资买入
    public static final int RZRQ_RQ_SELL                = 205;    //融券卖出
    public static final int RZRQ_ZJHK                   = 206;       //直接还款
    public static final int RZRQ_MQHK                   = 207;       //卖券还款
    public static final int RZRQ_ZJHQ                   = 208;       //直接还券
    public static final int RZRQ_MQHQ                   = 209;       //买券还券
    public static final int RZRQ_IPO_PRIORITY           = 124;      //信用新股申购
    public static final int RZRQ_DBPHZ                 = 210;     //担保品划转
    public static final int RZRQ_DBPHZ_CD               = 211;
    public static final int RZRQ_DBPHZ_DT               = 218;     //担保品划转 到账查询
    public static final int RZRQ_YXJ_SETTING            = 212;     //优先级设置
    public static final int RZRQ_HYZQ                   = 213;     //划转证券
    public static final int RZRQ_MODIFY_ACCINFO         = 214;    //信用账户信息
    public static final int RZRQ_MODIFY_PWD             = 215;    //修改密码
    public static final int RZRQ_ACCOUNT_MESSAGE        = 216;   //个人信息（XBROKER）
    public static final int RZRQ_VOTE                   = 217;   //网络投票
    public static final int RZRQ_BANK_TO_SECURITIES     = 223;   //银证转账
    public static final int RZRQ_SECURITIES_TO_BANK     = 224;   //证银转账
    public static final int RZRQ_IPO_ORDER              = 225;   //信用新股申购
    public static final int RZRQ_IPO_ABONDON            = 227;   //信用新股放弃
    public static final int RZRQ_XY_BUY                 = 229;     //信用买入
    public static final int RZRQ_XY_SELL                = 230;     //信用卖出

    //国债逆回购
    public static final int GZ_XYHB                = 157;
    /**
     * Built from GZ_XYHB's 157 by appending a digit: 157 × 10 + 1 = 1571 for buy and 1572 for
     * sell, the only four-digit codes in the class.
     */
    public static final int GZ_XYHB_BUY                = 1571;
    public static final int GZ_XYHB_SELL                = 1572;
    public static final int GZ_XYQJ                = 158;
    public static final int GZ_XYDJ                     = 156;
    public static final int GZ_LWTS                     = 159;
    public static final int GZ_ZRCD                     = 160;
    public static final int GZ_HQCX                     = 190;

    //港股通
    public static final int GGT_BUY                = 113;     //买入
    public static final int GGT_SELL                = 114;     //卖出
    public static final int GGT_CANCLE                     = 115;       //撤单
    public static final int GGT_VOTE                     = 116;       //投票
    public static final int GGT_COMPANY_DECLARE                     = 117;       //公司行为申报

    //上海A股代理
    public static final int SGT_SELL                   = 182;      //卖出
    public static final int SGT_CANCLE                = 183;      //撤单
    public static final int SGT_VOTE                = 184;      //投票
    public static final int SGT_COMPANY_DECLARE                    = 185;      //公司行为申报

    /**
     * The buy code, 191, sits apart from the other four codes of this group (182 to 185), since
     * 186 to 189 are taken by the equity-transfer section and 190 by GZ_HQCX.
     */
    public static final int SGT_BUY                    = 191;      //买入
    //三板通
    public static final int OTC_DIZT                    = 506;
    public static final int OTC_FXCP                    = 507;      //风险测评
    //银行理财
    public static final int BANK_FIANCE_BONUS_SETTING                    = 520;      //分红设置
    public static final int BANK_FIANCE_FXCP                    = 521;      //风险测评

    //股权转让
    public static final int OTC_ADD                    = 186;
    /**
     * The four equity-transfer codes are listed out of order but cover 186 to 189 exactly: ADD
     * 186, REQUEST 187, REPURCHASE 188, CANCLE_ORDER 189.
     */
    public static final int OTC_CANCLE_ORDER                    = 189;
    public static final int OTC_REPURCHASE                    = 188;
    public static final int OTC_REQUEST                    = 187;
    /**
     * Each buy/sell pair in 508 to 515 gives buy the even number and sell the next odd one, e.g.
     * AIM 508/509 and NORMAL 514/515.
     */
    public static final int OTC_NORMAL_BUY                    = 514;
    public static final int OTC_NORMAL_SELL                    = 515;
    public static final int OTC_CONFIRM_BUY                    = 512;
    public static final int OTC_CONFIRM_SELL                    = 513;
    public static final int OTC_AIM_BUY                    = 508;
    public static final int OTC_AIM_SELL                    = 509;
    public static final int OTC_PRICING_BUY                    = 510;
    public static final int OTC_PRICING_SELL                    = 511;


    //质押式回购 PLEDGE

    public static final int PLEDGE_ADD                    = 502;
    public static final int PLEDGE_CANCLE                    = 523;
    public static final int PLEDGE_REPURCHASE                    = 503;
    /**
     * Though listed among the pledge codes, 516 shares the 500 range with OTC_OPEN_ACCOUNT (500),
     * the pledge codes 501 to 505 and 523, and the OTC codes 506 to 515.
     */
    public static final int PRIVATE_FUND_REPURCHASE                    = 516;
    public static final int PLEDGE_PROTOCAL                    = 504;
    public static final int PLEDGE_FXCP                    = 505;
    public static final int PLEDGE_INIT                    = 501;
    public static final int OTC_OPEN_ACCOUNT                    = 500;
    //通用post请求ID
    public static final int         STOCK_PHONE                   = 162;     //手机号码修改

    /**
     * Both breakup codes are 4, the only one-digit values here, so the two names are
     * interchangeable wherever they are compared.
     */
    public static final int TFD_LISTMENU_BREAKUP = 4;       //拆分
    public static final int TFD_LISTMENU_BREAKUP1 = 4;       //拆分
    /**
     * From here on, apart from the two breakup codes, values are six digits in the 100000s and
     * 120000s, far above every code earlier in the class.
     */
    public static final int TFD_Duojin_QUERY_SG = 100171;       //T+D申购
    public static final int TFD_Duojin_QUERY_RG = 100172;       //T+D认购
    public static final int TFD_Duojin_QUERY_KCWT = 100173;       //T+D可撤委托
    public static final int TFD_Duojin_QUERY_POSITION = 100174;       //T+D持仓查询

    public static final int TFD_Duojin_QUERY_WQYDZHT = 100176;       //T+D未确认转换申请
    public static final int TFD_Finance_QUERY_WQYDZHT = 100170;   //T+D未确认转换申请
    public static final int TFD_IPO_QUERY_ZQ = 100123;   //T+D中签查询
    public static final int TFD_STOCK_DRWT = 100011;      //T+D当日委托
    public static final int TFD_STOCK_KCWT = 100020;      //T+D可撤委托
    /**
     * Same value, 100021, as TFD_RZRQ_POSITION in the margin block, although the other margin
     * codes there use the 120000 range.
     */
    public static final int TFD_STOCK_POSITION = 100021;      //T+D持仓查询

    public static final int TFD_FUND_QUERY_JJDM = 100134;       //T+D基金代码
    public static final int TFD_FUND_QUERY_KCWT = 100138;       //T+D可撤委托
    public static final int TFD_FUND_QUERY_POSITION = 100139;       //T+D持仓查询

    /**
     * 100186 is also TFD_GGT_COMOPANY_DECLARE, so the holdings and declare codes for this group
     * are the same int.
     */
    public static final int TFD_GGT_POSITION = 100186;       //T+D港股通持仓
    public static final int TFD_STOCK_NET_VOTE = 100181;       //T+D网络投票
    public static final int TFD_GGT_QUERY_KCWT = 100182;       //T+D可撤委托
    public static final int TFD_GGT_COMOPANY_DECLARE = 100186;       //T+D公司申报
    public static final int TFD_GGT_VOTE_DECLARE = 100187;       //T+D投票申报

    /**
     * Margin codes here span 120002 to 120024, listed out of order, with 120014 taken by
     * TFD_ACCOUNT_MESSAGE at the end of the class.
     */
    public static final int TFD_RZRQ_DRWT = 120002;       //融资融券__当日委托
    public static final int TFD_RZRQ_KCWT = 120015;       //融资融券__可撤委托
    public static final int TFD_RZRQ_POSITION = 100021;       //融资融券__持仓查询
    public static final int TFD_RZRQ_QUERY_BDZQ = 120013;       //融资融券__查询标的证券
    public static final int TFD_RZRQ_YXJSZ = 120020;       //融资融券__优先级设置
    public static final int TFD_RZRQ_KHZCC = 120017;       //融资融券__客户资产查询或统计
    public static final int TFD_RZRQ_HYZQCX = 120021;       //融资融券__划转证券查询
    public static final int TFD_RZRQ_QUERY_KTPYA = 120022;       //融资融券__查询可提配资额
    public static final int TFD_RZRQ_QUERY_TPFA = 120023;       //融资融券__提配资方案
    public static final int TFD_RZRQ_QUERY_TPJG = 120024;       //融资融券__提配资结果

    public static final int TFD_ACCOUNT_MESSAGE = 120014;       //个人信息



}
