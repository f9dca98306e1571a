package com.obnonia.wealth.tradenew;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.hq.QuoteSession;
import com.obnonia.wealth.tradenew.common.utils.LoginOutUtil;
import com.obnonia.wealth.tradenew.common.fragment.TradeOutFragment;
import com.obnonia.wealth.tradenew.common.fragment.TradeTrunFragment;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import standin.trade.TradeServer;

/**
 * The trade stand-in on its configured port for one test, the quote stand-in with a user's quote links open (as after
 * the app's login; the trade lists draw their rows once the batch quote 36 answers), and the trade tab
 * (TradeTrunFragment, as TradeOutFragment shows it for the configured broker 10024) in an activity; login() goes
 * through the login form.
 */
public class TradeStandInRule extends ExternalResource {

    public TradeServer server;
    public QuoteSession quotes;
    public FragmentActivity activity;
    private org.robolectric.android.controller.ActivityController<FragmentActivity> controller;
    /**
     * The screens next() opened; after() leaves them, which stops their timers (an order page asks for funds, quotes
     * and holdings every few seconds), else they go on asking over the next tests' links.
     */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();
    public TradeTrunFragment hub;
    public QlMobileApp app;

    /**
     * A new default EventBus: it delivers a network thread's events through the main looper it first saw, and each
     * test has its own; the screens of one test then leave no subscribers behind for the next. The singletons that
     * subscribe once for the app's life (LoginManager, SelfCodeManager2) go with the old bus (they would think
     * themselves registered and never hear the new one): the next use builds them afresh.
     */
    public static void newEventBus() throws Exception {
        for (String[] f : new String[][] {{"org.greenrobot.eventbus.EventBus", "defaultInstance"},
                {"com.obnonia.wealth.hq.login.LoginManager", "mInstance"}, {"com.obnonia.wealth.hq.utils.SelfCodeManager2", "instance"}}) {
            java.lang.reflect.Field single = Class.forName(f[0]).getDeclaredField(f[1]);
            single.setAccessible(true);
            single.set(null, null);
        }
    }

    @Override
    protected void before() throws Exception {
        newEventBus();
        server = new TradeServer(TradeServer.PORT);
        server.start();
        app = QlMobileApp.getInstance();
        app.init(RuntimeEnvironment.getApplication());
        app.isNewTradeLogin = false;
        app.qsdm = 10024;
        app.qsTradeFile = "trade_server10024.json";
        quotes = new QuoteSession().start().login("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        hub = new TradeTrunFragment();
        Bundle args = new Bundle();
        args.putInt(TradeOutFragment.QSHAVELOGINED, 1);
        hub.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hub).commitNow();
    }

    @Override
    protected void after() {
        for (org.robolectric.android.controller.ActivityController<?> screen : opened) screen.pause().stop().destroy();
        opened.clear();
        controller.pause().stop().destroy();
        LoginOutUtil.closeTradeNet();
        app.isNewTradeLogin = false;
        quotes.stop();
        server.stop();
        try {
            newEventBus();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The fragment the trade tab shows now. */
    public Fragment shown() {
        ShadowLooper.idleMainLooper();
        hub.getChildFragmentManager().executePendingTransactions();
        return hub.getChildFragmentManager().findFragmentById(R.id.rl_content);
    }

    /** Ticks the agreement, types account and password into the login form and taps 登录. */
    public void login(String account, String password) {
        View form = shown().getView();
        ((android.widget.CheckBox) form.findViewById(R.id.cb)).setChecked(true);
        ((EditText) form.findViewById(R.id.et_user)).setText(account);
        ((EditText) form.findViewById(R.id.et_pwd)).setText(password);
        form.findViewById(R.id.btn_login_trade).performClick();
    }

    /** Logs in with the seeded account 80000001 and waits for the trade home. */
    public void loginHome() {
        login("80000001", "111111");
        if (!await(() -> shown() instanceof com.obnonia.wealth.tradenew.widget.NewTradeFrg)) throw new AssertionError("no login");
    }

    /** The first visible view under root whose text is text. */
    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The first view of a type under root. */
    public static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T v = first(((ViewGroup) root).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps the view showing text (or its nearest clickable parent). */
    public static void tap(View root, String text) {
        await(() -> find(root, text) != null);
        View v = find(root, text);
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        if (v == null) throw new AssertionError("nothing to tap: " + text);
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The activity that from started last, created and shown. */
    public static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        android.content.Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null || !type.getName().equals(i.getComponent().getClassName())) throw new AssertionError("not started: " + type);
        org.robolectric.android.controller.ActivityController<T> screen = Robolectric.buildActivity(type, i).setup();
        opened.add(screen);
        return screen.get();
    }

    /**
     * On an order page (TradeBuySellActivity): types price (null keeps the quoted one) and amount, submits, confirms
     * the order details and gives the trade password (the seeded one unless named); the text of the dialog that answers.
     */
    public static String submit(android.app.Activity page, String price, long qty) {
        return submit(page, price, qty, "222222");
    }

    public static String submit(android.app.Activity page, String price, long qty, String tradePassword) {
        return submit(page.getWindow().getDecorView(), R.id.btn_sub_mr, price, qty, tradePassword);
    }

    /** The same on the order form under form (the order page, the quick order window) with its submit button. */
    public static String submit(View form, int button, String price, long qty, String tradePassword) {
        if (price != null) ((EditText) form.findViewById(R.id.et_price)).setText(price);
        ((EditText) form.findViewById(R.id.et_amount)).setText("" + qty);
        ShadowDialog.reset();
        form.findViewById(button).performClick();
        if (!await(() -> !dialogText().isEmpty())) return "";
        if (!dialogText().contains("订单明细")) return dialogText();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_toast_ok).performClick();
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_clear) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pwd)).setText(tradePassword);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_clear).performClick();
        await(() -> dialogText().contains("委托") || dialogText().contains("不足") || dialogText().contains("错误"));
        return dialogText();
    }

    /** Runs the main looper until cond holds, for at most five seconds. */
    public static boolean await(BooleanSupplier cond) {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            if (cond.getAsBoolean()) return true;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** Lets replies still on their way arrive (half a second of looper runs). */
    public static void settle() {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The rows a list's adapter makes, their texts one row a block. */
    public static String rows(android.widget.ListView list) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) b.append(texts(list.getAdapter().getView(i, null, list))).append('\n');
        return b.toString();
    }

    /** Every text shown under a view (visible views, the window need not show them), one line each. */
    public static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView && ((TextView) v).length() > 0) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** The texts of the dialog shown last, or "". */
    public static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }
}
