/*
 * Reads a JSON config file and turns its market entries into a list of MarketTagBean objects, then
 * hands the whole list to the view in one call. The constructor only stores the context and the
 * view. decodeConfig creates a JsonParseUtil for the named file and reads its "markets" array.
 * Each non-null entry becomes a bean with quotation info and its quotation types, minimum step,
 * minimum trade, quote-source tips and next-level entries. The finished list goes to
 * IMarketView.finishDeconfigMarketTag.
 */
package com.obnonia.wealth.tradenew.common.presenter;

import android.content.Context;

import com.obnonia.wealth.tradenew.common.bean.MarketTagBean;
import com.obnonia.wealth.tradenew.common.bean.NextTradeEntryBean;
import com.obnonia.wealth.tradenew.common.bean.QuotationInfo;
import com.obnonia.wealth.tradenew.common.bean.SubType;
import com.obnonia.wealth.tradenew.common.utils.JsonParseUtil;
import com.obnonia.wealth.tradenew.common.view.IMarketView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 支持市场解析类
 */

public class SupportMarketPresenter {

    private Context mContext;
    private IMarketView mView;

    /**
     * The context is used only to build the JsonParseUtil in decodeConfig, and the view is the
     * only receiver of the parsed result.
     */
    public SupportMarketPresenter(Context context, IMarketView view) {
        mContext = context;
        mView = view;
    }

    /**
     * Parsing runs in one pass with no return value, and the view callback is made before this
     * method returns. If the "markets" list comes back empty, the view is still called, with an
     * empty list.
     */
    public void decodeConfig(String moneyFile) {
        List<MarketTagBean> marketList = new ArrayList<>();
        JsonParseUtil jsonParseUtil = new JsonParseUtil(mContext, moneyFile);
        List<JSONObject> jsonObjects = jsonParseUtil.ReadListJsonObj("markets");
        for (int i = 0; i < jsonObjects.size(); i++) {
            JSONObject marketObj = jsonObjects.get(i);
            // Only the market entry itself is null-checked. The nested objects below go to the
            // JsonParseUtil readers as returned, so those readers decide what a missing key
            // yields.
            if (marketObj != null) {
                MarketTagBean bean = new MarketTagBean();
                // 名字
                bean.name = jsonParseUtil.ReadString(marketObj, "name", "");
                // icon
                bean.icon = jsonParseUtil.ReadString(marketObj, "icon", "");
                // id
                bean.tradeMarketId = jsonParseUtil.ReadInt(marketObj, "id", 0);
                // 币种
                bean.moneyType = jsonParseUtil.ReadInt(marketObj, "moneytype", 0);
                // 行情信息
                JSONObject quoObj = jsonParseUtil.ReadJsonObj(marketObj, "quotation_info");
                // A fresh QuotationInfo per market. The loop below appends to the quotationTypes
                // list that the new instance already holds.
                QuotationInfo quotationInfo = new QuotationInfo();
                quotationInfo.quotationNum = jsonParseUtil.ReadInt(quoObj, "quotation_num", 0);
                quotationInfo.quotationTitle = jsonParseUtil.ReadString(quoObj, "quotation_title", "");
                quotationInfo.quotationDes = jsonParseUtil.ReadString(quoObj, "quotation_des", "");
                // 行情类型列表
                List<JSONObject> quoTypesObj = jsonParseUtil.ReadListJsonObj(quoObj, "quotation_types");
                // Each quotation_types item becomes a SubType, and the items are appended in array
                // order.
                for (int j = 0; j < quoTypesObj.size(); j++) {
                    JSONObject typeObj = quoTypesObj.get(j);
                    SubType type = new SubType();
                    type.name = jsonParseUtil.ReadString(typeObj, "name", "");
                    type.id = jsonParseUtil.ReadInt(typeObj, "id", 0);
                    quotationInfo.quotationTypes.add(type);
                }
                // The quotation info is attached only after all of its types are added, so the
                // bean never holds a half-filled list.
                bean.quotationInfo = quotationInfo;
                // 最小波动
                JSONObject minStepObj = jsonParseUtil.ReadJsonObj(marketObj, "min_step");
                MarketTagBean.MinStepBean minStep = new MarketTagBean.MinStepBean();
                // The first_source default is 1 here and for hq_source, but 0 for min_trade. A
                // missing key therefore gives different values across the three blocks.
                minStep.firstSource = jsonParseUtil.ReadInt(minStepObj, "first_source", 1);
                minStep.unit = jsonParseUtil.ReadString(minStepObj, "unit", "");
                minStep.priceTablePath = jsonParseUtil.ReadString(minStepObj, "priceTablePath", "");
                bean.minStepBean = minStep;
                // 最小交易量
                JSONObject minTradeObj = jsonParseUtil.ReadJsonObj(marketObj, "min_trade");
                MarketTagBean.MinTradeBean tradeBean = new MarketTagBean.MinTradeBean();
                tradeBean.firstSource = jsonParseUtil.ReadInt(minTradeObj, "first_source", 0);
                tradeBean.cfgvalue = jsonParseUtil.ReadInt(minTradeObj, "cfgvalue", 0);
                bean.minTradeBean = tradeBean;
                //  行情源
                JSONObject hqTradeObj = jsonParseUtil.ReadJsonObj(marketObj, "hq_source");
                MarketTagBean.HqSourceBean hqSourceBean = new MarketTagBean.HqSourceBean();
                hqSourceBean.firstSource = jsonParseUtil.ReadInt(hqTradeObj, "first_source", 1);
                // 延时行情提示语
                hqSourceBean.delayTip = jsonParseUtil.ReadString(hqTradeObj, "delay_tip", "");
                // T1 提示语
                hqSourceBean.t1Tip = jsonParseUtil.ReadString(hqTradeObj, "t1_tip", "");
                // 无行情数据提示语
                hqSourceBean.nohqtip = jsonParseUtil.ReadString(hqTradeObj, "nohq_tip", "");
                bean.hqSourceBean = hqSourceBean;
                // 下一级入口
                List<JSONObject> nextObjects = jsonParseUtil.ReadListJsonObj(marketObj, "next_trades");
                // Each next_trades item becomes a NextTradeEntryBean with its three icon paths and
                // a name. Its id is read as a string with default "", while the market id above is
                // read as an int with default 0.
                for (int j = 0; j < nextObjects.size(); j++) {
                    JSONObject nextObj = nextObjects.get(j);
                    NextTradeEntryBean entryBean = new NextTradeEntryBean();
                    entryBean.normalIcon = jsonParseUtil.ReadString(nextObj, "normalIcon", "");
                    entryBean.clickedIcon = jsonParseUtil.ReadString(nextObj, "clickedIcon", "");
                    entryBean.disableIcon = jsonParseUtil.ReadString(nextObj, "disableIcon", "");
                    entryBean.name = jsonParseUtil.ReadString(nextObj, "name", "");
                    entryBean.nextTradeId = jsonParseUtil.ReadString(nextObj, "id", "");
                    bean.nextEntryBeens.add(entryBean);
                }

                // Beans are added in the same order as the non-null entries of the markets array.
                marketList.add(bean);
            }
        }
        mView.finishDeconfigMarketTag(marketList);
    }
}
