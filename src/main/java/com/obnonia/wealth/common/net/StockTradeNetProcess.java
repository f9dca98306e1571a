/*
 * Builds one request package for each trade or account operation and hands it to a TradeStockNet
 * instance together with a numeric function pair. Each public static method runs the same steps in
 * the same order. First a MakeMdbfPackage builder turns the account and operation beans into an
 * MDBFNew. For login, the SMS code and the 0205/0207 calls it builds an MDBF instead. Two methods
 * then append extra fields, and only after that is the network object checked for null. MDBFNew
 * packages go through AddRequestNew, and MDBF packages go through AddRequest with main id 146. The
 * class holds no mutable state, so calls can be made in any order; any ordering the server needs
 * between requests is left to the callers.
 */
package com.obnonia.wealth.common.net;

import android.util.SparseArray;

import com.obnonia.net.MDBF;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.trade.common.bean.AccountInfo;
import com.obnonia.wealth.trade.common.bean.BankBean;
import com.obnonia.wealth.trade.common.bean.TradeListBean;
import com.obnonia.wealth.trade.common.bean.TradePwdBean;
import com.obnonia.wealth.trade.common.bean.TradeQueryRequestBean;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.common.net.MakeMdbfPackage;
import com.obnonia.wealth.trade.login.TradeLoginBean;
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

import java.util.List;

/**
 * For every AddRequestNew call with a fixed pair, the two ids match the hex digits of the method
 * suffix. Request_0130 sends 0x01 and 0x30 = 48, Request_052f sends 5 and 0x2f = 47, and
 * Request_1301 sends 0x13 = 19 and 1. The AddRequest calls instead use main id 146, and for 0205
 * and 0207 the child id is the suffix read as a decimal number.
 */
public class StockTradeNetProcess {
    private static final String TAG = StockTradeNetProcess.class.getSimpleName();

    /**
     * 请求登录接口
     * 
     */
    public static void Request_Login(TradeStockNet netClass, TradeLoginBean bean, String yanz,
            int safeType) {
        // The login builder produces the older MDBF type rather than MDBFNew, which is why this
        // method ends in AddRequest and not AddRequestNew.
        MDBF mdbf = MakeMdbfPackage.prepareTradeLoginMDBF(bean);
        // Field 54 carries safeType and field 55 the yanz string. Both are appended after the
        // builder's own fields, so they must be added before the package is handed over.
        mdbf.AddFieldINT(54, safeType);
        mdbf.AddFieldString(55, yanz);
        // When netClass is null the package is still built but simply dropped, with no error or
        // callback. Every method in this class ends with this same null check.
        if (null != netClass) {
            // Main id 146, child 01. The literal 01 is octal with value 1, as are the other
            // zero-led single-digit ids in this class (05, 03, 07, 04, 00), so none of them
            // changes value.
            netClass.AddRequest(146, 01, mdbf);
        }
    }

    /**
     * 香港模块Quote公共请求
     * 
     */
    public static void Request_Query(TradeStockNet netClass, TradeQueryRequestBean bean) {
        MDBFNew mdbf = null;

        // Unlike the fixed-id methods, the function pair here comes from the bean's funcMainId and
        // funcChildId. That lets one method serve every query whose bean sets those two fields.
        mdbf = MakeMdbfPackage.prepareTradeQuerynMDBF(bean);

        if (null != netClass) {
            // The ids are read from bean at hand-off time, so the caller must set them before
            // calling, not afterwards.
            netClass.AddRequestNew(bean.funcMainId, bean.funcChildId, mdbf);
        }
    }

    /**
     * 香港模块HistoryQuote公共请求，日期不加小数点
     * 
     */
    public static void Request_QueryHistory(TradeStockNet netClass, TradeQueryRequestBean bean) {
        MDBFNew mdbf = null;
        // Same steps as Request_Query except for the builder, prepareTradeHistoryQuerynMDBF; the
        // ids again come from the bean.
        mdbf = MakeMdbfPackage.prepareTradeHistoryQuerynMDBF(bean);

        if (null != netClass) {
            netClass.AddRequestNew(bean.funcMainId, bean.funcChildId, mdbf);
        }
    }

    /**
     * （香港模块）银行查询功能0800
     * 
     */
    public static void Request_0800(TradeStockNet netClass, AccountInfo bean, BankBean bankbean) {
        // The account and bank beans both go into prepareQueryBankAccountMDBF, and the package is
        // handed over as pair (8,0).
        MDBFNew mdbf = MakeMdbfPackage.prepareQueryBankAccountMDBF(bean, bankbean);

        if (null != netClass) {
            netClass.AddRequestNew(8, 0, mdbf);
        }
    }

    /**
     * （香港模块）校验相应交易市场是否有远程登录 0804
     * 
     */
    public static void Request_0804(TradeStockNet netClass, AccountInfo bean) {
        // Only the account bean is needed here. The pair (8,4) follows the hex reading of the
        // suffix 0804.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0804MDBFNew(bean);

        if (null != netClass) {
            netClass.AddRequestNew(8, 4, mdbf);
        }
    }

    /**
     * （香港模块）港股通账户的银行归集接口 0805
     * 
     */
    public static void Request_0805(TradeStockNet netClass, AccountInfo bean, BankBean bankbean) {
        // Both the account and bank beans go to prepareTrade0805MDBF, and the pair is (8,5).
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0805MDBF(bean, bankbean);

        if (null != netClass) {
            netClass.AddRequestNew(8, 5, mdbf);
        }
    }

    /**
     * （香港模块）港股通账户银证转账接口0803
     *
     */
    public static void Request_0803(TradeStockNet netClass, AccountInfo bean, BankBean bankbean) {
        // Pair (8,3), built by prepareTrade0803MDBF from the account and bank beans.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0803MDBF(bean, bankbean);

        if (null != netClass) {
            netClass.AddRequestNew(8, 3, mdbf);
        }
    }

    /**
     * （香港模块）0801
     * 
     */
    public static void Request_0801(TradeStockNet netClass, AccountInfo bean, BankBean bankbean) {
        // Pair (8,1). The builder name carries the same suffix as the method, as with the other
        // 08xx calls.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0801MDBF(bean, bankbean);

        if (null != netClass) {
            netClass.AddRequestNew(8, 1, mdbf);
        }
    }

    /**
     * 境外证券币种明细查询 0806
     * 
     */
    public static void Request_0806(TradeStockNet netClass, AccountInfo bean, BankBean bankbean) {
        // Pair (8,6), built by prepareTrade0806MDBF from the account and bank beans.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0806MDBF(bean, bankbean);

        if (null != netClass) {
            netClass.AddRequestNew(8, 6, mdbf);
        }
    }

    /**
     * 股东代码查询0130
     */
    public static void Request_0130(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo) {
        // 0x30 is 48, so the child id 48 below is the "30" of the method suffix; main id 01 is
        // octal 1.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0130MDBF(stockAccountInfo);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(01, 48, mdbf);
        }
    }

    /**
     * 0142 (查询股东代码市场）
     * 
     */
    public static void Request_0142(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo) {
        // Child 66 is 0x42, matching the "42" of the suffix 0142.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0142MDBF(stockAccountInfo);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(01, 66, mdbf);
        }
    }

    /**
     * 查询资金余额数据 0500
     */
    public static void Request_0500(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, TradeStockInfo tradeStockInfo) {
        // Main 05 and child 0, built from both the account bean and the stock-info bean.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0500MDBF(stockAccountInfo, tradeStockInfo);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(05, 0, mdbf);
        }
    }

    /**
     * 名称代码转换.0318
     */
    public static void Request_0318(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, TradeStockInfo tradeStockInfo) {
        // Child 24 is 0x18, taken from the suffix 0318.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0318MDBF(stockAccountInfo, tradeStockInfo);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(03, 24, mdbf);
        }
    }

    /**
     * 查询可买可卖持股 (0300)
     */
    public static void Request_0300(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, TradeStockInfo tradeStockInfo) {
        // Three 0300 methods share pair (3,0) and differ only in their builder: this one, the
        // overload taking an extra dt, and Request_0300New.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0300MDBF(stockAccountInfo, tradeStockInfo);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(03, 0, mdbf);
        }
    }

    /**
     * 查询可买可卖持股 (0300)
     */
    public static void Request_0300(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, TradeStockInfo tradeStockInfo,int dt) {
        // dt is only forwarded to the builder overload; this method does not read it.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0300MDBF(stockAccountInfo, tradeStockInfo,dt);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(03, 0, mdbf);
        }
    }

    /**
     * 新图片上传 可买可卖持股 (0300)
     */
    public static void Request_0300New(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, TradeStockInfo tradeStockInfo) {
        // Builds with prepareTrade0300NewDBF but hands over the same (3,0) pair, so both 0300
        // forms go out under one function pair.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0300NewDBF(stockAccountInfo, tradeStockInfo);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(03, 0, mdbf);
        }
    }

    /**
     * 查询委托  0501
     * 
     */
    public static void Request_0501(TradeStockNet mTradeStockNet, AccountInfo info) {
        // Three methods hand over pair (5,1): this one, Request_0501New and the overload taking
        // way. Only the way overload passes the extra true flag.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0501MDBF(info);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(05, 1, mdbf);
        }
    }

    /**
     * 查询委托 根据查询条件  0501
     * @param info
     * @param tradeStockInfo
     */
    public static void Request_0501New(TradeStockNet mTradeStockNet, AccountInfo info,TradeStockInfo tradeStockInfo) {
        // The filters in tradeStockInfo go into the builder; the hand-off is identical to
        // Request_0501.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0501NewMDBF(info,tradeStockInfo);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(05, 1, mdbf);
        }
    }

    /**
     * 查询委托   0501
     * 
     * @param info
     * @param way
     *            0 表示当日委托，1表示历史委托
     */
    public static void Request_0501(TradeStockNet mTradeStockNet, AccountInfo info, String way) {
        // way is only forwarded to the builder; nothing here checks it against the documented
        // values 0 and 1.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0501MDBF(info, way);
        if (null != mTradeStockNet) {
            // This is the only call in the class that uses the four-argument AddRequestNew with
            // true; what the flag does is decided inside TradeStockNet.
            mTradeStockNet.AddRequestNew(05, 1, mdbf,true);
        }
    }

    /**
     * 查询成交  0502
     * 
     * @param info
     */
    public static void Request_0502(TradeStockNet mTradeStockNet, AccountInfo info) {
        // Pair (5,2), built from the account bean alone.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0502MDBF(info);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(05, 2, mdbf);
        }
    }

    
    /**
     * 撤单  0301
     * 
     * @param info
     */
    public static void Request_0301(TradeStockNet mTradeStockNet, AccountInfo info, List<StockItemData> faileData, List<Integer> positionList) {
        // faileData and positionList go to the builder together. Request_1301, Request_600d and
        // the list form of Request_0335 reuse the same prepareTrade0301MDBF builder and differ
        // only in their function pair.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0301MDBF(info,faileData,positionList);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(03, 1, mdbf);
        }
    }

    /**
     * 撤单  1301
     *
     * @param stockAccountInfo
     */
    public static void Request_1301(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, List<StockItemData> faileData, List<Integer> positionList) {
        // Same package as Request_0301 but handed over as pair (19,1), where 19 is 0x13 from the
        // suffix.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0301MDBF(stockAccountInfo,faileData,positionList);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(19, 1, mdbf);
        }
    }

    /**
     * A 股息隐藏接口 052f
     */
    public static void Request_052f(TradeStockNet mTradeStockNet, AccountInfo info) {
        // Child 47 is 0x2f; the lowercase hex digit in the name maps the same way as an uppercase
        // one.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade052fMDBF(info);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(05,47, mdbf);
        }
    }

    /**
     * A股风险揭示接口    051f
     */
    public static void Request_051f(TradeStockNet mTradeStockNet, AccountInfo info) {
        // Child 31 is 0x1f, taken from the suffix 051f.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade051fMDBF(info);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(05,31, mdbf);
        }
    }

    /**
     * 份额查询 1304
     * 
     * @param stockAccountInfo
     * @param TA
     */
    public static void Request_1304(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, String TA) {
        // TA is forwarded as a plain string, and the pair is (19,4).
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade1304MDBF(stockAccountInfo,TA);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(19, 4, mdbf);
        }
    }

    /**
     * 基金查询 1300
     * 
     * @param stockAccountInfo
     * @param bean
     */
    public static void Request_1300(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, FundBean bean) {
        // Pair (19,0), built from the account and the FundBean.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade1300MDBF(stockAccountInfo,bean);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(19, 0, mdbf);
        }
    }

    /**
     * 基金分红/转换方式查询 1501
     * @param stockAccountInfo
     * @param type
     */
    public static void Request_1501(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, String type) {
        // type goes straight into the builder unchecked. Main id 21 is 0x15.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade1501MDBF(stockAccountInfo,type);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(21, 1, mdbf);
        }
    }

    /**
     * 基金赎回 1303
     * 
     * @param stockAccountInfo
     * @param bean
     */
    public static void Request_1303(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, FundBean bean) {
        // Pair (19,3), built from the FundBean.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade1303MDBF(stockAccountInfo,bean);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(19, 3, mdbf);
        }
    }

    /**
     * 基金申购 1302
     * 
     * @param stockAccountInfo
     * @param bean
     */
    public static void Request_1302(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, FundBean bean) {
        // Pair (19,2). It takes the same FundBean input type as 1300 and 1303.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade1302MDBF(stockAccountInfo,bean);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(19, 2, mdbf);
        }
    }

    /**
     * 1521
     *
     * @param stockAccountInfo
     */
    public static void Request_1521(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo) {
        // Child 33 is 0x21; the package is built from the account bean alone.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade1521MDBF(stockAccountInfo);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(21, 33, mdbf);
        }
    }

    /**
     * 1520
     *
     * @param stockAccountInfo
     */
    public static void Request_1520(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo) {
        // Child 32 is 0x20, one less than the child id in Request_1521.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade1520MDBF(stockAccountInfo);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(21, 32, mdbf);
        }
    }

    /**
     * 定投申购、容双、赎回 1307
     * 
     * @param stockAccountInfo
     * @param bean
     */
    public static void Request_1307(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, FundAccount bean) {
        // Takes a FundAccount rather than a FundBean and hands over pair (19,7).
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade1307MDBF(stockAccountInfo,bean);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(19, 7, mdbf);
        }
    }

    /**
     * 密码修改  0110
     * 
     * @param info
     * @param bean
     */
    public static void Request_0110(TradeStockNet mTradeStockNet, AccountInfo info, TradePwdBean bean) {
        // Child 16 is 0x10 from the suffix 0110; the TradePwdBean goes to the builder along with
        // the account.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0110MDBF(info,bean);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(01, 16, mdbf);
        }
    }

    /**
     * 密码挂失  0124
     * 
     * @param stockAccountInfo
     */
    public static void Request_0124(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, FxcpBean bean) {
        // Child 36 is 0x24. Request_0124Dt uses the same pair and differs only in calling
        // prepareTrade0124DtMDBF.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0124MDBF(stockAccountInfo,bean);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(01, 36, mdbf);
        }
    }

    /**
     * 密码挂失  0124
     *
     * @param stockAccountInfo
     */
    public static void Request_0124Dt(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, FxcpBean bean) {
        // Same pair (1,36) as Request_0124; only the builder differs.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0124DtMDBF(stockAccountInfo,bean);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(01, 36, mdbf);
        }
    }

    /**
     * 密码解挂 0125
     * 
     * @param stockAccountInfo
     * @param bean
     */
    public static void Request_0125(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, FxcpBean bean) {
        // Child 37 is 0x25, taken from the suffix 0125.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0125MDBF(stockAccountInfo,bean);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(01, 37, mdbf);
        }
    }

    /**
     * 0127.资金变更
     * 
     * @param stockAccountInfo
     * @param bean
     */
    public static void Request_0127(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, FxcpBean bean) {
        // Child 39 is 0x27, taken from the suffix 0127.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0127MDBF(stockAccountInfo,bean);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(01, 39, mdbf);
        }
    }
    
    /**
     * 0128.转换金融帐号
     * 
     * @param stockAccountInfo
     * @param bean
     */
    public static void Request_0128(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, FxcpBean bean) {
        // Child 40 is 0x28, taken from the suffix 0128.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0128MDBF(stockAccountInfo,bean);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(01, 40, mdbf);
        }
    }

    /**
     * 页面刚开始的获取短信验证码 0122
     * 
     * @param type
     *            0:刚开始进页面，1：客户倒计时完成后点获取验证码
     */
    public static void Request_0122(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, FxcpBean bean, int type) {
        // type is forwarded to the builder as given; nothing here rejects values other than the
        // documented 0 and 1. Child 34 is 0x22.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0122MDBF(stockAccountInfo,bean,type);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(01, 34, mdbf);
        }
    }

    /**
     * 0584 (投票)
     */
    public static void Request_0584(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, VoteBean bean) {
        // Child 132 is 0x84 from the suffix 0584. A single VoteBean is packed here, while
        // Request_0359 takes a list.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0584MDBF(stockAccountInfo,bean);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(05, 132, mdbf);
        }
    }

    /**
     * 0359 (投票)
     */
    public static void Request_0359(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, List<VoteBean> bean) {
        // The whole VoteBean list goes into one builder call, so all the votes travel in one
        // package under pair (3,89), where 89 is 0x59.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0359MDBF(stockAccountInfo,bean);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(03, 89, mdbf);
        }
    }

    /**
     * 013D (资金帐号列表查询)
     */
    public static void Request_013D(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo) {
        // Child 61 is 0x3D; the uppercase D in the name maps the same way as a lowercase one.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade013DMDBF(stockAccountInfo);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(01, 61, mdbf);
        }
    }

    /**
     * 013C (沪A流通股东股份数查询，沪A新债股东股份数查询)
     */
    public static void Request_013C(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, String str) {
        // str is forwarded unchanged; child 60 is 0x3C.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade013CMDBF(stockAccountInfo,str);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(01, 60, mdbf);
        }
    }

    /**
     * 修改密码之后 查询密码强度 0120
     * 
     * @param info
     */
    public static void Request_0120(TradeStockNet mTradeStockNet, AccountInfo info) {
        // Child 32 is 0x20, taken from the suffix 0120.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0120MDBF(info);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(01, 32, mdbf);
        }
    }

    /**
     * 修改密码之后 修改密码 0121
     * 
     * @param info
     * @param list
     */
    public static void Request_0121(TradeStockNet mTradeStockNet, AccountInfo info, List<TradeListBean> list) {
        // The TradeListBean list is packed by one builder call; child 33 is 0x21.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0121MDBF(info,list);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(01, 33, mdbf);
        }
    }

    /**
     * 港股通下单
     */
    public static void Request_0900(TradeStockNet mTradeStockNet, AccountInfo info, GGTOderBean oderBean) {
        // Pair (9,0), built from the account and the GGTOderBean.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0900MDBF(info, oderBean);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(9, 0, mdbf);
        }
    }

    /**
     * 0914 港股通改单
     */
    public static void Request_0914(TradeStockNet mTradeStockNet, AccountInfo info, TradeStockInfo tradeStockInfo) {
        // Pair (9,20), where 20 is 0x14 from the suffix 0914.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0914MDBF(info, tradeStockInfo);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(9, 20, mdbf);
        }
    }

    /**
     * 0915 港股通撤单
     */
    public static void Request_0915(TradeStockNet mTradeStockNet, AccountInfo info, TradeStockInfo tradeStockInfo) {
        // Pair (9,21), where 21 is 0x15. Request_0901 also cancels, but from a list of rows rather
        // than one TradeStockInfo.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0915MDBF(info, tradeStockInfo);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(9, 21, mdbf);
        }
    }

    /**
     * 查询产品前50大股入股明细 602F
     */
    public static void Request_602f(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, String mZhcpDm) {
        // Main id 96 is 0x60 and child 47 is 0x2f; mZhcpDm is forwarded as given.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade602fMDBF(stockAccountInfo,mZhcpDm);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(96, 47, mdbf);
        }
    }

    /**
     * 产品名称搜索 6001
     * 
     * @param stockAccountInfo
     * @param bean
     */
    public static void Request_6001(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, ProductBean bean) {
        // Child 01 is octal 1, so the pair is (96,1).
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade6001MDBF(stockAccountInfo,bean);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(96, 01, mdbf);
        }
    }

    /**
     * 佣金率查询 602b
     */
    public static void Request_602b(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo) {
        // Child 43 is 0x2b; the package is built from the account bean alone.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade602bMDBF(stockAccountInfo);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(96, 43, mdbf);
        }
    }

    /**
     * 风险信息查询（红黄绿灯）6033
     * 
     * @param stockAccountInfo
     */
    public static void Request_6033(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo) {
        // Child 51 is 0x33; the package is built from the account bean alone.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade6033MDBF(stockAccountInfo);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(96, 51, mdbf);
        }
    }

    /**
     * 产品代码搜索 6000
     * 
     * @param stockAccountInfo
     * @param bean
     */
    public static void Request_6000(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, ProductBean bean) {
        // Child 00 is octal 0. prepareTrade6000MDBF also has a String overload, which Request_0600
        // uses under pair (6,0).
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade6000MDBF(stockAccountInfo,bean);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(96, 00, mdbf);
        }
    }

    /**
     * 产品热销排侓 6007
     * 
     * @param stockAccountInfo
     * @param bean
     */
    public static void Request_6007(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, ProductBean bean) {
        // Child 07 is octal 7.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade6007MDBF(stockAccountInfo,bean);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(96, 07, mdbf);
        }
    }

    /**
     * 产品明细 6027
     * 
     * @param stockAccountInfo
     */
    public static void Request_6027(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, String cpdm) {
        // The two Request_6027 overloads share pair (96,39), where 39 is 0x27; this one passes
        // only the product code.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade6027MDBF(stockAccountInfo,cpdm);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(96, 39, mdbf);
        }
    }

    /**
     * 产品明细 6027
     *
     * @param stockAccountInfo
     */
    public static void Request_6027(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, String cpdm,int tradeType) {
        // tradeType is forwarded to the builder overload; the hand-off is the same as in the
        // three-argument form.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade6027MDBF(stockAccountInfo,cpdm,tradeType);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(96, 39, mdbf);
        }
    }

    /**
     * 产品指标 6003
     * 
     * @param stockAccountInfo
     * @param bean
     */
    public static void Request_6003(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, ProductBean bean) {
        // Child 03 is octal 3.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade6003MDBF(stockAccountInfo,bean);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(96, 03, mdbf);
        }
    }

    /**
     * 产品指标 6004
     * 
     * @param stockAccountInfo
     * @param bean
     */
    public static void Request_6004(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, ProductBean bean) {
        // Child 04 is octal 4, and the builder is prepareTrade6004MDBF.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade6004MDBF(stockAccountInfo,bean);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(96, 04, mdbf);
        }
    }

    /**
     * 产品净值数据 6005
     * 
     * @param stockAccountInfo
     * @param bean
     */
    public static void Request_6005(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, ProductBean bean) {
        // Child 05 is octal 5.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade6005MDBF(stockAccountInfo,bean);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(96, 05, mdbf);
        }
    }

    /**
     * 产品撤单 600d
     * 
     * @param stockAccountInfo
     */
    public static void Request_600d(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, List<StockItemData> faileData, List<Integer> positionList) {
        // Reuses prepareTrade0301MDBF, the stock cancel builder, and changes only the pair, to
        // (96,13), where 13 is 0x0d.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0301MDBF(stockAccountInfo,faileData,positionList);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(96, 13, mdbf);
        }
    }

    /**
     * 撤单
     */
    public static void Request_0335(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, List<StockItemData> faileData, List<Integer> positionList) {
        // The two Request_0335 overloads share pair (3,53), where 53 is 0x35; this one reuses the
        // 0301 cancel builder.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0301MDBF(stockAccountInfo, faileData, positionList);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(03, 53, mdbf);
        }
    }

    /**
     * 撤单  0335
     * @param trizeKeyMap
     */
    public static void Request_0335(TradeStockNet mTradeStockNet, AccountInfo info,SparseArray<String> trizeKeyMap){
        // This overload packs a SparseArray with int keys and String values through
        // prepareGeneralListMDBF instead of row data; how each entry becomes a field is decided in
        // that builder.
        MDBFNew mdbf = MakeMdbfPackage.prepareGeneralListMDBF(info,trizeKeyMap);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(03, 53, mdbf);
        }
    }

    /**
     * 产品发行信息 6009
     * 
     * @param stockAccountInfo
     * @param bean
     */
    public static void Request_6009(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, ProductBean bean) {
        // Child 9 is written in decimal here and has the same value as 0x09.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade6009MDBF(stockAccountInfo,bean);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(96, 9, mdbf);
        }
    }

    /**
     * 融资融券之 1421 账户业务查询
     * 
     * @param stockAccountInfo
     * @param bean
     */
    public static void Request_1421(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, FinanceBean bean) {
        // Main id 20 is 0x14 and child 33 is 0x21.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade1421MDBF(stockAccountInfo,bean);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(20, 33, mdbf);
        }
    }

    /**
     * 融资融券之 1425 可融标的股票
     * 
     * @param stockAccountInfo
     * @param bean
     */
    public static void Request_1425(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, FinanceBean bean) {
        // Child 37 is 0x25; the FinanceBean goes to the builder along with the account.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade1425MDBF(stockAccountInfo,bean);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(20, 37, mdbf);
        }
    }

    /**
     * 担保品买卖:0600 担保品持仓查询 查询某一类股所有持股
     */
    public static void Request_0600(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, String code) {
        // Builds with the String overload of prepareTrade6000MDBF rather than a builder named
        // after 0600, then hands the package over as pair (6,0).
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade6000MDBF(stockAccountInfo,code);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(6, 0, mdbf);
        }
    }

    /**
     * 担保品买卖:0610 担保品持仓查询 查询某个股票持仓
     */
    public static void Request_0610(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, String code) {
        // The builder is prepareTrade6010MDBF; child 16 is 0x10 from the suffix 0610.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade6010MDBF(stockAccountInfo,code);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(6, 16, mdbf);
        }
    }

    /**
     * 担保品买卖:0600 担保品持仓查询
     */
    public static void Request_0600New(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, String code) {
        // Same pair (6,0) as Request_0600, but the package is built by prepareTrade6000MDBFNew.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade6000MDBFNew(stockAccountInfo,code);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(6, 0, mdbf);
        }
    }

    /**
     * 担保品买卖: 0601 可提 可取查询
     */
    public static void Request_0601(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, TradeStockInfo tradeStockInfo) {
        // Two Request_0601 overloads share pair (6,1). This one takes a TradeStockInfo, the other
        // a code string.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0601MDBF(stockAccountInfo,tradeStockInfo);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(6, 1, mdbf);
        }
    }

    /**
     * 批量修改 0314
     * 
     * @param stockAccountInfo
     * @param bean
     */
    public static void Request_0314(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, TradeStockInfo bean) {
        // Child 20 is 0x14 from the suffix 0314.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0314MDBF(stockAccountInfo,bean);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(3, 20, mdbf);
        }
    }

    /**
     * Builds an MDBF from the mobile number alone, without any AccountInfo, and hands it over
     * through AddRequest as (146,253).
     */
    public static void requestSmsCode(TradeStockNet mTradeStockNet,String mobile){
        MDBF mdbf = MakeMdbfPackage.prepareSmsCodeMDBF(mobile);
        if(null != mTradeStockNet){
            mTradeStockNet.AddRequest(146, 253, mdbf);
        }
    }

    /**
     * 0143 録入投资顾问
     */
    public static void Request_0143(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, ProtocalBean bean) {
        // Child 67 is 0x43 from the suffix 0143.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0143MDBF(stockAccountInfo,bean);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(1, 67, mdbf);
        }
    }

    /**
     * 0135 資產承接顧問終止
     */
    public static void Request_0135(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo,RiskProtocalBean rpBean) {
        // Child 53 is 0x35; this method takes a RiskProtocalBean rather than the ProtocalBean used
        // by Request_0143.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0135MDBF(stockAccountInfo,rpBean);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(1, 53, mdbf);
        }
    }
    /**
     * 035B 日常催単、强行催单
     */
    public static void Request_035b(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, TradeStockInfo mKch){
        // Child 91 is 0x5b; the TradeStockInfo goes to prepareTrade035bMDBF along with the
        // account.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade035bMDBF(stockAccountInfo,mKch);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(3, 91, mdbf);
        }
    }

    /**
     * 港股通风险讲解页面确认调用的接口 0910
     * @param mTradeStockNet
     * @param info
     * @param oderBean
     */
    public static void Request_0910(TradeStockNet mTradeStockNet, AccountInfo info, GGTOderBean oderBean){
        // Child 16 is 0x10. It takes the same GGTOderBean input as Request_0900 and Request_0911.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0910MDBF(info, oderBean);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(9, 16, mdbf);
        }
    }

    /**
     * 港股通是否是首次持仓并且已经签署完所有文件 0911
     * @param mTradeStockNet
     * @param info
     * @param oderBean
     */
    public static void Request_0911(TradeStockNet mTradeStockNet, AccountInfo info, GGTOderBean oderBean){
        // Child 17 is 0x11, one after the 0910 call.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0911MDBF(info, oderBean);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(9, 17, mdbf);
        }
    }

    /**
     * 0129 风险确认 期货、期权
     * 
     * @param mTradeStockNet
     * @param info
     * @param bean
     */
    public static void Request_0129(TradeStockNet mTradeStockNet, AccountInfo info,ProductRiskBean bean) {
        // Child 41 is 0x29 from the suffix 0129.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0129MDBF(info,bean);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(01, 41, mdbf);
        }
    }

    /**
     * 0123 分行基金风险确认
     * 
     * @param mTradeStockNet
     * @param info
     * @param bean
     */
    public static void Request_0123(TradeStockNet mTradeStockNet, AccountInfo info,ProductRiskBean bean) {
        // Child 35 is 0x23. It takes the same ProductRiskBean input as Request_0129.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0123MDBF(info,bean);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(01, 35, mdbf);
        }
    }

    /**
     * 0905
     */
    public static void Request_0905(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, TradeStockInfo bean) {
        // Child 05 is octal 5.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0905MDBF(stockAccountInfo,bean);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(9, 05, mdbf);
        }
    }

    /**
     * 0907 查询港股通下单是否完成第一次汇付
     */
    public static void Request_0907(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo) {
        // Child 07 is octal 7; only the account bean is used.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0907MDBF(stockAccountInfo);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(9, 07, mdbf);
        }
    }

    /**
     * 合并委托0320
     * @param bean
     */
    public static void Request_0320(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, TradeStockInfo bean) {
        // Four methods hand over pair (3,32), where 32 is 0x20: this one and the HB, CJ and LW
        // variants. They differ only in which builder packs the TradeStockInfo.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0320MDBF(stockAccountInfo,bean);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(3, 32, mdbf);
        }
    }
    //合并委托 拆分合并拆分
    public static void Request_0320HB(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, TradeStockInfo bean){
        // The builder is prepareTrade0320HBMDBF; the hand-off is identical to Request_0320.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0320HBMDBF(stockAccountInfo,bean);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(3, 32, mdbf);
        }
    }

    //合并委托 拆分合并拆分
    public static void Request_0320CJ(TradeStockNet mTradeStockNet,AccountInfo info,TradeStockInfo tradeStockInfo){
        // The builder is prepareTrade0320CJMDBF, with the same pair (3,32).
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0320CJMDBF(info,tradeStockInfo);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(3, 32, mdbf);
        }
    }

    //合并委托 拆分合并拆分
    public static void Request_0320LW(TradeStockNet mTradeStockNet,AccountInfo info,TradeStockInfo tradeStockInfo){
        // The builder is prepareTrade0320LWMDBF, with the same pair (3,32).
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0320LWMDBF(info,tradeStockInfo);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(3, 32, mdbf);
        }
    }

    /**
     * 合并撤单
     * @param info
     * @param failList
     * @param indexList
     */
    public static void Request_0321(TradeStockNet mTradeStockNet, AccountInfo info, List<StockItemData> failList, List<Integer> indexList){
        // Uses its own prepareTrade0321MDBF rather than the 0301 cancel builder; child 33 is 0x21.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0321MDBF(info,failList,indexList);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(3, 33, mdbf);
        }
    }

    /**
     * 6021
     * @param stockAccountInfo
     * @param bean
     */
    public static void Request_6021(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, ProductBean bean) {
        // Main 96 is 0x60 and child 33 is 0x21.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade6021MDBF(stockAccountInfo,bean);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(96, 33, mdbf);
        }
    }

    /**
     * 600e
     * @param stockAccountInfo
     * @param bean
     */
    public static void Request_600e(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, ProductBean bean) {
        // Child 14 is 0x0e from the suffix 600e.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade600eMDBF(stockAccountInfo,bean);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(96, 14, mdbf);
        }
    }

    /**
     * 0901撤单请求
     * @param stockAccountInfo
     * @param faileData
     * @param positionList
     */
    public static void Request_0901(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, List<StockItemData> faileData, List<Integer> positionList) {
        // Cancels from a list under pair (9,1) using prepareTrade0901MDBF. Request_0915 cancels
        // from a single TradeStockInfo instead.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0901MDBF(stockAccountInfo,faileData,positionList);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(9, 01, mdbf);
        }
    }

    /**
     * 0612 ETF 下单
     * @param mTradeStockNet
     * @param stockAccountInfo
     * @param tradeStockInfo
     */
    public static void Request_0612(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, TradeStockInfo tradeStockInfo, int type) {
        // The builder runs first, then the type check below may append field 142; the package has
        // to exist before that field can be added.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0612MDBF(stockAccountInfo,tradeStockInfo);
        //157(买入)和200(配股)给 1 ,158（卖出）和300（申赎）给 2
        if (type == 157 || type == 200) {
            mdbf.AddFieldString(142, "1");
        } else if (type == 158 || type == 300) {
            mdbf.AddFieldString(142, "2");
        }

        if (null != mTradeStockNet) {
            // Child 18 is 0x12 from the suffix 0612.
            mTradeStockNet.AddRequestNew(6, 18, mdbf);
        }
    }

    /**
     * 0590 查询股票质押登记待办
     * @param mTradeStockNet      
     * @param info
     */
    public static void Request_0590(TradeStockNet mTradeStockNet, AccountInfo info){
        // Main 5 and child 144, which is 0x90 from the suffix 0590.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0590MDBF(info);
        if(null != mTradeStockNet){
            mTradeStockNet.AddRequestNew(5, 144, mdbf);
        }
    }

    /**
     * 0591 股票质押登记录入
     * @param mTradeStockNet
     * @param info
     * @param bean
     */
    public static void Request_0591(TradeStockNet mTradeStockNet, AccountInfo info,PledgedBean bean){
        // Child 145 is 0x91.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0591MDBF(info,bean);
        if(null != mTradeStockNet){
            mTradeStockNet.AddRequestNew(05, 145, mdbf);
        }
    }

    /**
     * 0592 股票质押登记录入确认
     * @param mTradeStockNet
     * @param info
     * @param bean
     */
    public static void Request_0592(TradeStockNet mTradeStockNet, AccountInfo info,PledgedBean bean){
        // Child 146 is 0x92, one after the 0591 entry call, which takes the same PledgedBean
        // input.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0592MDBF(info,bean);
        if(null != mTradeStockNet){
            mTradeStockNet.AddRequestNew(05, 146, mdbf);
        }
    }

    /**
     * 035c 查询更改下市提醒 / 查询强制下市
     * @param mTradeStockNet
     * @param info
     * @param bean
     * @param tranFlag1 1：查询更改下市提醒,2：查询强制下市
     */
    public static void Request_035c(TradeStockNet mTradeStockNet, AccountInfo info,PledgedBean bean,int tranFlag1) {
        // tranFlag1 is forwarded unchanged; nothing here rejects values other than the documented
        // 1 and 2. Child 92 is 0x5c.
        MDBFNew mdbf=MakeMdbfPackage.prepareTrade035cMDBF(info,bean,tranFlag1);
        if(null!=mTradeStockNet){
            mTradeStockNet.AddRequestNew(03, 92, mdbf);
        }
    }

    /**
     * 0595  股票质押登记撤消
     * @param mTradeStockNet
     * @param info
     * @param bean
     */
    public static void Request_0595(TradeStockNet mTradeStockNet, AccountInfo info,PledgedBean bean){
        // Child 149 is 0x95.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0595MDBF(info,bean);
        if(null != mTradeStockNet){
            mTradeStockNet.AddRequestNew(05, 149, mdbf);
        }
    }

    /**
     * 0601
     * @param info
     * @param tv_code
     */
    public static void Request_0601(TradeStockNet mTradeStockNet, AccountInfo info, String tv_code) {
        // Same pair (6,1) as the TradeStockInfo overload, but this one builds from a code string.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0601MDBF(info,tv_code);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequestNew(6, 01, mdbf);
        }
    }

    /**
     * 052e 可转债静默期查询
     * @param mTradeStockNet
     * @param stockAccountInfo
     */
    public static void Request_052e(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo) {
        // Child 46 is 0x2e from the suffix 052e.
        MDBFNew mdbf=MakeMdbfPackage.prepareTrade052eMDBF(stockAccountInfo);
        if(null!=mTradeStockNet){
            mTradeStockNet.AddRequestNew(05, 46, mdbf);
        }
    }

    /**
     * 0207 消息推送确认
     * @param mTradeStockNet
     * @param stockAccountInfo
     * @param code
     * @param pwd
     */
    public static void Request_0207(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, String code, String pwd) {
        // This method and Request_0205 use the older MDBF and AddRequest with main id 146. Their
        // child id is the suffix read as decimal, 207 here, not as hex.
        MDBF mdbf = MakeMdbfPackage.prepareTrade0207MDBF(stockAccountInfo,code,pwd);
        if (null != mTradeStockNet) {
            mTradeStockNet.AddRequest(146, 207, mdbf);
        }
    }

    /**
     * 0205 问题件录入
     * @param mTradeStockNet
     * @param stockAccountInfo
     * @param kcm1
     * @param key
     * @param knr1
     * @param knr2
     */
    public static void Request_0205(TradeStockNet mTradeStockNet, AccountInfo stockAccountInfo, String kcm1, String key, String knr1, String knr2) {
        // The four strings go to the builder in the order kcm1, key, knr1, knr2. Because all four
        // are String, passing them in a different order would still compile without error.
        MDBF mdbf = MakeMdbfPackage.prepareTrade0205MDBF(stockAccountInfo,kcm1,key,knr1,knr2);
        if (null != mTradeStockNet) {
            // Child 205 is the decimal reading of the suffix 0205.
            mTradeStockNet.AddRequest(146, 205, mdbf);
        }
    }

}
