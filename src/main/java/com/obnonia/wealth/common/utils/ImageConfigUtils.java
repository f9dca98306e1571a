/*
 * Turns backend codes into image resource names: market type strings and money-type codes through
 * fixed tables, and trade market IDs through a supplied MarketTagBean list. Each method returns ""
 * when nothing matches.
 */
package com.obnonia.wealth.common.utils;

import com.obnonia.wealth.tradenew.common.bean.MarketTagBean;

import java.util.List;

/**
 * 获取资源的工具类
 */
public class ImageConfigUtils {
    /**
     * 根据后台json 判断需要加载的图片
     */
    public static String getImageNameByJsonName(String type) {
        String image = "";
        // type must be non-null, since equals is called on it. Matching is exact and
        // case-sensitive, so "hk" returns "".
        if (type.equals("HK")) {
            image = "hk_market_icon";
        } else if (type.equals("SH")) {
            image = "h_market_icon";
        } else if (type.equals("SZ")) {
            image = "s_market_icon";
        } else if (type.equals("B")) {
            image = "bstock_market_icon";
        } else if (type.equals("USA")) {
            image = "us_market_icon";
        } else if (type.equals("SINGAPORE")) {
            image = "singapore_market_icon";
        }
        return image;
    }

    /**
     * 资金类型 人民币，美元 港元
     * moneyType 1 表示人民币 2 表示美元 4 表示港元
     */
    public static String getImageNameByMoneyType(String moneyType) {

        String image = "";
        // A switch on a null String throws NullPointerException. Codes other than "1", "2" and
        // "4", such as "3", return "".
        switch (moneyType) {
            case "1":
                image = "ql_trade_moneytype_cny";
                break;
            case "2":
                image = "ql_trade_moneytype_usd";
                break;
            case "4":
                image = "ql_trade_moneytype_hkd";
                break;
        }
        return image;
    }

    /**
     * 根据marketID获取交易市场标识图片
     */
    public static String getImageNameByMarketId(int marketId, List<MarketTagBean> dept_marketTag) {
        String image = "";
        if (dept_marketTag != null) {
            // The loop does not stop at the first hit, so when several tags share a marketId the
            // last one's icon is returned. A null list returns "".
            for (MarketTagBean tradeListDetailBean : dept_marketTag) {
                if (tradeListDetailBean.tradeMarketId == marketId) {
                    image = tradeListDetailBean.icon;
                }
            }
        }
        return image;
    }
}
