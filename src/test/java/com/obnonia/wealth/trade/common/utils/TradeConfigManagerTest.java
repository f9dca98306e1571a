package com.obnonia.wealth.trade.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import com.obnonia.wealth.trade.common.bean.LoginAccountBean;
import com.obnonia.wealth.trade.common.bean.TradeListBean;
import com.obnonia.wealth.trade.common.bean.TradeQueryConfigBean;
import com.obnonia.wealth.trade.common.bean.TradeTypeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The trade menus, home page, query columns and login account types come from the asset
 * trade_server.ini; a downloaded copy replaces it only when its [base] ver is greater.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TradeConfigManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void tradeTabsAndStockHomePageComeFromTheAsset() {
        TradeConfigManager cfg = TradeConfigManager.initTradeConfigManager(context);
        assertEquals("menu_股票交易", cfg.getStockTradeMainCfg().mMapTradeType.get("股票交易"));
        assertEquals("menu_融资融券", cfg.getStockTradeMainCfg().mMapTradeType.get("融资融券"));
        assertEquals("menu_期权交易", cfg.getStockTradeMainCfg().mMapTradeType.get("期权交易"));

        TradeTypeBean home = cfg.decodeTradeTypeList("menu_股票交易");
        // money fields are asked with 5/2 and read by field number
        assertEquals("5", home.mUIFieldFuncMainID);
        assertEquals("2", home.mUIFieldFuncChildID);
        assertEquals("可用资金", home.tradeTypeUIFiledList.get(1).fieldName);
        assertEquals("212", home.tradeTypeUIFiledList.get(1).fieldValue);
        // each icon finds its page and list in the grid menu by name
        assertEquals(5, home.tradeTypeUIGridList.size());
        assertEquals("卖出", home.tradeTypeUIGridList.get(1).gridName);
        assertEquals("grid_302", home.tradeTypeUIGridList.get(1).gridFunc);
        assertEquals("list_104", home.tradeTypeUIGridList.get(1).gridListId);
        assertEquals("func_银证转账", home.tradeTypeUIListList.get(0).listFunc);
        assertNull(cfg.decodeTradeTypeList(""));
    }

    @Test
    public void queryDefinitionGivesRequestIdAndColumns() {
        TradeConfigManager cfg = TradeConfigManager.initTradeConfigManager(context);
        List<TradeListBean> queries = cfg.decodeTradeQueryList("list_105");
        assertEquals("历史委托", queries.get(2).listName);
        assertEquals("history", cfg.decodeQueryType(queries.get(2).listFunc));

        TradeQueryConfigBean cancel = cfg.initQueryFuncId("fun_103");
        assertEquals(5, cancel.main_id);
        assertEquals(1, cancel.child_id);
        assertEquals(6, cancel.itemDataList.size());
        assertEquals("委托编号", cancel.itemDataList.get(4).stockItem);
        assertEquals(Integer.valueOf(193), cancel.keyList.get(4));
        assertEquals("1", cancel.mParamSA.get(1831));
        // a section the file does not have falls back to the defaults
        assertEquals(20, cfg.initQueryFuncId("fun_999").requestNum);

        List<LoginAccountBean> types = cfg.decodeLoginAccountType("titles_账号类型_市场");
        assertEquals("客户号", types.get(1).accountName);
        assertEquals(2, types.get(1).accountType);
        assertEquals(0, types.get(1).accountMarket);
    }

    @Test
    public void downloadedCopyWinsOnlyWithAGreaterVersion() throws Exception {
        File file = new File(context.getFilesDir(), "trade_server.ini");
        write(file, "[base]\nver=2\n[menu_trade]\ncn=1\nc1=股票交易,menu_新版\n");
        assertEquals("menu_新版", TradeConfigManager.initTradeConfigManager(context)
                .getStockTradeMainCfg().mMapTradeType.get("股票交易"));

        write(file, "[base]\nver=0\n[menu_trade]\ncn=1\nc1=股票交易,menu_旧版\n");
        assertEquals("menu_股票交易", TradeConfigManager.initTradeConfigManager(context)
                .getStockTradeMainCfg().mMapTradeType.get("股票交易"));
    }

    private static void write(File file, String text) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(text.getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }
}
