package zz_sweep;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;

import com.selmenex.garvira.R;
import com.selmenex.garvira.view.main.MainActivity;

import garvira.selmenex.com.businessbase.passport.PassportManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** THROWAWAY sweep (delete). */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class Sweep1HostTest {
    static final String P = "com.selmenex.garvira.view.";
    static final String[] CASES = {
        "chat.icloudsoft.userwebchatlib.ui.activity.PreViewActivitiy||",
        "chat.icloudsoft.userwebchatlib.ui.activity.SessionDetailsActivity|hostNum=YOUR_HOST_NUM,custId=,imUserNick=,strIMUserheadimgurl=|",
        "chat.icloudsoft.userwebchatlib.ui.activity.SessionDetailsActivity|hostNum=YOUR_HOST_NUM,custId=1001,imUserNick=,strIMUserheadimgurl=|L",
        "chat.icloudsoft.userwebchatlib.ui.file.activity.FileActivity||",
        "com.basic.framework.base.BaseCommunicationJsWebViewAc||",
        P + "ProvinceListAC||L",
        P + "CityListAC|provinceCode=110000|L",
        P + "accountinfo.AccountInfoActivity||L|addFragment:2,1",
        P + "accountinfo.SetStockTransactionPasswordAc|@jystock://setstocktransactionpwd|L",
        P + "bankcard.AddBankCardAc||L",
        P + "bankcard.MineBankCardAc||L",
        P + "bankcard.TakeOutMoneyAc|MOBID_KEY=1,tradePwd=|L",
        P + "bankcard.TakeOutMoneyResultAc||L",
        P + "collection.MyCollectionActivity||L",
        P + "fundrecord.FundRecordActivity||L",
        P + "main.MainActivity||",
        P + "main.MainActivity||L",
        P + "main.MainActivity|argType=mainPager|L",
        P + "main.MainActivity|argType=minePager|L",
        P + "main.MainActivity|!showLoginView=true|",
        P + "message.MessageCenterActivity||L|addFragment:1,2,3,4",
        P + "obnonia.ObnoniaProxyActivity||L",
        P + "openaccount.OpenAccountActivity|#key_stock_account_progress=-1|L|jumpToOpenAccountTargetStep:0,1,2,3,4,5,50,51,52,53,54",
        P + "openaccount.OpenAccountActivity|#key_stock_account_progress=1|L",
        P + "openaccount.OpenAccountActivity|#key_stock_account_progress=2|L",
        P + "openaccount.OpenAccountActivity|#key_stock_account_progress=3|L",
        P + "openaccount.OpenAccountActivity|#key_stock_account_progress=4|L",
        P + "openaccount.OpenAccountActivity|#key_stock_account_progress=5|L",
        P + "openaccount.OpenAccountActivity|#key_stock_account_progress=6|L",
        P + "openaccount.OpenAccountActivity|#key_stock_account_progress=7|L",
        P + "openaccount.OpenAccountActivity|#key_stock_account_progress=8|L",
        P + "openaccount.SignatureActivity||L",
        P + "passport.PassportActivity|argType=obnoNia||addFragment:2,3,1",
        P + "passport.PassportActivity|!key_back_main_page=true,argType=mainPager|",
        P + "pub.ComingSoonActivity|key_title=Award|L",
        P + "pub.DebugLogActivity||L",
        P + "pub.KickOffActivity||",
        P + "pub.KickOffActivity|@jystock://kickoff|",
        P + "settings.AccountSecurityActivity||L",
        P + "settings.ChangeEmailResultActivity|email=a@b.c|L",
        P + "settings.ChangePasswordActivity||L",
        P + "settings.ChangePasswordResultActivity||L",
        P + "settings.ChangeVerifyEmailActivity||L",
        P + "settings.MySettingsActivity||L",
        P + "settings.MySettingsActivity||",
        P + "stockaccountprogress.StockAccountProgressActivity||L",
        P + "stockaccountprogress.StockAccountProgressActivity|@jystock://openaccount|L",
        P + "stockgroup.StockGroupDetailActivity|key_page_title=G,key_stock_group_id=1|L",
        P + "stockgroup.StockGroupDetailActivity|key_page_title=G,key_stock_group_id=1|",
        P + "stockgroup.StockHistoricalTransferActivity|key_stock_group_id=1|L",
        P + "transferin.BusinessControlActivity||L",
        P + "transferin.TransferAccountActivity|argType=mine|L|jumpToTransferAccountTargetStep:0,1",
        P + "transferin.TransferAccountActivity|argType=openAccount|L",
        P + "transferin.TransferAccountActivity|argType=openAccount,transferFirstSuccess=transferFirstSuccess|L",
        P + "webview.CommonWebViewActivity|key_web_url=http://127.0.0.1:9/x.html,key_web_title=T|",
        P + "webview.CommonWebViewActivity|key_web_url=http://127.0.0.1:9/x.html,key_article_aid=1,key_stockCode=600000,key_web_share_title=S,key_web_share_imge=|L",
        P + "welcome.GuidePageActivity||",
        P + "welcome.WelcomeActivity||",
        P + "zhibo.LiveRoomWatcherActivity|title=T,vidoeUrl=http://127.0.0.1:9/v.flv,createrName=N,createrLogo=,createrDes=D,liveRoomId=1|",
        P + "zhibo.LiveRoomWatcherActivity|title=T,vidoeUrl=http://127.0.0.1:9/v.flv,createrName=N,createrLogo=,createrDes=D,liveRoomId=1|L",
        P + "zhibo.StockPlayerRoomActivity|title=T,vidoeUrl=http://127.0.0.1:9/v.mp4|",
        "com.selmenex.garvira.wxapi.WXEntryActivity||",
    };

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> cases() {
        List<Object[]> l = new ArrayList<>();
        String only = System.getProperty("sweep.only", "");
        for (String c : CASES) if (only.isEmpty() || c.contains(only)) l.add(new Object[]{c});
        return l;
    }

    private final String spec;

    public Sweep1HostTest(String spec) {
        this.spec = spec;
    }

    @Test
    public void open() throws Exception {
        String[] p = spec.split("\\|", -1);
        Application app = RuntimeEnvironment.getApplication();
        if (p[2].contains("L")) PassportManager.getInstance().saveAccountInfo("{\"mid\":\"1001\"}");
        Intent intent = new Intent().setClassName(app, p[0]);
        for (String kv : p[1].split(",")) {
            if (kv.isEmpty()) continue;
            if (kv.startsWith("@")) { intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(kv.substring(1))); continue; }
            int eq = kv.indexOf('=');
            String k = kv.substring(0, eq), v = kv.substring(eq + 1);
            if (k.startsWith("#")) intent.putExtra(k.substring(1), Integer.parseInt(v));
            else if (k.startsWith("!")) intent.putExtra(k.substring(1), Boolean.parseBoolean(v));
            else intent.putExtra(k, v);
        }
        String tag = "SWEEP " + spec;
        Thread.setDefaultUncaughtExceptionHandler((th, e) -> { synchronized (bg) { bg.add(e); } });
        try {
            Activity a = open(app, intent, tag);
            if (p.length > 3) act(a, p[3], tag);
            if (a instanceof MainActivity) tabs(app, (MainActivity) a, tag, p[2].contains("L"));
            System.out.println(tag + " => OK");
        } catch (Throwable t) {
            System.out.println(tag + " => FAIL " + t);
            t.printStackTrace(System.out);
        } finally {
            for (ShadowLog.LogItem li : ShadowLog.getLogs()) {
                if (li.throwable != null || li.type >= Log.ERROR)
                    System.out.println(tag + " LOG " + li.type + "/" + li.tag + ": " + li.msg + (li.throwable == null ? "" : " " + li.throwable + " @ " + firstFrame(li.throwable)));
            }
        }
    }

    static String firstFrame(Throwable t) {
        StackTraceElement[] st = t.getStackTrace();
        return st.length > 0 ? st[0].toString() : "";
    }

    Activity open(Application app, Intent intent, String tag) {
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        describe(a, tag);
        pages(a.getWindow().getDecorView(), a, tag);
        return a;
    }

    void act(Activity a, String action, String tag) throws Exception {
        String[] mv = action.split(":");
        for (String n : mv[1].split(",")) {
            for (java.lang.reflect.Method m : a.getClass().getMethods()) {
                if (!m.getName().equals(mv[0]) || m.getParameterTypes()[0] != int.class) continue;
                Object[] args = new Object[m.getParameterTypes().length];
                args[0] = Integer.parseInt(n);
                for (int i = 1; i < args.length; i++) args[i] = "1";
                m.invoke(a, args);
                settle();
                describe(a, tag + " " + action.substring(0, action.indexOf(':')) + "(" + n + ")");
                pages(a.getWindow().getDecorView(), a, tag + " " + n);
                break;
            }
        }
    }

    static final List<Throwable> bg = new ArrayList<>();

    static void settle() {
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            try { Thread.sleep(700); } catch (InterruptedException e) { }
        }
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        synchronized (bg) {
            for (Throwable t : bg) { System.out.println("SWEEP BG " + t); t.printStackTrace(System.out); }
            bg.clear();
        }
    }

    void pages(View v, Activity a, String tag) {
        if (v instanceof android.support.v4.view.ViewPager) {
            android.support.v4.view.ViewPager vp = (android.support.v4.view.ViewPager) v;
            if (vp.getAdapter() != null && !(a instanceof MainActivity && vp.getId() == R.id.viewpager)) {
                String name = a.getResources().getResourceEntryName(vp.getId() == View.NO_ID ? android.R.id.content : vp.getId());
                for (int i = 0; i < vp.getAdapter().getCount() && i < 8; i++) {
                    vp.setCurrentItem(i, false);
                    settle();
                    describe(a, tag + " page " + name + "#" + i);
                }
                vp.setCurrentItem(0, false);
                ShadowLooper.idleMainLooper();
            }
        }
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) pages(((android.view.ViewGroup) v).getChildAt(i), a, tag);
    }

    void describe(Activity a, String tag) {
        StringBuilder sb = new StringBuilder(a.getClass().getSimpleName());
        if (a instanceof FragmentActivity) frags(((FragmentActivity) a).getSupportFragmentManager(), sb);
        Intent next = shadowOf(a).peekNextStartedActivity();
        System.out.println(tag + " shown " + sb + (a.isFinishing() ? " [finishing]" : "") + (next != null ? " next=" + next : ""));
    }

    static void frags(android.support.v4.app.FragmentManager fm, StringBuilder sb) {
        for (Fragment f : fm.getFragments()) {
            if (f == null || !f.isVisible() || !f.getUserVisibleHint()) continue;
            sb.append(" / ").append(f.getClass().getSimpleName());
            StringBuilder c = new StringBuilder();
            frags(f.getChildFragmentManager(), c);
            if (c.length() > 0) sb.append(" {").append(c.substring(3)).append("}");
        }
    }

    void tabs(Application app, MainActivity main, String tag, boolean login) {
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        for (int t = 0; t < tabs.getTabCount(); t++) {
            ((View) tabs.getTabAt(t).getCustomView().getParent()).performClick();
            settle();
            describe(main, tag + " tab" + t);
            Intent opened = shadowOf(main).getNextStartedActivity();
            if (opened != null) open(app, opened, tag + " tab" + t + " ->");
        }
        // the Mine tab's dialogs
        View service = main.findViewById(R.id.large_layout_mine_item_service);
        if (service == null) return;
        service.performClick();
        ShadowLooper.idleMainLooper();
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println(tag + " service dialog " + d + " showing=" + (d != null && d.isShowing()));
        d.findViewById(R.id.tv_china_tel).performClick();
        ShadowLooper.idleMainLooper();
        Dialog c = ShadowDialog.getLatestDialog();
        System.out.println(tag + " tel dialog " + c + " showing=" + c.isShowing());
        c.dismiss();
        d.findViewById(R.id.tv_hongkong_tel).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().dismiss();
        d.findViewById(R.id.tv_online_service).performClick();
        ShadowLooper.idleMainLooper();
        Intent chat = shadowOf(main).getNextStartedActivity();
        System.out.println(tag + " online service -> " + chat + " " + chat.getExtras());
        open(app, chat, tag + " chat ->");
        main.findViewById(R.id.large_layout_mine_item_business).performClick();
        ShadowLooper.idleMainLooper();
        Dialog b = ShadowDialog.getLatestDialog();
        System.out.println(tag + " business dialog " + b + " showing=" + b.isShowing());
        Intent any;
        while ((any = shadowOf(main).getNextStartedActivity()) != null) System.out.println(tag + " also started " + any);
        for (int id : new int[]{R.id.large_layout_mine_item_award, R.id.large_layout_mine_item_help, R.id.large_layout_mine_item_collection, R.id.titlebar_setting, R.id.mine_avatar, R.id.titlebar_message_layout}) {
            main.findViewById(id).performClick();
            ShadowLooper.idleMainLooper();
            Intent o = shadowOf(main).getNextStartedActivity();
            System.out.println(tag + " mine click " + main.getResources().getResourceEntryName(id) + " -> " + o);
            if (o != null) open(app, o, tag + " mine " + main.getResources().getResourceEntryName(id) + " ->");
        }
    }
}
