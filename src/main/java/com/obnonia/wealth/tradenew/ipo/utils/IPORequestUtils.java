/*
 * Builds an IPOTradeBean from one order record by reading string values out of the record's field
 * map under fixed integer keys. requestChangeOrder also fills in the stock name and exchange
 * number. requestDisentrustOrder copies only the code, apply type, order number, fee, amounts and
 * financing values. Each call returns a new bean and does not change the model.
 */
package com.obnonia.wealth.tradenew.ipo.utils;

import android.text.TextUtils;

import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.tradenew.common.bean.TradeListContentModel;
import com.obnonia.wealth.tradenew.constant.QSDM;
import com.obnonia.wealth.tradenew.ipo.bean.IPOTradeBean;

/**
 * 申购委托  从委托记录数据中取出委托信息的工具类
 */
public class IPORequestUtils {
    
    // 从委托记录中取出委托信息（含股票名称与市场）
    public static IPOTradeBean requestChangeOrder(TradeListContentModel model) {
        IPOTradeBean tradeOrderBean = new IPOTradeBean();
        tradeOrderBean.stockCode = model.getFieldAllDataMap().get(183);
        // When the app's qsdm is QSDM.DONGFANG, the name comes from key 2018; any other qsdm reads
        // key 184.
        if (QlMobileApp.getInstance().qsdm == QSDM.DONGFANG)
            tradeOrderBean.stockName = model.getFieldAllDataMap().get(2018);
        else
            tradeOrderBean.stockName = model.getFieldAllDataMap().get(184);
        String market = model.getFieldAllDataMap().get(22);
        // This check is needed because marketStringToInt returns 0 for an empty or null string, so
        // without it a missing market would give 0 instead of the 0x09 default; a present value
        // such as "0x1A" becomes 26.
        if (!TextUtils.isEmpty(market))
            tradeOrderBean.exchangeNum = MarketSwitchUtils.marketStringToInt(market);
        else
            tradeOrderBean.exchangeNum = 0x09;
        String applyType = model.getFieldAllDataMap().get(642);
        // When empty, applyType keeps the bean's default; a non-empty value must be a decimal
        // integer or Integer.valueOf throws NumberFormatException.
        if (!TextUtils.isEmpty(applyType))
            tradeOrderBean.applyType = Integer.valueOf(applyType);
        
        tradeOrderBean.applyFee = model.getFieldAllDataMap().get(638);
        tradeOrderBean.entrustNo = model.getFieldAllDataMap().get(193);
        tradeOrderBean.entrustAmount = model.getFieldAllDataMap().get(360);
        tradeOrderBean.entrustMoney = model.getFieldAllDataMap().get(417);
        tradeOrderBean.financeTotal = model.getFieldAllDataMap().get(569);
        tradeOrderBean.financeRate = model.getFieldAllDataMap().get(570);
        
        return tradeOrderBean;
    }
    
    // 撤单 信息传输
    public static IPOTradeBean requestDisentrustOrder(TradeListContentModel model) {
        // Unlike requestChangeOrder, this sets no stock name or exchange number, so those bean
        // fields keep their defaults.
        IPOTradeBean tradeOrderBean = new IPOTradeBean();
        tradeOrderBean.stockCode = model.getFieldAllDataMap().get(183);
        String applyType = model.getFieldAllDataMap().get(642);
        if (!TextUtils.isEmpty(applyType))
            tradeOrderBean.applyType = Integer.valueOf(applyType);
        tradeOrderBean.entrustNo = model.getFieldAllDataMap().get(193);
        tradeOrderBean.applyFee = model.getFieldAllDataMap().get(638);
        tradeOrderBean.entrustAmount = model.getFieldAllDataMap().get(360);
        tradeOrderBean.entrustMoney = model.getFieldAllDataMap().get(417);
        tradeOrderBean.financeTotal = model.getFieldAllDataMap().get(569);
        tradeOrderBean.financeRate = model.getFieldAllDataMap().get(570);
        
        return tradeOrderBean;
    }
    
}
