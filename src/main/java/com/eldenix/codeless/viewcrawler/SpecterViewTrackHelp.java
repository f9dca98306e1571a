/*
 * Keeps static, view-keyed registries that give views, windows, fragments, list items and pages
 * tags for tracking, plus page titles and extra per-view fields. Views passed to registUniqueIndex
 * are dispatched by type: adapter-backed views have their adapter replaced by a tagging proxy,
 * wrapper or observer, and a Spinner's popup is proxied so its list inherits the Spinner's tag.
 * When a view has no adapter yet, or a window has no content children, the work is deferred to a
 * global layout listener. getViewUniqueTag reads the results, and clear(context) drops every entry
 * whose view belongs to that context.
 */
package com.eldenix.codeless.viewcrawler;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.WrapperListAdapter;

import com.eldenix.codeless.R;
import com.eldenix.codeless.viewcrawler.exceptions.SpecterNotFindViewException;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecterViewTrackHelp {
    private static final String TAG = "Specter.SpecterViewTrackHelp";
    /**
     * Views passed to registUniqueIndex; handleAdapterView and handleRecyclerView act only on
     * views listed here and remove them once handled.
     */
    static LinkedHashMap<View, WeakReference<? extends View>> viewRefs = new LinkedHashMap();
    /**
     * Tags set through setViewUniqueTag, consulted by getViewUniqueTag when the view carries no
     * R.id.specter_view_tag tag.
     */
    static LinkedHashMap<View, String> viewTags = new LinkedHashMap();
    /**
     * Views whose adapter or popup has already been hooked, mapped to the proxy or observer; a
     * present entry stops a second hook.
     */
    static LinkedHashMap<View, Object> observers = new LinkedHashMap();
    /**
     * Titles set by setCurrentPageTitle, keyed by activity.
     */
    static LinkedHashMap<Object, String> pageTitles = new LinkedHashMap();
    static LinkedHashMap<Object, String> activityTags = new LinkedHashMap();
    public static LinkedHashMap<View, Object> extendFields = new LinkedHashMap();
    /**
     * Fragment tags per activity, reapplied by FragmentTagListener on every layout of that
     * activity's window.
     */
    public static Map<Activity, List<SpecterViewTrackHelp.FragmentTag>> fragmentTags = new HashMap();

    public static void registUniqueIndex(View v) {
        WeakReference<View> ref = new WeakReference<View>(v);
        viewRefs.put(ref.get(), new WeakReference(v));
        dispatchViewTag(v);
    }

    private static void dispatchViewTag(View v) {
        // Spinner is tested before AdapterView because a Spinner is itself an AdapterView and
        // needs its popup hooked instead of its adapter wrapped.
        try {
            if(v instanceof Spinner) {
                hookPopupWindow(v);
            } else if(v instanceof AdapterView) {
                handleAdapterView((AdapterView)v);
            } else if(v instanceof RecyclerView) {
                handleRecyclerView((RecyclerView)v);
            } else if(v instanceof ViewPager) {
                handlerViewPager((ViewPager)v);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void registTag(Object object, String tag) {
        // Only View instances are tagged; null and any other object are ignored without error.
        if(object instanceof View) {
            try {
                setViewUniqueTag((View)object, tag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public static void handlerViewPager(ViewPager v) {
        PagerAdapter pagerAdapter = v.getAdapter();
        // Fragment-based adapters are skipped because their items are Fragments, which
        // TagPagerAdapter's cast to View would reject.
        if(pagerAdapter instanceof FragmentPagerAdapter || pagerAdapter instanceof FragmentStatePagerAdapter) {
            return;
        }

        // An adapter already wrapped is not wrapped again; with no adapter yet,
        // PagerAdapterInstaller waits for one on layout.
        if(pagerAdapter != null && !(pagerAdapter instanceof TagPagerAdapter)) {
            v.setAdapter(new TagPagerAdapter(pagerAdapter));
        } else if(pagerAdapter == null) {
            v.getViewTreeObserver().addOnGlobalLayoutListener(new PagerAdapterInstaller(v));
        }

    }

    /**
     * Acts only on views registered in viewRefs and removes the entry afterwards, so each
     * registration is processed once.
     */
    static void handleRecyclerView(RecyclerView view) {
        try {
            WeakReference reference = viewRefs.get(view);
            if(reference != null) {
                RecyclerView.Adapter adapter = view.getAdapter();
                // Attaches now when an adapter exists and no observer is recorded; otherwise
                // defers to RecyclerLayoutListener.
                if(adapter != null && observers.get(view) == null) {
                    attachRecyclerAdapter(adapter, view);
                    viewRefs.remove(view);
                } else {
                    view.getViewTreeObserver().addOnGlobalLayoutListener(new RecyclerLayoutListener(view));
                    viewRefs.remove(view);
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Tags the visible children first, then registers a RecyclerViewDataObserver and records it in
     * observers so handleRecyclerView does not attach again while the adapter is present.
     */
    static void attachRecyclerAdapter(RecyclerView.Adapter adapter, RecyclerView view) {
        if(adapter != null) {
            tagRecyclerChildren(view);
            RecyclerViewDataObserver observer = new RecyclerViewDataObserver(view);
            adapter.registerAdapterDataObserver(observer);
            observers.put(view, observer);
        }

    }

    /**
     * Each visible item view is retagged from its holder's adapter position, e.g. position 3 gives
     * specterRecyclerViewPosition_3; a holder without a settled position yields
     * specterRecyclerViewPosition_-1.
     */
    static void tagRecyclerChildren(RecyclerView recyclerView) {
        try {
            for(int i = 0; i < recyclerView.getChildCount(); ++i) {
                View view = recyclerView.getChildAt(i);
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                if(holder != null) {
                    // A failure on one child is printed and the loop continues with the next.
                    try {
                        removeUniqueView(holder.itemView);
                        String positionTag = "specterRecyclerViewPosition_" + holder.getAdapterPosition();
                        setViewUniqueTag(holder.itemView, positionTag);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Same flow as handleRecyclerView: a registered view has its adapter wrapped now, or an
     * AdapterViewLayoutListener is added to retry on layout; either way the registration is
     * consumed.
     */
    private static void handleAdapterView(AdapterView view) {
        try {
            WeakReference reference = viewRefs.get(view);
            if(reference != null) {
                Object adapter = view.getAdapter();
                if(adapter != null) {
                    wrapAdapter(view);
                    viewRefs.remove(view);
                } else {
                    view.getViewTreeObserver().addOnGlobalLayoutListener(new AdapterViewLayoutListener(view));
                    viewRefs.remove(view);
                }
            }
        } catch (Exception e) {
        }

    }

    @Nullable
    static Object wrapAdapter(AdapterView v) {
        Adapter mAdapter = v.getAdapter();
        // A wrapping list adapter, such as one adding header rows, is unwrapped so the checks
        // below see the real adapter.
        if(mAdapter instanceof WrapperListAdapter) {
            mAdapter = ((WrapperListAdapter)mAdapter).getWrappedAdapter();
        }

        if(observers.get(v) == null && mAdapter != null) {
            // An ExpandableListView gets a proxy implementing ExpandableListAdapter whose calls go
            // to ExpandableAdapterTagHandler.
            if(v instanceof ExpandableListView && ((ExpandableListView)v).getExpandableListAdapter() != null) {
                Class expandableClass = ExpandableListAdapter.class;
                Class[] proxyClasses = new Class[]{expandableClass};
                ExpandableAdapterTagHandler expandableHandler = new ExpandableAdapterTagHandler(((ExpandableListView)v).getExpandableListAdapter());
                Object expandableProxy = Proxy.newProxyInstance(v.getClass().getClassLoader(), proxyClasses, expandableHandler);
                ((ExpandableListView)v).setAdapter((ExpandableListAdapter)expandableProxy);
            } else if(mAdapter instanceof BaseAdapter) {
                // Other BaseAdapter subclasses get a proxy implementing ListAdapter and Adapter;
                // adapters of any other kind are left as they are.
                Class listAdapter = ListAdapter.class;
                Class baseAdapter = Adapter.class;
                Class[] listProxyClasses = new Class[]{listAdapter, baseAdapter};
                AdapterViewTagHandler listHandler = new AdapterViewTagHandler(mAdapter);
                Object listProxy = Proxy.newProxyInstance(v.getClass().getClassLoader(), listProxyClasses, listHandler);
                v.setAdapter((ListAdapter)listProxy);
                // Recording the proxy marks the view as hooked, so a later call finds observers
                // non-null and does nothing.
                observers.put(v, listProxy);
            }
        }

        return mAdapter;
    }

    // Replaces the Spinner's internal popup with a proxy so the list it shows can be tagged.
    private static void hookPopupWindow(View v) {
        try {
            if(observers.get(v) == null) {
                // The field is looked up on the view's runtime class only; if it is absent or the
                // popup is null, the exception is printed and nothing is hooked.
                Field popupField = v.getClass().getDeclaredField("mPopup");
                popupField.setAccessible(true);
                Object fieldObj = popupField.get(v);
                // The proxy implements only the interfaces the popup's class declares directly,
                // and PopupListHandler forwards each call to the real popup.
                Class[] types = fieldObj.getClass().getInterfaces();
                PopupListHandler listHandler = new PopupListHandler(fieldObj, v);
                Object proxyObj = Proxy.newProxyInstance(fieldObj.getClass().getClassLoader(), types, listHandler);
                popupField.set(v, proxyObj);
                observers.put(v, proxyObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Falls back to the activity's canonical class name when no title is set or the title is
     * empty.
     */
    public static String getPageTitle(Activity activity) {
        String title = pageTitles.get(activity);
        return TextUtils.isEmpty(title)?activity.getClass().getCanonicalName():title;
    }

    /**
     * Same lookup, but returns an empty string instead of a class name.
     */
    public static String getPageTitleEmpty(Activity activity) {
        String title = pageTitles.get(activity);
        return TextUtils.isEmpty(title)?"":title;
    }

    /**
     * Resolves the view's activity first; with no activity the fallback is the class name of the
     * view's own context.
     */
    public static String getPageTitle(View view) {
        Activity activity = getActivityFromView(view);
        String title = pageTitles.get(activity);
        if(TextUtils.isEmpty(title)) {
            if(activity != null) {
                title = activity.getClass().getCanonicalName();
            } else {
                title = view.getContext().getClass().getCanonicalName();
            }
        }

        return title;
    }

    public static String getPathPageName(View view) {
        Activity activity = getActivityFromView(view);
        String title = pageTitles.get(activity);
        return TextUtils.isEmpty(title)?"":title;
    }

    public static String getActivityUniqueTag(View view) {
        Activity activity = getActivityFromView(view);
        String uniqueTag = activityTags.get(activity);
        return TextUtils.isEmpty(uniqueTag)?"":uniqueTag;
    }

    /**
     * Only the map entry is dropped; a tag stored on the view through setViewTag stays.
     */
    public static void removeUniqueView(View v) {
        viewTags.remove(v);
    }

    /**
     * Tags stored on the view itself take precedence over viewTags in getViewUniqueTag.
     */
    public static void setViewTag(View v, String viewPath) {
        v.setTag(R.id.specter_view_tag, viewPath);
    }

    /**
     * True only while the view is registered and its weak reference has not been cleared.
     */
    public static boolean contain(View view) {
        WeakReference reference = viewRefs.get(view);
        return reference != null?reference.get() != null:false;
    }

    /**
     * Tags the content root's children now; if the root is missing or has no children, a
     * WindowLayoutListener is added to the decor view to try again on layout.
     */
    private static void tagWindow(Window window, String tag) {
        try {
            ViewGroup content = (ViewGroup)window.findViewById(android.R.id.content);
            if(content == null || !tagGroupChildren(content, tag)) {
                ViewTreeObserver treeObserver = window.getDecorView().getViewTreeObserver();
                treeObserver.addOnGlobalLayoutListener(new WindowLayoutListener(window, tag));
            }
        } catch (Exception e) {
        }

    }

    /**
     * Example: tag "page" with three children tags them page1, page2 and page3; a single child
     * gets "page" unchanged; no children, a null root or an exception returns false.
     */
    static boolean tagGroupChildren(ViewGroup rootView, String tag) {
        if(rootView != null) {
            try {
                int childCount = rootView.getChildCount();
                if(childCount > 1) {
                    for(int i = 0; i < childCount; ++i) {
                        setViewUniqueTag(rootView.getChildAt(i), tag + (i + 1));
                    }

                    return true;
                }

                if(childCount == 1) {
                    setViewUniqueTag(rootView.getChildAt(0), tag);
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    public static void setPopupWindowUniqueTag(PopupWindow window, String tag) {
        setViewUniqueTag(window.getContentView(), tag);
    }

    /**
     * Throws SpecterNotFindViewException for a null view; a null or empty tag is ignored, leaving
     * any earlier tag, while a new tag replaces the old one.
     */
    public static void setViewUniqueTag(View view, String tag) {
        if(view == null) {
            throw new SpecterNotFindViewException("未找到需要注册tag的view,请确认view是否存在");
        } else {
            if(!TextUtils.isEmpty(tag)) {
                viewTags.put(view, tag);
            }

        }
    }

    /**
     * Tags the children of the activity window's content root, not the activity object.
     */
    public static void setActivityUniqueTag(Activity activity, String tag) {
        tagWindow(activity.getWindow(), tag);
    }

    public static void setFragmentUniqueTag(Activity activity, Fragment fragment, String tag) {
        tagFragment(activity, fragment, tag);
    }

    /**
     * Applies the tag to the fragment's view now, stores it in the activity's list for later
     * reapplication, and installs one FragmentTagListener per decor view, marked by a view tag so
     * repeat calls add no second listener.
     */
    private static void tagFragment(Activity activity, Fragment fragment, String tag) {
        try {
            resetFragmentTag(fragment, tag);
            List<SpecterViewTrackHelp.FragmentTag> tagList = fragmentTags.get(activity);
            if(tagList == null) {
                tagList = new ArrayList();
                fragmentTags.put(activity, tagList);
            }

            if(!tagList.contains(fragment)) {
                tagList.add(new FragmentTag(fragment, tag));
            }

            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            Object tagObj = decorView.getTag(R.id.specter_fragment_globalLayout_listener);
            if(tagObj == null) {
                FragmentTagListener listener = new FragmentTagListener(activity);
                decorView.setTag(R.id.specter_fragment_globalLayout_listener, listener);
                decorView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing until the fragment has a view; removing first means an empty tag clears the
     * view's tag instead of leaving the old one.
     */
    private static void resetFragmentTag(Fragment fragment, String tag) {
        if(fragment != null && fragment.getView() != null) {
            try {
                viewTags.remove(fragment.getView());
                setViewUniqueTag(fragment.getView(), tag);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Tags the view, then registers it so dispatchViewTag hooks its adapter.
     */
    public static void setAapterViewUniquePositionTag(AdapterView adapterView, String positionTag) {
        setViewUniqueTag(adapterView, positionTag);
        registUniqueIndex(adapterView);
    }

    public static void setRecyclerViewUniquePositionTag(RecyclerView recyclerView, String positionTag) {
        setViewUniqueTag(recyclerView, positionTag);
        registUniqueIndex(recyclerView);
    }

    public static void setDialogUniqueTag(Dialog dialog, String tag) {
        tagWindow(dialog.getWindow(), tag);
    }

    public static void setCurrentPageTitle(Activity activity, String pageTitle) {
        pageTitles.put(activity, pageTitle);
    }

    /**
     * Drops every registry entry whose view's context is this context, the page title and activity
     * tag keyed by it, and its fragment tags; for an activity the crawler manager also clears its
     * state.
     */
    public static void clear(Context context) {
        removeViewsOfContext(context, viewRefs.keySet().iterator());
        removeViewsOfContext(context, viewTags.keySet().iterator());
        removeViewsOfContext(context, observers.keySet().iterator());
        removeViewsOfContext(context, extendFields.keySet().iterator());
        pageTitles.remove(context);
        activityTags.remove(context);
        clearActivityFragments(context);
        if(context instanceof Activity) {
            ViewCrawlerManager.getInstance().clearActivity((Activity)context);
        }

    }

    /**
     * Empties and removes the activity's fragment tags and unregisters the listener stored on its
     * decor view; a context without an activity is ignored.
     */
    private static void clearActivityFragments(Context context) {
        Activity activity = getActivity(context);
        if(activity != null) {
            List<SpecterViewTrackHelp.FragmentTag> tagList = fragmentTags.get(activity);
            if(tagList != null) {
                tagList.clear();
            }

            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            Object tagObj = decorView.getTag(R.id.specter_fragment_globalLayout_listener);
            if(tagObj instanceof FragmentTagListener) {
                try {
                    ((FragmentTagListener)tagObj).unregisterListener();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            fragmentTags.remove(activity);
        }

    }

    /**
     * Compares contexts by identity: a view whose context wraps the given one does not match.
     */
    private static void removeViewsOfContext(Context context, Iterator<View> iterator) {
        while(iterator.hasNext()) {
            View view = iterator.next();
            if(view != null && view.getContext() == context) {
                iterator.remove();
            }
        }

    }

    /**
     * A String tag stored on the view itself wins; a non-String value there is printed and the
     * viewTags entry is used instead.
     */
    public static String getViewUniqueTag(View view) {
        try {
            Object tag = view.getTag(R.id.specter_view_tag);
            if(tag != null) {
                return (String)tag;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return viewTags.get(view);
    }

    public static void registExtendField(View view, Map<String, Object> property) {
        // A null map is ignored.
        if(property != null) {
            JSONObject pro = new JSONObject(property);
            registExtendField(view, pro);
        }

    }

    /**
     * Existing fields are copied into the new object, so on a shared key the old value wins: old
     * {a:1} plus new {a:2,b:3} stores {a:1,b:3}; the passed object itself is modified and stored.
     */
    public static void registExtendField(View view, JSONObject property) {
        Object obj = extendFields.get(view);
        if(obj instanceof JSONObject) {
            JSONObject objects = (JSONObject)obj;
            Iterator pro = objects.keys();

            while(pro.hasNext()) {
                try {
                    String key = (String)pro.next();
                    Object value = objects.get(key);
                    property.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        extendFields.put(view, property);
    }

    public static void removeExtendField(View view) {
        extendFields.remove(view);
    }

    /**
     * Returns null when the context chain holds no activity.
     */
    public static Activity getActivityFromView(View view) {
        Activity activity = getActivity(view.getContext());
        return activity != null?activity:null;
    }

    @Nullable
    public static Activity getActivity(Context context) {
        if(!context.getClass().getName().contains("com.android.internal.policy.DecorContext")) {
            // Unwraps nested ContextWrappers until an Activity is found; a chain ending in a
            // non-wrapper context, as for an application, yields null.
            while(context instanceof ContextWrapper) {
                if(context instanceof Activity) {
                    return (Activity)context;
                }

                context = ((ContextWrapper)context).getBaseContext();
            }
        } else {
            // A DecorContext is not a ContextWrapper; reach the activity through its phone window.
            try {
                // If the field lookup, method call or cast fails, the exception is printed and
                // null is returned.
                Field windowField = context.getClass().getDeclaredField("mPhoneWindow");
                windowField.setAccessible(true);
                Object obj = windowField.get(context);
                Object value = obj.getClass().getMethod("getContext").invoke(obj);
                return (Activity)value;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Reapplies every stored fragment tag on each layout of the activity's window, since a
     * fragment's view can be replaced after it was first tagged.
     */
    static class FragmentTagListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private Activity activity;

        public FragmentTagListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onGlobalLayout() {
            try {
                List<SpecterViewTrackHelp.FragmentTag> tagList = SpecterViewTrackHelp.fragmentTags.get(this.activity);
                if(tagList != null) {
                    for(SpecterViewTrackHelp.FragmentTag tag : tagList) {
                        if(tag != null && tag.fragment != null) {
                            View view = tag.fragment.getView();
                            SpecterViewTrackHelp.viewTags.remove(view);
                            if(view != null) {
                                SpecterViewTrackHelp.setViewUniqueTag(view, tag.tag);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Removes this listener from the decor view's observer, using the method name that matches
         * the API level.
         */
        public void unregisterListener() {
            View rootView = this.activity.getWindow().getDecorView();
            ViewTreeObserver treeObserver = rootView.getViewTreeObserver();
            if(treeObserver.isAlive()) {
                if(Build.VERSION.SDK_INT >= 16) {
                    treeObserver.removeOnGlobalLayoutListener(this);
                } else {
                    treeObserver.removeGlobalOnLayoutListener(this);
                }
            }

        }
    }

    /**
     * Pairs a fragment with its tag; constructing one applies the tag to the fragment's current
     * view at once.
     */
    static class FragmentTag {
        public Fragment fragment;
        public String tag;

        public FragmentTag(Fragment fragment, String tag) {
            this.fragment = fragment;
            this.tag = tag;
            SpecterViewTrackHelp.resetFragmentTag(fragment, tag);
        }
    }

    /**
     * Stands in for the Spinner's popup: each call goes to the real popup first, then the popup's
     * list view inherits the Spinner's tag and registration and has its adapter hooked.
     */
    static final class PopupListHandler implements InvocationHandler {
        Object target;
        View anchorView;

        public PopupListHandler(Object target, View anchorView) {
            this.target = target;
            this.anchorView = anchorView;
        }

        @Override
        public Object invoke(Object p, Method m, Object[] args) throws Throwable {
            // The real call runs first and its result is returned unchanged; the tagging below
            // runs after every proxied call, not only the one that shows the list.
            Object obj = m.invoke(this.target, args);
            ListView listView = null;

            try {
                // getListView is looked up on ListPopupWindow; if the popup is of another type,
                // the invoke fails and the exception is printed.
                Method lstViewGetter = ListPopupWindow.class.getDeclaredMethod("getListView");
                lstViewGetter.setAccessible(true);
                listView = (ListView)lstViewGetter.invoke(this.target);
                if(listView != null) {
                    WeakReference weakReference = new WeakReference(listView);
                    listView = (ListView)weakReference.get();
                    String viewUniqueTag = SpecterViewTrackHelp.viewTags.get(this.anchorView);
                    if(!TextUtils.isEmpty(viewUniqueTag)) {
                        SpecterViewTrackHelp.viewTags.put(listView, viewUniqueTag);
                    }

                    // The list view is registered only when the Spinner is, since
                    // handleAdapterView ignores unregistered views.
                    WeakReference reference = SpecterViewTrackHelp.viewRefs.get(this.anchorView);
                    if(reference != null) {
                        SpecterViewTrackHelp.viewRefs.put(listView, weakReference);
                    }

                    SpecterViewTrackHelp.handleAdapterView(listView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return obj;
        }
    }
}
