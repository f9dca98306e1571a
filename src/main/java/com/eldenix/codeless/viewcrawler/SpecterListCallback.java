package com.eldenix.codeless.viewcrawler;

import android.view.View;

import com.eldenix.codeless.util.SPLog;

/**
 * Forwards SpecterList changes to the registry.
 */
class SpecterListCallback implements SpecterList.OnDataChangeListener {

    final TouchListenerRegistry registry;

    SpecterListCallback(TouchListenerRegistry touchListenerRegistry) {
        registry = touchListenerRegistry;
    }

    @Override
    public void onDataChange(SpecterList data) {
        // currentView is set before listeners run, but specterList only after, so listeners still
        // get the previous list from getSpecterList.
        registry.currentView = data.get(data.size()-1);
        registry.notifyListChanged(registry.currentView,data);
        SPLog.i("Specter.SpecterList",data.size()+"");
        registry.specterList = data;
    }

    @Override
    public void onAdd(View view) {
        SPLog.i("notifyWindowSizeChanged","onAdd");
        registry.notifyViewAdded(view);
    }
    @Override
    public void onRemove(View view) {
        SPLog.i("notifyWindowSizeChanged","onRemove");
        registry.touchListeners.remove(view);
        registry.notifyViewRemoved(view);
    }

}
