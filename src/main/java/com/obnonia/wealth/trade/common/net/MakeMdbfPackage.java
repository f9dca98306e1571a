/*
 * Builds request packets for a securities trading back end: each public static builder takes an
 * account record and/or a request bean, copies selected values into a fresh MDBF or MDBFNew under
 * numeric field tags, and returns the packet without sending it. The builders share no state
 * beyond the TAG string, and they can be called in any order. Most of them dereference
 * config.mBasicInfo and bean fields directly, so callers must pass non-null arguments. Most
 * MDBFNew builders open with tag 148 plus tag 2 (PassWord) or tag 29 (DLPassWord). The MDBF
 * builders for login, verification codes and the 146xx requests use their own smaller tag set,
 * where the account travels under tag 22, 84 or 1. Optional inputs are dropped through
 * TextUtils.isEmpty checks, and several builders switch field sets on an int or string selector.
 */
package com.obnonia.wealth.trade.common.net;

import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import com.obnonia.net.ByteUtil;
import com.obnonia.net.MDBF;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.common.utils.DateUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.trade.common.bean.AccountInfo;
import com.obnonia.wealth.trade.common.bean.BankBean;
import com.obnonia.wealth.trade.common.bean.TradeListBean;
import com.obnonia.wealth.trade.common.bean.TradePwdBean;
import com.obnonia.wealth.trade.common.bean.TradeQueryRequestBean;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.login.TradeLoginBean;
import com.obnonia.wealth.trade.optiontrade.bean.AutoExerciseSettingBean;
import com.obnonia.wealth.trade.optiontrade.bean.BankInfo;
import com.obnonia.wealth.trade.optiontrade.bean.OrderBean;
import com.obnonia.wealth.trade.optiontrade.bean.QuMaxAmount;
import com.obnonia.wealth.trade.optiontrade.bean.QueryResultInfo;
import com.obnonia.wealth.trade.optiontrade.bean.QueryTransferNumBean;
import com.obnonia.wealth.trade.optiontrade.bean.TradePosition;
import com.obnonia.wealth.trade.rzrqtrade.bean.VoteBean;
import com.obnonia.wealth.trade.stocktrade.common.bean.FxcpBean;
import com.obnonia.wealth.trade.stocktrade.common.bean.ProductBean;
import com.obnonia.wealth.trade.stocktrade.common.bean.ProductRiskBean;
import com.obnonia.wealth.trade.stocktrade.common.bean.ProtocalBean;
import com.obnonia.wealth.trade.stocktrade.common.bean.RiskProtocalBean;
import com.obnonia.wealth.trade.stocktrade.finance.bean.FinanceBean;
import com.obnonia.wealth.trade.stocktrade.fund.bean.FundAccount;
import com.obnonia.wealth.trade.stocktrade.fund.bean.FundBean;
import com.obnonia.wealth.trade.stocktrade.ggt.bean.GGTOderBean;
import com.obnonia.wealth.trade.stocktrade.pledge.bean.PledgedBean;
import com.obnonia.wealth.tradenew.common.bean.TradeOrderBean;
import com.obnonia.wealth.tradenew.common.bean.VerifyInfo;
import com.obnonia.wealth.tradenew.ipo.bean.IPOTradeBean;

import java.util.List;

/**
 * Holder of static builders with no instance state. Each builder constructs a new packet on every
 * call and returns it, so a caller may add to or change the result without affecting later calls
 * or other callers.
 */
public class MakeMdbfPackage {
    /**
     * Simple class name passed as the first argument of the two L calls in prepareTradeLoginMDBF.
     * It is the only static field, and nothing else in the class reads or writes shared state.
     */
    private static final String TAG = MakeMdbfPackage.class.getSimpleName();

    /**
     * 登录请求协议（0203）
     */
    public static MDBF prepareTradeLoginMDBF(TradeLoginBean bean) {
        // This is the first dereference of bean, so a null bean fails here before any packet
        // exists. The message joins the literal labels and values with no separator, e.g. version
        // "2.0" ends the text as "version:2.0".
        L.d(TAG, "phone:" + bean.phonenumber + "version:" + bean.version);
        MDBF mMDBF = new MDBF();
        L.e(TAG, "营业部代码" + bean.code_yyb);
        // Tags 20, 24 and 7 take the bean's int values through AddFieldINT. prepareTrade0207MDBF
        // and prepareTrade0205MDBF fill the same three tags with the constants 1, 0 and 0, while
        // prepareSmsCodeMDBF puts a string under tag 20.
        mMDBF.AddFieldINT(20, bean.accountType);
        mMDBF.AddFieldINT(24, bean.accountAtt);
        mMDBF.AddFieldINT(7, bean.market);
        mMDBF.AddFieldString(22, bean.account);
        // Tag 41 is the constant 2 whatever the bean holds. Tag 22 carries the account here,
        // whereas the MDBFNew builders put the account under 148.
        mMDBF.AddFieldINT(41, 2);//站点
        mMDBF.AddFieldString(33, bean.phonenumber); //手机号

        getSystemMType(1, 1);
        // The terminal type is packed from a fixed four-byte array by ByteUtil.getInt starting at
        // offset 0. prepareTradeLoginZu uses the same array and call, so both login layouts report
        // the same terminal type and must be changed together.
        byte[] bytes = {1, 1, 5, 0};
        int terminalType = ByteUtil.getInt(bytes, 0);
        mMDBF.AddFieldINT(45, terminalType); //终端类型
        mMDBF.AddFieldString(46, bean.version); //软件版本号

        // The platform text is read from the device at call time, joining Build.MODEL and
        // Build.VERSION.RELEASE with a colon. Its content therefore varies by handset and never
        // comes from the bean.
        mMDBF.AddFieldString(47, Build.MODEL + ":" + Build.VERSION.RELEASE); //手机平台信息

        // tradePwd is passed through with no empty check, unlike the three network identifiers
        // below, which fall back to "".
        mMDBF.AddFieldString(2, bean.tradePwd); //交易密码

        // ipAddress, macAddrsss and imei are replaced by "" when null or empty, so tags 43, 44 and
        // 48 are present in every login packet. version and fileVersion get no such fallback and
        // are handed to AddFieldString exactly as the bean holds them.
        mMDBF.AddFieldString(43, TextUtils.isEmpty(bean.ipAddress) ? "" : bean.ipAddress);   //终端IP地址
        mMDBF.AddFieldString(44, TextUtils.isEmpty(bean.macAddrsss) ? "" : bean.macAddrsss); //终端M_MAC地址
        //终端DEVICEID标志
        mMDBF.AddFieldString(48, TextUtils.isEmpty(bean.imei) ? "" : bean.imei);
        //证卷信息配置文件年月日
        mMDBF.AddFieldString(49, bean.fileVersion);

        return mMDBF;
    }


    /**
     * 组装  当日成交查询/历史成交/委托/查询请求包
     * 请求协议  0201-委托  0202-成交  0237-历史委托
     */
    public static MDBFNew prepareTradeQuerynMDBF(TradeQueryRequestBean config) {
        // startPos and requestNum go through String.valueOf, so the paging values travel as
        // decimal text under 1829 and 1830. For example, startPos 20 with requestNum 50 adds "20"
        // and "50".
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.zjzh);
        mMDBF.AddFieldString(2, config.password);
        mMDBF.AddFieldString(1829, String.valueOf(config.startPos));  //起始位置
        mMDBF.AddFieldString(1830, String.valueOf(config.requestNum));

        // Extra query fields come from requstParamSA and are added after the fixed ones.
        // SparseArray keeps its keys sorted, so they are appended in ascending tag order. The null
        // and size check turns a missing map into a no-op. Reading each value with get(keyAt(i))
        // gives the same value as valueAt(i) for every stored key.
        if (config.requstParamSA != null && config.requstParamSA.size() > 0) {
            for (int i = 0; i < config.requstParamSA.size(); i++) {
                int key = config.requstParamSA.keyAt(i);
                mMDBF.AddFieldString(key, config.requstParamSA.get(key));
            }
        }
        return mMDBF;
    }

    /**
     * 组装  0214-历史交割单请求包/0201-历史委托
     * 请求协议  0201-查-委托  0202-成交  0237-历史委托
     */
    public static MDBFNew prepareTradeHistoryQuerynMDBF(TradeQueryRequestBean config) {
        // The field set matches prepareTradeQuerynMDBF plus the date range under 229 and 230,
        // added before the paging tags. The same 229/230 pair appears in
        // prepareNewTradeHistoryQueryMDBF and in prepareTrade0X2521MDBF, which computes its own
        // dates.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.zjzh);
        mMDBF.AddFieldString(2, config.password);
        mMDBF.AddFieldString(229, config.startDate);
        mMDBF.AddFieldString(230, config.endDate);
        mMDBF.AddFieldString(1829, String.valueOf(config.startPos));  //起始位置
        mMDBF.AddFieldString(1830, String.valueOf(config.requestNum));  //请求条数

        if (config.requstParamSA != null && config.requstParamSA.size() > 0) {
            for (int i = 0; i < config.requstParamSA.size(); i++) {
                int key = config.requstParamSA.keyAt(i);
                mMDBF.AddFieldString(key, config.requstParamSA.get(key));
            }
        }

        return mMDBF;
    }

    /**
     * 组装 0805-查询银行账户是否开通
     */
    public static MDBFNew prepareQueryBankAccountMDBF(AccountInfo config, BankBean preBankBean) {
        // Sends only multiBankFlag from the bank bean, under 936. prepareTrade0805MDBF sends
        // moneyType under 200 instead, so these two 0805 builders produce different packets for
        // the same BankBean.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);
        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);
        mMDBF.AddFieldString(936, preBankBean.multiBankFlag);
        return mMDBF;
    }

    /**
     * 组装 0805 银证转账 -查询银行账户是否开通
     */
    public static MDBFNew prepareTrade0805MDBF(AccountInfo config, BankBean preBankBean) {
        // Both preBankBean and config must be non-null. Only moneyType is read from the bank bean;
        // the account and password always come from config.mBasicInfo.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);
        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);
        mMDBF.AddFieldString(200, preBankBean.moneyType);

        return mMDBF;
    }


    /**
     * 组装 0804 银证余额查询 -查询银行账户是否开通/查询银行余额
     */
    public static MDBFNew prepareTrade0804MDBFNew(AccountInfo config) {
        // Only account and password from mBasicInfo are sent. prepareTrade0804MDBF(BankInfo)
        // builds the same two tags from BankInfo's zjzh and jyPwd instead.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);
        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);
        return mMDBF;
    }

    /**
     * 组装 0803- 银证余额查询 -查询银行余额
     */
    public static MDBFNew prepareTrade0803MDBF(AccountInfo config, BankBean preBankBean) {
        // Carries two separate secrets: fundPwd under 31 and bankPwd under 385, alongside bank id
        // 383, bank account 384 and currency 200. The BankInfo overload fills the same tags but
        // adds currency with AddFieldINT rather than as text.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);
        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);
        mMDBF.AddFieldString(31, preBankBean.fundPwd);
        mMDBF.AddFieldString(383, preBankBean.bankId);
        mMDBF.AddFieldString(385, preBankBean.bankPwd);
        mMDBF.AddFieldString(200, preBankBean.moneyType);
        mMDBF.AddFieldString(384, preBankBean.baccount);

        return mMDBF;
    }

    /**
     * 组装  0801-证券转银行
     */
    public static MDBFNew prepareTrade0801MDBF(AccountInfo config, BankBean bean) {
        // Tag 148 is taken from bean.faccount rather than config.mBasicInfo.ZJZH, while the
        // password under 2 still comes from config. The account number and the password are
        // therefore read from two different objects that the caller supplies.
        MDBFNew mMDBF = new MDBFNew();
        //资金帐号
        mMDBF.AddFieldString(148, bean.faccount);

        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);

        mMDBF.AddFieldString(383, bean.bankId);   //银行机构代码

        mMDBF.AddFieldString(31, bean.fundPwd);    //资金密码

        mMDBF.AddFieldString(385, bean.bankPwd);        //银行密码

        mMDBF.AddFieldString(200, bean.moneyType);        //币种

        mMDBF.AddFieldString(391, bean.money);         //发生金额

        // The transfer direction is added as the string bean.method.
        // prepareTrade0801MDBF(BankInfo) adds the same tag 387 as an int from direction.
        mMDBF.AddFieldString(387, bean.method);    //划转方向

        mMDBF.AddFieldString(384, bean.baccount);      //银行账号
        return mMDBF;
    }


    /**
     * 组装  0806-银证转账
     */
    public static MDBFNew prepareTrade0806MDBF(AccountInfo config, BankBean bean) {
        // Also takes the account from bean.faccount. Instead of one bank account under 384 and a
        // bank password, it carries an outgoing account under 493, an incoming account under 496
        // and the transfer mode under 393.
        MDBFNew mMDBF = new MDBFNew();

        mMDBF.AddFieldString(148, bean.faccount); //资金帐号

        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);

        mMDBF.AddFieldString(493, bean.bankOutAccount);   //银行转出帐号

        mMDBF.AddFieldString(496, bean.bankInAccount);    //银行转入帐号

        mMDBF.AddFieldString(31, bean.fundPwd);        //资金密码

        mMDBF.AddFieldString(200, bean.moneyType);  //币种

        mMDBF.AddFieldString(393, bean.moneyMode); //划款细分

        mMDBF.AddFieldString(391, bean.money);         //发生金额
        return mMDBF;
    }

    /**
     * 组装  0130-查询可撤普通委托
     */
    public static MDBFNew prepareTrade0130MDBF(AccountInfo config) {
        // Only the two account fields are sent, so the packet holds no filter. Any narrowing of
        // the result is left to whatever processes the reply.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);
        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);
        return mMDBF;
    }

    /**
     * 组装  0142 请求包
     */
    public static MDBFNew prepareTrade0142MDBF(AccountInfo config) {
        // Builds the same two-field packet as prepareTrade0130MDBF. For a given config, the two
        // methods return packets with identical content.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);
        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);
        return mMDBF;
    }

    /**
     * 组装  0500 请求包
     */
    public static MDBFNew prepareTrade0500MDBF(AccountInfo config, TradeStockInfo bean) {
        // stockType and exchangeNum go through String.valueOf, so numeric bean values travel as
        // decimal text. The other TradeStockInfo fields are added unchecked, so a null among them
        // reaches AddFieldString as is.
        MDBFNew mMDBF = new MDBFNew();
        //资金帐号
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);
        //客户密码
        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);

        mMDBF.AddFieldString(183, bean.stockCode);  //证券代码

        mMDBF.AddFieldString(185, bean.entrustPrice);  //委托价格

        mMDBF.AddFieldString(190, bean.SAccount);   //股东账号

        mMDBF.AddFieldString(219, bean.bsType);    //买卖标记   1买入，2卖出

        mMDBF.AddFieldString(299, String.valueOf(bean.stockType));   //证券类别

        mMDBF.AddFieldString(22, String.valueOf(bean.exchangeNum));    //市场

        // Tag 358 is added only for a non-empty sjwtType. A null or "" value leaves the tag out
        // entirely rather than sending an empty string.
        if (!TextUtils.isEmpty(bean.sjwtType)) {
            mMDBF.AddFieldString(358, bean.sjwtType);//上海A股买入类别
        }
        return mMDBF;
    }

    /**
     * 组装  0318 请求包
     */
    public static MDBFNew prepareTrade0318MDBF(AccountInfo config, TradeStockInfo bean) {
        // A reduced form of the 0500 field set: market, code, shareholder account and direction,
        // with no price, security type or 358.
        MDBFNew mMDBF = new MDBFNew();
        //资金帐号
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);
        //客户密码
        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);

        mMDBF.AddFieldString(22, String.valueOf(bean.exchangeNum));   //交易市场

        mMDBF.AddFieldString(183, bean.stockCode);    //证券代码
        //股东账号
        mMDBF.AddFieldString(190, bean.SAccount);

        //买卖方向
        mMDBF.AddFieldString(219, bean.bsType);
        return mMDBF;
    }

    /**
     * 组装  0501-证券可交易数量
     */
    public static MDBFNew prepareTrade0501MDBF(AccountInfo config) {
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);

        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);

        return mMDBF;
    }

    /**
     * A variant of prepareTrade0501MDBF(AccountInfo) that also sends the stock code under 183.
     * stockInfo must be non-null, because stockCode is read without a check.
     */
    public static MDBFNew prepareTrade0501NewMDBF(AccountInfo config, TradeStockInfo stockInfo) {
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);

        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);

        mMDBF.AddFieldString(183, stockInfo.stockCode);

        return mMDBF;
    }

    /**
     * 组装  0501-证券可交易数量
     */
    public static MDBFNew prepareTrade0501MDBF(AccountInfo config, String queryType) {
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);

        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);

        // Tag 1100 with the fixed text "600000" is added only when queryType equals one of the two
        // literals. TextUtils.equals treats null as unequal to both, so a null or any other
        // queryType yields just the two base fields.
        if (TextUtils.equals(queryType, "trade_query_stock")
                || TextUtils.equals(queryType, "trade_query_rzrq")) {
            mMDBF.AddFieldString(1100, "600000");
        }

        return mMDBF;
    }

    /**
     * 组装  0300-证券委托
     */
    public static MDBFNew prepareTrade0300MDBF(AccountInfo config, TradeStockInfo bean) {
        // Adds the same tags as prepareTrade0500MDBF plus quantity under 360 and name under 184.
        // The optional 358 follows the same non-empty rule.
        MDBFNew mMDBF = new MDBFNew();
        //资金帐号
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);
        //客户密码
        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);

        mMDBF.AddFieldString(183, bean.stockCode);  //证券代码

        mMDBF.AddFieldString(185, bean.entrustPrice);  //委托价格

        mMDBF.AddFieldString(190, bean.SAccount);   //股东账号

        mMDBF.AddFieldString(219, bean.bsType);    //买卖标记   1买入，2卖出

        mMDBF.AddFieldString(299, String.valueOf(bean.stockType));   //证券类别

        mMDBF.AddFieldString(22, String.valueOf(bean.exchangeNum));    //市场

        mMDBF.AddFieldString(360, bean.entrustAmount);    //委托数量

        mMDBF.AddFieldString(184, bean.stockName);    //证券名称

        if (!TextUtils.isEmpty(bean.sjwtType)) {
            mMDBF.AddFieldString(358, bean.sjwtType);//上海A股买入类别
        }
        return mMDBF;
    }

    /**
     * 组装 0300-证券委托
     */
    public static MDBFNew prepareTrade0300NewDBF(AccountInfo config, TradeStockInfo stockinfo) {
        // Sends the same tags as prepareTrade0300MDBF in a different order, except that tag 358 is
        // never added, whatever sjwtType holds.
        MDBFNew mMDBF = new MDBFNew();
        //资金帐号
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);

        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);

        mMDBF.AddFieldString(183, stockinfo.stockCode);  //证券代码

        mMDBF.AddFieldString(184, stockinfo.stockName);  //证券名称

        mMDBF.AddFieldString(190, stockinfo.SAccount);  //股东帐号

        mMDBF.AddFieldString(22, String.valueOf(stockinfo.exchangeNum));    //市场

        mMDBF.AddFieldString(185, stockinfo.entrustPrice);  //委托价格

        mMDBF.AddFieldString(360, stockinfo.entrustAmount);    //委托数量

        mMDBF.AddFieldString(219, stockinfo.bsType);    //买卖方向

        mMDBF.AddFieldString(299, String.valueOf(stockinfo.stockType));   //证券类别

        return mMDBF;
    }

    /**
     * 组装 0300-证券委托
     */
    public static MDBFNew prepareTrade0300MDBF(AccountInfo config, TradeStockInfo bean, int tradeType) {
        // Price 185 and security type 299 are fixed at "1.00" and "2" regardless of the bean. The
        // name goes through AddFieldStringW, and currency 200 is included, unlike in the two other
        // 0300 builders.
        MDBFNew mMDBF = new MDBFNew();
        //资金帐号
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);

        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);

        mMDBF.AddFieldString(22, String.valueOf(bean.exchangeNum));    //市场

        mMDBF.AddFieldString(183, bean.stockCode);  //证券代码

        mMDBF.AddFieldStringW(184, bean.stockName);  //证券名称

        mMDBF.AddFieldString(200, bean.moneyType); //币种

        mMDBF.AddFieldString(219, bean.bsType);    //买卖方向

        mMDBF.AddFieldString(360, bean.entrustAmount);    //委托数量

        mMDBF.AddFieldString(190, bean.SAccount);  //股东帐号

        mMDBF.AddFieldString(185, "1.00");  //委托价格

        mMDBF.AddFieldString(299, "2");   //证券类别

        return mMDBF;
    }

    /**
     * 组装  0502-孖展额度协议
     */
    public static MDBFNew prepareTrade0502MDBF(AccountInfo config) {
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);
        //注意：是客户密码
        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);
        return mMDBF;
    }

    /**
     * 组装  组装301-股票客户端询价参数
     */
    public static MDBFNew prepareTrade0301MDBF(AccountInfo config, List<StockItemData> itemDataLists, List<Integer> keyList) {
        // Account and password come first. The caller's tag list is then applied by position, as
        // the loop below shows.
        MDBFNew mMDBF = new MDBFNew();
        //资金帐号
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);
        //客户密码
        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);

        // Pairs keyList.get(i) with itemDataLists.get(i).stockItem, so the two lists must be
        // aligned. A longer itemDataLists has its extra items ignored, a shorter one throws
        // IndexOutOfBoundsException, and an empty keyList leaves only the account fields.
        for (int i = 0; i < keyList.size(); i++) {
            mMDBF.AddFieldString(keyList.get(i), itemDataLists.get(i).stockItem);
        }

        return mMDBF;
    }

    /**
     * 组装  组装 通用参数设置
     */
    public static MDBFNew prepareGeneralListMDBF(AccountInfo config, SparseArray<String> paramSA) {
        // Generic builder: after account and password it copies paramSA in ascending key order. A
        // null or empty paramSA leaves just the two base fields.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);
        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);

        if (paramSA != null && paramSA.size() > 0) {
            int num = paramSA.size();
            for (int i = 0; i < num; i++) {
                int key = paramSA.keyAt(i);
                // Keys 2047 and 65534 are dropped even when present in paramSA, so this builder
                // never sends those two tags from the map.
                if (key != 2047 && key != 65534) {
                    mMDBF.AddFieldString(key, paramSA.get(key));
                }
            }
        }

        return mMDBF;
    }

    /**
     * 组装  组装 052f-IPO额度查询
     */
    public static MDBFNew prepareTrade052fMDBF(AccountInfo config) {
        // Sends account and password only. prepareTrade051fMDBF builds an identical packet.
        MDBFNew mMDBF = new MDBFNew();

        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);
        //注意：是客户密码
        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);

        return mMDBF;
    }

    /**
     * 组装  组装 051f-IPO额度查询
     */
    public static MDBFNew prepareTrade051fMDBF(AccountInfo config) {
        MDBFNew mMDBF = new MDBFNew();

        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);
        //注意：是客户密码
        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);

        return mMDBF;
    }

    /**
     * 组装  组装 0584-投票查询可投标的（带额度）
     */
    public static MDBFNew prepareTrade0584MDBF(AccountInfo config, VoteBean bean) {
        // mettingId goes under 1162 and exchangeNum is sent as decimal text. prepareTrade0359MDBF
        // fills the same two tags per record from the same VoteBean fields.
        MDBFNew mMDBF = new MDBFNew();

        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);
        //注意：是客户密码
        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);
        //证券代码
        mMDBF.AddFieldString(183, bean.stockcode);
        //市场
        mMDBF.AddFieldString(22, String.valueOf(bean.exchangeNum));
        //会议ID
        mMDBF.AddFieldString(1162, bean.mettingId);

        return mMDBF;
    }

    /**
     * 组装  组装 0359-投票委托（多记录）
     */
    public static MDBFNew prepareTrade0359MDBF(AccountInfo config, List<VoteBean> itemDataLists) {
        // Multi-record packet: Append runs once per VoteBean before any field is touched, the
        // ten-tag layout is declared only while handling the first item, and values are written
        // with SetFieldValueString2. Unlike the other builders, account and password are written
        // per record. An empty list returns a packet with no records and no declared fields.
        MDBFNew mMDBF = new MDBFNew();

        //投票列表
        for (int i = 0; i < itemDataLists.size(); i++) {
            mMDBF.Append();
            if (i == 0) {
                // Every declaration passes the same byte 0 and 32 arguments. To add a per-record
                // field, add both an AddField line in this first-item block and a matching
                // SetFieldValueString2 line below, keeping the two tag sets equal.
                mMDBF.AddField(148, (byte) 0, 32);
                mMDBF.AddField(2, (byte) 0, 32);
                mMDBF.AddField(183, (byte) 0, 32);
                mMDBF.AddField(22, (byte) 0, 32);
                mMDBF.AddField(1162, (byte) 0, 32);
                mMDBF.AddField(1161, (byte) 0, 32);
                mMDBF.AddField(360, (byte) 0, 32);
                mMDBF.AddField(1159, (byte) 0, 32);
                mMDBF.AddField(1185, (byte) 0, 32);
                //股东账号
                mMDBF.AddField(190, (byte) 0, 32);
            }
            //项目编号含 ".00" 的行不填值
            if (!itemDataLists.get(i).projectId.contains(".00")) {
                // The account and password come from config, not from the VoteBean, so every
                // filled record carries the same credentials.
                mMDBF.SetFieldValueString2(148, config.mBasicInfo.ZJZH);
                mMDBF.SetFieldValueString2(2, config.mBasicInfo.PassWord);
                mMDBF.SetFieldValueString2(183, itemDataLists.get(i).stockcode);
                // exchangeNum is converted to decimal text, e.g. 1 becomes "1", matching how the
                // single-record vote builders send the market.
                mMDBF.SetFieldValueString2(22, String.valueOf(itemDataLists.get(i).exchangeNum));
                mMDBF.SetFieldValueString2(1162, itemDataLists.get(i).mettingId);
                mMDBF.SetFieldValueString2(1161, itemDataLists.get(i).projectType);
                mMDBF.SetFieldValueString2(360, itemDataLists.get(i).entrustAmount);
                mMDBF.SetFieldValueString2(1159, itemDataLists.get(i).projectId);
                mMDBF.SetFieldValueString2(1185, itemDataLists.get(i).No);
                mMDBF.SetFieldValueString2(190, itemDataLists.get(i).SAccount);
            }
        }
        return mMDBF;
    }

    /**
     * 组装  组装 013D-新契约版本号查询
     * 建议风险测试问卷
     */
    public static MDBFNew prepareTrade013DMDBF(AccountInfo config) {
        MDBFNew mMDBF = new MDBFNew();

        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);
        //注意：是客户密码
        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);

        return mMDBF;
    }

    /**
     * 组装  组装 013C-风险测试协议
     * 建议风险测试问卷
     */
    public static MDBFNew prepareTrade013CMDBF(AccountInfo config, String reserveInfo) {
        // reserveInfo goes through AddFieldStringW, while the account fields use AddFieldString. A
        // null reserveInfo is passed through without a check.
        MDBFNew mMDBF = new MDBFNew();

        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);
        //注意：是客户密码
        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);
        //问卷预留信息
        mMDBF.AddFieldStringW(614, reserveInfo);

        return mMDBF;
    }

    /**
     * 组装  组装 1304-基金开户
     */
    public static MDBFNew prepareTrade1304MDBF(AccountInfo stockAccountInfo, String code) {
        // Sends the caller's code string under 406, the same tag that prepareTrade1300MDBF and
        // prepareTrade1303MDBF fill from FundBean.code.
        MDBFNew mMDBF = new MDBFNew();

        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        //注意：是客户密码
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);
        //基金代码
        mMDBF.AddFieldString(406, code);

        return mMDBF;
    }

    /**
     * 组装  组装 1300-基金申购
     */
    public static MDBFNew prepareTrade1300MDBF(AccountInfo stockAccountInfo, FundBean bean) {
        // Every FundBean value except bonusType and mark is added unconditionally, so a null among
        // them is handed straight to AddFieldString. The market travels as decimal text.
        MDBFNew mMDBF = new MDBFNew();

        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        //注意：是客户密码
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);
        //基金代码
        mMDBF.AddFieldString(406, bean.code);
        //基金名称
        mMDBF.AddFieldString(407, bean.name);
        //市场
        mMDBF.AddFieldString(22, String.valueOf(bean.exchangeNum));
        //申购金额
        mMDBF.AddFieldString(360, bean.wtAmount);
        //买卖方向
        mMDBF.AddFieldString(219, bean.bsType);
        //代理销售行标识
        mMDBF.AddFieldString(208, bean.TACode);
        //使用方式
        mMDBF.AddFieldString(433, bean.enableFlag);

        //基金账号
        mMDBF.AddFieldString(405, bean.oFAccount);
        //分红方式
        if (!TextUtils.isEmpty(bean.bonusType)) {
            // bonusType (411) and mark (404) are optional here and omitted when null or empty.
            // prepareTrade1302MDBF sends bonusType unconditionally.
            mMDBF.AddFieldString(411, bean.bonusType);
        }

        if (!TextUtils.isEmpty(bean.mark)) {
            mMDBF.AddFieldString(404, bean.mark);
        }

        return mMDBF;
    }

    /**
     * 取得系统返回协议子系统号和协议号
     */
    public static int getSystemMType(int systemType, int mType) {
        // Packs systemType into the upper 16 bits and mType into the lower 16, e.g. (1, 1) gives
        // 65537 (0x10001) and (2, 0x0203) gives 0x20203. mType is not masked, so a value above
        // 0xFFFF overlaps systemType's bits. A systemType of 0x8000 or more yields a negative int.
        return systemType << 16 | mType;
    }

    /**
     * 组装  组装 1501 请求包
     */
    public static MDBFNew prepareTrade1501MDBF(AccountInfo stockAccountInfo, String bonusType) {
        // The bonus type comes as a plain string argument rather than a bean, under 411 as in the
        // fund builders.
        MDBFNew mMDBF = new MDBFNew();

        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        //注意：是客户密码
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);
        //分红方式
        mMDBF.AddFieldString(411, bonusType);

        return mMDBF;
    }

    /**
     * 组装  组装 0907 请求包
     */
    public static MDBFNew prepareTrade0907MDBF(AccountInfo stockAccountInfo) {
        // Only account and password are sent; the builder takes no bean.
        MDBFNew mMDBF = new MDBFNew();

        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        //注意：是客户密码
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);

        return mMDBF;
    }

    /**
     * 组装  组装 1303 请求包
     */
    public static MDBFNew prepareTrade1303MDBF(AccountInfo stockAccountInfo, FundBean bean) {
        // The amount goes under 412 here, whereas prepareTrade1300MDBF puts the same wtAmount
        // field under 360. transCode, commented as the trade category, goes under 423. No field in
        // this builder has an empty check.
        MDBFNew mMDBF = new MDBFNew();

        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        //注意：是客户密码
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);
        //基金代码
        mMDBF.AddFieldString(406, bean.code);

        //申购金额
        mMDBF.AddFieldString(412, bean.wtAmount);
        //交易类别
        mMDBF.AddFieldString(423, bean.transCode);

        //代理销售行标识
        mMDBF.AddFieldString(208, bean.TACode);
        //使用方式
        mMDBF.AddFieldString(433, bean.enableFlag);

        //基金账号
        mMDBF.AddFieldString(405, bean.oFAccount);

        return mMDBF;
    }

    /**
     * 组装  组装 1302-基金申购撤单
     */
    public static MDBFNew prepareTrade1302MDBF(AccountInfo stockAccountInfo, FundBean bean) {
        // Unlike prepareTrade1300MDBF, bonusType is sent under 411 unconditionally, null included,
        // and no market or amount is added.
        MDBFNew mMDBF = new MDBFNew();

        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        //注意：是客户密码
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);
        //基金代码
        mMDBF.AddFieldString(406, bean.code);
        //分红方式
        mMDBF.AddFieldString(411, bean.bonusType);
        //代理销售行标识
        mMDBF.AddFieldString(208, bean.TACode);
        //基金账号
        mMDBF.AddFieldString(405, bean.oFAccount);

        return mMDBF;
    }

    /**
     * 组装  组装 1521-查询可打印客户协议数据查询
     */
    public static MDBFNew prepareTrade1521MDBF(AccountInfo stockAccountInfo) {
        MDBFNew mMDBF = new MDBFNew();

        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        //注意：是客户密码
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);

        return mMDBF;
    }

    /**
     * 组装  组装 1520-可打印客户协议数据
     */
    public static MDBFNew prepareTrade1520MDBF(AccountInfo stockAccountInfo) {
        MDBFNew mMDBF = new MDBFNew();

        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        //注意：是客户密码
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);

        return mMDBF;
    }

    /**
     * 组装  组装 1307-基金开户
     */
    public static MDBFNew prepareTrade1307MDBF(AccountInfo stockAccountInfo, FundAccount bean) {
        // The name (150) and address (152) go through AddFieldStringW, consistent with
        // prepareTrade0121MDBF sending tags 150 and 152 as wide strings. The other personal
        // fields, including certificate number 161, use AddFieldString.
        MDBFNew mMDBF = new MDBFNew();

        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        //注意：是客户密码
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);

        //基金公司代码
        mMDBF.AddFieldString(208, bean.code);
        //公司标志
        mMDBF.AddFieldString(157, bean.ofOpenFlag);
        //基金公司账号
        mMDBF.AddFieldString(405, bean.ofAccount);
        //基金开户人姓名
        mMDBF.AddFieldStringW(150, bean.clientName);
        //证件类型
        mMDBF.AddFieldString(158, bean.certType);
        //证件号码
        mMDBF.AddFieldString(161, bean.certNo);
        //性别
        mMDBF.AddFieldString(163, bean.sex);
        //通信地址
        mMDBF.AddFieldStringW(152, bean.address);

        //邮编
        mMDBF.AddFieldString(153, bean.zip);
        //Email
        mMDBF.AddFieldString(154, bean.email);
        //电话
        mMDBF.AddFieldString(155, bean.phone);
        //手机
        mMDBF.AddFieldString(156, bean.mobile);
        //分红方式
        mMDBF.AddFieldString(411, bean.bonusType);

        // The three open flags under 647, 648 and 649 are copied from the bean with no empty
        // check.
        mMDBF.AddFieldString(647, bean.openInternet);

        mMDBF.AddFieldString(648, bean.openATM);

        mMDBF.AddFieldString(649, bean.openCallcenter);

        mMDBF.GetFieldValueString(151);

        return mMDBF;
    }


    /**
     * 组装 0124-风险等级-风险揭示
     */
    public static MDBFNew prepareTrade0124MDBF(AccountInfo stockAccountInfo, FxcpBean bean) {
        // Branches on sjbh. When it is null or empty, sjlx goes to 1290 and xylx to 553. Otherwise
        // sjbh goes to 682 and sjlx, not xylx, goes to 553. So 553 draws on a different bean field
        // per branch, and exactly one of 1290 and 682 is sent.
        MDBFNew mMDBF = new MDBFNew();

        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        //注意：是客户密码
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);

        if (TextUtils.isEmpty(bean.sjbh)) {
            mMDBF.AddFieldString(1290, bean.sjlx);//事件编号
            mMDBF.AddFieldString(553, bean.xylx); //协议类型
        } else {
            mMDBF.AddFieldString(682, bean.sjbh); //事件编号
            mMDBF.AddFieldString(553, bean.sjlx); //协议类型
        }
        return mMDBF;
    }

    /**
     * 组装 0124-风险等级-风险揭示
     */
    public static MDBFNew prepareTrade0124DtMDBF(AccountInfo stockAccountInfo, FxcpBean bean) {
        // The two optional fields are independent: sjbh goes under 689, not 682 as in
        // prepareTrade0124MDBF, and xylx goes under 553, each only when non-empty. With both
        // empty, the packet holds only account and password.
        MDBFNew mMDBF = new MDBFNew();

        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        //注意：是客户密码
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);

        if (!TextUtils.isEmpty(bean.sjbh)) {
            mMDBF.AddFieldString(689, bean.sjbh);//事件编号
        }

        if (!TextUtils.isEmpty(bean.xylx)) {
            mMDBF.AddFieldString(553, bean.xylx); //协议类型
        }

        return mMDBF;
    }

    /**
     * 组装 0125-风险等级-风险揭示--匹配2
     */
    public static MDBFNew prepareTrade0125MDBF(AccountInfo stockAccountInfo, FxcpBean bean) {
        // sjbh is sent under 689 unconditionally, even when null, while xylx under 553 stays
        // optional.
        MDBFNew mMDBF = new MDBFNew();

        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        //注意：是客户密码
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);

        mMDBF.AddFieldString(689, bean.sjbh);           //事件批次号

        if (!TextUtils.isEmpty(bean.xylx)) {
            mMDBF.AddFieldString(553, bean.xylx); //协议类型
        }

        return mMDBF;
    }

    /**
     * 组装 0128-风险等级-风险揭示--匹配2
     */
    public static MDBFNew prepareTrade0128MDBF(AccountInfo stockAccountInfo, FxcpBean bean) {
        // Traced: with sjbh empty, the packet is 148, 2, 690=fxjb, 691="0", 553=xylx, 1290=sjlx,
        // 552="27702". With sjbh set, 1290 is left out and 553 takes sjlx. sjbh itself is never
        // sent by this builder.
        MDBFNew mMDBF = new MDBFNew();

        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        //注意：是客户密码
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);
        //风险提示语言类别
        mMDBF.AddFieldString(690, bean.fxjb);

        mMDBF.AddFieldString(691, "0");

        if (TextUtils.isEmpty(bean.sjbh)) {
            mMDBF.AddFieldString(553, bean.xylx); //协议类型
            mMDBF.AddFieldString(1290, bean.sjlx);//事件编号
        } else {
            mMDBF.AddFieldString(553, bean.sjlx); //协议类型
        }
        mMDBF.AddFieldString(552, "27702");//辅助信息

        return mMDBF;
    }

    // 0122-风险等级测评接口
    public static MDBFNew prepareTrade0122MDBF(AccountInfo stockAccountInfo, FxcpBean bean, int tradeId) {
        // tradeId only selects the string encoding. When it is 505, fxjb and pcdf go through
        // AddFieldStringW; any other value uses AddFieldString. Tags 563 and 565 are the same
        // either way.
        MDBFNew mMDBF = new MDBFNew();

        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        //注意：是客户密码
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);
        //评测试卷编号
        if (tradeId == 505) {
            mMDBF.AddFieldStringW(563, bean.fxjb);
            mMDBF.AddFieldStringW(565, bean.pcdf);
        } else {
            mMDBF.AddFieldString(563, bean.fxjb);
            mMDBF.AddFieldString(565, bean.pcdf);
        }

        // czlx, xylx and sjbh are added with no empty check, and sjbh goes under 566 here rather
        // than 689 or 682.
        mMDBF.AddFieldString(555, bean.czlx);
        // 协议号
        mMDBF.AddFieldString(553, bean.xylx);
        //事件编号
        mMDBF.AddFieldString(566, bean.sjbh);

        mMDBF.AddFieldString(552, bean.urlid);

        mMDBF.AddFieldString(552, "27702");//辅助信息

        return mMDBF;
    }

    // 0127-风险等级-风险揭示2
    public static MDBFNew prepareTrade0127MDBF(AccountInfo stockAccountInfo, FxcpBean bean) {
        MDBFNew mMDBF = new MDBFNew();

        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        //注意：是客户密码
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);
        return mMDBF;
    }

    /**
     * 赎回查询  组装 0704-询可赎基金请求包
     */
    public static MDBFNew prepareTrade0704MDBF(AccountInfo config) {
        // Direction 219 is the constant "52"; no bean is read.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);
        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);
        mMDBF.AddFieldString(219, "52");
        return mMDBF;
    }

    /**
     * 组装  0723-询可转换请求包
     */
    public static MDBFNew prepareTrade0723MDBF(AccountInfo config) {
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);
        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);
        return mMDBF;
    }

    /**
     * 组装  0713- 国债预约分配
     */
    public static MDBFNew prepareTrade0713MDBF(AccountInfo config, String money) {
        // Currency 200 and the flags 513 and 514 are constants ("1", "0", "0"). Only the money
        // string comes from the caller.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);
        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);
        mMDBF.AddFieldString(200, "1");
        mMDBF.AddFieldString(515, money);//委托金额
        mMDBF.AddFieldString(513, "0");//预留业务标志
        //代办资金标志
        mMDBF.AddFieldString(514, "0");

        return mMDBF;
    }

    /**
     * 组装  0714-国债续发
     */
    public static MDBFNew prepareTrade0714MDBF(AccountInfo config, TradeStockInfo bean) {
        // The amount goes under 516 here, while prepareTrade0715MDBF puts the same entrustAmount
        // under 510.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);
        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);
        mMDBF.AddFieldString(190, bean.SAccount);
        mMDBF.AddFieldString(183, bean.stockCode);
        mMDBF.AddFieldString(22, String.valueOf(bean.exchangeNum));
        mMDBF.AddFieldString(516, bean.entrustAmount);//预约金额

        return mMDBF;
    }

    /**
     * 组装  0715-国债续发
     */
    public static MDBFNew prepareTrade0715MDBF(AccountInfo config, TradeStockInfo bean, String hzType) {
        // hzType is added under 501 unchecked. The rest mirrors prepareTrade0714MDBF with the
        // amount moved to 510.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);
        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);
        mMDBF.AddFieldString(190, bean.SAccount);
        mMDBF.AddFieldString(183, bean.stockCode);
        mMDBF.AddFieldString(22, String.valueOf(bean.exchangeNum));
        mMDBF.AddFieldString(510, bean.entrustAmount);//预约金额
        mMDBF.AddFieldString(501, hzType);//操作标记
        //营业部代办标志
        if (!TextUtils.isEmpty(bean.normalPwd)) {
            mMDBF.AddFieldString(1176, bean.normalPwd);//普通密码
            mMDBF.AddFieldString(521, bean.sAccountdf);//普通股东账号
            mMDBF.AddFieldString(520, config.mBasicInfo.ZJZH); //代办方资金账号
            mMDBF.AddFieldString(174, "52");
            mMDBF.AddFieldString(519, "52");//代办方客户密码
            mMDBF.AddFieldString(1175, "0");//代办资金标志：1 = 代办
        }

        return mMDBF;
    }

    /**
     * 组装 1002 询可卖证券数量
     */
    public static MDBFNew prepareTrade1002MDBF(QuMaxAmount config) {
        // Every value comes from QuMaxAmount itself rather than AccountInfo. Market, direction,
        // the two flags, security type and 358 are added with AddFieldINT instead of being
        // converted to text.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.zjzh);
        mMDBF.AddFieldString(2, config.tradePwd);
        mMDBF.AddFieldString(190, config.gdzh);
        mMDBF.AddFieldString(736, config.hydm);
        mMDBF.AddFieldINT(22, config.market);
        mMDBF.AddFieldINT(219, config.mmlb);
        mMDBF.AddFieldINT(1750, config.kpcFlag);
        mMDBF.AddFieldINT(1751, config.bdFlag);
        mMDBF.AddFieldString(1704, config.xqType);
        mMDBF.AddFieldString(185, config.wtPrice);
        mMDBF.AddFieldINT(299, config.zqlb);
        mMDBF.AddFieldINT(358, config.jglb);
        return mMDBF;
    }

    /**
     * 组装 1008 询索取和行权的上限
     */
    public static MDBFNew prepareTrade1008MDBF(TradePosition config) {
        // Uses the option tag 736 for hydm, with market and the 434 flag added as ints.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.zjzh);
        mMDBF.AddFieldString(2, config.tradePwd);
        mMDBF.AddFieldString(736, config.hydm);
        mMDBF.AddFieldINT(22, config.market);
        mMDBF.AddFieldINT(434, config.flag);
        return mMDBF;
    }

    /**
     * 组装 1001 询卖证券可交易数量
     */
    public static MDBFNew prepareTrade1001MDBF(OrderBean config) {
        // Unlike prepareTrade1003MDBF and prepareTradeXq1003MDBF, which take the same OrderBean,
        // this builder adds no password tag. It sends only account, hydm, market and code.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.zjzh);
        mMDBF.AddFieldString(736, config.hydm);
        mMDBF.AddFieldINT(22, config.market);
        mMDBF.AddFieldString(183, config.zqdm);
        return mMDBF;
    }

    /**
     * 组装 1003 委托
     */
    public static MDBFNew prepareTrade1003MDBF(OrderBean config) {
        // Sends the same tags as prepareTrade1002MDBF without 1704 and 299, plus stock code 183
        // and quantity 360, which is added as an int from wtNum.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.zjzh);
        mMDBF.AddFieldString(2, config.tradePwd);
        mMDBF.AddFieldString(190, config.gdzh);
        mMDBF.AddFieldString(736, config.hydm);
        mMDBF.AddFieldINT(22, config.market);
        mMDBF.AddFieldString(183, config.zqdm);
        mMDBF.AddFieldINT(219, config.mmlb);
        mMDBF.AddFieldINT(1750, config.kpcFlag);
        mMDBF.AddFieldINT(1751, config.bdFlag);
        mMDBF.AddFieldString(185, config.wtPrice);
        mMDBF.AddFieldINT(360, config.wtNum);
        mMDBF.AddFieldINT(358, config.jglb);
        return mMDBF;
    }

    /**
     * 组装 1005 询可转托管数量
     */
    public static MDBFNew prepareTrade1005MDBF(QueryTransferNumBean config) {
        // Builds the query half of a transfer pair: prepareTrade1006MDBF repeats these six fields
        // from the same QueryTransferNumBean and adds the quantity.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.zjzh);
        mMDBF.AddFieldString(2, config.tradePwd);
        mMDBF.AddFieldString(190, config.gdzh);
        mMDBF.AddFieldINT(22, config.market);
        mMDBF.AddFieldString(183, config.zqdm);
        mMDBF.AddFieldINT(219, config.mmlb);
        return mMDBF;
    }

    /**
     * 组装 1006 转托管
     */
    public static MDBFNew prepareTrade1006MDBF(QueryTransferNumBean config) {
        // Same fields as prepareTrade1005MDBF plus wtsl under 360 as text, whereas the option
        // order builders add quantity as an int.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.zjzh);
        mMDBF.AddFieldString(2, config.tradePwd);
        mMDBF.AddFieldString(190, config.gdzh);
        mMDBF.AddFieldINT(22, config.market);
        mMDBF.AddFieldString(183, config.zqdm);
        mMDBF.AddFieldINT(219, config.mmlb);
        mMDBF.AddFieldString(360, config.wtsl);
        return mMDBF;
    }

    /**
     * 组装 1003 询价委托
     */
    public static MDBFNew prepareTradeXq1003MDBF(OrderBean config) {
        // Quote-order variant of prepareTrade1003MDBF: it keeps xqType under 1704 but drops the
        // stock code, the two flags 1750/1751 and 358.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.zjzh);
        mMDBF.AddFieldString(2, config.tradePwd);
        mMDBF.AddFieldString(190, config.gdzh);
        mMDBF.AddFieldString(736, config.hydm);
        mMDBF.AddFieldINT(22, config.market);
        mMDBF.AddFieldINT(219, config.mmlb);
        mMDBF.AddFieldString(1704, config.xqType);
        mMDBF.AddFieldString(185, config.wtPrice);
        mMDBF.AddFieldINT(360, config.wtNum);
        return mMDBF;
    }

    /**
     * 组装 1014 设置自动行权
     */
    public static MDBFNew prepareTrade1014MDBF(AutoExerciseSettingBean config) {
        // Mixes int and string tags: clType, controlSwitch and settingWay go through AddFieldINT,
        // while clValue, xqNum and hyType are sent as text.
        MDBFNew mdbfNew = new MDBFNew();
        mdbfNew.AddFieldString(148, config.zjzh);
        mdbfNew.AddFieldString(2, config.tradePwd);
        mdbfNew.AddFieldString(190, config.gdzh);
        mdbfNew.AddFieldString(736, config.hydm);
        mdbfNew.AddFieldString(183, config.zqdm);
        mdbfNew.AddFieldINT(22, config.market);
        mdbfNew.AddFieldINT(1796, config.clType);
        mdbfNew.AddFieldString(1798, config.clValue);
        mdbfNew.AddFieldINT(1799, config.controlSwitch);
        mdbfNew.AddFieldString(360, config.xqNum);
        mdbfNew.AddFieldString(1704, config.hyType);
        mdbfNew.AddFieldINT(1802, config.settingWay);
        return mdbfNew;
    }

    /**
     * 组装 1004 撤单
     */
    public static MDBFNew prepareTrade1004MDBF(QueryResultInfo config) {
        // Sends both xwh (1534) and OrderXwh (1766), which the comments both call the seat number,
        // so a caller must set both fields.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.zjzh);
        mMDBF.AddFieldString(190, config.gdzh);
        mMDBF.AddFieldString(2, config.tradePwd); //客户密码
        mMDBF.AddFieldINT(22, config.market);
        mMDBF.AddFieldString(193, config.wtbh); //委托编号
        mMDBF.AddFieldString(237, config.wtrq); //委托日期
        mMDBF.AddFieldString(1534, config.xwh); //席位号
        mMDBF.AddFieldString(1766, config.OrderXwh); //席位号
        return mMDBF;
    }

    /**
     * 组装 0803 余额查询
     */
    public static MDBFNew prepareTrade0803MDBF(BankInfo config) {
        // Same tags as prepareTrade0803MDBF(AccountInfo, BankBean), but every value comes from
        // BankInfo, and currency 200 is an int via AddFieldINT.
        MDBFNew mdbfNew = new MDBFNew();
        mdbfNew.AddFieldString(148, config.zjzh);
        mdbfNew.AddFieldString(2, config.jyPwd); //客户密码
        mdbfNew.AddFieldString(31, config.zjPwd);
        mdbfNew.AddFieldString(383, config.yhbm);
        mdbfNew.AddFieldString(384, config.yhzh);
        mdbfNew.AddFieldString(385, config.yhpwd);
        mdbfNew.AddFieldINT(200, config.bz);
        return mdbfNew;
    }

    /**
     * 组装 0801 证券转银行
     */
    public static MDBFNew prepareTrade0801MDBF(BankInfo config) {
        // Extends the BankInfo balance query with amount 391 and direction 387. Direction and
        // currency are ints here, whereas the BankBean overload sends method and moneyType as
        // strings under the same tags.
        MDBFNew mdbfNew = new MDBFNew();
        mdbfNew.AddFieldString(148, config.zjzh);
        mdbfNew.AddFieldString(2, config.jyPwd); //客户密码
        mdbfNew.AddFieldString(31, config.zjPwd);
        mdbfNew.AddFieldString(383, config.yhbm);
        mdbfNew.AddFieldString(384, config.yhzh);
        mdbfNew.AddFieldString(385, config.yhpwd);
        mdbfNew.AddFieldINT(200, config.bz);
        mdbfNew.AddFieldString(391, config.fsje);
        mdbfNew.AddFieldINT(387, config.direction);
        return mdbfNew;
    }

    /**
     * 组装 0804 银证转帐-查询银行余额
     */
    public static MDBFNew prepareTrade0804MDBF(BankInfo config) {
        // Same two tags as prepareTrade0804MDBFNew, read from BankInfo's zjzh and jyPwd instead of
        // AccountInfo.
        MDBFNew mdbfNew = new MDBFNew();
        mdbfNew.AddFieldString(148, config.zjzh);
        mdbfNew.AddFieldString(2, config.jyPwd); //客户密码
        return mdbfNew;
    }

    /**
     * 组装 0733- 提前解约预约请求包
     */
    public static MDBFNew prepareTrade0733MDBF(AccountInfo accountInfo, TradeStockInfo bean) {
        // The contract number goes under 699, entry date under 901 and priority under 700, all
        // unchecked.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, accountInfo.mBasicInfo.ZJZH);
        mMDBF.AddFieldString(2, accountInfo.mBasicInfo.PassWord);
        //合同编号
        mMDBF.AddFieldString(699, bean.contractNo);
        //委托日期
        mMDBF.AddFieldString(901, bean.entrustDate);
        //互动优先级
        mMDBF.AddFieldString(700, bean.prior);
        return mMDBF;
    }

    /**
     * Writes bean.contractNo twice, under 699 and 1846. prior goes under 1687 rather than the 700
     * used by prepareTrade0733MDBF.
     */
    public static MDBFNew prepareTrade0738MDBF(AccountInfo accountInfo, TradeStockInfo bean) {
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, accountInfo.mBasicInfo.ZJZH);
        mMDBF.AddFieldString(2, accountInfo.mBasicInfo.PassWord);

        mMDBF.AddFieldString(699, bean.contractNo);  //合同编号
        mMDBF.AddFieldString(1687, bean.prior);  //互动优先级
        mMDBF.AddFieldString(1846, bean.contractNo);  //触发与合约号

        return mMDBF;
    }

    // 提前解约预约--反向预约
    public static MDBFNew prepareTrade0738NewMDBF(AccountInfo accountInfo, SparseArray<String> stringS) {
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, accountInfo.mBasicInfo.ZJZH);
        mMDBF.AddFieldString(2, accountInfo.mBasicInfo.PassWord);

        return mMDBF;
    }

    /**
     * 组装 0728 投票委托
     */
    public static MDBFNew prepareTrade0728MDBF(AccountInfo config, VoteBean bean) {
        // Each display name (184, 1099, 352, 1426) goes through AddFieldStringW, while its
        // matching code (183, 360, 351, 1161) uses AddFieldString. The market travels as decimal
        // text.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);
        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);
        mMDBF.AddFieldString(190, bean.SAccount);  //股东帐号
        mMDBF.AddFieldString(22, String.valueOf(bean.exchangeNum));    //市场
        mMDBF.AddFieldString(183, bean.stockcode);  //证券代码
        mMDBF.AddFieldStringW(184, bean.stockName);  //证券名称
        mMDBF.AddFieldString(185, bean.planCode);  //议案编号
        mMDBF.AddFieldString(1698, bean.mettingCode);  //会议编号
        mMDBF.AddFieldString(360, bean.voteAgreement);
        mMDBF.AddFieldStringW(1099, bean.voteAgreementName);
        mMDBF.AddFieldString(351, bean.voteRelation);
        mMDBF.AddFieldStringW(352, bean.voteRelationName);
        mMDBF.AddFieldString(1161, bean.voteType);  //投票类型
        mMDBF.AddFieldStringW(1426, bean.voteTypeName);  //投票类型说明
        return mMDBF;
    }


    /**
     * 组装 0120 查询业务申请状态
     */
    public static MDBFNew prepareTrade0120MDBF(AccountInfo config) {
        // Only account and password; the builder takes no bean.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);
        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);
        return mMDBF;
    }


    /**
     * 组装 0110-修改交易密码
     */
    public static MDBFNew prepareTrade0110MDBF(AccountInfo config, TradePwdBean bean) {
        // Old and new passwords go under 90 and 91 with the type under 94. prepareTrade2110MDBF
        // uses these tags only when pwdType is "1".
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);           //资金帐号

        //客户密码
        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);

        mMDBF.AddFieldString(90, bean.oldPwd);  //旧密码

        mMDBF.AddFieldString(91, bean.newPwd); //新密码

        mMDBF.AddFieldString(94, bean.pwdType); //密码类型

        return mMDBF;
    }

    /**
     * 组装  资金调拨请求包0121
     */
    public static MDBFNew prepareTrade0121MDBF(AccountInfo config, List<TradeListBean> itemDataLists) {
        // Generic field list: each TradeListBean supplies its tag as decimal text in listFunc plus
        // a value. A null listFunc throws NullPointerException on equals, and a non-numeric one
        // throws NumberFormatException in parseInt, aborting the build.
        MDBFNew mMDBF = new MDBFNew();

        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);
        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);

        for (int i = 0; i < itemDataLists.size(); i++) {
            //字段 150、161、257、152、176 按宽字符串发送
            if (!itemDataLists.get(i).listFunc.equals(String.valueOf(150))
                    && !itemDataLists.get(i).listFunc.equals(String.valueOf(161))
                    && !itemDataLists.get(i).listFunc.equals(String.valueOf(257))
                    && !itemDataLists.get(i).listFunc.equals(String.valueOf(152))
                    && !itemDataLists.get(i).listFunc.equals(String.valueOf(176))) {
                // The comparison is on text before parsing. "161" goes wide, "183" goes plain, and
                // "0150" is not equal to "150", so it is parsed to 150 but sent plain. " 150" with
                // a space also skips the wide path and then fails in parseInt.
                mMDBF.AddFieldString(Integer.parseInt(itemDataLists.get(i).listFunc), itemDataLists.get(i).value);
            } else {
                mMDBF.AddFieldStringW(Integer.parseInt(itemDataLists.get(i).listFunc), itemDataLists.get(i).value);
            }
        }
        return mMDBF;
    }

    public static MDBFNew prepareTrade0900MDBF(AccountInfo accountInfo, GGTOderBean bean) {
        // Order type 574 and its name 575 are added before the check regardless of content. The
        // usable-type pair 761/762 is added only when wtType is null or empty.
        MDBFNew mdbFNew = new MDBFNew();
        mdbFNew.AddFieldString(148, accountInfo.mBasicInfo.ZJZH);
        mdbFNew.AddFieldString(2, accountInfo.mBasicInfo.PassWord);
        mdbFNew.AddFieldString(190, bean.gdzh);
        mdbFNew.AddFieldString(183, bean.stockCode);
        mdbFNew.AddFieldStringW(184, bean.stockName);
        mdbFNew.AddFieldString(22, String.valueOf(bean.exchangeNum));
        mdbFNew.AddFieldString(219, bean.bsType);
        mdbFNew.AddFieldString(574, bean.wtType);
        mdbFNew.AddFieldStringW(575, bean.wtTypeName);

        if (TextUtils.isEmpty(bean.wtType)) {
            mdbFNew.AddFieldString(761, bean.wtUsuableType);
            mdbFNew.AddFieldStringW(762, bean.wtUsuableTypeName);
        }
        mdbFNew.AddFieldString(185, bean.wtPrice);
        mdbFNew.AddFieldString(360, bean.wtAmount);

        return mdbFNew;
    }

    public static MDBFNew prepareTrade0914MDBF(AccountInfo accountInfo, TradeStockInfo bean) {
        // Sends account, code and market only. prepareTrade0915MDBF builds the same four fields
        // from the same inputs.
        MDBFNew mdbFNew = new MDBFNew();
        mdbFNew.AddFieldString(148, accountInfo.mBasicInfo.ZJZH);
        mdbFNew.AddFieldString(2, accountInfo.mBasicInfo.PassWord);
        mdbFNew.AddFieldString(183, bean.stockCode);
        mdbFNew.AddFieldString(22, String.valueOf(bean.exchangeNum));
        return mdbFNew;
    }

    /**
     * 组装 0915 委托
     */
    public static MDBFNew prepareTrade0915MDBF(AccountInfo accountInfo, TradeStockInfo bean) {
        // Identical in content to prepareTrade0914MDBF for the same arguments.
        MDBFNew mdbFNew = new MDBFNew();
        mdbFNew.AddFieldString(148, accountInfo.mBasicInfo.ZJZH);
        mdbFNew.AddFieldString(2, accountInfo.mBasicInfo.PassWord);
        mdbFNew.AddFieldString(183, bean.stockCode);
        mdbFNew.AddFieldString(22, String.valueOf(bean.exchangeNum));
        return mdbFNew;
    }

    /**
     * 组装 602f-投顾产品信息查询
     */
    public static MDBFNew prepareTrade602fMDBF(AccountInfo stockAccountInfo, String chpdm) {
        // The product code string goes under 1177, the tag the 600x builders fill from
        // ProductBean.cpdm.
        MDBFNew mMDBF = new MDBFNew();

        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        //注意：是客户密码
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);
        //产品代码
        mMDBF.AddFieldString(1177, chpdm);
        return mMDBF;
    }

    /**
     * 组装 0601-可撤委托查询
     */
    public static MDBFNew prepareTrade0601MDBF(AccountInfo stockAccountInfo, TradeStockInfo bean) {
        // Direction 219 and tag 142 are both fixed at "1". The bean supplies only code and market.
        // The String overload of prepareTrade0601MDBF sends just the code.
        MDBFNew mMDBF = new MDBFNew();

        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        //注意：是客户密码
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);
        //证券代码
        mMDBF.AddFieldString(183, bean.stockCode);
        //市场
        mMDBF.AddFieldString(22, String.valueOf(bean.exchangeNum));
        //买卖方向
        mMDBF.AddFieldString(219, "1");

        mMDBF.AddFieldString(142, "1");

        return mMDBF;
    }

    /**
     * 组装 6000-产品信息查询
     */
    public static MDBFNew prepareTrade6000MDBF(AccountInfo stockAccountInfo, String chpdm) {
        // Three builders share the 6000 name but build different packets: market "0" here, "13" in
        // prepareTrade6000MDBFNew, and no code or market in the ProductBean overload, which sends
        // fxjgCode under 1205.
        MDBFNew mMDBF = new MDBFNew();

        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        //注意：是客户密码
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);
        //证券代码
        mMDBF.AddFieldString(183, chpdm);

        //市场
        mMDBF.AddFieldString(22, "0");
        return mMDBF;
    }

    /**
     * 组装 6000-行情信息查询
     */
    public static MDBFNew prepareTrade6000MDBFNew(AccountInfo stockAccountInfo, String chpdm) {
        // Identical to prepareTrade6000MDBF(AccountInfo, String) except that the market under 22
        // is "13" instead of "0".
        MDBFNew mMDBF = new MDBFNew();

        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        //注意：是客户密码
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);
        //证券代码
        mMDBF.AddFieldString(183, chpdm);

        //市场
        mMDBF.AddFieldString(22, "13");
        return mMDBF;
    }

    /**
     * 组装 6001-产品风险等级/查询基金产品信息
     */
    public static MDBFNew prepareTrade6001MDBF(AccountInfo stockAccountInfo, ProductBean bean) {
        // Product code 1177, institution code 1203 and signflag 535 are added unchecked. The same
        // three tags recur in prepareTrade6004MDBF and prepareTrade6005MDBF.
        MDBFNew mMDBF = new MDBFNew();

        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        //注意：是客户密码
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);

        mMDBF.AddFieldString(1177, bean.cpdm);

        mMDBF.AddFieldString(1203, bean.jgdm);

        mMDBF.AddFieldString(535, bean.signflag);


        return mMDBF;
    }

    /**
     * 组装 [602b-产品协议数据查询接口]
     */
    public static MDBFNew prepareTrade602bMDBF(AccountInfo stockAccountInfo) {
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        //注意：是客户密码
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);
        return mMDBF;
    }

    /**
     * 组装 6033-投顾查询
     */
    public static MDBFNew prepareTrade6033MDBF(AccountInfo stockAccountInfo) {
        // Tag 890 is the constant "1". prepareTrade6027MDBF(AccountInfo, String) sends the same
        // constant, while prepareTrade6021MDBF fills 890 from otcFlag.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        //注意：是客户密码
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);

        mMDBF.AddFieldString(890, "1");
        return mMDBF;
    }

    /**
     * 组装 6000-产品信息查询接口
     */
    public static MDBFNew prepareTrade6000MDBF(AccountInfo stockAccountInfo, ProductBean bean) {
        // Sends only fxjgCode under 1205 beyond the account fields, unlike the other 6000
        // overloads.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        //注意：是客户密码
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);

        mMDBF.AddFieldString(1205, bean.fxjgCode);

        return mMDBF;
    }

    /**
     * 组装 6007-设置扣款指定账户协议书信息
     */
    public static MDBFNew prepareTrade6007MDBF(AccountInfo stockAccountInfo, ProductBean bean) {
        // Order fields 219, 1177, 1203, 185 and 360 are always sent. The three contact fields
        // below are each omitted when null or empty. Contact phone reuses tag 155, the phone tag
        // in prepareTrade1307MDBF.
        MDBFNew mMDBF = new MDBFNew();

        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        //注意：是客户密码
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);

        mMDBF.AddFieldString(219, bean.bsType);

        mMDBF.AddFieldString(1177, bean.cpdm);

        mMDBF.AddFieldString(1203, bean.jgdm);

        mMDBF.AddFieldString(185, bean.entrustPrice); //委托价格

        mMDBF.AddFieldString(360, bean.entrustAmount); //委托数量

        if (!TextUtils.isEmpty(bean.contactName)) {
            //联系人姓名
            mMDBF.AddFieldString(1211, bean.contactName);
        }

        if (!TextUtils.isEmpty(bean.contactPhone)) {
            mMDBF.AddFieldString(155, bean.contactPhone); //联系电话
        }

        if (!TextUtils.isEmpty(bean.promiseCode)) {
            mMDBF.AddFieldString(1204, bean.promiseCode); //代码
        }

        return mMDBF;
    }

    /**
     * 组装 6027 通用协议获取接口
     */
    public static MDBFNew prepareTrade6027MDBF(AccountInfo stockAccountInfo, String protocolDes) {
        // Tag 890 is fixed at "1", and protocolDes is added under 1177 only when non-empty, so a
        // null argument yields a three-field packet.
        MDBFNew mMDBF = new MDBFNew();

        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        //注意：是客户密码
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);

        mMDBF.AddFieldString(890, "1");

        if (!TextUtils.isEmpty(protocolDes)) {
            //产品代码
            mMDBF.AddFieldString(1177, protocolDes);
        }


        return mMDBF;
    }

    /**
     * 组装 6027 通用协议获取接口
     */
    public static MDBFNew prepareTrade6027MDBF(AccountInfo stockAccountInfo, String jgdm, int tradeId) {
        // A tradeId of 521 is the only value that adds jgdm under 1203. Any other id yields just
        // account and password, whatever jgdm holds.
        MDBFNew mMDBF = new MDBFNew();

        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        //注意：是客户密码
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);

        //机构代码
        if (tradeId == 521) {
            mMDBF.AddFieldString(1203, jgdm);
        }

        return mMDBF;
    }


    /**
     * 组装 6003-产品协议签署接口
     */
    public static MDBFNew prepareTrade6003MDBF(AccountInfo stockAccountInfo, ProductBean bean) {
        // bonusType goes under 404 here, the tag the fund builders use for mark, while they put
        // bonusType under 411.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        //注意：是客户密码
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);

        mMDBF.AddFieldString(1177, bean.cpdm);

        mMDBF.AddFieldString(1203, bean.jgdm);

        mMDBF.AddFieldString(404, bean.bonusType);

        return mMDBF;
    }

    /**
     * 组装 6004-传送成分基金参数
     */
    public static MDBFNew prepareTrade6004MDBF(AccountInfo stockAccountInfo, ProductBean bean) {
        // Tags 436 and 239 are constants ("0" and "32"). The amount comes from bean.money under
        // 360, and zfType goes under 513.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        //注意：是客户密码
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);

        mMDBF.AddFieldString(1177, bean.cpdm);

        mMDBF.AddFieldString(1203, bean.jgdm);

        mMDBF.AddFieldString(360, bean.money);

        mMDBF.AddFieldString(513, bean.zfType);

        mMDBF.AddFieldString(219, bean.bsType);

        mMDBF.AddFieldString(436, "0");

        mMDBF.AddFieldString(535, bean.signflag);

        mMDBF.AddFieldString(239, "32");

        return mMDBF;
    }

    /**
     * 组装 6005-产品签署新接口/成分基金委托新接口
     */
    public static MDBFNew prepareTrade6005MDBF(AccountInfo stockAccountInfo, ProductBean bean) {
        // Tag 702 is always the empty string, even though prepareTrade600eMDBF fills 702 from
        // productAccount. mark is optional under 404.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        //注意：是客户密码
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);

        mMDBF.AddFieldString(1177, bean.cpdm);

        mMDBF.AddFieldString(1203, bean.jgdm);

        mMDBF.AddFieldString(360, bean.money);

        mMDBF.AddFieldString(219, bean.bsType);

        mMDBF.AddFieldString(702, "");

        mMDBF.AddFieldString(535, bean.signflag);

        if (!TextUtils.isEmpty(bean.mark)) {
            mMDBF.AddFieldString(404, bean.mark);
        }

        return mMDBF;
    }

    /**
     * 组装 6009-产品查询详情接口
     */
    public static MDBFNew prepareTrade6009MDBF(AccountInfo stockAccountInfo, ProductBean bean) {
        // readSignFlag goes under 950; the code pair 1177/1203 is shared with the other 600x
        // builders.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        //注意：是客户密码
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);

        mMDBF.AddFieldString(1177, bean.cpdm);

        mMDBF.AddFieldString(1203, bean.jgdm);

        mMDBF.AddFieldString(950, bean.readSignFlag);

        return mMDBF;
    }

    /**
     * 组装 1421 请求包
     */
    public static MDBFNew prepareTrade1421MDBF(AccountInfo stockAccountInfo, FinanceBean bean) {
        // The product code goes under 406 and the contract number under 699. prepareTrade1425MDBF
        // adds the protocol index to this pair.
        MDBFNew mMDBF = new MDBFNew();

        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        //注意：是客户密码
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);

        //产品编号
        mMDBF.AddFieldString(406, bean.cpdm);

        //合同编号
        mMDBF.AddFieldString(699, bean.contrctNo);

        return mMDBF;
    }

    /**
     * 组装 1425 请求包
     */
    public static MDBFNew prepareTrade1425MDBF(AccountInfo stockAccountInfo, FinanceBean bean) {
        // Sends the same fields as prepareTrade1421MDBF plus protocalIndex under 553.
        MDBFNew mMDBF = new MDBFNew();

        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        //注意：是客户密码
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);

        //产品编号
        mMDBF.AddFieldString(406, bean.cpdm);
        //合同编号
        mMDBF.AddFieldString(699, bean.contrctNo);
        //协议号
        mMDBF.AddFieldString(553, bean.protocalIndex);

        return mMDBF;
    }


    // 组装  组装 0314-新股申购
    public static MDBFNew prepareTrade0314MDBF(AccountInfo stockAccountInfo, TradeStockInfo bean) {
        // Only the stock name uses AddFieldStringW; the market travels as decimal text.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);
        mMDBF.AddFieldString(22, String.valueOf(bean.exchangeNum));//市场
        mMDBF.AddFieldString(190, bean.SAccount);//股东账号
        mMDBF.AddFieldString(219, bean.bsType);//申购方向
        mMDBF.AddFieldString(183, bean.stockCode);//证券代码
        mMDBF.AddFieldString(360, bean.entrustAmount);  //委托数量
        mMDBF.AddFieldStringW(184, bean.stockName);   //证券名称

        return mMDBF;
    }

    // 0143 - 资管类产品协议查询
    public static MDBFNew prepareTrade0143MDBF(AccountInfo stockAccountInfo, ProtocalBean bean) {
        MDBFNew mMDBF = new MDBFNew();

        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);//资金账号
        //注意：是客户密码
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);

        // xysy is converted with String.valueOf, so a numeric index such as 3 becomes "3". If xysy
        // is a null String, this yields the text "null" rather than throwing.
        mMDBF.AddFieldString(553, String.valueOf(bean.xysy));//协议索引

        // A market value of 0 is treated as absent and omitted, so a real market numbered 0 cannot
        // be sent through this builder. An empty SAccount is likewise omitted.
        if (bean.exchangeNum != 0) {
            mMDBF.AddFieldString(22, String.valueOf(bean.exchangeNum));//市场
        }

        if (!TextUtils.isEmpty(bean.SAccount)) {
            mMDBF.AddFieldString(190, String.valueOf(bean.SAccount));//股东账号
        }

        return mMDBF;
    }

    // 0135 - 资管类产品协议签署
    public static MDBFNew prepareTrade0135MDBF(AccountInfo stockAccountInfo, RiskProtocalBean bean) {
        // IP and MAC go under 98 and 101 here, whereas both login builders use 43 and 44. None of
        // the RiskProtocalBean values is checked for empty.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);//资金账号
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);//注意：是客户密码

        mMDBF.AddFieldString(553, bean.protocalInedx);//协议号

        mMDBF.AddFieldString(555, bean.operType);//操作类型

        mMDBF.AddFieldString(713, bean.contractType);//收益分配方式

        mMDBF.AddFieldString(190, bean.saccount);//股东账号

        mMDBF.AddFieldString(22, String.valueOf(bean.exchangeNum));//市场

        mMDBF.AddFieldString(98, bean.ipAddress);//操作IP地址

        mMDBF.AddFieldString(101, bean.macAddress);//终端M_MAC地址
        return mMDBF;
    }

    // 35B -查询指定证券配号
    public static MDBFNew prepareTrade035bMDBF(AccountInfo stockAccountInfo, TradeStockInfo bean) {
        // Lottery date 1173 and priority number 194 come from the bean, together with code,
        // account and market as decimal text.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);
        mMDBF.AddFieldString(190, bean.SAccount);//股东账号
        mMDBF.AddFieldString(183, bean.stockCode);//证券代码
        mMDBF.AddFieldString(1173, bean.luckDate);//抽签日期
        mMDBF.AddFieldString(194, bean.priorityNum);//配售序号
        mMDBF.AddFieldString(22, String.valueOf(bean.exchangeNum));//交易市场

        return mMDBF;
    }

    // 0910-港股通买入
    public static MDBFNew prepareTrade0910MDBF(AccountInfo stockAccountInfo, GGTOderBean bean) {
        // Tag 138 is the constant "461". The two type-name fields and the stock name use
        // AddFieldStringW, and their codes use AddFieldString.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);
        mMDBF.AddFieldString(22, String.valueOf(bean.exchangeNum));//市场
        mMDBF.AddFieldString(183, bean.stockCode);//证券代码
        mMDBF.AddFieldStringW(184, bean.stockName);//证券名称
        mMDBF.AddFieldString(219, bean.bsType);//买卖方向
        mMDBF.AddFieldString(190, bean.sAccount);//股东账号
        mMDBF.AddFieldString(360, bean.wtAmount);
        mMDBF.AddFieldString(1149, bean.actionCode);
        mMDBF.AddFieldString(1147, bean.declareType);
        mMDBF.AddFieldString(722, bean.businessType);
        mMDBF.AddFieldStringW(1146, bean.businessTypeName);
        mMDBF.AddFieldStringW(1148, bean.declareTypeName);
        mMDBF.AddFieldString(138, "461");
        return mMDBF;
    }

    // 0911-港股通股东大会委托
    public static MDBFNew prepareTrade0911MDBF(AccountInfo stockAccountInfo, GGTOderBean bean) {
        // ISINCode, noticeNum, motionNum and the three vote counts under 1152 to 1154 are copied
        // as text with no empty check.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);
        mMDBF.AddFieldString(22, String.valueOf(bean.exchangeNum));//市场
        mMDBF.AddFieldString(183, bean.stockCode);//证券代码
        mMDBF.AddFieldStringW(184, bean.stockName);//证券名称
        mMDBF.AddFieldString(219, bean.bsType);//买卖方向
        mMDBF.AddFieldString(190, bean.sAccount);//股东账号
        mMDBF.AddFieldString(1150, bean.ISINCode);
        mMDBF.AddFieldString(137, bean.noticeNum);
        mMDBF.AddFieldString(1151, bean.motionNum);
        mMDBF.AddFieldString(1152, bean.approvalAmount);
        mMDBF.AddFieldString(1153, bean.oppositionAmount);
        mMDBF.AddFieldString(1154, bean.abandonAmount);
        mMDBF.AddFieldString(722, bean.businessType);
        mMDBF.AddFieldString(138, "461");
        mMDBF.AddFieldString(138, "460");
        return mMDBF;
    }

    // 0129-反馈风险测评结果
    public static MDBFNew prepareTrade0129MDBF(AccountInfo stockAccountInfo, ProductRiskBean bean) {
        // suverySN goes under 1290, a tag that prepareTrade0124MDBF and prepareTrade0128MDBF fill
        // from sjlx.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        //注意：是客户密码
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);

        mMDBF.AddFieldString(1290, bean.suverySN);

        return mMDBF;
    }

    // 0123-风险等级测评接口
    public static MDBFNew prepareTrade0123MDBF(AccountInfo stockAccountInfo, ProductRiskBean bean) {
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        //注意：是客户密码
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);

        return mMDBF;
    }

    // 0905-港股通卖出
    public static MDBFNew prepareTrade0905MDBF(AccountInfo accountInfo, TradeStockInfo bean) {
        // orderType goes under 574. Otherwise the fields match the 0500 set without its optional
        // 358.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, accountInfo.mBasicInfo.ZJZH);
        mMDBF.AddFieldString(2, accountInfo.mBasicInfo.PassWord);

        mMDBF.AddFieldString(183, bean.stockCode);
        mMDBF.AddFieldString(185, bean.entrustPrice);
        mMDBF.AddFieldString(190, bean.SAccount);

        mMDBF.AddFieldString(219, bean.bsType);    //买卖方向

        mMDBF.AddFieldString(299, String.valueOf(bean.stockType));   //证券类别

        mMDBF.AddFieldString(22, String.valueOf(bean.exchangeNum));    //市场

        mMDBF.AddFieldString(574, bean.orderType);

        return mMDBF;
    }

    // 6021-产品信息
    public static MDBFNew prepareTrade6021MDBF(AccountInfo stockAccountInfo, ProductBean bean) {
        // otcFlag (890), publicFlag (767) and assigmentMode (925) are all added unchecked.
        MDBFNew mMDBF = new MDBFNew();

        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        //注意：是客户密码
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);

        //场外类特殊业务证券标志
        mMDBF.AddFieldString(890, bean.otcFlag);

        //产品运作标志
        mMDBF.AddFieldString(767, bean.publicFlag);

        mMDBF.AddFieldString(925, bean.assigmentMode);
        return mMDBF;
    }

    //0x600e-产品柜台委托接口
    public static MDBFNew prepareTrade600eMDBF(AccountInfo stockAccountInfo, ProductBean bean) {
        // The amount goes under 216 here, whereas prepareTrade6004MDBF and prepareTrade6005MDBF
        // put bean.money under 360.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        //注意：是客户密码
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);
        //产品代码
        mMDBF.AddFieldString(1177, bean.cpdm);
        //机构代码
        mMDBF.AddFieldString(1203, bean.jgdm);
        //产品账号 702
        mMDBF.AddFieldString(702, bean.productAccount);
        //买卖标志 219
        mMDBF.AddFieldString(219, bean.bsType);
        //委托金额 216
        mMDBF.AddFieldString(216, bean.money);
        //委托价格 185
        mMDBF.AddFieldString(185, bean.entrustPrice);
        return mMDBF;
    }

    // 035C - 质押登记新接口
    public static MDBFNew prepareTrade035cMDBF(AccountInfo stockAccountInfo, PledgedBean bean, int tradeId) {
        // Code, name, account and market are always sent, and the name uses AddFieldStringW. The
        // tradeId switch below chooses the middle block.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);

        mMDBF.AddFieldString(190, bean.saccount);//股东账号
        mMDBF.AddFieldString(22, String.valueOf(bean.exchangeNum));//交易市场
        mMDBF.AddFieldString(183, bean.stockCode);//证券代码
        mMDBF.AddFieldStringW(184, bean.stockName);//证券名称

        // When tradeId is 501, entrustMoney (417), antoSave (1184) and entrustAmount (360) are
        // added. When it is 502, protocolNo under 1183 replaces 417. When it is 503, interestFlag
        // (1195) is added with protocolNo, or bean.no goes under 1183 if interestFlag is empty.
        // Any other id adds nothing here.
        if (tradeId == 501) {
            mMDBF.AddFieldString(417, bean.entrustMoney);
            mMDBF.AddFieldString(1184, bean.antoSave);
            mMDBF.AddFieldString(360, bean.entrustAmount);
        } else if (tradeId == 502) {
            mMDBF.AddFieldString(1183, bean.protocolNo);
            mMDBF.AddFieldString(1184, bean.antoSave);
            mMDBF.AddFieldString(360, bean.entrustAmount);
        } else if (tradeId == 503) {
            //交易关系收集业务

            if (!TextUtils.isEmpty(bean.interestFlag)) {
                mMDBF.AddFieldString(1195, bean.interestFlag);
                mMDBF.AddFieldString(1183, bean.protocolNo);
            } else {
                mMDBF.AddFieldString(1183, bean.no);

            }
        }
        // These four trailing fields are added after the switch for every tradeId, including ids
        // that matched no branch.
        mMDBF.AddFieldString(728, bean.tradeType);
        mMDBF.AddFieldString(402, bean.reason);
        mMDBF.AddFieldString(1177, bean.productCode);
        mMDBF.AddFieldString(239, bean.entrustMode);

        return mMDBF;
    }

    // 0207- 获取短信验证码
    public static MDBF prepareSmsCodeMDBF(String terminalNo) {
        // The terminal number goes under tag 20 as a string, whereas the other MDBF builders fill
        // tag 20 through AddFieldINT.
        MDBF mMDBF = new MDBF();
        mMDBF.AddFieldString(20, terminalNo);
        return mMDBF;
    }


    // 0320 股票买入
    public static MDBFNew prepareTrade0320MDBF(AccountInfo config, TradeStockInfo bean) {
        // Same fields as prepareTrade0300MDBF without 299 and the optional 358, plus entrustFlag
        // under 1140.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);

        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);

        mMDBF.AddFieldString(183, bean.stockCode);  //证券代码

        mMDBF.AddFieldString(185, bean.entrustPrice);  //委托价格

        mMDBF.AddFieldString(190, bean.SAccount);   //股东账号

        mMDBF.AddFieldString(219, bean.bsType);    //买卖方向

        mMDBF.AddFieldString(22, String.valueOf(bean.exchangeNum));    //交易市场

        mMDBF.AddFieldString(360, bean.entrustAmount);    //委托数量

        mMDBF.AddFieldString(184, bean.stockName);    //证券名称

        mMDBF.AddFieldString(1140, bean.entrustFlag);  //委托标识 A:场外业务

        return mMDBF;

    }

    // 香港联合交易所传的特殊的字段
    public static MDBFNew prepareTrade0320HBMDBF(AccountInfo config, TradeStockInfo bean) {
        // Extends prepareTrade0320MDBF with 142, 699, 296 and 1125. prepareTrade0320CJMDBF is the
        // same without 1125.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);

        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);

        mMDBF.AddFieldString(183, bean.stockCode);  //证券代码

        mMDBF.AddFieldString(185, bean.entrustPrice);  //委托价格

        mMDBF.AddFieldString(190, bean.SAccount);   //股东账号

        mMDBF.AddFieldString(219, bean.bsType);    //买卖方向

        mMDBF.AddFieldString(22, String.valueOf(bean.exchangeNum));    //交易市场

        mMDBF.AddFieldString(360, bean.entrustAmount);    //委托数量

        mMDBF.AddFieldString(184, bean.stockName);    //证券名称

        mMDBF.AddFieldString(1140, bean.entrustFlag);  //委托标识 A:场外业务

        mMDBF.AddFieldString(142, bean.flag);  //场外标识 预约基金 2

        mMDBF.AddFieldString(699, bean.contractNo);  //协议编号 基金代码（机构请求包）

        mMDBF.AddFieldString(296, bean.seatNO);  //席位号（机构请求包）

        mMDBF.AddFieldString(1125, bean.specSAccountDf);  //特殊股东账号代码

        return mMDBF;

    }

    /**
     * 0320-境外投资
     */
    public static MDBFNew prepareTrade0320CJMDBF(AccountInfo config, TradeStockInfo bean) {

        // Builds the prepareTrade0320HBMDBF field set minus specSAccountDf under 1125. All values
        // are taken unchecked from the bean.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);

        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);

        mMDBF.AddFieldString(183, bean.stockCode);  //证券代码

        mMDBF.AddFieldString(185, bean.entrustPrice);  //委托价格

        mMDBF.AddFieldString(190, bean.SAccount);   //股东账号

        mMDBF.AddFieldString(219, bean.bsType);    //买卖方向

        mMDBF.AddFieldString(22, String.valueOf(bean.exchangeNum));    //交易市场

        mMDBF.AddFieldString(360, bean.entrustAmount);    //委托数量

        mMDBF.AddFieldString(184, bean.stockName);    //证券名称

        mMDBF.AddFieldString(1140, bean.entrustFlag);  //委托标识 A:场外业务

        mMDBF.AddFieldString(142, bean.flag);  //场外标识 预约基金 2

        mMDBF.AddFieldString(699, bean.contractNo);  //协议编号 基金代码

        mMDBF.AddFieldString(296, bean.seatNO);  //席位号

        return mMDBF;
    }

    /**
     * 0320-基金业务
     */
    public static MDBFNew prepareTrade0320LWMDBF(AccountInfo config, TradeStockInfo bean) {

        // Builds the prepareTrade0320MDBF field set plus delistFlag under 435, rather than the
        // 142/699/296 extras of the other 0320 variants.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);

        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);

        mMDBF.AddFieldString(183, bean.stockCode);  //证券代码

        mMDBF.AddFieldString(185, bean.entrustPrice);  //委托价格

        mMDBF.AddFieldString(190, bean.SAccount);   //股东账号

        mMDBF.AddFieldString(219, bean.bsType);    //买卖方向

        mMDBF.AddFieldString(22, String.valueOf(bean.exchangeNum));    //交易市场

        mMDBF.AddFieldString(360, bean.entrustAmount);    //委托数量

        mMDBF.AddFieldString(184, bean.stockName);    //证券名称

        mMDBF.AddFieldString(1140, bean.entrustFlag);  //委托标识 A:场外业务

        mMDBF.AddFieldString(435, bean.delistFlag);  //退市标志1 风险提示书签署接口返回的
        return mMDBF;
    }


    // 组装 0321-快速委托
    public static MDBFNew prepareTrade0321MDBF(AccountInfo config, List<StockItemData> itemDataLists,
                                               List<Integer> keyList) {
        // Account and password first, then keys paired with items by index under the same
        // alignment rule as prepareTrade0301MDBF.
        MDBFNew mMDBF = new MDBFNew();
        //资金帐号
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);
        //客户密码
        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);

        for (int i = 0; i < keyList.size(); i++) {
            mMDBF.AddFieldString(keyList.get(i), itemDataLists.get(i).stockItem);
        }

        return mMDBF;
    }

    /**
     * 0901-港股通卖出委托
     */
    public static MDBFNew prepareTrade0901MDBF(AccountInfo config, List<StockItemData> itemDataLists,
                                               List<Integer> keyList) {
        // Reads fixed positions before the generic loop. Index 4 decides the direction and index 1
        // supplies the time, so itemDataLists needs at least five entries or get throws
        // IndexOutOfBoundsException. A null stockItem at either index throws NullPointerException.
        MDBFNew mMDBF = new MDBFNew();
        //资金帐号
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);
        //客户密码 委托密码
        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);
        //市场
        mMDBF.AddFieldString(22, "13");
        //买卖标志
        if (itemDataLists.get(4).stockItem.equals("竞价限价买入")) {//买卖方向：1-买入；2-卖出
            mMDBF.AddFieldString(219, "1");    //买卖方向

        } else {
            mMDBF.AddFieldString(219, "2");
        }
        //委托类型
        mMDBF.AddFieldString(574, "0");
        //币种
        mMDBF.AddFieldString(241, "12");
        //汇率
        mMDBF.AddFieldString(427, "");
        //委托状态
        mMDBF.AddFieldString(1832, "未撤单");
        //委托时间
        String[] split = itemDataLists.get(1).stockItem.split(":");
        // Joins the first three colon-separated parts, so "09:30:15" becomes "093015". Text with
        // fewer than two colons throws ArrayIndexOutOfBoundsException, and any parts after the
        // third are dropped.
        String superiorVoucher = split[0] + split[1] + split[2];//委托时间
        mMDBF.AddFieldString(238, superiorVoucher);

        // The caller's keys are applied after the fixed fields, pairing keyList.get(i) with
        // itemDataLists.get(i) as in prepareTrade0301MDBF.
        for (int i = 0; i < keyList.size(); i++) {
            mMDBF.AddFieldString(keyList.get(i), itemDataLists.get(i).stockItem);
        }
        return mMDBF;
    }

    /**
     * 0612 询卖
     */
    public static MDBFNew prepareTrade0612MDBF(AccountInfo stockAccountInfo, TradeStockInfo stockInfo) {
        // Market 22 is fixed at "0", and tags 256 and 504 are sent as empty strings. Only
        // direction and code come from stockInfo.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);
        mMDBF.AddFieldString(22, "0");    //市场
        mMDBF.AddFieldString(219, stockInfo.bsType);    //买卖方向
        mMDBF.AddFieldString(183, stockInfo.stockCode);    //证券代码
        mMDBF.AddFieldString(256, "");    //查询方式
        mMDBF.AddFieldString(504, "");    //记录位置
        return mMDBF;
    }

    // [代办预约]-0590-版本号查询
    public static MDBFNew prepareTrade0590MDBF(AccountInfo stockAccountInfo) {
        // Only account and password; the builder takes no bean.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);

        return mMDBF;
    }

    // [代办预约]-0591-跟换代办现金权益预约
    public static MDBFNew prepareTrade0591MDBF(AccountInfo stockAccountInfo, PledgedBean bean) {
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);

        // reason (402) and stockCode (183) are each added only when non-empty, so the packet can
        // hold anywhere from two to four fields.
        if (!TextUtils.isEmpty(bean.reason)) {
            mMDBF.AddFieldString(402, bean.reason);
        }
        if (!TextUtils.isEmpty(bean.stockCode)) {
            mMDBF.AddFieldString(183, bean.stockCode);
        }

        return mMDBF;
    }

    // [代办预约]-0592-证券代办预约信息查询
    public static MDBFNew prepareTrade0592MDBF(AccountInfo stockAccountInfo, PledgedBean bean) {
        // protocolNo under 1183 and marginRatio under 1186 are added unchecked.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);

        mMDBF.AddFieldString(1183, bean.protocolNo);

        mMDBF.AddFieldString(1186, bean.marginRatio);

        return mMDBF;
    }

    // [代办预约]-0595-签署代办转交对账单预约
    public static MDBFNew prepareTrade0595MDBF(AccountInfo stockAccountInfo, PledgedBean bean) {
        // deliveryFlag goes under 1199, and entrustMode under 239, the same tag
        // prepareTrade035cMDBF fills from entrustMode.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);

        mMDBF.AddFieldString(1199, bean.deliveryFlag);

        mMDBF.AddFieldString(239, bean.entrustMode);
        return mMDBF;
    }

    /**
     * 6010 询价
     */
    public static MDBFNew prepareTrade6010MDBF(AccountInfo stockAccountInfo, String code) {
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        mMDBF.AddFieldString(148, "");
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);
        // Tags 22 and 208 are fixed at "0" and "". Only the code comes from the caller.
        mMDBF.AddFieldString(183, code);    //基金代码
        mMDBF.AddFieldString(22, "0");    //询价方式
        mMDBF.AddFieldString(208, "");    //代销机构

        return mMDBF;
    }


    /**
     * 0601 按证券代码组装
     */
    public static MDBFNew prepareTrade0601MDBF(AccountInfo stockAccountInfo, String tv_code) {
        // Sends only the code under 183. The TradeStockInfo overload also adds market, a fixed
        // direction and tag 142.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);
        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);
        mMDBF.AddFieldString(183, tv_code);    //证券代码

        return mMDBF;
    }

    /**
     * 052e 重复预约额度查询接口
     */
    public static MDBFNew prepareTrade052eMDBF(AccountInfo stockAccountInfo) {
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, stockAccountInfo.mBasicInfo.ZJZH);

        mMDBF.AddFieldString(2, stockAccountInfo.mBasicInfo.PassWord);

        return mMDBF;
    }

    /**
     * 画面获取短信验证码的请求包
     */
    public static MDBF prepareTrade0207MDBF(AccountInfo accountInfo, String zjzh, String pwd) {
        MDBF mMDBF = new MDBF();
        // Opens with the constants 1, 0, 0 under 20, 24 and 7, then account and password under 22
        // and 2. Tag 54 is the text "5". prepareTrade0207MDBFRZRQ builds an identical packet.
        mMDBF.AddFieldINT(20, 1);
        mMDBF.AddFieldINT(24, 0);
        mMDBF.AddFieldINT(7, 0);
        //资金帐号
        mMDBF.AddFieldString(22, zjzh);
        //登录密码
        mMDBF.AddFieldString(2, pwd);

        mMDBF.AddFieldString(54, String.valueOf(5));
        return mMDBF;
    }

    /**
     * 组装获取自然人信息请求包
     */
    public static MDBF prepareTrade0207MDBFRZRQ(AccountInfo accountInfo, String zjzh, String pwd) {
        MDBF mMDBF = new MDBF();
        // Field for field the same as prepareTrade0207MDBF. A change to one of the two builders
        // needs the same change in the other to keep them in step.
        mMDBF.AddFieldINT(20, 1);
        mMDBF.AddFieldINT(24, 0);
        mMDBF.AddFieldINT(7, 0);
        //资金帐号
        mMDBF.AddFieldString(22, zjzh);
        //登录密码
        mMDBF.AddFieldString(2, pwd);

        mMDBF.AddFieldString(54, String.valueOf(5));
        return mMDBF;
    }


    /**
     * 画面获取短信验证码的请求包
     */
    public static MDBF prepareTrade0205MDBF(AccountInfo accountInfo, String zjzh, String pwd, String code,
                                            String codePop) {
        MDBF mMDBF = new MDBF();
        // Shares the 0207 header, with the two verification strings under 60 and 61 in place of
        // tag 54. prepareTrade0205MDBFRZRQ is identical.
        mMDBF.AddFieldINT(20, 1);
        mMDBF.AddFieldINT(24, 0);
        mMDBF.AddFieldINT(7, 0);
        //资金帐号
        mMDBF.AddFieldString(22, zjzh);
        //登录密码
        mMDBF.AddFieldString(2, pwd);

        mMDBF.AddFieldString(60, code);//验证码区域文字
        mMDBF.AddFieldString(61, codePop);//验证码输入的值
        return mMDBF;
    }

    /**
     * 组装获取自然人信息请求包
     */
    public static MDBF prepareTrade0205MDBFRZRQ(AccountInfo accountInfo, String zjzh, String pwd, String code,
                                                String codePop) {
        // Same packet as prepareTrade0205MDBF for the same arguments.
        MDBF mMDBF = new MDBF();
        mMDBF.AddFieldINT(20, 1);
        mMDBF.AddFieldINT(24, 0);
        mMDBF.AddFieldINT(7, 0);
        //资金帐号
        mMDBF.AddFieldString(22, zjzh);
        //登录密码
        mMDBF.AddFieldString(2, pwd);

        mMDBF.AddFieldString(60, code);//验证码区域
        mMDBF.AddFieldString(61, codePop);//验证码输入的值
        return mMDBF;
    }

    /**
     * 登录请求协议
     */
    public static MDBF prepareTradeLoginZu(TradeLoginBean bean) {
        // Second login layout: account under 84 and loginPwd under 16 instead of 22 and 2. Unlike
        // prepareTradeLoginMDBF, it sends no market, phone, platform string, site tag or file
        // version. IP, MAC and device id keep the same empty-string fallbacks.
        MDBF mMDBF = new MDBF();
        mMDBF.AddFieldString(84, bean.account);

        mMDBF.AddFieldString(16, bean.loginPwd);

        mMDBF.AddFieldINT(20, bean.accountType);

        mMDBF.AddFieldString(43, TextUtils.isEmpty(bean.ipAddress) ? "" : bean.ipAddress);   //终端IP地址

        mMDBF.AddFieldString(44, TextUtils.isEmpty(bean.macAddrsss) ? "" : bean.macAddrsss); //终端M_MAC地址

        byte[] bytes = {1, 1, 5, 0};
        int terminalType = ByteUtil.getInt(bytes, 0);
        mMDBF.AddFieldINT(45, terminalType); //终端类型

        mMDBF.AddFieldString(46, bean.version); //软件版本号

        //终端DEVICEID标志
        mMDBF.AddFieldString(48, TextUtils.isEmpty(bean.imei) ? "" : bean.imei);
        return mMDBF;
    }

    /**
     * 2110-重置/修改交易密码
     */
    public static MDBFNew prepareTrade2110MDBF(AccountInfo config, TradePwdBean bean) {
        // Tag 95 is the constant "1". pwdType must be non-null, or equals throws
        // NullPointerException.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);           //资金帐号

        mMDBF.AddFieldString(95, "1");

        mMDBF.AddFieldString(94, bean.pwdType); //密码类型

        // pwdType "0" puts the passwords under 92/93, and "1" puts them under 90/91. Any other
        // value sends only 148, 95 and 94, with no password tags.
        if (bean.pwdType.equals("0")) {
            mMDBF.AddFieldString(92, bean.oldPwd); //旧密码
            mMDBF.AddFieldString(93, bean.newPwd); //新密码
        } else if (bean.pwdType.equals("1")) {
            mMDBF.AddFieldString(90, bean.oldPwd);  //旧密码
            mMDBF.AddFieldString(91, bean.newPwd); //新密码
        }

        return mMDBF;
    }

    /**
     * 14630-重置/修改交易密码
     */
    public static MDBF prepareTrade14630MDBF(AccountInfo config, TradePwdBean bean) {
        // MDBF counterpart of prepareTrade2110MDBF with its own tags: account under 1, and the int
        // 1 under 24. Type "0" maps to 22/23, "1" to 20/21, and other values add no passwords.
        MDBF mMDBF = new MDBF();
        mMDBF.AddFieldString(1, config.mBasicInfo.ZJZH);           //资金帐号

        mMDBF.AddFieldINT(24, 1);

        mMDBF.AddFieldString(25, bean.pwdType); //密码类型

        if (bean.pwdType.equals("0")) {
            mMDBF.AddFieldString(22, bean.oldPwd); //旧密码
            mMDBF.AddFieldString(23, bean.newPwd); //新密码
        } else if (bean.pwdType.equals("1")) {
            mMDBF.AddFieldString(20, bean.oldPwd);  //旧密码
            mMDBF.AddFieldString(21, bean.newPwd); //新密码
        }

        return mMDBF;
    }

    /**
     * 组装  证券查询 0600 证券查询
     */
    public static MDBFNew prepareTrade0600MDBF(AccountInfo config, String code, int market) {
        // From here on, most builders send DLPassWord under 29 instead of PassWord under 2. The
        // market is added as an int, not as text.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);

        mMDBF.AddFieldString(29, config.mBasicInfo.DLPassWord);

        mMDBF.AddFieldString(183, code);
        mMDBF.AddFieldINT(22, market);

        return mMDBF;
    }

    /**
     * 组装  组装 2503 美股汇率查询
     */
    public static MDBFNew prepareTrade0X2503MDBF(AccountInfo config, String currencyType, String toCurrencyType,
                                                 String screenType) {
        // The three currency and quote fields are caller strings added without checks.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);

        mMDBF.AddFieldString(29, config.mBasicInfo.DLPassWord);
        //源货币代码（详见附录）
        mMDBF.AddFieldString(2002, currencyType);
        //目标货币代码（详见附录）
        mMDBF.AddFieldString(2003, toCurrencyType);
        //询价方式
        mMDBF.AddFieldString(2004, screenType);
        return mMDBF;
    }


    /**
     * 组装  组装 2502 美股账户查询
     */
    public static MDBFNew prepareTrade0X2502MDBF(AccountInfo config, int currencyType) {
        // The currency type is an int via AddFieldINT under 200, the same tag other builders fill
        // with text.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);

        mMDBF.AddFieldString(29, config.mBasicInfo.DLPassWord);

        //币种
        mMDBF.AddFieldINT(200, currencyType);

        return mMDBF;
    }


    /**
     * 组装  0x2501 美股持仓查询
     */
    public static MDBFNew prepareTrade0X2501MDBF(AccountInfo config) {
        // Market 22 is fixed at the int 9; nothing else is caller-supplied beyond the account.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);

        mMDBF.AddFieldString(29, config.mBasicInfo.DLPassWord);

        //市场
        mMDBF.AddFieldINT(22, 9);

        return mMDBF;
    }

    /**
     * [美股 2510-对账单交易流水查询]
     */
    public static MDBFNew prepareTrade0X2510MDBF(AccountInfo config) {
        // Sends only 148 and 29. prepareTrade0X2511MDBF, prepareTrade0X2523MDBF and
        // prepareTrade0X2527MDBF build the same two-field packet.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);

        mMDBF.AddFieldString(29, config.mBasicInfo.DLPassWord);

        return mMDBF;
    }

    /**
     * [美股 2511-对账单期初余额查询]
     */
    public static MDBFNew prepareTrade0X2511MDBF(AccountInfo config) {
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);

        mMDBF.AddFieldString(29, config.mBasicInfo.DLPassWord);

        return mMDBF;
    }

    /**
     * [美股 2523-账单历史查询]
     */
    public static MDBFNew prepareTrade0X2523MDBF(AccountInfo config) {
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);

        mMDBF.AddFieldString(29, config.mBasicInfo.DLPassWord);

        return mMDBF;
    }

    /**
     * [港股 0X2521-报表历史查询]
     */
    public static MDBFNew prepareTrade0X2521MDBF(AccountInfo config) {
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);

        mMDBF.AddFieldString(29, config.mBasicInfo.DLPassWord);

        // Both dates come from DateUtils at call time rather than from the caller, so the same
        // call made on different days sends a different range under 229 and 230.
        String beginDate = DateUtils.getNewDateByChange(0, -1, 0);
        String endDate = DateUtils.getCurDate();
        mMDBF.AddFieldString(229, beginDate);
        mMDBF.AddFieldString(230, endDate);

        return mMDBF;
    }


    /**
     * [港股 0X2522-报表分组/科目查询]
     */
    public static MDBFNew prepareTrade0X2522MDBF(AccountInfo config, String securityCode) {
        // Adds the security code under 183 to the two 0x25xx account fields.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);

        mMDBF.AddFieldString(29, config.mBasicInfo.DLPassWord);

        mMDBF.AddFieldString(183, securityCode); //证券代码
        return mMDBF;
    }

    /**
     * [港股 0X2527-报表查询]
     */
    public static MDBFNew prepareTrade0X2527MDBF(AccountInfo config) {
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);

        mMDBF.AddFieldString(29, config.mBasicInfo.DLPassWord);

        return mMDBF;
    }

    // IPO-询可申购
    public static MDBFNew prepareTrade0X2306MDBF(AccountInfo config, IPOTradeBean bean) {
        // applyType is an int under 642. The remaining IPO values are strings added unchecked, so
        // an unset entrustNo still produces a tag 193 entry.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);
        mMDBF.AddFieldString(29, config.mBasicInfo.DLPassWord);

        mMDBF.AddFieldString(183, bean.stockCode);
        mMDBF.AddFieldINT(642, bean.applyType);
        mMDBF.AddFieldString(193, bean.entrustNo); // N证券委托编号 委托方式为 1（限价）时必填
        mMDBF.AddFieldString(638, bean.applyFee);
        mMDBF.AddFieldString(360, bean.entrustAmount);
        mMDBF.AddFieldString(417, bean.entrustMoney);
        mMDBF.AddFieldString(569, bean.financeTotal);  //融资融券可融资金额
        mMDBF.AddFieldString(570, bean.financeRate);  //N融资比例
        return mMDBF;
    }

    // 0X2528-新系统询可委托数量
    public static MDBFNew prepareTrade0X2528MDBF(AccountInfo config, String code) {
        // Account, login password and code only. prepareTrade0X2530MDBF builds the same three
        // fields.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);
        mMDBF.AddFieldString(29, config.mBasicInfo.DLPassWord);

        mMDBF.AddFieldString(183, code);
        return mMDBF;
    }


    // 0X2530-代办预约限制
    public static MDBFNew prepareTrade0X2530MDBF(AccountInfo config, String code) {
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);

        mMDBF.AddFieldString(29, config.mBasicInfo.DLPassWord);
        mMDBF.AddFieldString(183, code);
        return mMDBF;
    }

    // 0X2301-新系统可撤单查询
    public static MDBFNew prepareTrade0X2301MDBF(AccountInfo config, TradeOrderBean tradeOrderBean) {
        // Sends both passwords, DLPassWord under 29 and PassWord under 2. Direction and market are
        // ints here, while most AccountInfo builders send the market as decimal text.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);

        mMDBF.AddFieldString(29, config.mBasicInfo.DLPassWord);

        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);

        mMDBF.AddFieldString(193, tradeOrderBean.entrustNo);

        mMDBF.AddFieldString(183, tradeOrderBean.stockCode);

        mMDBF.AddFieldINT(219, tradeOrderBean.bsType); //买卖方向

        mMDBF.AddFieldString(574, tradeOrderBean.orderType); //委托类型

        mMDBF.AddFieldString(360, tradeOrderBean.entrustAmount);

        mMDBF.AddFieldString(185, tradeOrderBean.entrustPrice);

        mMDBF.AddFieldINT(22, tradeOrderBean.exchangeNum);

        return mMDBF;
    }

    /**
     * 0X2304-新系统余额查询
     */
    public static MDBFNew prepareTrade0X2304MDBF(AccountInfo config, TradeStockInfo bean) {
        // bsType is a string here because it comes from TradeStockInfo, while the TradeOrderBean
        // builders add it as an int. Unit goes under 350.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);

        mMDBF.AddFieldString(29, config.mBasicInfo.DLPassWord);

        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);

        mMDBF.AddFieldString(219, bean.bsType);

        mMDBF.AddFieldString(183, bean.stockCode);

        mMDBF.AddFieldString(574, bean.orderType);

        mMDBF.AddFieldString(185, bean.entrustPrice);

        mMDBF.AddFieldString(200, bean.moneyType);

        mMDBF.AddFieldString(350, bean.unit);

        mMDBF.AddFieldINT(22, bean.exchangeNum);

        return mMDBF;
    }

    /**
     * 0X2300-新系统可用数量查询
     */
    public static MDBFNew prepareTrade0X2300MDBF(AccountInfo config, TradeOrderBean bean) {
        // Ends with currency 200 and available 212, both taken unchecked from the bean.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);

        mMDBF.AddFieldString(29, config.mBasicInfo.DLPassWord);
        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);

        mMDBF.AddFieldINT(219, bean.bsType);

        mMDBF.AddFieldString(183, bean.stockCode);

        mMDBF.AddFieldString(360, bean.entrustAmount);

        mMDBF.AddFieldString(185, bean.entrustPrice);

        mMDBF.AddFieldINT(22, bean.exchangeNum);

        mMDBF.AddFieldString(574, bean.orderType);

        mMDBF.AddFieldString(200, bean.moneyType);
        mMDBF.AddFieldString(212, bean.available);

        return mMDBF;
    }

    /**
     * 0X2302-新系统股东可用查询
     */
    public static MDBFNew prepareTrade0X2302MDBF(AccountInfo config, TradeOrderBean bean) {
        // Adds entrustNo under 193 and available under 212, with market and direction as ints.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);

        mMDBF.AddFieldString(29, config.mBasicInfo.DLPassWord);
        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);

        mMDBF.AddFieldINT(22, bean.exchangeNum);

        mMDBF.AddFieldString(193, bean.entrustNo);

        mMDBF.AddFieldString(183, bean.stockCode);

        mMDBF.AddFieldINT(219, bean.bsType);

        mMDBF.AddFieldString(360, bean.entrustAmount);

        mMDBF.AddFieldString(185, bean.entrustPrice);

        mMDBF.AddFieldString(212, bean.available);

        return mMDBF;
    }

    /**
     * 通用港股可用股份可用资金查询接口，按 type 组装附加字段
     */
    public static MDBFNew prepareTradeCheckOrderForJiayin(AccountInfo config, TradeOrderBean bean, int type) {
        // The type value is always sent as an int under 722, and it also chooses the extras below.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);

        mMDBF.AddFieldString(29, config.mBasicInfo.DLPassWord);

        mMDBF.AddFieldINT(22, bean.exchangeNum);

        mMDBF.AddFieldINT(219, bean.bsType);

        mMDBF.AddFieldString(183, bean.stockCode);

        mMDBF.AddFieldString(360, bean.entrustAmount);

        mMDBF.AddFieldString(185, bean.entrustPrice);

        mMDBF.AddFieldINT(722, type);

        mMDBF.AddFieldString(574, bean.orderType);

        // When type is 1, 193 and 212 are added. When it is 2, 200 and 212 are added. When it is
        // 0, only 193 is added. Any other type adds no extras.
        if (type == 1) {
            mMDBF.AddFieldString(193, bean.entrustNo);
            mMDBF.AddFieldString(212, bean.available);
        } else if (type == 2) {
            mMDBF.AddFieldString(200, bean.moneyType);
            mMDBF.AddFieldString(212, bean.available);
        } else if (type == 0) {
            mMDBF.AddFieldString(193, bean.entrustNo);
        }

        return mMDBF;
    }

    // 0X2303-新系统额度查询
    public static MDBFNew prepareTrade0X2303MDBF(AccountInfo config, IPOTradeBean bean) {
        // Sends both passwords. The two finance fields come from financeTotal and financeRate, and
        // applyType is an int under 642.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);
        mMDBF.AddFieldString(29, config.mBasicInfo.DLPassWord);
        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);
        mMDBF.AddFieldString(183, bean.stockCode);  //证券代码

        mMDBF.AddFieldINT(642, bean.applyType);
        mMDBF.AddFieldString(569, bean.financeTotal);  //融资融券可融资金额
        mMDBF.AddFieldString(570, bean.financeRate);  //融资比例
        mMDBF.AddFieldString(461, bean.financeRate);

        mMDBF.AddFieldString(360, bean.entrustAmount);
        mMDBF.AddFieldString(417, bean.entrustMoney);
        mMDBF.AddFieldString(638, bean.applyFee);
        return mMDBF;
    }

    // 通用IPO查询接口
    public static MDBFNew prepareTrade0X2305MDBF(AccountInfo config, IPOTradeBean bean) {
        // Sends the same tags as prepareTrade0X2306MDBF, with 569 and 570 swapped in order, plus
        // PassWord under 2.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);
        mMDBF.AddFieldString(29, config.mBasicInfo.DLPassWord);
        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);

        mMDBF.AddFieldString(183, bean.stockCode);  //证券代码
        mMDBF.AddFieldINT(642, bean.applyType);
        mMDBF.AddFieldString(193, bean.entrustNo);  //委托编号
        mMDBF.AddFieldString(638, bean.applyFee);   //申购费比例
        mMDBF.AddFieldString(360, bean.entrustAmount);  //委托数量
        mMDBF.AddFieldString(417, bean.entrustMoney);  //委托金额
        mMDBF.AddFieldString(570, bean.financeRate);  //融资比例
        mMDBF.AddFieldString(569, bean.financeTotal);  //融资融券可融资金额

        return mMDBF;
    }

    // 0X2307-新系统行情查询
    public static MDBFNew prepareTrade0X2307MDBF(AccountInfo config, TradeOrderBean bean) {
        // Direction and market are ints, and quantity and price are strings, matching the other
        // TradeOrderBean builders.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);
        mMDBF.AddFieldString(29, config.mBasicInfo.DLPassWord);
        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);

        mMDBF.AddFieldINT(219, bean.bsType);
        mMDBF.AddFieldString(183, bean.stockCode);
        mMDBF.AddFieldString(360, bean.entrustAmount);
        mMDBF.AddFieldString(185, bean.entrustPrice);
        mMDBF.AddFieldINT(22, bean.exchangeNum);
        return mMDBF;
    }

    // 0X2900-新系统可用数量查询
    public static MDBFNew prepareTrade0X2900MDBF(AccountInfo config, TradeOrderBean bean) {
        // Direction and market are ints. Currency 200 comes from moneyType.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);
        mMDBF.AddFieldString(29, config.mBasicInfo.DLPassWord);
        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);

        mMDBF.AddFieldINT(219, bean.bsType);
        mMDBF.AddFieldString(183, bean.stockCode);
        mMDBF.AddFieldINT(22, bean.exchangeNum);
        mMDBF.AddFieldString(360, bean.entrustAmount);
        mMDBF.AddFieldString(185, bean.entrustPrice);
        mMDBF.AddFieldString(299, bean.stockCode);
        mMDBF.AddFieldString(200, bean.moneyType);
        return mMDBF;
    }

    // 0X2910-股票代码校验
    public static MDBFNew prepareTrade2910MDBF(AccountInfo config) {
        // Only the two 0x29xx account fields are sent.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);
        mMDBF.AddFieldString(29, config.mBasicInfo.DLPassWord);
        return mMDBF;
    }

    // 2911-新系统校验码发送
    public static MDBFNew prepareTrade2911MDBF(AccountInfo config, int type, String no) {
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);
        mMDBF.AddFieldString(29, config.mBasicInfo.DLPassWord);

        // A type of 1 marks the channel "S" and puts no under 1967. A type of 2 marks "E" and puts
        // no under 1983. Any other type sends only the account fields.
        if (type == 1) {//短信
            mMDBF.AddFieldString(1982, "S");
            mMDBF.AddFieldString(1967, no);
        } else if (type == 2) {//邮箱
            mMDBF.AddFieldString(1982, "E");
            mMDBF.AddFieldString(1983, no);
        }

        return mMDBF;
    }

    // 0x2912-新系统校验码验证
    public static MDBFNew prepareTrade0x2912MDBF(AccountInfo config, VerifyInfo verifyInfo, boolean
            isAisa, boolean isDongfang, String veriAccount) {
        MDBFNew mMDBF = new MDBFNew();
        //资金账号：按标志使用传入的校验账号
        if (isDongfang) {
            mMDBF.AddFieldString(148, veriAccount);
        } else {
            mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);
        }

        mMDBF.AddFieldString(29, config.mBasicInfo.DLPassWord);

        mMDBF.AddFieldString(1964, verifyInfo.veriyCode);
        mMDBF.AddFieldString(1966, verifyInfo.clientIP);

        // isAisa sends verifyType as an int under 1959 and skips the channel fields. Otherwise
        // sendways must be non-null. "S" maps the contact to 1967, "E" to 1983, and any other
        // value sends no contact field.
        if (isAisa) {//校验码类型
            mMDBF.AddFieldINT(1959, verifyInfo.verifyType);
        } else {
            mMDBF.AddFieldString(1982, verifyInfo.sendways);
            mMDBF.AddFieldString(1968, verifyInfo.seiralNo);

            if (verifyInfo.sendways.equals("S")) {//短信
                mMDBF.AddFieldString(1967, verifyInfo.contactEncrypt);
            } else if (verifyInfo.sendways.equals("E")) {//邮箱
                mMDBF.AddFieldString(1983, verifyInfo.contactEncrypt);
            }
        }

        return mMDBF;
    }

    // 0x2913-风险揭示/问卷查询
    public static MDBFNew prepareTrade0x2913MDBF(AccountInfo config) {
        // Only the two 0x29xx account fields are sent.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);
        mMDBF.AddFieldString(29, config.mBasicInfo.DLPassWord);
        return mMDBF;
    }

    // 14636-获取现货/期权持股标记
    public static MDBF prepareTrade14636MDBF(AccountInfo config, TradeOrderBean bean) {
        // MDBF counterpart of the TradeOrderBean queries with its own tags: account 1, login
        // password 16, password 2, direction 20, code 8, quantity 21, price 22, market 7, currency
        // 6 and order type 23.
        MDBF mMDBF = new MDBF();
        mMDBF.AddFieldString(1, config.mBasicInfo.ZJZH);           //资金帐号
        mMDBF.AddFieldString(16, config.mBasicInfo.DLPassWord);
        mMDBF.AddFieldString(2, config.mBasicInfo.PassWord);
        mMDBF.AddFieldINT(20, bean.bsType);
        mMDBF.AddFieldString(8, bean.stockCode);
        mMDBF.AddFieldString(21, bean.entrustAmount);
        mMDBF.AddFieldString(22, bean.entrustPrice);
        mMDBF.AddFieldINT(7, bean.exchangeNum);
        mMDBF.AddFieldString(6, bean.moneyType);
        mMDBF.AddFieldString(23, bean.orderType);
        return mMDBF;
    }

    // 查询限制交易的问卷--新接口/查询协议-产品号:0X6007
    public static MDBFNew prepareNewTradeQuerynMDBF(TradeQueryRequestBean config) {
        // Sends config.password under 29, whereas prepareTradeQuerynMDBF sends the same field
        // under 2. It adds no paging or extra parameters.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.zjzh);
        mMDBF.AddFieldString(29, config.password);
        return mMDBF;
    }

    // [查询协议-产品号:0X6007]-查询问卷
    public static MDBFNew prepareNewTradeHistoryQueryMDBF(TradeQueryRequestBean config) {
        // Adds the start and end dates under 229 and 230 to the two base fields, with no paging
        // tags.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.zjzh);
        mMDBF.AddFieldString(29, config.password);
        mMDBF.AddFieldString(229, config.startDate);
        mMDBF.AddFieldString(230, config.endDate);
        return mMDBF;
    }

    // 0X2102-查询账户信息
    public static MDBFNew prepareNewQueryAccountInfo(AccountInfo config) {
        // Sends only the account under 148 and DLPassWord under 29.
        MDBFNew mMDBF = new MDBFNew();
        mMDBF.AddFieldString(148, config.mBasicInfo.ZJZH);
        mMDBF.AddFieldString(29, config.mBasicInfo.DLPassWord);
        return mMDBF;
    }
}
