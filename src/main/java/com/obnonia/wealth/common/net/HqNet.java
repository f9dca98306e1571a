/*
 * Decodes quote-server response frames into result objects and hands them to EventBus subscribers.
 * decodeData routes each frame by MainType (0x90 or 0x91) and ChildType to a decoder, which
 * unpacks the payload through UnPackHq and, once the response is complete, stores it in the
 * inherited mMsgObject and sets isUpdate. Replies split over several packets are gathered in
 * buffers held here or in lists on QlMobileApp. They are released only on the packet whose
 * PackageNo equals PackageNum - 1. notifyUpdate posts mMsgObject as a ResponseEvent, or a sticky
 * LogoutEvent for the [0x90,12] reply, and handleError posts failures of the matching request.
 */
package com.obnonia.wealth.common.net;

import android.text.TextUtils;
import android.util.SparseArray;

import com.obnonia.net.GlobalNet;
import com.obnonia.net.HandlerDefine;
import com.obnonia.net.LineStep;
import com.obnonia.net.MC_FrameHead;
import com.obnonia.net.MDBF;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.LogoutEvent;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.CqData;
import com.obnonia.wealth.hq.bean.Hq04Bean;
import com.obnonia.wealth.hq.bean.Hq153Response;
import com.obnonia.wealth.hq.bean.KLineData;
import com.obnonia.wealth.hq.bean.KLineInfo;
import com.obnonia.wealth.hq.bean.QQDetailList;
import com.obnonia.wealth.hq.bean.QQDetailResponse;
import com.obnonia.wealth.hq.bean.Self53Response;
import com.obnonia.wealth.hq.bean.SelfStockInfo;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.StockListData;
import com.obnonia.wealth.hq.bean.TrendData;
import com.obnonia.wealth.hq.bean.TypeTmenu;
import com.obnonia.wealth.hq.bean.jsonbean.TMenu;
import com.obnonia.wealth.hq.dict.StockDictResp;
import com.obnonia.wealth.hq.utils.HqDataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Inherits mMsgObject, isUpdate, mMainType and mChildType from GlobalNet and overrides its decode,
 * notify and error hooks.
 */
public class HqNet extends GlobalNet {

    private static final String TAG = HqNet.class.getSimpleName();

    /**
     * Holds the app-wide lists mStockInfos, mHq12Infos and mKLineInfo, which several decoders
     * below use as packet accumulators. It also holds mHqNet, through which decode_145_26 sends a
     * follow-up request.
     */
    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    /**
     * 分笔数据缓存
     */
    private List<QQDetailResponse> mQqDetails = new ArrayList<>();

    /**
     * Byte-level assembly buffer shared by the [145,53] and [145,153] decoders: packet 0 calls
     * Init, every packet appends, and fields are read only after the last packet.
     */
    private LineStep m_data_Upload = new LineStep();
    /**
     * 新版F10缓存
     */
    private SparseArray<StockDictResp> mCacheDictListMap = new SparseArray<>();

    /**
     * 分多包获取股票列表缓存
     */
    private HashMap<CacheKey, StockListData> mCacheStockListMap = new HashMap<>();

    /**
     * 增量更新 自选股缓存list
     */
    private StockListData mStock38Data = new StockListData();
    /**
     * Per-type accumulators that UnPackHq fills packet by packet for child types 17, 117, 124 and
     * 24; each is reset or cleared after its last packet so the next reply starts empty, and the
     * 17 and 24 ones are also the monitors their decoders lock on.
     */
    private StockListData mStock17Data = new StockListData();
    private StockListData mStock117Data = new StockListData();
    private StockListData mStock124Data = new StockListData();
    private StockListData mStock24Data = new StockListData();

    /**
     * Partial intraday trend data for [145,33] replies, keyed by a SelfStockInfo that holds only
     * market and zqdm.
     */
    private HashMap<SelfStockInfo, TrendData> mCacheMap = new HashMap<>();

    @Override
    public void decodeData(MC_FrameHead head, byte[] expanddata, int datasize) {
        switch (head.MainType) {
            case 0x90:
                switch (head.ChildType) {
                    case 7: //用户注销
                    case 12: //登录
                        reponse_MDBF(expanddata, datasize, head);
                        break;
                    case 53: //自选股与自定义组
                        // Only flags an update; no payload is decoded and mMsgObject is not
                        // assigned here.
                        isUpdate = true;
                        break;
                    default:
                        break;
                }
                break;
            case 0x91:
                switch (head.ChildType) {
                    case 4: //排行
                        decode_145_4(expanddata, datasize, head);
                        break;
                    case 5: //字典表+F10
                        decode_145_5(expanddata, datasize, head);
                        break;
                    case 6: //缓冲区加载
                    case 7: //缓存区下载
                        reponse_MDBF(expanddata, datasize, head);
                        break;
                    case 10://（根据页面ID）获取多个股票实时行情（地址可直接跟到响应函数）
                        decode_145_10(expanddata, datasize, head);
                        break;
                    case 11: //标准请求行情指定位置个数股票
                        decode_145_11(expanddata, datasize, head);
                        break;
                    case 12: //排行榜行情列表(响应函数同11)
                        decode_145_12(expanddata, datasize, head);
                        break;
                    case 14:
                        decode_145_14(expanddata, datasize, head);
                        break;
                    case 16: //套利行情列表
                        decode_145_16(expanddata, datasize, head);
                        break;
                    case 17: //最近访问/我的股票/自选股增量更新
                        decode_145_17(expanddata, datasize, head);
                        break;
                    case 21:
                        decode_145_21(expanddata, datasize, head);
                        break;
                    case 24://标准请求行情指定位置个数股票 （排行榜）
                        decode_145_24(expanddata, datasize, head);
                        break;
                    case 26: //获取交易时间数据
                        decode_145_26(expanddata, datasize, head);
                        break;
                    case 27: //获取指定类型板块或行业的股票列表（请求句柄同第4条）
                        decode_145_27(expanddata, datasize, head);
                        break;
                    case 28: //获取相关板块股票列表（请求句柄同第4条）
                        decode_145_28(expanddata, datasize, head);
                        break;
                    case 32: //日线，周线，月线历史数据
                        decode_145_32(expanddata, datasize, head);
                        break;
                    case 33: //获取分时线成交明细数据
                        decode_145_33(expanddata, datasize, head);
                        break;
                    case 36: // 单页面更新
                        decode_145_36(expanddata, datasize, head);
                        break;
                    case 37: // 跟据市场号与股票代码查询同花顺行业与所属同行下的股票列表(请求句柄和响应句柄与28协议号一致)。
                        decode_145_37(expanddata, datasize, head);
                        break;
                    case 38: // 单页面更新
                        // The accumulator is passed in, so UnPackHq appends into the same
                        // mStock38Data object on every packet of the reply.
                        decode_145_38(expanddata, datasize, head, mStock38Data);
                        break;
                    case 53: //自选与自定义组设置
                        decode_145_53(expanddata, datasize, head);
                        break;
                    case 112: //我的股票宏
                        decode_145_112(expanddata, datasize, head);
                        break;

                    case 117: //标准请求行情指定位置个数股票 （获取沪深京A股）
                        decode_145_117(expanddata, datasize, head, mStock117Data);
                        break;
                    case 124: //A+H板块获取接口
                        decode_145_124(expanddata, datasize, head, mStock124Data);
                        break;
                    case 153: //套利自选增量更新
                        decode_145_153(expanddata, datasize, head);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void notifyUpdate(int msgId, int mainType, int childType) {
        L.i(TAG, "notifyUpdate--->[" + mainType + "," + childType + "]--->msgId:" + msgId);
        if (mainType == 0x90 && childType == 12  && msgId != HandlerDefine.MSG_CONNECT_FAIL) {
            EventBus.getDefault().postSticky(new LogoutEvent());
        } else {
            EventBus.getDefault().post(new ResponseEvent(ResponseEvent.TYPE_HQ, msgId, mainType, childType, mMsgObject));
        }
    }

    @Override
    public void handleError(int msgId, int mainType, int childType, String errMsg) {
        L.e(TAG, "send handleError--->[" + mainType + "," + childType + "]--->msgId:" + msgId
                + "errMsg:" + errMsg);
        if (msgId == HandlerDefine.MSG_UPDATE_DATA || msgId == HandlerDefine.MSG_PUSH_DATA) {
            return;
        }

        if (mainType == mMainType && childType == mChildType) {
            EventBus.getDefault().post(new ResponseEvent(ResponseEvent.TYPE_HQ, msgId, mainType, childType, errMsg));
        }
    }

    @Override
    public int addSendData(byte[] data, int offset, int size) {
        return super.addSendData(data, offset, size);
    }

    /**
     * Single-packet reply; the frame's PageID is stamped onto the stock before it is published.
     */
    private void decode_145_10(byte[] expanddata, int datasize, MC_FrameHead head) {
        StockInfo stock = UnPackHq.response_hq_10(expanddata, datasize);
        stock.pageId = head.PageID;
        L.i(TAG, "[145,10]--->pageId:" + stock.pageId);
        mMsgObject = stock;
        isUpdate = true;
    }

    private void decode_145_4(byte[] expanddata, int datasize, MC_FrameHead head) {
        Hq04Bean bean = UnPackHq.response_hq_4(expanddata, datasize);
        mMsgObject = bean;
        isUpdate = true;
    }

    /**
     * Packet 0 installs a fresh StockDictResp for the reply's market, replacing any earlier one.
     * Every packet appends its entries to that market's entry, and the last packet copies market
     * and md5Flag onto it and publishes it. Example with PackageNum 3: packets 0, 1 and 2 append
     * in turn, and only packet 2 publishes.
     */
    private void decode_145_5(byte[] expanddata, int datasize, MC_FrameHead head) {
        StockDictResp resp = UnPackHq.response_hq_05(expanddata, datasize);
        if (head.PackageNo == 0) {
            mCacheDictListMap.put(resp.market, new StockDictResp());

        }
        int size = mCacheDictListMap.size();
        for (int i = 0; i < size; i++) {
            int key = mCacheDictListMap.keyAt(i);
            if (key == resp.market) {
                StockDictResp dictValue = mCacheDictListMap.get(key);
                dictValue.mDictList.addAll(resp.mDictList);
                if (head.PackageNo == head.PackageNum - 1) {
                    dictValue.market = resp.market;
                    dictValue.md5Flag = resp.md5Flag;

                    mMsgObject = dictValue;
                    isUpdate = true;
                    mCacheStockListMap.remove(key);
                }
            }
        }
    }

    /**
     * The raw payload is published as an MDBF without any further parsing here.
     */
    private void decode_145_112(byte[] expanddata, int datasize, MC_FrameHead head) {
        MDBF mdbf = new MDBF();
        mdbf.SetPackage(expanddata, 0, datasize);
        mMsgObject = mdbf;
        isUpdate = true;
    }

    /**
     * Child types 27, 28 and 37 all assemble their packets through cacheDataToMap.
     */
    private void decode_145_27(byte[] expanddata, int datasize, MC_FrameHead head) {
        StockListData resultData = UnPackHq.response_hq_27(expanddata, datasize);
        cacheDataToMap(head, resultData);
    }

    private void decode_145_28(byte[] expanddata, int datasize, MC_FrameHead head) {
        StockListData resultData = UnPackHq.response_hq_28(expanddata, datasize);
        cacheDataToMap(head, resultData);
    }

    /**
     * Packet 0 registers an empty StockListData under a new CacheKey of market, zqdm and hydate.
     * Each packet appends to the entry whose three fields all match its own values; other entries,
     * such as another reply still in progress, are skipped. On the last packet a new StockListData
     * with market, zqdm and the combined stock list is published and the entry removed.
     */
    private void cacheDataToMap(MC_FrameHead head, StockListData resultData) {
        if (head.PackageNo == 0) {
            CacheKey last = new CacheKey();
            last.zqdm = resultData.zqdm;
            last.market = resultData.market;
            last.hydate = resultData.hydate;
            mCacheStockListMap.put(last, new StockListData());
        }
        Iterator<Map.Entry<CacheKey, StockListData>> it = mCacheStockListMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<CacheKey, StockListData> entry = it.next();
            CacheKey key = entry.getKey();
            StockListData value = entry.getValue();
            if (resultData.market != key.market ||
                    !TextUtils.equals(key.zqdm, resultData.zqdm) || resultData.hydate != key.hydate) {
                continue;
            }
            value.mStockInfos.addAll(resultData.mStockInfos);
            if (head.PackageNo != head.PackageNum - 1) {
                continue;
            }

            StockListData result = new StockListData();
            result.market = resultData.market;
            result.zqdm = resultData.zqdm;

            // Copying into a new object keeps the published list apart from the cache entry
            // removed next.
            result.mStockInfos.addAll(value.mStockInfos);

            mMsgObject = result;
            isUpdate = true;
            // The entry is removed through the map rather than the iterator, so the loop must
            // break at once; advancing it with it.next() after this would throw
            // ConcurrentModificationException.
            mCacheStockListMap.remove(key);
            break;
        }
    }

    private void decode_145_37(byte[] expanddata, int datasize, MC_FrameHead head) {
        StockListData resultData = UnPackHq.response_hq_37(expanddata, datasize);
        cacheDataToMap(head, resultData);
    }

    /**
     * result is the same object as mStock38Data. On the last packet totalNum, startPos and the AH
     * stock list are copied into a new StockListData before reset() empties the accumulator for
     * the next reply.
     */
    private void decode_145_38(byte[] expanddata, int datasize, MC_FrameHead head,
                               StockListData result) {
        UnPackHq.response_hq_38(expanddata, datasize, result);
        L.i(TAG, "多包 PackageNo：" + (int) head.PackageNo
                + "PackageNum:" + (int) head.PackageNum);
        if (head.PackageNo == head.PackageNum - 1) {
            StockListData mListData = new StockListData();
            mListData.totalNum = mStock38Data.totalNum;
            mListData.startPos = mStock38Data.startPos;
            mListData.mStockInfoAHs.addAll(mStock38Data.mStockInfoAHs);

            mMsgObject = mListData;
            isUpdate = true;
            L.i(TAG, "[145,38]--->num：" + mListData.mStockInfoAHs.size());

            mStock38Data.reset();
        }
    }

    /**
     * Uses the app-wide mStockInfos list, cleared at packet 0 and again after publishing. A reply
     * must not overlap a [145,11] reply, which appends to the same list.
     */
    private void decode_145_36(byte[] expanddata, int datasize, MC_FrameHead head) {
        if (head.PackageNo == 0) {
            mQlApp.mStockInfos.clear();
        }
        List<StockInfo> stockInfos = UnPackHq.response_hq_36(expanddata, datasize);
        mQlApp.mStockInfos.addAll(stockInfos);
        L.i(TAG, "多包 PackageNo：" + (int) head.PackageNo
                + "PackageNum:" + (int) head.PackageNum);
        if (head.PackageNo == head.PackageNum - 1) {

            List<StockInfo> mInfos = new ArrayList<>();
            mInfos.addAll(mQlApp.mStockInfos);
            if (!mInfos.isEmpty()) {
                // Only the first element carries the frame's PageID; an empty result is published
                // as an empty list with no page stamp.
                StockInfo stockInfo = mInfos.get(0);
                stockInfo.pageId = head.PageID;
                mInfos.set(0, stockInfo);
            }
            mMsgObject = mInfos;
            isUpdate = true;
            L.i(TAG, "[145,36]--->num：" + mInfos.size());
            mQlApp.mStockInfos.clear();
        }
    }

    /**
     * Appends into the shared mQlApp.mStockInfos; the list is cleared only after the last packet
     * has been copied out.
     */
    private void decode_145_11(byte[] expanddata, int datasize, MC_FrameHead head) {
        List<StockInfo> stockInfos = UnPackHq.response_hq_11(expanddata, datasize);
        mQlApp.mStockInfos.addAll(stockInfos);
        L.i(TAG, "多包 PackageNo：" + (int) head.PackageNo
                + "PackageNum:" + (int) head.PackageNum);
        if (head.PackageNo == head.PackageNum - 1) {
            StockListData mListData = new StockListData();
            mListData.mStockInfos.addAll(mQlApp.mStockInfos);
            mMsgObject = mListData;
            isUpdate = true;
            L.i(TAG, "[145,11]num：" + mListData.mStockInfos.size());
            mQlApp.mStockInfos.clear();
        }
    }

    /**
     * Same pattern as decode_145_36, but with its own list mHq12Infos, cleared at packet 0 and
     * after publishing.
     */
    private void decode_145_12(byte[] expanddata, int datasize, MC_FrameHead head) {
        if (head.PackageNo == 0) {
            mQlApp.mHq12Infos.clear();
        }

        List<StockInfo> stockInfos = UnPackHq.response_hq_12(expanddata, datasize);
        mQlApp.mHq12Infos.addAll(stockInfos);
        L.i(TAG, "[145,12]--->多包 PackageNo：" + (int) head.PackageNo
                + "PackageNum:" + (int) head.PackageNum);
        if (head.PackageNo == head.PackageNum - 1) {
            StockListData mListData = new StockListData();
            mListData.mStockInfos.addAll(mQlApp.mHq12Infos);
            mMsgObject = mListData;
            isUpdate = true;
            L.i(TAG, "[145,12]--->num：" + mListData.mStockInfos.size());
            mQlApp.mHq12Infos.clear();
        }
    }

    /**
     * Accumulates into mQqDetails and publishes a QQDetailList copy on the last packet, then
     * empties the buffer.
     */
    private void decode_145_14(byte[] expanddata, int datasize, MC_FrameHead head) {
        List<QQDetailResponse> responses = UnPackHq.response_hq_14(expanddata, datasize);
        mQqDetails.addAll(responses);
        L.i(TAG, "[145,14]--->多包 PackageNo：" + (int) head.PackageNo
                + "PackageNum:" + (int) head.PackageNum);
        if (head.PackageNo == head.PackageNum - 1) {
            QQDetailList mDetailList = new QQDetailList();
            mDetailList.qqDetails.addAll(mQqDetails);
            mMsgObject = mDetailList;
            isUpdate = true;
            mQqDetails.clear();
        }
    }

    /**
     * Locks mStock17Data for the whole decode, so appending, copying and reset() run as one step
     * against other code synchronizing on the same object. The published copy carries totalNum,
     * startPos and the frame's PageID.
     */
    private void decode_145_17(byte[] expanddata, int datasize, MC_FrameHead head) {
        synchronized (mStock17Data) {
            L.i(TAG, "[145,17]--->PageID:" + (int) head.PageID + "  requestCode:" + (int) head.RequestCode);
            UnPackHq.response_hq_17(expanddata, datasize, mStock17Data);
            L.i(TAG, "[145,17]--->多包PageID:" + (int) head.PageID + "  PackageNo：" + (int) head.PackageNo
                    + " PackageNum:" + (int) head.PackageNum + " size:" + mQlApp.mStockInfos.size());
            // With PackageNum 1 the first packet is also the last, so a single-packet reply is
            // published at once.
            if (head.PackageNo == head.PackageNum - 1) {
                StockListData mListData = new StockListData();
                mListData.totalNum = mStock17Data.totalNum;
                mListData.startPos = mStock17Data.startPos;
                mListData.pageId = head.PageID;
                mListData.mStockInfos.addAll(mStock17Data.mStockInfos);
                mMsgObject = mListData;
                isUpdate = true;

                L.i(TAG, "[145,17]--->多包PageID:" + (int) head.PageID + "  num：" + mListData.mStockInfos.size());

                mStock17Data.reset();
            }
        }
    }

    /**
     * result is mStock117Data; UnPackHq accumulates into it and the shared helper publishes on the
     * last packet.
     */
    private void decode_145_117(byte[] expanddata, int datasize, MC_FrameHead head, StockListData result) {
        UnPackHq.response_hq_117(expanddata, datasize, result);
        L.i(TAG, "[145,117]--->PackageNo：" + (int) head.PackageNo
                + "PackageNum:" + (int) head.PackageNum);

        if(head.PackageNo == head.PackageNum - 1){
            decode_stock_list_lastPackage(head, result);
        }
    }

    private void decode_145_124(byte[] expanddata, int datasize, MC_FrameHead head, StockListData result) {
        UnPackHq.response_hq_124(expanddata, datasize, result);
        L.i(TAG, "[145,124]--->PackageNo：" + (int) head.PackageNo
                + "PackageNum:" + (int) head.PackageNum);

        if (head.PackageNo == head.PackageNum - 1) {
            decode_stock_list_lastPackage(head, result);
        }
    }

    /**
     * Publishes a copy of mainNo, secondNo, totalNum, startPos and the stock list. It then marks
     * the accumulator empty by setting mainNo and secondNo to -1 and clearing its list; totalNum
     * and startPos are left as they are.
     */
    private void decode_stock_list_lastPackage(MC_FrameHead head, StockListData result) {
        if (head.PackageNo == head.PackageNum - 1) {
            L.i(TAG, "[" + (int) head.MainType + "," + (int) head.ChildType + "]" + "--->totalNum："
                    + result.mStockInfos.size() + " mainNo:" + (int) result.mainNo + "  secondNo:"
                    + (int) result.secondNo);

            StockListData item = new StockListData();
            item.mainNo = result.mainNo;
            item.secondNo = result.secondNo;
            item.totalNum = result.totalNum;
            item.startPos = result.startPos;
            item.mStockInfos.addAll(result.mStockInfos);
            mMsgObject = item;
            isUpdate = true;

            result.mainNo = -1;
            result.secondNo = -1;
            result.mStockInfos.clear();
        }
    }

    /**
     * Frames of this child type are decoded only when PageID is 21; others return without setting
     * isUpdate.
     */
    private void decode_145_21(byte[] expanddata, int datasize, MC_FrameHead head) {
        if (head.PageID != 21) {
            return;
        }
        L.i(TAG, "[145,21]--->PageID:" + (int) head.PageID + "  requestCode:" + (int) head.RequestCode);

        List<StockInfo> mList = UnPackHq.response_hq_21(expanddata, datasize);
        mMsgObject = mList;
        isUpdate = true;
    }

    /**
     * Same locking and copy-then-reset pattern as decode_145_17, applied to mStock24Data.
     */
    private void decode_145_24(byte[] expanddata, int datasize, MC_FrameHead head) {
        synchronized (mStock24Data) {
            L.i(TAG, "[145,24]--->PageID:" + (int) head.PageID + "  requestCode:" + (int) head.RequestCode);

            UnPackHq.response_hq_24(expanddata, datasize, mStock24Data);

            L.i(TAG, "[145,24]--->多包 PackageNo：" + (int) head.PackageNo
                    + "PackageNum:" + (int) head.PackageNum);
            if (head.PackageNo == head.PackageNum - 1) {
                StockListData mListData = new StockListData();
                mListData.mStockInfos.clear();
                mListData.mStockInfos.addAll(mStock24Data.mStockInfos);
                mListData.pageId = head.PageID;
                mListData.totalNum = mStock24Data.totalNum;
                mListData.startPos = mStock24Data.startPos;

                mMsgObject = mListData;
                isUpdate = true;
                L.i(TAG, "[145,24]--->num：" + mListData.mStockInfos.size());
                mStock24Data.reset();
            }
        }
    }

    /**
     * Same assembly as cacheDataToMap, but keyed by market and zqdm only, with the frame's PageID
     * added to the published TrendData. The break after mCacheMap.remove again keeps the iterator
     * from advancing over a modified map.
     */
    private void decode_145_33(byte[] expanddata, int datasize, MC_FrameHead head) {
        TrendData resultData = UnPackHq.response_hq_33(expanddata, datasize);
        if (head.PackageNo == 0) {
            SelfStockInfo last = new SelfStockInfo();
            last.zqdm = resultData.zqdm;
            last.market = resultData.market;
            mCacheMap.put(last, new TrendData());
        }
        Iterator<Map.Entry<SelfStockInfo, TrendData>> it = mCacheMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<SelfStockInfo, TrendData> entry = it.next();
            SelfStockInfo key = entry.getKey();
            TrendData value = entry.getValue();

            if (resultData.market != key.market ||
                    !TextUtils.equals(key.zqdm, resultData.zqdm)) {
                continue;
            }
            value.mTrendInfos.addAll(resultData.mTrendInfos);
            if (head.PackageNo != head.PackageNum - 1) {
                continue;
            }
            TrendData result = new TrendData();
            result.pageId = head.PageID;
            result.market = resultData.market;
            result.zqdm = resultData.zqdm;
            result.mTrendInfos.addAll(value.mTrendInfos);
            mMsgObject = result;
            isUpdate = true;
            mCacheMap.remove(key);
            break;
        }
    }

    /**
     * Packets accumulate in mQlApp.mKLineInfo. HqDataUtils.calculateKineInfo runs once over the
     * combined list on the last packet, before the copy, so it sees every packet together rather
     * than one at a time.
     */
    private void decode_145_32(byte[] expanddata, int datasize, MC_FrameHead head) {
        List<KLineInfo> kInfos = UnPackHq.response_hq_32(expanddata, datasize);
        mQlApp.mKLineInfo.addAll(kInfos);
        if (head.PackageNo == head.PackageNum - 1) {
            KLineData kLineData = new KLineData();
            HqDataUtils.calculateKineInfo(mQlApp.mKLineInfo);
            kLineData.mKLineInfos.addAll(mQlApp.mKLineInfo);
            mMsgObject = kLineData;
            isUpdate = true;
            mQlApp.mKLineInfo.clear();
        }
    }

    /**
     * Only frames with PageID 16 are decoded; the payload is passed to UnPackHq without datasize.
     */
    private void decode_145_16(byte[] expanddata, int datasize, MC_FrameHead head) {
        if (head.PageID == 16) {
            CqData cqData = UnPackHq.response_hq_16(expanddata);
            mMsgObject = cqData;
            isUpdate = true;
        }
    }

    /**
     * m_data_Upload is shared with decode_145_153 and restarted by packet 0 of either, so one
     * reply's packets must all arrive before the other's begin. Fields are read by number after
     * the last packet: 1 action type, 2 user, 3 date and time, 4 code list, 5 update flag.
     */
    private void decode_145_53(byte[] expanddata, int datasize, MC_FrameHead head) {
        if (head.PackageNo == 0) {
            m_data_Upload.Init();
            m_data_Upload.AddData(expanddata, datasize);
        } else {
            m_data_Upload.AddData(expanddata, datasize);
        }

        if (head.PackageNo + 1 == head.PackageNum) {
            Self53Response response = new Self53Response();

            response. actionType = m_data_Upload.GetFieldInt(1);
            String user = m_data_Upload.GetFieldString(2);
            int nUpdateFlag = m_data_Upload.GetFieldInt(5);
            int nDate = m_data_Upload.GetFieldDate(3);
            int nTime = m_data_Upload.GetFieldTime(3);
            String codelist = m_data_Upload.GetFieldString(4);
            // TextUtils.isEmpty is true for null as well as empty, so the response's code list is
            // never null.
            response.codeList = TextUtils.isEmpty(codelist) ? "" : codelist;

            // user, nUpdateFlag, nDate and nTime are read only for this log line; the response
            // keeps just actionType and codeList.
            L.i(TAG, "[145,53]返回--->actionType = " + response.actionType + ", user = " + user
                    + ", date = " + nDate + " " + nTime + ", nUpdateFlag = " + nUpdateFlag + ", codelist = " + codelist);

            mMsgObject = response;
            isUpdate = true;
        }
    }

    /**
     * 套利自选增量更新
     */
    private void decode_145_153(byte[] expanddata, int datasize, MC_FrameHead head) {
        if (head.PackageNo == 0) {
            m_data_Upload.Init();
            m_data_Upload.AddData(expanddata, datasize);
        } else {
            m_data_Upload.AddData(expanddata, datasize);
        }

        // Unlike the 53 reply, every field read here goes into the response, and field 12 supplies
        // the self-group string, defaulting to empty.
        if (head.PackageNo + 1 == head.PackageNum) {
            Hq153Response response = new Hq153Response();

            response.operType =  m_data_Upload.GetFieldInt(1);
            response.user = m_data_Upload.GetFieldString(2);
            response.serverDate = m_data_Upload.GetFieldDate(3);
            response.serverTime = m_data_Upload.GetFieldTime(3);
            response.operResult = m_data_Upload.GetFieldInt(5);

            String codelist = m_data_Upload.GetFieldString(4);
            response.codeList = TextUtils.isEmpty(codelist) ? "" : codelist;

            String selfGroups = m_data_Upload.GetFieldString(12);
            response.selfGroups = TextUtils.isEmpty(selfGroups)? "": selfGroups;

            L.i(TAG, "[145,153]返回--->" + response.toString());
            mMsgObject = response;
            isUpdate = true;
        }
    }

    /**
     * Groups the unpacked TypeTmenu entries into runs of consecutive equal code. Each run adds one
     * StockInfo with market and code, plus one menu entry, the run's last element, whose dateList
     * holds the run's dates. Example: codes A, A, B with dates d1, d2, d3 give stocks A and B, and
     * menu entries typeTmenus[1] with [d1, d2] and typeTmenus[2] with [d3]. Non-adjacent repeats
     * of a code form separate runs.
     */
    private void decode_145_26(byte[] expanddata, int datasize, MC_FrameHead head){
        List<TypeTmenu> typeTmenus = UnPackHq.response_hq_26(expanddata, datasize);
        TMenu tMenu = new TMenu();
        List<StockInfo> stockInfos = new ArrayList<>();
        String tmp = "";
        List<Integer> dateList = new ArrayList<>();
        int i = 0;
        for(TypeTmenu mTmenu : typeTmenus){
            if(!TextUtils.equals(tmp, mTmenu.code)){
                StockInfo info = new StockInfo();
                info.market = mTmenu.market;
                info.zqdm = mTmenu.code;
                stockInfos.add(info);
                // A new code closes the previous run: entry i - 1 is its last element and receives
                // the dates collected for it.
                if(i != 0){
                    TypeTmenu lasTypeTmenu = typeTmenus.get(i - 1);
                    // The dates are copied in with clear and addAll because dateList is reused for
                    // the next run straight after.
                    lasTypeTmenu.dateList.clear();
                    lasTypeTmenu.dateList.addAll(dateList);
                    tMenu.menuList.add(lasTypeTmenu);
                }
                dateList.clear();
                dateList.add(mTmenu.date);
            }else{
                dateList.add(mTmenu.date);
            }

            // The final entry closes the last run, since no later code change will; an empty list
            // skips the loop and yields an empty menu and stock list.
            if(i == (typeTmenus.size() - 1)){
                TypeTmenu lasTypeTmenu = typeTmenus.get(i);
                lasTypeTmenu.dateList.clear();
                lasTypeTmenu.dateList.addAll(dateList);
                tMenu.menuList.add(lasTypeTmenu);
            }

            tmp = mTmenu.code;
            i++;
        }

        List<Integer> requestKey = new ArrayList<>();
        requestKey.add(10);
        requestKey.add(9);
        requestKey.add(30);
        requestKey.add(1);
        requestKey.add(19);

        // Sends a follow-up [145,36] request for every grouped stock with the fixed key list
        // above.
        HqNetProcess.request_hq_36(mQlApp.mHqNet, stockInfos, requestKey);
        // request_hq_36 has set the child type to 36; the menu is published as the 26 it answers.
        setChildType(head.ChildType);

        mMsgObject = tMenu;
        isUpdate = true;
    }

}
