/*
 * Provides one process-wide JsonConfig whose constructor reads each needed section of the trade
 * file named by QlMobileApp's qsTradeFile and turns it into a bean with Gson. The getters only
 * return these fields, so the data is parsed once, on the first getInstance call, and never
 * reloaded. qsTradeFile and qsdm must already be set by then, and the existing instance does not
 * see later changes to them.
 */
package com.obnonia.wealth.tradenew.common.jsonbean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.tradenew.common.utils.JsonParseUtil;
import com.obnonia.wealth.tradenew.constant.QSDM;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JsonConfig {

    private static final String TAG = JsonConfig.class.getSimpleName();
    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * reference before construction has finished.
     */
    private static volatile JsonConfig mInstance = null;

    private HomePageConfigBean homePage;
    private IpoApplyPageConfigBean ipoApplyPage;
    private StockjobberInfoConfigBean stockjobberInfo;
    private StockjobberNomalConfigBean stockjobberNomal;
    private SettingConfigBean setting;
    private BuySellRelateDataBean buySellPage;
    private boolean selfSupport;
    private ArrayList<MarketsConfigBean> markets;
    private Map<String, TableProtocolConfigBean> tableProtocolMap;
    private ArrayList<TradeHqMarketConfigBean> tradeHqMarket;

    //仅券商代码为106时读取
    private ArrayList<MaximumSupportMoneytypesBean> maximumSupportMoneytypesBeans;

    public boolean isSelfSupport() {
        return selfSupport;
    }

    public HomePageConfigBean getHomePage() {
        return homePage;
    }

    public IpoApplyPageConfigBean getIpoApplyPage() {
        return ipoApplyPage;
    }

    public ArrayList<MarketsConfigBean> getMarkets() {
        return markets;
    }

    public SettingConfigBean getSetting() {
        return setting;
    }

    public StockjobberInfoConfigBean getStockjobberInfo() {
        return stockjobberInfo;
    }

    public StockjobberNomalConfigBean getStockjobberNomal() {
        return stockjobberNomal;
    }

    public BuySellRelateDataBean getBuySellPage() {
        return buySellPage;
    }

    public ArrayList<TradeHqMarketConfigBean> getTradeHqMarket() {
        return tradeHqMarket;
    }

    public Map<String, TableProtocolConfigBean> getTableProtocolMap() {
        return tableProtocolMap;
    }

    public ArrayList<MaximumSupportMoneytypesBean> getMaximumSupportMoneytypesBeans() {
        return maximumSupportMoneytypesBeans;
    }

    public static JsonConfig getInstance() {
        // The unsynchronised first check keeps later calls free of locking; the second check
        // inside the lock stops two threads that both saw null from each constructing an instance.
        if (mInstance == null) {
            synchronized (JsonConfig.class) {
                if (mInstance == null) {
                    mInstance = new JsonConfig();
                }
            }
        }
        return mInstance;
    }

    private JsonConfig() {
        Gson gson = new Gson();
        JsonParseUtil jsonParseUtil = new JsonParseUtil(QlMobileApp.getInstance().getContext(), QlMobileApp.getInstance().qsTradeFile);

        // Each section goes through a JSON object's toString and then Gson, so the JSON text is
        // parsed again into the typed bean.
        homePage = gson.fromJson(jsonParseUtil.ReadJsonObj("home_page_config").toString(), HomePageConfigBean.class);
        ipoApplyPage = gson.fromJson(jsonParseUtil.ReadJsonObj("ipo_apply_page_config").toString(), IpoApplyPageConfigBean.class);
        stockjobberInfo = gson.fromJson(jsonParseUtil.ReadJsonObj("stockjobber_info").toString(), StockjobberInfoConfigBean.class);
        stockjobberNomal = gson.fromJson(jsonParseUtil.ReadJsonObj("stockjobber_nomal").toString(), StockjobberNomalConfigBean.class);
        setting = gson.fromJson(jsonParseUtil.ReadJsonObj("setting").toString(), SettingConfigBean.class);
        buySellPage = gson.fromJson(jsonParseUtil.ReadJsonObj("buy_sell_page_config").toString(), BuySellRelateDataBean.class);
        selfSupport = jsonParseUtil.ReadBoolean("self_support", false);
        // Generic types are erased at runtime, so Gson needs a TypeToken subclass to build
        // MarketsConfigBean elements instead of untyped maps; the same variable is reused for each
        // later generic target.
        Type listType = new TypeToken<List<MarketsConfigBean>>() {
        }.getType();
        markets = gson.fromJson(jsonParseUtil.ReadListJsonObj("markets").toString(), listType);

        listType = new TypeToken<Map<String, TableProtocolConfigBean>>() {
        }.getType();
        // table_protocol is read as an object whose keys become the map keys, and each value is
        // parsed as a TableProtocolConfigBean.
        tableProtocolMap = gson.fromJson(jsonParseUtil.ReadJsonObj("table_protocol").toString(), listType);

        listType = new TypeToken<List<TradeHqMarketConfigBean>>() {
        }.getType();
        tradeHqMarket = gson.fromJson(jsonParseUtil.ReadListJsonObj("trade_hq_market").toString(), listType);

        // For any other qsdm value this list is never read, and its getter returns null.
        if (QlMobileApp.getInstance().qsdm == QSDM.DONGFANG) {
            listType = new TypeToken<List<MaximumSupportMoneytypesBean>>() {
            }.getType();
            maximumSupportMoneytypesBeans = gson.fromJson(jsonParseUtil.ReadListJsonObj("maximum_support_moneytypes").toString(), listType);
        }

    }

}
