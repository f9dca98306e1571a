/*
 * Layout listener that asks SpecterViewTrackHelp.tagGroupChildren to tag the window's content
 * views with tag on each layout pass. It removes itself from the decor view's observer once that
 * call returns true.
 */
package com.eldenix.codeless.viewcrawler;

import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;

final class WindowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final Window window;
    final String tag;

    WindowLayoutListener(Window window, String tag) {
        this.window = window;
        this.tag = tag;
    }

    @Override
    public void onGlobalLayout() {
        try {
            // If the content view is not a ViewGroup, the cast throws, the exception is printed,
            // and the listener stays for the next pass.
            ViewGroup viewGroup = (ViewGroup) window.findViewById(android.R.id.content);
            boolean tagged = SpecterViewTrackHelp.tagGroupChildren(viewGroup, tag);
            ViewTreeObserver observer = window.getDecorView().getViewTreeObserver();
            if(!observer.isAlive()) return;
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
