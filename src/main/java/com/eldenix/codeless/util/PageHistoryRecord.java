/*
 * Keeps a most-recent-first list of resumed activities through activity lifecycle callbacks on a
 * lazily created singleton, so getPreviousPageTitle can report the page the user came from. A
 * resume adds an activity only if it is not already listed, and a destroy removes it and remembers
 * its title. lastAction records which of the two happened last and decides whether the remembered
 * title or the list answers the lookup. Changes to the list and the lookup synchronize on the list
 * itself.
 */
package com.eldenix.codeless.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.eldenix.codeless.viewcrawler.SpecterViewTrackHelp;

import java.util.LinkedList;

/**
 * 在onResume和onDestroy中记录最近访问的页面
 *
 */

public class PageHistoryRecord implements Application.ActivityLifecycleCallbacks {


    private static PageHistoryRecord instance;

    private static Object lock = new Object();


    public static PageHistoryRecord getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new PageHistoryRecord();
            }
        }
        return instance;
    }

    enum PageAction {
        add, remove
    }

    /**
     * Cap on the number of tracked activities.
     */
    private int maxSize = 32;
    private String  lastRemovedPage;
    private PageAction lastAction = PageAction.add;

    /**
     * After a destroy this returns the destroyed page's title. Otherwise it finds the current
     * activity and returns the title of the entry after it, which is older: with [B, A] and B
     * current it returns A's title, and with B last it returns "". If the activity is not listed,
     * start is -1 and the newest entry's title is returned.
     */
    public String getPreviousPageTitle (Context context) {
        synchronized(activities) {
            try{
                int start = activities.lastIndexOf(SpecterViewTrackHelp.getActivity(context));

                if(this.lastAction == PageAction.remove) {
                    return this.lastRemovedPage;
                } else {
                    /*当前页的前一页*/
                    if (activities.size() <= start +1 ) {
                        return "";
                    } else {
                        return SpecterViewTrackHelp.getPageTitle(activities.get(start + 1));
                    }
                }
            }catch (Exception e) {
                SPLog.i("SpecterAPI.PageHistoryRecord", "上一个页面不存在");
            }
        }
        return "";
    }

    public PageHistoryRecord () {
    }

    private final LinkedList<Activity> activities = new LinkedList<>();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

        synchronized (activities) {
            // Resuming an activity that is already listed does not move it to the front and leaves
            // lastAction unchanged.
            if (!activities.contains(activity)) {
                lastAction = PageAction.add;
                activities.add(0, activity);
                if(activities.size() > maxSize) {
                    // Trims when the size exceeds the cap. At 33 entries it clears index 31 only,
                    // because the subList end is exclusive, leaving 32 entries that still include
                    // the oldest one.
                    activities.subList(maxSize - 1, activities.size() - 1).clear();
                }

            }
        }
        // Logs the path of page titles, newest first, joined by "-"; a title that throws is left
        // out along with its separator.
        StringBuffer stringBuffer = new StringBuffer();
        for(int i = 0 ; i < activities.size(); i++) {
            try{
                stringBuffer.append(SpecterViewTrackHelp.getPageTitle(activities.get(i)));
                if(i < activities.size() -1 ) {
                    stringBuffer.append("-");
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        SPLog.i("pagePath", stringBuffer.toString());
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (activities) {
            // The class name is the fallback, and getCanonicalName can be null for anonymous or
            // local classes; a non-empty page title replaces it.
            lastRemovedPage = activity.getClass().getCanonicalName();

            try{
                String pageTitle = SpecterViewTrackHelp.getPageTitle(activity);
                if(!TextUtils.isEmpty(pageTitle)) {
                    lastRemovedPage = pageTitle;
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
            lastAction = PageAction.remove;
            activities.remove(activity);
        }
    }

}
