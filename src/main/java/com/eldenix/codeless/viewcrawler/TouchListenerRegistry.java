package com.eldenix.codeless.viewcrawler;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Process-wide singleton that observes windows added to and removed from the window manager and
 * passes each change to every registered ViewCrawlerListener.
 */
public final class TouchListenerRegistry {
	private List<ViewCrawlerListener> listeners;
    static TouchListenerRegistry instance;
    SpecterList specterList;
    /**
     * Maps views to the touch listeners attached to them
     */
    public Map<View, ViewTouchListener> touchListeners = new Hashtable<>();


    private TouchListenerRegistry(){}

    View currentView;

    public SpecterList getSpecterList() {
        return specterList;
    }

    public View getCurrentView() {
        return currentView;
    }

	/**
	 * Synchronized so concurrent first calls create only one instance and one listener list.
	 */
	public static synchronized TouchListenerRegistry getInstance() {
		if (null == instance) {
            instance = new TouchListenerRegistry();
			instance.listeners = new ArrayList<ViewCrawlerListener>();
		}
		return instance;
	}

    /**
     * Replaces the window manager's view list with a SpecterList so that
     * added and removed windows can be observed.
     */
    public boolean hookWindowManager(Context context){
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Class windowManagerClass = windowManager.getClass();
            Field windowManagerField = null;

            try {
                windowManagerField = windowManagerClass.getDeclaredField("mGlobal");
            }catch (Exception e){
            }

            // Without mGlobal the hook cannot be installed, so false is returned.
            if (windowManagerField == null){
                return false;
            }
            windowManagerField.setAccessible(true);

            Object windowManagerObject = windowManagerField.get(windowManager);
            Class viewListClass = windowManagerObject.getClass();

            Field viewListField = viewListClass.getDeclaredField("mViews");
            viewListField.setAccessible(true);

            List list = (List) viewListField.get(windowManagerObject);

            // Already hooked by an earlier call, so a repeat call changes nothing and still
            // reports success.
            if (list instanceof SpecterList){
                return true;
            }

            SpecterList specterList = new SpecterList();
            specterList.setOnDataChangeLisener(new SpecterListCallback(this));

            viewListField.set(windowManagerObject,specterList);
            // Windows that existed before the hook are copied in, and listeners are told once,
            // with the last view in the list as the target.
            if (list != null && list.size() > 0){
                specterList.addAll(list);
                notifyListChanged((View) list.get(list.size()-1),specterList);
            }
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        // Any reflection failure leaves the original list in place and returns false.
        return false;
    }

	void notifyViewAdded(View view) {
		for (final ViewCrawlerListener listener : listeners) {
			listener.onViewAppear(view);
		}
	}

	final void notifyViewRemoved(View view) {
        synchronized (listeners) {
            for (final ViewCrawlerListener listener : listeners) {
                listener.onViewDisappear(view);
            }
        }
	}

    final void notifyListChanged(View targetView,SpecterList specterList) {

        synchronized (listeners) {
            // Listeners are told only when the list holds at least one view.
            if (specterList != null && specterList.size() != 0){
                for (final ViewCrawlerListener listener : listeners) {
                    listener.onViewList(targetView,specterList);
                }
            }
        }
    }

	public interface ViewCrawlerListener {
		void onViewAppear(View view);

        void onViewList(View view,SpecterList specterList);

		void onViewDisappear(View view);

	}

	/**
	 * Registers the listener unless it is already registered.
	 * @param listener
	 */
	public void addListener(ViewCrawlerListener listener) {
        synchronized (listener) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
	}
}
