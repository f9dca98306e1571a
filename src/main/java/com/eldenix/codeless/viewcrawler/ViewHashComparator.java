/*
 * Orders views by their hash codes so that a list of views always sorts the same way. The host
 * passed to the constructor is stored but never read by the comparison.
 */
package com.eldenix.codeless.viewcrawler;

import android.view.View;

import java.util.Comparator;

class ViewHashComparator implements Comparator<Object> {

    final ViewCrawler.ViewCrawlerHost host;

    ViewHashComparator(ViewCrawler.ViewCrawlerHost host) {
        this.host = host;
    }

    @Override
    public int compare(Object oldObj, Object newObj) {
        // Both arguments must be views or null; any other type throws ClassCastException here.
        return compareViews((View) oldObj, (View) newObj);
    }

    /*
     * To be able to sort views, a determinated comparison is needed so this
     * one is based on hashes. This comparison does not result very natural but
     * does not matter since the target is that the hashes are placed in a
     * determinated order
     */
    public int compareViews(View oldView, View newView) {
        // The same reference, including two nulls, compares equal, and a null view sorts before
        // any non-null view.
        if (oldView == newView) return 0;
        if (oldView == null) return -1;
        if (newView == null) return 1;

        // The hash of newView minus the hash of oldView gives descending hash order: for hashes 5
        // and 9 the result is 4, so the view hashing to 5 sorts after the one hashing to 9.
        return newView.hashCode() - oldView.hashCode();
    }

}
