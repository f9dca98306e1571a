/*
 * Wraps a PagerAdapter and forwards every call to it, adding two steps: each page is tagged with
 * its index when instantiated and untagged when destroyed. Data-set observers are registered on
 * the wrapped adapter, and notifyDataSetChanged notifies the wrapped adapter before running the
 * base class's own notification.
 */
package com.eldenix.codeless.viewcrawler;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class TagPagerAdapter extends PagerAdapter {
    /**
     * The adapter that every call is forwarded to.
     */
    PagerAdapter wrapped;

    public TagPagerAdapter(PagerAdapter wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        this.wrapped.finishUpdate(container);
    }

    @Override
    public int getCount() {
        return this.wrapped.getCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return this.wrapped.isViewFromObject(view, obj);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        this.wrapped.setPrimaryItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = this.wrapped.instantiateItem(container, position);
        this.tagPageIndex(position, fragment);
        return fragment;
    }

    /**
     * Tags only items that are Views, e.g. position 2 gives specterViewPagerIndex:2; any other
     * item, such as a Fragment, fails the cast and is left untagged.
     */
    private void tagPageIndex(int position, Object fragment) {
        try {
            View view = (View)fragment;
            String pagerTag = "specterViewPagerIndex:" + position;
            SpecterViewTrackHelp.setViewUniqueTag(view, pagerTag);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void startUpdate(ViewGroup container) {
        this.wrapped.startUpdate(container);
    }

    /**
     * The View-based overloads are the older forms of the same calls and are forwarded too, so a
     * pager using either form reaches the wrapped adapter.
     */
    @Override
    public void startUpdate(View container) {
        this.wrapped.startUpdate(container);
    }

    @Override
    public Object instantiateItem(View container, int position) {
        Object fragment = this.wrapped.instantiateItem(container, position);
        this.tagPageIndex(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // Untagging happens only after the wrapped adapter has destroyed the page.
        this.wrapped.destroyItem(container, position, object);
        this.untagPage(object);
    }

    private void untagPage(Object object) {
        try {
            View view = (View)object;
            SpecterViewTrackHelp.removeUniqueView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setPrimaryItem(View container, int position, Object object) {
        this.wrapped.setPrimaryItem(container, position, object);
    }

    @Override
    public void finishUpdate(View container) {
        this.wrapped.finishUpdate(container);
    }

    @Override
    public Parcelable saveState() {
        return this.wrapped.saveState();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        this.wrapped.restoreState(state, loader);
    }

    @Override
    public int getItemPosition(Object object) {
        // Forwarding keeps the wrapped adapter's position answers, such as POSITION_NONE, in
        // effect when the data changes.
        return this.wrapped.getItemPosition(object);
    }

    @Override
    public void notifyDataSetChanged() {
        this.wrapped.notifyDataSetChanged();
        super.notifyDataSetChanged();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Observers go to the wrapped adapter, so they hear that adapter's own change
        // notifications.
        this.wrapped.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        this.wrapped.unregisterDataSetObserver(observer);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.wrapped.getPageTitle(position);
    }

    @Override
    public float getPageWidth(int position) {
        return this.wrapped.getPageWidth(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        this.wrapped.destroyItem(container, position, object);
        this.untagPage(object);
    }
}
