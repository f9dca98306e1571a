/*
 * Clears the local cache by starting a new ClearCacheAsyncTask on each call.
 */
package com.selmenex.garvira.presenter.settings;

public class MySettingsPresenter {

    public void clearLocalCache() {
        new ClearCacheAsyncTask().execute();
    }

}
