/*
 * Turns one row of a trade reply, given as a list of item strings plus a parallel list of integer
 * field keys, into a bean for the matching business: plain stock trades, margin trading, funds,
 * voting, product opening, finance products and pledges. Each decoder walks keyList, uses
 * keyList.get(i) to pick which bean field receives itemDataLists.get(i).stockItem, and skips keys
 * it does not know. After that loop, most decoders read one more item at index keyList.size(),
 * just past the keyed ones, and assign it to a method-specific field, overwriting whatever the
 * loop put there. Most decoders also seed zjzh from the app's global account info before parsing.
 * decodeItemMdbfInfo works separately, reading one record of an MDBFNew into a SparseArray keyed
 * by field number.
 */
package com.obnonia.wealth.trade.common.utils;

import android.util.SparseArray;

import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.rzrqtrade.bean.VoteBean;
import com.obnonia.wealth.trade.stocktrade.common.bean.ProductBean;
import com.obnonia.wealth.trade.stocktrade.finance.bean.FinanceBean;
import com.obnonia.wealth.trade.stocktrade.fund.bean.FundBean;
import com.obnonia.wealth.trade.stocktrade.pledge.bean.PledgedBean;

import java.util.List;

/**
 * 解析数据，统一封装成指定bean
 */
public class HVSItemData {

    /**
     * Log tag for the number parse failures reported by the decoders below.
     */
    private final static String TAG = HVSItemData.class.getSimpleName();

    /**
     * 普通业务
     */
    public static TradeStockInfo decodeStockInfo(List<StockItemData> itemDataLists, List<Integer> keyList) {
        // Builds a plain-trade TradeStockInfo. keyList and itemDataLists are parallel, so
        // itemDataLists must hold at least keyList.size() items or get(i) throws; if a key
        // repeats, the later item wins.
        TradeStockInfo stockInfo = new TradeStockInfo();
        // 设置默认值
        stockInfo.zjzh = QlMobileApp.getInstance().stockAccountInfo.mBasicInfo.ZJZH;
        // Each index pairs the key at i with the item at i; unknown keys reach the default case
        // and are skipped, so extra reply columns do not break decoding.
        for (int i = 0; i < keyList.size(); i++) {
            int f = keyList.get(i);
            switch (f) {
                case 22: //序号
                    // A non-numeric sequence value is only logged, so exchangeNum keeps whatever
                    // value the new TradeStockInfo gave it.
                    try {
                        stockInfo.exchangeNum = Integer.parseInt(itemDataLists.get(i).stockItem);
                    } catch (NumberFormatException e) {
                        L.e(TAG, "decodeStockInfo:NumberFormatException");
                    }
                    break;
                case 137://股东代码
                    stockInfo.ggid = itemDataLists.get(i).stockItem;
                    break;
                case 183://证券代码
                    stockInfo.stockCode = itemDataLists.get(i).stockItem;
                    break;
                case 184://证券名称
                    stockInfo.stockName = itemDataLists.get(i).stockItem;
                    break;
                case 185://委托/成交价格
                    stockInfo.entrustPrice = itemDataLists.get(i).stockItem;
                    break;
                case 190://股东账户
                    stockInfo.SAccount = itemDataLists.get(i).stockItem;
                    break;
                case 193://委托/成交/申购/配号/中签/撤单编号
                    stockInfo.entrustNo = itemDataLists.get(i).stockItem;
                    break;
                case 220://买卖类别
                    stockInfo.bsTypeName = itemDataLists.get(i).stockItem;
                    break;
                case 242://委托/指令状态
                    stockInfo.entrustStateName = itemDataLists.get(i).stockItem;
                    break;
                case 360://委托/成交数量
                    stockInfo.entrustAmount = itemDataLists.get(i).stockItem;
                    break;
                case 1149://公司行为码
                    stockInfo.corpBehaviorCode = itemDataLists.get(i).stockItem;
                    break;
                case 1151://开户机构
                    stockInfo.billid = itemDataLists.get(i).stockItem;
                    break;
                case 1172://中签金额
                    stockInfo.luckAmount = itemDataLists.get(i).stockItem;
                    break;
                case 1173://上市日期
                    stockInfo.luckDate = itemDataLists.get(i).stockItem;
                    break;
                case 1183://协议号
                    stockInfo.protocalNo = itemDataLists.get(i).stockItem;
                    break;
                case 1185://债券代码
                    stockInfo.no = itemDataLists.get(i).stockItem;
                    break;
                default:
                    //do nothing.
                    break;
            }
        }
        // 不能保证一定按照顺序来，所以先保证所有数据解析完后，再解析
        // 因为有的情况，key的位置排在了后面
        // 确定还有需要处理的
        if (itemDataLists.size() > keyList.size()) {
            try {
                // The one extra item at index keyList.size() is taken as the sequence number and
                // replaces any value set by key 22; e.g. keys [183, 184] with items ["A1", "B",
                // "7"] give stockCode A1, stockName B and exchangeNum 7. If it fails to parse, the
                // key-22 value stays.
                stockInfo.exchangeNum = Integer.parseInt(itemDataLists.get(keyList.size()).stockItem);
            } catch (NumberFormatException e) {
                L.e(TAG, "decodeStockInfo:NumberFormatException");
            }
        }
        return stockInfo;
    }

    /**
     * Variant whose trailing item depends on the function number func. It fills a smaller field
     * set, adding market name (24) and available amount (212) and leaving out the 137 and 11xx
     * fields of the two-argument version, and reads nothing past the keyed items unless func is
     * 100020.
     */
    public static TradeStockInfo decodeStockInfo(List<StockItemData> itemDataLists, List<Integer> keyList, int func) {
        TradeStockInfo stockInfo = new TradeStockInfo();
        // 设置默认值
        stockInfo.zjzh = QlMobileApp.getInstance().stockAccountInfo.mBasicInfo.ZJZH;
        for (int i = 0; i < keyList.size(); i++) {
            switch (keyList.get(i)) {
                case 24: //交易市场
                    stockInfo.exchangeName = itemDataLists.get(i).stockItem;
                    break;
                case 183://证券代码
                    stockInfo.stockCode = itemDataLists.get(i).stockItem;
                    break;
                case 184://证券名称
                    stockInfo.stockName = itemDataLists.get(i).stockItem;
                    break;
                case 190://股东账户
                    stockInfo.SAccount = itemDataLists.get(i).stockItem;
                    break;
                case 212://可用数量
                    stockInfo.availableAmount = itemDataLists.get(i).stockItem;
                    break;
                case 193://委托/成交/申购/配号/中签/撤单编号
                    stockInfo.entrustNo = itemDataLists.get(i).stockItem;
                    break;
                case 185://委托/成交价格
                    stockInfo.entrustPrice = itemDataLists.get(i).stockItem;
                    break;
                case 22: //序号
                    try {
                        stockInfo.exchangeNum = Integer.parseInt(itemDataLists.get(i).stockItem);
                    } catch (NumberFormatException e) {
                        L.e(TAG, "decodeStockInfo:NumberFormatException");
                    }
                    break;
                case 242://委托/指令状态
                    stockInfo.entrustStateName = itemDataLists.get(i).stockItem;
                    break;
                case 220://买卖类别
                    stockInfo.bsTypeName = itemDataLists.get(i).stockItem;
                    break;
                case 360://委托/成交数量
                    stockInfo.entrustAmount = itemDataLists.get(i).stockItem;
                    break;
                default:
                    //do nothing.
                    break;
            }
        }
        // 不能保证一定按照顺序来，所以先保证所有数据解析完后，再解析
        // 因为有的情况，key的位置排在了后面
        // 确定还有需要处理的，最后再解析是为了防止数组越界，直接保证已知的key解析完成，再设置映射
        // 可能存在未知的key，如果存在，可能存在异常!!!
        if (itemDataLists.size() > keyList.size()) {
            switch (func) {
                case 100020: // 配股业务 配号
                    // For func 100020 the extra item overwrites stockName, replacing the value
                    // from key 184; for any other func the extra item is ignored.
                    stockInfo.stockName = itemDataLists.get(keyList.size()).stockItem;
                    break;
                default:
                    break;
            }
        }
        return stockInfo;
    }

    /**
     * 融资融券
     */
    public static TradeStockInfo decodeRzrqInfo(List<StockItemData> itemDataLists, List<Integer> keyList, int func) {
        // Margin-trading decoder; it takes zjzh from rzrqAccountInfo rather than stockAccountInfo,
        // and func changes both how key 185 is read and what the trailing item means.
        TradeStockInfo rzrqInfo = new TradeStockInfo();
        // 设置默认值
        rzrqInfo.zjzh = QlMobileApp.getInstance().rzrqAccountInfo.mBasicInfo.ZJZH;
        // Holds the trailing item so the func switch below reads it once.
        String value;
        for (int i = 0; i < keyList.size(); i++) {
            switch (keyList.get(i)) {
                case 22: //序号
                    try {
                        // As in decodeStockInfo, a bad sequence string is only logged; here the
                        // trailing item replaces exchangeNum only under func 100021.
                        rzrqInfo.exchangeNum = Integer.parseInt(itemDataLists.get(i).stockItem);
                    } catch (NumberFormatException e) {
                        L.e(TAG, "decodeStockInfo:NumberFormatException");
                    }
                    break;
                case 24: // 交易市场
                    rzrqInfo.exchangeName = itemDataLists.get(i).stockItem;
                    break;
                case 183://证券代码
                    rzrqInfo.stockCode = itemDataLists.get(i).stockItem;
                    break;
                case 184://证券名称
                    rzrqInfo.stockName = itemDataLists.get(i).stockItem;
                    break;
                case 185://委托/成交价格
                    // Under func 217 the price column holds the project id. Key 1159 also writes
                    // projectId, so whichever of 185 and 1159 comes later in keyList decides the
                    // value.
                    if (func == 217) { // 融资股票 股票质押
                        rzrqInfo.projectId = itemDataLists.get(i).stockItem;
                    } else {
                        rzrqInfo.entrustPrice = itemDataLists.get(i).stockItem;
                    }
                    break;
                case 190://股东账户
                    rzrqInfo.SAccount = itemDataLists.get(i).stockItem;
                    break;
                case 193://合同编号
                    rzrqInfo.entrustNo = itemDataLists.get(i).stockItem;
                    break;
                case 220://买卖类别
                    rzrqInfo.bsTypeName = itemDataLists.get(i).stockItem;
                    break;
                case 242://委托/指令状态
                    rzrqInfo.entrustStateName = itemDataLists.get(i).stockItem;
                    break;
                case 360://委托/成交数量
                    rzrqInfo.entrustAmount = itemDataLists.get(i).stockItem;
                    break;
                case 1698: // 会议编号
                    rzrqInfo.meetingSeq = itemDataLists.get(i).stockItem;
                    break;
                case 1426: //项目编码
                    rzrqInfo.projectN = itemDataLists.get(i).stockItem;
                    break;
                case 237: // 委托日期
                    rzrqInfo.entrustDate = itemDataLists.get(i).stockItem;
                    break;
                case 1159: // 项目编号
                    rzrqInfo.projectId = itemDataLists.get(i).stockItem;
                    break;
                case 1161: // 项目属性
                    // stockType stays unchanged when the project attribute is not a number; the
                    // failure is only logged.
                    try {
                        rzrqInfo.stockType = Integer.parseInt(itemDataLists.get(i).stockItem);
                    } catch (NumberFormatException e) {
                        L.e(TAG, "decodeStockInfo:NumberFormatException");
                    }
                    break;
                case 699: // 合同序号
                    rzrqInfo.contractNo = itemDataLists.get(i).stockItem;
                    break;
                default:
                    //do nothing.
                    break;
            }
        }
        // 不能保证一定按照顺序来，所以先保证所有数据解析完后，再解析
        // 因为有的情况，key的位置排在了后面
        // 确定还有需要处理的，最后再解析是为了防止数组越界，直接保证已知的key解析完成，再设置映射
        // 可能存在未知的key，如果存在，可能存在异常!!!
        try {
            // The whole trailing step sits inside a catch of Exception, so a non-numeric quota
            // under func 100021 is logged at info level and exchangeNum keeps its earlier value
            // instead of the decode failing.
            if (itemDataLists.size() > keyList.size()) {
                value = itemDataLists.get(keyList.size()).stockItem;
                switch (func) {
                    case 100021:// 配股业务 额度
                        // Under func 100021 the trailing item is the allotment quota, stored in
                        // exchangeNum and replacing any key-22 value.
                        rzrqInfo.exchangeNum = Integer.parseInt(value);
                        break;
                    case 217: // 融资股票
                        // For func 217 the trailing item overwrites the meetingSeq that key 1698
                        // may have set.
                        rzrqInfo.meetingSeq = value;
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            L.i(TAG, "decodeRzrqInfo");
        }
        return rzrqInfo;
    }

    /**
     * Fund decoder with no trailing-item step: items beyond keyList.size() are ignored, and zjzh
     * comes from the ordinary stock account.
     */
    public static FundBean decodeFundInfo(List<StockItemData> itemDataLists, List<Integer> keyList) {
        FundBean mutualFundsInfo = new FundBean();
        // 设置默认值
        mutualFundsInfo.zjzh = QlMobileApp.getInstance().stockAccountInfo.mBasicInfo.ZJZH;

        for (int i = 0; i < keyList.size(); i++) {
            switch (keyList.get(i)) {
                case 193://委托编号
                    mutualFundsInfo.entrustNo = itemDataLists.get(i).stockItem;
                    break;
                case 242://委托状态
                    mutualFundsInfo.entrustStateName = itemDataLists.get(i).stockItem;
                    break;
                case 220: // 买卖标志名称
                    mutualFundsInfo.BSName = itemDataLists.get(i).stockItem;
                    break;
                case 430: // 风险等级
                    mutualFundsInfo.fundRiskLevelName = itemDataLists.get(i).stockItem;
                    break;
                case 406: //产品代码
                    mutualFundsInfo.code = itemDataLists.get(i).stockItem;
                    break;
                case 209://基金公司名称
                    mutualFundsInfo.TAName = itemDataLists.get(i).stockItem;
                    break;
                case 212://可用数量
                    mutualFundsInfo.available = itemDataLists.get(i).stockItem;
                    break;
                case 407:// 产品名称
                    mutualFundsInfo.name = itemDataLists.get(i).stockItem;
                    break;
                case 261: //账户状态 输出字段名称
                    mutualFundsInfo.oFStateName = itemDataLists.get(i).stockItem;
                    break;
                case 405://基金账户
                    mutualFundsInfo.oFAccount = itemDataLists.get(i).stockItem;
                    break;
                default:
                    //do nothing.
                    break;
            }
        }
        return mutualFundsInfo;
    }

    /**
     * 投票申报/确认/查询
     */
    public static VoteBean decodeVoteInfo(List<StockItemData> itemDataLists, List<Integer> keyList) {
        // Vote decoder. Unlike the others it leaves zjzh unset, and it takes the stock name from
        // key 1518 rather than 184; keys without a case fall through the switch unused.
        VoteBean info = new VoteBean();
        String value;
        for (int i = 0; i < keyList.size(); i++) {
            switch (keyList.get(i)) {
                case 22: //序号
                    try {
                        info.exchangeNum = Integer.parseInt(itemDataLists.get(i).stockItem);
                    } catch (NumberFormatException e) {
                        L.e(TAG, "NumberFormatException");
                    }
                    break;
                case 183: //股票代码
                    info.stockcode = itemDataLists.get(i).stockItem;
                    break;
                case 1518://股票名称
                    info.stockName = itemDataLists.get(i).stockItem;
                    break;
                case 1162://会议编号
                    info.mettingId = itemDataLists.get(i).stockItem;
                    break;
            }
        }
        // 不能保证一定按照顺序来，所以先保证所有数据解析完后，再解析
        // 因为有的情况，key的位置排在了后面
        // 确定还有需要处理的，已知的key解析完成，再设置映射
        // 可能存在未知的key，如果存在，可能存在异常!!!
        if (itemDataLists.size() > keyList.size()) {
            // The trailing item is parsed as the sequence number and overrides key 22; a parse
            // failure is logged and leaves the earlier value.
            value = itemDataLists.get(keyList.size()).stockItem;
            try {
                info.exchangeNum = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                L.e(TAG, "NumberFormatException");
            }
        }
        return info;
    }

    /**
     * 多金开通
     */
    public static ProductBean decodeDuojinInfo(List<StockItemData> itemDataLists, List<Integer> keyList) {
        // Product-opening decoder; the agreement list can come from key 558 or from the trailing
        // item, and the trailing item wins when both exist.
        ProductBean info = new ProductBean();
        info.zjzh = QlMobileApp.getInstance().stockAccountInfo.mBasicInfo.ZJZH;
        for (int i = 0; i < keyList.size(); i++) {
            switch (keyList.get(i)) {
                case 1203: //机构代码
                    info.jgdm = itemDataLists.get(i).stockItem;
                    break;
                case 558://协议书信息
                    info.protocallist = itemDataLists.get(i).stockItem;
                    break;
                case 1177://产品代码
                    info.cpdm = itemDataLists.get(i).stockItem;
                    break;
                case 553://协议列表类型
                    info.xylx = itemDataLists.get(i).stockItem;
                    break;
                case 190://股东账户
                    info.saccount = itemDataLists.get(i).stockItem;
                    break;
                case 193: // 委托编号
                    info.wtbh = itemDataLists.get(i).stockItem;
                    break;
            }
        }
        // 不能保证一定按照顺序来，所以先保证所有数据解析完后，再解析
        // 因为有的情况，key的位置排在了后面
        // 确定还有需要处理的，最后再解析是为了防止数组越界，直接保证已知的key解析完成，再设置映射
        // 可能存在未知的key，如果存在，可能存在异常!!!
        if (itemDataLists.size() > keyList.size()) {
            // 协议书信息
            info.protocallist = itemDataLists.get(keyList.size()).stockItem;
        }
        return info;
    }

    /**
     * Finance-product decoder that, like decodeDuojinInfo, lets the trailing item replace the
     * protocalList read from key 558.
     */
    public static FinanceBean decodeFinanceInfo(List<StockItemData> itemDataLists, List<Integer> keyList) {
        FinanceBean info = new FinanceBean();
        info.zjzh = QlMobileApp.getInstance().stockAccountInfo.mBasicInfo.ZJZH;
        for (int i = 0; i < keyList.size(); i++) {
            switch (keyList.get(i)) {
                case 406: //产品代码
                    info.cpdm = itemDataLists.get(i).stockItem;
                    break;
                case 407://产品名称
                    info.cpmc = itemDataLists.get(i).stockItem;
                    break;
                case 558://信用列表
                    info.protocalList = itemDataLists.get(i).stockItem;
                    break;
                case 1442://机构代码
                    info.jgdm = itemDataLists.get(i).stockItem;
                    break;
                case 699:// 合同编号
                    info.contrctNo = itemDataLists.get(i).stockItem;
                    break;
                default:
                    // do nothing.
                    break;
            }
        }
        // 不能保证一定按照顺序来，所以先保证所有数据解析完后，再解析
        // 因为有的情况，key的位置排在了后面
        // 确定还有需要处理的，最后再解析是为了防止数组越界，直接保证已知的key解析完成，再设置映射
        // 可能存在未知的key，如果存在，可能存在异常!!!
        if (itemDataLists.size() > keyList.size()) {
            // 协议书信息
            info.protocalList = itemDataLists.get(keyList.size()).stockItem;
        }

        return info;
    }

    /**
     * Pledge decoder. Key 1177 fills stockCode here, and the trailing item overwrites saccount
     * even when key 190 already set it.
     */
    public static PledgedBean decodePledgeInfo(List<StockItemData> itemDataLists, List<Integer> keyList) {
        PledgedBean info = new PledgedBean();
        info.zjzh = QlMobileApp.getInstance().stockAccountInfo.mBasicInfo.ZJZH;
        for (int i = 0; i < keyList.size(); i++) {
            switch (keyList.get(i)) {
                case 193: //协议编号
                    info.protocolNo = itemDataLists.get(i).stockItem;
                    break;
                case 1177://证券代码
                    info.stockCode = itemDataLists.get(i).stockItem;
                    break;
                case 190://股东账户
                    info.saccount = itemDataLists.get(i).stockItem;
                    break;
            }
        }

        // 不能保证一定按照顺序来，所以先保证所有数据解析完后，再解析
        // 因为有的情况，key的位置排在了后面
        // 确定还有需要处理的，最后再解析是为了防止数组越界，直接保证已知的key解析完成，再设置映射
        // 可能存在未知的key，如果存在，可能存在异常!!!
        if (itemDataLists.size() > keyList.size()) {
            info.saccount = itemDataLists.get(keyList.size()).stockItem;
        }

        return info;
    }

    /**
     * 根据位置来解析mdbf，并且返回数组
     */
    public static SparseArray<String> decodeItemMdbfInfo(MDBFNew mdbfNew, int pos) {
        // Returns an empty array, never null, when mdbfNew is null or pos is not below
        // GetRecNum(); e.g. with 3 records, pos 3 yields an empty result.
        SparseArray<String> fieldArray = new SparseArray<>();
        if (mdbfNew != null && mdbfNew.GetRecNum() > pos) {
            // 这个不能注掉，否则获取不到数据
            mdbfNew.Goto(pos);
            // Goto must come first because the field count and values below are read from the
            // current record.
            int num = mdbfNew.GetFieldNum();
            int i; // 索引
            int key;
            String value;
            for (i = 0; i < num; i++) {
                // Index i yields a field number, and the value is fetched by that number rather
                // than by i; a repeated field number overwrites the earlier entry, since
                // SparseArray.put replaces.
                key = mdbfNew.GetFieldNo(i);
                value = mdbfNew.GetFieldValueString(key);
                fieldArray.put(key, value);
            }
        }
        return fieldArray;
    }
}
