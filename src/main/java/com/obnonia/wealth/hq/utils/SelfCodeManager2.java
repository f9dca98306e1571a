/*
 * Keeps the user's watch list, a code-list string and a group string, in step between
 * SelfCodeDataManager in memory, shared preferences (SP) and the server, reached through
 * Hq153Presenter. Local edits such as deletes, moves and group changes update the data manager
 * first and then call uploadSelfCode, which rebuilds both strings and sends them. The reply
 * arrives in showHq153Info, which saves uploaded strings to SP only on success, and lets
 * downloaded strings replace both memory and SP. Every non-null reply posts a
 * ServerUpdateSelfEvent with the pending delete count and the PC-update flag, then clears both.
 * One instance is created lazily and shared.
 */
package com.obnonia.wealth.hq.utils;

import android.os.Bundle;
import android.text.TextUtils;

import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.Hq153Bean;
import com.obnonia.wealth.hq.bean.Hq153Response;
import com.obnonia.wealth.hq.bean.SelfStockInfo;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.event.AskSyncLocalSelfEvent;
import com.obnonia.wealth.hq.event.ServerUpdateSelfEvent;
import com.obnonia.wealth.hq.presenter.Hq153Presenter;
import com.obnonia.wealth.hq.presenter.Hq36Presenter;
import com.obnonia.wealth.hq.view.IHq153View;
import com.obnonia.wealth.hq.view.IHq36View;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 自选股本地接口
 */

public class SelfCodeManager2 implements IHq153View, IHq36View {

    private static final String TAG = SelfCodeManager2.class.getSimpleName();

    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a reference to a half-built object.
     */
    private static volatile SelfCodeManager2 instance = null;

    //云端拉取和上传的数据类目
    private Hq153Bean mHq153Bean = null;

    //最近一次上传的数据串
    private String mUploadCodeList = "";
    private String mUploadSelfGroups = "";

    private Hq153Presenter mHq153Presenter;
    private Hq36Presenter mHq36Presenter = null;

    /**
     * Set from outside through setPCUpdate and read by the next server reply. That reply marks its
     * event and picks start position 0 instead of -1, then clears the flag.
     */
    private boolean isPCUpdate = false;

    /**
     * Counts stocks deleted since the last server reply. Single deletes and editSelfInMutiGroups
     * add one each, and delSelfCodeList adds its list size. The reply copies the count into its
     * event and resets it to zero.
     */
    private int mDelCount = 0;

    /**
     * Only while this is true does an empty downloaded code list lead to a local-sync prompt
     * instead of wiping the local list. Any reply clears it.
     */
    private boolean isClickLogin = false;

    /**
     * Set when a failed request was just sent again, so that a failing reply to the resend is not
     * sent again in turn.
     */
    private boolean isResend = false;

    /**
     * Captured once, when the singleton's fields are initialised.
     */
    private QlMobileApp qlApp = QlMobileApp.getInstance();

    private SelfCodeJson mSelfCodeJson;

    /**
     * The Hq153 presenter is created and registered only here, once per process. The Hq36
     * presenter is created only when names are first requested.
     */
    private SelfCodeManager2() {
        mSelfCodeJson = new SelfCodeJson();
        mHq153Presenter = new Hq153Presenter(this);
        mHq153Presenter.register();
        mHq153Bean = new Hq153Bean();
    }

    /**
     * The first null check avoids taking the lock on every call. The second check, made under the
     * lock, stops two threads that both saw null from each building an instance.
     */
    public static SelfCodeManager2 getInstance() {
        if (instance == null) {
            synchronized (SelfCodeManager2.class) {
                if (instance == null) {
                    instance = new SelfCodeManager2();
                }
            }
        }
        return instance;
    }

    /**
     * 本地未登录 默认取SP
     */
    public void initSelfNoUser() {
        String codeList = qlApp.spUtils.getString("self_list");
        String selfGroups = qlApp.spUtils.getString("self_groups");
        SelfCodeDataManager.getInstance().initSelfValue(codeList, selfGroups);
    }

    /**
     * 用给定的代码列表和分组初始化自选
     */
    public void initSelf(String codeList, String selfGroups) {
        SelfCodeDataManager.getInstance().initSelfValue(codeList, selfGroups);
    }

    /**
     * 获取自选股的codelist
     *
     * @return
     */
    public String getSelfList() {
        return SelfCodeDataManager.getInstance().getCodeList();
    }

    public String getSelfGroups() {
        return SelfCodeDataManager.getInstance().getSelfGroups();
    }

    /**
     * 清空自选的全部数据
     */
    public void clearSelf() {
        // Only memory and SP are cleared. Nothing is sent to the server here.
        SelfCodeDataManager.getInstance().initSelfValue("", "");
        qlApp.spUtils.putString("self_list", "");
        qlApp.spUtils.putString("self_groups", "");
    }

    /**
     * 内部工具接口，根据codelist 查询自选股的名字，上传服务器会丢失自选股名字，采用查询后补齐
     */
    private void updateSelfNameByHq36() {
        // Created and registered on first use, then reused.
        if (mHq36Presenter == null) {
            mHq36Presenter = new Hq36Presenter(this);
            mHq36Presenter.register();
        }
        //最多请求前30支
        List<StockInfo> stockList = new ArrayList<>();

        // The count caps the request at 30 entries. With 45 stocks, only the first 30 are asked
        // for, and the other 15 keep whatever name they had.
        int i = 0;
        for (SelfStockInfo selfStockInfo : mSelfCodeJson.mSelfList) {
            if (i >= 30) {
                break;
            }

            StockInfo stockInfo = new StockInfo();
            stockInfo.market = selfStockInfo.market;
            stockInfo.zqdm = selfStockInfo.zqdm;
            stockList.add(stockInfo);

            i++;
        }

        List<Integer> requestKey = new ArrayList<>();
        requestKey.add(30);
        requestKey.add(9);
        requestKey.add(10);

        // The reply comes back through showHq36Info, which fills in the names.
        mHq36Presenter.request_hq_36(stockList, requestKey);
    }

    /**
     * Each returned stock is matched to the first local entry with the same code and market, and
     * its zqmc is copied into name. Returned stocks with no match are ignored.
     */
    @Override
    public void showHq36Info(List<StockInfo> stockList) {
        for (StockInfo stockInfo : stockList) {
            for (SelfStockInfo selfStockInfo : mSelfCodeJson.mSelfList) {
                if (TextUtils.equals(stockInfo.zqdm, selfStockInfo.zqdm) && stockInfo.market == selfStockInfo.market) {
                    selfStockInfo.name = stockInfo.zqmc;
                    break;
                }
            }
        }
    }

    @Override
    public void showHq153Info(final Hq153Response response) {
        // A null reply does nothing at all: no event is posted and neither the delete count nor
        // the flags are reset.
        if (response != null) {
            // A failed request is sent again once; the reply to that resend is not resent.
            boolean resend = response.operResult < 0 && !isResend;
            // Trace: a first failure gives resend = true and sets the flag. If the resent request
            // fails too, resend is false and the flag is cleared. A later fresh failure is
            // therefore resent once again.
            isResend = resend;
            if (response.operType == 1) {   //下载
                if (response.operResult >= 0) {
                    // When the server has no list and the user has just logged in, the local list
                    // is kept as it is. A sticky event is posted only if SP already holds a
                    // non-empty list.
                    if (TextUtils.isEmpty(response.codeList) && isClickLogin) {
                        String localSelf = qlApp.spUtils.getString("self_list");
                        L.i(TAG, "本地自选股--->" + localSelf);
                        if (!TextUtils.isEmpty(localSelf)) {
                            EventBus.getDefault().postSticky(new AskSyncLocalSelfEvent());
                        }
                    } else {
                        // In every other successful case the server's strings overwrite memory and
                        // SP. This includes an empty list when no login click is pending, which
                        // empties the local list.
                        SelfCodeDataManager.getInstance().initSelfValue(response.codeList, response.selfGroups);
                        qlApp.spUtils.putString("self_list", response.codeList);
                        qlApp.spUtils.putString("self_groups", response.selfGroups);
                    }
                } else if (resend) {
                    // A failed download is requested again once, at once, with the same bean.
                    downloadSelfCode();
                }

            } else if (response.operType == 2) { //上传
                if (response.operResult >= 0) {
                    // Only after the server accepts an upload are the sent strings saved to SP.
                    // The saved strings are whatever the last uploadSelfCode built, so an upload
                    // started before this reply changes what is saved here.
                    qlApp.spUtils.putString("self_list", mUploadCodeList);
                    qlApp.spUtils.putString("self_groups", mUploadSelfGroups);
                } else if (resend) {
                    // A failed upload is sent again once, rebuilt from the manager's current lists.
                    uploadSelfCode();
                }
            }
            // Cleared after every reply, including a failure that triggers a resend. An empty
            // reply to a resent download therefore does not prompt a sync.
            setClickLogin(false);

            // Posted for successes and failures alike, including replies that just started a
            // resend.
            ServerUpdateSelfEvent sortEvent = new ServerUpdateSelfEvent();
            sortEvent.setPCUpdateFlag(isPCUpdate);
            sortEvent.setStartPos(isPCUpdate ? 0 : -1);
            sortEvent.setSortType(-1);
            sortEvent.setDelCount(getDelConut());
            EventBus.getDefault().post(sortEvent);
            // Deletes made after an upload but before its reply are reported in that reply's event
            // and then forgotten.
            setDelCount(0);

            if (isPCUpdate) {
                isPCUpdate = false;
            }
        }
    }

    @Override
    public Hq153Bean getHq153Bean() {
        // Returns the single shared bean. uploadSelfCode and downloadSelfCode overwrite its fields
        // before each request.
        return mHq153Bean;
    }


    /**
     * 上传最新的结构化复合自选股代码格式数据串给服务器
     */
    public void uploadSelfCode() {
        mHq153Bean.username = qlApp.mQl18User;
        mHq153Bean.actionType = 2;

        SelfCodeDataManager manager = SelfCodeDataManager.getInstance();
        // With no logged-in user name, the manager's removeAllUs runs before the strings are
        // rebuilt, so the upload reflects that removal.
        if (TextUtils.isEmpty(qlApp.mQl18User)) {
            manager.removeAllUs();
        }

        mHq153Bean.codeList = manager.remakeCodeList();
        mHq153Bean.selfGroups = manager.remakeSelfGroups();
        // Kept so the success branch of showHq153Info can save exactly what was sent.
        mUploadCodeList = mHq153Bean.codeList;
        mUploadSelfGroups = mHq153Bean.selfGroups;
        mHq153Presenter.uploadSelf();
    }

    /**
     * 请求用户的自选股数据
     */
    public void downloadSelfCode() {
        mHq153Bean.username = qlApp.mQl18User;
        mHq153Bean.actionType = 1;
        // Cleared so list data left over from an earlier upload is not sent with a download.
        mHq153Bean.codeList = "";
        mHq153Bean.selfGroups = "";
        mHq153Presenter.downloadSelf();
    }

    public void setPCUpdate(boolean PCUpdate) {
        isPCUpdate = PCUpdate;
    }

    /**
     * 从指定分组删除一支股票
     */
    public void delSelfInGroup(int market, String zqdm, int digtal) {
        SelfCodeDataManager manager = SelfCodeDataManager.getInstance();
        manager.delForSingleGroup(digtal, market, zqdm);
        uploadSelfCode();
        // Counted after the upload call, but the count is read only when a reply arrives, so the
        // order makes no difference to the event.
        mDelCount++;
    }

    public void delSelfInAllGroups(int market, String zqdm) {
        SelfCodeDataManager manager = SelfCodeDataManager.getInstance();
        manager.delForAllGroups(market, zqdm);
        uploadSelfCode();
        mDelCount++;
    }


    public void delSelfCodeList(List<SelfStockInfo> delStockList, int selfListTYpe, int digtal) {
        if (delStockList == null || delStockList.size() == 0) {
            return;
        }

        SelfCodeDataManager manager = SelfCodeDataManager.getInstance();

        // For virtual list types the stocks are removed from every group, and digtal is ignored.
        // Otherwise they are removed from group digtal only. In both cases the count grows by the
        // list size, for example 3 for three stocks.
        if (SelfCodeUtils.isVirtualSelfList(selfListTYpe)) {
            manager.delMutiForAllGroups(delStockList);
        } else {
            manager.delMutiForSingleGroup(digtal, delStockList);
        }
        uploadSelfCode();
        mDelCount += delStockList.size();
    }

    public void moveSelfToFirst(StockInfo stockInfo, int digtal) {
        // Only the code and market are copied. The name is left unset, and those two fields are
        // all that moveSelfToPos uses to find the stock.
        SelfStockInfo selfInfo = new SelfStockInfo();
        selfInfo.zqdm = stockInfo.zqdm;
        selfInfo.market = stockInfo.market;
        moveSelfToFirst(selfInfo, digtal);
    }

    public void moveSelfToFirst(SelfStockInfo stockInfo, int digtal) {
        moveSelfToPos(stockInfo, 0, digtal);
    }

    public void moveSelfToLast(StockInfo stockInfo, int digtal) {
        SelfStockInfo selfInfo = new SelfStockInfo();
        selfInfo.zqdm = stockInfo.zqdm;
        selfInfo.market = stockInfo.market;
        moveSelfToLast(selfInfo, digtal);
    }

    public void moveSelfToLast(SelfStockInfo stockInfo, int digtal) {
        SelfCodeDataManager manager = SelfCodeDataManager.getInstance();
        int count = manager.getSingleGroupCount(digtal);
        // The count is taken before moveSelfToPos removes the stock. For a group of 5 that already
        // holds it, pos is 4, which is the end of the group once it drops to 4.
        moveSelfToPos(stockInfo, count - 1, digtal);
    }

    public void moveSelfToPos(SelfStockInfo stockInfo, int pos, int digtal) {
        SelfCodeDataManager manager = SelfCodeDataManager.getInstance();
        // Removing before adding keeps the stock from appearing twice in the group.
        manager.delForSingleGroup(digtal, stockInfo.market, stockInfo.zqdm);
        manager.addSelfToGroup(digtal, stockInfo, pos);
        uploadSelfCode();
    }


    //增加或者删除多个自选
    public void editSelfInMutiGroups(List<Integer> addedGroup, List<Integer> delGroup, int market, String zqdm) {
        SelfCodeDataManager manager = SelfCodeDataManager.getInstance();
        // Adds are applied before deletes. The delete count grows by one even when delGroup
        // removes nothing.
        manager.addSelfToGroupList(addedGroup, market, zqdm);
        manager.delForMutiGroup(delGroup, market, zqdm);
        uploadSelfCode();
        mDelCount++;
    }

    public SelfCodeCatyState initSelfStateInGroup(int digtal, int market, String zqdm) {
        boolean selfState;
        SelfCodeDataManager manager = SelfCodeDataManager.getInstance();
        selfState = manager.isExist(digtal, market, zqdm);
        return new SelfCodeCatyState(digtal, selfState, SelfCodeUtils.digtalToLetter(digtal));
    }

    public boolean isExistInGroups(int market, String zqdm) {
        SelfCodeDataManager manager =  SelfCodeDataManager.getInstance();
        // Checks only the ordinary groups 1 to 8, the same range that isVirtualSelfListByGroup
        // treats as non-virtual.
        for (int i = 1; i <= 8; i++) {
            if (manager.isExist(i, market, zqdm)) {
                return true;
            }
        }
        return false;
    }

    public void setDelCount(int delCount) {
        mDelCount = delCount;
    }

    public int getDelConut() {
        return mDelCount;
    }


    public int existTypeInGroup(int code) {
        int hasType = SelfCodeDataManager.getInstance().existTypeInGroup(code);
        return hasType;
    }

    public void setClickLogin(boolean loginFlag) {
        isClickLogin = loginFlag;
    }

    /**
     * Reads the two keys that saveCacheInRecycle writes. Unlike that method, it does not check the
     * bundle for null.
     */
    public void restoreCache(Bundle savedInstanceState) {
        String codeList = savedInstanceState.getString("self_list");
        String selfGroups = savedInstanceState.getString("self_groups");
        initSelf(codeList, selfGroups);
    }

    public void saveCacheInRecycle(Bundle outState) {
        if (outState != null) {
            outState.putString("self_list", getSelfList());
            outState.putString("self_groups", getSelfGroups());
        }
    }
}
