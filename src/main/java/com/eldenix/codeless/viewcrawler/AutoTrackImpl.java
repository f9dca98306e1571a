/*
 * Crawls on-screen view trees and wires automatic event capture into them: click targets get one
 * shared accessibility delegate, EditTexts get a text-change visitor cached by view path, WebViews
 * go to WebViewTracker, and ExpandableListView click listeners are wrapped in proxies. trackView
 * gives each root view a PageLayoutWatcher, whose layout and scroll callbacks repost a crawl on a
 * background HandlerThread, so a burst of changes collapses into one trackViewTree pass.
 * collectClickables turns a view into a root-first list of ClickableView entries (class, sibling
 * index, id, resource name, description, tag) used to identify it. The crawl thread and event
 * tracker are created only by the three-argument constructor.
 */
package com.eldenix.codeless.viewcrawler;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eldenix.codeless.R;
import com.eldenix.codeless.mpmetrics.MetricsHub;
import com.eldenix.codeless.mpmetrics.SpecterAPI;
import com.eldenix.codeless.util.SPLog;
import com.eldenix.codeless.util.ScreenUtils2;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Automatic tracking: walks view trees, attaches click delegates and text watchers, and builds view paths.
 */
public class AutoTrackImpl implements PageTracker, TouchListenerRegistry.ViewCrawlerListener {
    /**
     * ExpandableListViews whose click listeners hookExpandableListeners has already wrapped; the
     * value is only a marker, and after a successful pass the same list is not wrapped again.
     */
    private HashMap<Object, Object> handledParents = new HashMap<>();
    /**
     * One watcher per root view passed to trackView, removed again in onViewDisappear.
     */
    private HashMap<View, PageLayoutWatcher> pageTrackers = new HashMap<>();
    /**
     * Text-change visitors keyed by the toString of their view path, so EditTexts resolving to the
     * same path share one visitor; reset empties it.
     */
    volatile Hashtable<String, ViewVisitor> pathCache = new Hashtable<>();
    private static final String RECYCLER_VIEW_CLASS_NAME = "android.support.v7.widget.RecyclerView";
    /**
     * Maps view ids to resource entry names; the default and three-argument constructors leave it
     * null, and collectClickables then builds it from the application context.
     */
    private com.eldenix.codeless.mpmetrics.ResourceReader.IdNames resourceNames;
    private static final String TAG = "Specter.AutomaticTrackImp";

    /**
     * Walks from the clicked view up through its parents and prepends one entry per level, so the
     * result reads root-first and ends nearest the clicked view. The walk stops at the
     * android.R.id.content container or a window root, which is recorded by addViewTagPath instead
     * of createViewPath. A parent that is not a View, such as the window's ViewRootImpl, fails the
     * cast below, and a null parent casts to null; either ends the loop.
     */
    @Override
    public List<ViewPath.ClickableView> collectClickables(View firstClickView) {
        long start = System.currentTimeMillis();
        if (resourceNames == null) {
            Context context = firstClickView.getContext().getApplicationContext();
            resourceNames = new com.eldenix.codeless.mpmetrics.ResourceReader.IdNames(context.getPackageName(), context);
        }
        List<ViewPath.ClickableView> list = new LinkedList<>();
        View currentView = firstClickView;
        while (currentView != null) {
            boolean isRootDecor = isRootDecor(currentView);
            boolean isAndroidContent = currentView.getId() == android.R.id.content;

            // The content or decor view closes the path; its entry keeps only id and tag, with no
            // class name or sibling index.
            if (isAndroidContent || isRootDecor) {
                addViewTagPath(list, currentView);
                break;
            }

            ViewParent viewParent = currentView.getParent();
            // Only levels with a ViewGroup parent get an entry, because createViewPath counts
            // siblings through that parent.
            if (viewParent instanceof ViewGroup) {
                // Offset 0 marks an ordinary level, against 1 for the closing content or decor
                // entry.
                ViewPath.ClickableView clickableView = createViewPath(currentView, 0, isAndroidContent, viewParent);
                list.add(0, clickableView);
            }
            try {
                currentView = (View) viewParent;
            } catch (Exception e) {
                e.printStackTrace();
                currentView = null;
            }
        }

        int listSize = list.size();
        boolean containsContentView = false;
        // Looks for any entry flagged as the content view; when one is found, the last entry, the
        // one nearest the clicked view, has its tag cleared.
        for (int i = 0; i < listSize; i++) {
            containsContentView = list.get(i).isContentView;
            if (containsContentView) {
                break;
            }
        }
        if (listSize > 0) {
            if (containsContentView) {
                list.get(listSize - 1).tag = null;
            }
        }
        SPLog.i("createViewPaths", "用时:" + (System.currentTimeMillis() - start) + "ms");
        return list;
    }

    /**
     * Describes one level of the path. The sibling index counts only earlier siblings that
     * isSameView treats as alike, and becomes -1 for adapter items and pager pages, so every row
     * of the same list yields the same entry. An id with no resource name is stored as -1 and the
     * class name is stored instead.
     */
    @NonNull
    private ViewPath.ClickableView createViewPath(View view, int offset, boolean isContentView, ViewParent parent) {
        int viewIndex = getViewIndex(view);
        int viewId = view.getId();
        String resName = resourceNames.nameForId(viewId);
        boolean hasResourceName = !TextUtils.isEmpty(resName);
        // True for ViewPager pages and for RecyclerView or AdapterView items other than ListView
        // headers and footers, despite the name.
        boolean isHeaderFooterView = isHeaderFooterView(parent, view);
        if (isHeaderFooterView)
            viewIndex = -1;

        // Example: a view with id 12 and no resource name is stored with -1; ids of 0 or -1 are
        // kept as they are.
        viewId = !hasResourceName && viewId > 0 ? -1 : viewId;
        // Parsed as (!isContentView && id <= 0) || !hasResourceName: the class name is recorded
        // whenever no resource name exists, and left null for an id that resolves to a name.
        String className = !isContentView && view.getId() <= 0 || !hasResourceName
                ? view.getClass().getCanonicalName() : null;

        // 内容描述为空则使用唯一tag，查看SpecterViewTrackHelp.getViewUniqueTag()
        String url = null;
        CharSequence contentDescription = view.getContentDescription();
        if (contentDescription != null)
            url = contentDescription.toString();
        if (TextUtils.isEmpty(url)) {
            url = SpecterViewTrackHelp.getViewUniqueTag(view);
        }

        // 使用setTag保存的字符串tag
        String tagName = null;
        Object tag = view.getTag();
        // Adapter rows and pager pages flagged above drop their String tag, so rows tagged
        // differently still produce the same entry.
        if (tag != null && tag instanceof String && !isHeaderFooterView) {
            tagName = (String) tag;
        }

        ViewPath.ClickableView clickableView = new ViewPath.ClickableView(offset, className, viewIndex, viewId, url, tagName);
        if (hasResourceName)
            clickableView.resourceName = resName;
        clickableView.isContentView = isContentView;
        return clickableView;
    }

    /**
     * Prepends the closing entry for the content or decor view: offset 1, no class name, index 0,
     * the raw id, and the tag's toString whatever the tag's type.
     */
    public void addViewTagPath(List<ViewPath.ClickableView> clickPath, View view) {
        String tagName = null;
        if (view.getTag() != null)
            tagName = view.getTag().toString();
        ViewPath.ClickableView clickableView = new ViewPath.ClickableView(
                1,
                null,
                0,
                view.getId(),
                null,
                tagName);
        clickPath.add(0, clickableView);
    }

    /**
     * Acts only on the android.R.id.content container, and only when rootView has no unique tag
     * yet; the activity's unique tag is applied if it is not empty, so an existing tag is never
     * overwritten.
     */
    public void applyActivityTag(View rootView, ViewGroup decorView) {
        if (decorView.getId() == android.R.id.content) {
            if (TextUtils.isEmpty(SpecterViewTrackHelp.getViewUniqueTag(rootView))) {
                String id = SpecterViewTrackHelp.getActivityUniqueTag(rootView);
                if (!TextUtils.isEmpty(id)) {
                    SpecterViewTrackHelp.setViewUniqueTag(rootView, id);
                }
            }
        }
    }

    /**
     * Decides whether the upward walk has reached a window root. A DecorView, or a view whose
     * parent is ViewRootImpl, counts as root; otherwise, if an Activity is found for the view,
     * only that activity's decor view counts. With no activity, a view with a View parent is not a
     * root, while one with no parent or a non-View parent is.
     */
    private boolean isRootDecor(View rootView) {
        boolean isRootDecor = true;
        if ("com.android.internal.policy.DecorView".equals(rootView.getClass().getCanonicalName())) {
            isRootDecor = true;
        } else {
            ViewParent viewParent = rootView.getParent();
            boolean isViewRootImpl = viewParent != null && "android.view.ViewRootImpl".equals(viewParent.getClass().getCanonicalName());
            if (!isViewRootImpl) {
                Activity activity = SpecterViewTrackHelp.getActivityFromView(rootView);
                if (activity instanceof Activity) {
                    isRootDecor = activity.getWindow().getDecorView() == rootView;
                } else {
                    if (viewParent instanceof View)
                        isRootDecor = false;
                }
            }
        }
        return isRootDecor;
    }

    /**
     * Counts the siblings before view that isSameView treats as alike and returns that count once
     * view itself is reached. Example: children [TextView A, ImageView, TextView B] with no ids,
     * descriptions, unique tags or tags give B index 1, since the ImageView does not match. The
     * parent must be a ViewGroup; createViewPath is only reached after that check.
     */
    private int getViewIndex(View view) {
        int index = 0;
        ViewGroup parent = (ViewGroup) view.getParent();
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View child = parent.getChildAt(i);
            if (isSameView(view, child)) {
                if (view == child) {
                    return index;
                }
                index++;
            }
        }
        return index;
    }

    /**
     * Two views are alike when each attribute view1 has matches view2, checked in order: the class
     * from getViewClassName, the id when view1 has a named id, the content description or unique
     * tag, and a String tag compared with view2's tag text. Attributes view1 lacks are not
     * compared, so swapping the arguments can change the result.
     */
    private boolean isSameView(View view1, View view2) {
        if (view1 == null || view2 == null)
            return false;

        String viewClassName1 = getViewClassName(view1),
                viewClassName2 = getViewClassName(view2);
        if (viewClassName1 != null && viewClassName2 != null) {
            if (!viewClassName1.equals(viewClassName2))
                return false;
        }

        if (view1.getId() != -1 && resourceNames.nameForId(view1.getId()) != null) {
            if (view1.getId() != view2.getId())
                return false;
        }

        CharSequence viewContent1 = getViewIdentity(view1);
        if (viewContent1 != null) {
            if (!viewContent1.equals(getViewIdentity(view2))) {
                return false;
            }
        }

        Object tag1 = view1.getTag();
        if (tag1 != null && tag1 instanceof String) {
            Object tag2 = view2.getTag();
            return tag2 != null && tag1.equals(tag2.toString());
        }
        return true;
    }

    private CharSequence getViewIdentity(View view) {
        CharSequence contentDescription = view.getContentDescription();
        if (TextUtils.isEmpty(contentDescription))
            contentDescription = SpecterViewTrackHelp.getViewUniqueTag(view);
        return contentDescription;
    }

    /**
     * Walks up the superclass chain and returns the class sitting just below View or ViewGroup: a
     * Button and an EditText both map to android.widget.TextView, and a LinearLayout subclass maps
     * to android.widget.LinearLayout. A plain View or ViewGroup gives an empty string, and an
     * anonymous class directly below them gives null, which isSameView treats as no constraint.
     */
    private String getViewClassName(View view) {
        Class cls = view.getClass();
        String currentClassName = "";
        while (true) {
            String twoViewClassName = cls.getCanonicalName();
            if ("android.view.ViewGroup".equals(twoViewClassName) || "android.view.View".equals(twoViewClassName)) {
                return currentClassName;
            } else {
                currentClassName = twoViewClassName;
                cls = cls.getSuperclass();
                if (cls == Object.class || null == cls) {
                    return currentClassName;
                }
            }
        }
    }

    /**
     * Returns true when the view's position among siblings should not be used: children of a
     * ViewPager and of any RecyclerView or AdapterView subclass. A ListView header or footer,
     * found through the list's private header and footer info fields, returns false so it keeps
     * its index; if that reflective read fails, the view falls through to the general checks.
     */
    private boolean isHeaderFooterView(ViewParent viewParent, View currentView) { //比对view是否在列表头(底)部
        if (viewParent instanceof AdapterView) {
            AdapterView adapterView = (AdapterView) viewParent;
            Adapter adapter = adapterView.getAdapter();
            if (adapter instanceof HeaderViewListAdapter) {
                try {
                    // 判断view是否为headview或者footview
                    Field mHeaderViewInfosField = ListView.class.getDeclaredField("mHeaderViewInfos");
                    mHeaderViewInfosField.setAccessible(true);
                    Field mFooterViewInfosField = ListView.class.getDeclaredField("mFooterViewInfos");
                    mFooterViewInfosField.setAccessible(true);
                    ArrayList<ListView.FixedViewInfo> headerViewInfos = (ArrayList<ListView.FixedViewInfo>) mHeaderViewInfosField.get(viewParent);
                    ArrayList<ListView.FixedViewInfo> footerViewInfos = (ArrayList<ListView.FixedViewInfo>) mFooterViewInfosField.get(viewParent);
                    for (int i = 0; i < headerViewInfos.size(); i++) {
                        ListView.FixedViewInfo fixedViewInfo = (ListView.FixedViewInfo) headerViewInfos.get(i);
                        if (currentView == fixedViewInfo.view) {
                            return false;
                        }
                    }
                    for (int i = 0; i < footerViewInfos.size(); i++) {
                        ListView.FixedViewInfo fixedViewInfo = (ListView.FixedViewInfo) footerViewInfos.get(i);
                        if (currentView == fixedViewInfo.view) {
                            return false;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }
        if (viewParent instanceof ViewPager) {
            return true;
        }
        return isInAdapterView(viewParent);
    }

    /**
     * Matches canonical class names up the hierarchy, so subclasses of the support RecyclerView or
     * of AdapterView also count; a null parent gives false.
     */
    private boolean isInAdapterView(ViewParent viewParent) {
        try {
            if (viewParent != null) {
                Class cls = viewParent.getClass();
                while (true) {
                    String twoViewClassName = cls.getCanonicalName();
                    if (RECYCLER_VIEW_CLASS_NAME.equals(twoViewClassName)) {
                        return true;
                    }
                    if (AdapterView.class.getCanonicalName().equals(twoViewClassName)) {//如果是AdapterView则判断为点击的是adapter item
                        return true;
                    }
                    cls = cls.getSuperclass();
                    if (cls == Object.class || null == cls) {
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Click targets, EditTexts, adapter or RecyclerView items, and the list containers themselves
     * are trackable; null is not.
     */
    @Override
    public boolean isTrackable(View view) {
        return view != null && (isTrackableTarget(view) || view instanceof AdapterView || view instanceof RecyclerView);
    }

    private boolean isTrackableTarget(View view) {
        ViewParent viewGroup = view.getParent();
        return isClickableView(view) || view instanceof EditText || isInAdapterView(viewGroup);
    }

    /**
     * Drops every cached text-change visitor, so the next crawl builds new visitors for each path.
     */
    @Override
    public void reset() {
        synchronized (pathCache) {
            pathCache.clear();
        }
    }

    /**
     * Handed to WebViewTracker when the crawl meets a WebView.
     */
    private SpecterAPI specterApi;
    private PathTarget pathBase;

    public AutoTrackImpl() {
    }

    /**
     * Supplies the id-name reader up front but, like the default constructor, creates no crawl
     * thread and no event tracker.
     */
    public AutoTrackImpl(Context context) {
        resourceNames = new com.eldenix.codeless.mpmetrics.ResourceReader.IdNames(context.getPackageName(), context);
    }

    /**
     * Starts a background HandlerThread on which PageLayoutWatcher crawls run, builds the click
     * tracker from specterAPI and messageThreadHandler, and registers this instance with
     * TouchListenerRegistry for view callbacks.
     */
    public AutoTrackImpl(SpecterAPI specterAPI, Handler messageThreadHandler, PathTarget pathTarget) {
        specterApi = specterAPI;
        this.pathBase = pathTarget;
        HandlerThread thread = new HandlerThread("com.eldenix.autoTrackThread", android.os.Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        trackHandler = new Handler(thread.getLooper());
        eventTracker = new ClickEventTracker(specterAPI, messageThreadHandler);
        TouchListenerRegistry.getInstance().addListener(this);
    }

    /**
     * Null unless the three-argument constructor ran; PageLayoutWatcher checks it before posting.
     */
    private Handler trackHandler;
    private EventTracker eventTracker;
    /**
     * Created on first need and shared by every view the crawl instruments.
     */
    private ClickDelegate clickDelegate;

    /**
     * Debounces crawls of one root view: each global layout or scroll change removes the pending
     * run and reposts it, so a burst of changes yields a single trackViewTree pass on the
     * background handler. The root is held weakly, and once cancelPending has run, the watcher
     * never crawls again because the flag is never cleared.
     */
    class PageLayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener, Runnable {
        private final WeakReference<View> viewRef;
        private volatile long delayMillis = 0;
        private boolean cancelled;
        public String pageTitle;

        /**
         * Registers the listeners at once; a failure, such as a root that was already collected,
         * is only logged and leaves the watcher inert.
         */
        public PageLayoutWatcher(View rootView, String pageTitle) {
            viewRef = new WeakReference<>(rootView);
            this.pageTitle = pageTitle;
            try {
                attachListeners();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void attachListeners() {
            final View view = viewRef.get();
            final ViewTreeObserver observer = view.getViewTreeObserver();

            // A dead observer is skipped, and this watcher's callbacks then never fire.
            if (observer.isAlive()) {
                observer.addOnGlobalLayoutListener(this);
                observer.addOnScrollChangedListener(this);
            }
        }

        @Override
        public void onGlobalLayout() {
            try {
                if (trackHandler != null) {
                    trackHandler.removeCallbacks(this);
                    // delayMillis is read before it is set, so only the first event posts at once
                    // and each later one waits 500 ms. Example: layouts at 0, 200 and 400 ms crawl
                    // at 0 ms and then once at 900 ms.
                    trackHandler.postDelayed(this, delayMillis);
                    delayMillis = 500;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Cancels before unregistering, so even if the root was collected and the observer lookup
         * throws, no further crawl runs.
         */
        public void detachListeners() {
            try {
                cancelPending();
                final View rootView = viewRef.get();
                final ViewTreeObserver observer = rootView.getViewTreeObserver();

                if (observer != null && observer.isAlive()) {
                    observer.removeGlobalOnLayoutListener(this);
                    observer.removeOnScrollChangedListener(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            try {
                final View rootView = viewRef.get();
                // Runs on the crawl thread; a collected root or a cancelled watcher stops here
                // without crawling.
                if (null == rootView || cancelled) {
                    trackHandler.removeCallbacks(this);
                    return;
                }
                startAutoTrack(pageTitle, rootView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void cancelPending() {
            trackHandler.removeCallbacks(this);
            cancelled = true;
        }

        /**
         * Scrolling is handled exactly like a layout change: same debounce, same crawl.
         */
        @Override
        public void onScrollChanged() {
            onGlobalLayout();
        }
    }

    /**
     * The first call for a root creates and stores its watcher, which only attaches listeners and
     * waits for the next layout; later calls for the same root drop any pending run and post one
     * with no delay. Holds the pageTrackers lock throughout.
     */
    @Override
    public void trackView(View view) {
        synchronized (pageTrackers) {
            try {
                PageLayoutWatcher pageTracker = pageTrackers.get(view);
                if (pageTracker == null) {
                    String pageName = SpecterViewTrackHelp.getPageTitle(view);
                    pageTracker = new PageLayoutWatcher(view, pageName);
                    pageTrackers.put(view, pageTracker);
                } else if (pageTracker != null) {
                    trackHandler.removeCallbacks(pageTracker);
                    trackHandler.post(pageTracker);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Detaches and forgets the root's watcher; when the view's context is not an Activity,
     * SpecterViewTrackHelp is also cleared for that context. A null view ends in an exception that
     * is only logged.
     */
    @Override
    public void onViewDisappear(View view) {
        try {
            PageLayoutWatcher pageTracker = pageTrackers.get(view);
            if (pageTracker != null && view != null) {
                pageTracker.detachListeners();
            }
            pageTrackers.remove(view);

            Context context = view.getContext();
            if (!(context instanceof Activity)) {
                SpecterViewTrackHelp.clear(context);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This and the following listener callbacks are no-ops in this tracker.
     */
    @Override
    public void onViewList(View view, SpecterList specterList) {
    }

    @Override
    public void onViewAppear(View view) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    /**
     * Crawls the whole tree, then logs the time in seconds and the number of cached text visitors.
     */
    private void startAutoTrack(String pageTitle, View rootView) {
        long startTime = System.currentTimeMillis();
        trackViewTree(rootView);
        SPLog.i("startAutoTrack", pageTitle + ":自动埋点用时:" + (System.currentTimeMillis() - startTime) / 1000f + "秒  " + pathCache.size());
    }

    /**
     * Children-first recursion: every descendant is visited before its parent, even when the
     * parent itself is hidden, and ViewPager pages are labelled once the pager's children are
     * done. Only views passing ScreenUtils2.isViewVisible are instrumented: EditTexts get a
     * text-change visitor, WebViews go to WebViewTracker, and anything else goes to
     * attachClickDelegate, which decides whether to track it. Each view is locked while it is
     * instrumented.
     */
    private void trackViewTree(View nowView) {
        if (nowView instanceof ViewGroup) {
            ViewGroup nowViewGroup = (ViewGroup) nowView;
            for (int i = 0, count = nowViewGroup.getChildCount(); i < count; i++) {
                View childView = nowViewGroup.getChildAt(i);
                trackViewTree(childView);
            }
            trackPagerFragments(nowView);
        }
        if (!ScreenUtils2.isViewVisible(nowView)) {
            return;
        }
        synchronized (nowView) {
            try {
                if (nowView instanceof EditText) {
                    trackTextChange(nowView);
                } else if (nowView instanceof WebView) {
                    WebViewTracker.initInstance(specterApi).hookWebView((WebView) nowView);
                } else {
                    attachClickDelegate(nowView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 为ViewPager中各Fragment的View设置页面标识
    private void trackPagerFragments(View nowView) {
        // Only fragment-backed adapters are handled. Pages whose fragment is not created yet or has
        // no view, or whose view already carries a unique tag, are skipped.
        if (!(nowView instanceof ViewPager) ||
                (!(((ViewPager) nowView).getAdapter() instanceof FragmentPagerAdapter)
                        && !(((ViewPager) nowView).getAdapter() instanceof FragmentStatePagerAdapter))) {
            return;
        }
        PagerAdapter objectAdapter = ((ViewPager) nowView).getAdapter();

        for (int i = 0, pagerCount = objectAdapter.getCount(); i < pagerCount; i++) {
            Fragment pageFragment = null;
            // The fragment the adapter added for this page, if any. getItem may give one the pager
            // never attached, with no view: a new one, or after the screen was recreated.
            try {
                if (objectAdapter instanceof FragmentPagerAdapter) {
                    Field manager = FragmentPagerAdapter.class.getDeclaredField("mFragmentManager");
                    manager.setAccessible(true);
                    // FragmentPagerAdapter adds its fragments under the tag
                    // "android:switcher:<pager id>:<item id>"; for pager id 5 and item id 2 the
                    // lookup uses "android:switcher:5:2".
                    pageFragment = ((FragmentManager) manager.get(objectAdapter)).findFragmentByTag(
                            "android:switcher:" + nowView.getId() + ":" + ((FragmentPagerAdapter) objectAdapter).getItemId(i));
                } else if (objectAdapter instanceof FragmentStatePagerAdapter) {
                    Field fragments = FragmentStatePagerAdapter.class.getDeclaredField("mFragments");
                    fragments.setAccessible(true);
                    // mFragments is indexed by position and may be shorter than the page count, so
                    // positions past its end give null.
                    List<Fragment> added = (List<Fragment>) fragments.get(objectAdapter);
                    pageFragment = i < added.size() ? added.get(i) : null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Fragment newPageFragment = pageFragment;
            View pageFragmentView = newPageFragment == null ? null : newPageFragment.getView();
            if (pageFragmentView == null || !TextUtils.isEmpty(SpecterViewTrackHelp.getViewUniqueTag(pageFragmentView))) {
                continue;
            }
            CharSequence pageTitle = objectAdapter.getPageTitle(i);
            String pageTitleStr;
            // Example: page 2 with no title is labelled "specterViewPagerIndex:2".
            if (!TextUtils.isEmpty(pageTitle)) {
                pageTitleStr = pageTitle.toString();
            } else {
                pageTitleStr = "specterViewPagerIndex:" + i;
            }
            try {
                ViewCrawlerManager.getInstance().setFragmentTag(newPageFragment, pageTitleStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing when events are tracked through the plugin. Otherwise a trackable target, or
     * any direct child of an AdapterView, receives the shared ClickDelegate as its accessibility
     * delegate, and a child of an ExpandableListView also has that list's click listeners wrapped.
     * Views already carrying a TrackingAccessibilityDelegate are left alone.
     */
    private void attachClickDelegate(View view) {
        if (SpecterAPI.isIsPluginTrack()) { //通过插件埋点时直接返回
            return;
        }
        boolean isShouldTrack = false;
        if (isTrackableTarget(view)) {
            isShouldTrack = true;
        }
        if (view.getParent() instanceof AdapterView) {
            isShouldTrack = true;
            hookExpandableListeners(view.getParent());
        }
        if (isShouldTrack) {
            View.AccessibilityDelegate originalDelegate = ViewVisitor.getAccessibilityDelegate(view);
            if (isCodelessDelegate(originalDelegate)) {
                return;
            }
            if (this.clickDelegate == null)
                this.clickDelegate = new ClickDelegate(eventTracker);
            // Keeps the app's own delegate under specter_user_delegate; skipping this when the
            // current delegate is already a ClickDelegate stops a second crawl from replacing the
            // saved original with the tracker itself.
            if (!(originalDelegate instanceof ClickDelegate)) {
                view.setTag(R.id.specter_user_delegate, originalDelegate);
            }
            SPLog.i("当前线程", " " + Thread.currentThread().getName() + "   事件名称:android_click");
            // setAccessibilityDelegate exists from API 14; below that nothing is attached, though
            // the original delegate has already been saved.
            if (Build.VERSION.SDK_INT >= 14) {
                view.setAccessibilityDelegate(this.clickDelegate);
            }
        }
    }

    /**
     * 监听OnChildClickListener和OnGroupClickListener对于ExpandableListView的item点击事件进行监听拦截
     *
     * @param viewParent ExpandableListView实例
     */
    private void hookExpandableListeners(ViewParent viewParent) {
        // Each listener already set is replaced by a proxy implementing both listener interfaces
        // that routes through ClickHandler to the original, so the app's own handling still runs.
        // A list with neither listener set is still marked handled, so listeners set on it later
        // are not wrapped.
        if (viewParent instanceof ExpandableListView && handledParents.get(viewParent) == null) {
            // child and group click listeners
            Class<?>[] interfaces = new Class<?>[]{ExpandableListView.OnChildClickListener.class,
                    ExpandableListView.OnGroupClickListener.class};
            try {
                Field childListener = ExpandableListView.class.getDeclaredField("mOnChildClickListener");
                Field groupListener = ExpandableListView.class.getDeclaredField("mOnGroupClickListener");
                childListener.setAccessible(true);
                groupListener.setAccessible(true);
                Method methodChild = ExpandableListView.class.getDeclaredMethod("setOnChildClickListener", ExpandableListView.OnChildClickListener.class);
                Method methodGroup = ExpandableListView.class.getDeclaredMethod("setOnGroupClickListener", ExpandableListView.OnGroupClickListener.class);
                methodChild.setAccessible(true);
                methodChild.setAccessible(true);
                Object childHandler = childListener.get(viewParent);
                Object groupHandler = groupListener.get(viewParent);
                if (childHandler != null) {
                    methodChild.invoke(viewParent,
                            Proxy.newProxyInstance(getClass().getClassLoader(),
                                    interfaces, new ClickHandler(childHandler)));
                }
                if (groupHandler != null) {
                    methodGroup.invoke(viewParent,
                            Proxy.newProxyInstance(getClass().getClassLoader(),
                                    interfaces, new ClickHandler(groupHandler)));
                }
                handledParents.put(viewParent, "ok");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Backs those proxies. For both onChildClick and onGroupClick the clicked row view is the
     * second argument; unless its position is a header or footer position, TYPE_VIEW_CLICKED is
     * sent on it, which reaches the view's accessibility delegate, such as the ClickDelegate set
     * during the crawl. The call is then forwarded to the original listener and its result
     * returned. Proxy calls without arguments, such as toString, fail the argument check inside
     * the try and are just forwarded.
     */
    class ClickHandler implements InvocationHandler {
        Object target;

        public ClickHandler(Object obj) {
            target = obj;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            try {
                // 如果传入的帧中不包含 view，则认为不是我们需要触发埋点的消息
                if (args[1] instanceof View) {
                    boolean mIsHeaderorFooterPosition = false; //是否是headview或者footview
                    try {
                        if (args[0] instanceof ExpandableListView) {
                            Method mRPMethod = AdapterView.class.getDeclaredMethod("getPositionForView", View.class);
                            mRPMethod.setAccessible(true);
                            Object mRPMethodClickPosition = mRPMethod.invoke(args[0], args[1]);
                            Method mIHFMethod = ExpandableListView.class.getDeclaredMethod("isHeaderOrFooterPosition", int.class);
                            mIHFMethod.setAccessible(true);
                            // Position comes from AdapterView.getPositionForView and is checked
                            // with ExpandableListView.isHeaderOrFooterPosition, both by
                            // reflection; if either lookup fails the flag stays false and the
                            // click is still reported.
                            mIsHeaderorFooterPosition = (Boolean) mIHFMethod.invoke(args[0], mRPMethodClickPosition);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (!mIsHeaderorFooterPosition) {
                        View clickedView = (View) args[1];
                        clickedView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return method.invoke(target, args);
        }
    }

    /**
     * Compares class names rather than types; null gives false.
     */
    private boolean isCodelessDelegate(View.AccessibilityDelegate originalDelegate) {
        try {
            if (originalDelegate != null) {
                return originalDelegate.getClass().getName().equals(ViewVisitor.AccessibilityVisitor.TrackingAccessibilityDelegate.class.getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * hasTextWatcher is true while no tracking watcher is attached, so each EditText gets a
     * visitor at most once; the visitor is chosen by the EditText's full path from
     * collectClickables.
     */
    private void trackTextChange(View view) {
        if (hasTextWatcher(view)) {
            try {
                ViewVisitor.TextChangeVisitor stringMapValidator = getTextChangeListener(collectClickables(view));
                stringMapValidator.attach(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
    }

    @NonNull
    private ViewVisitor.TextChangeVisitor getTextChangeListener(List<ViewPath.ClickableView> navigation) {
        String navigationStr = navigation.toString();
        ViewVisitor.TextChangeVisitor textChangeListener = (ViewVisitor.TextChangeVisitor) pathCache.get(navigationStr);
        if (textChangeListener == null) {
            textChangeListener = new ViewVisitor.TextChangeVisitor(navigation, "$android_event_text_changed", eventTracker);
            pathCache.put(navigationStr, textChangeListener);
        }
        return textChangeListener;
    }

    /**
     * Despite the name, returns false only when TextView's mListeners already holds a
     * TrackingTextWatcher; an empty or missing list, or a failed reflective read, gives true.
     */
    private boolean hasTextWatcher(View view) {
        ArrayList<TextWatcher> mListeners = null;
        try {
            Field mListenerField = TextView.class.getDeclaredField("mListeners");
            mListenerField.setAccessible(true);
            mListeners = (ArrayList<TextWatcher>) mListenerField.get(view);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mListeners != null) {
            for (TextWatcher watcher : mListeners) {
                if (watcher instanceof ViewVisitor.TextChangeVisitor.TrackingTextWatcher) { //已经添加了监听文本变化的TextWatcher
                    return false;
                }
            }
        } else {
            return true;
        }
        return true;
    }

    /**
     * GridView and ListView are excluded even when clickable; their items are handled as adapter
     * children instead.
     */
    private boolean isClickableView(View view) {
        return view.isClickable() && !(view instanceof GridView) && !(view instanceof ListView);
    }

    /**
     * Checks MetricsHub.isAutoTrackEnabled on every event, so turning it off at runtime stops
     * reporting without detaching any delegate.
     */
    class ClickEventTracker extends EventTracker {
        public ClickEventTracker(SpecterAPI mSpecterApi, Handler mMessageThreadHandler) {
            super(mSpecterApi, mMessageThreadHandler);
        }

        @Override
        public void onViewEvent(View view, String eventType, boolean isFarApp) {
            if (!MetricsHub.isAutoTrackEnabled()) {
                return;
            }
            super.onViewEvent(view, eventType, isFarApp);
        }

        /**
         * Adds the JSONObject stored for this view in SpecterViewTrackHelp.extendFields under
         * $sp_clickParams; any other value, or none, adds nothing.
         */
        @Override
        public void addEventProperties(View view, JSONObject object) {
            Object tag = SpecterViewTrackHelp.extendFields.get(view);
            if (tag instanceof JSONObject) {
                try {
                    object.put("$sp_clickParams", tag);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
