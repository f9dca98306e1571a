/*
 * Waits for a layout pass of an AdapterView and asks SpecterViewTrackHelp.wrapAdapter to wrap its
 * adapter. When that call returns a non-null object, the listener unregisters itself. Otherwise it
 * stays registered and tries again on the next layout.
 */
package com.eldenix.codeless.viewcrawler;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;

final class AdapterViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final AdapterView adapterView;

    AdapterViewLayoutListener(AdapterView adapterView) {
        this.adapterView = adapterView;
    }

    @Override
    public void onGlobalLayout() {
        try {
            Object adapter = SpecterViewTrackHelp.wrapAdapter(adapterView);
            ViewTreeObserver observer = adapterView.getViewTreeObserver();
            // The wrap has already run at this point; a dead observer can no longer remove
            // listeners, so the method only returns.
            if (!observer.isAlive()) {
                return;
            }
            boolean tagged = adapter != null;
            if (tagged) {
                if(Build.VERSION.SDK_INT >= 16){
                    observer.removeOnGlobalLayoutListener(this);
                }else{
                    observer.removeGlobalOnLayoutListener(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
