/*
 * Tracks click and exposure events per View through a static map from View to ViewClickTracker,
 * creating trackers on demand in getTracker. The static hooks drive the flags: a click is reported
 * once until onViewTouchEnd resets it, and an exposure once per attach, with onViewDetached
 * dropping the tracker. Both paths send the same click event through CrawlerBridge.listener,
 * unless the view carries R.id.specter_click_tag. A null view leaves getTracker returning null,
 * and the hooks' catches swallow the resulting exception.
 */
package com.eldenix.codeless.util;

import android.view.View;
import android.widget.AdapterView;

import com.eldenix.codeless.R;
import com.eldenix.codeless.viewcrawler.SpecterViewTrackHelp;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ViewClickTracker {

	// View
	static Map<View, ViewClickTracker> instances = new HashMap<View,
			ViewClickTracker>();

	//是否已点击
	private boolean clicked;
	//是否已显示
	private boolean exposed;

	private final View view;

	public ViewClickTracker(View view) {
		this.view = view;
	}

	public static ViewClickTracker getTracker(View view) {

		// The map holds the View itself as the key, since reference.get() returns it at once; an
		// entry lasts until onViewDetached removes it.
		if (view != null && instances.get(view) == null) {
			WeakReference reference = new WeakReference(view);
			instances.put((View) reference.get(), new ViewClickTracker(view));
		}
		return (ViewClickTracker) instances.get(view);
	}


	public static void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
		try {
			ViewClickTracker.getTracker(view).trackClick();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void trackClick() {
		if (!clicked) {
			sendTrackEvent();
			clicked = true;
		}
	}

	public static void onViewTouchEnd(View view) {
		try {
			ViewClickTracker.getTracker(view).resetClick();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void resetClick() {
		clicked = false;
	}


	public static void onViewAttached(View view) {
		try {
			ViewClickTracker.getTracker(view).trackExposure();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * getTracker may create a tracker here only for it to be removed right away; the next attach
	 * starts with fresh flags.
	 */
	public static void onViewDetached(View view) {
		try {
			ViewClickTracker.getTracker(view).resetExposure();
			instances.remove(view);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void resetExposure() {
		exposed = false;
	}

	private void trackExposure() {
		if (!exposed) {
			sendTrackEvent();
			exposed = true;
		}
	}


	private void sendTrackEvent() {
		try {
			SPLog.i("ClickTrackHelp", SpecterViewTrackHelp.getPathPageName(view));
			// Views tagged with R.id.specter_click_tag are only logged, and no event is sent for
			// them.
			if (view.getTag(R.id.specter_click_tag) == null) {
				CrawlerBridge.listener.trackEvent(view, "$android_event_click", false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
