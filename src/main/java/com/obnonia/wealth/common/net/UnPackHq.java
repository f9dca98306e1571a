/*
 * Decodes binary market-data responses into bean objects: stock lists and paged category lists,
 * A/H pairs, k-lines, trend points, tick details, corporate-action records, the stock dictionary,
 * trading-status headers and menu entries. Most response_hq_* methods read a fixed header, then a
 * count byte and a list of one-byte field IDs, and then decode each record by passing every listed
 * ID, in order, to a per-field decoder (analy_stock_field, analy_trend_field, analy_kline_field,
 * analy_stock_dict). That decoder returns how many bytes it consumed, and the caller adds that to
 * its running offset. The paged methods append to a caller-owned StockListData. Trend parsing
 * keeps running totals in static fields that response_hq_33 resets first.
 */
package com.obnonia.wealth.common.net;

import android.util.Base64;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.net.ByteUtil;
import com.obnonia.net.MyByteBuffer;
import com.obnonia.net.STD;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.DateUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.CqData;
import com.obnonia.wealth.hq.bean.CqItem;
import com.obnonia.wealth.hq.bean.Hq04Bean;
import com.obnonia.wealth.hq.bean.KLineInfo;
import com.obnonia.wealth.hq.bean.QQDetailResponse;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.StockInfoAH;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.hq.bean.StockListData;
import com.obnonia.wealth.hq.bean.TrendData;
import com.obnonia.wealth.hq.bean.TrendInfo;
import com.obnonia.wealth.hq.bean.TypeTmenu;
import com.obnonia.wealth.hq.dict.StockDictItem;
import com.obnonia.wealth.hq.dict.StockDictResp;

import java.util.ArrayList;
import java.util.List;

public class UnPackHq {
    private static final String TAG = UnPackHq.class.getSimpleName();

    /**
     * time, ccTemp and ddxTmp are running totals that analy_trend_field uses to turn delta-encoded
     * trend fields back into absolute values. They are static, so every caller shares them. Only
     * response_hq_33 resets them, and it does so at the start of each parse, so two trend
     * responses decoded at the same time would mix their totals.
     */
    private static short time = 0;
    private static long ccTemp = 0;
    private static int ddxTmp = 0;

    /**
     * Parses a list response into a fresh StockListData. The header is 32 bytes: market 1, code 8,
     * one skipped byte, count 2, four more skipped bytes, then 16 padding bytes. The field-count
     * byte sits at index 32 and the field-ID list starts at 33. Each record then holds the listed
     * fields back to back, in list order, with no per-record length, so the record layout is known
     * only from the ID list.
     */
    public static StockListData response_hq_37(byte[] data, int len) {
        StockListData stockListData = new StockListData();
        int offset = 0;
        stockListData.market = data[offset];
        offset += 1; // 市场代码
        stockListData.zqdm = getZqdm(data, offset); // 证券代码
        offset += 8;
        offset += 1;
        int count = ByteUtil.getShort(data, offset); // 股票数量
        offset += 2;
        L.i(TAG, "[145,37]--->股票数：" + count);
        offset += 2;
        offset += 2;
        offset += 16; // 填充字符

        // 返回字段个数
        int nRtnFieldNum = (data[offset] & 0x00FF);
        L.i(TAG, "[145,37]--->应答字段个数：" + nRtnFieldNum);
        offset += 1;
        // 应答字段列表
        offset += nRtnFieldNum * 1;
        stockListData.mStockInfos.clear();
        for (int i = 0; i < count; i++) {
            // Stops early when the buffer runs out, so the list can hold fewer than count entries
            // when the packet is short.
            if (offset >= len) {
                break;
            }
            StockInfo stockInfo = new StockInfo();
            // 逐字段解析
            for (int j = 0; j < nRtnFieldNum; j++) {
                // Index 33 is the 32 header bytes plus the count byte. It only matches while the
                // header skips above add up to 32, so a change to any of them must also change
                // this constant.
                byte filed_id = data[j + 33];
                // analy_stock_field returns the bytes it consumed. It returns 0 for an unknown ID
                // or when too few bytes remain, and in that case offset does not move, so the next
                // listed field is decoded from the same position.
                int offsets = analy_stock_field(data, offset, len, filed_id, stockInfo);
                offset += offsets;
            }
            L.i(TAG, "[145,37]--->" + stockInfo.toString());
            stockListData.mStockInfos.add(stockInfo);
        }
        return stockListData;
    }

    /**
     * Decodes one page of A/H pairs and appends it to stockListData.mStockInfoAHs. The 32-byte
     * header (market, sort byte, total 2, startPos 2, count 2, two 4-byte values, 16 padding) is
     * followed by three field lists: A, H and an extra X list. Each record holds its A fields,
     * then its H fields, then its X fields, in that order.
     */
    public static void response_hq_38(byte[] data, int len, StockListData stockListData) {
        List<StockInfoAH> mStockInfoAHs = new ArrayList<>();
        int offset = 0;
        offset += 1; // 市场代码
        offset += 1; //分类行情排序方式
        stockListData.totalNum = ByteUtil.getShort(data, offset); // 股票总数;
        L.i(TAG, "分类股票数" + stockListData.totalNum);
        offset += 2;
        // startPos is taken only while the list is still empty, which means only on the first
        // page. Later pages skip those two bytes and leave the stored value alone, so the caller
        // must empty the list before it asks for a fresh first page.
        if (stockListData.mStockInfoAHs.size() == 0) {
            //首次返回，返回起始位置；非首次返回, 不再返回起始位置
            stockListData.startPos = ByteUtil.getShort(data, offset);      //起始位置
            L.i("起始位置" + stockListData.startPos);
        }
        offset += 2;
        int count = ByteUtil.getShort(data, offset);   //股票数量
        offset += 2;
        L.i(TAG, "response_hq_38--->股票数：" + count);
        offset += 4; //A股信息指针
        offset += 4; //H股信息指针
        offset += 16; //填充字符
        //返回字段个数
        int nRtnFieldNum = (data[offset] & 0x00FF);
        offset += 1;
        //应答字段列表
        offset += nRtnFieldNum * 1;
        //返回字段个数
        int nRtnFieldNumH = (data[offset] & 0x00FF);
        offset += 1;
        // The H list position depends on the A count, so it is saved instead of hard-coded. For
        // example, with 5 A fields the H count byte is at 33 + 5 = 38 and the H IDs start at 39.
        // fieldIdOffsetX is derived the same way from the H count.
        int fieldIdOffsetH = offset;
        //应答字段列表
        offset += nRtnFieldNumH * 1;
        //返回字段个数
        int nRtnFieldNumX = (data[offset] & 0x00FF);
        offset += 1;
        int fieldIdOffsetX = offset;
        //应答字段列表
        offset += nRtnFieldNumX * 1;

        for (int i = 0; i < count; i++) {
            if (offset >= len) {
                break;
            }
            StockInfoAH stockInfoAH = new StockInfoAH();
            // a股逐字段解析
            for (int j = 0; j < nRtnFieldNum; j++) {
                // The A list always starts at 33, which is the 32-byte header plus its count byte.
                byte filed_id = data[j + 33];
                int offsets = analy_stock_field(data, offset, len, filed_id, stockInfoAH.mStockInfoA);
                offset += offsets;
            }
            //h股逐字段解析
            for (int j = 0; j < nRtnFieldNumH; j++) {
                byte filed_id = data[fieldIdOffsetH + j];
                int offsets = analy_stock_field(data, offset, len, filed_id, stockInfoAH.mStockInfoH);
                offset += offsets;
            }
            //AH行情款式的行业信息逐字段解析
            for (int j = 0; j < nRtnFieldNumX; j++) {
                byte filed_id = data[fieldIdOffsetX + j];
                // The X fields go through analy_stock_field_AH, which knows only IDs 1 and 2. Any
                // other ID there consumes no bytes.
                int offsets = analy_stock_field_AH(data, offset, len, filed_id, stockInfoAH.mStockInfoX);
                offset += offsets;
            }
            stockListData.mStockInfoAHs.add(stockInfoAH);
        }

    }

    /**
     * Decodes k-line records. The header is 22 bytes: market 1, code 8, period 1, adjustment 1,
     * count 2, four skipped bytes, then a 4-byte start_time. The field count is at index 21 and
     * the ID list starts at 22, which is why data[j + 22] is used below.
     */
    public static List<KLineInfo> response_hq_32(byte[] data, int len) {
        List<KLineInfo> mKLineInfos = new ArrayList<>();
        int offset = 0;
        offset += 1;// 市场代码
        offset += 8;// 证券代码
        offset += 1;// 周期
        offset += 1;// 复息权方式
        int count = ByteUtil.getShort(data, offset);// 返回的记录数
        offset += 2;
        offset += 4;
        int start_time = ByteUtil.getInt(data, offset);
        offset += 4;
        int nRtnFieldNum = data[offset]; // 返回字段个数
        offset += 1;
        offset += nRtnFieldNum * 1;// 应答字段列表
        for (int i = 0; i < count; i++) {
            if (offset >= len) {
                break;
            }
            KLineInfo kLineInfo = new KLineInfo();
            for (int j = 0; j < nRtnFieldNum; j++) {
                byte filed_id = data[j + 22];
                // Each KLineInfo is filled field by field. The return value moves offset past the
                // field, or leaves it in place for an ID analy_kline_field does not handle.
                int offsets = analy_kline_field(data, offset, len, filed_id, kLineInfo);
                offset += offsets;
            }
            mKLineInfos.add(kLineInfo);
        }
        return mKLineInfos;
    }

    /**
     * Decodes corporate-action records. After an 11-byte header (market 1, code 8, count 2), each
     * CqItem is a fixed 48-byte block with no field list.
     */
    public static CqData response_hq_16(byte[] data) {
        CqData cqData = new CqData();
        int offset = 0;
        offset += 1;// 市场代码
        offset += 8;// 证券代码
        short count = ByteUtil.getShort(data, offset);// 数量
        offset += 2;
        for (int i = 0; i < count; i++) {
            // This check uses data.length, not len, and it needs a whole 48-byte block. A trailing
            // partial record is therefore dropped instead of being half read.
            if (data.length - offset < 48) {
                break;
            }
            CqItem mCqItem = new CqItem();
            // Unlike the field decoders, analy_cq_field returns the new absolute offset, not a
            // length, so its result is assigned here and not added.
            offset = analy_cq_field(data, offset, mCqItem);
            cqData.mCqItemList.add(mCqItem);
        }
        return cqData;
    }

    /**
     * The static running totals are zeroed first, so that the delta-encoded time, ccl and LJZLDX
     * values of this response start from zero. Without this, they would carry on from the previous
     * trend response.
     */
    public static TrendData response_hq_33(byte[] data, int len) {
        time = 0;
        ccTemp = 0;
        ddxTmp = 0;
        TrendData trendData = new TrendData();
        int offset = 0;
        trendData.market = data[offset];
        offset += 1;// 市场代码
        // The code occupies an 8-byte slot. getByteStringLen bounds the length within those 8
        // bytes, and the String is built from only that prefix.
        int zqdmLen = ByteUtil.getByteStringLen(data, offset, 8);
        trendData.zqdm = new String(data, offset, zqdmLen);
        offset += 8;
        int basePrice = ByteUtil.getShort(data, offset);
        offset += 2;
        short count = ByteUtil.getShort(data, offset);// 走势个数
        offset += 2;
        // The header is 13 bytes: market 1, code 8, basePrice 2, count 2. The field count is at
        // index 13 and the ID list starts at 14, matching data[j + 14] below.
        int num = (data[offset] & 0x00FF);// 返回字段个数
        offset += 1;
        offset += num;// 应答字段列表
        for (int i = 0; i < count; i++) {
            if (offset >= len) {
                break;
            }
            TrendInfo mTrendInfo = new TrendInfo();
            for (int j = 0; j < num; j++) {
                byte filed = data[j + 14];
                // analy_trend_field updates the shared static totals for IDs 16, 20 and 22, so the
                // records must be decoded strictly in order.
                int offsets = analy_trend_field(data, offset, len, filed, mTrendInfo);
                offset += offsets;
            }
            trendData.mTrendInfos.add(mTrendInfo);
        }
        return trendData;
    }

    /**
     * Decodes tick details from fixed 26-byte records: time 4, price 4, flag 1, volume_g 8,
     * cangcha 4, xz 1, realVol 4. The loop stops when fewer than 26 bytes remain, so a short last
     * record is dropped.
     */
    public static List<QQDetailResponse> response_hq_14(byte[] data, int len) {
        List<QQDetailResponse> mList = new ArrayList<>();
        int offset = 0;
        offset += 1; // 市场代码
        offset += 8;
        short count = ByteUtil.getShort(data, offset);// 明细数
        offset += 2;
        L.i(TAG, "明细个数：" + count);
        // These locals shadow the static time field, so this method keeps its own running totals
        // and does not touch the trend state.
        int time = 0;
        int price = 0;
        for (int i = 0; i < count; i++) {
            if (len - offset < 26) {
                break;
            }
            QQDetailResponse mQQDetailResponse = new QQDetailResponse();
            // time and price arrive as differences from the previous record and are summed into
            // absolute values. For example, raw times of 100, 5 and 2 become 100, 105 and 107. The
            // first record's value is effectively absolute because the accumulators start at 0.
            mQQDetailResponse.timeHms = ByteUtil.getInt(data, offset);// 成交时间，后一条数据为相对前一条增加
            time += mQQDetailResponse.timeHms;
            mQQDetailResponse.timeHms = time;
            offset += 4;
            mQQDetailResponse.price = ByteUtil.getInt(data, offset);// 价格，同样为相对前一条的增量
            price = price + mQQDetailResponse.price;
            mQQDetailResponse.price = price;
            offset += 4;
            mQQDetailResponse.flag = data[offset];
            offset += 1;
            mQQDetailResponse.volume_g = ByteUtil.getLong(data, offset);
            offset += 8;
            // cangcha and realVol are stored exactly as received; only time and price are
            // accumulated.
            mQQDetailResponse.cangcha = ByteUtil.getInt(data, offset);// 持仓量增量
            offset += 4;
            mQQDetailResponse.xz = data[offset];
            offset += 1;
            mQQDetailResponse.realVol = ByteUtil.getInt(data, offset);// 实际现手
            offset += 4;
            mList.add(mQQDetailResponse);
        }
        return mList;
    }

    /**
     * The header is 32 bytes: market 1, code 8, six single-byte skips, total 2, two skipped bytes,
     * count 2, and 11 padding bytes. The field count is at 32 and the ID list starts at 33. The
     * total is only logged; count controls the loop.
     */
    public static StockListData response_hq_28(byte[] data, int len) {
        StockListData stockListData = new StockListData();
        int offset = 0;
        stockListData.market = data[offset];
        offset += 1; // 市场代码
        stockListData.zqdm = getZqdm(data, offset); // 证券代码
        offset += 8;
        offset += 1;
        offset += 1;
        offset += 1;
        offset += 1;
        offset += 1;
        offset += 1;
        // 总数量
        int zongshuliang = ByteUtil.getShort(data, offset);
        L.i(TAG, "totalSize:" + zongshuliang);
        offset += 2;

        offset += 2;
        // 本包数量
        int count = ByteUtil.getShort(data, offset);
        L.i(TAG, "本包数量:" + count);
        offset += 2;

        offset += 11;
        // 返回字段个数
        int nRtnFieldNum = (data[offset] & 0x00FF);
        L.i(TAG, "应答字段个数：" + nRtnFieldNum);
        offset += 1;
        // 应答字段列表
        offset += nRtnFieldNum * 1;
        stockListData.mStockInfos.clear();
        for (int i = 0; i < count; i++) {
            if (offset >= len) {
                break;
            }
            StockInfo stockInfo = new StockInfo();
            // 逐字段解析
            for (int j = 0; j < nRtnFieldNum; j++) {
                byte filed_id = data[j + 33];
                int offsets = analy_stock_field(data, offset, len, filed_id, stockInfo);
                offset += offsets;
            }
            stockListData.mStockInfos.add(stockInfo);
        }
        return stockListData;

    }

    /**
     * The header is 32 bytes: market 1, code 8, one skipped byte, hydate 4, total 2, two skipped
     * bytes, count 2, and 12 padding bytes. That puts the field count at 32 and the ID list at 33,
     * the same position as response_hq_28.
     */
    public static StockListData response_hq_27(byte[] data, int len) {
        StockListData stockListData = new StockListData();
        int offset = 0;
        stockListData.market = data[offset];
        offset += 1; // 市场代码
        stockListData.zqdm = getZqdm(data, offset); // 证券代码
        offset += 8;
        offset += 1;
        // 日期
        stockListData.hydate = ByteUtil.getInt(data, offset);
        offset += 4;
        // 总数量
        int zongshuliang = ByteUtil.getShort(data, offset);
        L.i(TAG, "totalSize:" + zongshuliang);
        offset += 2;
        offset += 2;
        // 本包数量
        int count = ByteUtil.getShort(data, offset);
        L.i(TAG, "本包数量:" + count);
        offset += 2;

        offset += 12;
        // 返回字段个数
        int nRtnFieldNum = (data[offset] & 0x00FF);
        L.i(TAG, "应答字段个数：" + nRtnFieldNum);
        offset += 1;
        // 应答字段列表
        offset += nRtnFieldNum * 1;
        stockListData.mStockInfos.clear();
        for (int i = 0; i < count; i++) {
            if (offset >= len) {
                break;
            }
            StockInfo stockInfo = new StockInfo();
            // 逐字段解析
            for (int j = 0; j < nRtnFieldNum; j++) {
                byte filed_id = data[j + 33];
                int offsets = analy_stock_field(data, offset, len, filed_id, stockInfo);
                offset += offsets;
            }
            stockListData.mStockInfos.add(stockInfo);
        }
        return stockListData;
    }

    /**
     * This response has almost no header: count 2, then the field count at index 2 and the ID list
     * from index 3, hence data[j + 3].
     */
    public static List<StockInfo> response_hq_36(byte[] data, int len) {
        List<StockInfo> stockInfos = new ArrayList<>();
        int offset = 0;
        // 股票数量
        int count = ByteUtil.getShort(data, offset);
        offset += 2;
        L.i(TAG, "股票数：" + count);
        // 返回字段个数
        int nRtnFieldNum = (data[offset] & 0x00FF);
        L.i(TAG, "应答字段个数：" + nRtnFieldNum);
        offset += 1;
        // 应答字段列表
        offset += nRtnFieldNum * 1;
        for (int i = 0; i < count; i++) {
            if (offset >= len) {
                break;
            }
            StockInfo stockInfo = new StockInfo();
            // 逐字段解析
            for (int j = 0; j < nRtnFieldNum; j++) {
                byte filed_id = data[j + 3];
                int offsets = analy_stock_field(data, offset, len, filed_id, stockInfo);
                offset += offsets;
            }
            L.i(TAG, stockInfo.toString());
            stockInfos.add(stockInfo);
        }
        return stockInfos;
    }

    /**
     * The layout is the same as response_hq_36: count 2, field count at 2, IDs from 3. Records are
     * decoded into a new list and returned.
     */
    public static List<StockInfo> response_hq_12(byte[] data, int len) {
        List<StockInfo> stockInfos = new ArrayList<>();
        int offset = 0;
        // 股票数量
        int count = ByteUtil.getShort(data, offset);
        offset += 2;
        L.i(TAG, "股票数：" + count);
        // 返回字段个数
        int nRtnFieldNum = (data[offset] & 0x00FF);
        L.i(TAG, "应答字段个数：" + nRtnFieldNum);
        offset += 1;
        // 应答字段列表
        offset += nRtnFieldNum * 1;
        for (int i = 0; i < count; i++) {
            if (offset >= len) {
                break;
            }
            StockInfo stockInfo = new StockInfo();
            // 逐字段解析
            for (int j = 0; j < nRtnFieldNum; j++) {
                byte filed_id = data[j + 3];
                int offsets = analy_stock_field(data, offset, len, filed_id, stockInfo);
                offset += offsets;
            }
            L.i(TAG, stockInfo.toString());
            stockInfos.add(stockInfo);
        }
        return stockInfos;
    }

    /**
     * Appends one page of a category listing to the caller's stockListData.mStockInfos. The header
     * is 9 bytes: market, two category bytes, total 2, startPos 2, count 2. The field count is at
     * 9 and the IDs start at 10.
     */
    public static void response_hq_17(byte[] data, int len, StockListData stockListData) {
        int offset = 0;
        offset += 1;// 市场代码
        offset += 1;// 大类
        offset += 1;// 小类
        stockListData.totalNum = ByteUtil.getShort(data, offset); // 股票总数;
        L.i(TAG, "分类股票数" + stockListData.totalNum);
        offset += 2;
        // As in the other paged responses, startPos is read only for the first page, which is
        // detected by an empty list.
        if (stockListData.mStockInfos.size() == 0) {
            //首次返回，返回起始位置；非首次返回, 不再返回起始位置
            stockListData.startPos = ByteUtil.getShort(data, offset);      //起始位置
            L.i("起始位置" + stockListData.startPos);
        }
        offset += 2;
        int count = ByteUtil.getShort(data, offset);// 股票数量
        offset += 2;
        L.i(TAG, "股票数：" + count);
        // 返回字段个数
        int nRtnFieldNum = (data[offset] & 0x00FF);
        L.i(TAG, "应答字段个数：" + nRtnFieldNum);
        offset += 1;
        // 应答字段列表
        offset += nRtnFieldNum * 1;
        for (int i = 0; i < count; i++) {
            if (offset >= len) {
                break;
            }
            StockInfo stockInfo = new StockInfo();
            // 逐字段解析
            for (int j = 0; j < nRtnFieldNum; j++) {
                byte filed_id = data[j + 10];
                int offsets = analy_stock_field(data, offset, len, filed_id, stockInfo);
                offset += offsets;
            }
            stockListData.mStockInfos.add(stockInfo);
        }
    }

    /**
     * Same paging as response_hq_17, but the header starts with mainNo and secondNo bytes, which
     * are stored on stockListData. There are also 21 padding bytes, so the field count lands at 32
     * and the IDs at 33. A null stockListData makes the call do nothing.
     */
    public static void response_hq_117(byte[] data, int len, StockListData stockListData) {
        if (stockListData != null) {
            int offset = 0;
            byte mainNo = data[offset];
            offset++;
            byte secondNo = data[offset];
            offset++;
            stockListData.mainNo = mainNo;
            stockListData.secondNo = secondNo;
            offset += 1;// 市场代码
            offset += 1;// 大类
            offset += 1;// 小类
            stockListData.totalNum = ByteUtil.getShort(data, offset); // 股票总数;
            offset += 2;
            if (stockListData.mStockInfos.size() == 0) {
                //首次返回，返回起始位置；非首次返回, 不再返回起始位置
                stockListData.startPos = ByteUtil.getShort(data, offset);      //起始位置
                L.i("起始位置" + stockListData.startPos);
            }
            offset += 2;
            int count = ByteUtil.getShort(data, offset);// 股票数量
            offset += 2;
            L.i(TAG, "股票数：" + count);
            offset += 21;
            // 返回字段个数
            int nRtnFieldNum = (data[offset] & 0x00FF);
            L.i(TAG, "应答字段个数：" + nRtnFieldNum);
            offset += 1;
            // 应答字段列表
            offset += nRtnFieldNum * 1;
            for (int i = 0; i < count; i++) {
                if (offset >= len) {
                    break;
                }
                StockInfo stockInfo = new StockInfo();
                // 逐字段解析
                for (int j = 0; j < nRtnFieldNum; j++) {
                    byte filed_id = data[j + 33];
                    int offsets = analy_stock_field(data, offset, len, filed_id, stockInfo);
                    offset += offsets;
                }
                stockListData.mStockInfos.add(stockInfo);
            }
        }
    }

    /**
     * Fixed 19-byte records with no field list: market 1, code 8, zqlb 1, priceTimes 1, now 4,
     * yesterday 4. The record count comes from the first two bytes.
     */
    public static List<StockInfo> response_hq_21(byte[] data, int len) {
        List<StockInfo> mList = new ArrayList<>();
        int offset = 0;
        int count = MyByteBuffer.getShort(data, offset); //总数量
        offset += 2;
        L.i(TAG, "总股票数：" + count);
        for (int i = 0; i < count; i++) {
            if (len - offset < 19) {
                break;
            }
            StockInfo mStockInfo = new StockInfo();
            mStockInfo.market = MyByteBuffer.getByte(data, offset);//市场代码
            offset += 1;
            int zqdmLen = ByteUtil.getByteStringLen(data, offset, 8);
            mStockInfo.zqdm = new String(data, offset, zqdmLen);
            offset += 8;
            mStockInfo.zqlb = MyByteBuffer.getByte(data, offset);//证券类别
            offset += 1;
            mStockInfo.priceTimes = MyByteBuffer.getByte(data, offset);//价格小数点
            offset += 1;
            mStockInfo.now = MyByteBuffer.getInt(data, offset);//最新价
            offset += 4;
            mStockInfo.yesterday = MyByteBuffer.getInt(data, offset);//昨收
            offset += 4;
            mList.add(mStockInfo);
        }
        return mList;
    }

    /**
     * Appends a page to stockListData.mStockInfos. The header is 55 bytes: code 8, sort byte 1,
     * total 2, startPos 2, count 2, and 40 skipped bytes. The field count is at 55 and the ID list
     * starts at 56.
     */
    public static void response_hq_24(byte[] data, int len, StockListData stockListData) {
        List<StockInfo> mStockInfos = new ArrayList<>();
        int offset = 0;
        offset += 8; // 证券代码
        offset += 1;  // 排序方式
        stockListData.totalNum = MyByteBuffer.getShort(data, offset);       //总数量
        L.i(TAG, "总股票数：" + stockListData.totalNum);
        offset += 2;
        if (stockListData.mStockInfos.size() == 0) {
            //首次返回，返回起始位置；非首次返回, 不再返回起始位置
            stockListData.startPos = MyByteBuffer.getShort(data, offset);   //起始位置
            L.i(TAG, "起始位置：" + stockListData.startPos);
        }
        offset += 2;
        int stocknum = MyByteBuffer.getShort(data, offset);
        L.i(TAG, "返回股票数：" + stocknum);
        offset += 2;

        offset += 40;
        int fieldnum = (data[offset] & 0X00FF);
        L.i(TAG, "应答字段个数：" + fieldnum);
        offset += 1;
        offset += fieldnum * 1;
        for (int i = 0; i < stocknum; i++) {
            if (offset >= len) {
                break;
            }
            StockInfo mStockInfo = new StockInfo();
            for (int j = 0; j < fieldnum; j++) {
                byte filed_id = data[j + 56];
                int offsets = analy_stock_field(data, offset, len, filed_id, mStockInfo);
                offset += offsets;
            }
            stockListData.mStockInfos.add(mStockInfo);
        }
    }

    /**
     * Paged list whose header starts with mainNo and secondNo, the only header values stored.
     * After code 8, a flag byte, total 2, start 2, count 2 and 15 padding bytes, the field count
     * is at 32 and the IDs start at 33. Records are appended to stockListData.mStockInfos.
     */
    public static void response_hq_124(byte[] data, int len, StockListData stockListData) {
        if (stockListData != null) {
            int offset = 0;
            byte mainNo = data[offset];
            offset++;
            byte secondNo = data[offset];
            offset++;
            stockListData.mainNo = mainNo;
            stockListData.secondNo = secondNo;
            int zqdmLen = ByteUtil.getByteStringLen(data, offset, 8);
            String zqdm = new String(data, offset, zqdmLen);
            offset += 8;
            byte flag = data[offset];
            offset++;
            int count = MyByteBuffer.getShort(data, offset);
            L.i(TAG, "[145,124]--->总股票数：" + count);
            offset += 2;
            int startPos = MyByteBuffer.getShort(data, offset);
            offset += 2;
            int stocknum = MyByteBuffer.getShort(data, offset);
            L.i(TAG, "[145,124]--->返回股票数：" + stocknum);
            offset += 2;

            offset += 15;
            int fieldnum = (data[offset] & 0X00FF);
            L.i(TAG, "[145,124]--->应答字段个数：" + fieldnum);
            offset += 1;
            offset += fieldnum * 1;
            for (int i = 0; i < stocknum; i++) {
                if (offset >= len) {
                    break;
                }
                StockInfo mStockInfo = new StockInfo();
                for (int j = 0; j < fieldnum; j++) {
                    byte filed_id = data[j + 33];
                    int offsets = analy_stock_field(data, offset, len, filed_id, mStockInfo);
                    offset += offsets;
                }
                stockListData.mStockInfos.add(mStockInfo);
            }
        }
    }

    /**
     * The stock count is a single signed byte at index 0, and byte 1 is skipped. Each record is
     * market 1, code 8, zqlb 1, then a name whose width depends on QlMobileApp.queryCodeType: 32
     * bytes for 1, 40 for 2, and 16 otherwise. That client-side setting must match the width the
     * server sent, or every later record is misaligned.
     */
    public static List<StockInfo> response_hq_11(byte[] data, int len) {
        List<StockInfo> stockInfos = new ArrayList<>();
        int offset = 0;
        int stocknum = data[offset];
        offset += 2;
        for (int i = 0; i < stocknum; i++) {
            // The 10-byte check covers only market, code and category. The name's width is checked
            // separately below, once it is known.
            if (len - offset < 10) {
                break;
            }
            StockInfo stockInfo = new StockInfo();
            stockInfo.market = data[offset];//市场
            offset++;
            int zqdmlen = ByteUtil.getByteStringLen(data, offset, 8);
            String zqdm = new String(data, offset, zqdmlen);
            stockInfo.zqdm = zqdm;//证券代码
            offset += 8;
            stockInfo.zqlb = data[offset];//证券类别
            offset++;
            int zqmclen = 16;
            if (QlMobileApp.queryCodeType == 1) {
                zqmclen = 32;
            } else if (QlMobileApp.queryCodeType == 2) {
                zqmclen = 40;
            }
            if (len - offset < zqmclen) {
                break;
            }
            // STD.strcpy copies the fixed-width name, and trim removes surrounding whitespace
            // before it is stored as zqmc.
            String zwmc = STD.strcpy(data, offset, zqmclen).trim();
            stockInfo.zqmc = zwmc;//证券名称
            offset += zqmclen;
            stockInfos.add(stockInfo);
        }
        return stockInfos;
    }

    /**
     * Reads a fixed 14-byte block: market, otherFlag, then date, time and status as 4-byte ints.
     * len is not consulted, so data must hold at least those 14 bytes.
     */
    public static Hq04Bean response_hq_4(byte[] data, int len) {
        Hq04Bean hq04Bean = new Hq04Bean();
        int offset = 0;
        hq04Bean.market = data[offset];
        offset += 1;
        hq04Bean.otherFlag = data[offset];
        offset += 1;
        hq04Bean.date = MyByteBuffer.getInt(data, offset);
        offset += 4;
        hq04Bean.time = MyByteBuffer.getInt(data, offset);
        offset += 4;
        hq04Bean.status = MyByteBuffer.getInt(data, offset);
        offset += 4;
        return hq04Bean;
    }

    /**
     * Decodes a page of the stock dictionary. Byte 0 is skipped, the market is at 1, then come a
     * 16-byte md5Flag, one skipped byte, totalNum 2 and stocknum 2. The field count is at 23 and
     * the ID list starts at 24, matching data[j + 24].
     */
    public static StockDictResp response_hq_05(byte[] data, int len) {
        StockDictResp mStockDictResp = new StockDictResp();
        int offset = 0;
        offset += 1;
        mStockDictResp.market = data[offset];
        offset += 1;
        byte[] md5Flag = new byte[16]; //md5标志
        String mFlag = "";
        ByteUtil.getBytes(data, offset, md5Flag, 0, 16);
        // Flags 0 is Base64.DEFAULT, whose output ends with a line break. Any stored value
        // compared with md5Flag must have been encoded the same way.
        mFlag = Base64.encodeToString(md5Flag, 0);
        mStockDictResp.md5Flag = mFlag;
        offset += 16;
        L.i(TAG, "[145,05]--->market:" + mStockDictResp.market + "  md5Flag:" + mStockDictResp.md5Flag);
        offset += 1;
        int totalNum = ByteUtil.getShort(data, offset);//股票总数;
        offset += 2;
        int stocknum = ByteUtil.getShort(data, offset);
        offset += 2;
        L.i(TAG, "[145,05]--->totalNum:" + totalNum + " 股票数：" + stocknum);

        //应答字段列表
        int fieldnum = (data[offset] & 0x00FF);
        L.i(TAG, "[145,05]--->应答字段个数：" + fieldnum);
        offset += 1;
        offset += fieldnum * 1;
        mStockDictResp.mDictList.clear();
        for (int i = 0; i < stocknum; i++) {
            if (offset >= len) {
                break;
            }
            StockDictItem mStockDictItem = new StockDictItem();
            // Dictionary records do not carry a market, so every item takes the market from the
            // response header.
            mStockDictItem.market = mStockDictResp.market;
            for (int j = 0; j < fieldnum; j++) {
                byte filed_id = data[j + 24];
                // analy_stock_dict receives no len and checks no bounds. The only guard is the
                // offset >= len test at the start of each record.
                int offsets = analy_stock_dict(data, offset, filed_id, mStockDictItem);
                offset += offsets;
            }
            mStockDictResp.mDictList.add(mStockDictItem);
        }
        return mStockDictResp;
    }

    /**
     * Single-stock response: the field count is at index 0, the IDs are at 1..count, and the field
     * data follows immediately at 1 + count. It returns one StockInfo.
     */
    public static StockInfo response_hq_10(byte[] data, int len) {
        int offset = 0;
        //应答字段列表
        int fieldnum = (data[offset] & 0x00FF);
        offset += 1;
        offset += fieldnum * 1;
        StockInfo mStockInfo = new StockInfo();
        for (int j = 0; j < fieldnum; j++) {
            byte filed_id = data[j + 1];
            int offsets = analy_stock_field(data, offset, len, filed_id, mStockInfo);
            offset += offsets;
        }
        return mStockInfo;
    }

    /**
     * Decodes menu entries. Two leading bytes are skipped, then totalNum 2, curNum 2 and 10
     * skipped bytes, so records begin at offset 16. Each record is 13 bytes: market 1, code 8,
     * date 4.
     */
    public static List<TypeTmenu> response_hq_26(byte[] data, int len) {
        List<TypeTmenu> typeTmenus = new ArrayList<>();
        int offset = 2; //返回错误码
        short totalNum = ByteUtil.getShort(data, offset);//总的菜单条数
        offset += 2;
        L.i(TAG, "总的菜单条数:" + totalNum);
        short curNum = ByteUtil.getShort(data, offset);// 本包菜单条数
        offset += 2;
        L.i(TAG, "本包菜单条数:" + curNum);
        offset += 10;
        TypeTmenu mTmenu = null;
        for (int i = 0; i < curNum; i++) {
            if (len - offset < 13) {
                break;
            }
            mTmenu = new TypeTmenu();
            mTmenu.market = data[offset];//市场
            offset += 1;
            int codelen = ByteUtil.getByteStringLen(data, offset, 8);
            mTmenu.code = new String(data, offset, codelen);//代码
            offset += 8;
            mTmenu.date = ByteUtil.getInt(data, offset);//日期
            typeTmenus.add(mTmenu);
            offset += 4;
            if (offset > len) {
                break;
            }
        }
        return typeTmenus;
    }


    /**
     * Decoder for the X part of A/H records. ID 1 fills priceScale and ID 2 fills clinchScale,
     * each a 4-byte int. Any other ID, or fewer than 4 remaining bytes, returns 0.
     */
    private static int analy_stock_field_AH(byte[] data, int offset, int len, byte filed_id, StockInfo mStockInfo) {
        int offsets = 0;
        int deltaLength;
        switch (filed_id) {
            case 1: // 价格刻度
                deltaLength = 4;
                if (len - offset >= deltaLength) {
                    mStockInfo.priceScale = ByteUtil.getInt(data, offset);
                    offsets += deltaLength;
                }
                break;
            case 2: // 买卖盘的分割值
                deltaLength = 4;
                if (len - offset >= deltaLength) {
                    mStockInfo.clinchScale = ByteUtil.getInt(data, offset);
                    offsets += deltaLength;
                }
                break;
            default:
                break;
        }

        return offsets;
    }

    /**
     * Central decoder for one field of a StockInfo record; it returns the number of bytes the
     * field occupied. offset is a local copy, so cases that advance it only walk inside their own
     * field, and the caller moves on by the return value alone. Unknown IDs and failed length
     * checks return 0, which leaves the caller positioned on the same bytes. Every ID in a server
     * field list must therefore be handled here for later fields to line up.
     */
    private static int analy_stock_field(byte[] data, int offset, int len, byte filed_id, StockInfo mStockInfo) {
        int offsets = 0;
        int deltaLength;
        if (offset >= len) {
            return offsets;
        }
        switch (filed_id) {
            case 1: // 昨收
                deltaLength = 4;
                if (len - offset >= deltaLength) {
                    mStockInfo.yesterday = ByteUtil.getInt(data, offset);
                    offsets += deltaLength;
                }
                break;
            case 2: // 开盘
                deltaLength = 4;
                if (len - offset >= deltaLength) {
                    mStockInfo.open = ByteUtil.getInt(data, offset);
                    offsets += deltaLength;
                }
                break;
            case 3: // 最高
                deltaLength = 4;
                if (len - offset >= deltaLength) {
                    mStockInfo.high = ByteUtil.getInt(data, offset);
                    offsets += deltaLength;
                }
                break;
            case 4: // 最低
                deltaLength = 4;
                if (len - offset >= deltaLength) {
                    mStockInfo.low = ByteUtil.getInt(data, offset);
                    offsets += deltaLength;
                }
                break;
            case 5: // 最新
                deltaLength = 4;
                if (len - offset >= deltaLength) {
                    mStockInfo.now = ByteUtil.getInt(data, offset);
                    offsets += deltaLength;
                }
                break;
            case 6: // 总量
                deltaLength = 8;
                if (len - offset >= deltaLength) {
                    mStockInfo.volume = ByteUtil.getLong(data, offset);
                    offsets += deltaLength;
                }
                break;
            case 7: // 总额
                deltaLength = 8;
                if (len - offset >= deltaLength) {
                    mStockInfo.amount = ByteUtil.getLong(data, offset);
                    offsets += deltaLength;
                }
                break;
            case 8: // 现手
                deltaLength = 8;
                if (len - offset >= deltaLength) {
                    mStockInfo.realvol = ByteUtil.getLong(data, offset);
                    offsets += deltaLength;
                }
                break;
            case 9: // 市场
                deltaLength = 1;
                if (len - offset >= deltaLength) {
                    mStockInfo.market = data[offset];
                    offsets += deltaLength;
                }
                break;
            case 10:// 证券代码
                deltaLength = 8;
                if (len - offset >= deltaLength) {
                    int zqdmlen = ByteUtil.getByteStringLen(data, offset, 8);
                    String zqdm = new String(data, offset, zqdmlen);
                    mStockInfo.zqdm = zqdm;
                    offsets += deltaLength;
                }
                break;
            case 11:// 证券类别
                deltaLength = 1;
                if (len - offset >= deltaLength) {
                    mStockInfo.zqlb = data[offset];
                    // stockType is derived from zqlb through ByteUtil.getByteV at position 7, so
                    // it is refreshed whenever ID 11 is present.
                    mStockInfo.stockType = ByteUtil.getByteV(mStockInfo.zqlb, 7);
                    offsets += deltaLength;
                }
                break;
            case 12: // 证券名称
                // IDs 12, 30 and 32 all write zqmc, at widths of 16, 32 and 40 bytes. If a list
                // carries more than one of them, the last one decoded wins.
                deltaLength = 16;
                if (len - offset >= deltaLength) {
                    mStockInfo.zqmc = (STD.strcpy(data, offset, deltaLength));
                    offsets += deltaLength;
                }
                break;
            case 13:
                deltaLength = 1;
                if (len - offset >= deltaLength) {
                    mStockInfo.ldflag = data[offset];
                    offsets += deltaLength;
                }
                break;
            case 14: // 量比
                deltaLength = 4;
                mStockInfo.lb = ByteUtil.getInt(data, offset);
                offsets += deltaLength;
                break;
            case 15: // 换手率
                deltaLength = 4;
                mStockInfo.hsl = ByteUtil.getInt(data, offset);
                offsets += deltaLength;
                break;
            case 16: // 市盈率
                deltaLength = 4;
                if (len - offset >= deltaLength) {
                    mStockInfo.syl = ByteUtil.getInt(data, offset);
                    offsets += deltaLength;
                }
                break;
            case 17: // 涨跌
                deltaLength = 4;
                if (len - offset >= deltaLength) {
                    mStockInfo.zd = ByteUtil.getInt(data, offset);
                    offsets += deltaLength;
                }
                break;
            case 18: // 均价
                deltaLength = 4;
                if (len - offset >= deltaLength) {
                    mStockInfo.average = ByteUtil.getInt(data, offset);
                    offsets += deltaLength;
                }
                break;
            case 19: // 小数点+成交量单位
                // ID 19 is 3 bytes: priceTimes 1, then VOLUNIT as a 2-byte value. The & 0xFFFF
                // keeps VOLUNIT unsigned, so 0xFFFF gives 65535 instead of -1.
                deltaLength = 3;
                mStockInfo.priceTimes = data[offset];
                offset += 1;
                mStockInfo.VOLUNIT = ByteUtil.getShort(data, offset) & 0xFFFF;
                offsets += deltaLength;
                break;
            case 20: // 时间区间
                // ID 20 layout: a count byte, then count pairs of 2-byte start and end values.
                // minuteCount is reset first because both branches below add to it.
                mStockInfo.minuteCount = 0;
                mStockInfo.timeNum = ByteUtil.getByte(data, offset);
                offset += 1;
                // If the pairs do not fit, the break leaves the method returning 0, with timeNum
                // already set and minuteCount at 0.
                if (len - offset < mStockInfo.timeNum * 4) {
                    break;
                }
                // Special case for market 16 with zqlb other than 1 and exactly three intervals.
                // Only the second pair (i == 1) is kept; the other pairs are skipped by advancing
                // 4 bytes each. timeNum is then rewritten to 1 to match the one-element arrays.
                if (mStockInfo.market == 16 && mStockInfo.zqlb != 1 && mStockInfo.timeNum == 3) {//特殊时间段处理：只取第二段
                    if (mStockInfo.timeNum > 0) {
                        mStockInfo.startTime = new String[1];
                        mStockInfo.endTime = new String[1];
                        for (int i = 0; i < mStockInfo.timeNum; i++) {
                            short startTime = 0;
                            if (i == 1) {
                                startTime = ByteUtil.getShort(data, offset);
                                mStockInfo.startTime[0] = DateUtils.secToTime(startTime);
                            }
                            offset += 2;
                            short endTime = 0;
                            if (i == 1) {
                                endTime = ByteUtil.getShort(data, offset);
                                mStockInfo.endTime[0] = DateUtils.secToTime(endTime);
                            }
                            offset += 2;

                            if (i == 1) {
                                mStockInfo.startTimeInt = startTime;
                                mStockInfo.endTimeInt = endTime;

                                // An end before the start is taken as crossing midnight and 1440
                                // is added. For example, start 1290 and end 150 give 150 + 1440 -
                                // 1290 = 300.
                                if (endTime >= startTime) {
                                    mStockInfo.minuteCount += endTime - startTime;
                                } else {
                                    mStockInfo.minuteCount += endTime + 1440 - startTime;
                                }
                            }
                        }
                        mStockInfo.timeNum = 1;
                        // The +1 is applied once, after summing. For example, a single interval
                        // from 570 to 690 gives 120 + 1 = 121.
                        mStockInfo.minuteCount = mStockInfo.minuteCount + 1;
                    }
                } else {
                    //交易时间解析
                    if (mStockInfo.timeNum > 0) {
                        mStockInfo.startTime = new String[mStockInfo.timeNum];
                        mStockInfo.endTime = new String[mStockInfo.timeNum];
                        for (int i = 0; i < mStockInfo.timeNum; i++) {
                            short startTime = ByteUtil.getShort(data, offset);
                            mStockInfo.startTime[i] = DateUtils.secToTime(startTime);
                            offset += 2;

                            short endTime = ByteUtil.getShort(data, offset);
                            mStockInfo.endTime[i] = DateUtils.secToTime(endTime);
                            offset += 2;

                            // Every interval is summed. For example, intervals 570-690 and 780-900
                            // add 120 + 120 = 240, and the +1 below makes 241.
                            if (endTime >= startTime) {
                                mStockInfo.minuteCount += endTime - startTime;
                            } else {
                                mStockInfo.minuteCount += endTime + 1440 - startTime;
                            }
                        }
                        mStockInfo.minuteCount = mStockInfo.minuteCount + 1;
                    }
                }
                // ID 20 always reports 13 bytes, which is one count byte plus room for three
                // 4-byte pairs, whatever timeNum was. The field is treated as fixed-width, so
                // fewer intervals must still fill the full 13 bytes for later fields to align.
                offsets += 13;
                break;
            case 22: //美股相关的标志的结构体
                // ID 22 consumes 8 bytes but reads only the first four. Byte 0 goes into both
                // usMarket and priceDiff, byte 1 into isHighlightShow, byte 2 is split through
                // getByteV positions 0 to 3 into xg, tp, dq and cq, and byte 3 is read as
                // reserved.
                deltaLength = 8;
                if (len - offset >= deltaLength) {
                    mStockInfo.usMarket = data[offset];
                    mStockInfo.priceDiff = (char) data[offset];
                    offset++;
                    mStockInfo.isHighlightShow = (char) data[offset];
                    offset++;
                    byte his = data[offset];
                    byte xg = ByteUtil.getByteV(his, 0);
                    byte tp = ByteUtil.getByteV(his, 1);
                    byte dq = ByteUtil.getByteV(his, 2);
                    byte cq = ByteUtil.getByteV(his, 3);
                    offset += 1;
                    byte reserved = data[offset];
                    offset += 1;
                    mStockInfo.xg = xg;
                    mStockInfo.tp = tp;
                    mStockInfo.dq = dq;
                    mStockInfo.cq = cq;
                    offsets += deltaLength;
                }

                break;
            case 23: // 涨跌幅
                deltaLength = 4;
                if (len - offset >= deltaLength) {
                    mStockInfo.zf = ByteUtil.getInt(data, offset);
                    offsets += deltaLength;
                }
                break;
            case 24: // 振幅
                deltaLength = 4;
                mStockInfo.amplitude = ByteUtil.getInt(data, offset);
                offsets += deltaLength;
                break;
            case 25:
                deltaLength = 4;
                mStockInfo.sj = ByteUtil.getInt(data, offset);
                offsets += deltaLength;
                break;
            case 26: // 5日涨幅
                deltaLength = 4;
                if (len - offset >= deltaLength) {
                    mStockInfo.zf5 = ByteUtil.getInt(data, offset);
                    offsets += deltaLength;
                }
                break;
            case 27: // 南北向标志
                deltaLength = 1;
                mStockInfo.nwpFlag = data[offset];
                offsets += deltaLength;
                break;
            case 29://行情日期和时间（int 型）
                deltaLength = 8;
                // ID 29 holds two consecutive ints: hqdate at the field start and hqtime 4 bytes
                // later.
                mStockInfo.hqdate = ByteUtil.getInt(data, offset);
                mStockInfo.hqtime = ByteUtil.getInt(data, offset + 4);
                offset += 8;
                offsets += deltaLength;
                break;
            case 30: // 证券名称
                deltaLength = 32;
                if (len - offset >= deltaLength) {
                    mStockInfo.zqmc = (STD.strcpy(data, offset, deltaLength));
                    offsets += deltaLength;
                }
                break;
            case 31: // 休市、无数据标志
                deltaLength = 1;
                mStockInfo.xsws = data[offset];
                offsets += deltaLength;
                break;
            case 32: // 证券名称
                deltaLength = 40;
                if (len - offset >= deltaLength) {
                    mStockInfo.zqmc = STD.strcpy(data, offset, deltaLength);
                    offsets += deltaLength;
                }
                break;
            case 40: // 委比
                deltaLength = 4;
                mStockInfo.wb = ByteUtil.getInt(data, offset);
                offsets += deltaLength;
                break;
            case 41: // 委差
                deltaLength = 8;
                mStockInfo.wc = ByteUtil.getLong(data, offset);
                offsets += deltaLength;
                break;
            case 42: // 上涨家数
                deltaLength = 2;
                if (len - offset >= deltaLength) {
                    mStockInfo.index_up = ByteUtil.getShort(data, offset) & 0xFFFF;
                    offsets += deltaLength;
                }
                break;
            case 43: // 平盘家数
                deltaLength = 2;
                if (len - offset >= deltaLength) {
                    mStockInfo.index_same = ByteUtil.getShort(data, offset) & 0xFFFF;
                    offsets += deltaLength;
                }
                break;
            case 44: // 下跌家数
                deltaLength = 2;
                if (len - offset >= deltaLength) {
                    mStockInfo.index_down = ByteUtil.getShort(data, offset) & 0xFFFF;
                    offsets += deltaLength;
                }
                break;
            case 46: // 强弱度
                deltaLength = 4;
                if (len - offset >= deltaLength) {
                    mStockInfo.qrd = ByteUtil.getInt(data, offset);
                    offsets += deltaLength;
                }
                break;
            case 60:
                mStockInfo.buyVol = ByteUtil.getLong(data, offset);
                offsets += 8;
                break;
            case 61:
                mStockInfo.sellVol = ByteUtil.getLong(data, offset);
                offsets += 8;
                break;
            case 62:
                mStockInfo.npzl = ByteUtil.getLong(data, offset);
                offsets += 8;
                break;
            case 63:
                // HKVCM结构体
                mStockInfo.mHKVCM = new StockInfo.HKVCM();
                mStockInfo.mHKVCM.ulStartTime = ByteUtil.getInt(data, offset);//ulStartTime     波动控制开始时间（HHmmss）
                offset += 4;
                mStockInfo.mHKVCM.ulEndTime = ByteUtil.getInt(data, offset);//ulEndTime  波动控制结束时间（HHmmss）
                offset += 4;
                mStockInfo.mHKVCM.ulRefPrice = ByteUtil.getInt(data, offset);//ulRefPrice     波动控制参考价格
                offset += 4;
                mStockInfo.mHKVCM.ulLowerPrice = ByteUtil.getInt(data, offset);//ulLowerPrice     波动控制价格下限
                offset += 4;
                mStockInfo.mHKVCM.ulUpperPrice = ByteUtil.getInt(data, offset);//ulUpperPrice     波动控制价格上限
                offset += 4;
                mStockInfo.mHKVCM.VCMFlag = (char) data[offset];//VCMFlag     波动控制标志
                offset += 1;
                offsets = 21;
                break;
            case 64:
                // HKCAS结构体
                mStockInfo.mHKCAS = new StockInfo.HKCAS();
                mStockInfo.mHKCAS.ulRefPrice = ByteUtil.getInt(data, offset);//ulRefPrice     集合竞价参考价格
                offset += 4;
                mStockInfo.mHKCAS.ulLowerPrice = ByteUtil.getInt(data, offset);//ulLowerPrice     集合竞价价格下限
                offset += 4;
                mStockInfo.mHKCAS.ulUpperPrice = ByteUtil.getInt(data, offset);//ulUpperPrice     集合竞价价格上限
                offset += 4;
                mStockInfo.mHKCAS.uchOrdImbDirection = (char) data[offset];//uchOrdImbDirection     委买委卖差额的方向
                offset += 1;
                mStockInfo.mHKCAS.ulOrdImbQty = ByteUtil.getLong(data, offset);//ulOrdImbQty     委买委卖的差额
                offset += 8;
                mStockInfo.mHKCAS.CASFlag = (char) data[offset];
                offset += 1;//CASFlag     集合竞价标志
                offsets = 22;
                break;
            case 65:
                // ID 65 is 24 bytes, read as int, long, int, long (4 + 8 + 4 + 8).
                mStockInfo.mPHWeighed = new StockInfo.PHWeighed();
                mStockInfo.mPHWeighed.ulWARate = ByteUtil.getInt(data, offset);
                offset += 4;
                mStockInfo.mPHWeighed.ulWABP = ByteUtil.getLong(data, offset);
                offset += 8;
                mStockInfo.mPHWeighed.ulWAPreCloseRate = ByteUtil.getInt(data, offset);
                offset += 4;
                mStockInfo.mPHWeighed.ulNewBP = ByteUtil.getLong(data, offset);
                offset += 8;
                offsets = 24;
                break;
            case 70: // 涨停价格
                deltaLength = 4;
                if (len - offset >= deltaLength) {
                    mStockInfo.upprice = ByteUtil.getInt(data, offset);
                    offsets += deltaLength;
                }
                break;
            case 71: // 跌停价格
                deltaLength = 4;
                if (len - offset >= deltaLength) {
                    mStockInfo.downprice = ByteUtil.getInt(data, offset);
                    offsets += deltaLength;
                }
                break;
            case 72:
                deltaLength = 4;
                if (len - offset >= deltaLength) {
                    mStockInfo.buy = ByteUtil.getInt(data, offset);
                    offsets += deltaLength;
                }
                break;
            case 73:
                deltaLength = 4;
                if (len - offset >= deltaLength) {
                    mStockInfo.sell = ByteUtil.getInt(data, offset);
                    offsets += deltaLength;
                }
                break;
            case 74:
                // ID 74 has five levels per side, each 12 bytes (4-byte price and 8-byte volume),
                // all buy levels before all sell levels: 5 × 12 × 2 = 120. The buyprice,
                // buyvolume, sellprice and sellvolume arrays must hold at least five entries.
                deltaLength = 120;
                if (len - offset >= deltaLength) {
                    for (int i = 0; i < 5; i++) {
                        mStockInfo.buyprice[i] = ByteUtil.getInt(data, offset);
                        offset += 4;
                        mStockInfo.buyvolume[i] = ByteUtil.getLong(data, offset);
                        offset += 8;
                    }
                    for (int i = 0; i < 5; i++) {
                        mStockInfo.sellprice[i] = ByteUtil.getInt(data, offset);
                        offset += 4;
                        mStockInfo.sellvolume[i] = ByteUtil.getLong(data, offset);
                        offset += 8;
                    }
                    offsets += deltaLength;
                }
                break;
            case 75:
                deltaLength = 8;
                mStockInfo.wpzl = ByteUtil.getLong(data, offset);
                offsets += deltaLength;
                break;
            case 76:
                // ID 76 has ten levels per side in the same 12-byte layout, 10 × 12 × 2 = 240. The
                // ten-level arrays must hold at least ten entries.
                deltaLength = 240;
                for (int i = 0; i < 10; i++) {
                    mStockInfo.tenBuyprice[i] = ByteUtil.getInt(data, offset);
                    offset += 4;
                    mStockInfo.tenBuyvolume[i] = ByteUtil.getLong(data, offset);
                    offset += 8;
                }

                for (int i = 0; i < 10; i++) {
                    mStockInfo.tenSellprice[i] = ByteUtil.getInt(data, offset);
                    offset += 4;
                    mStockInfo.tenSellvolume[i] = ByteUtil.getLong(data, offset);
                    offset += 8;
                }
                offsets += deltaLength;
                break;
            case 78: //买卖盘挂单情况
                // 14 is the buy header: 4 skipped bytes, buyTotalvol 4, buyVolrecord 4 and a
                // 2-byte entry count.
                if (len - offset < 14) {
                    break;
                }
                // The queues are cleared before decoding, so each response replaces the previous
                // snapshot instead of adding to it.
                mStockInfo.mBuyQueue.clear();
                offset += 4;
                mStockInfo.buyTotalvol = ByteUtil.getInt(data, offset); //买盘总的委托数量
                offset += 4;
                mStockInfo.buyVolrecord = ByteUtil.getInt(data, offset); //当前实际返回的委托数
                offset += 4;
                int buyVolcount = ByteUtil.getShort(data, offset); //委托量数组长度
                offset += 2;
                // This requires the buy entries plus the 14-byte sell header to be present before
                // any buy entry is read.
                if (len - offset < buyVolcount * 2 + 14) {
                    break;
                }
                for (int i = 0; i < buyVolcount; i++) {
                    StockItemData mStockItemData = new StockItemData();
                    mStockItemData.stockItem = ByteUtil.getShort(data, offset) + "";
                    // Every entry takes a colour from SkinManager while it is parsed. Decoding
                    // this field therefore needs the SkinManager instance to be available, and the
                    // colour stays fixed at the skin that was current at parse time.
                    mStockItemData.colorId = SkinManager.getInstance().getColor(R.color.qlColorTextmain);
                    mStockInfo.mBuyQueue.add(mStockItemData);
                    offset += 2;
                }
                mStockInfo.mSellQueue.clear();
                offset += 4;
                mStockInfo.sellTotalvol = ByteUtil.getInt(data, offset); //卖盘总的委托数量
                offset += 4;
                mStockInfo.sellVolrecord = ByteUtil.getInt(data, offset);  //当前实际返回的委托数
                offset += 4;
                int sellVolcount = ByteUtil.getShort(data, offset);//委托量数组长度
                offset += 2;
                if (len - offset < sellVolcount * 2) {
                    break;
                }
                for (int i = 0; i < sellVolcount; i++) {
                    StockItemData mStockItemData = new StockItemData();
                    mStockItemData.stockItem = ByteUtil.getShort(data, offset) + "";
                    mStockItemData.colorId = SkinManager.getInstance().getColor(R.color.qlColorTextmain);
                    mStockInfo.mSellQueue.add(mStockItemData);
                    offset += 2;
                }
                // The field length is two 14-byte headers plus 2 bytes per entry. For example, 3
                // buy and 2 sell entries give 28 + 6 + 4 = 38. Any early break above returns 0
                // instead, even though the queues may already have been cleared or partly filled.
                deltaLength = 14 + 4 + 4 + 4 + 2 + buyVolcount * 2 + sellVolcount * 2;
                offsets += deltaLength;
                break;
            case 79: //买卖盘经纪商信息
                mStockInfo.buyManages.clear();
                mStockInfo.sellManages.clear();
                // ID 79 layout: a buy count byte, that many 2-byte entries, a sell count byte,
                // then that many 2-byte entries. Both target lists are cleared first.
                int buyManageCount = ByteUtil.getByte(data, offset); //买经纪商位数
                offset += 1;
                // The + 1 makes sure the sell count byte that follows the buy entries is inside
                // the buffer.
                if (len - offset < buyManageCount * 2 + 1) {
                    break;
                }
                List<Short> buyManages = new ArrayList<>();
                for (int i = 0; i < buyManageCount; i++) {
                    buyManages.add(ByteUtil.getShort(data, offset));
                    offset += 2;
                }
                int sellManageCount = ByteUtil.getByte(data, offset); //卖经纪商位数
                offset += 1;
                if (len - offset < sellManageCount * 2) {
                    break;
                }
                List<Short> sellManages = new ArrayList<>();
                for (int i = 0; i < sellManageCount; i++) {
                    sellManages.add(ByteUtil.getShort(data, offset));
                    offset += 2;
                }
                // The flat short lists are split into groups by decodeManageData before they are
                // stored.
                decodeManageData(mStockInfo, buyManages, sellManages);
                L.i(TAG, "buyCount:" + buyManageCount + "  sellCount:" + sellManageCount);
                // For example, 3 buy and 2 sell entries give 1 + 1 + 6 + 4 = 12 bytes.
                deltaLength = 1 + 1 + buyManageCount * 2 + sellManageCount * 2;
                offsets += deltaLength;
                break;
            case (byte) 80: // 流通股本
                deltaLength = 8;
                mStockInfo.ltgb = ByteUtil.getLong(data, offset);
                offsets += deltaLength;
                break;
            case (byte) 83: // 总股本
                deltaLength = 8;
                mStockInfo.zgb = ByteUtil.getLong(data, offset);
                offsets += deltaLength;
                break;
            case (byte) 84: // 流通市值
                deltaLength = 8;
                mStockInfo.ltsz = ByteUtil.getLong(data, offset);
                offsets += deltaLength;
                break;
            case (byte) 85: // 总市值
                deltaLength = 8;
                mStockInfo.zsz = ByteUtil.getLong(data, offset);
                offsets += deltaLength;
                break;
            case (byte) 87: // 每股净资产
                deltaLength = 4;
                mStockInfo.MGJZC = ByteUtil.getInt(data, offset);
                offsets += deltaLength;
                break;
            case (byte) 97: // 流入流出
                int index = 0;
                // ID 97 reads one 8-byte long per element of flowIn, then of flowOut. The fixed 64
                // holds only when the two arrays together have eight elements; any other size
                // would make the returned length differ from the bytes actually read.
                for (long value : mStockInfo.flowIn) {
                    mStockInfo.flowIn[index] = ByteUtil.getLong(data, offset);
                    offset += 8;
                    index++;
                }
                index = 0;
                for (long value : mStockInfo.flowOut) {
                    mStockInfo.flowOut[index] = ByteUtil.getLong(data, offset);
                    offset += 8;
                    index++;
                }
                offsets += 64;
                break;
            case (byte) 98: // 流向差
                int flowIndex = 0;
                // ID 98 reports 32 bytes, which matches flowDiff only while it has four elements.
                for (long value : mStockInfo.flowDiff) {
                    mStockInfo.flowDiff[flowIndex] = ByteUtil.getLong(data, offset);
                    offset += 8;
                    flowIndex++;
                }
                offsets += 32;
                break;
            case (byte) 111:
                deltaLength = 8;
                mStockInfo.zllx = ByteUtil.getLong(data, offset);
                offsets += deltaLength;
                break;
            // IDs above 127 need the (byte) cast because filed_id is a signed byte; for example,
            // (byte) 0xA0 equals -96. For 80 to 111 the cast changes nothing.
            case (byte) 0xA0: // 持仓
                // ID 0xA0 occupies 21 bytes: cc 8, jrjsj 4, zrcc 8 and ccXz 1.
                deltaLength = 21;
                if (len - offset >= 8) {
                    mStockInfo.cc = ByteUtil.getLong(data, offset);
                    offset += 8;
                    mStockInfo.jrjsj = ByteUtil.getInt(data, offset);
                    offset += 4;
                    mStockInfo.zrcc = ByteUtil.getLong(data, offset);
                    offset += 8;
                    mStockInfo.ccXz = data[offset];
                    offsets += deltaLength;
                }
                break;
            case (byte) 0xA1:
                deltaLength = 16;
                if (len - offset >= deltaLength) {
                    mStockInfo.KC = ByteUtil.getLong(data, offset);
                    offset += 8;
                    mStockInfo.PC = ByteUtil.getLong(data, offset);
                    offsets += deltaLength;
                }
                break;
            case (byte) 0xA3:
                deltaLength = 4;
                if (len - offset >= deltaLength) {
                    mStockInfo.ZRJSJ = ByteUtil.getInt(data, offset);
                    offsets += deltaLength;
                }
                break;
            case (byte) 0xAA:
                // ID 0xAA is 12 bytes: the first 4 are skipped and the next 8 are read as a double
                // into titleNow.
                deltaLength = 12;
                offset += 4;
                double mydouble = ByteUtil.getDouble(data, offset);
                mStockInfo.titleNow = mydouble;
                offsets += deltaLength;
                break;
            case (byte) 0xAB:
                deltaLength = 4;
                if (len - offset >= deltaLength) {
                    mStockInfo.llPrice = ByteUtil.getInt(data, offset);
                    offsets += deltaLength;
                }
                break;
            case (byte) 0xAC://Delta
                deltaLength = 4;
                if (len - offset >= deltaLength) {
                    mStockInfo.Delta = ByteUtil.getInt(data, offset);
                    offsets += deltaLength;
                }
                break;
            case (byte) 0xAD://Gamma
                deltaLength = 4;
                if (len - offset >= deltaLength) {
                    mStockInfo.Gamma = ByteUtil.getInt(data, offset);
                    offsets += deltaLength;
                }
                break;
            case (byte) 0xAE://Vega
                deltaLength = 4;
                if (len - offset >= deltaLength) {
                    mStockInfo.Vega = ByteUtil.getInt(data, offset);
                    offsets += deltaLength;
                }
                break;
            case (byte) 0xAF://Theta
                deltaLength = 4;
                if (len - offset >= deltaLength) {
                    mStockInfo.Theta = ByteUtil.getInt(data, offset);
                    offsets += deltaLength;
                }
                break;
            case (byte) 0xB0://Rho
                deltaLength = 4;
                if (len - offset >= deltaLength) {
                    mStockInfo.Rho = ByteUtil.getInt(data, offset);
                    offsets += deltaLength;
                }
                break;
            case (byte) 0xB1://溢价率
                deltaLength = 4;
                if (len - offset >= deltaLength) {
                    mStockInfo.yjl = ByteUtil.getInt(data, offset);
                    offsets += deltaLength;
                }
                break;
            case (byte) 0xB2:// 内在价值
                deltaLength = 4;
                if (len - offset >= deltaLength) {
                    mStockInfo.inValue = ByteUtil.getInt(data, offset);
                    offsets += deltaLength;
                }
                break;
            case (byte) 0xB3: // 时间价值
                deltaLength = 4;
                if (len - offset >= deltaLength) {
                    mStockInfo.timeValue = ByteUtil.getInt(data, offset);
                    offsets += deltaLength;
                }
                break;
            case (byte) 0xB4:
                deltaLength = 4;
                if (len - offset >= deltaLength) {
                    mStockInfo.gg = ByteUtil.getInt(data, offset);
                    offsets += deltaLength;
                }
                break;
            case (byte) 0xB5:
                deltaLength = 4;
                if (len - offset >= deltaLength) {
                    mStockInfo.zsgg = ByteUtil.getInt(data, offset);
                    offsets += deltaLength;
                }
                break;
            case (byte) 0xB6:
                deltaLength = 4;
                if (len - offset >= deltaLength) {
                    mStockInfo.xsd = ByteUtil.getInt(data, offset);
                    offsets += deltaLength;
                }
                break;
            case (byte) 0xB7:
                deltaLength = 4;
                if (len - offset >= deltaLength) {
                    mStockInfo.yb = ByteUtil.getInt(data, offset);
                    offsets += deltaLength;
                }
                break;
            case (byte) 0xBC:
                deltaLength = 4;
                if (len - offset >= deltaLength) {
                    mStockInfo.zxj = ByteUtil.getInt(data, offset);
                    offsets += deltaLength;
                }
                break;
            case (byte) 0xBD: //到期时间
                deltaLength = 4;
                mStockInfo.dqDate = ByteUtil.getInt(data, offset);
                offsets += deltaLength;
                break;
            case (byte) 0xBE:
                // ID 0xBE is a 16-byte text slot. Only the prefix measured by getByteStringLen
                // becomes status, but all 16 bytes are consumed.
                deltaLength = 16;
                String status = new String(data, offset, ByteUtil.getByteStringLen(data, offset, deltaLength));
                mStockInfo.status = status;
                offsets += deltaLength;
                break;
        }
        return offsets;
    }


    /**
     * Splits each flat broker list into groups, using negative entries as separators; the
     * separators themselves are dropped. Trace for buy = [5, 7, -1, 9, 4]: index 2 is negative, so
     * the separators are [2]. The last entry is positive, so 5 is added, giving [2, 5]. Group 0
     * takes indexes 0..1, which is [5, 7], and group 1 takes 3..4, which is [9, 4].
     */
    private static void decodeManageData(StockInfo mStockInfo, List<Short> buyManages, List<Short> sellManages) {
        if (mStockInfo == null || buyManages == null || sellManages == null)
            return;
        // When both lists are empty nothing is added, so the groups the caller just cleared stay
        // empty.
        if (buyManages.size() == 0 && sellManages.size() == 0) {
            return;
        }
        List<Integer> buySeperateNum = new ArrayList<>();
        for (int i = 0; i < buyManages.size(); i++) {
            if (buyManages.get(i) < 0) {
                buySeperateNum.add(i);  //负数作为分隔位置
            }
            // A trailing positive run has no separator after it, so the list size is added as a
            // closing sentinel. In [5, -1] there is no trailing run, and the result is just [[5]].
            if (i == buyManages.size() - 1) {   //最后一个元素
                if (buyManages.get(i) > 0) {
                    buySeperateNum.add(i + 1);
                }
            }
        }
        for (int i = 0; i < buySeperateNum.size(); i++) {
            List<Short> mList = new ArrayList<>();
            if (i == 0) {
                for (int j = 0; j < buySeperateNum.get(0); j++) {
                    mList.add(buyManages.get(j));
                }
            } else if (i == buySeperateNum.size() && buySeperateNum.get(buySeperateNum.size() - 1) == buyManages.size()) {   //最后一个都是正数
                for (int j = buySeperateNum.get(i - 1) + 1; j < buyManages.size(); j++) {
                    mList.add(buyManages.get(j));
                }
            } else {
                // A middle or last group runs from just after the previous separator up to the
                // current one, exclusive, which is what drops the negative entries.
                for (int j = buySeperateNum.get((i - 1)) + 1; j < buySeperateNum.get(i); j++) {
                    mList.add(buyManages.get(j));
                }
            }
            mStockInfo.buyManages.add(mList);
        }
        // The sell side uses the same separator and grouping rules and fills
        // mStockInfo.sellManages.
        List<Integer> sellSeperateNum = new ArrayList<>();
        for (int m = 0; m < sellManages.size(); m++) {
            if (sellManages.get(m) < 0) {
                sellSeperateNum.add(m);  //负数作为分隔位置
            }
            if (m == sellManages.size() - 1) {
                if (sellManages.get(m) > 0) {
                    sellSeperateNum.add(m + 1);
                }
            }
        }
        for (int i = 0; i < sellSeperateNum.size(); i++) {
            List<Short> mList = new ArrayList<>();
            if (i == 0) {
                for (int j = 0; j < sellSeperateNum.get(0); j++) {
                    mList.add(sellManages.get(j));
                }
            } else if (i == sellSeperateNum.size() && sellSeperateNum.get(sellSeperateNum.size() - 1) == sellManages.size()) {   //最后一个都是正数
                for (int j = sellSeperateNum.get(i - 1) + 1; j < sellManages.size(); j++) {
                    mList.add(sellManages.get(j));
                }
            } else {
                for (int j = sellSeperateNum.get((i - 1)) + 1; j < sellSeperateNum.get(i); j++) {
                    mList.add(sellManages.get(j));
                }
            }
            mStockInfo.sellManages.add(mList);
        }
    }

    /**
     * Decodes one trend field and returns its byte length; unknown IDs return 0. There are no
     * per-field bounds checks, only the offset < len test at entry.
     */
    private static int analy_trend_field(byte[] data, int offset, int len, byte filed_id, TrendInfo trendInfo) {
        int offsets = 0;
        if (offset >= len) {
            return offsets;
        }
        switch (filed_id) {
            case 1: // 最新
                trendInfo.now = ByteUtil.getInt(data, offset);
                offsets += 4;
                break;
            case 2: // 均价
                trendInfo.average = ByteUtil.getInt(data, offset);
                offsets += 4;
                break;
            case 3: // 总量
                trendInfo.volume = ByteUtil.getLong(data, offset);
                offsets += 8;
                break;
            case 4: // 总额
                trendInfo.amount = ByteUtil.getLong(data, offset);
                offsets += 8;
                break;
            case 5:// 量比
                trendInfo.lb = ByteUtil.getInt(data, offset);
                offsets += 4;
                break;
            case 6:
                trendInfo.xjc = ByteUtil.getInt(data, offset);
                offsets += 4;
                break;
            case 7:
                trendInfo.jjc = ByteUtil.getInt(data, offset);
                offsets += 4;
                break;
            case 8:
                trendInfo.lbc = ByteUtil.getInt(data, offset);
                offsets += 4;
                break;
            case 9:
                trendInfo.volume_s = ByteUtil.getInt(data, offset);
                offsets += 4;
                break;
            case 10:
                trendInfo.amount_s = ByteUtil.getInt(data, offset);
                offsets += 4;
                break;
            case 14:
                trendInfo.WBZL = ByteUtil.getInt(data, offset);
                offsets += 4;
                break;
            case 15:
                trendInfo.WSZL = ByteUtil.getInt(data, offset);
                offsets += 4;
                break;
            case 16:// 累计值，后一条为相对前一条的增量
                // ID 16 is delta-encoded and summed into the static ddxTmp. For example, raw
                // values 10, -3 and 5 produce LJZLDX values of 10, 7 and 12.
                ddxTmp = ddxTmp + ByteUtil.getInt(data, offset);
                trendInfo.LJZLDX = ddxTmp;
                offsets += 4;
                break;
            case 17:// BUY_CASH_SPEED
                trendInfo.BUY_CASH_SPEED = ByteUtil.getInt(data, offset);
                offsets += 4;
                break;
            case 18:// SELL_CASH_SPEED
                trendInfo.SELL_CASH_SPEED = ByteUtil.getInt(data, offset);
                offsets += 4;
                break;
            case 20: // 时间差，后一条数据的时间为时间差加上前一条的时间
                // ID 20 holds the difference from the previous point's time. The sum is kept in
                // the static short time, so it wraps at 16 bits. For example, raw 570, then 1,
                // then 1 give 570, 571 and 572, each formatted into hqTime by
                // STD.getTimeSringhhmm.
                trendInfo.sjc = ByteUtil.getShort(data, offset);
                time = (short) (time + trendInfo.sjc);
                trendInfo.hqTimeInt = time;
                trendInfo.hqTime = STD.getTimeSringhhmm(time);
                offsets += 2;
                break;
            case 21:
                trendInfo.dphlzzc = ByteUtil.getShort(data, offset);
                offsets += 2;
                break;
            case 22: // 持仓量，后一条为相对前一条的增量
                // ID 22 is delta-encoded like ID 16, but summed as a long into ccTemp and stored
                // as ccl.
                ccTemp = ccTemp + ByteUtil.getLong(data, offset);
                trendInfo.ccl = ccTemp;
                offsets += 8;
                break;
            case 23:
                trendInfo.kc = ByteUtil.getLong(data, offset);
                offsets += 8;
                break;
            case 24:
                trendInfo.pc = ByteUtil.getLong(data, offset);
                offsets += 8;
                break;
            case 25:// 主力资金净流入
                trendInfo.ZLZJL = ByteUtil.getLong(data, offset);
                offsets += 8;
                break;
        }
        return offsets;
    }

    /**
     * Decodes one k-line field and returns its byte length. IDs 1-5 and 29 are 4-byte ints, 6, 7
     * and 16 are 8-byte longs, and 24 is a 2-byte short. Unknown IDs return 0.
     */
    private static int analy_kline_field(byte[] data, int offset, int len, byte filed_id, KLineInfo kLineInfo) {
        int offsets = 0;
        if (offset >= len) {
            return offsets;
        }
        switch (filed_id) {
            case 1: // 时间
                kLineInfo.time = ByteUtil.getInt(data, offset);
                offsets += 4;
                break;
            case 2: // 开
                kLineInfo.open = ByteUtil.getInt(data, offset);
                offsets += 4;
                break;
            case 3: // 高
                kLineInfo.high = ByteUtil.getInt(data, offset);
                offsets += 4;
                break;
            case 4: // 低
                kLineInfo.low = ByteUtil.getInt(data, offset);
                offsets += 4;
                break;
            case 5:// 收
                kLineInfo.close = ByteUtil.getInt(data, offset);
                offsets += 4;
                break;
            case 6:// 成交量
                kLineInfo.volume = ByteUtil.getLong(data, offset);
                offsets += 8;
                break;
            case 7: // 成交额
                kLineInfo.amount = ByteUtil.getLong(data, offset);
                offsets += 8;
                break;
            case 16:
                kLineInfo.volume_s = ByteUtil.getLong(data, offset);
                offsets += 8;
                break;
            case 17:// 跳过
                // ID 17 is not stored, but its 8 bytes are counted so that the fields after it
                // stay aligned.
                offsets += 8;
                break;
            case 24: // DDX
                kLineInfo.ddx = ByteUtil.getShort(data, offset);
                offsets += 2;
                break;
            case 29:
                kLineInfo.jsj = ByteUtil.getInt(data, offset);
                offsets += 4;
                break;
        }
        return offsets;
    }

    /**
     * Reads one fixed 48-byte corporate-action block: six 4-byte ints (24 bytes), zgb 8, 8 skipped
     * bytes, then ltgb 8. It returns the offset just past the block.
     */
    private static int analy_cq_field(byte[] data, int offset, CqItem item) {
        item.date = ByteUtil.getInt(data, offset);
        offset += 4;
        item.sgs = ByteUtil.getInt(data, offset);
        offset += 4;
        item.pgs = ByteUtil.getInt(data, offset);
        offset += 4;
        item.pgj = ByteUtil.getInt(data, offset);
        offset += 4;
        item.hl = ByteUtil.getInt(data, offset);
        offset += 4;
        item.zgs = ByteUtil.getInt(data, offset);
        offset += 4;
        item.zgb = ByteUtil.getLong(data, offset);
        offset += 8;
        offset += 4;
        offset += 4;
        item.ltgb = ByteUtil.getLong(data, offset);
        offset += 8;
        return offset;
    }

    /**
     * The code is an 8-byte slot trimmed to the length getByteStringLen reports. new
     * String(byte[], int, int) decodes with the platform default charset.
     */
    public static String getZqdm(byte[] data, int offset) {
        int len = ByteUtil.getByteStringLen(data, offset, 8);
        return new String(data, offset, len);
    }


    /**
     * Decodes one dictionary field and returns its byte length: ID 3 is an 8-byte code, 5 a 1-byte
     * category, and 6 and 7 are names of 32 and 40 bytes. Unknown IDs return 0.
     */
    private static int analy_stock_dict(byte[] data, int offset, byte filed_id, StockDictItem item) {
        int offsets = 0;
        int deltaLength;
        switch (filed_id) {
            case 3:// 证券代码
                deltaLength = 8;
                int zqdmlen = ByteUtil.getByteStringLen(data, offset, 8);
                String zqdm = new String(data, offset, zqdmlen);
                item.zqdm = zqdm;
                offsets += deltaLength;
                break;
            case 5:// 证券类别
                deltaLength = 1;
                item.zqlb = MyByteBuffer.getByte(data, offset);
                offsets += deltaLength;
                break;
            case 6: // 证券名称(16个字)
                // The 32-byte name from ID 6 is stored without trim, while the 40-byte name from
                // ID 7 below is trimmed.
                deltaLength = 32;
                item.zqmc = STD.strcpy(data, offset, deltaLength);
                offsets += deltaLength;
                break;
            case 7: // 证券名称(20个字)
                deltaLength = 40;
                item.zqmc = STD.strcpy(data, offset, deltaLength).trim();
                offsets += deltaLength;
                break;
        }
        return offsets;
    }
}
