package com.eldenix.codeless.viewcrawler;

import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 把 TouchListenerRegistry 的窗口变化转给关心根视图增删的监听者（如热力图）。
 */
public class WindowViewWatcher implements TouchListenerRegistry.ViewCrawlerListener {

    public interface WindowViewListener {
        void onViewList(View view, SpecterList specterList);

        void onRootViewAdded(View rootView);

        void onRootViewRemoved(View rootView);
    }

    private static WindowViewWatcher instance;
    private final List<WindowViewListener> listeners = new CopyOnWriteArrayList<>();

    public static synchronized WindowViewWatcher getInstance() {
        if (instance == null) {
            instance = new WindowViewWatcher();
            TouchListenerRegistry.getInstance().addListener(instance);
        }
        return instance;
    }

    public void addListener(WindowViewListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onViewAppear(View view) {
        for (WindowViewListener listener : listeners) {
            listener.onRootViewAdded(view);
        }
    }

    @Override
    public void onViewList(View view, SpecterList specterList) {
        for (WindowViewListener listener : listeners) {
            listener.onViewList(view, specterList);
        }
    }

    @Override
    public void onViewDisappear(View view) {
        for (WindowViewListener listener : listeners) {
            listener.onRootViewRemoved(view);
        }
    }
}
