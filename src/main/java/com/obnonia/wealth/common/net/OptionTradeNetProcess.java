/*
 * Static helpers for option trading that build packets through MakeMdbfPackage and queue them on a
 * TradeOptionNet under fixed main and child function numbers. Most methods send MDBFNew packets
 * through AddRequestNew; login and the SMS-code request use the older MDBF channel through
 * AddRequest. A null TradeOptionNet makes a call build its packet and send nothing. The two query
 * methods take their routing from the request bean instead of fixed numbers.
 */
package com.obnonia.wealth.common.net;

import com.obnonia.net.MDBF;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.trade.common.bean.AccountInfo;
import com.obnonia.wealth.trade.common.bean.TradePwdBean;
import com.obnonia.wealth.trade.common.bean.TradeQueryRequestBean;
import com.obnonia.wealth.trade.common.net.MakeMdbfPackage;
import com.obnonia.wealth.trade.login.TradeLoginBean;
import com.obnonia.wealth.trade.optiontrade.bean.AutoExerciseSettingBean;
import com.obnonia.wealth.trade.optiontrade.bean.BankInfo;
import com.obnonia.wealth.trade.optiontrade.bean.OrderBean;
import com.obnonia.wealth.trade.optiontrade.bean.QuMaxAmount;
import com.obnonia.wealth.trade.optiontrade.bean.QueryResultInfo;
import com.obnonia.wealth.trade.optiontrade.bean.QueryTransferNumBean;
import com.obnonia.wealth.trade.optiontrade.bean.TradePosition;

/**
 * 包装了交易的所有的网络请求打包
 */
public class OptionTradeNetProcess {
    private final String TAG=OptionTradeNetProcess.class.getSimpleName();
    /**
     * 期权登录请求
     * @param netClass
     * @param bean
     */
    public static void Request_Login(TradeOptionNet netClass, TradeLoginBean bean) {
        // Sends the base login packet unchanged, without the extra fields the NewTradeNetProcess
        // login appends.
        MDBF mdbf = MakeMdbfPackage.prepareTradeLoginMDBF(bean);
        if (netClass != null) {
            // Same pair 146/1 as the NewTradeNetProcess login.
            netClass.AddRequest(146,1, mdbf);
        }
    }

    /**
     * 参数为需要查询的页码
     * @param netClass
     * @param bean
     */
    public static void Request_Query(TradeOptionNet netClass, TradeQueryRequestBean bean){
        MDBFNew mdbf = MakeMdbfPackage.prepareTradeQuerynMDBF(bean);
        if(netClass!=null){
            // Routing comes from bean.funcMainId and funcChildId, so one method covers every query
            // function the bean describes.
            netClass.AddRequestNew(bean.funcMainId, bean.funcChildId, mdbf);
        }
    }

    /**
     * 历史查询接口
     * 参数为需要查询的页码
     * @param netClass
     * @param bean
     */
    public static void Request_QueryHistory(TradeOptionNet netClass, TradeQueryRequestBean bean) {
        // Uses the history builder but the same bean-driven routing as Request_Query.
        MDBFNew mdbf = MakeMdbfPackage.prepareTradeHistoryQuerynMDBF(bean);
        if (netClass != null) {
            netClass.AddRequestNew(bean.funcMainId, bean.funcChildId, mdbf);
        }
    }

    /**
     * 获取最大可买数量，
     * @param netClass
     * @param quMaxAmount
     */
    public static void Request_1002(TradeOptionNet netClass, QuMaxAmount quMaxAmount){
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade1002MDBF(quMaxAmount);
        if(netClass!=null){
            // 1002 read as hexadecimal gives main 0x10 = 16 and child 0x02 = 2; the other 10xx
            // helpers here follow this rule.
            netClass.AddRequestNew(16,2, mdbf);
        }
    }

    /**
     *
     *  行权委托
     * @param netClass
     * @param tradePosition
     */
    public static void Request_1008(TradeOptionNet netClass, TradePosition tradePosition){
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade1008MDBF(tradePosition);
        if(netClass!=null){
            // Exercise orders are built from a TradePosition rather than an OrderBean and sent as
            // 16/8.
            netClass.AddRequestNew(16,8, mdbf);
        }
    }

    /**
     * 开仓下单
     * @param netClass
     * @param orderBean
     */
    public static void Request_1001(TradeOptionNet netClass,  OrderBean orderBean){
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade1001MDBF(orderBean);
        if(netClass!=null){
            // Opening and closing orders both take an OrderBean; opening is sent as 16/1 and
            // closing below as 16/3.
            netClass.AddRequestNew(16,1, mdbf);
        }
    }

    /**
     * 平仓下单
     * @param netClass
     * @param orderBean
     */
    public static void Request_1003(TradeOptionNet netClass,  OrderBean orderBean){
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade1003MDBF(orderBean);
        if(netClass!=null){
            netClass.AddRequestNew(16,3, mdbf);
        }
    }

    /**
     * 撤单下单
     * @param netClass
     * @param orderBean
     */
    public static void Request_Xq1003(TradeOptionNet netClass,  OrderBean orderBean){
        // Built by its own builder, but sent with the same pair 16/3 as Request_1003.
        MDBFNew mdbf = MakeMdbfPackage.prepareTradeXq1003MDBF(orderBean);
        if(netClass!=null){
            netClass.AddRequestNew(16,3, mdbf);
        }
    }

    /**
     * 设置自动行权
     * @param netClass
     */
    public static void Request_1014(TradeOptionNet netClass, AutoExerciseSettingBean autoExerciseSettingBean){
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade1014MDBF(autoExerciseSettingBean);
        if(netClass!=null){
            // 1014 maps to child 0x14 = 20, not 14.
            netClass.AddRequestNew(16,20, mdbf);
        }
    }

    /**
     * 期权手续费查询
     * @param netClass
     */
    public static void Request_1004(TradeOptionNet netClass, QueryResultInfo bean){
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade1004MDBF(bean);
        if(netClass!=null){
            // The fee query is built from a QueryResultInfo and sent as 16/4.
            netClass.AddRequestNew(16,4, mdbf);
        }
    }

    /**
     * 权益最大可转数查询
     * @param netClass
     */
    public static void Request_1005(TradeOptionNet netClass, QueryTransferNumBean stockCode){
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade1005MDBF(stockCode);
        if(netClass!=null){
            netClass.AddRequestNew(16,5, mdbf);
        }
    }

    /**
     * 权益最大可转数查询
     * @param netClass
     */
    public static void Request_1006(TradeOptionNet netClass, QueryTransferNumBean stockCode){
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade1006MDBF(stockCode);
        if(netClass!=null){
            // Uses child 6 with its own builder and takes the same QueryTransferNumBean type as
            // 1005, which uses child 5.
            netClass.AddRequestNew(16,6, mdbf);
        }
    }

    /**
     * 银证转账之银行余额查询
     */
    public static void Request_0803(TradeOptionNet netClass, BankInfo bankInfo){
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0803MDBF(bankInfo);
        if(netClass!=null){
            // Bank-transfer calls share main 8: the balance query 0803 is child 3, the fee query
            // 0801 is child 1 and the transfer 0804 is child 4, all built from a BankInfo.
            netClass.AddRequestNew(8,3, mdbf);
        }
    }

    /**
     * 转账手续费查询
     */
    public static void Request_0801(TradeOptionNet netClass,BankInfo bankInfo){
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0801MDBF(bankInfo);
        if(netClass!=null){
            netClass.AddRequestNew(8,1, mdbf);
        }
    }

    /**
     * 银证转账下单
     */
    public static void Request_0804(TradeOptionNet netClass, BankInfo bankInfo){
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0804MDBF(bankInfo);
        if(netClass!=null){
            netClass.AddRequestNew(8,4, mdbf);
        }
    }


    /**
     * 对应Type信息：
     * 01 开仓资金校验
     * @param netClass
     * @param accountInfo
     * @param tradePwdBean
     */
    public static void Request_0110(TradeOptionNet netClass, AccountInfo accountInfo, TradePwdBean tradePwdBean){
        // Needs both the account info and the password bean.
        MDBFNew mdbf = MakeMdbfPackage.prepareTrade0110MDBF(accountInfo, tradePwdBean);
        if(netClass!=null){
            // 0110 maps to main 1 and child 0x10 = 16.
            netClass.AddRequestNew(1,16, mdbf);
        }
    }

    /**
     * 发送短信验证码的协议
     * @param netClass
     */
    public static void requestSmsCode(TradeOptionNet netClass,String userName) {
       // Only the user name goes into the packet, which travels on the older MDBF channel.
       MDBF mDBF = MakeMdbfPackage.prepareSmsCodeMDBF(userName);
       if (netClass != null) {
            // Sent as 146/253, under the same main number as the login.
            netClass.AddRequest(146, 253, mDBF);
        }
    }




}
