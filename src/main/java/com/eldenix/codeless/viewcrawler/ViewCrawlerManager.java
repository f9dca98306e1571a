package com.eldenix.codeless.viewcrawler;

import android.app.Activity;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 记下为 ViewPager 页面 Fragment 设置的页面标记，页面销毁时清除。
 */
public class ViewCrawlerManager {
    private static final ViewCrawlerManager instance = new ViewCrawlerManager();
    private final Map<Activity, List<Fragment>> tagged = new HashMap<>();

    public static ViewCrawlerManager getInstance() {
        return instance;
    }

    public synchronized void setFragmentTag(Fragment fragment, String tag) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        SpecterViewTrackHelp.setFragmentUniqueTag(activity, fragment, tag);
        List<Fragment> list = tagged.get(activity);
        if (list == null) {
            list = new ArrayList<>();
            tagged.put(activity, list);
        }
        if (!list.contains(fragment)) {
            list.add(fragment);
        }
    }

    public synchronized void clearActivity(Activity activity) {
        tagged.remove(activity);
    }
}
