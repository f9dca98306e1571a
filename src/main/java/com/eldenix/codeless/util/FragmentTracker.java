/*
 * Logs each Fragment lifecycle stage at most once per tracker, keeping one tracker per Fragment in
 * a static map. Every static method looks up or creates the fragment's tracker through trackerFor
 * and calls the matching instance method inside a try/catch that prints and swallows errors. An
 * instance on* method logs only while its flag is false and then sets it, so repeated calls stay
 * silent until the matching reset* method clears the flag. detach drops the tracker from the map,
 * so the next lookup starts a fresh tracker with every flag false.
 */
package com.eldenix.codeless.util;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Fragment生命周期自动打点
 */
public class FragmentTracker {
    /**
     * Keyed by the Fragment itself; an entry stays until detach removes it.
     */
    static Map<Fragment, FragmentTracker> trackers = new HashMap<>();

    /**
     * One flag per lifecycle stage; true means the stage has been logged and further calls are
     * ignored until the flag is cleared.
     */
    boolean createCalled;
    boolean createViewCalled;
    boolean viewCreatedCalled;
    boolean resumeCalled;
    boolean pauseCalled;
    boolean stopCalled;
    boolean destroyViewCalled;
    boolean destroyCalled;
    boolean detachCalled;

    Fragment fragment;

    /**
     * Creates the tracker on the first lookup and returns the stored one afterwards. For a null
     * fragment nothing is stored and null is returned, so the static wrappers then hit a
     * NullPointerException that their catch blocks print.
     */
    public static FragmentTracker trackerFor(final Fragment fragment) {
        if (fragment != null && trackers.get(fragment) == null) {
            // The parameter still holds the fragment, so get() returns that same fragment and it
            // becomes the map key.
            WeakReference weakReference = new WeakReference(fragment);
            trackers.put((Fragment) weakReference.get(), new FragmentTracker(fragment));
        }
        return trackers.get(fragment);
    }

    public FragmentTracker(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Clears the onCreate flag so the next onCreate call logs again; the other static reset*
     * methods follow the same pattern for their own stage.
     */
    public static void resetCreated(Fragment fragment) {
        try {
            trackerFor(fragment).resetCreated();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only clears the flag; nothing is logged here.
     */
    public void resetCreated() {
        createCalled = false;
    }

    public static void resetCreateView(Fragment fragment) {
        try {
            trackerFor(fragment).resetCreateView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resetCreateView() {
        createViewCalled = false;
    }


    public static void resetViewCreated(Fragment fragment) {
        try {
            trackerFor(fragment).resetViewCreated();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resetViewCreated() {
        viewCreatedCalled = false;
    }




    public static void resetResumed(Fragment fragment) {
        try {
            trackerFor(fragment).resetResumed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resetResumed() {
        resumeCalled = false;
    }


    public static void resetPaused(Fragment fragment) {
        try {
            trackerFor(fragment).resetPaused();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resetPaused() {
        pauseCalled = false;
    }


    public static void resetStopped(Fragment fragment) {
        try {
            trackerFor(fragment).resetStopped();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resetStopped() {
        stopCalled = false;
    }



    public static void resetDestroyView(Fragment fragment) {
        try {
            trackerFor(fragment).resetDestroyView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resetDestroyView() {
        destroyViewCalled = false;
    }


    /**
     * After this, the next call for the same fragment creates a new tracker with every flag false,
     * so all stages log again.
     */
    public static void detach(Fragment fragment) {
        try {
            trackerFor(fragment).detach();
            trackers.remove(fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears only the onDestroy flag before removing this tracker from the shared map; none of the
     * reset* methods touch destroyCalled.
     */
    public void detach() {
        destroyCalled = false;

        trackers.remove(fragment);
    }



    public static void onCreate(Fragment fragment, Bundle savedInstanceState) {
        try {
            trackerFor(fragment).onCreate(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs "onCreate" only on the first call since the tracker was created or resetCreated ran.
     */
    public void onCreate(Bundle bundle) {
        if (!createCalled) {
            logEvent("onCreate");
            createCalled = true;
        }
    }





    /**
     * Forwards the view arguments to the instance method, which logs onCreateView once per flag
     * cycle.
     */
    public static void onCreateView(Fragment fragment, LayoutInflater inflater,
                                    @Nullable ViewGroup container,
                                    @Nullable Bundle savedInstanceState) {
        try {
            trackerFor(fragment).onCreateView(inflater, container, savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onCreateView( LayoutInflater inflater,
                              @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState) {
        if (!createViewCalled) {
            logEvent("onCreateView");
            createViewCalled = true;
        }
    }




    /**
     * The tag is the runtime class's simple name and the message is the fragment's simple class
     * name plus the stage, for example "HomeFragment:onResume".
     */
    private void logEvent(String message) {
        SPLog.i(getClass().getSimpleName(), fragment.getClass().getSimpleName() + ":" + message);
    }





    public static void onViewCreated(Fragment fragment, View view, @Nullable Bundle savedInstanceState) {
        try {
            trackerFor(fragment).onViewCreated(view, savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (!viewCreatedCalled) {
            logEvent("onViewCreated");
            viewCreatedCalled = true;
        }
    }





    public static void onResume(Fragment fragment) {
        try {
            trackerFor(fragment).onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: onResume, onResume, resetResumed, onResume logs twice, because the second call
     * finds resumeCalled already true.
     */
    public void onResume() {
        if (!resumeCalled) {
            logEvent("onResume");
            resumeCalled = true;
        }
    }




    public static void onPause(Fragment fragment) {
        try {
            trackerFor(fragment).onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onPause() {
        if (!pauseCalled) {
            logEvent("onPause");
            pauseCalled = true;
        }
    }




    public static void onStop(Fragment fragment) {
        try {
            trackerFor(fragment).onStop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onStop() {
        if (!stopCalled) {
            logEvent("onStop");
            stopCalled = true;
        }
    }







    public static void onDestroyView(Fragment fragment) {
        try {
            trackerFor(fragment).onDestroyView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onDestroyView and onDestroy use separate flags, so each logs once on its own.
     */
    public void onDestroyView() {
        if (!destroyViewCalled) {
            logEvent("onDestroyView");
            destroyViewCalled = true;
        }
    }



    public static void onDestroy(Fragment fragment) {
        try {
            trackerFor(fragment).onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onDestroy() {
        if (!destroyCalled) {
            logEvent("onDestroy");
            destroyCalled = true;
        }
    }


}
