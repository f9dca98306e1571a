/*
 * Turns the trading configuration file trade_server.ini into beans for the main menu, trade-type
 * screens, query screens, option exercise, login account types, protocols and market mappings.
 * getTradeConfigure picks the file once: the copy in the app's files directory wins only when its
 * base/ver string compares greater than the bundled asset's. Almost every public decoder loads
 * that file into mTradeIniFile first if it is still null. Most sections follow one convention: a
 * "cn" count plus keys c1, c2, ... whose comma-separated fields are read by position with
 * STD.GetValue. decodeTradeTypeList fills the instance's tradeTypeBean through
 * decodeTradeTypeUIList, and a grid section also replaces the static list returned by
 * getTradeGrildBean.
 */
package com.obnonia.wealth.trade.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.obnonia.net.STD;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.MIniFile;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.trade.common.bean.LoginAccountBean;
import com.obnonia.wealth.trade.common.bean.MarketBean;
import com.obnonia.wealth.trade.common.bean.TradeCfgBean;
import com.obnonia.wealth.trade.common.bean.TradeExerciseConfigBean;
import com.obnonia.wealth.trade.common.bean.TradeListBean;
import com.obnonia.wealth.trade.common.bean.TradeQueryConfigBean;
import com.obnonia.wealth.trade.common.bean.TradeTypeBean;
import com.obnonia.wealth.trade.stocktrade.common.bean.ProtocalBean;
import com.obnonia.wealth.trade.stocktrade.common.bean.RiskProtocalBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Callers either share one instance through getInstance or get a separate, freshly loaded instance
 * from initTradeConfigManager.
 */
public class TradeConfigManager {
    private static final String TAG = TradeConfigManager.class.getSimpleName();
    private Context mContext;

    /**
     * The parsed INI that all section readers use; the constructor sets it through getTradeCfg,
     * and the decoders reload it if it is null.
     */
    private MIniFile mTradeIniFile;
    /**
     * Created once per instance and reused, so each getStockTradeMainCfg call adds into the same
     * mMapTradeType.
     */
    private TradeCfgBean tradeCfgBean;
    /**
     * Replaced at the start of every decodeTradeTypeList call; decodeTradeTypeUIList writes into
     * whichever bean is current, so it is only meaningful when reached from that method.
     */
    private TradeTypeBean tradeTypeBean;

    private static TradeConfigManager instance = null;

    /**
     * Fallback entry count used when a section's "cn" is missing or 0, so keys c1 to c20 are
     * scanned.
     */
    private static final int cnDefaultLength = 20;
    private static final int listDefaultLength = 20;
    /**
     * Fallback for the "cn" and "kn" counts in initQueryFuncId, so up to c100 and k100 are scanned
     * before the first blank entry stops the loop.
     */
    private static final int cnListDefaultLength = 100;

    /**
     * Type tags matched against the first field of each entry in a trade-type section; entries
     * with any other tag are ignored.
     */
    private static final String TradeUIType_Field = "字段";
    private static final String TradeUIType_Grid = "宫格";
    private static final String TradeUIType_List = "列表";

    /**
     * Static, so it holds the grid list of the most recent grid section decoded by any instance,
     * including instances made by initTradeConfigManager.
     */
    private static List<TradeTypeBean.TradeTypeUIGridBean> stockTradeUIGridList;

    /**
     * 股票交易
     */
    public static final String STOCK_TRADE = "股票交易";

    /**
     * 期权交易
     */
    public static final String OPT_TRADE = "期权交易";

    /**
     * 融资融券交易
     */
    public static final String RZRQ_TRADE = "融资融券";

    /**
     * The context only matters on the first call, which builds the shared instance; later calls
     * return it and ignore their argument.
     */
    public static synchronized TradeConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new TradeConfigManager(context);
        }
        return instance;
    }

    /**
     * Each call reloads the configuration into a new object that is not stored in instance, so the
     * shared singleton keeps its own state.
     */
    public static TradeConfigManager initTradeConfigManager(Context context) {
        return new TradeConfigManager(context);
    }

    /**
     * With a null context nothing is set up: mContext, tradeCfgBean and mTradeIniFile all stay
     * null.
     */
    private TradeConfigManager(Context context) {
        if (context != null) {
            mContext = context;
            tradeCfgBean = new TradeCfgBean();
            mTradeIniFile = getTradeCfg();
        }
    }

    /**
     * Returns null until some grid section has been decoded; the list returned is the same object
     * held by that decode's TradeTypeBean.
     */
    public static synchronized List<TradeTypeBean.TradeTypeUIGridBean> getTradeGrildBean() {
        return stockTradeUIGridList;
    }

    public MIniFile getTradeCfg() {
        if (mTradeIniFile == null) {
            // The empty MIniFile is immediately replaced by the result of getTradeConfigure on the
            // next line.
            mTradeIniFile = new MIniFile();
            mTradeIniFile = getTradeConfigure();
        }
        return mTradeIniFile;
    }

    /**
     * 解析配置文件：本地目录中的配置文件版本更高时使用它，否则使用assets中的配置文件
     */
    private MIniFile getTradeConfigure() {
        // The bundled asset copy is always read, and its base/ver value is the baseline that the
        // downloaded copy must beat.
        MIniFile assetCfgIniFile = new MIniFile(mContext, "trade_server.ini");
        String AssetVersion = assetCfgIniFile.ReadString("base", "ver",
                "");
        String fileData = assetCfgIniFile.m_FileData;
        L.i(TAG, "本地ver:" + AssetVersion);

        MIniFile iniFile;
        // A copy of the same name in the app's files directory is the candidate replacement.
        File file = new File(mContext.getFilesDir(), "trade_server.ini");
        if (file.exists() && file.isFile()) {
            iniFile = new MIniFile();
            iniFile.setFilePath(mContext, "trade_server.ini");
            String version = iniFile.ReadString("base", "ver",
                    "");
            L.i(TAG, "initCfgINI--->本地配置文件版本号 = " + AssetVersion + ", 服务器配置文件版本号 = " + version);
            // Versions are compared as strings, not numbers: "10".compareTo("9") is negative
            // because '1' sorts before '9', so in that case the asset copy is kept. Equal versions
            // also keep the asset copy.
            if (version.compareTo(AssetVersion) > 0) {
                L.i(TAG, "initCfgINI--->目前使用服务器配置文件");
            } else {
                iniFile = assetCfgIniFile;
                L.i(TAG, "initCfgINI--->目前本地服务器配置文件");
            }
        } else {
            L.i(TAG, "initCfgINI--->目前本地服务器配置文件");
            iniFile = assetCfgIniFile;
        }
        return iniFile;
    }

    /**
     * 获取股票交易配置文件，显示主菜单
     */
    public TradeCfgBean getStockTradeMainCfg() {
        if (mTradeIniFile == null) {
            mTradeIniFile = getTradeConfigure();
        }

        // A missing or zero "cn" falls back to 20 entries. Blank entries are skipped with
        // continue, so gaps such as c1, c3 still reach c3 within the range.
        int size = mTradeIniFile.ReadInt("menu_trade", "cn", 0);
        if (size == 0) {
            size = cnDefaultLength;
        }
        for (int i = 0; i < size; i++) {
            String key = "c" + (i + 1);
            String value = mTradeIniFile.ReadString("menu_trade", key, "");
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            // The first field of each entry is the map key and the second is its value; an entry
            // "A,B" stores A to B.
            tradeCfgBean.mMapTradeType.put(STD.GetValue(value, 1, ','), STD.GetValue(value, 2, ','));
        }
        return tradeCfgBean;
    }


    /**
     * 解析交易类型界面配置
     */
    public TradeTypeBean decodeTradeTypeList(String msg) {
        // The previous bean is dropped before the empty check, so an empty section name returns
        // null and leaves a fresh, empty tradeTypeBean behind.
        tradeTypeBean = new TradeTypeBean();
        if (TextUtils.isEmpty(msg)) {
            return null;
        }
        // Same counting rule as the main menu: "cn" missing or 0 means c1 to c20, with blank
        // entries skipped.
        int size = mTradeIniFile.ReadInt(msg, "cn", 0);
        if (size == 0) {
            size = cnDefaultLength;
        }

        for (int i = 0; i < size; i++) {
            String key = "c" + (i + 1);
            String value = mTradeIniFile.ReadString(msg, key, "");
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            String tradetype = STD.GetValue(value, 1, ',');
            if (TradeUIType_Field.equals(tradetype) || TradeUIType_Grid.equals(tradetype)
                    || TradeUIType_List.equals(tradetype)) {

                // The second field names another section that holds the actual field, grid or list
                // entries for this tag.
                decodeTradeTypeUIList(tradetype, STD.GetValue(value, 2, ','));
            }
        }
        return tradeTypeBean;
    }

    /**
     * 解析 字段、宫格、列表
     */
    private void decodeTradeTypeUIList(String UIType, String msg) {
        if (TextUtils.isEmpty(msg) || TextUtils.isEmpty(UIType)) {
            return;
        }

        if (TradeUIType_Field.equals(UIType)) {
            // The "func" value's first and second fields become the main and child function IDs,
            // kept as strings.
            String funcString = mTradeIniFile.ReadString(msg, "func", "");
            tradeTypeBean.mUIFieldFuncMainID = STD.GetValue(funcString, 1, ',');
            tradeTypeBean.mUIFieldFuncChildID = STD.GetValue(funcString, 2, ',');

            int size = mTradeIniFile.ReadInt(msg, "cn", 0);
            if (size == 0) {
                size = cnDefaultLength;
            }
            for (int i = 0; i < size; i++) {
                // A bean is built for every index, but only those with a non-empty entry are added
                // to the list.
                TradeTypeBean.TradeTypeUIFiledBean mTradeFiledBean = tradeTypeBean.new TradeTypeUIFiledBean();
                String key = "c" + (i + 1);
                String value = mTradeIniFile.ReadString(msg, key, "");
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                mTradeFiledBean.fieldName = STD.GetValue(value, 1, ',');
                mTradeFiledBean.fieldValue = STD.GetValue(value, 2, ',');
                tradeTypeBean.tradeTypeUIFiledList.add(mTradeFiledBean);
            }

        } else if (TradeUIType_Grid.equals(UIType)) {

            int size = mTradeIniFile.ReadInt(msg, "cn", 0);
            if (size == 0) {
                size = cnDefaultLength;
            }
            for (int i = 0; i < size; i++) {
                TradeTypeBean.TradeTypeUIGridBean mTradeGridBean = tradeTypeBean.new TradeTypeUIGridBean();
                String key = "c" + (i + 1);
                String value = mTradeIniFile.ReadString(msg, key, "");
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                mTradeGridBean.gridName = STD.GetValue(value, 1, ',');
                mTradeGridBean.gridMenuString = STD.GetValue(value, 2, ',');
                // The count for the grid's menu is read from this grid section under a key equal
                // to the menu name, not from the menu section's own "cn". For example, entry
                // "Buy,menuA" with menuA=5 in the grid section scans menuA's c1 to c5.
                int iSize = mTradeIniFile.ReadInt(msg, mTradeGridBean.gridMenuString, 0);
                if (iSize == 0) {
                    iSize = cnDefaultLength;
                }
                // 在宫格菜单中查找与宫格名称相同的项
                for (int j = 0; j < iSize; j++) {
                    String iKey = "c" + (j + 1);
                    String iValue = mTradeIniFile.ReadString(mTradeGridBean.gridMenuString, iKey, "");
                    if (!TextUtils.isEmpty(iValue) && TextUtils.equals(
                            STD.GetValue(iValue, 1, ','), mTradeGridBean.gridName)) {
                        mTradeGridBean.gridFunc = STD.GetValue(iValue, 2, ',');
                        mTradeGridBean.gridListId = STD.GetValue(iValue, 3, ',');
                        break;
                    }
                }
                tradeTypeBean.tradeTypeUIGridList.add(mTradeGridBean);
            }
            // Publishes this bean's grid list statically so getTradeGrildBean can return it
            // without holding a TradeTypeBean.
            stockTradeUIGridList = tradeTypeBean.tradeTypeUIGridList;
        } else if (TradeUIType_List.equals(UIType)) {
            int size = mTradeIniFile.ReadInt(msg, "cn", 0);
            if (size == 0) {
                size = cnDefaultLength;
            }
            for (int i = 0; i < size; i++) {
                TradeTypeBean.TradeTypeUIListBean mTradeListBean = tradeTypeBean.new TradeTypeUIListBean();
                String key = "c" + (i + 1);
                String value = mTradeIniFile.ReadString(msg, key, "");
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                mTradeListBean.listName = STD.GetValue(value, 1, ',');
                mTradeListBean.listFunc = STD.GetValue(value, 2, ',');
                tradeTypeBean.tradeTypeUIListList.add(mTradeListBean);
            }
        }

    }

    /**
     * 解析 进入查询界面的FuncID
     */
    public TradeQueryConfigBean initQueryFuncId(String queryTitle) {
        // A bean is returned even for an empty title, carrying only its initial values.
        TradeQueryConfigBean queryBean = new TradeQueryConfigBean();
        if (!TextUtils.isEmpty(queryTitle)) {
            if (mTradeIniFile == null) {
                mTradeIniFile = getTradeConfigure();
            }
            // Missing keys default to querytype "normal", 20 requested rows, empty titles and zero
            // heights.
            queryBean.queryType = mTradeIniFile.ReadString(queryTitle, "querytype", "normal");
            queryBean.requestNum = mTradeIniFile.ReadInt(queryTitle, "requestNum", 20);
            queryBean.c_title = mTradeIniFile.ReadString(queryTitle, "c_title", "");
            queryBean.d_title = mTradeIniFile.ReadString(queryTitle, "d_title", "");
            queryBean.c_height = mTradeIniFile.ReadInt(queryTitle, "c_height", 0);
            queryBean.d_height = mTradeIniFile.ReadInt(queryTitle, "d_height", 0);

            String funString = mTradeIniFile.ReadString(queryTitle, "func", "");
            if (!TextUtils.isEmpty(funString)) {
                // Function IDs are parsed as integers here, unlike the string IDs kept for field
                // sections.
                queryBean.main_id = STD.GetValueInt(funString, 1, ',');
                queryBean.child_id = STD.GetValueInt(funString, 2, ',');
            }

            int CnAccount = mTradeIniFile.ReadInt(queryTitle, "cn", 0);
            if (CnAccount == 0) {
                CnAccount = cnListDefaultLength;
            }
            // Unlike the menu loops, the first blank entry ends the scan, so entries after a gap
            // are never read. Each entry's first field goes to itemDataList and its second, as an
            // integer, to keyList at the same index.
            for (int j = 0; j < CnAccount; j++) {
                String key = "c" + (j + 1);
                String value = mTradeIniFile.ReadString(queryTitle, key, "");
                StockItemData itemData = new StockItemData();
                if (TextUtils.isEmpty(value)) {
                    break;
                }
                itemData.stockItem = STD.GetValue(value, 1, ',');
                queryBean.itemDataList.add(itemData);
                queryBean.keyList.add(STD.GetValueInt(value, 2, ','));
            }
            int KnAccount = mTradeIniFile.ReadInt(queryTitle, "kn", 0);
            if (KnAccount == 0) {
                KnAccount = cnListDefaultLength;
            }
            // Each "k" entry maps its second field, as an integer key, to its third field in
            // mParamSA; the first field is not used. Scanning also stops at the first blank entry.
            for (int x = 0; x < KnAccount; x++) {
                String keyName = "k" + (x + 1);
                String keyValue = mTradeIniFile.ReadString(queryTitle, keyName, "");
                if (TextUtils.isEmpty(keyValue)) {
                    break;
                }
                queryBean.mParamSA.put(STD.GetValueInt(keyValue, 2, ','), STD.GetValue(keyValue, 3, ','));
            }
        }
        return queryBean;
    }

    /**
     * 解析 查询界面的按钮
     */
    public List<TradeListBean> decodeTradeQueryList(String gridFunc) {
        List<TradeListBean> listbean = new ArrayList<>();
        if (!TextUtils.isEmpty(gridFunc)) {
            if (mTradeIniFile == null) {
                mTradeIniFile = getTradeConfigure();
            }
            // A missing "cn" means up to 100 entries, but an explicit cn=0 reads none, since there
            // is no zero fallback here. The method returns at the first blank entry.
            int account = mTradeIniFile.ReadInt(gridFunc, "cn", 100);
            for (int i = 0; i < account; i++) {
                String key = "c" + (i + 1);
                String value = mTradeIniFile.ReadString(gridFunc, key, "");
                TradeListBean bean = new TradeListBean();
                if (TextUtils.isEmpty(value)) {
                    return listbean;
                }
                bean.listName = STD.GetValue(value, 1, ',');
                bean.listFunc = STD.GetValue(value, 2, ',');
                listbean.add(bean);
            }
        }
        return listbean;
    }

    /**
     * 解析 查询类型
     */
    public String decodeQueryType(String listFunc) {
        // An empty function name gives an empty string; a section without "querytype" gives
        // "normal".
        if (TextUtils.isEmpty(listFunc)) {
            return "";
        }
        if (mTradeIniFile == null) {
            mTradeIniFile = getTradeConfigure();
        }

        return mTradeIniFile.ReadString(listFunc, "querytype", "normal");
    }

    /**
     * 解析 查询map
     */
    public List<TradeListBean> decodeKeyValue(String listFunc) {
        List<TradeListBean> beanList = new ArrayList<>();
        if (!TextUtils.isEmpty(listFunc)) {
            if (mTradeIniFile == null) {
                mTradeIniFile = getTradeConfigure();
            }
            // Same shape as decodeTradeQueryList: missing "cn" means up to 100, explicit 0 means
            // none, and reading stops at the first blank entry.
            int cn = mTradeIniFile.ReadInt(listFunc, "cn", 100);
            for (int i = 0; i < cn; i++) {
                String key = "c" + (i + 1);
                String value = mTradeIniFile.ReadString(listFunc, key, "");
                TradeListBean bean = new TradeListBean();
                if (TextUtils.isEmpty(value)) {
                    return beanList;
                }
                bean.listName = STD.GetValue(value, 1, ',');
                bean.listFunc = STD.GetValue(value, 2, ',');
                beanList.add(bean);
            }
        }
        return beanList;
    }


    /**
     * 解析 需要弹出查询列表的listFuncList
     */
    public List<TradeListBean> decodeStockFuncList(String listFunc) {
        List<TradeListBean> listbean = new ArrayList<>();
        if (!TextUtils.isEmpty(listFunc)) {
            if (mTradeIniFile == null) {
                mTradeIniFile = getTradeConfigure();
            }
            int account = mTradeIniFile.ReadInt(listFunc, "cn", 100);
            for (int i = 0; i < account; i++) {
                String key = "c" + (i + 1);
                String value = mTradeIniFile.ReadString(listFunc, key, "");
                TradeListBean bean = new TradeListBean();
                if (TextUtils.isEmpty(value)) {
                    return listbean;
                }
                bean.listName = STD.GetValue(value, 1, ',');
                bean.listFunc = STD.GetValue(value, 2, ',');
                // The third field, the function list to pop up, is what sets these beans apart
                // from those of decodeTradeQueryList.
                bean.listFuncList = STD.GetValue(value, 3, ',');
                listbean.add(bean);
            }
        }
        return listbean;
    }


    /**
     * 解析 期权的FuncID
     */
    public TradeQueryConfigBean decodeOptionField(String queryTitle) {
        TradeQueryConfigBean queryBean = new TradeQueryConfigBean();
        if (!TextUtils.isEmpty(queryTitle)) {
            if (mTradeIniFile == null) {
                mTradeIniFile = getTradeConfigure();
            }
            String funString = mTradeIniFile.ReadString(queryTitle, "func", "");
            if (!TextUtils.isEmpty(funString)) {
                queryBean.main_id = STD.GetValueInt(funString, 1, ',');
                queryBean.child_id = STD.GetValueInt(funString, 2, ',');
            }

            // Missing "cn" means up to 100 entries and reading stops at the first blank one. Each
            // field code is stored both on its item and in keyList, keeping the two lists
            // index-aligned.
            int CnAccount = mTradeIniFile.ReadInt(queryTitle, "cn", 100);
            for (int j = 0; j < CnAccount; j++) {
                String key = "c" + (j + 1);
                String value = mTradeIniFile.ReadString(queryTitle, key, "");
                StockItemData itemData = new StockItemData();
                if (TextUtils.isEmpty(value)) {
                    return queryBean;
                }
                itemData.stockItem = STD.GetValue(value, 1, ',');
                itemData.requestFiled = STD.GetValueInt(value, 2, ',');
                queryBean.itemDataList.add(itemData);
                queryBean.keyList.add(itemData.requestFiled);
            }
        }
        return queryBean;
    }

    /**
     * 解析 期权行权根据columns  返回queryFunc
     */
    public TradeExerciseConfigBean decodeOptionExercise(String queryTitle) {
        TradeExerciseConfigBean configBeen = new TradeExerciseConfigBean();
        if (!TextUtils.isEmpty(queryTitle)) {
            if (mTradeIniFile == null) {
                mTradeIniFile = getTradeConfigure();
            }
            // Each entry yields one title and one nested query config read from the section its
            // second field names, so titles and itemDataList stay index-aligned. Blank outer
            // entries are skipped, not ended.
            int size = mTradeIniFile.ReadInt(queryTitle, "cn", 0);
            if (size == 0) {
                size = cnDefaultLength;
            }

            for (int i = 0; i < size; i++) {
                String key = "c" + (i + 1);
                String value = mTradeIniFile.ReadString(queryTitle, key, "");
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                String titleName = STD.GetValue(value, 1, ',');
                String nextQeruyFun = STD.GetValue(value, 2, ',');
                configBeen.titles.add(titleName);

                TradeQueryConfigBean queryBean = new TradeQueryConfigBean();
                String funString = mTradeIniFile.ReadString(nextQeruyFun, "func", "");
                if (!TextUtils.isEmpty(funString)) {
                    queryBean.main_id = STD.GetValueInt(funString, 1, ',');
                    queryBean.child_id = STD.GetValueInt(funString, 2, ',');
                }

                // Inner sections default to 20 entries when "cn" is missing, but an explicit 0
                // reads none; blank inner entries are skipped.
                int account = mTradeIniFile.ReadInt(nextQeruyFun, "cn", cnDefaultLength);
                for (int j = 0; j < account; j++) {
                    String accountKey = "c" + (j + 1);
                    String accountValue = mTradeIniFile.ReadString(nextQeruyFun, accountKey, "");
                    StockItemData itemData = new StockItemData();
                    if (TextUtils.isEmpty(accountValue)) {
                        continue;
                    }
                    itemData.stockItem = STD.GetValue(accountValue, 1, ',');
                    itemData.requestFiled = STD.GetValueInt(accountValue, 2, ',');
                    queryBean.itemDataList.add(itemData);
                    queryBean.keyList.add(itemData.requestFiled);
                }
                configBeen.itemDataList.add(queryBean);
            }
        }

        return configBeen;
    }


    /**
     * 解析协议内容
     */
    public List<ProtocalBean> decodProtocalList(String str) {
        // Works only on the passed string, not on the INI. Records are separated by '|', and
        // within each record the first comma field is the name and the fourth the URL. For
        // example, "n,x,y,u|m,x,y,v" gives two beans.
        List<ProtocalBean> list = new ArrayList<>();
        if (!TextUtils.isEmpty(str)) {
            // String.split drops trailing empty strings, so "a,,,u|" yields a single record.
            String[] info = str.split("\\|");
            if (info.length > 0) {
                for (int i = 0; i < info.length; i++) {
                    ProtocalBean bean = new ProtocalBean();
                    bean.protocalName = STD.GetValue(info[i], 1, ',');
                    bean.protocalUrl = STD.GetValue(info[i], 4, ',');
                    list.add(bean);
                }
            }
        }
        return list;
    }

    /**
     * 解析 登录账号类型
     */
    public List<LoginAccountBean> decodeLoginAccountType(String str) {
        List<LoginAccountBean> accountList = new ArrayList<>();
        if (!TextUtils.isEmpty(str)) {
            if (mTradeIniFile == null) {
                mTradeIniFile = getTradeConfigure();
            }
            // Missing "cn" means up to 100 entries; reading stops at the first blank entry.
            int account = mTradeIniFile.ReadInt(str, "cn", 100);
            for (int i = 0; i < account; i++) {
                String key = "c" + (i + 1);
                String value = mTradeIniFile.ReadString(str, key, "");
                LoginAccountBean info = new LoginAccountBean();
                if (TextUtils.isEmpty(value)) {
                    return accountList;
                }
                info.accountName = STD.GetValue(value, 1, ',');
                // The second field packs two integers joined by '_'; "3_1" gives account type 3
                // and market 1.
                String atmp = STD.GetValue(value, 2, ',');
                info.accountType = STD.GetValueInt(atmp, 1, '_');
                info.accountMarket = STD.GetValueInt(atmp, 2, '_');
                accountList.add(info);
            }
        }
        return accountList;
    }


    /**
     * 账号开户相关协议配置解析
     */
    public List<RiskProtocalBean> decodeProtocalSetting(String title) {
        List<RiskProtocalBean> list = new ArrayList<>();
        if (!TextUtils.isEmpty(title)) {
            if (mTradeIniFile == null) {
                mTradeIniFile = getTradeConfigure();
            }
            // Missing "cn" means up to 100 entries; reading stops at the first blank entry.
            int account = mTradeIniFile.ReadInt(title, "cn", 100);
            for (int i = 0; i < account; i++) {
                String key = "c" + (i + 1);
                String value = mTradeIniFile.ReadString(title, key, "");
                RiskProtocalBean info = new RiskProtocalBean();
                if (TextUtils.isEmpty(value)) {
                    return list;
                }
                info.protocalName = STD.GetValue(value, 1, ',');
                info.type = STD.GetValueInt(value, 2, ',');
                // Flags are true only for the exact lowercase text "yes" in fields three to five;
                // any other text, including "YES", is false.
                info.isRequest = ("yes".equals(STD.GetValue(value, 3, ',')));
                info.isShowGdzh = ("yes".equals(STD.GetValue(value, 4, ',')));
                info.isShowState = ("yes".equals(STD.GetValue(value, 5, ',')));
                info.protocalText = STD.GetValue(value, 6, ',');
                list.add(info);
            }
        }
        return list;
    }

    /**
     * Each entry maps a match string to a quote-market code and a trade-market code. A missing
     * "cn" means up to 100 entries, and reading stops at the first blank entry.
     */
    public List<MarketBean> decodeMarketConfig(String title) {
        List<MarketBean> list = new ArrayList<>();
        if (!TextUtils.isEmpty(title)) {
            if (mTradeIniFile == null) {
                mTradeIniFile = getTradeConfigure();
            }
            int num = mTradeIniFile.ReadInt(title, "cn", 100);
            for (int i = 0; i < num; i++) {
                String str = "c" + (i + 1);
                String value = mTradeIniFile.ReadString(title, str, "");
                MarketBean info = new MarketBean();
                if (TextUtils.isEmpty(value)) {
                    return list;
                }
                info.matchStr = STD.GetValue(value, 1, ',');
                info.hqMarket = STD.GetValueInt(value, 2, ',');
                info.tradeMarket = STD.GetValueInt(value, 3, ',');
                list.add(info);
            }
        }
        return list;
    }
}
