/*
 * Tracks whether any activity is in the foreground and, while the new trade login flag is set,
 * counts the minutes the app spends in the background, then logs the user out once a limit is
 * reached. A pause starts a one-minute repeating Timer, and a resume cancels it and resets the
 * count. Each tick reads the limit from SPUtils under "loginingTime". If no positive limit is
 * stored, it reads a default from a per-broker JSON file and stores that back. When the count
 * reaches the limit, it posts a sticky OutOffLoginEvent and stops the timer.
 */
package com.obnonia.wealth.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.obnonia.wealth.common.utils.SPUtils;
import com.obnonia.wealth.tradenew.common.event.OutOffLoginEvent;
import com.obnonia.wealth.tradenew.common.utils.JsonParseUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 管理app是否在前台
 * isBackground()判断app有无处在后台
 * 在后台时间超过保存的时间就退出交易登录
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {
    /**
     * Created and registered only by init, so defaultInstance returns null until init has run.
     */
    private static Foreground instance;
    // 判断app有没有在前台
    private boolean foreground;
    // 在后台的时间，单位(分钟)
    private int backgrounTime = 0;

    // 在后台后退出登录的间隔时间,用于和实际时间比较(分钟)
    private int theSettingTime;
    // 计时器
    private Timer loginTimer;
    // qs生成文件名
    private String qsFileName;
    /**
     * Captured when the object is built; isNewTradeLogin and qsdm are read from it on the timer
     * thread.
     */
    private QlMobileApp mQlApp = QlMobileApp.getInstance();

    public static void init(Application app) {
        if (instance == null) {
            instance = new Foreground();
            app.registerActivityLifecycleCallbacks(instance);
        }
    }

    public static Foreground defaultInstance() {
        return instance;
    }

    private Foreground() {
    }

    public boolean isBackground() {
        return !foreground;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Any resumed activity restarts the count, so minutes only add up across one unbroken
        // stretch with no activity resumed.
        foreground = true;
        backgrounTime = 0;
        if (loginTimer != null) {
            loginTimer.cancel();
        }
    }

    @Override
    public void onActivityPaused(final Activity activity) {
        // Moving between activities pauses one and resumes the next, so the timer started here is
        // normally cancelled at once.
        foreground = false;
        if (mQlApp.isNewTradeLogin) {
            if (loginTimer != null) {
                loginTimer.cancel();
            }
            // 定时器用于统计app在后台的时间，1分钟统计一次
            loginTimer = new Timer();
            // First tick comes 60,000 ms after the pause and then every 60,000 ms on the Timer's
            // own thread. With a limit of 5, the fifth tick, about five minutes in, triggers
            // logout.
            loginTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    backgrounTime++;
                    isOutLoginTime(activity);
                }
            }, 1000 * 60, 1000 * 60);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * 在ActivityPause超过这个时间就自动清空交易登录
     */
    private void isOutLoginTime(Context context) {
        // Read again on every tick, so a changed setting takes effect at the next minute.
        theSettingTime = SPUtils.getInstance(context).getInt("loginingTime");
        if (theSettingTime <= 0) {
            // Uses the qsdm field directly rather than getQsdm(). While it is still -1, the name
            // is "trade_server-1.json".
            qsFileName = "trade_server" + mQlApp.qsdm + ".json";
            int defaultTime = getLoginTime(context, qsFileName);
            // 未设置就拿缺省值
            SPUtils.getInstance(context).putInt("loginingTime", defaultTime);
            theSettingTime = defaultTime;
        }
        // Without a positive limit no logout happens, and the timer keeps ticking.
        if (theSettingTime > 0) {
            chargeIsOutLogin();
        }
    }

    /**
     * 判断app在后台应该退出登录吗
     */
    private void chargeIsOutLogin() {
        //当后台时间达到帐户安全登录时间就退出登录
        if (backgrounTime >= theSettingTime && mQlApp.isNewTradeLogin) {
            //退出登录
            EventBus.getDefault().postSticky(new OutOffLoginEvent());
            // 清空loginTimer任务
            if (loginTimer != null) {
                // Cancelling from inside its own task stops later ticks, so the event is posted
                // once per background stretch.
                loginTimer.cancel();
            }
        }
    }

    /**
     * 获取qs交易配置文件中配置的默认值
     */
    private int getLoginTime(Context mContext, String fileName) {
        // Returns 0 when no row has id "001" or its default_index is out of range. Returns -1 when
        // the chosen entry lacks "minute". For example, default_index 2 with a four-entry list
        // returns list[2].minute.
        int time = 0;
        JsonParseUtil jsonParseUtil = new JsonParseUtil(mContext, fileName);
        List<JSONObject> jsonObjects = jsonParseUtil.ReadListJsonObj("setting", "support_rows");
        for (int i = 0; i < jsonObjects.size(); i++) {
            JSONObject jsonObject = jsonObjects.get(i);
            if (jsonObject != null) {
                String id = jsonParseUtil.ReadString(jsonObject, "id", "");
                if (id.equals("001")) {
                    int defultIndex = jsonParseUtil.ReadInt(jsonObject, "default_index", 0);
                    List<JSONObject> timeObjs = jsonParseUtil.ReadListJsonObj(jsonObject, "list");
                    if (defultIndex >= 0 && defultIndex < timeObjs.size()) {
                        JSONObject object = timeObjs.get(defultIndex);
                        time = jsonParseUtil.ReadInt(object, "minute", -1);
                    }
                    // Stops at the first "001" row even if its index was out of range.
                    break;
                }
            }
        }
        return time;
    }
}
