/*
 * Static helpers for the trading screens: lookup tables that turn query ids, trade ids, money
 * types and market codes into display titles or config file names, plus routines that refresh
 * holding and order rows with quote data. setMarketPermissions fills the application's
 * tradeMarketPermMap with one timeliness bean per trade market. setLastHoldStockInfo and
 * setLastOrderStockInfo read that map, choose a price source for each row, write formatted values
 * back into the row's field maps and item lists, and record each row's field 1898 level per market
 * in tradeMarketArray. getMarketTimeLinessInfo then compares that array with the same map to build
 * a bracketed warning text. requestHq36ByHold builds a quote request from the rows' codes and
 * markets, and the refresh methods match StockInfo entries to rows by code.
 */
package com.obnonia.wealth.tradenew.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.NumConverter;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.utils.PermissionsUtils;
import com.obnonia.wealth.tradenew.common.bean.MarketTagBean;
import com.obnonia.wealth.tradenew.common.bean.TradeListContentModel;
import com.obnonia.wealth.tradenew.common.bean.ZFDYKBean;
import com.obnonia.wealth.tradenew.common.jsonbean.HomePageConfigBean;
import com.obnonia.wealth.tradenew.common.jsonbean.JsonConfig;
import com.obnonia.wealth.tradenew.common.jsonbean.MaximumSupportMoneytypesBean;
import com.obnonia.wealth.tradenew.common.jsonbean.TradeHqMarketConfigBean;
import com.obnonia.wealth.tradenew.common.presenter.TradeHq36Presenter;
import com.obnonia.wealth.tradenew.constant.QSDM;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NewTradeGlobalUtil {
    /**
     * Trade and query ids are plain string keys that the switch-based lookups below match by
     * value.
     */
    public final static String TRADE_BUY = "nt001";
    public final static String TRADE_SELL = "nt002";
    public final static String QUERY_ID_NT3 = "nt003";
    public final static String QUERY_ID_NT4 = "nt004";
    public final static String QUERY_ID_NT5 = "nt005";
    public final static String QUERY_ID_NT6 = "nt006";
    public final static String QUERY_ID_NT7 = "nt007";
    public final static String QUERY_ID_NT8 = "nt008";
    /**
     * QUERY_ID_NT9 and QUERY_ID_NT10 hold "nt011" and "nt012", so match on the value, not on the
     * name's suffix; "nt009" and "nt010" belong to STOCK_SUBSCRIBE and BANK_TRANSFER.
     */
    public final static String QUERY_ID_NT9 = "nt011";
    public final static String QUERY_ID_NT10 = "nt012";
    public final static String STOCK_SUBSCRIBE = "nt009";
    public final static String BANK_TRANSFER = "nt010";

    /**
     * The same market codes appear again as literals in setMarketPermissions. Code 0 stands for
     * all markets: getMarketTimeLinessInfo takes a separate path for it and skips map key 0.
     */
    public final static int MARKET_ALL = 0;
    public final static int MARKET_HK = 9;
    public final static int MARKET_US = 32;
    public final static int MARKET_HGT = 12;
    public final static int MARKET_SGT = 128;

    /**
     * Read once from the JsonConfig singleton when the class is initialised; later changes to the
     * config are only seen if that call returns the same list object.
     */
    public static ArrayList<MaximumSupportMoneytypesBean> maximumSupportMoneytypesBeans =
            JsonConfig.getInstance().getMaximumSupportMoneytypesBeans();

    /**
     * Never returns null; when no entry's money type matches, the caller gets a freshly
     * constructed, empty bean.
     */
    public static MaximumSupportMoneytypesBean getMoneyTypesBeanByMoneyType(String money_type){
        MaximumSupportMoneytypesBean mBean=new MaximumSupportMoneytypesBean();
        for (MaximumSupportMoneytypesBean bean:maximumSupportMoneytypesBeans)
        {
            // Compares the numeric money type in its String.valueOf form, so "1" matches a bean
            // whose money type is 1. The loop does not break, so when several entries match, the
            // last one wins.
            if(TextUtils.equals(String.valueOf(bean.getMoneytype()),money_type))
            {
                mBean=bean;
            }
        }
        return mBean;
    }

    /**
     * The switch on a String throws NullPointerException for a null argument;
     * getSubNameByMoneyType guards against that case and this method does not. Codes other than
     * "1", "2" and "4" fall into the generic "其他资产" label.
     */
    public static String getNameByMoneyType(String moneyType) {
        String result = "";
        switch (moneyType) {
            case "1": //人民币
                result = "人民币资产";
                break;
            case "2": //美元
                result = "美元资产";
                break;
            case "4": //港币
                result = "港币资产";
                break;
            default:
                result = "其他资产";
                break;
        }
        return result;
    }

    public static String getSubNameByMoneyType(String mMoneyType) {
        String mSubTitle = "";
        // Null or empty input returns "" before the switch, which would otherwise throw on null.
        if (TextUtils.isEmpty(mMoneyType)) return mSubTitle;

        switch (mMoneyType) {
            case "1": //人民币
                mSubTitle = "CNY";
                break;
            case "2": //美元
                mSubTitle = "USD";
                break;
            case "4": //港币
                mSubTitle = "HKD";
                break;
            default:
                mSubTitle = "";
                break;
        }

        return mSubTitle;
    }

    /**
     * Covers only nt003 to nt008. The ipo ids "nt011" and "nt012" get an empty title here,
     * although getInitConfigFileName maps them to config names.
     */
    public static String getDefultQueryTitle(String queryID) {
        String queryTitle = "";
        switch (queryID) {
            case "nt003":
                queryTitle = "委托明细";
                break;
            case "nt004":
                queryTitle = "资金流水";
                break;
            case "nt005":
                queryTitle = "可撤/可改订单";
                break;
            case "nt006":
                queryTitle = "成交明细";
                break;
            case "nt007":
                queryTitle = "成交合并";
                break;
            case "nt008":
                queryTitle = "股票来往";
                break;
            default:
                queryTitle = "";
                break;
        }

        return queryTitle;
    }

    /**
     * Returns the name of the protocol or config file for a query page, or "" for ids it does not
     * know, including trade ids such as "nt001".
     */
    public static String getInitConfigFileName(String queryID) {
        String configFileName = "";
        switch (queryID) {
            case "nt003":
                configFileName = "entrust_detail_protocol";
                break;
            case "nt004":
                configFileName = "money_history_protocol";
                break;
            case "nt005":
                configFileName = "disentrust_order_protocol";
                break;
            case "nt006":
                configFileName = "barg_detail_protocol";
                break;
            case "nt007":
                configFileName = "barg_merge_protocol";
                break;
            case "nt008":
                configFileName = "stock_history_protocol";
                break;
            case "nt011":
                configFileName = "ipo_apply_page_config";
                break;
            case "nt012":
                configFileName = "ipo_history_protocol";
                break;
            default:
                configFileName = "";
                break;
        }

        return configFileName;
    }

    /**
     * Works with the MARKET_* constants. Any other code, for example 3 or 4, which
     * setMarketPermissions does handle, returns "".
     */
    public static String getMarketNameByMarket(int mMarketID) {
        String marketName = "";

        switch (mMarketID) {
            case MARKET_ALL:
                marketName = "证券";
                break;
            case MARKET_HGT:
                marketName = "沪股通";
                break;
            case MARKET_HK:
                marketName = "港股";
                break;
            case MARKET_SGT:
                marketName = "深股通";
                break;
            case MARKET_US:
                marketName = "美股";
                break;
            default:
                marketName = "";
                break;
        }

        return marketName;
    }


    /**
     * Inverse of getTradeType: 1 gives TRADE_BUY and 2 gives TRADE_SELL; any other value leaves
     * the result as "".
     */
    public static String getTradeTypeByBStype(int iBsType) {
        String mTradeType = "";

        switch (iBsType) {
            case 1:
                mTradeType = TRADE_BUY;
                break;
            case 2:
                mTradeType = TRADE_SELL;
                break;
            default:
                break;
        }

        return mTradeType;
    }

    /**
     * Same mapping as getTradeDirectionByTradeType, with "" for ids other than nt001 and nt002. A
     * null id throws, because of the string switch.
     */
    public static String getTradeNameByTradeId(String mTradeId) {
        String tradeName = "";
        switch (mTradeId) {
            case NewTradeGlobalUtil.TRADE_BUY:
                tradeName = "买入";
                break;
            case NewTradeGlobalUtil.TRADE_SELL:
                tradeName = "卖出";
                break;
            default:
                tradeName = "";
                break;
        }
        return tradeName;
    }

    /**
     * Only flag 1 produces a title; every other flag returns "".
     */
    public static String getBuySellTitle(int buysellFlag) {
        String mBuySellTitle = "";
        switch (buysellFlag) {
            case 1:
                mBuySellTitle = "改单";
                break;
        }
        return mBuySellTitle;
    }


    /**
     * Gives the circled digit for 1 to 10; 0, negatives and values above 10 return "".
     */
    public static String getDigitByInt(int position) {
        String result = "";
        switch (position) {
            case 1:
                result = "①";
                break;
            case 2:
                result = "②";
                break;
            case 3:
                result = "③";
                break;
            case 4:
                result = "④";
                break;
            case 5:
                result = "⑤";
                break;
            case 6:
                result = "⑥";
                break;
            case 7:
                result = "⑦";
                break;
            case 8:
                result = "⑧";
                break;
            case 9:
                result = "⑨";
                break;
            case 10:
                result = "⑩";
                break;
            default:
                result = "";
                break;
        }
        return result;
    }

    /**
     * Maps TRADE_BUY to 1 and TRADE_SELL to 2, and everything else to 0, matching the codes that
     * getTradeTypeByBStype accepts.
     */
    public static int getTradeType(String mTradeId) {
        int result = 0;
        switch (mTradeId) {
            case NewTradeGlobalUtil.TRADE_BUY:
                result = 1;
                break;
            case NewTradeGlobalUtil.TRADE_SELL:
                result = 2;
                break;
            default:
                break;
        }
        return result;
    }

    public static String getTradeDirectionByTradeType(String tradeType) {
        String tradeDirection = "";
        switch (tradeType) {
            case NewTradeGlobalUtil.TRADE_BUY:
                tradeDirection = "买入";
                break;
            case NewTradeGlobalUtil.TRADE_SELL:
                tradeDirection = "卖出";
                break;
            default:
                tradeDirection = "";
                break;
        }

        return tradeDirection;
    }

    /**
     * Captured when the class is initialised and used by setLastHoldStockInfo.
     * setMarketPermissions takes its own parameter of the same name, which hides this field, and
     * other methods call getInstance locally.
     */
    public static QlMobileApp mQlApp = QlMobileApp.getInstance();

    /**
     * Builds one TimeLinessBean per market tag and stores it in tradeMarketPermMap under the tag's
     * tradeMarketId, so the two refresh methods and getMarketTimeLinessInfo can look up each
     * market's level and tip texts.
     */
    public static void setMarketPermissions(List<MarketTagBean> marketTagBeans, QlMobileApp mQlApp) {
        // Null or empty input returns before the clear, so the previously built map stays in
        // place.
        if (marketTagBeans == null || marketTagBeans.isEmpty()) return;

        // Clearing first means markets missing from the new list lose their old entry. Duplicate
        // ids overwrite each other in put, so the last tag for a market wins.
        mQlApp.tradeMarketPermMap.clear();
        for (MarketTagBean bean : marketTagBeans) {
            MarketTagBean.TimeLinessBean timeLinessBean = new MarketTagBean.TimeLinessBean();
            timeLinessBean.tradeMarketId = bean.tradeMarketId;
            timeLinessBean.moneyType = bean.moneyType;

            timeLinessBean.mHqSourceBean = bean.hqSourceBean;
            // Levels assigned: market 9 gets 4 with real-time HK permission, otherwise 2. Market
            // 32 gets 3 with US permission, otherwise 0. Markets 12, 128, 3 and 4 get 4 if either
            // queue permission 1 or 2 is present, otherwise 3. Other markets keep the bean's
            // default level.
            if (bean.tradeMarketId == 9) { //港股行情
                if (PermissionsUtils.isRealTimeHKPerm()) {
                    timeLinessBean.timeLiness = 4;
                } else {
                    timeLinessBean.timeLiness = 2;
                }
            } else if (bean.tradeMarketId == 32) { //美股行情
                if (PermissionsUtils.isHasUsPerm()) {
                    timeLinessBean.timeLiness = 3;
                } else {
                    timeLinessBean.timeLiness = 0;
                }
            } else if (bean.tradeMarketId == 12 || bean.tradeMarketId == 128 || bean.tradeMarketId==3||bean.tradeMarketId==4)//证券
            {

                if (PermissionsUtils.getHsQueuePermission(1, mQlApp.permissionsListStr) ||
                        PermissionsUtils.getHsQueuePermission(2, mQlApp.permissionsListStr)) {
                    timeLinessBean.timeLiness = 4;
                } else {
                    timeLinessBean.timeLiness = 3;
                }
            }
            mQlApp.tradeMarketPermMap.put(bean.tradeMarketId, timeLinessBean);
        }
    }

    /**
     * Linear search that stops at the first tag whose tradeMarketId matches; returns 0 when none
     * matches. A null list throws.
     */
    public static int getMoneyTypeByMarketId(List<MarketTagBean> marketTagBeans, int tradeframe) {
        int moneyType = 0;
        for (MarketTagBean bean : marketTagBeans) {
            if (bean.tradeMarketId == tradeframe) {
                moneyType = bean.moneyType;
                break;
            }
        }
        return moneyType;
    }

    /**
     * Returns "" when the array is null or empty. The effective level for a market is the larger
     * of the bean's level and the level in tradeMarketArray: 0 picks nohqtip, 1 picks t1Tip, 2
     * picks delayTip, and higher levels add no text. For example, an HK bean at level 2 against an
     * array level of 1 gives max 2, so the result is "[" + delayTip + "]"; with real-time
     * permission the bean level is 4 and the result is "".
     */
    public static String getMarketTimeLinessInfo(int tradeMarket, SparseArray<Integer> tradeMarketArray) {
        String timeLinessInfo = "";
        // tradeMarketArray is normally filled by setLastHoldStockInfo or setLastOrderStockInfo,
        // which put each row's field 1898 value under its market code.
        if (tradeMarketArray == null || tradeMarketArray.size() == 0) return timeLinessInfo;

        String tipInfo = "";//单个市场的时效提示
        String tipInfo0 = "";//无行情警告
        String tipInfo1 = "";//T＋1时效警告（例：T+1）
        String tipInfo2 = "";//延时行情警告
        List<Integer> timeLiness0 = new ArrayList<>();
        List<Integer> timeLiness1 = new ArrayList<>();
        List<Integer> timeLiness2 = new ArrayList<>();
        QlMobileApp mQlApp = QlMobileApp.getInstance();
        // Code 0 aggregates over every market in the permission map that also has a level in the
        // array.
        if (tradeMarket == 0) {
            StringBuffer stringBuffer = new StringBuffer();
            // The first bean in the map's iteration order is read here. The loop below replaces
            // it with each market's own bean, whose level and tip texts are then used.
            Collection<MarketTagBean.TimeLinessBean> co = mQlApp.tradeMarketPermMap.values();
            MarketTagBean.TimeLinessBean hqPermissionsBean = null;
            for (Iterator<MarketTagBean.TimeLinessBean> iterator = co.iterator();iterator.hasNext();){
                hqPermissionsBean = iterator.next();
                break;
            }

            // Key 0 is skipped, and markets without a level in the array add nothing. Only the
            // last market seen at each level keeps its tip, because the tip variables are
            // overwritten, not appended.
            for (Map.Entry<Integer, MarketTagBean.TimeLinessBean> map : mQlApp.tradeMarketPermMap.entrySet()) {
                if (map.getKey() == 0) {
                    continue;
                }

                hqPermissionsBean = map.getValue();
                Integer permissionsLevel = tradeMarketArray.get(map.getKey());
                if (permissionsLevel != null) {
                    int timeLiness = NewTradeGlobalUtil.getTimeLiness(hqPermissionsBean.timeLiness, permissionsLevel);
                    if (timeLiness == 0) {
                        timeLiness0.add(map.getKey());
                        tipInfo0 = hqPermissionsBean.mHqSourceBean.nohqtip;

                    } else if (timeLiness == 1) {
                        timeLiness1.add(map.getKey());
                        tipInfo1 = hqPermissionsBean.mHqSourceBean.t1Tip;

                    } else if (timeLiness == 2) {
                        timeLiness2.add(map.getKey());
                        tipInfo2 = hqPermissionsBean.mHqSourceBean.delayTip;

                    }
                }
            }

            // The three level tips are joined in the order 0, 1, 2 inside a single pair of
            // brackets; if all are empty the result stays "".
            if (!TextUtils.isEmpty(tipInfo0) || !TextUtils.isEmpty(tipInfo1) || !TextUtils.isEmpty(tipInfo2)) {
                timeLinessInfo = "[" + tipInfo0 + tipInfo1 + tipInfo2 + "]";
            }

        } else {
            // Single-market path. It needs a bean for this market in tradeMarketPermMap whenever
            // the array holds a level for it, because the bean is dereferenced with no null check.
            MarketTagBean.TimeLinessBean hqPermissionsBean = mQlApp.tradeMarketPermMap.get(tradeMarket);
            Integer permissionsLevel = tradeMarketArray.get(tradeMarket);
            // A market with no level recorded in the array yields "", even if its bean would warn.
            if (permissionsLevel != null) {
                int timeLiness = NewTradeGlobalUtil.getTimeLiness(hqPermissionsBean.timeLiness, permissionsLevel);
                if (timeLiness == 0) {
                    tipInfo = hqPermissionsBean.mHqSourceBean.nohqtip;
                } else if (timeLiness == 1) {
                    tipInfo = hqPermissionsBean.mHqSourceBean.t1Tip;
                } else if (timeLiness == 2) {
                    tipInfo = hqPermissionsBean.mHqSourceBean.delayTip;
                }

                if (!TextUtils.isEmpty(tipInfo)) {
                    timeLinessInfo = "[" + tipInfo + "]";
                }
            }
        }
        return timeLinessInfo;
    }

    /**
     * 获取组装mDataList之前持仓的资产warningBean
     *
     * @param mDatas
     * @param homePageConfigBean
     */
    public static List<ZFDYKBean> getHoldStockZSZ_ZCB_BZ(List<TradeListContentModel> mDatas,
                                                         HomePageConfigBean homePageConfigBean) {
        // Returns null, not an empty list, for null or empty input, so callers must check for
        // null. Each row produces one bean, in row order.
        List<ZFDYKBean> zfdykBeans = new ArrayList<>();
        if (mDatas == null || mDatas.isEmpty()) {
            zfdykBeans = null;
            return zfdykBeans;
        }

        for (TradeListContentModel contentModel : mDatas) {
            Map<Integer, String> fieldDataMap = contentModel.getFieldAllDataMap();
            ZFDYKBean warningBean = new ZFDYKBean();

            //总成本
            double holdStockCB = Double.parseDouble(fieldDataMap.get(homePageConfigBean.getYk_baseinfn().getCostpriceno()).replace(",", ""));
            // Both values have commas stripped before parsing, e.g. "1,234.50" becomes 1234.5. zcb
            // is cost price times count, so a cost of 10.5 on 200 shares gives 2100. A missing
            // field makes replace throw, and text that is not a number makes parseDouble throw.
            double holdStockCount = Double.parseDouble(fieldDataMap.get(homePageConfigBean.getYk_baseinfn().getHoldcountno()).replace(",", ""));
            warningBean.zcb = holdStockCB * holdStockCount;

            //市值
            String mZSZ = fieldDataMap.get(homePageConfigBean.getYk_baseinfn().getMarketvalno());
            //如果市值为空，则用自己算的...
            if (TextUtils.isEmpty(mZSZ)) mZSZ = fieldDataMap.get(264);
            // Field 264 is the fallback when the configured market value field is empty;
            // setLastHoldStockInfo writes its computed market value into that same field.
            warningBean.zsz = Double.parseDouble(mZSZ.replace(",", ""));

            //币种
            warningBean.bz = fieldDataMap.get(homePageConfigBean.getYk_baseinfn().getMoneytypeno());

            // bz keeps the raw money type field text, without any formatting.
            zfdykBeans.add(warningBean);
        }

        return zfdykBeans;
    }

    /**
     * 主要用于处理查询界面的ListView和“您要指定为空"的显示切换
     *
     * @param mHVListView
     * @param queryEmptyView
     * @param queryEmptyImageView
     * @param flag
     */
    public static void showQueryEmptyView(View mHVListView,
                                          View queryEmptyView,
                                          ImageView queryEmptyImageView,
                                          boolean flag) {
        // A null list view or empty view makes the call do nothing. queryEmptyImageView is only
        // used when flag is true and a non-default skin is active.
        if (mHVListView == null || queryEmptyView == null) return;
        if (flag) {
            queryEmptyView.setVisibility(View.VISIBLE);
            mHVListView.setVisibility(View.GONE);

            // Only non-default skins switch the empty-state image; the default skin keeps whatever
            // image the layout already set.
            if (!SkinManager.getInstance().isDefaultSkin()) {
                queryEmptyImageView.setImageResource(R.mipmap.query_empty_black);

            }
        } else {
            queryEmptyView.setVisibility(View.GONE);
            mHVListView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 按持仓股票请求hq36行情
     *
     * @param mContext         上下文
     * @param mHvDatas         股票代码数据
     * @param mHq36Presenter   用于请求hq36的逻辑
     * @param hq36RequestCount 请求标识
     */
    public static void requestHq36ByHold(Context mContext, List<TradeListContentModel> mHvDatas,
                                         TradeHq36Presenter mHq36Presenter, int hq36RequestCount) {

        // Null or empty rows send no request.
        if (mHvDatas == null || mHvDatas.isEmpty()) return;

        List<StockInfo> mStockList = new ArrayList<StockInfo>();
        for (TradeListContentModel model : mHvDatas) {
            StockInfo mStock = new StockInfo();
            // Field 183 is the stock code, and refresh methods later match StockInfo entries to
            // rows by it through getStockInfo. Field 22 is the trade market number; it must parse
            // as an int, or parseInt throws.
            mStock.zqdm = model.getFieldAllDataMap().get(183);

            String exchangeNum = model.getFieldAllDataMap().get(22);
            TradeHqMarketConfigBean tradeHqMarketConfigBean = TradeHqMarketUtil.getTradeHqMarketByTradeNo(mContext, Integer.parseInt(exchangeNum));
            // When no quote market is configured for the trade number, the StockInfo keeps its
            // default market value. The configured quote market id is cast to byte, so only its
            // low 8 bits survive.
            if (tradeHqMarketConfigBean != null) {
                mStock.market = (byte) tradeHqMarketConfigBean.getHq_mid();
            }

            mStockList.add(mStock);
        }

        // Fixed list of quote field ids sent with every request.
        List<Integer> mHqFiled = new ArrayList<Integer>();
        mHqFiled.add(10);
        mHqFiled.add(12);
        mHqFiled.add(1);
        mHqFiled.add(5);
        mHqFiled.add(9);
        mHqFiled.add(19);
        // The stock list is built even when the presenter is null; in that case nothing is sent.
        if (null != mHq36Presenter)
            mHq36Presenter.request_hq_36(mStockList, mHqFiled, hq36RequestCount);
    }

    /**
     * 将最新价+涨跌+涨跌幅赋值给持仓
     *
     * @param localStockInfoList 行情的数据
     * @param holdStockInfo      本地数据
     * @param homePageConfigBean 配置文件
     */
    public static void setLastHoldStockInfo(List<StockInfo> localStockInfoList, List<TradeListContentModel> holdStockInfo,
                                            SparseArray<Integer> tradeMarketArray, HomePageConfigBean homePageConfigBean) {
        // For each holding row, chooses a current price and a previous close by branch, derives
        // market value, holding profit and today's profit with their rates, then writes them into
        // fieldAllDataMap, fieldDatamap and the display item lists. It reads
        // mQlApp.tradeMarketPermMap, so setMarketPermissions should have run first, or every row
        // falls to the non-permission branch.
        for (TradeListContentModel tradeListContentModel : holdStockInfo) {
            //最终用于计算的最新价、昨收价
            String lastNowPrice;
            // Both prices are kept as decimal strings so that every branch can feed them to the
            // same parse and format steps further down.
            String lastClosePrice;

            Map<Integer, String> fieldDatamap = tradeListContentModel.getFieldDataMap();
            Map<Integer, String> fieldAllDataMap = tradeListContentModel.getFieldAllDataMap();
            List<TradeListContentModel.ContentItemModel> allContent = tradeListContentModel.getAllContent();
            String stockCode = fieldAllDataMap.get(183);
            String stockName = fieldAllDataMap.get(184);
            if (stockName == null) stockName = fieldDatamap.get(184);

            String stockTimeliness = "";
            int timeliness = 0;
            stockTimeliness = fieldAllDataMap.get(1898);
            // Field 1898 is this row's required timeliness level; it defaults to 0 when empty and
            // must be an integer string otherwise.
            if (!TextUtils.isEmpty(stockTimeliness)) timeliness = Integer.parseInt(stockTimeliness);

            String tradeMarket = fieldAllDataMap.get(22);
            // Records this row's level under its market; a later row in the same market overwrites
            // an earlier one. getMarketTimeLinessInfo reads this array.
            if (tradeMarketArray != null) tradeMarketArray.put(Integer.parseInt(tradeMarket), timeliness);

            //持有数量
            String holdStockNum = fieldAllDataMap.get(homePageConfigBean.getYk_baseinfn().getHoldcountno());
            //成本价位置
            int costpriceno = homePageConfigBean.getYk_baseinfn().getCostpriceno();
            //成本价
            String tradeCostPrice = fieldAllDataMap.get(costpriceno);

            //返回上来的最"新价""参考市值"
            String tradeNewPrice = fieldAllDataMap.get(192);
            // Field 1893 is used as the previous close returned with the trade data, and 264 as
            // the market value returned with it, which is used as is for QSDM.DONGFANG.
            String tradeLastPrice = fieldAllDataMap.get(1893);
            String marketVal = fieldAllDataMap.get(264);
            if (TextUtils.isEmpty(marketVal)) marketVal = "0";

            if (tradeCostPrice == null) tradeCostPrice = "0";
            if (tradeNewPrice == null) tradeNewPrice = "0";
            if (tradeLastPrice == null) tradeLastPrice = "0";
            // holdStockNum has no null default, unlike the price fields, so a row missing the
            // quantity field throws here.
            holdStockNum = holdStockNum.replace(",", "");
            tradeCostPrice = tradeCostPrice.replace(",", "");
            tradeNewPrice = tradeNewPrice.replace(",", "");
            tradeLastPrice = tradeLastPrice.replace(",", "");

            //市值
            double now_MarketValueNum;
            //成本市值
            double cost_MarketValueNum;
            //昨收市值
            double close_MarketValueNum;

            //上次收盘价
            double hq_closePrice;
            //当前时效权限
            MarketTagBean.TimeLinessBean timeLinessBean = mQlApp.tradeMarketPermMap.get(Integer.parseInt(tradeMarket));

            //获取行情数据
            StockInfo stockInfo = NewTradeGlobalUtil.getStockInfo(stockCode, localStockInfoList);
            // priceTimes is handed to the formatters as their digits argument. Without a quote it
            // is chosen by market: 3 for HK, 4 for US, 2 otherwise; with a quote it is taken from
            // stockInfo.
            int priceTimes = 2;
            // No quote for this code: use the trade-returned prices, with a new price of 0 or
            // below replaced by the previous close, e.g. new "0" and last "5.2" give lastNowPrice
            // of 5.2 formatted with 2 digits.
            if (stockInfo == null) { //行情无数据
                int market = Integer.parseInt(tradeMarket);
                if (market == MARKET_HK) {
                    priceTimes = 3;
                } else if (market == MARKET_US) {
                    priceTimes = 4;
                }

                if (!TextUtils.isEmpty(tradeNewPrice) && Double.parseDouble(tradeNewPrice) <= 0) {
                    tradeNewPrice = tradeLastPrice;
                }

                String mNewPrice = DigitFormatUtil.DoubleDecimal(Double.parseDouble(tradeNewPrice), priceTimes);
                String mLastPrice = DigitFormatUtil.DoubleDecimal(Double.parseDouble(tradeLastPrice), priceTimes);
                lastNowPrice = mNewPrice;
                lastClosePrice = mLastPrice;

            } else if (timeLinessBean != null && timeLinessBean.mHqSourceBean.firstSource != 0
                    && timeLinessBean.timeLiness >= timeliness) {//行情有权限,且权限足够实时

                // The quote is used only if the market's bean exists, has a nonzero firstSource
                // and a level at least the row's 1898 level. For example, a bean level of 3
                // against row level 4 falls to the next branch.
                if (TextUtils.isEmpty(stockName)) stockName = stockInfo.zqmc;
                priceTimes = stockInfo.priceTimes;

                // Quote prices are integers scaled by priceTimes; Int2Decimal converts them. A
                // zero now price falls back to yesterday's, and if both are zero the
                // trade-returned price is used instead.
                int nowPrice = stockInfo.now;
                if (nowPrice == 0) nowPrice = stockInfo.yesterday;
                if (nowPrice == 0) { //有权限但无数据
                    lastNowPrice = Double.parseDouble(tradeNewPrice) + "";
                    if (!TextUtils.isEmpty(tradeNewPrice) && Double.parseDouble(tradeNewPrice) <= 0) {
                        lastNowPrice = Double.parseDouble(tradeLastPrice) + "";
                    }
                } else {
                    lastNowPrice = NumConverter.Int2Decimal(nowPrice, priceTimes);
                    if (TextUtils.isEmpty(lastNowPrice)) lastNowPrice = "0";
                }

                lastClosePrice = NumConverter.Int2Decimal(stockInfo.yesterday, priceTimes);
                if (TextUtils.isEmpty(lastClosePrice)) lastClosePrice = "0";
                // A quote close of 0 falls back to the trade-returned close, and to 0 if that is
                // also 0 or below. The result is stored back through double-to-string, e.g.
                // "10.5".
                hq_closePrice = Double.parseDouble(lastClosePrice);
                if (hq_closePrice == 0) { //有权限但昨收无数据
                    hq_closePrice = Double.parseDouble(tradeLastPrice);
                    if (!TextUtils.isEmpty(tradeLastPrice) && Double.parseDouble(tradeLastPrice) <= 0) {
                        hq_closePrice = 0;
                    }
                }
                lastClosePrice = hq_closePrice + "";

            } else { //行情有权限,但是权限不足够实时

                // Permission missing or too weak: trade-returned prices lead, and the quote fills
                // in only where they are empty, 0 or negative.
                if (TextUtils.isEmpty(stockName)) stockName = stockInfo.zqmc;
                priceTimes = stockInfo.priceTimes;

				// A new price of 0 or below takes the previous close; if that is also empty or 0
				// or below, the quote's now price is used, or yesterday's when now is 0.
				if(!TextUtils.isEmpty(tradeNewPrice) && Double.parseDouble(tradeNewPrice) <=0) {
					tradeNewPrice = tradeLastPrice;

					if((!TextUtils.isEmpty(tradeLastPrice)&& Double.parseDouble(tradeLastPrice) <=0)|| TextUtils.isEmpty(tradeLastPrice)) {
						int nowPrice = stockInfo.now;
						if (nowPrice == 0) nowPrice = stockInfo.yesterday;
						tradeNewPrice = NumConverter.Int2Decimal(nowPrice, priceTimes);
						if (TextUtils.isEmpty(tradeNewPrice))
							tradeNewPrice = "0";
					}
				}

				// An empty or non-positive close is replaced by the quote's yesterday price, and
				// then by "0" if the conversion gives an empty string.
				if((!TextUtils.isEmpty(tradeLastPrice)&& Double.parseDouble(tradeLastPrice) <=0)|| TextUtils.isEmpty(tradeLastPrice)) {
					tradeLastPrice = NumConverter.Int2Decimal(stockInfo.yesterday, priceTimes);
					if (TextUtils.isEmpty(tradeLastPrice)) tradeLastPrice = "0";
				}

                lastNowPrice = DigitFormatUtil.DoubleDecimal(Double.parseDouble(tradeNewPrice), priceTimes);
                lastClosePrice = DigitFormatUtil.DoubleDecimal(Double.parseDouble(tradeLastPrice), priceTimes);
            }

            //qsdm为106时，市值使用柜台返回值
            if (mQlApp.qsdm == QSDM.DONGFANG) {
                // For this dealer code the trade-returned market value, field 264 or "0", is used
                // directly instead of price times quantity.
                now_MarketValueNum = Double.parseDouble(marketVal);
            } else {
                // Quantity goes through Integer.parseInt, so a quantity with a decimal point or
                // outside int range throws NumberFormatException.
                now_MarketValueNum = Double.parseDouble(lastNowPrice) * Integer.parseInt(holdStockNum);
            }

            cost_MarketValueNum = Double.parseDouble(tradeCostPrice) * Integer.parseInt(holdStockNum);
            close_MarketValueNum = Double.parseDouble(lastClosePrice) * Integer.parseInt(holdStockNum);

            //持仓盈亏
            double holdStockYKF = now_MarketValueNum - cost_MarketValueNum;
            //持仓盈亏率
            double holdStockYKRateF = 0;
            // Rates stay 0 when their base is 0 or negative. Worked case: 100 shares, cost 10.00,
            // now 11.00, close 10.50 give value 1100, cost value 1000, holding profit 100 at 10%,
            // and today's profit 50 at 50/1050*100, about 4.76%.
            if (cost_MarketValueNum > 0) {
                holdStockYKRateF = holdStockYKF / cost_MarketValueNum * 100;
            }
            //当日盈亏
            double todayYingKui = now_MarketValueNum - close_MarketValueNum;
            //当日盈亏率
            double todayYingKuiRate = 0;
            if (close_MarketValueNum > 0) {
                todayYingKuiRate = todayYingKui / close_MarketValueNum * 100;
            }

            //更新股票信息
            fieldAllDataMap.put(264, now_MarketValueNum + "");
            // Fields 264, 286 and 562 receive the raw double strings, with no rounding, so later
            // readers such as getHoldStockZSZ_ZCB_BZ parse full precision.
            fieldAllDataMap.put(286, holdStockYKF + "");
            fieldAllDataMap.put(562, holdStockYKRateF + "");

            //更新之后的数据
            for (TradeListContentModel.ContentItemModel contentItemModel : allContent) {
                // Each content item keeps parallel lists: fieldnumbers[i] says which field
                // stockItems[i] shows, so a match at index i replaces the display text in place.
                List<String> stockItems = contentItemModel.getStockItems();
                List<Integer> fieldnumbers = contentItemModel.getFieldnumbers();
                for (int i = 0; i < fieldnumbers.size(); i++) {
                    int fieldnumber = fieldnumbers.get(i);
                    if (fieldnumber == 184) {
                        stockItems.set(i, stockName);
                        fieldDatamap.put(fieldnumber, stockName);
                        fieldAllDataMap.put(fieldnumber, stockName);
                    }
                    //最新价
                    if (fieldnumber == 9994) {
                        // The new price is formatted with priceTimes digits and trailing zeros are
                        // then trimmed for display.
                        String showNewPrice = DigitFormatUtil.DoubleDecimal(Double.parseDouble(lastNowPrice), priceTimes);
                        showNewPrice = HvDataUtil.deleteEndsWithZero(showNewPrice);

                        stockItems.set(i, showNewPrice);
                        fieldDatamap.put(fieldnumber, showNewPrice);
                        fieldAllDataMap.put(fieldnumber, showNewPrice);
                    }
                    //成本价
                    if (fieldnumber == costpriceno) {
                        // Checked with a separate if, not else-if, because the configured cost
                        // price field number could coincide with one of the literal field ids.
                        String showCostPrice = DigitFormatUtil.DoubleDecimal(Double.parseDouble(tradeCostPrice), priceTimes);
                        showCostPrice = HvDataUtil.deleteEndsWithZero(showCostPrice);

                        stockItems.set(i, showCostPrice);
                        fieldDatamap.put(fieldnumber, showCostPrice);
                        fieldAllDataMap.put(fieldnumber, showCostPrice);
                    }
                    //市值
                    if (fieldnumber == 9986) {
                        // Market value is always formatted with 2 digits. The maps get the plain
                        // value, while the item list gets the getQianfeiwei form passed through
                        // processDatabyIndex.
                        String mvalue = DigitFormatUtil.DoubleDecimal(now_MarketValueNum, 2);
                        stockItems.set(i, HvDataUtil.processDatabyIndex(DigitFormatUtil.getQianfeiwei(mvalue, true), fieldnumber));

                        fieldDatamap.put(fieldnumber, mvalue);
                        fieldAllDataMap.put(fieldnumber, mvalue);
                    }
                    //持仓盈亏
                    if (fieldnumber == 9988) {
                        // Unlike market value, the profit fields write only to fieldDatamap, in
                        // the getQianfeiwei form; fieldAllDataMap is left unchanged for them.
                        String mvalue = DigitFormatUtil.DoubleDecimal(holdStockYKF, 2);
                        stockItems.set(i, HvDataUtil.processDatabyIndex(mvalue, fieldnumber));
                        fieldDatamap.put(fieldnumber, DigitFormatUtil.getQianfeiwei(mvalue, true));
                    }
                    //持仓盈亏率
                    if (fieldnumber == 9987) {
                        // The rate text is the 2-digit value plus "%", e.g. 4.7619 becomes "4.76%"
                        // before processDatabyIndex.
                        stockItems.set(i, HvDataUtil.processDatabyIndex(DigitFormatUtil.DoubleDecimal(holdStockYKRateF, 2) + "%", fieldnumber));
                        fieldDatamap.put(fieldnumber, DigitFormatUtil.DoubleDecimal(holdStockYKRateF, 2) + "%");
                    }
                    //当日盈亏
                    if (fieldnumber == 9999) {
                        // Today's profit follows the same display and map rules as holding profit.
                        String mvalue = DigitFormatUtil.DoubleDecimal(todayYingKui, 2);
                        stockItems.set(i, HvDataUtil.processDatabyIndex(mvalue, fieldnumber));
                        fieldDatamap.put(fieldnumber, DigitFormatUtil.getQianfeiwei(mvalue, true));
                    }
                    //当日盈亏率
                    if (fieldnumber == 9998) {
                        // Today's rate is built the same way as the holding rate, and it is 0 when
                        // the close value was 0 or below.
                        stockItems.set(i, HvDataUtil.processDatabyIndex(DigitFormatUtil.DoubleDecimal(todayYingKuiRate, 2) + "%", fieldnumber));
                        fieldDatamap.put(fieldnumber, DigitFormatUtil.DoubleDecimal(todayYingKuiRate, 2) + "%");
                    }
                }
            }
        }
    }

    /**
     * Compares codes with TextUtils.equals, so a null code only matches a null zqdm. The loop does
     * not break, so the last matching entry wins; null when none matches. A null list throws.
     */
    public static StockInfo getStockInfo(String stockCode, List<StockInfo> localStockInfo) {

        StockInfo stock = null;
        for (StockInfo si : localStockInfo) {
            if (TextUtils.equals(si.zqdm, stockCode)) {
                stock = si;
            }
        }

        return stock;
    }

    /**
     * Order-row counterpart of setLastHoldStockInfo: it picks only a current price by the same
     * three branches, records field 1898 levels per market, and hands display updates to
     * showFinalPrice. There is no close price or profit here.
     */
    public static void setLastOrderStockInfo(List<StockInfo> localStockInfoList, List<TradeListContentModel> holdStockInfo,
                                             SparseArray<Integer> tradeMarketArray) {
        QlMobileApp mQlApp = QlMobileApp.getInstance();

        for (TradeListContentModel tradeListContentModel : holdStockInfo) {
            Map<Integer, String> fieldDatamap = tradeListContentModel.getFieldDataMap();
            Map<Integer, String> fieldAllDataMap = tradeListContentModel.getFieldAllDataMap();
            List<TradeListContentModel.ContentItemModel> allContent = tradeListContentModel.getAllContent();
            String stockCode = fieldAllDataMap.get(183);
            String stockName = fieldAllDataMap.get(184);
            if (stockName == null)
                stockName = fieldDatamap.get(184);

            String stockTimeliness = "";
            int timeliness = 0;
            stockTimeliness = fieldAllDataMap.get(1898);
            if (!TextUtils.isEmpty(stockTimeliness)) timeliness = Integer.parseInt(stockTimeliness);

            String tradeMarket = fieldAllDataMap.get(22);
            if (tradeMarketArray != null) tradeMarketArray.put(Integer.parseInt(tradeMarket), timeliness);

            //委托价
            String entrustPrice = fieldAllDataMap.get(185);
            // Field 185 is the entrust price shown in the row; empty becomes "0" so it can be
            // parsed later.
            if (TextUtils.isEmpty(entrustPrice)) entrustPrice = "0";

            //返回上来的最新价
            String tradeNewPrice = fieldAllDataMap.get(192);
            if (TextUtils.isEmpty(tradeNewPrice)) tradeNewPrice = "0";

            // Field 1893 may be null here; the third branch treats null the same as empty and
            // falls back to the quote.
            String tradeLastPrice = fieldAllDataMap.get(1893);
            //当前时效权限
            MarketTagBean.TimeLinessBean timeLinessBean = mQlApp.tradeMarketPermMap.get(Integer.parseInt(tradeMarket));

            //获取行情数据
            StockInfo stockInfo = NewTradeGlobalUtil.getStockInfo(stockCode, localStockInfoList);
            String lastNowPrice;
            int priceTimes = 2;
            // Without a quote, the trade-returned price is used as is, even when it is 0; only the
            // market-based digit count changes.
            if (stockInfo == null) { //行情无数据
                int market = Integer.parseInt(tradeMarket);

                if (market == MARKET_HK) {
                    priceTimes = 3;
                } else if (market == MARKET_US) {
                    priceTimes = 4;
                }

                lastNowPrice = tradeNewPrice;

            } else if (timeLinessBean != null && timeLinessBean.mHqSourceBean.firstSource != 0
                    && timeLinessBean.timeLiness >= timeliness) {//行情有权限,且权限足够实时

                // Quote path with enough permission: now price, or yesterday's when now is 0,
                // converted through Int2Decimal.
                if (TextUtils.isEmpty(stockName)) stockName = stockInfo.zqmc;
                priceTimes = stockInfo.priceTimes;

                int nowPrice = stockInfo.now;
                if (nowPrice == 0) nowPrice = stockInfo.yesterday;
                lastNowPrice = NumConverter.Int2Decimal(nowPrice, priceTimes);
                if (TextUtils.isEmpty(lastNowPrice)) lastNowPrice = "0";

            } else { //行情有权限,但是权限不足够实时

                // Weak permission: trade price first, then the trade close if the price is 0 or
                // below, then the quote when the close is also empty or not positive.
                if (TextUtils.isEmpty(stockName)) stockName = stockInfo.zqmc;
                priceTimes = stockInfo.priceTimes;
				lastNowPrice = tradeNewPrice;
				if(!TextUtils.isEmpty(tradeNewPrice) && Double.parseDouble(tradeNewPrice) <=0) {
					lastNowPrice = tradeLastPrice;

					if ((!TextUtils.isEmpty(tradeLastPrice) && Double.parseDouble(tradeLastPrice) <= 0)|| TextUtils.isEmpty(tradeLastPrice)) {
						int nowPrice = stockInfo.now;
						if (nowPrice == 0) nowPrice = stockInfo.yesterday;
						lastNowPrice = NumConverter.Int2Decimal(nowPrice, priceTimes);
						if (TextUtils.isEmpty(lastNowPrice))
							lastNowPrice = "0";
					}
				}
            }

            // Final guards so that parseDouble and showFinalPrice never get an empty string.
            if (TextUtils.isEmpty(lastNowPrice)) lastNowPrice = "0";
            if (TextUtils.isEmpty(entrustPrice)) entrustPrice = "0";
            showFinalPrice(allContent, fieldAllDataMap, fieldDatamap, Double.parseDouble(lastNowPrice),
                    entrustPrice, priceTimes, stockName);
        }
    }

    /**
     * Rewrites the display text for fields 9994, 185 and 184 in each content item and mirrors the
     * same values into both maps. fieldDatamap is a raw Map, so any value type is accepted at
     * compile time.
     */
    private static void showFinalPrice(List<TradeListContentModel.ContentItemModel> allContent, Map<Integer, String> fieldAllDataMap,
                                       Map fieldDatamap, double lastNowPrice, String entrustPrice, int priceTimes, String stockName) {
        for (TradeListContentModel.ContentItemModel contentItemModel : allContent) {
            List<String> stockItems = contentItemModel.getStockItems();
            List<Integer> fieldnumbers = contentItemModel.getFieldnumbers();
            for (int i = 0; i < fieldnumbers.size(); i++) {
                int fieldnumber = fieldnumbers.get(i);
                //最新价
                if (fieldnumber == 9994) {
                    // Both prices use priceTimes digits and are then trimmed of trailing zeros,
                    // e.g. 12.5 with 3 digits shows as "12.5" instead of "12.500".
                    String showNewPrice = DigitFormatUtil.DoubleDecimal(lastNowPrice, priceTimes);
                    showNewPrice = HvDataUtil.deleteEndsWithZero(showNewPrice);
                    stockItems.set(i, showNewPrice);
                    fieldDatamap.put(fieldnumber, showNewPrice);
                    fieldAllDataMap.put(fieldnumber, showNewPrice);
                }
                //委托价
                if (fieldnumber == 185) {
                    String showEntrustPrice = DigitFormatUtil.DoubleDecimal(Double.parseDouble(entrustPrice), priceTimes);
                    showEntrustPrice = HvDataUtil.deleteEndsWithZero(showEntrustPrice);
                    stockItems.set(i, showEntrustPrice);
                    fieldDatamap.put(fieldnumber, showEntrustPrice);
                    fieldAllDataMap.put(fieldnumber, showEntrustPrice);
                }
                // Field 184 receives the name chosen by the caller, which is the quote's zqmc only
                // when the row itself had no name.
                if (fieldnumber == 184) {
                    stockItems.set(i, stockName);
                    fieldDatamap.put(fieldnumber, stockName);
                    fieldAllDataMap.put(fieldnumber, stockName);
                }
            }
        }
    }


    /**
     * Returns the larger of the two levels, e.g. (3, 4) gives 4 and (2, 1) gives 2, so a row level
     * above the market's bean level controls the tip chosen in getMarketTimeLinessInfo.
     */
    private static int getTimeLiness(int l1, int l2) {
        if (l1 < l2) {
            return l2;
        } else {
            return l1;
        }

    }
}
