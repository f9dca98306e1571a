/*
 * Hosts a Cordova web view that shows a news-list route and keeps it in step with the app skin.
 * onCreateView only sets the web view up. The first page load waits for onStart and is guarded by
 * bFirstLoaded. Later loads happen only when onHiddenChanged finds the skin differs from the one
 * last recorded. The other lifecycle callbacks pass through to the web view.
 */
package com.obnonia.wealth.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.CordovaContext;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import org.apache.cordova.Config;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginEntry;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

public class InfoWebviewFragment extends Fragment implements CordovaInterface {
    private static final String TAG = InfoWebviewFragment.class.getSimpleName();


    SystemWebView systemWebView;
    CordovaWebView myWebView;

    protected LayoutInflater localInflater;
    protected CordovaPreferences preferences;
    protected boolean keepRunning = true ;
    protected ArrayList<PluginEntry> pluginEntries;

    /**
     * "white" for the default skin and "black" otherwise; set at creation and refreshed each time
     * the fragment becomes visible.
     */
    private String lastSkinColor = "";

    /**
     * True until onStart loads the page. A skin-triggered reload sets it back to true, so the next
     * onStart loads the page once more.
     */
    private boolean bFirstLoaded = true;

    private Activity mActivity;
    public static InfoWebviewFragment newInstance() {

        InfoWebviewFragment fragment = new InfoWebviewFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mActivity = getActivity();

        if (SkinManager.getInstance().isDefaultSkin()){
            lastSkinColor = "white";
        }else{
            lastSkinColor = "black";
        }

        inflater.cloneInContext(new CordovaContext(getActivity(), this));

        View rootView = inflater.inflate(R.layout.ql_fragment_infowebview, container, false);

        systemWebView = (SystemWebView) rootView.findViewById(R.id.cordovaWebView);
        myWebView = new CordovaWebViewImpl(new SystemWebViewEngine(systemWebView));

        // Config.init has to run before loadWebviewUrl reads Config.parser; this class reads the
        // launch URL fresh on every load instead of caching it.
        Config.init(getActivity());

        String packageName = getActivity().getPackageName();
        PackageManager manager = getActivity().getPackageManager();
        try {
            ApplicationInfo info = manager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            boolean debug = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            if (debug && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // No URL is loaded here; the first load happens in onStart.
        myWebView.init(new CordovaInterfaceImpl(getActivity()), Config.parser.getPluginEntries(), Config.parser.getPreferences());

        return rootView;

    }

    private void loadWebviewUrl(){
        // Appends a hash route to the configured launch page, for example "index.html" becomes
        // "index.html#/infoNewsList".
        myWebView.loadUrl(Config.parser.getLaunchUrl()+"#"+"/infoNewsList");
    }

    @Override
    public void onStart() {
        super.onStart();

        if(this.myWebView != null) {
            this.myWebView.handleStart();
        }

        // The page loads after handleStart and only while the flag is set, so a later restart,
        // such as coming back from the background, does not reload it.
        if(bFirstLoaded){
            loadWebviewUrl();
            bFirstLoaded = false;
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // A hidden fragment's web view is not resumed here.
        if(this.myWebView != null && !isHidden()) {
            this.myWebView.handleResume(this.keepRunning);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if(this.myWebView != null) {
            this.myWebView.handleStop();
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();

        if(this.myWebView != null) {
            myWebView.clearCache();
            myWebView.clearHistory();

            this.myWebView.handleDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if(this.myWebView != null) {
            this.myWebView.handlePause(this.keepRunning);


        }
    }

    @Override
    public void startActivityForResult(CordovaPlugin cordovaPlugin, Intent intent, int i) {

    }

    @Override
    public void setActivityResultCallback(CordovaPlugin cordovaPlugin) {

    }

    @Override
    public Object onMessage(String s, Object o) {
        return null;
    }

    @Override
    public ExecutorService getThreadPool() {
        return null;
    }

    @Override
    public void requestPermission(CordovaPlugin plugin, int requestCode, String permission) {

    }

    @Override
    public void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permission) {

    }

    @Override
    public boolean hasPermission(String permission) {
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs only when the fragment becomes visible, so a skin change made while it was hidden
        // is picked up here. Example: it was recorded as "white", and the non-default skin is now
        // active, so the page reloads.
        if(!hidden){
            String currentSkinColor;
            if (SkinManager.getInstance().isDefaultSkin()){
                currentSkinColor = "white";
            }else{
                currentSkinColor = "black";
            }

            if(null != this.lastSkinColor && !this.lastSkinColor.equals(currentSkinColor)){
                loadWebviewUrl();
                bFirstLoaded = true;
            }
            this.lastSkinColor = currentSkinColor;
        }
    }
}
