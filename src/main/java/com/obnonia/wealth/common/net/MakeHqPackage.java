/*
 * Serializes quote-service requests into a byte buffer the caller supplies, writing each request
 * body at fixed offsets from ss_pos + 16 so that the first 16 bytes at ss_pos stay free for the
 * package header. Each buffer-based method first checks that the space from ss_pos holds the whole
 * body and returns -1 if it does not. Otherwise it passes the buffer and the total length (header
 * plus body) to CMobileProt.MakeEncryptPackage, with 145 and a per-method sub-command number, and
 * returns that call's result. requestPackage_53 and requestPackage_153 instead build tagged fields
 * with LineStep, allocate their own buffer and hand the result straight to a GlobalNet, splitting
 * large bodies with makeEncryptMultiPackage. The only shared state is the logging tag.
 */
package com.obnonia.wealth.common.net;

import android.text.TextUtils;
import android.util.Base64;

import com.obnonia.net.ByteUtil;
import com.obnonia.net.CMobileProt;
import com.obnonia.net.GlobalNet;
import com.obnonia.net.LineStep;
import com.obnonia.net.MDBF;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.Hq04Bean;
import com.obnonia.wealth.hq.bean.Hq117Bean;
import com.obnonia.wealth.hq.bean.Hq124Bean;
import com.obnonia.wealth.hq.bean.Hq153Bean;
import com.obnonia.wealth.hq.bean.Hq16Bean;
import com.obnonia.wealth.hq.bean.Hq37Bean;
import com.obnonia.wealth.hq.bean.Hq38Bean;
import com.obnonia.wealth.hq.bean.KLineBean;
import com.obnonia.wealth.hq.bean.OptionNotificationQueryBean;
import com.obnonia.wealth.hq.bean.QQDetailBean;
import com.obnonia.wealth.hq.bean.RankBean;
import com.obnonia.wealth.hq.bean.SelfStockBean;
import com.obnonia.wealth.hq.bean.SelfStockInfo;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.TrendBean;
import com.obnonia.wealth.hq.bean.TypeTmenu;
import com.obnonia.wealth.hq.bean.jsonbean.HybjBean;
import com.obnonia.wealth.hq.dict.Hq05Bean;

import java.util.List;

/**
 * 请求包
 **/

public class MakeHqPackage {
    /**
     * Log tag used by the two LineStep-based senders.
     */
    private static final String TAG = MakeHqPackage.class.getSimpleName();

    /**
     * Body layout: request type, market, a 16-byte digest slot, update flag, then a count byte
     * followed by that many field bytes.
     */
    public static int requestPackage_05(int SessionID, int RequestCode,
                                        int pageNo, Hq05Bean request, byte src[], int ss_pos) {
        int i, pos;
        int m, n;
        m = request.reqFileds.length;
        // 36 covers the header, the 20 fixed body bytes and the field count byte, so with 3
        // requested fields the check needs 39 bytes from ss_pos and the final pos is 39.
        n = 23 + 12 + 1;
        if ((src.length - ss_pos) < n + m) {
            return -1;
        }
        // Writing starts after the 16 header bytes. The header is filled in by MakeEncryptPackage
        // from the arguments passed at the end.
        pos = 16;

        src[ss_pos + pos] = request.reqType;
        ++pos;
        src[ss_pos + pos] = request.market;
        ++pos;
        byte md5[];
        // The digest arrives Base64-encoded and is decoded before writing. When it is empty, the
        // 16-byte slot is skipped unwritten and keeps whatever the buffer already holds.
        if (!TextUtils.isEmpty(request.md5Flag)) {
            md5 = Base64.decode(request.md5Flag,
                    Base64.DEFAULT);
            // At most 16 decoded bytes are copied, so a longer digest is cut to the slot size. A
            // shorter one leaves the tail of the slot as it was.
            i = Math.min(md5.length, 16);
            ByteUtil.putBytes(src, ss_pos + pos, md5, 0, i);
        }
        // The slot width is fixed, so the cursor advances 16 bytes whatever length was copied.
        pos += 16;
        src[ss_pos + pos] = request.updateFlag;
        ++pos;
        // The field count is stored in one byte, so only counts up to 255 survive the cast
        // unchanged.
        src[ss_pos + pos] = (byte) m;
        ++pos;
        ByteUtil.putBytes(src, ss_pos + pos, request.reqFileds, 0, m);
        pos += m;

        // The cursor now equals header plus body length. Passing ss_pos and pos tells the packer
        // which region to wrap.
        return CMobileProt.MakeEncryptPackage(145, 5, pageNo, SessionID,
                RequestCode, src, ss_pos, pos, 0);
    }

    /**
     * 获取动态委托队列
     *
     * @param SessionID
     * @param RequestCode
     * @param pageNo
     * @param request
     * @param src
     * @param ss_pos
     * @return
     */
    public static int requestPackage_37(int SessionID, int RequestCode, int pageNo, Hq37Bean request, byte[] src, int ss_pos) {
        int i, pos;
        int m, n;
        m = request.requestFiled.length;
        // Sums to 49: header 16, market 1, code 8, sort 1, start 2, count 2, push flag 1, reserved
        // 17 and the field count byte. This matches exactly what the method writes before the
        // field list.
        n = 16 + 1 + 8 + 1 + 2 + 2 + 1 + 17 + 1;
        if ((src.length - ss_pos) < n + m) {
            return -1;
        }
        pos = 16;
        src[ss_pos + pos] = request.market;
        ++pos;

        // The code is written into a fixed 8-byte slot. A 6-byte code such as "600000" fills six
        // bytes, and the other two are left as the buffer holds them.
        byte[] market = request.zqdm.getBytes();
        i = Math.min(market.length, 8);
        ByteUtil.putBytes(src, ss_pos + pos, market, 0, i);
        pos += 8;

        src[ss_pos + pos] = request.sortType;
        ++pos;

        ByteUtil.putShort(src, ss_pos + pos, request.startPos);
        pos += 2;
        ByteUtil.putShort(src, ss_pos + pos, request.num);
        pos += 2;
        src[ss_pos + pos] = request.pushFlag;
        ++pos;

        // Reserved area of 17 bytes that is skipped rather than written.
        pos += 17;

        // The count byte comes right before the field identifiers so the receiver knows how many
        // follow.
        src[ss_pos + pos] = (byte) m;
        ++pos;

        ByteUtil.putBytes(src, ss_pos + pos, request.requestFiled, 0, m);
        pos += m;

        return CMobileProt.MakeEncryptPackage(145, 37, pageNo, SessionID, RequestCode, src, ss_pos, pos, 0);
    }

    /**
     * 获取动态五档委托队列
     *
     * @param SessionID
     * @param RequestCode
     * @param pageNo
     * @param request
     * @param src
     * @param ss_pos
     * @return
     */
    public static int requestPackage_38(int SessionID, int RequestCode, int pageNo, Hq38Bean request, byte[] src, int ss_pos) {
        int pos;
        int mA, mH, mX;
        mA = request.requestFiledA.length;
        mH = request.requestFiledH.length;
        mX = request.requestFiledX.length;
        // 51 bytes cover the header, the fixed fields, 25 reserved bytes and three count bytes,
        // one per field list. Each list's length is added on top, for example 51 + 2 + 3 + 1 = 57
        // for lists of 2, 3 and 1.
        int n = 16 + 1 + 1 + 2 + 2 + 1 + 25 + 1 + 1 + 1;
        if ((src.length - ss_pos) < n + mA + mH + mX) {
            return -1;
        }
        pos = 16;
        src[ss_pos + pos] = request.sortTypeH;
        ++pos;

        src[ss_pos + pos] = request.sortType;
        ++pos;

        // The int start position and request count are narrowed to shorts, so values above 32767
        // do not keep their value.
        ByteUtil.putShort(src, ss_pos + pos, (short) request.stratPos);
        pos += 2;

        ByteUtil.putShort(src, ss_pos + pos, (short) request.requsetNum);
        pos += 2;

        src[ss_pos + pos] = request.pushFlag;
        ++pos;

        // 25 reserved bytes are skipped before the three length-prefixed field lists.
        pos += 25;

        // The three lists are written in the fixed order A, H, X, each as a count byte plus its
        // bytes. Swapping the order would misalign the receiver's parse.
        src[ss_pos + pos] = (byte) mA;
        ++pos;
        ByteUtil.putBytes(src, ss_pos + pos, request.requestFiledA, 0, mA);
        pos += mA;

        src[ss_pos + pos] = (byte) mH;
        ++pos;
        ByteUtil.putBytes(src, ss_pos + pos, request.requestFiledH, 0, mH);
        pos += mH;

        src[ss_pos + pos] = (byte) mX;
        ++pos;
        ByteUtil.putBytes(src, ss_pos + pos, request.requestFiledX, 0, mX);
        pos += mX;

        return CMobileProt.MakeEncryptPackage(145, 38, pageNo, SessionID,
                RequestCode, src, ss_pos, pos, 0);
    }

    /**
     * 获取kline数据
     *
     * @param SessionID
     * @param RequestCode
     * @param pageNo
     * @param market
     * @param code
     * @param style
     * @param period
     * @param startdate
     * @param lastdate
     * @param num
     * @param field_num
     * @param fieldid
     * @param src
     * @param ss_pos
     * @return
     */
    public static int MakeRequest_31(int SessionID, int RequestCode,
                                     int pageNo, int market, String code, int style,
                                     int period, int startdate, int lastdate, int num,
                                     int field_num, byte[] fieldid, byte[] src, int ss_pos) {
        int i, pos;
        int m, n;
        m = field_num;
        // 38 is header 16 plus market 1, code 8, style 1, period 1, two 4-byte dates, a 2-byte
        // count and the field count byte. With 5 field ids the body ends at pos 43.
        n = 38 + m;
        if ((src.length - ss_pos) < n) {
            return -1;
        }
        pos = 16;

        src[ss_pos + pos] = (byte) market;
        ++pos;

        // Only the first 8 encoded bytes of the code are copied, and the cursor still moves a full
        // 8.
        byte[] protaddr = code.getBytes();
        i = Math.min(protaddr.length, 8);
        ByteUtil.putBytes(src, ss_pos + pos, protaddr, 0, i);
        pos += 8;

        src[ss_pos + pos] = (byte) style;
        ++pos;
        src[ss_pos + pos] = (byte) period;
        ++pos;

        // The start and last dates are each written as 4-byte ints in the order given.
        ByteUtil.putInt(src, ss_pos + pos, startdate);
        pos += 4;
        ByteUtil.putInt(src, ss_pos + pos, lastdate);
        pos += 4;

        ByteUtil.putShort(src, ss_pos + pos, (short) num);
        pos += 2;

        src[ss_pos + pos] = (byte) m;
        ++pos;
        ByteUtil.putBytes(src, ss_pos + pos, fieldid, 0, m);
        pos += m;

        return CMobileProt.MakeEncryptPackage(145, 31, pageNo, SessionID,
                RequestCode, src, ss_pos, pos, 0);
    }

    /**
     * 获取kline数据
     *
     * @param SessionID
     * @param RequestCode
     * @param pageNo
     * @param kData
     * @param market_num
     * @param market
     * @param prove_num
     * @param prove
     * @param src
     * @param ss_pos
     * @return
     */
    public static int requestPackage_32(int SessionID, int RequestCode,
                                        int pageNo, KLineBean kData, int market_num,
                                        byte[] market, int prove_num, byte[] prove, byte[] src, int ss_pos) {
        int i, pos;
        int m, n;
        m = market_num;
        // Same fixed part as MakeRequest_31 plus a second count byte, giving 39. Both variable
        // lists are added to it.
        n = 39 + m + prove_num;
        if ((src.length - ss_pos) < n) {
            return -1;
        }
        pos = 16;

        src[ss_pos + pos] = kData.market;
        ++pos;

        byte[] protaddr = kData.code.getBytes();
        i = Math.min(protaddr.length, 8);
        ByteUtil.putBytes(src, ss_pos + pos, protaddr, 0, i);
        pos += 8;

        src[ss_pos + pos] = kData.style;
        ++pos;
        src[ss_pos + pos] = kData.period;
        ++pos;

        ByteUtil.putInt(src, ss_pos + pos, kData.startdate);
        pos += 4;
        ByteUtil.putInt(src, ss_pos + pos, kData.lastdate);
        pos += 4;

        ByteUtil.putShort(src, ss_pos + pos, kData.num);
        pos += 2;

        src[ss_pos + pos] = (byte) m;
        ++pos;
        ByteUtil.putBytes(src, ss_pos + pos, market, 0, m);
        pos += m;

        // The second list reuses m. The first list's length has already been consumed into pos, so
        // overwriting it here is harmless.
        m = prove_num;
        src[ss_pos + pos] = (byte) m;
        ++pos;
        ByteUtil.putBytes(src, ss_pos + pos, prove, 0, m);
        pos += m;

        return CMobileProt.MakeEncryptPackage(145, 32, pageNo, SessionID,
                RequestCode, src, ss_pos, pos, 0);
    }

    /**
     * 获取分时走势数据
     *
     * @param SessionID
     * @param RequestCode
     * @param pageNo
     * @param trendBean
     * @param prove_num
     * @param prove
     * @param src
     * @param ss_pos
     * @return
     */
    public static int requestPackage_33(int SessionID, int RequestCode,
                                        int pageNo, TrendBean trendBean, int prove_num, byte[] prove,
                                        byte[] src, int ss_pos) {
        int i, pos;
        int m, n;
        m = prove_num;
        // 28 is header 16 plus market 1, code 8, start time 2 and the count byte. With m = 4 the
        // body ends at pos 32.
        n = 8 + 1 + 2 + 1 + m + 16;
        if ((src.length - ss_pos) < n) {
            return -1;
        }
        pos = 16;

        src[ss_pos + pos] = trendBean.market;
        ++pos;

        byte[] protaddr = trendBean.code.getBytes();
        i = Math.min(protaddr.length, 8);
        ByteUtil.putBytes(src, ss_pos + pos, protaddr, 0, i);
        pos += 8;

        // Start time is a short taken straight from the bean, with no narrowing cast needed.
        ByteUtil.putShort(src, ss_pos + pos, trendBean.startTime);
        pos += 2;

        src[ss_pos + pos] = (byte) m;
        ++pos;
        ByteUtil.putBytes(src, ss_pos + pos, prove, 0, m);
        pos += m;

        return CMobileProt.MakeEncryptPackage(145, 33, pageNo, SessionID,
                RequestCode, src, ss_pos, pos, 0);
    }

    /**
     * 获取Ah股信息
     *
     * @param SessionID
     * @param RequestCode
     * @param pageNo
     * @param ahBean
     * @param src
     * @param ss_pos
     * @return
     */
    public static int requestPackage_04(int SessionID, int RequestCode,
                                        int pageNo, Hq04Bean ahBean, byte[] src, int ss_pos) {
        int pos, n;
        // Header 16 plus three single-byte flags, so the body is always 19 bytes long.
        n = 1 + 1 + 1 + 16;
        if ((src.length - ss_pos) < n) {
            return -1;
        }
        pos = 16;
        src[ss_pos + pos] = ahBean.pushFlag;
        ++pos;
        src[ss_pos + pos] = ahBean.market;
        ++pos;
        src[ss_pos + pos] = ahBean.otherFlag;
        ++pos;

        return CMobileProt.MakeEncryptPackage(145, 4, pageNo, SessionID,
                RequestCode, src, ss_pos, pos, 0);
    }

    /**
     * 获取分笔成交队列明细
     *
     * @param SessionID
     * @param RequestCode
     * @param pageNo
     * @param detailBean
     * @param market_num
     * @param market
     * @param src
     * @param ss_pos
     * @return
     */
    public static int requestPackage_14(int SessionID, int RequestCode,
                                        int pageNo, QQDetailBean detailBean, int market_num,
                                        byte[] market, byte[] src, int ss_pos) {
        int i, pos;
        int m, n;
        m = market_num;
        // Same shape as the trend request: market, 8-byte code, a 2-byte length and one
        // count-prefixed list, which gives 28 + m.
        n = 8 + 1 + 2 + 1 + m + 16;
        if ((src.length - ss_pos) < n) {
            return -1;
        }
        pos = 16;

        src[ss_pos + pos] = detailBean.market;
        ++pos;

        byte[] code = detailBean.code.getBytes();
        i = Math.min(code.length, 8);
        ByteUtil.putBytes(src, ss_pos + pos, code, 0, i);
        pos += 8;

        // requestLen occupies the 2-byte slot where the trend request places its start time.
        ByteUtil.putShort(src, ss_pos + pos, detailBean.requestLen);
        pos += 2;

        src[ss_pos + pos] = (byte) m;
        ++pos;
        ByteUtil.putBytes(src, ss_pos + pos, market, 0, m);
        pos += m;

        return CMobileProt.MakeEncryptPackage(145, 14, pageNo, SessionID,
                RequestCode, src, ss_pos, pos, 0);
    }

    /**
     * Body: notification type, a 20-byte slot filled from the bean's SHA1 string, start and amount
     * shorts, 7 reserved bytes, then one count-prefixed list.
     */
    public static int requestPackage_29(int SessionID, int RequsetCode,
                                        int pageNo, OptionNotificationQueryBean mNotification,
                                        int fix_num, byte[] fix, byte[] src, int ss_pos) {
        int pos;
        int m, n;
        m = fix_num;
        // 16 + 33 + m, where 33 = 1 + 20 + 2 + 2 + 7 + 1 fixed body bytes including the count
        // byte.
        n = 16 + 33 + m;
        if ((src.length - ss_pos) < n) {
            return -1;
        }
        pos = 16;

        src[ss_pos + pos] = mNotification.notificationType;
        ++pos;

        byte[] notificationType = mNotification.notificationTypeSHA1.getBytes();
        // Exactly 20 bytes are copied from the encoded string, unlike the code fields, which are
        // capped with Math.min.
        ByteUtil.putBytes(src, ss_pos + pos, notificationType, 0, 20);
        pos += 20;

        ByteUtil.putShort(src, ss_pos + pos, mNotification.start);
        pos += 2;

        ByteUtil.putShort(src, ss_pos + pos, mNotification.amount);
        // Skips the 2 bytes just written plus 7 reserved bytes that are left unwritten.
        pos += 2 + 7;

        src[ss_pos + pos] = (byte) m;
        pos += 1;
        ByteUtil.putBytes(src, ss_pos + pos, fix, 0, m);
        pos += m;

        return CMobileProt.MakeEncryptPackage(145, 29, pageNo, SessionID,
                RequsetCode, src, ss_pos, pos, 0);
    }

    /**
     * 获取恒生行业板块
     *
     * @param SessionID
     * @param RequestCode
     * @param pageNo
     * @param mHybjBean
     * @param fix_num
     * @param fix
     * @param push_num
     * @param push
     * @param src
     * @param ss_pos
     * @return
     */
    public static int requestPackage_28(int SessionID, int RequestCode,
                                        int pageNo, HybjBean mHybjBean, int fix_num, byte fix[],
                                        int push_num, byte push[], byte[] src, int ss_pos) {
        int i, pos;
        int m, n;
        m = fix_num;
        // 49 = header 16 + market 1 + code 8 + six one-byte options + two shorts + 13 reserved +
        // fix count 1. The extra 1 is the push count byte, and both lists' lengths are added.
        n = 49 + m + 1 + push_num;
        if ((src.length - ss_pos) < n) {
            return -1;
        }
        pos = 16;
        src[ss_pos + pos] = mHybjBean.market;
        ++pos;

        byte[] code = mHybjBean.code.getBytes();
        i = Math.min(code.length, 8);
        ByteUtil.putBytes(src, ss_pos + pos, code, 0, i);
        pos += 8;

        src[ss_pos + pos] = mHybjBean.direction;
        ++pos;

        src[ss_pos + pos] = mHybjBean.date;
        ++pos;

        src[ss_pos + pos] = mHybjBean.xsd;
        ++pos;

        src[ss_pos + pos] = mHybjBean.hyd;
        ++pos;

        src[ss_pos + pos] = mHybjBean.flag;
        ++pos;

        src[ss_pos + pos] = mHybjBean.sortType;
        ++pos;

        ByteUtil.putShort(src, ss_pos + pos, mHybjBean.startPos);
        pos += 2;

        ByteUtil.putShort(src, ss_pos + pos, mHybjBean.num);
        // The 2-byte count plus 13 reserved bytes are stepped over in one move.
        pos += 2 + 13;

        src[ss_pos + pos] = (byte) m;
        ++pos;
        ByteUtil.putBytes(src, ss_pos + pos, fix, 0, m);
        pos += m;

        // The push list always gets a count byte, even when push_num is 0, which then writes no
        // further bytes.
        m = push_num;
        src[ss_pos + pos] = (byte) m;
        ++pos;
        ByteUtil.putBytes(src, ss_pos + pos, push, 0, m);
        pos += m;

        return CMobileProt.MakeEncryptPackage(145, 28, pageNo, SessionID,
                RequestCode, src, ss_pos, pos, 0);
    }

    /**
     * 获取券商资讯 重大事件
     *
     * @param SessionID
     * @param RequestCode
     * @param pageNo
     * @param hq16Bean
     * @param src
     * @param ss_pos
     * @return
     */
    public static int requestPackage_16(int SessionID, int RequestCode,
                                        int pageNo, Hq16Bean hq16Bean, byte[] src, int ss_pos) {
        int i, pos;
        int fieldNum, dataSize;
        // A missing bean, missing field list or empty field list is rejected before any byte is
        // written.
        if (hq16Bean == null || hq16Bean.filedList == null || hq16Bean.filedList.length == 0) {
            return -1;
        }
        fieldNum = hq16Bean.filedList.length;
        // Adds up to 49 + fieldNum, the same total the writes below reach: 16 header bytes
        // accounted for by the trailing 16 and 33 fixed body bytes.
        dataSize = 1 + 8 + 1 + 4 + 4 + 2 + 1 + 11 + 1 + 16 + fieldNum;
        if ((src.length - ss_pos) < dataSize) {
            return -1;
        }
        pos = 16;

        src[ss_pos + pos] = hq16Bean.market;
        ++pos;

        byte[] protaddr = hq16Bean.zqdm.getBytes();
        i = Math.min(protaddr.length, 8);
        ByteUtil.putBytes(src, ss_pos + pos, protaddr, 0, i);
        pos += 8;

        src[ss_pos + pos] = hq16Bean.type;
        ++pos;
        ByteUtil.putInt(src, ss_pos + pos, hq16Bean.startDate);
        pos += 4;
        ByteUtil.putInt(src, ss_pos + pos, hq16Bean.endDate);
        pos += 4;

        ByteUtil.putShort(src, ss_pos + pos, hq16Bean.num);
        pos += 2;

        src[ss_pos + pos] = hq16Bean.resFlag;
        ++pos;
        // 11 reserved bytes follow the response flag and are left unwritten.
        pos += 11;

        src[ss_pos + pos] = (byte) fieldNum;
        ++pos;
        ByteUtil.putBytes(src, ss_pos + pos, hq16Bean.filedList, 0, fieldNum);
        pos += fieldNum;
        return CMobileProt.MakeEncryptPackage(145, 16, pageNo, SessionID,
                RequestCode, src, ss_pos, pos, 0);
    }

    /**
     * @param SessionID
     * @param RequestCode
     * @param pageNo
     * @param mRankBean
     * @param fix_num
     * @param fix
     * @param push_num
     * @param push
     * @param src
     * @param ss_pos
     * @return
     */
    public static int requestPackage_17(int SessionID, int RequestCode,
                                        int pageNo, RankBean mRankBean, int fix_num, byte fix[],
                                        int push_num, byte push[], byte[] src, int ss_pos) {
        int pos;
        int m, n;
        m = fix_num;
        // Requires 25 + m + 1 + push_num bytes, while the fixed part actually written ends at 24 +
        // m. The check therefore always asks for one byte more than the body uses.
        n = 5 + 19 + m + 1 + push_num;
        if ((src.length - ss_pos) < n) {
            return -1;
        }
        pos = 16;
        src[ss_pos + pos] = mRankBean.market;
        ++pos;

        src[ss_pos + pos] = mRankBean.stockType;
        ++pos;
        src[ss_pos + pos] = mRankBean.sortType;
        ++pos;

        ByteUtil.putShort(src, ss_pos + pos, mRankBean.startPos);
        pos += 2;
        ByteUtil.putShort(src, ss_pos + pos, mRankBean.num);
        pos += 2;
        src[ss_pos + pos] = (byte) m;
        ++pos;
        ByteUtil.putBytes(src, ss_pos + pos, fix, 0, m);
        pos += m;
        // The push block is optional. With a null array or a zero count, neither the count byte
        // nor any push bytes are written, so the body ends right after the fix list.
        if (push != null && push_num != 0) {
            m = push_num;
            src[ss_pos + pos] = (byte) m;
            ++pos;
            ByteUtil.putBytes(src, ss_pos + pos, push, 0, m);
            pos += m;
        }
        return CMobileProt.MakeEncryptPackage(145, 17, pageNo, SessionID,
                RequestCode, src, ss_pos, pos, 0);
    }

    public static int requestPackage_117(int SessionID, int RequestCode,
                                         int pageNo, Hq117Bean mRankBean, byte[] src, int ss_pos) {
        byte filedNum;
        int filedsLen;
        int pos;
        // A missing bean or field array returns -1 before any write.
        if (mRankBean == null || mRankBean.filed == null) {
            return -1;
        }

        // The field count is cast to a byte once and reused as both the count byte and the copy
        // length.
        filedNum = (byte) mRankBean.filed.length;
        filedsLen = 16 + 33 + filedNum;
        if ((src.length - ss_pos) < filedsLen) {
            return -1;
        }

        pos = 16;
        src[ss_pos + pos] = mRankBean.mainNo;
        pos++;
        src[ss_pos + pos] = mRankBean.secondNo;
        pos++;
        src[ss_pos + pos] = mRankBean.market;
        pos++;
        src[ss_pos + pos] = mRankBean.stockType;
        pos++;
        src[ss_pos + pos] = mRankBean.sortType;
        pos++;
        ByteUtil.putShort(src, ss_pos + pos, mRankBean.startPos);
        pos += 2;
        ByteUtil.putShort(src, ss_pos + pos, mRankBean.num);
        pos += 2;
        src[ss_pos + pos] = mRankBean.pushFlag;
        pos++;

        // The 22 reserved bytes are explicitly zeroed so the body does not carry leftover buffer
        // content.
        for (int i = 0; i < 22; i++) {
            src[ss_pos + pos] = 0;
            pos++;
        }

        src[ss_pos + pos] = filedNum;
        pos++;
        ByteUtil.putBytes(src, ss_pos + pos, mRankBean.filed, 0, filedNum);
        pos += filedNum;

        return CMobileProt.MakeEncryptPackage(145, 117, pageNo, SessionID, RequestCode, src, ss_pos, pos, 0);
    }

    public static int requestPackage_11(int sessionID, int requestCode,
                                        int pageNo, String zqdm, byte[] src, int ss_pos) {
        // Checks for 36 bytes: header 16, code 8, flag 1, list count 1 and the fixed 10-entry
        // market list.
        int pos = 16 + 8 + 1 + 1 + 10;
        if ((src.length - ss_pos) < pos) {
            return -1;
        }
        pos = 16;
//             命令号       字节数    字段号   字段名称               字段编号
//             命令	2	5057	虚拟产品型号代码	200
//             交易所类别	0	5002	交易所类别	2
//             拆分产品标识	1	5054	是否拆分产品标识	208
//             市场列表	    -1		市场列表		市场列表列表

        //虚拟产品型号代码
        byte[] zqdm_pos = zqdm.getBytes();
        // Unlike the other code fields, the code is copied at its full encoded length. The cursor
        // then advances a fixed 8, so the next field starts at offset 24 regardless.
        ByteUtil.putBytes(src, ss_pos + pos, zqdm_pos, 0, zqdm_pos.length);
        pos += 8;

        //是否拆分产品标识
        byte byFlag = 1;
        ByteUtil.putByte(src, ss_pos + pos, byFlag);
        pos += 1;
        //市场列表
        byte[] market = new byte[]{1, 2, 3, 4, 5, 6, 7, 9, 10, 16};
        byte port_num = (byte) market.length;
        src[ss_pos + pos] = port_num;
        pos += 1;
        for (int j = 0; j < market.length; j++) {
            src[ss_pos + pos] = market[j];
            pos += 1;
        }
        return CMobileProt.MakeEncryptPackage(145, 11, pageNo, sessionID,
                requestCode, src, ss_pos, pos, 0);
    }

    public static int requestPackageForQq_11(int SessionID, int RequestCode, int pageNo,
                                             String code, byte[] marketList, byte[] src, int ss_pos) {
        // Same layout as requestPackage_11, but the market list comes from the caller, so the size
        // is 26 plus its length; 3 markets need 29 bytes.
        int pos = 16 + 8 + 1 + 1 + marketList.length;
        if ((src.length - ss_pos) < pos) {
            return -1;
        }
        pos = 16;
//             命令号       字节数    字段号   字段名称               字段编号
//             命令	2	5057	虚拟产品型号代码	200
//             交易所类别	0	5002	交易所类别	2
//             拆分产品标识	1	5054	是否拆分产品标识	208
//             市场列表	    -1		市场列表		市场列表列表

        //虚拟产品型号代码
        byte[] zqdm_pos = code.getBytes();
        ByteUtil.putBytes(src, ss_pos + pos, zqdm_pos, 0, zqdm_pos.length);
        pos += 8;

        //是否拆分产品标识
        byte byFlag = 2;
        ByteUtil.putByte(src, ss_pos + pos, byFlag);
        pos += 1;
        //市场列表
        byte port_num = (byte) marketList.length;
        src[ss_pos + pos] = port_num;
        pos += 1;
        for (int j = 0; j < marketList.length; j++) {
            src[ss_pos + pos] = marketList[j];
            pos += 1;
        }

        return CMobileProt.MakeEncryptPackage(145, 11, pageNo, SessionID, RequestCode, src, ss_pos, pos, 0);
    }

    public static int requestPackage_27(int SessionID, int RequestCode,
                                        int pageNo, TypeTmenu mTmenu, int fix_num, byte fix[],
                                        int push_num, byte push[], byte[] src, int ss_pos) {
        int i, pos;
        int m, n;
        m = fix_num;
        // 49 + m + 1 + push_num, while the fixed fields written below end at offset 48. The check
        // therefore asks for one byte beyond the full body.
        n = 49 + m + 1 + push_num;
        if ((src.length - ss_pos) < n) {
            return -1;
        }
        pos = 16;
        // With a null menu bean, the 32 fixed body bytes are not skipped, so the fix list's count
        // byte lands directly at offset 16.
        if (mTmenu != null) {
            L.i(mTmenu.toString());
            src[ss_pos + pos] = mTmenu.market;
            ++pos;

            byte[] code = mTmenu.code.getBytes();
            i = Math.min(code.length, 8);
            ByteUtil.putBytes(src, ss_pos + pos, code, 0, i);
            pos += 8;

            src[ss_pos + pos] = mTmenu.type;
            ++pos;

            ByteUtil.putInt(src, ss_pos + pos, mTmenu.date);
            pos += 4;

            ByteUtil.putShort(src, ss_pos + pos, mTmenu.startPos);
            pos += 2;

            ByteUtil.putShort(src, ss_pos + pos, mTmenu.num);
            // Moves past the 2-byte count and 14 reserved bytes together.
            pos += 2 + 14;
        }

        // Each list is written only when its array is non-null. A null fix array leaves out its
        // count byte too, which shifts the push list forward.
        if (fix != null) {
            m = fix_num;
            src[ss_pos + pos] = (byte) m;
            ++pos;
            ByteUtil.putBytes(src, ss_pos + pos, fix, 0, m);
            pos += m;
        }

        // The push list's presence depends only on the array being non-null, so a non-null array
        // with push_num 0 still writes a zero count byte.
        if (push != null) {
            L.i("[145,27]  有推送字段");
            m = push_num;
            src[ss_pos + pos] = (byte) m;
            ++pos;
            ByteUtil.putBytes(src, ss_pos + pos, push, 0, m);
            pos += m;
        }

        return CMobileProt.MakeEncryptPackage(145, 27, pageNo, SessionID,
                RequestCode, src, ss_pos, pos, 0);
    }

    public static int requestPackage_21(int SessionID, int RequestCode,
                                        int pageNo, List<StockInfo> selfStockList, byte[] src,
                                        int ss_pos) {
        // Header 16 plus a 2-byte count, then 9 bytes per stock (1 market plus 8 code). Three
        // stocks need 18 + 27 = 45 bytes.
        int pos = 16 + 2;
        int requsetNum = selfStockList.size();
        int dataSize = pos + requsetNum * 9;
        if ((src.length - ss_pos) < dataSize) {
            return -1;
        }
        pos = 16;
//		命令	2	5101	证券数量	2
//		-------------	-----------
//		交易所类别	0	5002	交易所类别	2
//		证券代码	1	5001	证券代码	1
        ByteUtil.putShort(src, ss_pos + pos, (short) requsetNum);
        pos += 2;
        // Each entry has a fixed 9-byte width. The code is truncated to 8 bytes and the cursor
        // always advances the full slot.
        for (StockInfo info : selfStockList) {
            src[ss_pos + pos] = info.market;
            ++pos;
            byte[] protaddr = info.zqdm.getBytes();
            int i = Math.min(protaddr.length, 8);
            ByteUtil.putBytes(src, ss_pos + pos, protaddr, 0, i);
            pos += 8;
        }

        return CMobileProt.MakeEncryptPackage(145, 21, pageNo, SessionID, RequestCode, src, ss_pos, pos, 0);
    }

    public static int requestPackage_24(int SessionID, int RequestCode,
                                        int pageNo, String blockCode, int sortType, int sortFlag,
                                        int startPos, int sortNum, String sortFld, int market_num,
                                        byte[] market, byte[] src, int ss_pos) {
        int i, pos;
        int m, n;
        m = market_num;
        // Sums to 70 + m: header 16, block code 8, sort type 1, two shorts 4, sort flag 1,
        // reserved 39 and count 1.
        n = 16 + 8 + 1 + 2 + 2 + 1 + 39 + 1 + m;
        if ((src.length - ss_pos) < n) {
            return -1;
        }
        pos = 16;

        byte[] protaddr = blockCode.getBytes();
        i = Math.min(protaddr.length, 8);
        ByteUtil.putBytes(src, ss_pos + pos, protaddr, 0, i);
        pos += 8;

        src[ss_pos + pos] = (byte) sortType;
        ++pos;

        ByteUtil.putShort(src, ss_pos + pos, (short) startPos);
        pos += 2;

        ByteUtil.putShort(src, ss_pos + pos, (short) sortNum);
        pos += 2;

        // The sort flag goes after the two shorts, not next to the sort type as in the parameter
        // list.
        src[ss_pos + pos] = (byte) sortFlag;
        ++pos;

        // 39 reserved bytes are skipped unwritten before the market list.
        pos += 39;

        src[ss_pos + pos] = (byte) m;
        ++pos;
        ByteUtil.putBytes(src, ss_pos + pos, market, 0, m);
        pos += m;

        return CMobileProt.MakeEncryptPackage(145, 24, pageNo, SessionID,
                RequestCode, src, ss_pos, pos, 0);
    }

    public static int requestPackage_124(int SessionID, int RequestCode,
                                         int pageNo, Hq124Bean bean, byte[] src, int ss_pos) {
        int pos, i;
        byte[] temp;
        int totalsize, filedsLen;
        byte filedNum;
        // A null bean or null field array returns -1 before any byte is written.
        if (bean == null || bean.fix == null) {
            return -1;
        }

        filedNum = (byte) bean.fix.length;
        filedsLen = filedNum * 1;
        // 33 fixed body bytes: main and second numbers 2, board id 8, sort 1, two shorts 4, push
        // flag 1, 16 zeroed reserved bytes and the count byte 1.
        totalsize = 16 + 33 + filedsLen;

        if ((src.length - ss_pos) < totalsize) {
            return -1;
        }
        pos = 16;
        src[ss_pos + pos] = bean.mainNo;
        ++pos;

        src[ss_pos + pos] = bean.secondNo;
        ++pos;

        temp = bean.boardId.getBytes();
        i = Math.min(temp.length, 8);
        ByteUtil.putBytes(src, ss_pos + pos, temp, 0, i);
        pos += 8;

        src[ss_pos + pos] = (byte) bean.sortType;
        ++pos;
        ByteUtil.putShort(src, ss_pos + pos, (short) bean.startPos);
        pos += 2;

        ByteUtil.putShort(src, ss_pos + pos, (short) bean.num);
        pos += 2;

        src[ss_pos + pos] = (byte) bean.pushFlag;
        ++pos;

        // The 16 reserved bytes are cleared explicitly instead of just skipped.
        for (i = 0; i < 16; i++) {
            src[ss_pos + pos] = (byte) 0;
            ++pos;
        }

        src[ss_pos + pos] = filedNum;
        ++pos;

        ByteUtil.putBytes(src, ss_pos + pos, bean.fix, 0, filedNum);
        pos += filedNum;

        return CMobileProt.MakeEncryptPackage(145, 124, pageNo, SessionID, RequestCode, src, ss_pos, pos, 0);
    }

    /**
     * @param SessionID
     * @param RequestCode
     * @param pageNo
     * @param selfStockList
     * @param requsetNum
     * @param fix_num
     * @param fix
     * @param src
     * @param ss_pos
     * @return
     */
    public static int requestPackage_36(int SessionID, int RequestCode, int pageNo, List<StockInfo> selfStockList,
                                        int requsetNum, int fix_num, byte[] fix, byte[] src, int ss_pos) {
        int pos = 16 + 2;

        // The size check uses the requsetNum argument for the stock count, but the loop below
        // writes one 9-byte entry for each element of the list.
        int dataSize = pos + requsetNum * 9 + fix_num + 1;
        if ((src.length - ss_pos) < dataSize) {
            return -1;
        }
        pos = 16;
        src[ss_pos + pos] = (byte) requsetNum;
        pos += 2;
        // Stock entries start at offset 18, after the 2-byte count slot.
        for (StockInfo info : selfStockList) {
            src[ss_pos + pos] = info.market;
            ++pos;
            byte[] protaddr = info.zqdm.getBytes();
            int i = Math.min(protaddr.length, 8);
            ByteUtil.putBytes(src, ss_pos + pos, protaddr, 0, i);
            pos += 8;
        }

        src[ss_pos + pos] = (byte) fix_num;
        ++pos;

        ByteUtil.putBytes(src, ss_pos + pos, fix, 0, fix_num);
        pos += fix_num;

        return CMobileProt.MakeEncryptPackage(145, 36, pageNo, SessionID,
                RequestCode, src, ss_pos, pos, 0);
    }

    /**
     * 获取自选股更新数据
     *
     * @param SessionID
     * @param RequestCode
     * @param pageNo
     * @param selfStockList
     * @param requsetNum
     * @param fix_num
     * @param fix
     * @param push_num
     * @param push
     * @param src
     * @param ss_pos
     * @return
     */
    public static int requestPackage_12(int SessionID, int RequestCode, int pageNo, List<SelfStockInfo> selfStockList,
                                        int requsetNum, int fix_num, byte fix[], int push_num, byte push[], byte[] src, int ss_pos) {
        int i, pos;
        int m;
        pos = 16 + 2;

        // Adds 9 bytes per stock plus a count byte and bytes for each of the fix and push lists.
        // For 2 stocks, 3 fix bytes and 1 push byte this is 18 + 18 + 1 + 3 + 1 + 1 = 42.
        int dataSize = pos + requsetNum * 9 + 1 + fix_num + 1 + push_num;
        if ((src.length - ss_pos) < dataSize) {
            return -1;
        }
        pos = 16;
        src[ss_pos + pos] = (byte) requsetNum;
        pos += 2;
        for (SelfStockInfo info : selfStockList) {
            src[ss_pos + pos] = info.market;
            ++pos;
            byte[] protaddr = info.zqdm.getBytes();
            i = Math.min(protaddr.length, 8);
            ByteUtil.putBytes(src, ss_pos + pos, protaddr, 0, i);
            pos += 8;
        }

        src[ss_pos + pos] = (byte) fix_num;
        ++pos;
        ByteUtil.putBytes(src, ss_pos + pos, fix, 0, fix_num);
        pos += fix_num;

        m = push_num;
        src[ss_pos + pos] = (byte) m;
        ++pos;
        ByteUtil.putBytes(src, ss_pos + pos, push, 0, m);
        pos += m;

        return CMobileProt.MakeEncryptPackage(145, 12, pageNo, SessionID,
                RequestCode, src, ss_pos, pos, 0);
    }

    /**
     * 获取买卖基本信息
     *
     * @param SessionID
     * @param RequestCode
     * @param pageNo
     * @param market
     * @param code
     * @param fix_num
     * @param fix
     * @param push_num
     * @param push
     * @param src
     * @param ss_pos
     * @return
     */
    public static int requestPackage_10(int SessionID, int RequestCode, int pageNo, int market, String code,
                                        int fix_num, byte[] fix, int push_num, byte[] push, byte[] src, int ss_pos) {
        int i, pos;
        int m, n;
        m = fix_num;
        // n counts only the body after the header's 16 bytes and the market byte, which is why 17
        // is added in the check. This gives 27 + m + push_num in total.
        n = 8 + 1 + m + 1 + push_num;
        if ((src.length - ss_pos) < n + 17) {
            return -1;
        }
        pos = 16;

        src[ss_pos + pos] = (byte) market;
        ++pos;
        byte[] protaddr = code.getBytes();
        i = Math.min(protaddr.length, 8);
        ByteUtil.putBytes(src, ss_pos + pos, protaddr, 0, i);
        pos += 8;

        // m already equals fix_num here, and the reassignment mirrors the push block below.
        m = fix_num;
        src[ss_pos + pos] = (byte) m;
        ++pos;
        ByteUtil.putBytes(src, ss_pos + pos, fix, 0, m);
        pos += m;

        m = push_num;
        src[ss_pos + pos] = (byte) m;
        ++pos;
        ByteUtil.putBytes(src, ss_pos + pos, push, 0, m);
        pos += m;

        return CMobileProt.MakeEncryptPackage(145, 10, pageNo, SessionID,
                RequestCode, src, ss_pos, pos, 0);
    }

    public static int requestPackage_26(int SessionID, int RequestCode, int pageNo, int market, int typeFlag,
                                        byte[] src, int ss_pos) {
        // The body is 16 bytes: market, type flag and 14 reserved bytes, so the total is always
        // 32.
        int pos = 16 + 16;
        if ((src.length - ss_pos) < pos) {
            return -1;
        }
        pos = 16;

        src[ss_pos + pos] = (byte) market;
        ++pos;
        src[ss_pos + pos] = (byte) typeFlag;
        pos++;
        // 14 reserved bytes are skipped unwritten.
        pos += 14;

        return CMobileProt.MakeEncryptPackage(145, 26, pageNo, SessionID,
                RequestCode, src, ss_pos, pos, 0);
    }

    public static int requestPackage_53(final GlobalNet hqNet, int sessionID, int requestCode, int pageNo, SelfStockBean stockBean) {
        // Fields are added by numeric tag, and the receiver reads them by tag. Tag 5 is not used,
        // and tag 2 depends on the login state.
        LineStep ls = new LineStep();
        ls.AddFieldInt(1, stockBean.actionType);
        // The user name field is added only while the app reports a logged-in quote user.
        // Otherwise the body omits tag 2 entirely.
        if (QlMobileApp.getInstance().isHqUserLogin) {
            ls.AddFieldString(2, stockBean.username);
        }
        ls.AddFieldDateTime(3, stockBean.date, stockBean.time);
        // A null or empty code list is sent as an empty string, so tag 4 is always present.
        ls.AddFieldString(4, TextUtils.isEmpty(stockBean.codeList) ? "" : stockBean.codeList);
        ls.AddFieldString(6, stockBean.version);
        ls.AddFieldInt(7, stockBean.platform);
        ls.AddFieldInt(8, stockBean.product);
        ls.AddFieldString(9, String.valueOf(stockBean.qsdm_4X));
        ls.AddFieldInt(10, stockBean.uploadType);
        int headSize = 16;
        int nSize = ls.GetDataSize();
        L.i(TAG, "[145,53]--->nSize:" + nSize);
        byte[] data;
        // Single packages use an 8000-byte buffer. After the 16-byte header, 7984 bytes remain for
        // the body.
        int everyPackLen = 8000;
        int everyBodyByteCount = everyPackLen - headSize;
        // A body of 5000 bytes fits and goes out as one package. A body of exactly 7984 or more
        // takes the multi-package branch. A negative size matches neither branch, and nothing is
        // sent.
        if (nSize >= 0 && nSize < everyBodyByteCount) {
            data = new byte[everyPackLen];
            // GetData writes the body after the header area, and the packer receives body plus
            // header length. Only the packed length returned by MakeEncryptPackage is handed to
            // addSendData.
            int dataSize = ls.GetData(data, headSize, data.length - headSize);
            dataSize = CMobileProt.MakeEncryptPackage(145, 53, pageNo, sessionID, requestCode, data, 0, dataSize + headSize, 0);
            hqNet.addSendData(data, 0, dataSize);
        } else if (nSize >= everyBodyByteCount) {
            // 超过单包容量时分包发送
            byte[] msgData = new byte[nSize];
            // For the split path, the body is serialized into an array of exactly nSize bytes with
            // no header room, and makeEncryptMultiPackage sends it itself.
            ls.GetData(msgData, 0, nSize);
            L.i(TAG, "[145,53]--->MultiPackage nSize:" + nSize);
            CMobileProt.makeEncryptMultiPackage(hqNet, 145, 53, pageNo, sessionID, requestCode, msgData, 0);
        }
        // Returns 0 on both branches and when nothing was sent, so the result does not tell the
        // caller whether data was queued.
        return 0;
    }

    public static int requestPackage_153(final GlobalNet hqNet, int sessionID, int requestCode, int pageNo, Hq153Bean hq153Bean) {
        LineStep ls = new LineStep();
        ls.AddFieldInt(1, hq153Bean.actionType);
        // Unlike requestPackage_53, the user name is added without checking login state.
        ls.AddFieldString(2, hq153Bean.username);
        ls.AddFieldDateTime(3, hq153Bean.date, hq153Bean.time);
        ls.AddFieldString(6, hq153Bean.version);
        ls.AddFieldInt(7, hq153Bean.platform);
        ls.AddFieldInt(8, hq153Bean.product);
        ls.AddFieldString(9, String.valueOf(hq153Bean.qsdm_4X));
        // Tag 4 is added after tag 9 here, and tag 12 carries the group data, which
        // requestPackage_53 does not send.
        ls.AddFieldString(4, TextUtils.isEmpty(hq153Bean.codeList) ? "" : hq153Bean.codeList);
        ls.AddFieldString(12, hq153Bean.selfGroups);
        int headSize = 16;
        int nSize = ls.GetDataSize();
        L.i(TAG, "[145,153]--->nSize:" + nSize);
        byte[] data;
        int everyPackLen = 8000;
        int everyBodyByteCount = everyPackLen - headSize;
        // Same size rule as requestPackage_53: bodies under 7984 bytes go out as one 8000-byte
        // package, larger ones through the multi-package sender, and a negative size sends
        // nothing.
        if (nSize >= 0 && nSize < everyBodyByteCount) {
            data = new byte[everyPackLen];
            int dataSize = ls.GetData(data, headSize, data.length - headSize);
            dataSize = CMobileProt.MakeEncryptPackage(145, 153, pageNo, sessionID, requestCode, data, 0, dataSize + headSize, 0);
            hqNet.addSendData(data, 0, dataSize);
        } else if (nSize >= everyBodyByteCount) {
            // 超过单包容量时分包发送
            byte[] msgData = new byte[nSize];
            ls.GetData(msgData, 0, nSize);
            L.i(TAG, "[145,53]--->MultiPackage nSize:" + nSize);
            CMobileProt.makeEncryptMultiPackage(hqNet, 145, 153, pageNo, sessionID, requestCode, msgData, 0);
        }
        return 0;
    }

    /**
     * 准备145，06 DBF包
     *
     * @return
     */
    public static MDBF prepare145_06_MDBF(String data) {
        // Builds an MDBF holding a single string field with tag 20. Sending and packing are left
        // to the caller.
        MDBF reqDbf = new MDBF();
        reqDbf.AddFieldString(20, data);
        return reqDbf;
    }
}
