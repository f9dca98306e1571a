/*
 * Collects the numeric codes and string keys the trade module works with: market identifiers,
 * request function numbers, request-field identifiers, risk levels, error layers, currency codes,
 * BBWY keys and option values, market numbers and timeliness levels. Nothing here holds state or
 * runs logic. Every member is a compile-time constant, so javac copies each value into the classes
 * that read it, and a changed value reaches them only after they are recompiled. Values repeat
 * both within and across groups (0x0000, 0x0001 and 0x0014 each name several constants), so a
 * number alone does not tell which constant it came from.
 */
package com.obnonia.wealth.trade.common.constant;

/**
 * Only static constants are declared and no constructor is written, so Java supplies a public
 * no-argument one; an instance carries nothing, and members are read through the class name.
 */
public class TradeDefine {
    /**
     * Zero is also the default value of an int field that was never assigned, so such a market
     * field reads as ENum_NULL rather than as a real market.
     */
    public final static int ENum_NULL = 0x0000;                //禁止使用

    /**
     * Codes 0x0001 to 0x0009 run without gaps from ENum_SH through ENum_HK.
     */
    public final static int ENum_SH 	= 0x0001;                //上海
    public final static int ENum_SZ 	= 0x0002;                //深圳
    public final static int ENum_SHB	= 0x0003;                //上海B股
    public final static int ENum_SZB	= 0x0004;                //深圳B股
    public final static int ENum_SpeA	= 0x0005;                //特别A股
    public final static int ENum_SpeB	= 0x0006;                //特别B股
    public final static int ENum_Open	= 0x0007;                //指数
    public final static int ENum_CN		= 0x0008;                //内盘

    public final static int ENum_HK		= 0x0009;                //外盘-港股
    /**
     * ENum_End is 0x000A, one past ENum_HK, yet ENum_HGT (0x000C) and the foreign-market codes lie
     * above it. A loop or range check bounded by ENum_End therefore covers only 0x0001 to 0x0009.
     */
    public final static int ENum_End	= 0x000A;
    /**
     * These codes are declared out of numeric order; in decimal they are ENum_OT 31, ENum_US 32,
     * ENum_NYSE 33, ENum_NASDAQ 34, ENum_AMEX 35, and then ENum_SGX 36 below.
     */
    public final static int ENum_US     = 0x0020;                //外盘-美股
    public final static int ENum_OT     = 0x001F;                //其他市场
    public final static int ENum_NASDAQ	= 0x0022;                //纳斯达克
    public final static int ENum_NYSE	= 0x0021;                //纽约交易所
    public final static int ENum_AMEX	= 0x0023;                //美国交易所

    public final static int ENum_SGX	= 0x0024;                //新加坡期货交易所

    /**
     * ENum_HGT is 12 and ENum_SGT is 128 (0x0080). Both lie outside the 1 to 9 run, so code that
     * handles them has to test for each one by name.
     */
    public final static int ENum_HGT	= 0x000C;                //沪港通(优先级高)
    public final static int ENum_SGT	= 0x0080;                //深港通(优先级高)


    /**
     * 0xFFF is 4095, above every other ENum_ value; the next largest is ENum_SGT at 128.
     */
    public final static int ENum_XXX	= 0xFFF;


    /**
     * Func_ codes are not unique across the class. Func_QyeryZCFZ_INFO and Func_QyeryTransfer are
     * both 0x0004, and 0x0001 is shared by Func_QyeryBDZQ, Func_, Func_BankTransfer, Func_Login
     * and others. Java rejects two such constants as separate case labels in one switch.
     */
    public final static int Func_QyeryBDZQ              = 0x0001;
    public final static int Func_QyeryZCFZ_INFO         = 0x0004;
    public final static int Func_QyeryTransfer          = 0x0004; //银证转账申请
    /**
     * Hex and decimal must not be mixed up here: Func_QyeryXQXX is 0x0010, which is 16 rather than
     * 10; likewise 0x0018 is 24 and 0x0026 is 38.
     */
    public final static int Func_QyeryRZMX              = 0x0009; //查询融资明细
    public final static int Func_QyeryXQXX              = 0x0010;
    public final static int Func_QyeryWPCHY             = 0x0018;
    public final static int Func_QyeryYPCHY             = 0x0019;
    public final static int Func_QyeryZCFZ              = 0x0026;

    /**
     * 0x0020 (32) is shared with Func_GZ_Entrust, Func_QueryCXPHList and Func_QueryAccountInfo.
     * 0x0021 (33) is shared with Func_Finance_SingnContract, Func_Duojin_QueryCPDMList,
     * Func_QueryLSWTList and Func_ModifyAccountInfo.
     */
    public final static int Func_Query_Fund_JJZH        = 0x0020;
    public final static int Func_Query_Fund_Company     = 0x0021;

    public final static int Func_GZ_Entrust=0x0020;	    //交易中心申报

    public final static int Func_                       = 0x0001;
    /**
     * Func_146, Func_Adjust_priority and Func_Entrust_HGT are written in decimal among hex
     * neighbours: 91 is 0x5B and 171 is 0xAB, which matters when comparing them with the
     * hex-written codes.
     */
    public final static int Func_146                    = 146;
    public final static int Func_Adjust_priority        = 91;       //调整优先级
    public final static int Func_BankTransfer           = 0x0001;   //银证转账
    public final static int Func_BankToBankTransfer     = 0x0006;   //银行间转账
    /**
     * 0x0028 (40) is also Func_RZRQ_VOTE.
     */
    public final static int Func_ChangeAccoutnFXJB      = 0x0028;
    public final static int Func_DBPHZ                  = 0x0015;
    /**
     * 0x0023 (35) is one of the most reused values, shared with Func_QueryLSZJLSList,
     * Func_Query_Finance_LCCPQY, Func_QueryFXJB, Func_QueryStockFXJB_DT and
     * NewTrade_Func_Query_Order_Main.
     */
    public final static int Func_DBPHZ_DBZQ             = 0x0023;
    public final static int Func_Entrust_HGT            = 171;      //沪港通委托
    public final static int Func_Finance_SingnContract  = 0x0021;
    public final static int Func_HYZQ                   = 0x0038;
    public final static int Func_YXJ_SETTING            = 0x0033;   //优先级设置

    //------------------>>>>>>>>>>>>>>>>>>>>>>  新交易
    public final static int Func_Connect                = 0;	          //通讯连接
    /**
     * Func_Login and Func_QueryStockPosition are both 1. Func_Connect is 0, the same as
     * Func_doStockEntrust, Func_QueryDBZQ, Func_QueryMaxNum and Func_QueryBankAccount. A
     * dispatcher keyed on this int alone sends each such group to one branch.
     */
    public final static int Func_Login                  = 1;              //登录交易系统
    public final static int Func_QueryStockPosition				= 1;				//查询股份余额
    /**
     * 0x0010 is 16, the same value as NewTrade_Func_Modify_Password_Child, which is written in
     * decimal.
     */
    public final static int Func_ModifyPwd                      = 0x0010;			//修改密码
    /**
     * 0x0059 (89) is also LOGIN_INDEX.
     */
    public final static int Func_tradeVote						= 0x0059;

    /**
     * The transaction codes restart at 0 here. Entrust and cancel are 0 and 1, the same pair as
     * Func_Fund_Entrust and Func_Fund_Cancle.
     */
    public final static int Func_doStockEntrust                 = 0x0000;			//证券交易：买 卖
    public final static int Func_doStockCancle                  = 0x0001;			//撤单
    public final static int Func_OTC_ORDER_KH                   = 0x0000;
    public final static int Func_OTC_OrderTransfer              = 0x0007;			//转托管
    public final static int Func_PotocalOpenClose               = 0x0035;			//协议开通 解除

    public final static int Func_RZRQ_VOTE                      = 0x0028;			//融资融券投票

    /**
     * The Duojin codes are out of numeric order. In decimal they are 13, 9, 12, 33, 45, 43, 54,
     * 17, 16, 1, 3, 4, 5 and 47, with no two equal inside this prefix.
     */
    public final static int Func_Duojin_Cancle                  = 0x000D;           //固定收益类，定向委托-合同撤单
    public final static int Func_Duojin_SingnContract           = 0x0009;			//签署合同
    public final static int Func_Duojin_QueryQZHT               = 0x000C;			//定向委托-查询签章合同
    public final static int Func_Duojin_QueryCPDMList           = 0x0021;			//查询可用理财产品
    public final static int Func_Duojin_QueryDRWTLS             = 0x002D;			//定向委托-查询当日委托流水
    public final static int Func_Duojin_QueryCPCC               = 0x002B;			//理财产品当前份额持仓
    public final static int Func_Duojin_QueryWQYDZHT            = 0x0036;			//查询未签约电子合同
    public final static int Func_Duojin_QueryFXCPJG             = 0x0011;		    //产品分析师估计净值、预期收益率、风险等级
    public final static int Func_Duojin_Money                   = 0x0010;			//固定收益类委托
    public final static int Func_Duojin_ORDER_TIP               = 0x0001;			//固定收益类委托返回提示
    public final static int Func_Duojin_BONUS_TYPE              = 0x0003;	        //分红方式查询
    public final static int Func_Duojin_SG_RG                   = 0x0004;         //申购 认购
    public final static int Func_Duojin_SH                      = 0x0005;         //赎回
    public final static int Func_Duojin_QueryProcductInfo       = 0x002f;         //单个理财产品详细信息
    public final static int Func_Query_StockInfo                 = 0x0000;	    //查询股票信息
    public final static int Func_Query_StockWarnInfo             = 0x0001;	    //查询股票的证券基本状态信息

    /**
     * The fund codes run 0 to 3 without gaps, then jump to 0x0013 (19) for Func_Fund_Query_KCWT.
     */
    public final static int Func_Fund_Entrust                   = 0x0000;		//基金/短期理财委托
    public final static int Func_Fund_Cancle                    = 0x0001;		//基金撤单
    public final static int Func_Fund_Set_Bonus                 = 0x0002;		//基金设置分红方式
    public final static int Func_Fund_Convert                   = 0x0003;		//基金转换
    public final static int Func_Fund_Query_KCWT                = 0x0013;		//查询可撤委托

    /**
     * 0x000E is 14 and 0x0033 is 51; 0x0033 is also Func_YXJ_SETTING.
     */
    public final static int Func_OTC_QueryMaxNum                = 0x000E;		//查询最大可委托数量
    public final static int Func_OTC_QueryCPGYS                 = 0x0033;		//产品归属柜台查询
    /**
     * The three queries are 144, 145 and 146. 0x0092, two lines down, is therefore the same number
     * as Func_146.
     */
    public final static int Func_PLEGEDE_QUERY_XWDCS            = 0x0090;		//查询协议当次剩余天数
    public final static int Func_PLEGEDE_QUERY_ZSJE             = 0x0091;		//查询标准券折算金额
    public final static int Func_PLEGEDE_QUERY_ZYHGLYJBL        = 0x0092;		//查询履约保障比例和融入方汇总证券信息
    public final static int Func_PLEGEDE_QUERY_ZYHGXYXX         = 0x0095;
    /**
     * 0x005C is 92. 0x0035 (53) on the next line is also Func_PotocalOpenClose.
     */
    public final static int Func_PLEGEDE_ORDER                  = 0x005C;		//质押委托
    public final static int Func_PLEGEDE_CANCLE_ORDER           = 0x0035;		//质押撤单
    /**
     * The lowercase digits do not change the value: 0x002b is 43, the same as
     * Func_Duojin_QueryCPCC (0x002B).
     */
    public final static int Func_Query_TPFA                     = 0x002b;		//查询投票方案

    public final static int Func_ChangeFundFXJB                 = 0x0022;       //基金产品风险登记申请合同查询
    public final static int Func_QueryCXPHList                  = 0x0020;       //查询除息派合列表
    public final static int Func_QueryCXZQList                  = 0x0016;       //查询除权配股列表
    public final static int Func_QueryDBZQ                      = 0x0000;
    /**
     * This block is alphabetical, not numeric. Sorted by value it runs DRWT 16, DRCJ 17, LSCJ 18,
     * JGD 19, DRZJLS 20, then LSWT 33 and LSZJLS 35.
     */
    public final static int Func_QueryDRCJList                  = 0x0011;       //查询当日成交
    public final static int Func_QueryDRWTList                  = 0x0010;       //查询当日委托
    public final static int Func_QueryDRZJLSList                = 0x0014;       //查询当日资金流水
    public final static int Func_QueryJGDList                   = 0x0013;       //查询交割单
    public final static int Func_QueryLSCJList                  = 0x0012;       //查询历史成交
    public final static int Func_QueryLSWTList                  = 0x0021;       //查询历史委托
    public final static int Func_QueryLSZJLSList                = 0x0023;       //查询历史资金流水

    /**
     * The Finance codes cover 34 to 38 (0x0022 to 0x0026) without gaps, in reverse declaration
     * order apart from 0x0026.
     */
    public final static int Func_Query_Finance_DZHTWB           = 0x0025;       //电子合同文本查询
    public final static int Func_Query_Finance_LCCPHD           = 0x0024;       //指定理财产品核对
    public final static int Func_Query_Finance_LCCPQY           = 0x0023;       //理财产品签约
    public final static int Func_Query_Finance_QYHT             = 0x0022;       //签约合同
    public final static int Func_Query_Finance_WQYHT            = 0x0026;       //未签约合同查询
    public final static int Func_Query_Fund_Single_info          = 0x0004;       //查询单个基金的基本资料
    public final static int Func_Query_Fund_ZQYH                = 0x0001;       //查询证券余额
    /**
     * 0x002a, 0x002b and 0x002c are 42, 43 and 44, so KTPYA, TPFA and TPJG are consecutive.
     */
    public final static int Func_Query_KTPYA                     = 0x002a;		//可投票证券A额度
    public final static int Func_Query_TPJG                      = 0x002c;		//查询投票结果
    public final static int Func_Query_YXJSZ                     = 0x0034;       //营销计数值
    public final static int Func_QueryAccountInfo               = 0x0020;       //查询账户信息
    public final static int Func_QueryFXJB                      = 0x0023;       //查询风险等级
    public final static int Func_QueryGZAccount                  = 0x0030;      //国债投资账户查询
    public final static int Func_QueryKCWTList                  = 0x0022;       //查询可撤委托
    public final static int Func_QueryLSZQList                  = 0x001E;       //查询历史证券列表
    public final static int Func_QueryMaxNum                    = 0x0000;       //查询最大可买数量
    public final static int Func_QueryMoneyInfo                 = 0x0002;       //查询资金余额信息
    /**
     * The vote codes are 131, 132, 133, 134 and 137 (0x0083 to 0x0086 and 0x0089).
     */
    public final static int Func_QueryNetVoteList               = 0x0083;       //查询可参委托列表
    public final static int Func_QueryNormalGZAccount			= 0x0042;
    public final static int Func_QueryOpenLimit                 = 0x0043;       //查询开通信息
    /**
     * 0x003d is 61; Func_ModifyReserveInfo further down is 60 in decimal, one below it.
     */
    public final static int Func_QueryReserveInfo               = 0x003d;       //查询合格投资者预留信息
    public final static int Func_QuerySGXXList                  = 0x002F;       //查询申购信息
    public final static int Func_QueryStockFXJB                 = 0x0029;       //查询交易权限
    public final static int Func_QueryStockFXJB_DT              = 0x0023;       //查询交易权限
    public final static int Func_QueryVoteContent				= 0x0084;		//请求投票内容
    public final static int Func_QueryVoteDRWT					= 0x0085;		//查询投票当日委托
    public final static int Func_QueryVoteLswt					= 0x0089;		//查询投票历史委托
    public final static int Func_QueryVoteResult				= 0x0086;		//查询投票申报结果
    /**
     * 0x0041, 0x0042 and 0x0043 are 65, 66 and 67.
     */
    public final static int Func_QueryWDQHGList                 = 0x0041;       //查询逆回购当前列表
    public final static int Func_QueryXGSGQYList                = 0x001F;       //查询新股申购额度信息
    /**
     * 0x0018 (24) is also Func_QyeryWPCHY.
     */
    public final static int Func_Query_FCHB_NUM					= 0x0018;		//查询分层合并
    public final static int Func_QueryBank                      = 0x0003;       //查询银行信息
    public final static int Func_QueryBankAccount               = 0x0000;       //查询银行帐号
    public final static int Func_QueryBankMoneyInfo             = 0x0005;       //查询银行可用资金
    /**
     * Both bank-money constants are 0x0005, so either name sends the same code.
     */
    public final static int Func_QueryBankMoneyInfo1            = 0x0005;       //查询银行可用资金

    /**
     * The fund account and order queries are 7, 16 and 17.
     */
    public final static int Func_Query_Fund_Open_Account        = 0x0007;           //基金开户
    public final static int Func_Query_Fund_DRWT                = 0x0010;           //基金查询当日委托
    public final static int Func_Query_Fund_LSWT                = 0x0011;           //基金查询历史委托

    /**
     * 0x0030 is 48, the same as Func_QueryGZAccount, Func_GGT_QueryAccoutInfo and
     * NewTrade_Func_HK_QueryFinancRate.
     */
    public final static int Func_Query_Fund_JJDM                = 0x0030;			//基金代码查询基金编号


    public final static int Func_ModifyAccountInfo              = 0x0021;


    //------------------------HY

    public final static int Func_ZJHK = 0x13;
    /**
     * The HY codes are 19, 20, 33, 37 and 41 in decimal. 0x14 is also Func_LOF_FCHB.
     */
    public final static int Func_ZJHQ = 0x14;
    public final static int NewTrade_Func_Modify_password = 0x21;
    public final static int NewTrade_Func_Query_Main=0x25;
    public final static int NewTrade_Func_Entrust_HS_Main=0x29;


    //-------沪港通协议-------

    public final static int NewTrade_Func_Query_Order_Main =0x23;
    /**
     * The child codes are small numbers that repeat between sets. _Order_Child_Cancel and
     * _Child_StockPosition are both 1, and _Order_Child_Change and _Child_Money are both 2, so the
     * child value alone does not tell them apart.
     */
    public final static int NewTrade_Func_Query_Order_Child_Cancel =0x1;
    public final static int NewTrade_Func_Query_Order_Child_Change =0x2;
    public final static int NewTrade_Func_Query_Child_StockPosition =0x1;
    public final static int NewTrade_Func_Query_Child_Money =0x2;
    public final static int NewTrade_Func_Query_MaxOrderAmount_Child =0x4;

    public final static int NewTrade_Func_Query_US_Order_Child =0x7;

    /**
     * These are decimal. 16 equals Func_ModifyPwd (0x0010), and 19 equals Func_ZJHK (0x13).
     */
    public final static int NewTrade_Func_Ori_Pwd =19;
    public final static int NewTrade_Func_Verfy_Child =18;
    public final static int NewTrade_Func_Modify_Password_Child =16;

    /**
     * NewTrade_Func_Query_StockInfo further down is 6, the same as
     * NewTrade_Func_IPO_Cancel_Order_Child_IPO.
     */
    public final static int NewTrade_Func_IPO_Order_Child =3;
	public final static int NewTrade_Func_IPO_Change_Order_Child =5;
    public final static int NewTrade_Func_IPO_Cancel_Order_Child_IPO =6;
		public final static int NewTrade_Func_Chenk_Order_Child = 9;    //检查融资担保物和交易密码
		public final static int NewTrade_Func_Query_StockInfo = 6;    //查看股票信息
		/**
		 * The HK IPO codes are 33, 34, 40, 39 and 48 in decimal. 33 is 0x21, the same as
		 * NewTrade_Func_Modify_password.
		 */
		public final static int NewTrade_Func_HK_QueryIPOList = 33;    //港股新股主页
		public final static int NewTrade_Func_HK_QueryIPODetail = 34;    //港股新股详情
		public final static int NewTrade_Func_HK_QueryIPOBuyPlan = 40;    //港股新股购买计划
		public final static int NewTrade_Func_HK_QueryIPOApply = 39;    //港股新股认购
		public final static int NewTrade_Func_HK_QueryFinancRate = 48;    //港股融资利率查询

	/**
	 * 86 and 87 are 0x56 and 0x57; 86 is also TFI_1_LOGIN.
	 */
	public final static int FA_VerificationType=86;
	public final static int FA_Mode=87;

    /**
     * 0x0027 is 39, the same as NewTrade_Func_HK_QueryIPOApply.
     */
    public final static int  Func_OTC_QueryAccount=0x0027;

    //新股中签查询

    public final static int XinGU_ZhongQian= 46;

    public final static int AType_Fund = 0x0001;   //基金

    /**
     * Func_FUND_GetPaperInfo is 0x0127, that is 295, with three hex digits where its neighbours
     * use two. Func_GetPaperInfo is 36 and Func_FUND_GetAnswerInfo is 37.
     */
    public final static int Func_GetConfigFile = 0x0011; //获取配置文件
    public final static int Func_GetPaperInfo = 0x0024; //查询调查问卷题目和选项
    public final static int Func_FUND_GetPaperInfo = 0x0127; //查询调查问卷题目和选项
    public final static int Func_FUND_GetAnswerInfo = 0x0025; //查询调查问卷答案


    /**
     * 0x0059 is 89, the same value as Func_tradeVote.
     */
    public final  static int LOGIN_INDEX						= 0x0059;


    //风险等级
    public final static int AccRiskLevel_NULL = 0x0000;
    /**
     * The levels run 0 to 5 in declaration order, so a numeric comparison follows that order, e.g.
     * AccRiskLevel_MIDHIGH (4) > AccRiskLevel_MID (3).
     */
    public final static int AccRiskLevel_LOW = 0x0001;
    public final static int AccRiskLevel_MIDLOW = 0x0002;
    public final static int AccRiskLevel_MID = 0x0003;
    public final static int AccRiskLevel_MIDHIGH = 0x0004;
    public final static int AccRiskLevel_HIGH = 0x0005;


    //----------------------->>>>>>>>>错误层级>>>>>>>>>>>>>>>>>>>>>
    public final static int PROTOTYPE_NULL = 0;                    //禁用
    /**
     * The layers run 0 to 6 without gaps.
     */
    public final static int PROTOTYPE_WARRANT = 1;                //权证
    public final static int PROTOTYPE_FUND = 2;                    //基金
    public final static int PROTOTYPE_SERVICE = 3;                //中台
    public final static int PROTOTYPE_DELIST = 4;                //退市
    public final static int PROTOTYPE_CONTRACT = 5;            //签约问题
    public final static int PROTOTYPE_WARNING = 6;                //提示框显示

    //---------------------------->>>>>>>>>>>>>>>>>> 币种
    public static final String CNY = "CNY";                //RMB
    /**
     * These currency codes are Strings, so compare them with equals. == only matches when both
     * sides are the same object, such as two literals.
     */
    public static final String HKD = "HKD";                //港币
    public static final String USD = "USD";                //美元

    /**
     * These are one-character Strings, not ints; parsed they give 0, 1, 2 and 4, and no constant
     * holds "3".
     */
    public static final String MONEY_NORMAL = "0";
    public static final String MONEY_RMB    = "1";
    public static final String MONEY_USD    = "2";
    public static final String MONEY_HKD    = "4";

    //---------------------------->>>>>>>>>>>>>>>>>> BBWY 参数键值
    public static final String BBWY_LOGIN_TRADE_PWD  = "Bbwy_Login_Trade_Accpwd";
    /**
     * These two constants and the Code, ETF, Have, IsChe, StrategyDetails, Bengjin and QiXian
     * constants are key names. The constants valued "0" to "3" and the percentage and period
     * labels are option values.
     */
    public static final String BBWY_LOGIN_TRADE_ZJZH = "Bbwy_Login_Trade_AccZjzh";
    public static final String BBWY_ONE_CODE    = "Code";
    public static final String BBWY_ONE_ETF     = "ETF";
    public static final String BBWY_ONE_Have    = "Have";
    public static final String BBWY_ONE_IsChe   = "IsChe";
    /**
     * "0", "1" and "2" also appear as the TWO values and as MONEY_ codes. Which constant a stored
     * "1" means depends on the key it was read under.
     */
    public static final String BBWY_ONE_GPZS_NO = "0";
    public static final String BBWY_ONE_GPZS_KZ = "1";
    public static final String BBWY_ONE_GPZS_KD = "2";
    public static final String BBWY_TWO_BHMR    = "0";
    public static final String BBWY_TWO_BDMC    = "1";
    public static final String BBWY_TWO_MRRG    = "2";
    public static final String BBWY_TWO_MRRGS   = "3";
    public static final String BBWY_TWO_StrategyDetails = "BbwyTwoStrategyDetails";
    public static final String BBWY_THR_Bengjin = "BbwyThrBengjin";
    /**
     * The labels keep the % sign, so Integer.parseInt("85%") throws; strip the trailing % first to
     * get 85.
     */
    public static final String BBWY_THR_BENJIN_80 = "80%";
    public static final String BBWY_THR_BENJIN_85 = "85%";
    public static final String BBWY_THR_BENJIN_90 = "90%";
    public static final String BBWY_THR_BENJIN_95 = "95%";
    /**
     * The key's text ends in QiXiang while the constant is BBWY_THR_QiXian. Anything that stores
     * or reads this key goes by the string value, not the constant name.
     */
    public static final String BBWY_THR_QiXian  = "BbwyThrQiXiang";
    /**
     * The suffixes 1, 3, 5 and 7 are not the digits shown in the labels, so choose a constant by
     * its value rather than its name.
     */
    public static final String BBWY_THR_QIXIAN_1 = "0-1\u4e2a\u6708";
    public static final String BBWY_THR_QIXIAN_3 = "1-2\u4e2a\u6708";
    public static final String BBWY_THR_QIXIAN_5 = "2-5\u4e2a\u6708";
    public static final String BBWY_THR_QIXIAN_7 = "5\u4e2a\u6708";

    //---------------------------->>>>>>>>>>>>>>>>>> 国债市场
    public final static int GZNum_NULL = 96;
    /**
     * GZNum_NULL is 96, not 0, and the five codes run 96 to 100 in order, so a test 96 <= v && v
     * <= 100 also accepts the null code.
     */
    public final static int GZNum_SH   = 97;
    public final static int GZNum_DL   = 98;
    public final static int GZNum_ZZ   = 99;
    public final static int GZNum_ZJS  = 100;

    //------------------------字段类型-------------------------
    public final static  int TFI_FIELD                 = 0x0000;        //当前字段
    /**
     * Field numbers 0x0000 to 0x0013 (0 to 19) each belong to one constant in this unprefixed set.
     * From 0x0014 on, numbers are reused.
     */
    public final static  int TFI_ZJZH                  = 0x0001;        //资金帐号
    public final static  int TFI_PWD                   = 0x0002;        //交易密码，修改密码的旧密码
    public final static  int TFI_QSDM                  = 0x0003;        //证券公司代码
    public final static  int TFI_YYBDM                 = 0x0004;        //营业部代码
    public final static  int TFI_GDZH                  = 0x0005;        //股东帐号
    public final static  int TFI_HBDM                  = 0x0006;        //货币代码
    public final static  int TFI_SCDM                  = 0x0007;        //市场代码
    public final static  int TFI_ZQDM                  = 0x0008;        //证券代码
    public final static  int TFI_ZQMC                  = 0x0009;        //证券名称
    public final static  int TFI_WTBH                  = 0x000A;        //委托编号
    public final static  int TFI_START                 = 0x000B;        //起始记录
    public final static  int TFI_RECNUM                = 0x000C;        //记录数量
    public final static  int TFI_ZJMM                  = 0x000D;        //资金密码
    public final static  int TFI_YHMM                  = 0x000E;        //银行密码
    public final static  int TFI_HBMC                  = 0x000F;        //货币名称
    public final static  int TFI_DLMM                  = 0x0010;        //动力密码
    public final static  int TFI_SCMC                  = 0x0011;        //市场名称
    public final static  int TFI_REQUESTTOKEN          = 0x0012;        //操作请求标记，登录、交易之前都要先请求这个 对应字段
    public final static  int TFI_RETMSG                = 0x0013;        //返回消息
    public final static  int TFI_BSTYPE                = 0x0014;        //买卖类别
    public final static  int TFI_ENTRUSTAMOUNT         = 0x0015;        //委托数量
    public final static  int TFI_ENTRUSTPRICE          = 0x0016;        //委托价格
    /**
     * The password-change fields reuse the order field numbers 0x0014 to 0x0016 (TFI_BSTYPE,
     * TFI_ENTRUSTAMOUNT, TFI_ENTRUSTPRICE). 0x0017 is both TFI_NEWTRADEPWD and TFI_ORDERTYPE.
     */
    public final static  int TFI_OLDLOGINPWD           = 0x0014;        //旧登入密码
    public final static  int TFI_NEWLOGINPWD           = 0x0015;        //新登入密码
    public final static  int TFI_OLDTRADEPWD           = 0x0016;        //旧交易密码
    public final static  int TFI_NEWTRADEPWD           = 0x0017;        //新交易密码
    public final static  int TFI_ORDERTYPE             = 0x0017;        //成交类别0all,1ok,2part,3cancel,4等待成交
    public final static  int TFI_MODIFYTYPE            = 0x0018;        //修改密码类别
    /**
     * 0x0019 (25) is both TFI_PWDTYPE and TFI_FEENAME, and 0x0018 is both TFI_MODIFYTYPE and
     * TFI_YZM.
     */
    public final static  int TFI_PWDTYPE				 = 0x0019;         //密码类型
    public final static  int TFI_FEENAME               = 0x0019;        //费用名称
    /**
     * 0x001A (26) is the highest number in the unprefixed field set.
     */
    public final static  int TFI_FEEVALUE              = 0x001A;        //费用比例
    public final static  int TFI_YZM                   = 0x0018;        //验证码
    //------------------------字段值-------------------------
    public final static  int TFI_0_VER                 = 0x0014;        //版本号
    public final static  int TFI_0_RANDDATA            = 0x0015;        //服务器生成的随机数
    /**
     * 0x003C and 0x003D are 60 and 61.
     */
    public final static int TFI_205_KEYPWDFIRST  = 0x003C;
    public final static int TFI_205_KEYPWDSECOND  = 0x003D;
    public final static  int TFI_0_REQUESTTOKEN_FLAG   = 0x0016;        //操作请求标记，登录、交易之前都要先请求这个 对应字段
    public final static  int TFI_0_CREATE_YZM_FLAG     = 0x0017;           //登录时创建验证码返回的随机数

    /**
     * Within the TFI_1_ prefix no number repeats. It runs 0x0014 to 0x0018, skips 0x0019 to
     * 0x001B, continues to 0x003b and resumes at 0x0050 at the end of the class.
     */
    public final static  int TFI_1_ACCOUNT_TYPE        = 0x0014;        //账户类型
    public final static  int TFI_1_TRADE_DATE          = 0x0015;        //交易日期
    public final static  int TFI_1_ACCOUNT             = 0x0016;        //登录ID
    public final static  int TFI_1_ACCOUNT_NAME        = 0x0017;        //登录名
    public final static  int TFI_1_ACCOUNT_ATT         = 0x0018;        //账户属性
    public final static  int TFI_1_SFZ                 = 0x001C;        //身份证
    public final static  int TFI_1_ADDRESS             = 0x001D;        //地址
    public final static  int TFI_1_ZIP                 = 0x001E;        //邮编
    public final static  int TFI_1_EMAIL               = 0x001F;        //Email
    public final static  int TFI_1_PHONE               = 0x0020;        //电话
    public final static  int TFI_1_MOBILE              = 0x0021;        //手机
    public final static  int TFI_1_NEED_TRADEPWD       = 0x0022;        //是否需要资金账号才能交易
    public final static  int TFI_1_FIRST_LOGIN         = 0x0023;        //是否第一次登陆标志
    public final static  int TFI_1_SERVICE_TYPE        = 0x0024;        //当前账号是否为服务账户
    public final static  int TFI_1_TRADE_YYB_NAME      = 0x0025;        //交易营业部名称
    public final static  int TFI_1_ISLOGINSUCCESSFLAG  = 0x0026;        //登陆成功后返回的登录标记（登录后的操作都要带这个 对应字段）
    public final static  int TFI_1_QIANLOG_PASSPORT    = 0x0027;        //通行证
    public final static  int TFI_1_QS_PASSPORT         = 0x0028;        //券商通行证
    public final static  int TFI_1_LoginType           = 0x0029;        //登录类型
    public final static  int TFI_1_SERVICE_TYPE_NAME   = 0x002A;        //服务类型名称
    /**
     * The client fields take 0x002B to 0x0031, that is 43 to 49, in declaration order.
     */
    public final static  int TFI_1_CLIENT_IP           = 0x002B;        //公网ip
    public final static  int TFI_1_CLIENT_MAC          = 0x002C;        //Mac
    public final static  int TFI_1_CLIENT_SYSTEM       = 0x002D;        //手机系统
    public final static  int TFI_1_CLIENT_VERSION      = 0x002E;        //软件版本
    public final static  int TFI_1_CLIENT_MOBILETYPE   = 0x002F;        //手机型号
    public final static  int TFI_1_CLIENT_IMEI         = 0x0030;        //IMEI
    public final static  int TFI_1_CLIENT_TRADE_CFG_VER  = 0x0031;        //配置版本号
    public final static  int TFI_1_CLIENT_MODIFY_PWD_MSG = 0x0032;        //错误信息
    public final static  int TFI_1_CLIENT_YZM            = 0x0033;        //验证码
    /**
     * IntKey.SAFETYTYPE_IMG (1) and IntKey.SAFETYTYPE_COM (4) use the numbering listed here.
     */
    public final static  int TFI_1_CLIENT_SAFETYPE       = 0x0034;        //客户交易模式 0-普通密码交易，1-图片密码交易，2-普通密码+短信验证码交易,3-图片密码+短信验证码交易，
    //4-指令交易，5-图片指令交易，6-乾元通双向认证交易
    public static final int TFI_1_CLIENT_DTKL  = 0x0035;//动态口令
    public static final int TFI_1_SAFE_TYPE  = 0x0036;  // 密码类型，1=登录密码，2=交易密码
    /**
     * 0x0037 is 55; it sits between the safe-type field (54) and the last-login fields.
     */
    public static final int TFI_1_SAFE_PWD  = 0x0037;
    /**
     * The four last-login fields are 56 to 59 (0x0038 to 0x003b). The next free TFI_1_ number
     * after them is 0x003c.
     */
    public static final int TFI_1_LAST_LOGIN_DATE  = 0x0038;  // 上次登录日期
    public static final int TFI_1_LAST_LOGIN_IP  = 0x0039;  //  上次登录ip
    public static final int TFI_1_LAST_LOGIN_MAC  = 0x003a;  //  上次登录mac
    public static final int TFI_1_LAST_LOGIN_TIME  = 0x003b;  //  上次登录时间time


    //----------------- >>>>>>>>>>>>>>>> 沪港通
    public static final int Func_GGT_SELL_ORDER = 0x0000;
    /**
     * The GGT codes are out of order. Their values are 0, 2 to 5, 7 to 32, and 48 for
     * Func_GGT_QueryAccoutInfo. 0 is used twice (Func_GGT_SELL_ORDER and Func_GGT_QueryStockInfo),
     * and 1 and 6 have no constant.
     */
    public static final int Func_GGT_QueryLSWT = 0x000A;
    public static final int Func_GGT_QueryCancle = 0x0009;
    public static final int Func_GGT_QueryLSCJ = 0x000C;
    public static final int Func_GGT_QueryStockInfo = 0x0000;
    public static final int Func_GGT_QuerySCZT = 0x0002;
    public static final int Func_GGT_QueryCKHL = 0x0003;
    public static final int Func_GGT_QueryZXCJ = 0x0004;
    public static final int Func_GGT_QueryMaxAvailableNum = 0x0005;
    public static final int Func_GGT_QueryCC = 0x0007;
    public static final int Func_GGT_QueryWT = 0x0008;
    public static final int Func_GGT_QueryCJ = 0x000B;
    public static final int Func_GGT_QueryZQZHF = 0x000D;
    public static final int Func_GGT_QueryKHFZ = 0x000E;
    public static final int Func_GGT_QueryBDZQ = 0x000F;
    public static final int Func_GGT_CompanyDeclare = 0x0010;
    public static final int Func_GGT_VoteDeclare = 0x0011;
    public static final int Func_GGT_QueryTPJG = 0x0013;
    public static final int Func_GGT_QueryGSXWSBJG = 0x0012;
    public static final int Func_GGT_QueryYWRZHBCX = 0x0016;
    public static final int Func_GGT_QueryTPFATZ = 0x0015;
    public static final int Func_GGT_QuerySYDJTZ = 0x0014;
    public static final int Func_GGT_QuerySGTZ = 0x001B;
    public static final int Func_GGT_QueryJSRL = 0x001A;
    public static final int Func_GGT_QueryWJSMX = 0x0019;
    public static final int Func_GGT_QueryJGD = 0x0017;
    public static final int Func_GGT_QueryDZD = 0x0018;
    /**
     * 0x0030 is 48, far past the other GGT codes, which end at 0x0020 (32).
     */
    public static final int Func_GGT_QueryAccoutInfo = 0x0030;
    public static final int Func_GGT_QueryHLXZQHB = 0x001F;
    public static final int Func_GGT_QueryGSSGHB = 0x001E;
    public static final int Func_GGT_QueryGPFCHBTZ = 0x0020;
    public static final int Func_GGT_QueryJSHLBLTZ = 0x001C;
    public static final int Func_GGT_QueryGPHB = 0x001D;


    /**
     * 0x14 is 20, the same as Func_ZJHQ.
     */
    public static final int Func_LOF_FCHB = 0x14;


    /**
     * MARKET_ codes are a numbering apart from ENum_. MARKET_HK is 3 while ENum_HK is 9, and
     * MARKET_US is 16 while ENum_US is 32, so one set cannot be passed where the other is
     * expected. Declared out of order, they cover each of 0 to 21 once.
     */
    public static final int MARKET_NONE =0;
    public static final int MARKET_SH = 1;
    public static final int MARKET_SZ = 2;
    public static final int MARKET_HK = 3;
    public static final int MARKET_CF = 4;  //商品期货
    public static final int MARKET_QH = 7;  //上海金融期货
    public static final int MARKET_IC = 6;  //中金所
    public static final int MARKET_US = 16;  //美股
    public static final int MARKET_GGT = 17;  //港股通
    public static final int MARKET_SH_QQ =18;//上海期权
    public static final int MARKET_SZ_QQ =19;//深圳期权
    public static final int MARKET_XSB = 20;  //新三板
    public static final int MARKET_SGT = 21;  //深港通
    public static final int MARKET_FX = 5;  //外汇
    public static final int MARKET_BZ = 9;  //帮助中心
    public static final int MARKET_ZB = 8;  //自选版
    public static final int MARKET_ZS = 10;  //指数
    public static final int MARKET_XJP=11;//新加坡
    public static final int MARKET_HK_XPQH=12;
    public static final int MARKET_HK_LLQH=13;
    public static final int MARKET_HK_GZQH=14;//股指期货
    public static final int MARKET_HK_GPQH=15;//个股期货
    /**
     * 100 and 101 lie outside the 0 to 21 run.
     */
    public static final int MARKET_SZ_SH=100;
    public static final int MARKET_TS=101;


    /**
     * The levels run 0 to 4 without gaps.
     */
    public final static  int TIMELINESS_NORMAL = 0; //正常，非交易
    public final static  int TIMELINESS_T_1 = 1; //T+1 非交易 或 盘后交易
    public final static  int TIMELINESS_DELAYED=2; //延时
    public final static  int TIMELINESS_L1=3;
    public final static  int TIMELINESS_L2=4;

    /**
     * This tail block is not in order: 0x0051 and 0x0052 (81, 82) come before 0x0050 (80), and the
     * run goes on to 0x0056 (86).
     */
    public final static  int TFI_1_SFSYMM             = 0x0051;
    public final static  int TFI_1_YHJYXX             = 0x0052;

    /**
     * 60 in decimal is 0x3C, one below Func_QueryReserveInfo (0x003d).
     */
    public static final int Func_ModifyReserveInfo = 60;	         //合格投资者预留信息修改

    public final static  int TFI_1_ZJZHMM              = 0x0050;
    public final static  int TFI_1_DZHBZ               = 0x0053;        //电子合同标志
    public final static  int TFI_1_GROUPID             = 0x0054;
    public final static  int TFI_1_REMARK              = 0x0055;         //返回说明
    /**
     * 0x0056 is 86, the same number as FA_VerificationType.
     */
    public final static  int TFI_1_LOGIN               = 0x0056;

}
