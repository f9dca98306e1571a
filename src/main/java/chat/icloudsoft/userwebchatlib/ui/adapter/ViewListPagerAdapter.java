/*
 * Pages a fixed list of prepared views in a JazzyViewPager. The real work is in the View-typed
 * instantiateItem and destroyItem; the ViewGroup-typed versions call super, and the support
 * PagerAdapter routes those calls to the View-typed ones. Each page's key object is the view
 * itself, so isViewFromObject compares by identity. The remaining overrides only call super and
 * behave as if they were absent.
 */
package chat.icloudsoft.userwebchatlib.ui.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {

    private List<View> views;
    private JazzyViewPager viewPager;


    public ViewListPagerAdapter(List<View> views, JazzyViewPager viewPager) {
        this.views = views;
        this.viewPager = viewPager;
    }

    @Override public int getCount() {
        // A null list yields zero pages.
        return views != null ? views.size() : 0;
    }


    @Override public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    /**
     * Removes the list's view at that index rather than the passed object; both are the same
     * because instantiateItem returns the list's view.
     */
    @Override public void destroyItem(View arg0, int arg1, Object arg2) {
        ((ViewPager)arg0).removeView(views.get(arg1));
    }

    /**
     * super routes this to the View-typed destroyItem above.
     */
    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override public void finishUpdate(View container) {
        super.finishUpdate(container);
    }

    @Override public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }

    @Override public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return super.getPageTitle(position);
    }

    @Override public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }

    /**
     * Adds the view as the pager's first child, hands it with its position to
     * setObjectForPosition, and returns the view itself as the page key. The view must not already
     * have a parent, or addView throws.
     */
    @Override public Object instantiateItem(View container, int position) {
        ((ViewPager)container).addView(views.get(position), 0);
        viewPager.setObjectForPosition(views.get(position), position);
        return views.get(position);
    }

    /**
     * super routes this to the View-typed instantiateItem above.
     */
    @Override public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override public void restoreState(Parcelable state, ClassLoader loader) {
        super.restoreState(state, loader);
    }

    @Override public Parcelable saveState() {
        return super.saveState();
    }

    @Override public void setPrimaryItem(View container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override public void startUpdate(View container) {
        super.startUpdate(container);
    }

    @Override public void startUpdate(ViewGroup container) {
        super.startUpdate(container);
    }

}
