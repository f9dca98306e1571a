/*
 * Keeps the user's watch list of securities (market number, code and name) in one in-memory list,
 * stores it as JSON under the preference key "selfcode", and mirrors changes to a server through
 * Hq53Presenter. Each edit first sets codeList and uploadType, then triggers the upload and saves.
 * A logged-in user sends only the changed entry with an operation type; otherwise the whole list
 * goes with type 0. Server replies in showHq53Info may replace the local list, post
 * ServerUpdateSelfEvent and request names through Hq36Presenter, whose reply in showHq36Info
 * writes the names back. A legacy binary file can also be imported.
 */
package com.obnonia.wealth.hq.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obnonia.net.MyByteBuffer;
import com.obnonia.net.STD;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.FileService;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.Self53Response;
import com.obnonia.wealth.hq.bean.SelfStockBean;
import com.obnonia.wealth.hq.bean.SelfStockInfo;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.event.AskSyncLocalSelfEvent;
import com.obnonia.wealth.hq.event.ServerUpdateSelfEvent;
import com.obnonia.wealth.hq.presenter.Hq36Presenter;
import com.obnonia.wealth.hq.presenter.Hq53Presenter;
import com.obnonia.wealth.hq.view.IHq36View;
import com.obnonia.wealth.hq.view.IHq53View;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 自选股管理类
 */

public class SelfCodeManager implements IHq53View, IHq36View {
    private static final String TAG = SelfCodeManager.class.getSimpleName();
    private static final String MYSTOCK_PATH = "mystock.dat"; // 旧自选股文件名

    /**
     * Created on the first getInstance call; the instance is shared by every caller, so all of
     * them see the same list.
     */
    private static SelfCodeManager selfPresenter = null;
    private String username = "";
    /**
     * Each entry is the market padded to two digits, the code and a trailing comma, for example
     * "01600000,".
     */
    private String codeList;            // 自选股列表(市场+代码, 逗号分隔)
    /**
     * 0 sends the full list; 1 add, 2 delete, 3 move to first and 4 move to last are set only when
     * the Hq user is logged in.
     */
    private int uploadType = 0;         // 上传类型
    private boolean isLoginSelfTip = false; // 登录自选股是否是登录弹出的提示
    private Hq53Presenter mHq53Presenter;
    private Hq36Presenter mHq36Presenter = null;
    private QlMobileApp qlApp = QlMobileApp.getInstance();

    private SelfCodeJson mSelfCodeJson = new SelfCodeJson();

    /**
     * Registers the Hq53 presenter once, so later uploads and downloads can go through it without
     * further setup.
     */
    private SelfCodeManager() {
        mHq53Presenter = new Hq53Presenter(this);
        mHq53Presenter.register();
    }

    public static SelfCodeManager getInstance() {
        if (selfPresenter == null) {
            selfPresenter = new SelfCodeManager();
        }
        return selfPresenter;
    }

    public void setLoginSelfTip(boolean isTip) {
        isLoginSelfTip = isTip;
    }

    public boolean getLoginSelfTip() {
        return isLoginSelfTip;
    }

    public List<SelfStockInfo> getSelfList() {
        return mSelfCodeJson.mSelfList;
    }

    /**
     * 清除上一用户自选股, 更换为当前用户
     */
    public void resetUserSelfCode() {
        mSelfCodeJson.mSelfList.clear();// 清空自选股列表
        // A logged-out user is given an empty name, so later uploads carry no user.
        username = qlApp.isHqUserLogin ? qlApp.mQl18User : "";
        initSelf();
    }

    /**
     * 判断股票是否已经添加自选
     *
     * @param zqdm
     * @param market
     * @return
     */
    public boolean isAddedSelfCode(String zqdm, int market) {
        boolean b = false;
        // Matches on both code and market, so the same code in another market counts as not added.
        for (SelfStockInfo selfStock : mSelfCodeJson.mSelfList) {
            if (TextUtils.equals(zqdm, selfStock.zqdm) && market == selfStock.market) {
                b = true;
                break;
            }
        }

        return b;
    }

    /**
     * 自选股初始化,每次调用移除上一次结果
     */
    public void initSelf() {
        // Clearing first matters: if nothing is stored, the list is left empty instead of keeping
        // the previous user's entries.
        mSelfCodeJson.mSelfList.clear();
        try {
            String zxJson = qlApp.spUtils.getString("selfcode");
            L.i(TAG, "初始自选--->user:" + username + " codeList:" + zxJson);
            if (!TextUtils.isEmpty(zxJson)) {
                // Replaces the whole holder object, so any earlier reference taken from
                // getSelfList no longer sees this list.
                mSelfCodeJson = new Gson().fromJson(zxJson, SelfCodeJson.class);
                L.i(TAG, "初始自选数据--->num:" + mSelfCodeJson.mSelfList.size());
            }
        } catch (Exception e) {
            L.e(TAG, e.toString());
            // Corrupt JSON falls back to an empty list instead of failing the caller.
            mSelfCodeJson = new SelfCodeJson();
        }
    }

    /**
     * 获取自选股代码列表
     *
     * @return
     */
    public String getSelfCodeList() {
        initSelf();
        return appendSelfCodeList();
    }

    /**
     * 拼接自选股代码列表
     *
     * @return
     */
    public String appendSelfCodeList() {
        StringBuilder stringBuilder = new StringBuilder();
        for (SelfStockInfo selfStockInfo : mSelfCodeJson.mSelfList) {
            // Markets below 10 get a leading zero, so market 1 with "600000" gives "01600000," and
            // market 12 with "00700" gives "1200700,".
            stringBuilder.append(selfStockInfo.market < 10 ? "0" + selfStockInfo.market : selfStockInfo.market)
                    .append(selfStockInfo.zqdm)
                    .append(",");
        }
        L.i(TAG, "自选股列表：" + stringBuilder.toString());
        return stringBuilder.toString();
    }

    /**
     * 获取单个股票代码 (市场和代码拼接)
     *
     * @param selfStockInfo
     * @return code list
     */
    public String getSingleStockCodeList(SelfStockInfo selfStockInfo) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(selfStockInfo.market < 10 ? "0" + selfStockInfo.market : selfStockInfo.market)
                .append(selfStockInfo.zqdm);
        L.i(TAG, "单个自选股列表：" + stringBuilder.toString());
        return stringBuilder.toString();
    }

    /**
     * 添加默认的自选股（浦发银行）
     */
    public void addDefaultSelfCode() {
        // Reloads from storage first, so the size check below sees what is actually saved.
        initSelf();
        StockInfo stockInfo = new StockInfo();
        stockInfo.market = 1;
        stockInfo.zqdm = "600000";
        stockInfo.zqmc = "浦发银行";

        // The default entry is added only when the list is completely empty.
        if (!isAddedSelfCode(stockInfo.zqdm, stockInfo.market) && mSelfCodeJson.mSelfList.size() == 0)
            addSelfCode(stockInfo);
    }

    /**
     * 添加自选股代码
     */
    public void addSelfCode(StockInfo stockInfo) {
        SelfStockInfo self = new SelfStockInfo();
        self.zqdm = stockInfo.zqdm;
        self.market = stockInfo.market;
        self.name = stockInfo.zqmc;
        L.i(TAG, "zqmc_w--->" + self.name);
        // No duplicate check is made here; callers use isAddedSelfCode first if they need one.
        mSelfCodeJson.mSelfList.add(self);

        uploadType = qlApp.isHqUserLogin ? 1 : 0;
        // Logged in, only the new entry such as "01600000" is sent with type 1; logged out, the
        // full list is sent with type 0.
        codeList = qlApp.isHqUserLogin ? getSingleStockCodeList(self) : appendSelfCodeList();

        saveSelfCode();
        uploadSelfCodeToServer();
    }

    /**
     * 删除自选股代码集合
     */
    public void delSelfCodeList(List<SelfStockInfo> delCodeList) {
        if (delCodeList == null || delCodeList.size() == 0) return;
        for (SelfStockInfo selfStockInfo : delCodeList) {
            delStockInfo(selfStockInfo.zqdm, selfStockInfo.market);
        }
        // Removals are done without uploading one by one, then a single full-list upload with type
        // 0 follows.
        uploadAllSelfToServer();
    }

    /**
     * 删除自选股代码
     */
    public void delSelfCode(String zqdm, int market) {
        for (SelfStockInfo self : mSelfCodeJson.mSelfList) {
            if (TextUtils.equals(self.zqdm, zqdm) && self.market == market) {
                // Removing inside the for-each is followed at once by break, which stops the
                // iterator from being advanced after the change.
                mSelfCodeJson.mSelfList.remove(self);
                uploadType = qlApp.isHqUserLogin ? 2 : 0;
                // Built after the removal, so a logged-out user sends the list without the deleted
                // entry.
                codeList = qlApp.isHqUserLogin ? getSingleStockCodeList(self) : appendSelfCodeList();
                uploadSelfCodeToServer();
                break;
            }
        }
        // Saves even when nothing matched, so storage always matches memory.
        saveSelfCode();
    }

    /**
     * 删除自选股信息
     */
    private void delStockInfo(String zqdm, int market) {
        // Removes only the first match and does not upload or save; callers do both.
        for (SelfStockInfo stockInfo : mSelfCodeJson.mSelfList) {
            if (stockInfo.zqdm.equals(zqdm)
                    && stockInfo.market == market) {
                mSelfCodeJson.mSelfList.remove(stockInfo);
                break;
            }
        }
    }

    /**
     * 移动自选股到第一位
     */
    public void moveSelfToFirst(String zqdm, int market) {
        // 首先删除
        delStockInfo(zqdm, market);

        SelfStockInfo stockInfo = new SelfStockInfo();
        stockInfo.market = (byte) market;
        stockInfo.zqdm = zqdm;
        // The entry is added even if delStockInfo found nothing, and it carries no name until
        // names are fetched again.
        mSelfCodeJson.mSelfList.add(0, stockInfo);//添加在第一位
        uploadType = qlApp.isHqUserLogin ? 3 : 0;
        codeList = qlApp.isHqUserLogin ? getSingleStockCodeList(stockInfo) : appendSelfCodeList();

        uploadSelfCodeToServer();
        saveSelfCode();
    }

    /**
     * 移动自选股到最后一位
     */
    public void moveSelfToLast(String zqdm, int market) {
        // 首先删除
        delStockInfo(zqdm, market);
        // 怎加到最后
        SelfStockInfo stockInfo = new SelfStockInfo();
        stockInfo.market = (byte) market;
        stockInfo.zqdm = zqdm;
        mSelfCodeJson.mSelfList.add(stockInfo);//添加在最后一位
        uploadType = qlApp.isHqUserLogin ? 4 : 0;
        codeList = qlApp.isHqUserLogin ? getSingleStockCodeList(stockInfo) : appendSelfCodeList();

        uploadSelfCodeToServer();
        saveSelfCode();
    }

    /**
     * 移动自选股到指定位置
     *
     * @param selfStockInfo
     * @param position
     */
    public void moveSelfToPos(SelfStockInfo selfStockInfo, int position) {
        L.i(TAG, "移动自选股 并上传");
        try {
            delStockInfo(selfStockInfo.zqdm, selfStockInfo.market);
            // The position indexes the list after the entry was removed; a position past the end
            // throws here and is only logged.
            mSelfCodeJson.mSelfList.add(position, selfStockInfo);

            uploadAllSelfToServer();
        } catch (Exception e) {
            L.e(TAG, e.toString());
        }
    }

    /* ***************** 自选股上传服务器 ****************** */

    /**
     * 全量自选股上传服务器
     */
    public void uploadAllSelfToServer() {
        // Always sends the whole list with type 0, whatever the login state.
        codeList = appendSelfCodeList();
        uploadType = 0;
        uploadSelfCodeToServer();
        saveSelfCode();
    }

    /**
     * 用户退出, 自选股不属于该用户, 上传服务器
     */
    public void uploadSelfNoUser() {
        // Clearing the name before reloading makes the upload that follows carry no user.
        username = "";
        initSelf();
        uploadAllSelfToServer();
    }

    /**
     * 退出用户, 清空之前用户自选
     */
    public void clearSelfCode() {
        SelfCodeManager.getInstance().setLoginSelfTip(false);
        mSelfCodeJson.mSelfList.clear();
        saveSelfCode();
        // Posts a count of 0 so list screens can show the empty state.
        EventBus.getDefault().post(new ServerUpdateSelfEvent(mSelfCodeJson.mSelfList.size()));
    }

    /**
     * 保存自选股
     */
    public void saveSelfCode() {
        L.i(TAG, "保存自选股--->ql18user:" + username);
        qlApp.spUtils.putString("selfcode", new Gson().toJson(mSelfCodeJson));// 保存自选股json 字符串
    }

    /**
     * 服务器 o53接口获取自选股
     *
     * @param ql18User   ql18user
     * @param codeList
     */
    public void coverLocalSelfCode(String ql18User, String codeList) {
        // Stores the user as well, so later uploads go out under this account.
        username = ql18User;
        L.i(TAG, "ql18User:" + username + " serverCodeList:" + codeList);

        mSelfCodeJson.mSelfList.clear();
        try {
            // A null list throws here, and the catch leaves the local list empty.
            String[] array = codeList.split(",");
            for (String item : array) {
                int count = item.length();
                // Items of two characters or fewer, including the empty item a trailing comma
                // produces, are skipped.
                if (count > 2) {
                    SelfStockInfo selfStockInfo = new SelfStockInfo();
                    // A leading zero means the market is the second character only: "01600000"
                    // gives market 1 and code "600000", while "12xxx" gives market 12.
                    selfStockInfo.market = Byte.parseByte(item.substring(item.startsWith("0") ? 1 : 0, 2));
                    selfStockInfo.zqdm = item.substring(2, count);

                    mSelfCodeJson.mSelfList.add(selfStockInfo);
                }
            }
        } catch (Exception e) {
            // A failed item stops parsing; entries read before it stay in the list and are still
            // saved.
            L.i(TAG, "解析服务器自选股列表失败--->" + e.toString());
        }

        // The server list fully replaces what was stored, even when it is empty.
        saveSelfCode();

        SelfCodeManager.getInstance().setLoginSelfTip(false);
        // 通知列表界面更新
        EventBus.getDefault().post(new ServerUpdateSelfEvent(mSelfCodeJson.mSelfList.size()));
        // 获取最新自选股信息
        updateSelfNameByHq36();
    }

    /**
     * o53自选股监听接口
     *
     * @param response
     */
    @Override
    public void showHq53Info(Self53Response response) {
        if (response != null) {
            // Only action type 1 carries a list to apply; any other type only ends the login
            // prompt and refreshes the screens.
            if (response.actionType == 1) {
                // During the login prompt, an empty server list keeps the local entries and checks
                // whether to offer uploading them; outside it, the server list always wins.
                if (isLoginSelfTip) {
                    if (!TextUtils.isEmpty(response.codeList)) {
                        coverLocalSelfCode(username, response.codeList); // 有自选股则以服务器返回数据为主
                    } else {
                        handlerLocalSelfCode(); // 判断本地
                    }
                } else {
                    coverLocalSelfCode(username, response.codeList);
                }
            } else {
                SelfCodeManager.getInstance().setLoginSelfTip(false);
                // 通知列表界面更新
                EventBus.getDefault().post(new ServerUpdateSelfEvent(mSelfCodeJson.mSelfList.size()));
            }
        }
    }

    /**
     * 判断本地是否有自选股, 通知界面弹出框
     */
    private void handlerLocalSelfCode() {
        try {
            L.i(TAG, "登录账号服务器无自选股, 判断本地是否有自选股");
            // Reads storage instead of the in-memory list, so the check reflects what is saved for
            // this device.
            String zxJson = qlApp.spUtils.getString("selfcode");

            if (!TextUtils.isEmpty(zxJson)) {
                SelfCodeJson selfCodeJson = new Gson().fromJson(zxJson, SelfCodeJson.class);
                if (selfCodeJson.mSelfList.size() > 0) {
                    L.i(TAG, "本地有自选股,弹出本地自选股是否上传提示框");
                    // 通知界面弹出是否上传本地自选股的提示框
                    EventBus.getDefault().postSticky(new AskSyncLocalSelfEvent());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands out the username, codeList and uploadType set by the last edit or upload call, so they
     * must be set before uploadSelfCodeToServer runs.
     */
    @Override
    public SelfStockBean getSelfStockBean() {
        SelfStockBean selfStockBean = new SelfStockBean();
        selfStockBean.username = username;
        selfStockBean.codeList = codeList;
        selfStockBean.uploadType = uploadType;
        return selfStockBean;
    }

    /**
     * 上传自选股到服务器
     */
    public void uploadSelfCodeToServer() {
        mHq53Presenter.request_hq_53();
    }

    /**
     * 从服务器下载自选股
     */
    public void downSelfCodeFormServer() {
        // Takes the current app user so that data pulled from the server is tied to that account.
        username = qlApp.mQl18User;
        mHq53Presenter.downloadSelfFromServer();
    }


    /* --------------------- 兼容旧版本自选股逻辑 ---------------------*/

    /**
     * 从本地读取自选股文件
     */
    public void syncOldSelfFile(Context context) {
        String myStockPath = MYSTOCK_PATH;
        FileService fs = new FileService(context);
        int myStockLen = fs.getFileSize(myStockPath);

        // One extra byte is allocated beyond the reported file size.
        byte[] myStockArray = new byte[myStockLen + 1];
        int ret = fs.readFile(myStockPath, myStockArray);
        // A return of -1 means the read failed, and nothing is imported.
        if (ret != -1) {
            int count = 0;
            // The header is a 30-byte user field, an 8-byte long and a 2-byte entry count; the
            // user and the long are read but not kept.
            int userLen = STD.getByteStringLen(myStockArray, count, 30);
            new String(myStockArray, count, userLen);
            count += 30;

            MyByteBuffer.getLong(myStockArray, count);
            count += 8;
            int selfMum = MyByteBuffer.getShort(myStockArray, count);
            L.i(TAG, "syncOldSelfFile--->num:" + selfMum);
            count += 2;

            List<StockInfo> list = new ArrayList<>();

            for (int i = 0; i < selfMum; i++) {
                // Each entry is 1 market byte, an 8-byte code field cut at its terminator, a
                // 2-byte name length and that many UTF-8 name bytes.
                byte market = MyByteBuffer.getByte(myStockArray, count);
                count++;
                int zqdmlen = STD.strlen(myStockArray, count, 8);
                String zqdm = new String(myStockArray, count, zqdmlen);
                count += 8;
                int zqmclen = MyByteBuffer.getShort(myStockArray, count);
                count += 2;
                byte[] vo53;
                vo53 = new byte[zqmclen];
                MyByteBuffer.getBytes(myStockArray, count, vo53, 0, zqmclen);
                String zqmc = EncodingUtils.getString(vo53, "UTF-8");
                count += zqmclen;

                StockInfo stockInfo = new StockInfo();
                stockInfo.market = market;
                stockInfo.zqdm = zqdm;
                stockInfo.zqmc = zqmc;

                list.add(stockInfo);
            }

            // The imported entries are appended after the existing ones with no duplicate check,
            // and nothing is uploaded.
            addSelfCodeList(list);
        }
    }

    /**
     * 批量添加自选股到本地
     *
     * @param stockInfoList
     */
    private void addSelfCodeList(List<StockInfo> stockInfoList) {
        if (stockInfoList == null || stockInfoList.size() == 0) return;
        for (StockInfo stockInfo : stockInfoList) {
            SelfStockInfo selfStockInfo = new SelfStockInfo();
            selfStockInfo.zqdm = stockInfo.zqdm;
            selfStockInfo.market = stockInfo.market;
            selfStockInfo.name = stockInfo.zqmc;
            L.i("zqmc_w--->" + selfStockInfo.name);
            mSelfCodeJson.mSelfList.add(selfStockInfo);
        }
        saveSelfCode();
    }

    /**
     * 更新自选股名称
     *
     * @param stockInfoList
     */
    public void updateSelfName(List<StockInfo> stockInfoList) {
        // For each incoming stock, only the first entry with the same code and market is renamed;
        // stocks not in the list are ignored.
        for (StockInfo stockInfo : stockInfoList) {
            for (SelfStockInfo selfStockInfo : mSelfCodeJson.mSelfList) {
                if (TextUtils.equals(stockInfo.zqdm, selfStockInfo.zqdm) && stockInfo.market == selfStockInfo.market) {
                    selfStockInfo.name = stockInfo.zqmc;
                    break;
                }
            }
        }
        saveSelfCode();
    }

    /**
     * 自选股名字id需要通过hq36接口获取
     */
    private void updateSelfNameByHq36() {
        // The Hq36 presenter is created and registered on first use only, so later calls reuse it.
        if (mHq36Presenter == null) {
            mHq36Presenter = new Hq36Presenter(this);
            mHq36Presenter.register();
        }

        List<StockInfo> stockInfos = new ArrayList<>();
        int count = 0;
        for (SelfStockInfo selfStockInfo : mSelfCodeJson.mSelfList) {
            // Only the first 30 entries are sent, so entries beyond that keep whatever name they
            // had.
            if (count >= 30) {
                break;
            }
            StockInfo stockInfo = new StockInfo();
            stockInfo.market = selfStockInfo.market;
            stockInfo.zqdm = selfStockInfo.zqdm;

            stockInfos.add(stockInfo);
            count++;
        }
        // These field ids are passed to the request exactly as given.
        List<Integer> showId = new ArrayList<>();
        showId.add(30);
        showId.add(9);
        showId.add(10);
        mHq36Presenter.request_hq_36(stockInfos, showId);
    }

    @Override
    public void showHq36Info(List<StockInfo> stockInfos) {
        // Matches on code and market and updates names the same way updateSelfName does, then
        // saves the result.
        for (StockInfo stockInfo : stockInfos) {
            for (SelfStockInfo selfStockInfo : mSelfCodeJson.mSelfList) {
                if (TextUtils.equals(stockInfo.zqdm, selfStockInfo.zqdm) && stockInfo.market == selfStockInfo.market) {
                    selfStockInfo.name = stockInfo.zqmc;
                    break;
                }
            }
        }
        saveSelfCode();
    }
}
