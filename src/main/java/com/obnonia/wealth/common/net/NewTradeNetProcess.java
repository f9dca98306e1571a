/*
 * Stateless static helpers that turn trade beans and account info into protocol packets and queue
 * them on a TradeNewNet. Each method asks MakeMdbfPackage to build the packet, then hands it over
 * with a main and a child function number. Older MDBF packets go through AddRequest and MDBFNew
 * packets through AddRequestNew. When the TradeNewNet is null the packet is still built but
 * dropped, and the caller gets no error. Nothing here enforces call order, so the two login steps
 * and any query sequence must be ordered by the caller.
 */
package com.obnonia.wealth.common.net;

import com.obnonia.net.MDBF;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.trade.common.bean.AccountInfo;
import com.obnonia.wealth.trade.common.bean.TradePwdBean;
import com.obnonia.wealth.trade.common.bean.TradeQueryRequestBean;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.common.net.MakeMdbfPackage;
import com.obnonia.wealth.trade.login.TradeLoginBean;
import com.obnonia.wealth.tradenew.common.bean.TradeOrderBean;
import com.obnonia.wealth.tradenew.common.bean.VerifyInfo;
import com.obnonia.wealth.tradenew.ipo.bean.IPOTradeBean;

/**
 * 包装了交易的所有的网络请求打包
 */
public class NewTradeNetProcess {

    /**
     * 登录第一步请求
     *
     * @param netClass
     * @param bean
     */
    public static void Request_Login(TradeNewNet netClass, TradeLoginBean bean) {
        // The shared login packet is extended with the bean's loginPwd under field 16, qsdm as an
        // integer under field 3 and the string "0" under field 87; the option-trade login sends
        // the same base packet without these three fields.
        MDBF mdbf = MakeMdbfPackage.prepareTradeLoginMDBF(bean);
        mdbf.AddFieldString(16, bean.loginPwd);
        mdbf.AddFieldINT(3, bean.qsdm);
        mdbf.AddFieldString(87, "0");
        if (netClass != null) {
            // Sent on the MDBF channel as main 146, child 1; the second login step keeps main 146
            // and uses child 170.
            netClass.AddRequest(146, 1, mdbf);
        }
    }

    /**
     * 登录第二步请求
     *
     * @param mTradeNewNet
     * @param bean
     */
    public static void Request_146170(TradeNewNet mTradeNewNet, TradeLoginBean bean) {
        MDBF mdbf = MakeMdbfPackage.prepareTradeLoginZu(bean);
        // Field 87 is set to "0" here just as in the first step, after the builder has filled the
        // rest of the packet.
        mdbf.AddFieldString(87, "0");
        if (mTradeNewNet != null) {
            // For MDBF requests the pair follows the decimal digits of the name (146170 to
            // 146/170, 14630 to 146/30, 14636 to 146/36). MDBFNew requests instead split their
            // names as hexadecimal.
            mTradeNewNet.AddRequest(146, 170, mdbf);
        }

    }


    /**
     * 资金账号查询,2110
     *
     * @param mTradeNewNet
     * @param userInfo
     * @param info
     */
    public static void Request_2110(TradeNewNet mTradeNewNet, AccountInfo userInfo, TradePwdBean info) {
        // Built from both the account and the password bean, so a TradePwdBean must be available
        // before this query.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade2110MDBF(userInfo, info);
        if (mTradeNewNet != null) {
            // The name 2110 read as hexadecimal gives main 0x21 = 33 and child 0x10 = 16.
            mTradeNewNet.AddRequestNew(33, 16, mdbf);
        }
    }


    /**
     * 租户信息查询接口14630
     *
     * @param mTradeNewNet 交易请求
     */
    public static void Request_14630(TradeNewNet mTradeNewNet, AccountInfo userInfo, TradePwdBean info) {
        MDBF mdbf = MakeMdbfPackage.prepareTrade14630MDBF(userInfo, info);
        if (mTradeNewNet != null) {
            // Goes out on the older MDBF channel with main 146, child 30, even though it takes the
            // same arguments as the MDBFNew query 2110.
            mTradeNewNet.AddRequest(146, 30, mdbf);
        }

    }

    /**
     * 查询股东全的0600
     *
     * @param mTradeNewNet
     * @param userInfo
     * @param mZhdm
     * @param Zjzh
     */
    public static void Request_0600(TradeNewNet mTradeNewNet, AccountInfo userInfo, String mZhdm, int Zjzh) {
        // The string mZhdm and the int Zjzh are passed straight to the builder together with the
        // account.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0600MDBF(userInfo, mZhdm, Zjzh);
        if (mTradeNewNet != null) {
            // The name 0600 splits into main 6, child 0.
            mTradeNewNet.AddRequestNew(6, 0, mdbf);
        }
    }


    /**
     * 0X2502 统计期货各币种的资金
     *
     * @param mTradeNewNet
     * @param userInfo
     * @param mainType
     * @param childType
     * @param lMmfl
     */
    public static void Request_0X2502(TradeNewNet mTradeNewNet, AccountInfo userInfo, int mainType, int childType, int lMmfl) {
        // Only lMmfl and the account reach the packet. mainType and childType serve just as
        // routing numbers, so the caller decides which function this packet is sent as.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0X2502MDBF(userInfo, lMmfl);
        if (mTradeNewNet != null) {
            mTradeNewNet.AddRequestNew(mainType, childType, mdbf);
        }
    }


    /**
     * 0X2501 获取持仓
     *
     * @param mTradeNewNet
     * @param userInfo
     * @param mainType
     * @param childType
     */
    public static void Request_0X2501(TradeNewNet mTradeNewNet, AccountInfo userInfo, int mainType, int childType) {
        // The function numbers come entirely from the caller, as in every 0X25xx helper here that
        // takes mainType and childType.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0X2501MDBF(userInfo);
        if (mTradeNewNet != null) {
            mTradeNewNet.AddRequestNew(mainType, childType, mdbf);
        }
    }


    /**
     * 0X2510 期货资金查询
     *
     * @param mTradeNewNet
     * @param userInfo
     * @param mainType
     * @param childType
     */
    public static void Request_0X2510(TradeNewNet mTradeNewNet, AccountInfo userInfo, int mainType, int childType) {
        // Same pattern: the builder reads only userInfo, and the routing is passed through
        // unchanged.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0X2510MDBF(userInfo);
        if (mTradeNewNet != null) {
            mTradeNewNet.AddRequestNew(mainType, childType, mdbf);
        }
    }

    /**
     * 0X2511 非银（单币种支持）
     *
     * @param mTradeNewNet
     * @param userInfo
     * @param mainType
     * @param childType
     */
    public static void Request_0X2511(TradeNewNet mTradeNewNet, AccountInfo userInfo, int mainType, int childType) {
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0X2511MDBF(userInfo);
        if (mTradeNewNet != null) {
            mTradeNewNet.AddRequestNew(mainType, childType, mdbf);
        }
    }


    /**
     * 0X2521 期货可撤委托查询
     *
     * @param mTradeNewNet
     * @param userInfo
     * @param mainType
     * @param childType
     */
    public static void Request_0X2521(TradeNewNet mTradeNewNet, AccountInfo userInfo, int mainType, int childType) {
        // The builder again takes only the account; the caller must supply the pair matching
        // 0x2521.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0X2521MDBF(userInfo);
        if (mTradeNewNet != null) {
            mTradeNewNet.AddRequestNew(mainType, childType, mdbf);
        }
    }

    /**
     * 0X2522 期货已成委托查询
     *
     * @param mTradeNewNet
     * @param userInfo
     * @param mainType
     * @param childType
     * @param startCode
     */
    public static void Request_0X2522(TradeNewNet mTradeNewNet, AccountInfo userInfo, int mainType, int childType, String startCode) {
        // startCode is forwarded unchanged to the builder together with the account; routing stays
        // with the caller.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0X2522MDBF(userInfo, startCode);
        if (mTradeNewNet != null) {
            mTradeNewNet.AddRequestNew(mainType, childType, mdbf);
        }
    }


    /**
     * 0X2527 期货历史委托查询
     *
     * @param mTradeNewNet
     * @param userInfo
     * @param mainType
     * @param childType
     */
    public static void Request_0X2527(TradeNewNet mTradeNewNet, AccountInfo userInfo, int mainType, int childType) {
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0X2527MDBF(userInfo);
        if (mTradeNewNet != null) {
            mTradeNewNet.AddRequestNew(mainType, childType, mdbf);
        }
    }

    /**
     * 0X2306 请求
     *
     * @param mTradeNewNet
     * @param userInfo
     * @param mainType
     * @param childType
     * @param bean
     */
    public static void Request_0X2306(TradeNewNet mTradeNewNet, AccountInfo userInfo, int mainType, int childType, IPOTradeBean bean) {
        // Takes an IPOTradeBean, the same bean type the 2303 and 2305 cancel helpers use, while
        // the routing is left to the caller.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0X2306MDBF(userInfo, bean);
        if (mTradeNewNet != null) {
            mTradeNewNet.AddRequestNew(mainType, childType, mdbf);
        }
    }

    /**
     * 0X2528 期货历史成交查询
     *
     * @param mTradeNewNet
     * @param userInfo
     * @param startCode
     */
    public static void Request_0X2528(TradeNewNet mTradeNewNet, AccountInfo userInfo, String startCode) {
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0X2528MDBF(userInfo, startCode);
        if (mTradeNewNet != null) {
            // Unlike the 0X25xx helpers above, the routing here is fixed: 0x2528 splits into main
            // 0x25 = 37 and child 0x28 = 40.
            mTradeNewNet.AddRequestNew(37, 40, mdbf);
        }
    }

    /**
     * 0X2530 请求
     *
     * @param mTradeNewNet
     * @param userInfo
     * @param startCode
     */
    public static void Request_0X2530(TradeNewNet mTradeNewNet, AccountInfo userInfo, String startCode) {
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0X2530MDBF(userInfo, startCode);
        if (mTradeNewNet != null) {
            // Fixed routing again: 0x2530 gives main 37 and child 0x30 = 48.
            mTradeNewNet.AddRequestNew(37, 48, mdbf);
        }
    }

    /**
     * 0X2523 期货交割单查询
     *
     * @param mTradeNewNet
     * @param userInfo
     * @param mainType
     * @param childType
     */
    public static void Request_0X2523(TradeNewNet mTradeNewNet, AccountInfo userInfo, int mainType, int childType) {
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0X2523MDBF(userInfo);
        if (mTradeNewNet != null) {
            // Routing for the delivery-slip query is supplied by the caller, like the other 0X252x
            // helpers except 2528.
            mTradeNewNet.AddRequestNew(mainType, childType, mdbf);
        }
    }


    /**
     * 0X2301 下单
     *
     * @param mTradeNewNet
     * @param userInfo
     * @param bean
     */
    public static void Request_0X2301(TradeNewNet mTradeNewNet, AccountInfo userInfo, TradeOrderBean bean) {
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0X2301MDBF(userInfo, bean);
        if (mTradeNewNet != null) {
            // 0x2301 splits into main 35 and child 1. The other 23xx order helpers follow the same
            // rule: 2300 goes to 35/0, 2302 to 35/2, 2303 to 35/3 and 2307 to 35/7.
            mTradeNewNet.AddRequestNew(35, 1, mdbf);
        }
    }

    /**
     * 2304 查股票代码
     *
     * @param mTradeNewNet
     * @param stockAccountInfo
     * @param bean
     */
    public static void Request_2304(TradeNewNet mTradeNewNet, AccountInfo stockAccountInfo, TradeStockInfo bean) {
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0X2304MDBF(stockAccountInfo, bean);
        if (mTradeNewNet != null) {
            // The stock-code lookup is sent as 35/4 and is built from a TradeStockInfo rather than
            // an order bean.
            mTradeNewNet.AddRequestNew(35, 4, mdbf);
        }
    }

    /**
     * 2300 查询订单日志
     *
     * @param mTradeNewNet
     * @param stockAccountInfo
     * @param bean
     */
    public static void Request_2300(TradeNewNet mTradeNewNet, AccountInfo stockAccountInfo, TradeOrderBean bean) {
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0X2300MDBF(stockAccountInfo, bean);
        if (mTradeNewNet != null) {
            mTradeNewNet.AddRequestNew(35, 0, mdbf);
        }
    }

    /**
     * 2302 改单
     *
     * @param mTradeNewNet
     * @param stockAccountInfo
     * @param bean
     */
    public static void Request_2302(TradeNewNet mTradeNewNet, AccountInfo stockAccountInfo, TradeOrderBean bean) {
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0X2302MDBF(stockAccountInfo, bean);
        if (mTradeNewNet != null) {
            mTradeNewNet.AddRequestNew(35, 2, mdbf);
        }
    }

    /**
     * 报单检查
     * @param mTradeNewNet
     * @param stockAccountInfo
     * @param bean
     * @param type
     */
    public static void Request_2309(TradeNewNet mTradeNewNet, AccountInfo stockAccountInfo, TradeOrderBean bean, int type) {
        // The type argument reaches only the builder and so affects the packet content; the
        // routing stays fixed at 35/9.
        MDBFNew mdbf = MakeMdbfPackage.prepareTradeCheckOrderForJiayin(stockAccountInfo, bean, type);
        if (mTradeNewNet != null) {
            mTradeNewNet.AddRequestNew(35, 9, mdbf);
        }
    }

    /**
     * 2303 撤单
     *
     * @param mTradeNewNet
     * @param stockAccountInfo
     * @param bean
     */
    public static void Request_2303(TradeNewNet mTradeNewNet, AccountInfo stockAccountInfo, IPOTradeBean bean) {
        // Cancel and batch-cancel setup take an IPOTradeBean, while batch cancel 2307 below takes
        // a TradeOrderBean.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0X2303MDBF(stockAccountInfo, bean);
        if (mTradeNewNet != null) {
            mTradeNewNet.AddRequestNew(35, 3, mdbf);
        }
    }

    /**
     * 2305 批量撤单设置接口
     *
     * @param mTradeNewNet
     * @param stockAccountInfo
     * @param bean
     */
    public static void Request_2305(TradeNewNet mTradeNewNet, AccountInfo stockAccountInfo, IPOTradeBean bean) {
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0X2305MDBF(stockAccountInfo, bean);
        if (mTradeNewNet != null) {
            mTradeNewNet.AddRequestNew(35, 5, mdbf);
        }
    }

    /**
     * 2307 批量撤单接口
     *
     * @param mTradeNewNet
     * @param stockAccountInfo
     * @param bean
     */
    public static void Request_2307(TradeNewNet mTradeNewNet, AccountInfo stockAccountInfo, TradeOrderBean bean) {
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0X2307MDBF(stockAccountInfo, bean);
        if (mTradeNewNet != null) {
            // Batch cancel uses child 7, next to setup at child 5.
            mTradeNewNet.AddRequestNew(35, 7, mdbf);
        }
    }

    /**
     * 2900 港股交易下单
     *
     * @param mTradeNewNet
     * @param userInfo
     * @param bean
     */
    public static void Request_2900(TradeNewNet mTradeNewNet, AccountInfo userInfo, TradeOrderBean bean) {
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0X2900MDBF(userInfo, bean);
        if (mTradeNewNet != null) {
            // 2900 uses main 0x29 = 41 and child 0; the 2910 to 2913 account-verification calls
            // keep main 41 and use children 0x10 to 0x13, that is 16 to 19.
            mTradeNewNet.AddRequestNew(41, 0, mdbf);
        }
    }

    /**
     * 2910 请求
     *
     * @param mTradeNewNet
     * @param userInfo
     */
    public static void Request_2910(TradeNewNet mTradeNewNet, AccountInfo userInfo) {
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade2910MDBF(userInfo);
        if (mTradeNewNet != null) {
            mTradeNewNet.AddRequestNew(41, 16, mdbf);
        }
    }

    /**
     * 2911 验证账号时的验证码获取接口
     *
     * @param mTradeNewNet
     * @param userInfo
     * @param verCodeSrc
     * @param accout
     */
    public static void Request_2911(TradeNewNet mTradeNewNet, AccountInfo userInfo, int verCodeSrc, String accout) {
        // verCodeSrc and accout are passed as given to the builder along with the account.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade2911MDBF(userInfo, verCodeSrc, accout);
        if (mTradeNewNet != null) {
            mTradeNewNet.AddRequestNew(41, 17, mdbf);
        }
    }

    /**
     * 2912 验证账号
     *
     * @param mTradeNewNet
     * @param userInfo
     */
    public static void Request_2912(TradeNewNet mTradeNewNet, AccountInfo userInfo, VerifyInfo mInfo, boolean isAisa, boolean isDongfang, String lHxqy) {
        // isAisa, isDongfang and lHxqy go only to the packet builder and do not change the routing
        // 41/18.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0x2912MDBF(userInfo, mInfo, isAisa, isDongfang, lHxqy);
        if (mTradeNewNet != null) {
            mTradeNewNet.AddRequestNew(41, 18, mdbf);
        }
    }

    /**
     * 2913 绑定PG信息
     *
     * @param mTradeNewNet
     * @param userInfo
     */
    public static void Request_2913(TradeNewNet mTradeNewNet, AccountInfo userInfo) {
        // Built from the account alone and sent as 41/19.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0x2913MDBF(userInfo);
        if (mTradeNewNet != null) {
            mTradeNewNet.AddRequestNew(41, 19, mdbf);
        }
    }

    /**
     * 14636  获取禁止交易类型代码
     *
     * @param mTradeNewNet
     * @param userInfo
     * @param mainOrderInfo
     */
    public static void Request_14636(TradeNewNet mTradeNewNet, AccountInfo userInfo, TradeOrderBean mainOrderInfo) {
        // Built as an older MDBF packet from the account and the order bean, then sent on
        // AddRequest as 146/36.
        MDBF mdbf = MakeMdbfPackage.prepareTrade14636MDBF(userInfo, mainOrderInfo);
        if (mTradeNewNet != null) {
            mTradeNewNet.AddRequest(146, 36, mdbf);
        }
    }

    /**
     * 公共查询请求
     *
     * @param mTradeNewNet
     * @param bean
     */
    public static void Request_Query(TradeNewNet mTradeNewNet, TradeQueryRequestBean bean) {
        MDBFNew mdbf = MakeMdbfPackage.prepareNewTradeQuerynMDBF(bean);
        if (mTradeNewNet != null) {
            // Routing comes from the bean itself, so funcMainId and funcChildId must be set before
            // the call; one helper can therefore serve any query function.
            mTradeNewNet.AddRequestNew(bean.funcMainId, bean.funcChildId, mdbf);
        }
    }

    /**
     * Works like Request_Query, but the packet comes from the history-query builder; the routing
     * again comes from bean.funcMainId and funcChildId.
     */
    public static void Request_History_Query(TradeNewNet mTradeNewNet, TradeQueryRequestBean bean) {
        MDBFNew mdbf = MakeMdbfPackage.prepareNewTradeHistoryQueryMDBF(bean);
        if (mTradeNewNet != null) {
            mTradeNewNet.AddRequestNew(bean.funcMainId, bean.funcChildId, mdbf);
        }
    }

    public static void Request_0X2503(TradeNewNet mTradeNewNet, AccountInfo accountInfo, int mainType, int childType, String fromMoneyType, String toMoneyType, String rateType, int pageId) {
        // Only the account and the three money-type and rate-type strings go into the packet.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0X2503MDBF(accountInfo, fromMoneyType, toMoneyType, rateType);
        if (mTradeNewNet != null) {
            // pageId is not put in the packet; it is passed to the four-argument AddRequestNew
            // overload together with the caller's routing.
            mTradeNewNet.AddRequestNew(mainType, childType, mdbf, pageId);
        }
    }


    /**
     * 账号信息查询，股票账号查询，当前账号租户信息，是否允许交易的标志位
     *
     * @param tradeNewNet
     * @param accountInfo
     */
    public static void Request_2120(TradeNewNet tradeNewNet, AccountInfo accountInfo) {
        // Fixed routing 33/0x20, which is 0x2120 split into main 0x21 = 33 and child 0x20 = 32.
        MDBFNew mdbf = MakeMdbfPackage.prepareNewQueryAccountInfo(accountInfo);
        if (tradeNewNet != null) {
            // The true argument selects the boolean overload of AddRequestNew, which Request_0001
            // also uses.
            tradeNewNet.AddRequestNew(33, 0X20, mdbf, true);
        }
    }

    public static void Request_0001(TradeNewNet tradeNewNet) {
        // No fields are added: the request is an empty MDBFNew sent as main 0, child 1.
        MDBFNew mdbf = new MDBFNew();
        if (tradeNewNet != null) {
            tradeNewNet.AddRequestNew(0, 1, mdbf, true);
        }
    }

}
