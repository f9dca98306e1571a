package garvira.selmenex.com.businessbase.specter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.eldenix.codeless.Screenshot.HeatmapTracker;
import com.eldenix.codeless.mpmetrics.SpecterAPI;
import com.eldenix.codeless.util.CrawlerBridge;
import com.eldenix.codeless.viewcrawler.SpecterViewTrackHelp;
import com.eldenix.codeless.viewcrawler.TouchListenerRegistry;
import com.eldenix.codeless.viewcrawler.WebViewTracker;
import com.eldenix.codeless.viewcrawler.WindowViewWatcher;
import com.eldenix.codeless.viewcrawler.ViewVisitor;
import com.eldenix.codeless.viewcrawler.ViewVisitor.AccessibilityVisitor.TrackingAccessibilityDelegate;
import com.obnonia.wealth.hq.activity.QLStockDetailActivity;
import com.obnonia.wealth.hq.utils.PageSwitchUtils;
import com.selmenex.garvira.R;
import com.selmenex.garvira.view.main.MainActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.analytics.AnalyticsServer;

/** The analytics library, started by the host, sends the app's events to its stand-in; the editor snapshots and binds. */
@RunWith(RobolectricTestRunner.class)
public class SpecterManagerTest {

    private AnalyticsServer server;
    private Application app;
    private SensorManager sensors;

    @Before
    public void setUp() throws Exception {
        server = new AnalyticsServer(AnalyticsServer.PORT, AnalyticsServer.EDITOR_PORT).start();
        app = RuntimeEnvironment.getApplication();
        // The library keeps its objects in static fields, which an earlier test's Application (whose threads
        // Robolectric has stopped) may hold: start it afresh for this Application, as the program's start does,
        // on a device with an accelerometer.
        ((Map<?, ?>) field(SpecterAPI.class, "instances").get(null)).clear();
        for (Class<?> c : new Class<?>[]{HeatmapTracker.class, WindowViewWatcher.class, WebViewTracker.class}) {
            field(c, "instance").set(null, null);
        }
        ((List<?>) field(TouchListenerRegistry.class, "listeners").get(TouchListenerRegistry.getInstance())).clear();
        List<?> callbacks = (List<?>) field(Application.class, "mActivityLifecycleCallbacks").get(app);
        callbacks.removeIf(c -> c.getClass().getName().startsWith("com.eldenix.codeless"));
        sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        SpecterManager.getInstance().init();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** Sends the queue with the library's own flush and waits (bounded) until the stand-in has an event of that name. */
    private List<AnalyticsServer.Event> flushUntil(String name) throws Exception {
        ShadowLooper.idleMainLooper();
        CrawlerBridge.api.flush();
        return waitFor(() -> server.events(name).isEmpty() ? null : server.events(name));
    }

    private static <T> T waitFor(Callable<T> what) throws Exception {
        for (int i = 0; i < 100; i++) {
            T t = what.call();
            if (t != null) return t;
            ShadowLooper.idleMainLooper();
            Thread.sleep(30);
        }
        return what.call();
    }

    private MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Shakes the device (two accelerometer samples 0.1 s apart: the detector samples on the wall clock) and waits for the editor's snapshot. */
    private AnalyticsServer.Snapshot shake() throws Exception {
        for (float x : new float[]{0, 40}) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{x, 0, 9.8f}).build());
            Thread.sleep(110);
        }
        return waitFor(() -> server.lastSnapshot());
    }

    /** The quotes screens' page views and events come through the host's router with their stock code. */
    @Test
    public void pageViewsAndTheAppsEventsReachTheStandIn() throws Exception {
        PageSwitchUtils.jumpToStockDetail(app, "浦发银行", "600000", 1, 2);
        ActivityController<?> detail = Robolectric.buildActivity(QLStockDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        detail.pause();

        AnalyticsServer.Event entry = flushUntil("event_entryStockDetail").get(0);
        assertEquals("600000", entry.properties.getString("code"));
        assertEquals("YOUR_SPECTER_APP_KEY", entry.properties.getString("token"));
        assertEquals("600000", flushUntil("event_exitStockDetail").get(0).properties.getString("code"));
    }

    /** A tap on a main-screen tab is tracked with its screen, class and view path. */
    @Test
    public void clicksAreTrackedAutomatically() throws Exception {
        MainActivity main = openMain();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        ((View) tabs.getTabAt(3).getCustomView().getParent()).performClick();

        AnalyticsServer.Event click = flushUntil("$android_event_click").get(0);
        assertEquals(MainActivity.class.getName(), click.screen);
        assertEquals("click", click.properties.getString("$event_type"));
        assertTrue(click.properties.getString("$view_class").endsWith("TabView"));
        JSONArray path = click.properties.getJSONArray("$view_path");
        assertEquals("发现", path.getJSONObject(path.length() - 1).getString("contentDescription"));
    }

    /** Ten taps in the home page's list (inside the tab pager, the outermost scroll container) make one heatmap event. */
    @Test
    public void tapsInAListMakeAHeatmapEvent() throws Exception {
        MainActivity main = openMain();
        View list = main.findViewById(R.id.fg_main_list_view);
        int[] at = new int[2];
        list.getLocationInWindow(at);
        for (int i = 0; i < 10; i++) {
            long t = SystemClock.uptimeMillis();
            MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 10 + i, at[1] + 20, 0);
            main.getWindow().getDecorView().dispatchTouchEvent(down);
            MotionEvent up = MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, at[0] + 10 + i, at[1] + 20, 0);
            main.getWindow().getDecorView().dispatchTouchEvent(up);
        }

        AnalyticsServer.Event heatmap = waitFor(() -> {
            CrawlerBridge.api.flush();
            return server.events("$heatmap").isEmpty() ? null : server.events("$heatmap").get(0);
        });
        assertNotNull(heatmap);
        assertEquals("heatmap", heatmap.properties.getString("$event_type"));
        JSONArray taps = heatmap.properties.getJSONArray("coordinate");
        assertEquals(10, taps.length());
        assertEquals(at[0] + 19, taps.getJSONObject(9).getInt("x"));
        assertEquals(MainActivity.class.getName(), heatmap.screen);
    }

    /** After a shake the editor connects, asks for a snapshot, and gets the current screen's views and screenshot. */
    @Test
    public void shakeGivesTheEditorASnapshotOfTheScreen() throws Exception {
        openMain();
        AnalyticsServer.Snapshot snapshot = shake();

        assertNotNull(snapshot);
        assertEquals(MainActivity.class.getName(), snapshot.activity);
        assertNotNull(snapshot.view("fg_main_list_view"));
        assertEquals((byte) 0xFF, snapshot.screenshot[0]);
        assertEquals((byte) 0xD8, snapshot.screenshot[1]);
    }

    /** A binding sent from the editor, built from a view of the snapshot, makes a later click on that view an event of its name, until the editor clears it. */
    @Test
    public void editorBindingMakesALaterClickAnEventUntilCleared() throws Exception {
        MainActivity main = openMain();
        shake();
        assertTrue(server.bind("home_item_a", "layout_main_page_item_a"));
        View item = main.findViewById(R.id.layout_main_page_item_a);
        assertNotNull(waitFor(() -> ViewVisitor.getAccessibilityDelegate(item) instanceof TrackingAccessibilityDelegate ? item : null));
        item.performClick();

        AnalyticsServer.Event bound = flushUntil("home_item_a").get(0);
        assertEquals("home_item_a", bound.properties.getString("$event_type"));
        assertEquals(MainActivity.class.getName(), bound.screen);

        server.clear("home_item_a");
        waitFor(() -> ViewVisitor.getAccessibilityDelegate(item) instanceof TrackingAccessibilityDelegate ? null : item);
        item.performClick();
        ShadowLooper.idleMainLooper();
        CrawlerBridge.api.track("after_clear");
        flushUntil("after_clear");
        assertEquals(1, server.events("home_item_a").size());
    }

    /** A tab page is tagged with its title also after the screen is recreated and the pager takes back its fragments. */
    @Test
    public void tabPagesAreTaggedWithTheirTitlesAfterRecreation() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        ShadowLooper.idleMainLooper();
        View page = ((ViewPager) main.findViewById(R.id.viewpager)).getChildAt(0);

        assertEquals(main.getString(R.string.main_page_main), waitFor(() -> SpecterViewTrackHelp.getViewUniqueTag(page)));
    }
}
