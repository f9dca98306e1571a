/*
 * Connects WindowViewWatcher's root-view events to HeatmapTracker. A newly added root gets its
 * window callback hooked, a removed root's page scene is sent and dropped, and view-list updates
 * are ignored.
 */
package com.eldenix.codeless.Screenshot;

import android.view.View;

import com.eldenix.codeless.viewcrawler.SpecterList;
import com.eldenix.codeless.viewcrawler.SpecterViewTrackHelp;
import com.eldenix.codeless.viewcrawler.WindowViewWatcher;

class SceneListener implements WindowViewWatcher.WindowViewListener {
    final HeatmapTracker tracker;

    SceneListener(HeatmapTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onViewList(View view, SpecterList specterList) {
    }

    @Override
    public void onRootViewAdded(View rootView) {
        this.tracker.hookWindowCallback(rootView);
    }

    // Sends what was collected for the page and forgets it.
    @Override
    public void onRootViewRemoved(View rootView) {
        try {
            String pathPageName = SpecterViewTrackHelp.getPageTitle(rootView);
            SubScene scene = this.tracker.scenesByPage.get(pathPageName);
            if (scene != null) {
                this.tracker.sendScene(scene);
            }
            // Removing the entry after sending means the next visit to the page starts a new
            // scene.
            this.tracker.scenesByPage.remove(pathPageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
