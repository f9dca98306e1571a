/*
 * Contract for a page tracker: reset it, react to an activity resuming, track views, list
 * clickables and test trackability.
 */
package com.eldenix.codeless.viewcrawler;

import android.app.Activity;
import android.view.View;

import java.util.List;

public interface PageTracker {
    void reset();

    void onActivityResumed(Activity activity);

    void trackView(View targetView);

    List<ViewPath.ClickableView> collectClickables(View view);

    boolean isTrackable(View view);
}
