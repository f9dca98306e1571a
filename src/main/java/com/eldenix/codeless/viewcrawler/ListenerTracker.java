/*
 * Remembers the view last reported through onViewList and, whenever PathTarget notifies
 * activities, calls applyToView on it once per activity, keyed by that activity's canonical class
 * name. Registers itself with TouchListenerRegistry on construction, and each appear or disappear
 * callback passes an empty JSONArray to the controller's removeEdits.
 */
package com.eldenix.codeless.viewcrawler;

import android.app.Activity;
import android.view.View;

import com.eldenix.codeless.mpmetrics.SpecterAPI;

import org.json.JSONArray;

public class ListenerTracker extends PathTarget implements TouchListenerRegistry.ViewCrawlerListener {
    public ListenerTracker(SpecterAPI specterAPI, CrawlerController crawlerController) {
        super(specterAPI);
        bindListener(crawlerController);
    }

    private View currentView;
    private CrawlerController listener;

    private void bindListener(CrawlerController crawlerController) {
        listener = crawlerController;
        TouchListenerRegistry.getInstance().addListener(this);
    }

    @Override
    protected void notifyActivities() {
        for (Activity activity : getActivities()) {
            // Nothing is applied until onViewList has supplied a view.
            if (currentView != null) {
                String className = activity.getClass().getCanonicalName();
                applyToView(className, currentView);
            }
        }
    }


    @Override
    public void onViewList(View currentView, SpecterList specterList) {
        this.currentView = currentView;
    }

    @Override
    public void onViewDisappear(View view) {
        listener.removeEdits(new JSONArray());

    }

    @Override
    public void onViewAppear(View view) {
        listener.removeEdits(new JSONArray());

    }

}
