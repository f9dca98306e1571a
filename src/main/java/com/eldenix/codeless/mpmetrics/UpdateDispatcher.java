package com.eldenix.codeless.mpmetrics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 事件绑定或编辑变化时通知监听者重新应用。
 */
public class UpdateDispatcher {

    public interface UpdateListener {
        void onUpdate();
    }

    private final List<UpdateListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(UpdateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void dispatch() {
        for (UpdateListener listener : listeners) {
            listener.onUpdate();
        }
    }
}
