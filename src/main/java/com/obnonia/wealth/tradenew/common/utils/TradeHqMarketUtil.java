/*
 * Maps between quote markets and trade markets using the trade_hq_market array in the file named
 * by app.qsTradeFile, and turns quote search results into trade search entries. The two lookup
 * methods re-read and re-parse that asset on every call, converting the org.json list into typed
 * beans through Gson. The list methods instead take a mapping the caller has already parsed;
 * getSupportSearchList builds on getTradeMarketByHqMarket. getHqSourceByMoneyType scans the app's
 * tradeMarketPermMap instead.
 */
package com.obnonia.wealth.tradenew.common.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.tradenew.common.bean.MarketTagBean;
import com.obnonia.wealth.tradenew.common.bean.TradeSearchBean;
import com.obnonia.wealth.tradenew.common.jsonbean.TradeHqMarketConfigBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TradeHqMarketUtil {
    public static TradeHqMarketConfigBean getTradeHqMarketByHqNo(Context context, int hqMarket) {

        QlMobileApp app = QlMobileApp.getInstance();
        JsonParseUtil jsonParseUtil = new JsonParseUtil(context, app.qsTradeFile);
        Gson gson = new Gson();
        // The list's toString renders as a JSON array of objects, which Gson turns into config
        // beans. An empty list gives an empty result.
        List<TradeHqMarketConfigBean> result = gson.fromJson(jsonParseUtil.ReadListJsonObj("trade_hq_market").toString(), new TypeToken<List<TradeHqMarketConfigBean>>() {
        }.getType());
        for (TradeHqMarketConfigBean bean : result) {
            if (bean.getHq_mid() == hqMarket) {
               return bean;
            }
        }
        // No entry with that quote market id gives null.
        return null;
    }

    public static TradeHqMarketConfigBean getTradeHqMarketByTradeNo(Context context, int tradeMarket) {
        QlMobileApp app = QlMobileApp.getInstance();
        JsonParseUtil jsonParseUtil = new JsonParseUtil(context, app.qsTradeFile);
        Gson gson = new Gson();
        List<TradeHqMarketConfigBean> result = gson.fromJson(jsonParseUtil.ReadListJsonObj("trade_hq_market").toString(), new TypeToken<List<TradeHqMarketConfigBean>>() {
        }.getType());
        for (TradeHqMarketConfigBean bean : result) {
            if (bean.getTrade_mid() == tradeMarket) {
                return bean;
            }
        }
        // An unknown trade market falls back to the first configured entry rather than null.
        return result.get(0);
    }

    /**
     * @param stockInfos 行情搜索中封装的数据
     * @param result     交易市场市场对应的行情市场
     * @return 按照交易市场封装的数据列表
     */
    public static List<TradeSearchBean> getTradeMarketByHqMarket(int marketId, List<StockInfo> stockInfos, List<TradeHqMarketConfigBean> result) {

        List<TradeSearchBean> mInfos = new ArrayList<>();
        List<TradeSearchBean> mCurMarkets = new ArrayList<>();
        List<TradeSearchBean> mMoreMarkets = new ArrayList<>();
        if (result == null || result.isEmpty()) {
            return mInfos;
        }
        // Each stock is matched to the first config entry with its quote market. Stocks with zqlb
        // 1, or with no matching entry, are dropped. For example, marketId 1 and stocks mapping to
        // trade markets 2, 1 and 1 give the two market-1 entries first, then the market-2 one.
        for (StockInfo stock : stockInfos) {
            for (TradeHqMarketConfigBean bean : result) {
                if (bean.getHq_mid() == stock.market && stock.zqlb != 1) {
                    TradeSearchBean searchBean = new TradeSearchBean(stock.zqmc, stock.zqdm, stock.market, bean.getTrade_mid(), stock.zqlb);
                    if (searchBean.tradeMarket == marketId) {
                        mCurMarkets.add(searchBean);
                    } else {
                        mMoreMarkets.add(searchBean);
                    }
                    break;
                }
            }
        }
        // Entries in the current trade market come first. Within each group, the order follows
        // stockInfos.
        mInfos.addAll(mCurMarkets);
        mInfos.addAll(mMoreMarkets);

        return mInfos;
    }

    /**
     * @param marketId       当前的交易市场
     * @param stockInfos     行情搜索返回改的数据
     * @param supportMarkets 该用户支持的市场
     * @param result         交易市场和行情市场的映射json,用户转换
     * @return 根据用户的支持权限的列表
     */
    public static List<TradeSearchBean> getSupportSearchList(int marketId, List<StockInfo> stockInfos, List<Integer> supportMarkets, List<TradeHqMarketConfigBean> result) {
        List<TradeSearchBean> mInfos = new ArrayList<>();
        final List<TradeSearchBean> searchBeanList;
        searchBeanList = getTradeMarketByHqMarket(marketId, stockInfos, result);
        // A null supportMarkets means no filter. A market listed twice adds the same bean twice,
        // and the output order follows the search list.
        if (supportMarkets != null) {
            for (TradeSearchBean bean : searchBeanList) {
                for (Integer market : supportMarkets) {
                    if (bean.tradeMarket == market) {
                        mInfos.add(bean);
                    }
                }
            }
        }else{
            return searchBeanList;
        }
        return mInfos;
    }

    public static MarketTagBean.TimeLinessBean getHqSourceByMoneyType(int moneyType) {
        QlMobileApp mQlMobileApp = QlMobileApp.getInstance();
        // Returns the first value with that money type in the map's iteration order, or null when
        // none matches or the map is empty.
        if (!mQlMobileApp.tradeMarketPermMap.isEmpty()) {
            Iterator<Map.Entry<Integer, MarketTagBean.TimeLinessBean>> iterator = mQlMobileApp.tradeMarketPermMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, MarketTagBean.TimeLinessBean> map = iterator.next();
                MarketTagBean.TimeLinessBean value = map.getValue();
                if (value.moneyType == moneyType) {
                    return value;
                }
            }
        }
        return null;
    }
}
