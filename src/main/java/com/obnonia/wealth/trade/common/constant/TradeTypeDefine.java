/*
 * Declares int codes for order, settlement and account operation types, written in hex and
 * labelled by Chinese line comments, then four String codes for transfer direction and buy or sell
 * side. Every field is public static final with a literal value, so each is a compile-time
 * constant copied into any class reading it; changing one means recompiling those readers. The int
 * codes are out of numeric order and are not single-bit flags: 0x03 shares bits with 0x01 and
 * 0x02, so a test like code & 0x01 would also match TurnTrust. Check a new code against the full
 * list, as 0xbd already appears twice.
 */
package com.obnonia.wealth.trade.common.constant;

public class TradeTypeDefine
{
    /**
     * Decimal 4; BuyCancel 5 and SellCancel 6 equal this value plus Buy (1) and plus Sell (2), yet
     * the class defines them as fixed codes, so they are compared whole like every other entry.
     */
    public static final int BSType_Match = 0x00000004;	//竞价交易
    public static final int BSType_Sell = 0x00000002;	//卖出交易
    public static final int BSType_Buy = 0x00000001;	//买入交易
    public static final int BSType_BuyCancel = 0x00000005;	//买入撤单
    public static final int BSType_SellCancel = 0x00000006;	//卖出撤单
    /**
     * 0x88 and 0x89 are 136 and 137 decimal, far from BSType_TurnTrust's 0x03, so related names do
     * not imply adjacent codes.
     */
    public static final int BSType_TurnTrustIn = 0x00000088;	//转托管转入
    public static final int BSType_TurnTrustOut = 0x00000089;	//转托管转出
    public static final int BSType_TurnTrust = 0x00000003;	//转托管
    public static final int BSType_TurnStock = 0x00000009;	//股份转托管卖出回报
    /**
     * 0x32 to 0x35, with MarginBuy 0x30 and MarginSell 0x31 below, make 0x30 to 0x35 the margin
     * block; the special collateral codes 0x3D and 0x3E come right after the B-share transfer
     * codes 0x3A to 0x3C.
     */
    public static final int BSType_BackMarginBuy = 0x00000032;	//融资买券还款
    public static final int BSType_BackMarginSell = 0x00000033;	//融券卖券还款
    public static final int BSType_BackMoney = 0x00000034;	//融资融资券还款
    public static final int BSType_BackStock = 0x00000035;	//融资融资券还券
    public static final int BSType_StockChange = 0x00000036;	//红股转换
    public static final int BSType_NoTradeTrans = 0x00000037;	//非交易过户（新）
    public static final int BSType_NoTradeTransIn = 0x00000038;	//非交易过户流入
    public static final int BSType_NoTradeTransOut = 0x00000039;	//非交易流出
    public static final int BSType_SellsTrans = 0x0000003A;	//沪\深B股（含权证B股）过户
    public static final int BSType_SellsTransIn = 0x0000003B;	//沪\深B股（含权证B股）流入
    public static final int BSType_SellsTransOut = 0x0000003C;	//沪\深B股（含权证B股）流出
    public static final int BSType_MarginBuy = 0x00000030;	//融资买入交易
    public static final int BSType_MarginSell = 0x00000031;	//融券卖出交易
    /**
     * 0x2D and 0x2E follow the authoriser freeze codes 0x2B and 0x2C declared further down, so
     * 0x26 to 0x2E is one unbroken run of values split across the listing.
     */
    public static final int BSType_ComboMerge = 0x0000002D;	//期权组合交易(合并)(新)
    public static final int BSType_ComboSplit = 0x0000002E;	//期权组合交易(拆分)(新)
    public static final int BSType_Cancel = 0x00000026;	//交易所撤消（新）
    public static final int BSType_Right = 0x00000027;	//认购/配股申报(新)
    public static final int BSType_RightCancel = 0x00000028;	//认购/配股撤单(新)
    public static final int BSType_OFChange = 0x00000029;	//开放式基金转换(新)
    public static final int BSType_YYCancel = 0x0000002A;	//意向申购取消（新）
    /**
     * With Bonus 0x07 and Charge 0x08, every value from 0x01 to 0x09 is taken, and the fund and
     * ETF codes continue the run without gaps to 0x1A.
     */
    public static final int BSType_Bonus = 0x00000007;	//分红
    public static final int BSType_SetBonus = 0x00000025;	//分红(含分股)(期权)
    public static final int BSType_Charge = 0x00000008;	//期权前端费
    /**
     * Every value from 0x70 to 0x7F appears in this run, with ReturnMoney's 0x70 listed after 0x71
     * and 0x72; together with the lines around it, 0x61 through 0x93 are all taken, so a new code
     * cannot go there.
     */
    public static final int BSType_AddMoney = 0x00000071;	//追加资金
    public static final int BSType_ForceOFSell = 0x00000072;	//强制开放式卖出
    public static final int BSType_ReturnMoney = 0x00000070;	//退款（新）
    public static final int BSType_ForceAdd = 0x00000073;	//强行增加
    public static final int BSType_ForceDel = 0x00000074;	//强行删除（系统撤消）
    public static final int BSType_NewS = 0x00000075;	//新股代码转换(新)
    public static final int BSType_RaiseFail = 0x00000076;	//集合资金失败(新)
    public static final int BSType_OFClear = 0x00000077;	//开放式基金份额清零(新)
    public static final int BSType_OFStop = 0x00000078;	//开放式基金停止交易(新)
    public static final int BSType_Moneynullity = 0x00000079;	//资金冻结(新)
    public static final int BSType_MoneyLiquidate = 0x0000007A;	//资金强平(新)
    public static final int BSType_OFRight = 0x0000007B;	//开放式基金分红方式改变(新)
    public static final int BSType_OFRightBack = 0x0000007C;	//开放式基金分红回报(新)
    public static final int BSType_FeeBack = 0x0000007D;	//费用返还
    public static final int BSType_LiquidateFreeze = 0x0000007E;	//强平冻结回报(新)
    public static final int BSType_ChangeSellable = 0x0000007F;	//可卖数量改变
    public static final int BSType_HandFreeze = 0x00000080;	//手工解冻回报(新)
    public static final int BSType_PriceChange = 0x00000081;	//股票价格改变回报(新)
    public static final int BSType_YXBuy = 0x00000082;	//意向买入(新)
    public static final int BSType_YXSell = 0x00000083;	//意向卖出(新)
    public static final int BSType_DJBuy = 0x00000084;	//定价买入(新)
    public static final int BSType_DJSell = 0x00000085;	//定价卖出(新)
    public static final int BSType_BuyConfirm = 0x00000086;	//买入预约确认(新)
    /**
     * Subscription codes 0x1E and 0x1F, with the cash-flow codes 0x20 to 0x23, form a run after
     * the unused gap at 0x1B to 0x1D; 0x24 is also unused.
     */
    public static final int BSType_CashSubscribe = 0x0000001E;	//现金申购
    public static final int BSType_CashIn = 0x00000020;	//现金流入
    public static final int BSType_CashOut = 0x00000021;	//现金流出	新增
    public static final int BSType_PGMoney = 0x00000022;	//派股资金	新增
    public static final int BSType_StockSubscribe = 0x0000001F;	//股票申购
    public static final int BSType_SubscribeOnline = 0x00000023;	//上网公开发行权证申购上海	新增
    /**
     * Pairs with BuyConfirm's 0x86 above; the subscription lines in between break up the 0x80 to
     * 0x87 run only in the listing, not in value.
     */
    public static final int BSType_SellConfirm = 0x00000087;	//卖出预约确认(新)
    public static final int BSType_TrustIn = 0x0000008A;	//托管转入
    public static final int BSType_TrustOut = 0x0000008B;	//托管转出
    public static final int BSType_DebtsIn = 0x0000008C;	//债务转入
    public static final int BSType_DebtsOut = 0x0000008D;	//债务转出
    public static final int BSType_ImpawnFreeze = 0x0000008E;	//质押式回购费用预冻结(新)
    public static final int BSType_ImpawnUnFreeze = 0x0000008F;	//质押式回购费用预解冻(新)
    public static final int BSType_NoFreezeImpawn = 0x00000090;	//非交易质押冻结(新)
    public static final int BSType_NoUnFreezeImpawn = 0x00000091;	//非交易质押解冻(新)
    public static final int BSType_ImpawnIn = 0x00000092;	//质押融入(新)
    public static final int BSType_ImpawnOut = 0x00000093;	//质押融出(新)
    /**
     * Lower-case hex digits such as 0xae are read by Java exactly like 0xAE, so letter case here
     * never changes a value; 0xae and 0xaf are 174 and 175 decimal.
     */
    public static final int BSType_VoucherDR = 0x000000ae;	//记账借方入账(新)
    public static final int BSType_VoucherCR = 0x000000af;	//记账贷方入账(新)
    public static final int BSType_OFTimeEntrust = 0x000000b4;	//定时委托申请(新)
    public static final int BSType_OFTimeChangeEntrust = 0x000000b5;	//定时委托变更(新)
    public static final int BSType_OFTimeDisEntrust = 0x000000b6;	//定时委托解约(新)
    public static final int BSType_OFLaterSplit = 0x000000b7;	//基金预约分拆(新)
    public static final int BSType_OFLaterMerge = 0x000000b8;	//基金预约合并(新)
    public static final int BSType_OFLaterTrans = 0x000000b9;	//基金预约转托管(新)
    public static final int BSType_OFLaterSplitCancel = 0x000000bc;	//基金预约分拆取消(新)
    /**
     * 0xbd is also BSType_BondsBackMargin further down, so the two names hold the same int and
     * cannot both be case labels in one switch.
     */
    public static final int BSType_OFLaterMergeCancel = 0x000000bd;	//基金预约合并取消(新)
    public static final int BSType_OFSubscribe = 0x0000000c;	//基金申购(新)
    public static final int BSType_OFSubscribeRes = 0x00000015;	//基金申购返款(新)
    public static final int BSType_OFChangeIn = 0x00000013;	//开放式基金转换流入(新)
    public static final int BSType_OFChangeOut = 0x00000014;	//开放式基金转换流出(新)
    public static final int BSType_Recycle = 0x00000040	;		//购回（新）
    public static final int BSType_OFClose = 0x00000064;	//认购份额结转(新)
    public static final int BSType_OFFreeze = 0x00000065;	//认购份额冻结(新)
    public static final int BSType_OFUnFreeze = 0x00000066;	//认购份额解冻(新)
    public static final int BSType_OFLoss = 0x00000067;	//认购份额分盘(新)
    public static final int BSType_OFUnLoss = 0x00000068;	//认购份额合盘(新)
    public static final int BSType_OFAmountLoss = 0x00000069;	//认购份额减盘(新)
    public static final int BSType_OFAmountUnLoss = 0x0000006A;	//认购份额增盘(新)
    /**
     * Open-ended fund and ETF codes fill 0x0A to 0x1A, listed out of numeric order (0x18 comes
     * before 0x17).
     */
    public static final int BSType_OFBuy = 0x0000000A;	//开放式基金市场申购(新)
    public static final int BSType_OFOpen = 0x0000000F;	//开放式基金市场日初冻结(新)
    public static final int BSType_OFYYBuy = 0x00000010;	//开放式基金意向买入(新)
    public static final int BSType_OFYYSell = 0x00000011;	//开放式基金意向卖出(新)
    public static final int BSType_OFYYSubscribe = 0x00000012;	//开放式基金意向申购(新)
    public static final int BSType_SQRFrozen = 0x0000002B;	//授权人冻结(新)
    public static final int BSType_SQRUnFrozen = 0x0000002C;	//授权人解冻(新)
    public static final int BSType_OFSell = 0x0000000B;	//开放式基金市场赎回(新)
    public static final int BSType_ETFBuy = 0x0000000D;	//指数基金申购(新)
    public static final int BSType_ETFSell = 0x0000000E;	//指数基金赎回(新)
    public static final int BSType_ETFTransBuy = 0x00000016;	//指数基金转托管转入(新)
    public static final int BSType_ETFTransSell = 0x00000018;	//指数基金转托管转出(新)
    public static final int BSType_ETFTransSubscribe = 0x00000017;	//指数基金转托管申购转入(新)新增
    public static final int BSType_ETFTransNetSubscrbCash = 0x00000019;	//指数基金转托管申购现金差额(新)新增
    public static final int BSType_ETFTransNetSubscrbStk = 0x0000001A;	//指数基金转托管申购证券差额补单(新)新增
    public static final int BSType_MoneyRepurchase = 0x00000054;	//资金购回
    public static final int BSType_StockRepurchase = 0x00000055;	//证券购回
    /**
     * These block-trade codes 0x56 to 0x5B, with the sell-intent and repurchase codes 0x50 to
     * 0x55, fill 0x50 to 0x5B.
     */
    public static final int BSType_BlockTrade_YXBuy = 0x00000056;	//大宗意向买入
    public static final int BSType_BlockTrade_YXSell = 0x00000057;	//大宗意向卖出
    public static final int BSType_BlockTrade_DJBuy = 0x00000058;	//大宗定价买入
    public static final int BSType_BlockTrade_DJSell = 0x00000059;	//大宗定价卖出
    /**
     * Same label as BSType_BuyConfirm (0x86) but a different code, 0x5A; the sell confirmation
     * likewise has 0x5B here and 0x87 above.
     */
    public static final int BSType_BlockTrade_BuyConfirm = 0x0000005A;	//买入预约确认
    public static final int BSType_BlockTrade_SellConfirm = 0x0000005B;	//卖出预约确认
    public static final int BSType_DollarCostInvest = 0x0000006B;	//基金定投申请确认
    public static final int BSType_DollarCostApply = 0x0000006C;	//基金定投申请
    public static final int BSType_DollarCostQuit = 0x0000006D;	//基金定投撤销
    public static final int BSType_DollarCostBuyPlan = 0x0000006E;	//定投购买回报
    public static final int BSType_DollarCostUnBuyPlan = 0x0000006F;	//定投撤销回报
    public static final int BSType_ZZSH = 0x000000A4;	//转托管转出周三回购资格确认
    public static final int BSType_Cash = 0x000000A6;	//现金资源调拨
    public static final int BSType_GZPX = 0x000000A7;	//功能配置
    public static final int BSType_Ballot = 0x000000A8;	//分散投资确认
    public static final int BSType_PSCancel = 0x000000A9;	//配售认购撤单
    public static final int BSType_AgreementAttorn = 0x000000AA;	//协议转让确认
    public static final int BSType_LOFBuy = 0x000000AB;	//LOF申购
    public static final int BSType_LOFSell = 0x000000AC;	//LOF赎回
    public static final int BSType_LOFSubscribe = 0x000000AD;	//LOF认购
    public static final int BSType_GageCommit = 0x000000B0;	//股票质押品提交
    public static final int BSType_GageLayOff = 0x000000B1;	//股票质押品转出（脱保）
    public static final int BSType_GageBuy = 0x000000BA;	//质押品买入
    public static final int BSType_GageSell = 0x000000BB;	//质押品卖出
    public static final int BSType_DirectRetStock = 0x000000B2;	//直接还券
    public static final int BSType_RemainStockReturn = 0x000000B3;	//剩余标的券返还
    public static final int BSType_CancelYYSB = 0x00000052;	//撤销意向沽售登记
    public static final int BSType_CancelYYJC = 0x00000053;	//撤销意向沽售解除
    public static final int BSType_YYSB = 0x00000050;	//意向沽售登记
    public static final int BSType_YYJC = 0x00000051;	//意向沽售解除
    /**
     * 0xc3 to 0xc5 follow the MT-ETF codes 0xc0 to 0xc2 declared near the end, so every value from
     * 0x97 through 0xC5 is taken.
     */
    public static final int BSType_SFOrderMarginTicket = 0x000000c3;	//融券下单评估质押券
    public static final int BSType_SFLendStock = 0x000000c4;	//融券借券
    public static final int BSType_SFOrderMarginMoney = 0x000000c5;	//融券下单评估质押资金
    public static final int BSType_BondQuoteBuy = 0x000000be;	//债券报价成交买入
    public static final int BSType_BondQuoteSell = 0x000000bf;	//债券报价成交卖出
    /**
     * Same value as BSType_OFLaterMergeCancel above; a received 0xbd carries nothing that tells
     * the two names apart.
     */
    public static final int BSType_BondsBackMargin = 0x000000bd;	//债券质押式回购违约履约申报
    public static final int BSType_MarginBuy_Special = 0x0000003D;	//担保品买入
    public static final int BSType_MarginSell_Special = 0x0000003E;	//担保品卖出
    public static final int BSType_SGPayMoney = 0x000000A0;	//申购划款
    public static final int BSType_SGRetMoney = 0x000000A1;	//申购返款
    public static final int BSType_Register = 0x000000A2;	//登记
    public static final int BSType_RegisterCnacel = 0x000000A3;	//登记撤销
    /**
     * 0x97 to 0x9F, here and in the warrant codes below, begin the run that reaches 0xC5; 0x94 to
     * 0x96 are unused.
     */
    public static final int BSType_ZQInform = 0x00000099;	//配股配债缴款通知
    public static final int BSType_ZQPayMoney = 0x0000009A;	//配股配债缴款
    public static final int BSType_HSZQ = 0x0000009C;	//适用产品回售转出
    public static final int BSType_HSRetMoney = 0x0000009B;	//回售可用资金返回
    public static final int BSType_HSSell = 0x0000009D;	//适用产品回售资金转入
    public static final int BSType_HPRetMoney = 0x0000009E;	//回盘可用资金返回
    public static final int BSType_HPSell = 0x0000009F;	//适用产品回盘资金转入
    public static final int BSType_QZCreate = 0x00000097;	//权证创设代码
    public static final int BSType_QZLogout = 0x00000098;	//权证注销代码
    public static final int BSType_StockBonus = 0x000000A5;	//ETF实物派息
    public static final int BSType_CActModify = 0x00000061;	//客户自主设置资产佣金
    public static final int BSType_TradeActAdd = 0x00000062;	//交易账户新增
    public static final int BSType_TradeActDel = 0x00000063;	//交易账户删除
    public static final int BSType_MTETFBuy = 0x000000c1;	//MT-ETF申购
    public static final int BSType_MTETFSell = 0x000000c2;	//MT-ETF赎回
    public static final int BSType_MTETFSubscribe = 0x000000c0;	//MT-ETF认购
    /**
     * 0xd0 and 0xd1 are 208 and 209 decimal, the highest codes here; 0xC6 to 0xCF are unused.
     */
    public static final int BSType_ETFRealBuy = 0x000000d0;	//ETF组合证券买入
    public static final int BSType_ETFRealSell = 0x000000d1;	//ETF组合证券卖出
    
    
    
    
    /**
     * Unlike the int codes above these are Strings, and BANK_TO_SECURITIES and Stock_Buy are both
     * "1"; a string built at run time should be matched with equals, since == only compares
     * identity.
     */
    public static final String BANK_TO_SECURITIES = "1";    //银转证
    public static final String SECURITIES_TO_BANK = "0";    //证转银
    /**
     * Stock_Buy is the String "1" and BSType_Buy the int 1, so comparing one with the other needs
     * a conversion such as String.valueOf or Integer.parseInt.
     */
    public static final String Stock_Buy = "1";    //买入
    public static final String Stock_Sell = "2";    //卖出
}
