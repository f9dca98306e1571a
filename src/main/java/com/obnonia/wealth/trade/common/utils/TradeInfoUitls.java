/*
 * Static lookup helpers that turn a numeric UI type code into a trade type code, a display label
 * or a config title key, and turn a security code string into a trade market or quote market
 * number. The single-argument market methods first scan the market list decoded from the
 * application-wide config manager under one fixed key, and use the hard-coded prefix rules only
 * when no entry matches. The two-argument variants skip the config and use the stock type only to
 * split five-character codes. No fields change, so results depend only on the arguments and, for
 * the single-argument market methods, on the current config.
 */
package com.obnonia.wealth.trade.common.utils;

import android.text.TextUtils;

import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.bean.MarketBean;

import java.util.List;

public class TradeInfoUitls
{
    /**
     * Log tag for the config-match messages written by the single-argument market lookups.
     */
    private static final String TAG = TradeInfoUitls.class.getSimpleName();

    /**
     * Maps a UI type code to a trade type code, and several UI codes share one result. For
     * example, 113, 139, 159, 191, 229 and 301 all yield 1, and 157 and 158 both yield 134. Any
     * code without a case returns 0 because the default branch leaves the initial value untouched.
     * This includes codes that do have a label in getTradeTypeName, such as 210 or 217.
     */
    public static int getTradeType(int uiType)
    {
        int tradeType = 0;
        switch (uiType)
        {
            case 100:
                tradeType = 133;
                break;
            case 113:
                tradeType = 1;
                break;
            case 114:
                tradeType = 2;
                break;
            case 139:
                tradeType = 1;
                break;
            case 140:
                tradeType = 2;
                break;
            case 141:
                tradeType = 39;
                break;
            case 142:
                tradeType = 64;
                break;
            case 149:
                tradeType = 171;
                break;
            case 150:
                tradeType = 172;
                break;
            case 151:
                tradeType = 173;
                break;
            case 156:
                tradeType = 132;
                break;
            case 157:
                tradeType = 134;
                break;
            case 158:
                tradeType = 134;
                break;
            case 159:
                tradeType = 1;
                break;
            case 182:
                tradeType = 2;
                break;
            case 191:
                tradeType = 1;
                break;
            case 200:
                tradeType = 135;
                break;
            case 201:
                tradeType = 186;
                break;
            case 202:
                tradeType = 187;
                break;
            case 204:
                tradeType = 48;
                break;
            case 205:
                tradeType = 49;
                break;
            case 206:
                tradeType = 52;
                break;
            case 207:
                tradeType = 51;
                break;
            case 208:
                tradeType = 53;
                break;
            case 209:
                tradeType = 50;
                break;
            case 229:
                tradeType = 1;
                break;
            case 230:
                tradeType = 2;
                break;
            case 300:
                tradeType = 135;
                break;
            case 301:
                tradeType = 1;
                break;
            case 302:
                tradeType = 2;
                break;
            case 400:
                tradeType = 2;
                break;
            case 501:
                tradeType = 53;//初始交易
                break;
            case 502:
                tradeType = 54;//补充质押
                break;
            case 503:
                tradeType = 84;//购回交易
                break;
            case 508:
                tradeType = 1055;
                break;
            case 509:
                tradeType = 1056;
                break;
            case 510:
                tradeType = 1057;
                break;
            case 511:
                tradeType = 1058;
                break;
            case 512:
                tradeType = 1059;
                break;
            case 513:
                tradeType = 1060;
                break;
            case 514:
                tradeType = 1001;
                break;
            case 515:
                tradeType = 1002;
                break;
            case 111111:
                tradeType = 9;
                break;
            default:
                break;
        }
        return tradeType;
    }


    /**
     * Gives the order label for a UI type code, keeping the generic label set on the first line
     * when the code has no case; 210 and 218 fall through to the same label. The keys differ from
     * getTradeType's, so a code can have a label but a trade type of 0 (212), or a trade type but
     * only the generic label (113 gives trade type 1 and the generic label).
     */
    public static String getTradeTypeName(int uiType){
        String tradeType = "委托";
        switch (uiType)
        {
            case 139:
                tradeType = "市价委托买入";
                break;
            case 140:
                tradeType = "市价委托卖出";
                break;
            case 141:
                tradeType = "行权";
                break;
            case 142:
                tradeType = "转股回售";
                break;
            case 201:
                tradeType = "担保品买入";
                break;
            case 202:
                tradeType = "担保品卖出";
                break;
            case 204:
                tradeType = "融资买入";
                break;
            case 205:
                tradeType = "融券卖出";
                break;
            case 206:
                tradeType = "直接还款";
                break;
            case 207:
                tradeType = "卖券还款";
                break;
            case 208:
                tradeType = "直接还券";
                break;
            case 209:
                tradeType = "买券还券";
                break;
            case 210:
            case 218:
                tradeType = "担保品划转";
                break;
            case 212:
                tradeType = "合约优先级设置";
                break;
            case 213:
                tradeType = "合约展期";
                break;
            case 217:
                tradeType = "客户投票";
                break;
            case 229:
                tradeType = "信用买入";
                break;
            case 230:
                tradeType = "信用卖出";
                break;
            case 501:
                tradeType = "初始交易";
                break;
            case 502:
                tradeType = "补充质押";
                break;
            case 503:
                tradeType = "购回交易";
                break;
            case 508:
                tradeType = "意向买入";
                break;
            case 509:
                tradeType = "意向卖出";
                break;
            case 510:
                tradeType = "定价买入";
                break;
            case 511:
                tradeType = "定价卖出";
                break;
            case 512:
                tradeType = "确认买入";
                break;
            case 513:
                tradeType = "确认卖出";
                break;
            case 514:
                tradeType = "买入";
                break;
            case 515:
                tradeType = "卖出";
                break;
            default:
                break;
        }
        return tradeType;

    }

    /**
     * Returns a config title key only for 208 and 217; every other code yields an empty string.
     */
    public static String getTradeConfigName(int uiType){
        String confStr = "";
        switch (uiType){
            case 208://直接还券
                confStr = "titles_直接还券列表";
                break;
            case 217://融资融券投票查询
                confStr = "titles_融资融券投票查询";
                break;
            default:
                break;
        }
        return confStr;
    }

    /**
     * 根据股票代码确定交易市场
     */
    public static int getTradeMarketByCode(String stockCode) {
        // Resolution runs in this order. An empty or null code gives 0. A five-character code
        // gives 12 without touching config. Otherwise the first config entry whose match string is
        // a prefix of the code wins, and only then do the hard-coded prefixes apply. A code
        // matching none of them stays 0, e.g. "688001".
        int tradeMarket = 0;
        if (TextUtils.isEmpty(stockCode)) {
            tradeMarket = 0;
        }
        else if (stockCode.length() == 5) {
            // Five-character codes never reach the config loop, so they map to 12 whatever the
            // config holds.
            tradeMarket = 12;
        }
        else {
            // The config manager is read from the application singleton on every call; when it is
            // null the config step is skipped and only the prefix rules below decide.
            TradeConfigManager configManager = QlMobileApp.getInstance().configManager;
            if (configManager != null) {
                // The list is decoded on each call and scanned in order, so when two entries both
                // prefix the code the earlier one wins; with entries "6" then "60", code "600000"
                // takes the first entry's tradeMarket.
                List<MarketBean> marketBeanList = configManager.decodeMarketConfig("行情交易市场判断");
                for (int index = 0; index < marketBeanList.size(); index++) {
                    MarketBean marketData = marketBeanList.get(index);
                    if (stockCode.startsWith(marketData.matchStr) && marketData.matchStr.length() != 5) {//长度为5的匹配串不参与匹配
                        L.i(TAG, "matchStr:" + marketData.matchStr + ":tradeMarket:" + marketData.tradeMarket);
                        tradeMarket = marketData.tradeMarket;
                        // Returning here bypasses the hard-coded rules entirely, so a config entry
                        // overrides them for every code it prefixes.
                        return tradeMarket;
                    }
                }
            }

            // Branches are tested top to bottom and the first match wins: "510050" hits "51" and
            // gives 1, "900901" gives 3, and "159915" hits "159" and gives 2.
            if (stockCode.startsWith("60") || stockCode.startsWith("51") || stockCode.startsWith("50") || stockCode.startsWith("01") || stockCode.startsWith("5020") || stockCode.startsWith("505") || stockCode.startsWith("7")) {
                //沪A 上交所ETF 基金
                tradeMarket = 1;
            }
            else if (stockCode.startsWith("90")) {
                //沪B
                tradeMarket = 3;
            }
            else if (stockCode.startsWith("30") || stockCode.startsWith("00") || stockCode.startsWith("10") || stockCode.startsWith("150") || stockCode.startsWith("131") || stockCode.startsWith("159")) {
                //深A 深交所ETF 基金
                tradeMarket = 2;
            }
            else if (stockCode.startsWith("20")) {
                // Within the "20" group only "204" codes go to market 1; "204001" gives 1 while
                // "200002" gives 4.
                if (stockCode.startsWith("204")) {
                    tradeMarket = 1;
                }
                else {
                    tradeMarket = 4;
                }
            }

        }
        return tradeMarket;
    }

    /**
     * 根据股票代码确定交易市场
     */
    public static int getTradeMarketByCode(String stockCode, int stockType) {
        // Same flow as the single-argument version but with no config lookup or logging; stockType
        // matters only for five-character codes.
        int tradeMarket = 0;
        if (TextUtils.isEmpty(stockCode)) {
            tradeMarket = 0;
        }
        else if (stockCode.length() == 5) {
            // Five-character codes give 12 when stockType is 113 or 114 and 128 for any other
            // value.
            tradeMarket = (stockType == 113 || stockType == 114) ? 12 : 128;
        }
        else {
            // Codes beginning with "505" are not listed here but still start with "50", so they
            // also give 1.
            if (stockCode.startsWith("60") || stockCode.startsWith("51") || stockCode.startsWith("50") || stockCode.startsWith("01") || stockCode.startsWith("5020") || stockCode.startsWith("7")) {
                //沪A 上交所ETF 基金
                tradeMarket = 1;
            }
            else if (stockCode.startsWith("90")) {
                //沪B
                tradeMarket = 3;
            }
            else if (stockCode.startsWith("30") || stockCode.startsWith("00") || stockCode.startsWith("10") || stockCode.startsWith("150") || stockCode.startsWith("131") || stockCode.startsWith("159")) {
                //深A 深交所ETF 基金
                tradeMarket = 2;
            }
            else if (stockCode.startsWith("20")) {
                if (stockCode.startsWith("204")) {
                    tradeMarket = 1;
                }
                else {
                    tradeMarket = 4;
                }
            }

        }
        return tradeMarket;
    }


    /**
     * Quote-market counterpart of the single-argument trade lookup, with the same order: empty
     * check, a five-character shortcut to 17, a config scan using each entry's hqMarket, then
     * prefix rules, and 0 when nothing matches.
     */
    public static int getHqMarketByCode(String stockCode) {
        int hqMarket = 0;
        if (TextUtils.isEmpty(stockCode)) {
            hqMarket = 0;
        }
        else if (stockCode.length() == 5) {
            hqMarket = 17;
        }
        else {
            // As in the trade lookup, a null config manager sends the code straight to the prefix
            // rules.
            TradeConfigManager configManager = QlMobileApp.getInstance().configManager;
            if (configManager != null) {
                List<MarketBean> marketBeanList = configManager.decodeMarketConfig("行情交易市场判断");
                for (int index = 0; index < marketBeanList.size(); index++) {
                    MarketBean marketData = marketBeanList.get(index);
                    // Entries whose match string has five characters are skipped here too, as in
                    // the trade lookup.
                    if (stockCode.startsWith(marketData.matchStr) && marketData.matchStr.length() != 5) {
                        L.i(TAG, "matchStr:" + marketData.matchStr + ":hqMarket:" + marketData.hqMarket);
                        hqMarket = marketData.hqMarket;
                        return hqMarket;
                    }
                }
            }
            // Unlike the trade mapping, "90" codes join quote market 1 here, so "900901" gives 1
            // rather than 3.
            if (stockCode.startsWith("60") || stockCode.startsWith("51") || stockCode.startsWith("01") || stockCode.startsWith("5020") || stockCode.startsWith("505") || stockCode.startsWith("90")) {
                //沪A 上交所ETF 基金
                hqMarket = 1;
            }
            else if (stockCode.startsWith("30") || stockCode.startsWith("00") || stockCode.startsWith("10") || stockCode.startsWith("159") || stockCode.startsWith("131") || stockCode.startsWith("150")) {
                //深A 深交所ETF 基金
                hqMarket = 2;
            }
            else if (stockCode.startsWith("20")) {
                if (stockCode.startsWith("204")) {
                    hqMarket = 1;
                }
                else {
                    // Codes in the "20" group other than "204" give 2 here, whereas the trade
                    // lookup gives 4.
                    hqMarket = 2;
                }
            }
            else if (stockCode.startsWith("43") || stockCode.startsWith("42") || stockCode.startsWith("40") || stockCode.startsWith("83") || stockCode.startsWith("87")) {
                // The "43", "42", "40", "83" and "87" prefixes give 20 only in this overload;
                // "430017" gives 20 here but 0 from the two-argument version.
                hqMarket = 20;
            }

        }
        return hqMarket;
    }

    /**
     * 根据股票代码确定行情市场
     */
    public static int getHqMarketByCode(String stockCode, int stockType) {
        // Config-free variant. stockType only splits five-character codes, and the "4x"/"8x"
        // prefix group of the single-argument version is absent, so those codes give 0.
        int hqMarket = 0;
        if (TextUtils.isEmpty(stockCode)) {
            hqMarket = 0;
        }
        else if (stockCode.length() == 5) {
            // 17 for stockType 113 or 114, otherwise 21.
            hqMarket = (stockType == 113 || stockType == 114) ? 17 : 21;
        }
        else {
            if (stockCode.startsWith("60") || stockCode.startsWith("51") || stockCode.startsWith("01") || stockCode.startsWith("5020") || stockCode.startsWith("90")) {
                //沪A 上交所ETF 基金
                hqMarket = 1;
            }
            else if (stockCode.startsWith("30") || stockCode.startsWith("00") || stockCode.startsWith("10") || stockCode.startsWith("159") || stockCode.startsWith("131") || stockCode.startsWith("150")) {
                //深A 深交所ETF 基金
                hqMarket = 2;
            }
            else if (stockCode.startsWith("20")) {
                if (stockCode.startsWith("204")) {
                    hqMarket = 1;
                }
                else {
                    hqMarket = 2;
                }
            }

        }
        return hqMarket;
    }

}
