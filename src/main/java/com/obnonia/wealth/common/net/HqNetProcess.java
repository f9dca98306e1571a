/*
 * Builds binary market-data requests and queues them on a connection object, with one static
 * method per request kind. Each method checks the connection through validationHqNet and, in most
 * cases, sets main type 145 and a child type. It sets the page id and request code held as mutable
 * fields on the connection. MakeHqPackage then encodes the session id, code, page id, bean and a
 * byte list of field ids into a new 9000-byte buffer, and the position it returns is passed to
 * addSendData as the length. Because mRequestCode and mPageId live on the connection, each call
 * changes what later calls send: some methods post-increment the code, some pre-increment it, and
 * some pin it to the page id.
 */
package com.obnonia.wealth.common.net;

import android.text.TextUtils;

import com.obnonia.net.GlobalNet;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.HKRankBean;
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
import com.obnonia.wealth.hq.login.LoginManager;

import java.util.Arrays;
import java.util.List;

/**
 * @description 行情统一请求中心
 */
public class HqNetProcess {
  private static final String TAG = HqNetProcess.class.getSimpleName();

  public static void request_hq_05(HqNet hqNet, Hq05Bean bean) {
    // Any missing input, including an empty reqFileds array, ends the call before the connection's
    // types or codes change, so nothing is queued.
    if (!validationHqNet(hqNet) || bean == null || bean.reqFileds == null || bean.reqFileds.length == 0) {
      return;
    }
    hqNet.setMainType(145);
    hqNet.setChildType(5);
    byte[] b = new byte[9000];
    int pos = 0;
    // The page id and request code are both pinned to 5 rather than advanced, so repeated calls
    // send the same code.
    hqNet.mPageId = 0x05;
    hqNet.mRequestCode = 0x05;
    L.i(TAG, "[145,05]--->" + bean.toString());
    // The encoder writes from offset 0 and returns a position, and addSendData uses that position
    // as the number of bytes to send from the buffer.
    pos = MakeHqPackage.requestPackage_05(hqNet.mSessionID, hqNet.mRequestCode, hqNet.mPageId, bean, b, pos);
    hqNet.addSendData(b, 0, pos);
  }

  public static void request_hq_37(HqNet hqNet, Hq37Bean bean) {
    // zqdm must be non-empty and requestFiled non-null, otherwise the request is dropped.
    if (!validationHqNet(hqNet) || bean == null || TextUtils.isEmpty(bean.zqdm) || bean.requestFiled == null) {
      return;
    }
    hqNet.setMainType(145);
    hqNet.setChildType(37);
    byte[] b = new byte[9000];
    int pos = 0;
    hqNet.mPageId = bean.pageId;
    // The request code copies the bean's page id instead of advancing the shared counter.
    hqNet.mRequestCode = bean.pageId;
    L.i(TAG, "[145,37]--->" + bean.toString());
    pos = MakeHqPackage.requestPackage_37(hqNet.mSessionID, hqNet.mRequestCode, hqNet.mPageId, bean, b, pos);
    hqNet.addSendData(b, 0, pos);
  }

  public static void request_hq_38(HqNet hqNet, Hq38Bean bean) {
    if (!validationHqNet(hqNet) || bean == null)
      return;
    L.i(TAG, "[145,38]");
    hqNet.setMainType(145);
    hqNet.setChildType(38);
    byte[] b = new byte[9000];
    int pos = 0;
    hqNet.mPageId = bean.pageId;
    hqNet.mRequestCode = bean.pageId;
    // Post-increment sends bean.pageId as the code and leaves the connection holding pageId + 1;
    // for example, pageId 7 sends 7 and leaves 8.
    pos = MakeHqPackage.requestPackage_38(hqNet.mSessionID, hqNet.mRequestCode++, hqNet.mPageId, bean, b, pos);
    hqNet.addSendData(b, 0, pos);
  }


  /**
   * @Description K 线数据接口
   */
  public static void request_hq_32(HqNet hqNet, KLineBean kLineBean) {
    if (!validationHqNet(hqNet))
      return;
    hqNet.setMainType(145);
    hqNet.setChildType(32);
    L.i(TAG, "[145,32]");
    byte[] b = new byte[9000];
    int pos = 0;
    byte[] fix = new byte[]{
            0x1, 0x2, 0x3, 0x4, 0x5, 0x6, 0x7, 0x10, 0x11, 0x18, 0x1D
    };
    hqNet.mPageId = 32;
    // The same fixed list goes to the encoder twice, as two length/array pairs, and the request
    // code is consumed by post-increment.
    pos = MakeHqPackage.requestPackage_32(hqNet.mSessionID, hqNet.mRequestCode++, hqNet.mPageId, kLineBean, fix.length, fix, fix.length, fix, b, pos);
    hqNet.addSendData(b, 0, pos);
  }

  /**
   * @Description 分时数据接口
   */
  public static void request_hq_33(HqNet hqNet, TrendBean trendBean, int pageId) {
    // Logging comes before validation, so a dropped call still logs its page id.
    L.i(TAG, "[145," + "33]--->pageId:" + pageId);
    if (!validationHqNet(hqNet) || trendBean == null || TextUtils.isEmpty(trendBean.code))
      return;
    hqNet.setMainType(145);
    hqNet.setChildType(33);
    L.i(TAG, "开始请求 code：" + trendBean.code);
    byte[] b = new byte[9000];
    int pos = 0;
    byte[] fix = new byte[]{
            0x1, 0x2, 0x3, 0x4, 0x5, 0x9, 0x10, 0x14, 0x16, 0x19
    };
    // The page id comes from the argument and is not stored in mPageId, unlike most other
    // builders.
    pos = MakeHqPackage.requestPackage_33(hqNet.mSessionID, hqNet.mRequestCode++, pageId, trendBean, fix.length, fix, b, pos);
    hqNet.addSendData(b, 0, pos);
  }

  public static void request_hq_33_list(HqNet hqNet, List<TrendBean> trendList, int pageId) {
    L.i(TAG, "[145,33] list--->pageId:" + pageId);
    if (!validationHqNet(hqNet) || trendList == null || trendList.size() == 0)
      return;
    hqNet.setMainType(145);
    hqNet.setChildType(33);
    byte[] b = new byte[9000];
    int pos = 0;
    byte[] fix = new byte[]{
            0x1, 0x2, 0x3, 0x4, 0x5, 0x9, 0x10, 0x14, 0x16, 0x19
    };
    // Each TrendBean is encoded into the one shared buffer with its own request code, so three
    // beans starting at code 10 use 10, 11 and 12 and leave 13. Each encoder result is added to
    // pos, which is also the offset the next call writes at.
    for (TrendBean b1 : trendList) {
      pos += MakeHqPackage.requestPackage_33(hqNet.mSessionID, hqNet.mRequestCode++, pageId, b1, fix.length, fix, b, pos);
    }
    // One addSendData call queues the whole batch.
    hqNet.addSendData(b, 0, pos);
  }

  public static void request_hq_14(HqNet hqNet, QQDetailBean qqDetailBean) {
    if (!validationHqNet(hqNet))
      return;
    hqNet.setMainType(145);
    hqNet.setChildType(14);
    // Only the connection is guarded, so a null qqDetailBean throws here while the log line is
    // built.
    L.i(TAG, "[145,14]--->zqdm:" + qqDetailBean.code + " market:" + (int) qqDetailBean.market);
    byte[] b = new byte[9000];
    int pos = 0;
    byte[] fix = new byte[]{
            0x6, 0x2, 0x4, 0x9, 0x7, 0x8, 0x3
    };
    hqNet.mPageId = 14;
    pos = MakeHqPackage.requestPackage_14(hqNet.mSessionID, hqNet.mRequestCode++, hqNet.mPageId, qqDetailBean, fix.length, fix, b, pos);
    hqNet.addSendData(b, 0, pos);
  }

  public static void request_hq_36(HqNet hqNet, List<StockInfo> stockInfos, List<Integer> requestKey) {
    if (!validationHqNet(hqNet))
      return;
    L.i(TAG, "[145,36]");
    hqNet.setMainType(145);
    hqNet.setChildType(36);
    byte[] b = new byte[9000];
    int pos = 0;
    // This check runs after main and child type are set, so an early return here still leaves the
    // connection stamped 145/36.
    if (requestKey == null || requestKey.size() == 0)
      return;
    byte[] fix = new byte[requestKey.size()];

    int index = 0;
    for (int filed : requestKey) {
      // Each Integer key is narrowed to its low 8 bits: 0x1A3 becomes 0xA3, and 200 becomes -56 as
      // a signed byte.
      fix[index++] = (byte) filed;
    }

    hqNet.mPageId = 36;
    // The size of stockInfos is read with no null check, so a null list throws.
    pos = MakeHqPackage.requestPackage_36(hqNet.mSessionID, hqNet.mRequestCode++, hqNet.mPageId, stockInfos, stockInfos.size(), fix.length, fix, b, pos);
    hqNet.addSendData(b, 0, pos);
  }

  /**
   * This overload sends with the caller's page id and leaves mPageId, main type and child type as
   * they were.
   */
  public static void request_hq_36(HqNet hqNet, List<StockInfo> stockInfos, List<Integer> requestKey, int pageId) {
    if (!validationHqNet(hqNet))
      return;
    L.i(TAG, "[145,36]");
    byte[] b = new byte[9000];
    int pos = 0;
    if (requestKey == null || requestKey.size() == 0)
      return;
    byte[] fix = new byte[requestKey.size()];

    int index = 0;
    for (int filed : requestKey) {
      fix[index++] = (byte) filed;
    }
    pos = MakeHqPackage.requestPackage_36(hqNet.mSessionID, hqNet.mRequestCode++, pageId, stockInfos, stockInfos.size(), fix.length, fix, b, pos);
    hqNet.addSendData(b, 0, pos);
  }

  public static void request_hq_12(HqNet hqNet, List<SelfStockInfo> stockInfos, List<Integer> requestKey) {
    if (!validationHqNet(hqNet) || stockInfos == null)
      return;
    hqNet.setMainType(145);
    hqNet.setChildType(12);
    byte[] b = new byte[9000];
    int pos = 0;
    int index = 0;
    // Eight fixed bytes come first and the caller's keys follow; with requestKey [5, 6] the array
    // has length 10 and ends 0x05, 0x06. requestKey must be non-null because its size is read
    // directly.
    byte[] fix = new byte[8 + requestKey.size()];
    fix[index++] = 0x01;
    fix[index++] = 0x09;
    fix[index++] = 0x0a;
    fix[index++] = 0x0b;
    fix[index++] = 0x13;
    fix[index++] = 0x16;
    fix[index++] = 0x20;
    fix[index++] = (byte) 0xBC;

    for (int filedId : requestKey) {
      fix[index++] = (byte) filedId;
    }

    hqNet.mPageId = 12;
    StringBuilder builder = new StringBuilder();
    // These strings are built only for the log line.
    for (SelfStockInfo pp : stockInfos) {
      builder.append(pp.toString());
    }
    L.i(TAG, "[145,12]--->" + builder.toString() + "  fix:" + Arrays.toString(fix));
    // The combined array is passed as both length/array pairs.
    pos = MakeHqPackage.requestPackage_12(hqNet.mSessionID, hqNet.mRequestCode++, hqNet.mPageId, stockInfos, stockInfos.size(), fix.length, fix, fix.length, fix, b, pos);
    hqNet.addSendData(b, 0, pos);
  }

  /**
   * @Description 报价提醒接口
   */
  public static void request_hq_29(HqNet hqNet, OptionNotificationQueryBean mNofication, List<Integer> requestKey) {
    if (!validationHqNet(hqNet))
      return;
    L.i(TAG, "[145,29]");
    // A null key list drops the request, but an empty list still sends a zero-length field array;
    // this method sets no main or child type.
    if (requestKey == null)
      return;

    byte[] b = new byte[9000];
    int pos = 0;
    byte[] fix = new byte[requestKey.size()];

    int index = 0;
    for (int filed : requestKey) {
      fix[index++] = (byte) filed;
    }

    hqNet.mPageId = 29;
    pos = MakeHqPackage.requestPackage_29(hqNet.mSessionID, hqNet.mRequestCode++, hqNet.mPageId, mNofication, fix.length, fix, b, pos);
    hqNet.addSendData(b, 0, pos);
  }

  public static void request_hq_28(HqNet hqNet, HybjBean mBean, List<Integer> requestKey) {
    if (!validationHqNet(hqNet))
      return;
    hqNet.setMainType(145);
    hqNet.setChildType(28);
    L.i(TAG, "[145,28]");
    byte[] b = new byte[9000];
    int pos = 0;
    int index = 0;
    // The layout matches request_hq_12 except that the first fixed byte is 0xA3 instead of 0x01.
    byte[] fix = new byte[8 + requestKey.size()];
    fix[index++] = (byte) 0xA3;
    fix[index++] = 0x09;
    fix[index++] = 0x0a;
    fix[index++] = 0x0b;
    fix[index++] = 0x13;
    fix[index++] = 0x16;
    fix[index++] = 0x20;
    fix[index++] = (byte) 0xBC;

    for (int filedId : requestKey) {
      fix[index++] = (byte) filedId;
    }

    hqNet.mPageId = 28;
    pos = MakeHqPackage.requestPackage_28(hqNet.mSessionID, hqNet.mRequestCode++, hqNet.mPageId, mBean, fix.length, fix, fix.length, fix, b, pos);
    hqNet.addSendData(b, 0, pos);
  }

  public static void request_hq_17(HqNet hqNet, int requestCode, RankBean mBean, List<Integer> requestKey) {
    // This overload skips the connection check and sets no main or child type. It sends the
    // caller's request code and leaves mRequestCode unchanged.
    L.i(TAG, "[145,17] 请求排名数据");
    byte[] b = new byte[9000];
    int pos = 0;
    int index = 0;
    // Nine fixed bytes, then the caller's keys, so two keys give an array of 11.
    byte[] fix = new byte[9 + requestKey.size()];
    fix[index++] = 0x01;
    fix[index++] = 0x09;
    fix[index++] = 0x0a;
    fix[index++] = 0x0b;
    fix[index++] = 0x13;
    fix[index++] = 0x16;
    fix[index++] = 0x20;
    fix[index++] = (byte) 0xBC;
    fix[index++] = (byte) 0xA3;

    for (int filedId : requestKey) {
      fix[index++] = (byte) filedId;
    }

    hqNet.mPageId = 17;
    pos = MakeHqPackage.requestPackage_17(hqNet.mSessionID, requestCode, hqNet.mPageId, mBean, fix.length, fix, fix.length, fix, b, pos);
    hqNet.addSendData(b, 0, pos);
  }

  public static void request_hq_16(HqNet hqNet, Hq16Bean bean) {
    if (!validationHqNet(hqNet) || bean == null)
      return;
    hqNet.setMainType(145);
    hqNet.setChildType(16);
    byte[] b = new byte[9000];
    int pos = 0;
    L.i(TAG, "[145,16]--->" + bean.toString());
    hqNet.mPageId = 16;
    // The code is pinned to 16, so repeated calls do not advance it.
    hqNet.mRequestCode = 16;
    pos = MakeHqPackage.requestPackage_16(hqNet.mSessionID, hqNet.mRequestCode, hqNet.mPageId, bean, b, pos);
    hqNet.addSendData(b, 0, pos);
  }

  public static void request_hq_17(HqNet hqNet, RankBean mBean, int pageId, byte[] push, byte[] fix) {
    // The caller supplies both arrays. fix must be non-null because its length is read, while a
    // null push is sent as a zero-length pair.
    if (!validationHqNet(hqNet) || mBean == null)
      return;
    hqNet.setMainType(145);
    hqNet.setChildType(17);
    byte[] b = new byte[9000];
    int pos = 0;
    L.i(TAG, "[145,17]--->pageId = " + pageId
            + ", market =" + (int) mBean.market + ", stocktype = " + (int) mBean.stockType + ", sorttype = " + (int) mBean.sortType + ", start = " + (int) mBean.startPos + ", num = " +
            (int) mBean.num);
    hqNet.mPageId = pageId;
    // The request code is set equal to pageId, overwriting the shared counter.
    hqNet.mRequestCode = pageId;
    pos = MakeHqPackage.requestPackage_17(hqNet.mSessionID, hqNet.mRequestCode, hqNet.mPageId, mBean, fix.length, fix, push == null ? 0 : push.length, push, b, pos);
    hqNet.addSendData(b, 0, pos);
  }

  public static void request_hq_117(HqNet hqNet, Hq117Bean mBean) {
    if (!validationHqNet(hqNet) || mBean == null)
      return;
    hqNet.setMainType(145);
    hqNet.setChildType(117);
    byte[] b = new byte[9000];
    int pos = 0;
    L.i(TAG, "[145,117]--->" + mBean.toString());
    hqNet.mPageId = 117;
    // The request code is passed as it stands, neither incremented nor reset, so it repeats
    // whatever the previous call left.
    pos = MakeHqPackage.requestPackage_117(hqNet.mSessionID, hqNet.mRequestCode, hqNet.mPageId, mBean, b, pos);
    hqNet.addSendData(b, 0, pos);
  }

  public static void request_hq_11(HqNet hqNet, String code) {
    if (!validationHqNet(hqNet))
      return;
    L.i(TAG, "[145,11]--->code" + code);
    byte[] b = new byte[9000];
    int pos = 0;
    // The page id is set to 19 here, and no main or child type is set.
    hqNet.mPageId = 19;
    pos = MakeHqPackage.requestPackage_11(hqNet.mSessionID, hqNet.mRequestCode++, hqNet.mPageId, code, b, pos);
    hqNet.addSendData(b, 0, pos);
  }

  public static void request_hqForQq_11(HqNet hqNet, String code, byte[] marketList) {
    if (!validationHqNet(hqNet))
      return;
    hqNet.setMainType(145);
    hqNet.setChildType(11);
    // marketList is dereferenced for the log, so a null array throws before anything is encoded.
    L.i(TAG, "[145,11]--->code:" + code + " market num:" + marketList.length);
    byte[] b = new byte[9000];
    int pos = 0;
    hqNet.mPageId = 11;
    pos = MakeHqPackage.requestPackageForQq_11(hqNet.mSessionID, hqNet.mRequestCode++, hqNet.mPageId, code, marketList, b, pos);
    hqNet.addSendData(b, 0, pos);
  }

  public static void request_hq_21(HqNet hqNet, List<StockInfo> infos) {
    if (!validationHqNet(hqNet))
      return;
    hqNet.setMainType(145);
    hqNet.setChildType(21);
    byte[] b = new byte[9000];
    int pos = 0;
    hqNet.mPageId = 21;
    // Pre-increment bumps the code before it is sent, so a connection at 4 sends 5 and stays at 5.
    hqNet.mRequestCode++;
    L.i(TAG, "[145, 21]--->");
    pos = MakeHqPackage.requestPackage_21(hqNet.mSessionID, hqNet.mRequestCode, hqNet.mPageId, infos, b, pos);
    hqNet.addSendData(b, 0, pos);
  }

  /**
   * @Description 港股排名数据接口
   * @Param [hqNet, bean]
   */
  public static void request_hq_24(HqNet hqNet, HKRankBean bean) {
    if (!validationHqNet(hqNet))
      return;
    hqNet.setMainType(145);
    hqNet.setChildType(24);
    byte[] b = new byte[9000];
    int pos = 0;
    hqNet.mPageId = bean.pageId;
    hqNet.mRequestCode++;
    L.i(TAG, "[145, 24]--->" + bean.toString());
    // An empty string fills the encoder slot between num and the field list, and bean.fix supplies
    // that list, so bean.fix must be non-null.
    pos = MakeHqPackage.requestPackage_24(hqNet.mSessionID, hqNet.mRequestCode, hqNet.mPageId, bean.boardId, bean.sortType, bean.pushFlag, bean.startPos, bean.num, "", bean.fix.length, bean.fix, b, pos);
    hqNet.addSendData(b, 0, pos);
  }

  public static void request_hq_124(HqNet hqNet, Hq124Bean bean) {
    if (!validationHqNet(hqNet))
      return;
    hqNet.setMainType(145);
    hqNet.setChildType(124);
    byte[] b = new byte[9000];
    int pos = 0;
    hqNet.mPageId = 124;
    hqNet.mRequestCode++;
    L.i(TAG, "[145,124]--->" + bean.toString());
    pos = MakeHqPackage.requestPackage_124(hqNet.mSessionID, hqNet.mRequestCode, hqNet.mPageId, bean, b, pos);
    hqNet.addSendData(b, 0, pos);
  }


  public static void request_hq_27(HqNet hqNet, TypeTmenu mTmenu, List<Integer> requestKey, boolean isPush) {
    if (!validationHqNet(hqNet))
      return;
    L.i(TAG, "[145,27]");
    hqNet.setMainType(145);
    hqNet.setChildType(27);
    byte[] b = new byte[9000];
    int pos = 0;

    int index = 0;
    // Ten fixed bytes, then the caller's keys; requestKey must be non-null.
    byte[] fix = new byte[10 + requestKey.size()];
    fix[index++] = (byte) 0xA3;
    fix[index++] = 0x09;
    fix[index++] = 0x0a;
    fix[index++] = 0x0b;
    fix[index++] = 0x13;
    fix[index++] = 0x1f;
    fix[index++] = 0x16;
    fix[index++] = 0x20;
    fix[index++] = (byte) 0xBC;
    fix[index++] = (byte) 0xaa;

    for (int filedId : requestKey) {
      fix[index++] = (byte) filedId;
    }

    hqNet.mPageId = 27;
    // When isPush is false both length/array pairs become 0 and null, so the array built above is
    // not sent at all.
    pos = MakeHqPackage.requestPackage_27(hqNet.mSessionID, hqNet.mRequestCode++, hqNet.mPageId, mTmenu, isPush ? fix.length : 0, isPush ? fix : null, isPush ? fix.length : 0, isPush ? fix : null, b, pos);
    hqNet.addSendData(b, 0, pos);
  }

  public static void request_hq_26(HqNet hqNet, int market, int type) {
    if (!validationHqNet(hqNet))
      return;
    L.i(TAG, "[145,26]");
    hqNet.setMainType(145);
    hqNet.setChildType(26);

    byte[] b = new byte[9000];
    int pos = 0;
    // mPageId is not set here, so the page id is whatever the last call left.
    pos = MakeHqPackage.requestPackage_26(hqNet.mSessionID, hqNet.mRequestCode++, hqNet.mPageId, market, type, b, pos);
    hqNet.addSendData(b, 0, pos);
  }


  public static void request_hq_10(HqNet hqNet, int market, String zqdm, byte[] fix, int pageId) {
    if (!validationHqNet(hqNet) || TextUtils.isEmpty(zqdm))
      return;
    hqNet.setMainType(145);
    hqNet.setChildType(10);
    L.i(TAG, "[145,10]--->zqdm:" + zqdm + " market:" + market + " pageId:" + pageId);
    byte[] b = new byte[9000];
    int pos = 0;

    // The caller's fix array is sent as both pairs, and the pageId argument is used without being
    // stored.
    pos = MakeHqPackage.requestPackage_10(hqNet.mSessionID, hqNet.mRequestCode++, pageId, market, zqdm, fix.length, fix, fix.length, fix, b, pos);
    hqNet.addSendData(b, 0, pos);
  }

  public static void request_hq_10(HqNet hqNet, int market, String zqdm, int pageId) {
    if (!validationHqNet(hqNet) || TextUtils.isEmpty(zqdm))
      return;
    hqNet.setMainType(145);
    hqNet.setChildType(10);
    L.i(TAG, "[145,10]--->zqdm:" + zqdm + " market:" + market + " pageId:" + pageId);
    byte[] b = new byte[9000];
    int pos = 0;
    // A built-in field list for callers that give none. It is sent as both pairs, the same way as
    // in the other overload.
    byte[] fix = new byte[]{
            0x1, 0x2, 0x3, 0x4, 0x5, 0x7, 0x3E, 0x4B, 0x53, 0x54, 0x9, 0xA, 0x1E, 0xE, 0xF, 0x8, 0x1B, 0x1D, 0x12, 0x11, 0x17, 0x10, 0x14, 0x13,
            (byte) 0xBE, (byte) 0xBD, 0x0B, 0x4A, 0x4C, 0x46, 0x47, (byte) 0xA3, 0x40, 0x3F, 0x4E, 0x4F,
            0x3C, 0x3D, 0x48,
            0x49, (byte) 0xB7, (byte) 0xB1, (byte) 0xA0, 6, (byte) 0xAB, (byte) 0xAC, (byte) 0xAD
            , (byte) 0xAE, (byte) 0xAF, (byte) 0xB0, (byte) 0xB2, (byte) 0xB3, (byte) 0xB4, (byte) 0xB5, (byte) 0xB6, 0x55, 0x53, 0x54, 0x50, 0x20, 0x28, 0x29, 0x57, 0x19, 0x18, 0x61, 0x62, 0x2A, 0x2B, 0x2C, 0x16, 0x41
    };
    pos = MakeHqPackage.requestPackage_10(hqNet.mSessionID, hqNet.mRequestCode++, pageId, market, zqdm, fix.length, fix, fix.length, fix, b, pos);
    hqNet.addSendData(b, 0, pos);
  }

  public static void request_hq_14(GlobalNet hqNet, QQDetailBean qqDetailBean) {
    // This GlobalNet overload encodes like the HqNet one but sets no main or child type.
    if (!validationHqNet(hqNet))
      return;
    L.i(TAG, "[145,14]");
    byte[] b = new byte[9000];
    int pos = 0;
    byte[] fix = new byte[]{
            0x6, 0x2, 0x4, 0x9, 0x7, 0x8, 0x3
    };
    hqNet.mPageId = 14;
    pos = MakeHqPackage.requestPackage_14(hqNet.mSessionID, hqNet.mRequestCode++, hqNet.mPageId, qqDetailBean, fix.length, fix, b, pos);
    hqNet.addSendData(b, 0, pos);
  }

  /**
   * @Description 自选股数据接口
   * @Param [hqNet, bean]
   */
  public static void request_hq_53(GlobalNet hqNet, SelfStockBean bean) {
    if (!validationHqNet(hqNet) || bean == null)
      return;
    L.i(TAG, "[145,53]--->" + bean.toString());
    hqNet.setMainType(145);
    hqNet.setChildType(53);
    // TextUtils.isEmpty is true for null or "", so a null codeList on the caller's bean is
    // replaced with "" before encoding.
    if (TextUtils.isEmpty(bean.codeList)) {
      L.i(TAG, "[145,53]--->empty codeList : " + bean.codeList);
      bean.codeList = "";
    } else {
      L.i(TAG, "[145,53]--->codeList : " + bean.codeList);
    }
    // The encoder receives the connection itself and no buffer, so this method makes no
    // addSendData call of its own.
    MakeHqPackage.requestPackage_53(hqNet, hqNet.mSessionID, hqNet.mRequestCode++, hqNet.mPageId, bean);
  }

  public static void request_hq_153(GlobalNet hqNet, Hq153Bean bean) {
    if (!validationHqNet(hqNet) || bean == null)
      return;
    L.i(TAG, "[145,153]--->" + bean.toString());
    hqNet.setMainType(145);
    hqNet.setChildType(153);
    // As with request_hq_53, the connection is handed to the encoder, and the request code is
    // consumed by post-increment.
    MakeHqPackage.requestPackage_153(hqNet, hqNet.mSessionID, hqNet.mRequestCode++, hqNet.mPageId, bean);
  }

  public static void request_hq_04(GlobalNet hqNet, Hq04Bean bean) {
    if (!validationHqNet(hqNet))
      return;
    L.i(TAG, "[145,04]");

    byte[] b = new byte[9000];
    int pos = 0;
    // The bean is not null-checked here; the page id is pinned to 4 and no main or child type is
    // set.
    hqNet.mPageId = 4;
    pos = MakeHqPackage.requestPackage_04(hqNet.mSessionID, hqNet.mRequestCode++, hqNet.mPageId, bean, b, pos);
    hqNet.addSendData(b, 0, pos);
  }

  // A missing connection triggers a re-login.
  private static boolean validationHqNet(GlobalNet hqNet) {
    // A false result makes each caller return before it touches the connection's fields. The
    // request_hq_17 overload that takes an explicit requestCode is the only public method that
    // skips this check.
    if (hqNet != null) {
      return true;
    } else {
      LoginManager.getInstance().reLogin();
      return false;
    }
  }
}
