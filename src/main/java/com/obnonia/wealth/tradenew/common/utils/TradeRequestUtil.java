/*
 * Turns one row of a trade list, keyed by numeric field ids, into a TradeOrderBean for changing or
 * cancelling that order. Both methods read the same ids for code, entrust number, buy/sell type,
 * order type, price, money type and market. Both default an empty market to 0 and convert the
 * buy/sell type and market to integers.
 */
package com.obnonia.wealth.tradenew.common.utils;

import android.text.TextUtils;

import com.obnonia.wealth.tradenew.common.bean.TradeListContentModel;
import com.obnonia.wealth.tradenew.common.bean.TradeOrderBean;

public class TradeRequestUtil {
    /**
     * Fields are read by numeric field id from the row. An empty or non-numeric buy/sell type, or a
     * non-numeric market, throws NumberFormatException; an empty market is treated as 0.
     */
    public static TradeOrderBean requestChangeOrder(TradeListContentModel model) {
        String code = model.getFieldAllDataMap().get(183);
        String codeName = model.getFieldAllDataMap().get(184);
        String bsType = model.getFieldAllDataMap().get(219);
        String entrustPrice = model.getFieldAllDataMap().get(185);
        String entrustAmount = model.getFieldAllDataMap().get(360);
        String orderType = model.getFieldAllDataMap().get(574);
        String moneyType = model.getFieldAllDataMap().get(200);
        String tradeMarket = model.getFieldAllDataMap().get(22);
        if (TextUtils.isEmpty(tradeMarket)) {
            tradeMarket = "0";
        }
        String entrustNo = model.getFieldAllDataMap().get(193);

        TradeOrderBean tradeOrderBean = new TradeOrderBean();
        tradeOrderBean.stockCode = code;
        tradeOrderBean.stockName = codeName;
        tradeOrderBean.bsType = Integer.parseInt(bsType);
        tradeOrderBean.entrustPrice = entrustPrice;
        tradeOrderBean.entrustAmount = entrustAmount;
        tradeOrderBean.orderType = orderType;
        tradeOrderBean.moneyType = moneyType;
        tradeOrderBean.exchangeNum = Integer.valueOf(tradeMarket);
        tradeOrderBean.entrustNo = entrustNo;
        return tradeOrderBean;
    }

    /**
     * Builds the cancel request. Unlike requestChangeOrder, it sets no stock name and takes the
     * amount from two fields. A non-numeric buy/sell type or market throws NumberFormatException.
     */
    public static TradeOrderBean requestDisentrustOrder(TradeListContentModel model) {
        TradeOrderBean tradeOrderBean = new TradeOrderBean();

        String code = model.getFieldAllDataMap().get(183);
        String entrustNo = model.getFieldAllDataMap().get(193);
        String bsType = model.getFieldAllDataMap().get(219);
        String orderType = model.getFieldAllDataMap().get(574);
        // The amount combines field 360 with field 221 through DigitFormatUtil.getaddOrSubValue,
        // with false as its third argument, so raw field 360 is not used as it stands.
        String entrustAmount = DigitFormatUtil.getaddOrSubValue(model.getFieldAllDataMap().get(360), model.getFieldAllDataMap().get(221), false);
        String entrustPrice = model.getFieldAllDataMap().get(185);
        String exchangeNum = model.getFieldAllDataMap().get(22);
        String moneyType = model.getFieldAllDataMap().get(200);
        // A null or empty market field defaults to 0, so parseInt below still gets a number.
        if (TextUtils.isEmpty(exchangeNum)) {
            exchangeNum = "0";
        }
        tradeOrderBean.stockCode = code;
        tradeOrderBean.bsType = Integer.parseInt(bsType);
        tradeOrderBean.orderType = orderType;
        tradeOrderBean.entrustNo = entrustNo;
        tradeOrderBean.entrustAmount = entrustAmount;
        tradeOrderBean.entrustPrice = entrustPrice;
        tradeOrderBean.moneyType = moneyType;
        tradeOrderBean.exchangeNum = Integer.parseInt(exchangeNum);

        return tradeOrderBean;
    }
}
