package com.selmenex.garvira;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.MIniFile;
import com.obnonia.wealth.intro.AppIntroActivity;
import com.obnonia.wealth.main.QLMainActivity;
import com.selmenex.garvira.view.main.MainActivity;
import com.selmenex.garvira.view.passport.PassportActivity;
import com.selmenex.garvira.view.welcome.GuidePageActivity;
import com.selmenex.garvira.view.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): runs the program under Robolectric the way a user starts it. The
 * Application comes from the manifest, then the launcher WelcomeActivity; each screen that opens is
 * followed (the guide on a first run, and the SDK's intro, are paged through and entered), and
 * MainActivity's five tabs are opened in turn. For each screen it prints the activity and fragments shown and their visible
 * texts, and writes a PNG under target/screens.
 *
 * -Dstart=NAME starts from another screen instead: an activity class name (extras as
 * -Dextras=key=value,key=value) or a link such as jystock://openaccount, resolved through the
 * manifest's intent filters. -Dlogin=phone:password signs in where the login screen opens.
 *
 * Before the Application is created, every stand-in server (stubs/standin) is started on the ports of the app's
 * settings, in the same sandbox, so the screens reach them.
 */
@RunWith(ProgramStart.WithStandIns.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class ProgramStart {

    /** Runs a test with the stand-in servers started before the Application. */
    public static class WithStandIns extends RobolectricTestRunner {
        public WithStandIns(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
            sandbox.bootstrappedClass(standin.StandIns.class).getMethod("startAll").invoke(null);
            super.beforeTest(sandbox, method, bootstrappedMethod);
        }
    }

    private static final int MAX_SCREENS = 10;
    private final File outDir = new File("target/screens");
    private int shots;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        String start = System.getProperty("start", "");
        Intent intent = start.isEmpty() ? new Intent(app, WelcomeActivity.class) : startIntent(app, start);
        for (int i = 0; i < MAX_SCREENS && intent != null; i++) {
            intent = open(app, intent);
        }
        // the analytics library sends its queue once a minute: let that minute pass, then give the send a moment
        ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.SECONDS);
        Thread.sleep(500);
    }

    /** Opens one screen, shows it, and returns the intent of the screen it opens next, if any. */
    Intent open(Application app, Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        Activity activity = controller.get();
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        settle();
        show(activity);
        ViewPager pager = findPager(activity.getWindow().getDecorView());
        if (pager != null && (activity instanceof GuidePageActivity || activity instanceof AppIntroActivity)) {
            // the guide and the SDK's intro: page through, then press the last page's enter button
            for (int page = 1; page < pager.getAdapter().getCount(); page++) {
                pager.setCurrentItem(page, false);
                ShadowLooper.idleMainLooper();
                show(activity);
            }
            View enter = pager.findViewById(activity instanceof GuidePageActivity ? R.id.btnConfirm : R.id.btn_entry);
            enter.performClick();
        } else if (activity instanceof PassportActivity && !System.getProperty("login", "").isEmpty()) {
            // -Dlogin=phone:password: signs in on the login screen as a user types it
            String[] login = System.getProperty("login").split(":", 2);
            ((TextView) activity.findViewById(R.id.edit_passport_input_phonenumber)).setText(login[0]);
            ((TextView) activity.findViewById(R.id.edit_passport_input_passport)).setText(login[1]);
            activity.findViewById(R.id.passport_login_btn).performClick();
            settle();
            show(activity);
        } else if (activity instanceof QLMainActivity) {
            // the SDK's main screen: its bottom tabs as the main config names them ([main] menuN=label,page)
            MIniFile cfg = QlMobileApp.getInstance().getMIniFile();
            for (int tab = 2; tab <= cfg.ReadInt("main", "num", 0); tab++) {
                View label = findText(activity.getWindow().getDecorView(), cfg.ReadString("main", "menu" + tab, "").split(",")[0]);
                if (label == null) continue;
                label.performClick();
                settle();
                show(activity);
            }
        } else if (activity instanceof MainActivity) {
            TabLayout tabs = activity.findViewById(R.id.tabLayout);
            for (int tab = 0; tab < tabs.getTabCount(); tab++) {
                ((View) tabs.getTabAt(tab).getCustomView().getParent()).performClick();
                ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
                settle();
                Intent opened = shadowOf(app).getNextStartedActivity();
                if (opened != null) {
                    System.out.println("tab " + tab + " opens " + opened.getComponent().getClassName());
                    open(app, opened);
                    controller.pause().resume(); // back on the main screen once the opened one is done, as a user is
                } else {
                    show(activity);
                }
            }
        }
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Lets the stand-in servers' answers arrive: they come in real time, so the main looper runs for two seconds of it. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder line = new StringBuilder(activity.getClass().getName());
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                // on screen: a page of a ViewPager that is scrolled away is not
                if (f.isVisible() && f.getView().getGlobalVisibleRect(new Rect())) line.append(" / ").append(f.getClass().getName());
            }
        }
        System.out.println("screen " + (++shots) + ": " + line);
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("  texts: " + texts);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        outDir.mkdirs();
        File png = new File(outDir, String.format("%02d-%s.png", shots, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  picture: " + png.getPath());
    }

    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) return (ViewPager) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager pager = findPager(((ViewGroup) view).getChildAt(i));
                if (pager != null) return pager;
            }
        }
        return null;
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }

    private static Intent startIntent(Application app, String start) {
        Intent intent;
        if (start.contains("://")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(start));
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) throw new IllegalArgumentException("no screen opens " + start);
            intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        } else {
            intent = new Intent().setClassName(app, start);
        }
        for (String pair : System.getProperty("extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return intent;
    }
}
