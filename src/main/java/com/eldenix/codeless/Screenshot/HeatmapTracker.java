/*
 * Records where the user taps inside scrollable containers and reports the taps as "$heatmap"
 * events, batched per page. SceneListener calls hookWindowCallback when a root view appears, and a
 * WindowCallbackInstaller then swaps the window's callback for a proxy on the next global layout.
 * dispatchFocusScroll picks the registered scroll container under a tap and queues a RecordTapTask
 * on a background HandlerThread. On that thread, recordTap turns the tap into content coordinates
 * and appends it to the page's SubScene. A scene is sent when it reaches ten points or when its
 * root view is removed, and its coordinates are then reset.
 */
package com.eldenix.codeless.Screenshot;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.eldenix.codeless.mpmetrics.SpecterAPI;
import com.eldenix.codeless.util.SPLog;
import com.eldenix.codeless.viewcrawler.SpecterViewTrackHelp;
import com.eldenix.codeless.viewcrawler.WindowViewWatcher;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeatmapTracker {
    /**
     * Created by the first getInstance call; later calls get the same object and their arguments
     * are ignored.
     */
    private static HeatmapTracker instance;
    /**
     * Bound to a dedicated background thread, so taps are recorded there one at a time, in the
     * order they were posted.
     */
    final Handler handler;
    /**
     * Holds only the most recent listener; each setupLayoutListener call overwrites it.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private final String appKey;
    private final SpecterAPI api;
    /**
     * Written by WindowCallbackInstaller each time it installs a proxy, so it refers to the latest
     * installation.
     */
    InvocationHandler callbackHandler;
    private Context context;
    private DisplayMetrics displayMetrics;
    private final int baseDensity = 160;
    /**
     * Keyed by page name. recordTap adds entries, and SceneListener sends and removes them when
     * the page's root view goes away.
     */
    Map<String, SubScene> scenesByPage = new HashMap<>();
    /**
     * Scratch output for getLocationOnScreen and getLocationInWindow. Every use overwrites it,
     * including uses on the handler thread.
     */
    final int[] location = new int[2];
    final Rect tempRect = new Rect(0, 0, 0, 0);
    private Map<View, SubScene> sceneByView;
    /**
     * Maps each watched root view to its scroll containers. dispatchFocusScroll searches these
     * lists while synchronized on the map.
     */
    Map<View, List<View>> scrollChildren = new LinkedHashMap<>();

    public static HeatmapTracker getInstance(Context context, SpecterAPI api, String appKey) {
        if (instance == null) {
            instance = new HeatmapTracker(context, api, appKey);
        }
        return instance;
    }

    private HeatmapTracker(Context context, SpecterAPI api, String appKey) {
        this.context = context;
        this.api = api;
        this.appKey = appKey;
        this.scenesByPage = new LinkedHashMap<>();
        // The thread is started before its looper is read, since a HandlerThread has no looper
        // until it runs.
        HandlerThread handlerThread = new HandlerThread("SpecterPPIICC_Thread", 1);
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
        // Registers for root-view add and remove events, which drive the callback hook and the
        // final send of each page's scene.
        WindowViewWatcher.getInstance().addListener(new SceneListener(this));
    }

    /**
     * Only queues the work; the tap is recorded later on the handler thread.
     */
    public void scheduleScroll(View rootView, View scrollContainer, int downX, int downY) {
        this.handler.post(new RecordTapTask(this, rootView, downY, downX, scrollContainer));
    }

    /**
     * Runs on the handler thread. A page is named by its title, else its activity's class name (as
     * in $current_url). A scene is created on the page's first tap and keyed by that name. Dialog
     * windows are not recorded.
     */
    final void recordTap(View view, View scrollContainer, int downY, int downX) {
        try {
            String pathPageName = SpecterViewTrackHelp.getPageTitle(view);
            // An empty or null name returns before anything is stored, even though the lookup has
            // already happened.
            SubScene scene = this.scenesByPage.get(pathPageName);
            if (TextUtils.isEmpty(pathPageName)) {
                return;
            }
            // The first tap on a page fixes the activity class and the container class. Later taps
            // on other containers of the same page keep those names.
            if (scene == null) {
                scene = new SubScene();
                Activity activityFromView = SpecterViewTrackHelp.getActivityFromView(view);
                scene.activityClassName = activityFromView.getClass().getName();
                scene.viewClassName = scrollContainer.getClass().getName();
                this.scenesByPage.put(pathPageName, scene);
            }
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Only window-level roots carry WindowManager.LayoutParams. For other views the type
            // stays as before, which is null on a new scene, and a null type passes the DIALOG
            // check below.
            if (layoutParams instanceof WindowManager.LayoutParams) {
                // TYPE_BASE_APPLICATION is the activity's own window. Every other window type counts
                // as a dialog.
                scene.viewType = ((WindowManager.LayoutParams) layoutParams).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION ? SubScene.ViewType.DIALOG : SubScene.ViewType.ACTIVITY;
            }
            if (scene.viewType != SubScene.ViewType.DIALOG) {
                this.displayMetrics = view.getResources().getDisplayMetrics();
                // Recomputed on each tap, so the scale stored with the batch comes from its latest
                // tap.
                float scaleForDensity = scaleForDensity(this.displayMetrics.densityDpi, 1.0f);
                scene.scale = scaleForDensity;
                scrollContainer.getLocationOnScreen(this.location);
                // tap position inside the scrolled content
                int[] point = {getHorizontalOffset(scrollContainer) + downX, (downY - this.location[1]) + getVerticalOffset(scrollContainer)};
                JSONObject event = new JSONObject();

                // Size is stored in raw pixels; only the log line below applies the scale.
                scene.sceneWidth =  scrollContainer.getWidth();
                scene.pagePath = pathPageName;
                scene.sceneHeight = scrollContainer.getHeight();
                SPLog.i("scaleWidth:scaleHeigh",  (int)(scene.sceneWidth * scaleForDensity) + "  :  " + (int)(scaleForDensity * scene.sceneHeight));

                event.put("x", point[0]);
                event.put("y", point[1]);
                // Stored as a string of epoch milliseconds.
                event.put("event_time", System.currentTimeMillis() + "");
                scene.coordinates.put(event);
                // The tenth point triggers a send, and sendScene resets the array. A batch
                // therefore holds ten points unless removal of the page flushes it earlier.
                if (scene.coordinates.length() >= 10) {
                    sendScene(scene);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ratio of the 160 dpi baseline to the device density, so 480 dpi gives 0.333. A density of 0
     * gives the fallback.
     */
    private float scaleForDensity(int densityDpi, float fallback) {
        return densityDpi != 0 ? 160.0f / densityDpi : fallback;
    }

    /**
     * The JSON is built from the old coordinates array before the scene gets a fresh one. The sent
     * event keeps the old points, and new taps go into the new array.
     */
    void sendScene(SubScene subScene) {
        JSONObject json = new JSONObject();
        fillSceneJson(subScene, json);
        subScene.coordinates = new JSONArray();
        this.api.track("$heatmap", json);
    }

    /**
     * If one put fails, the remaining keys are skipped, and the partly filled object is still
     * tracked by sendScene.
     */
    private void fillSceneJson(SubScene subScene, JSONObject json) {
        try {
            json.put("appkey", this.appKey);
            json.put("scale", subScene.scale);
            json.put("platform", "android");
            json.put("page", subScene.pagePath);
            json.put("coordinate", subScene.coordinates);
            json.put("width", subScene.sceneWidth);
            json.put("height", subScene.sceneHeight);
            json.put("$event_type", "heatmap");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only HorizontalScrollView contributes a scroll amount; ViewPager and every other view add 0.
     */
    private int getHorizontalOffset(View view) {
        if (view instanceof android.widget.HorizontalScrollView) {
            return view.getScrollX();
        }
        if (view instanceof android.support.v4.view.ViewPager) {
            return 0;
        }
        if ((view instanceof RecyclerView)) {
            // horizontal RecyclerView scrolling is not taken into account
            RecyclerView.LayoutManager layoutManager = ((RecyclerView) view).getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager && ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            }
        }
        return 0;
    }

    /**
     * ListView assumes every row is as tall as the first visible one: position 5, rows of 100 px
     * and a child top of -30 give 30 + 500 = 530. GridView turns the position into a row by
     * dividing by the column count, so position 12 in 3 columns is row 4. max keeps the divisor at
     * least 1.
     */
    private int getVerticalOffset(View view) {
        if (view instanceof ListView) {
            ListView listView = (ListView) view;
            View childAt = listView.getChildAt(0);
            return childAt == null ? 0 : (-childAt.getTop()) + (childAt.getHeight() * listView.getFirstVisiblePosition());
        }
        if (view instanceof GridView) {
            GridView gridView = (GridView) view;
            View childAt = gridView.getChildAt(0);
            int columns = Math.max(1, gridView.getNumColumns());
            return childAt == null ? 0 : (-childAt.getTop()) + (childAt.getHeight() * (gridView.getFirstVisiblePosition() / columns));
        }
        if (view instanceof RecyclerView) {
            return ((RecyclerView) view).computeVerticalScrollOffset();
        }
        // ScrollView and any other view report their offset through getScrollY.
        return view.getScrollY();
    }

    /**
     * Logs the current thread, then throws when its name equals the main looper thread's name.
     */
    private static void checkNotMainThread() {
        SPLog.i("checkThread", "当前线程" + Thread.currentThread().getName());
        if (Looper.getMainLooper().getThread().getName().equals(Thread.currentThread().getName())) {
            throw new RuntimeException("请不要在Main线程做耗时操作");
        }
    }

    // Finds the Window held in one of the root view's fields and hooks its callback.
    public void hookWindowCallback(View rootView) {
        // Tries only the fields declared by the root view's own class, in order. A field that
        // isn't a Window, or whose window has no readable mCallback, throws, and that throw is
        // silently skipped. After the first success the loop returns; if nothing fits, nothing is
        // hooked.
        boolean hooked = false;
        for (Field field : rootView.getClass().getDeclaredFields()) {
            if (!hooked) {
                try {
                    field.setAccessible(true);
                    Window window = (Window) field.get(rootView);
                    Field declaredField = Window.class.getDeclaredField("mCallback");
                    declaredField.setAccessible(true);
                    setupLayoutListener(window, (Window.Callback) declaredField.get(window), rootView);
                    hooked = true;
                } catch (Exception e) {
                }
            } else {
                return;
            }
        }
    }

    /**
     * An activity exposes its window directly, so no reflection is needed to find the callback and
     * the decor view.
     */
    public void hookActivityWindow(Activity activity) {
        Window window = activity.getWindow();
        setupLayoutListener(window, window.getCallback(), window.getDecorView());
    }

    /**
     * The proxy is installed on the root view's next global layout, not right away.
     */
    private void setupLayoutListener(Window window, Window.Callback originalCallback, View rootView) {
        this.layoutListener = new WindowCallbackInstaller(this, rootView, originalCallback, window);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    }

    /**
     * Gives the root an entry in scrollChildren if it lacks one. A LayoutListener is added on
     * every call, even when the root was already registered.
     */
    void watchScrollContainer(View rootView) {
        if (this.scrollChildren.get(rootView) == null) {
            View view = new WeakReference<>(rootView).get();
            this.scrollChildren.put(view, new ArrayList<>());
        }
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, rootView));
    }

    /**
     * Depth-first walk. A newly found scroll container is added and its children are not searched,
     * while a container already in the list is descended into instead.
     */
    void collectScrollContainers(List<View> list, ViewGroup rootView) {
        for (int i = 0; i < rootView.getChildCount(); i++) {
            View childAt = rootView.getChildAt(i);
            if (isScrollContainer(childAt) && !list.contains(childAt)) {
                list.add(childAt);
            } else if (childAt instanceof ViewGroup) {
                collectScrollContainers(list, (ViewGroup) childAt);
            }
        }
    }

    private boolean isScrollContainer(View view) {
        // AbsListView covers ListView and GridView.
        return (view instanceof ScrollView) || (view instanceof ViewPager) || (view instanceof HorizontalScrollView) || (view instanceof AbsListView) || (view instanceof RecyclerView);
    }

    /**
     * The first container in list order that contains the tap wins, and true means a record was
     * queued. For a root with no entry, get returns null, the loop throws, and the method returns
     * false.
     */
    boolean dispatchFocusScroll(View rootView, int downX, int downY) {
        try {
            synchronized (this.scrollChildren) {
                for (View scrollContainer : this.scrollChildren.get(rootView)) {
                    if (containsPoint(downX, downY, scrollContainer)) {
                        scheduleScroll(rootView, scrollContainer, downX, downY);
                        Log.i("focus_ScrollContainer", scrollContainer.getClass().getCanonicalName());
                        return true;
                    }
                }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Uses window coordinates, so x and y must be window-relative. Rect.contains excludes the
     * right and bottom edges: a view at y 300 that is 600 px tall contains y 300 to 899.
     */
    private boolean containsPoint(int x, int y, View view) {
        view.getLocationInWindow(this.location);
        int width = view.getWidth();
        int height = view.getHeight();
        this.tempRect.left = this.location[0];
        this.tempRect.top = this.location[1];
        this.tempRect.right = this.location[0] + width;
        this.tempRect.bottom = this.location[1] + height;
        return this.tempRect.contains(x, y);
    }
}
