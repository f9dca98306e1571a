/*
 * Global-layout listener that waits for a ViewPager to get an adapter. It then replaces that
 * adapter with a TagPagerAdapter wrapper, so pages get index tags, and unregisters itself.
 */
package com.eldenix.codeless.viewcrawler;

import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewTreeObserver;

final class PagerAdapterInstaller implements ViewTreeObserver.OnGlobalLayoutListener {
    final ViewPager pager;

    PagerAdapterInstaller(ViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onGlobalLayout() {
        PagerAdapter adapter = this.pager.getAdapter();
        if(adapter != null) {
            this.pager.setAdapter(new TagPagerAdapter(adapter));
        }

        ViewTreeObserver treeObserver = this.pager.getViewTreeObserver();
        // The listener stays registered while the adapter is null, so a later layout can still
        // catch it; the removal method was renamed in API 16.
        if(treeObserver.isAlive() && adapter != null) {
            if(Build.VERSION.SDK_INT >= 16) {
                treeObserver.removeOnGlobalLayoutListener(this);
            } else {
                treeObserver.removeGlobalOnLayoutListener(this);
            }

        }
    }
}
