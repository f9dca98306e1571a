/*
 * Process-wide registry of views that are already tracked, grouped by each view's Context. A view
 * counts as tracked once trackView stores a timestamp string for it, and stays tracked until
 * clearContext drops that context's map.
 */
package com.eldenix.codeless.viewcrawler;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Hashtable;

public class ViewTrackRegistry {
    private static ViewTrackRegistry instance;
    // Per context: each tracked view and the time it was tracked, in milliseconds
    private Hashtable<Context, HashMap<View, String>> viewTimestamps = new Hashtable<Context, HashMap<View, String>>();

    public static synchronized ViewTrackRegistry getInstance() {
        if (instance == null) {
            instance = new ViewTrackRegistry();
        }
        return instance;
    }

    /**
     * A null view is ignored; tracking the same view again only overwrites its timestamp.
     */
    public void trackView(View view) {
        if (view != null) {
            Context ctx = view.getContext();
            HashMap<View, String> curHashMap = viewTimestamps.get(ctx);

            if (curHashMap == null) {
                curHashMap = new HashMap<View, String>();
                viewTimestamps.put(ctx, curHashMap);
            }
            curHashMap.put(view, String.valueOf(System.currentTimeMillis()));
        }
    }

    public boolean isTracked(View v) {
        // Unlike trackView, a null view throws a NullPointerException here.
        HashMap<View, String> curHashMap = viewTimestamps.get(v.getContext());
        return (curHashMap != null) ? (curHashMap.get(v) != null) : false;
    }

    /**
     * Entries leave the registry only here; until then the map holds strong references to the
     * context and its views.
     */
    public void clearContext(Context ctx) {
        HashMap<View, String> curHashMap = viewTimestamps.get(ctx);

        if (curHashMap != null) {
            curHashMap.entrySet().clear();
            viewTimestamps.remove(ctx);
        }
    }
}
