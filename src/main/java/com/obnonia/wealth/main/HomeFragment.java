/*
 * Hosts a Cordova web view inside a support Fragment and reloads its launch page when the app
 * state behind that page changes. onCreateView builds the engine, reads the Cordova config, turns
 * on web contents debugging for debuggable builds and loads the launch URL. The lifecycle
 * callbacks then pass start, resume, pause, stop and destroy on to the web view. refreshUI
 * compares the current skin, logged-in user name and head image URL with the snapshot fields kept
 * from the last check, and reloads at most once per call when any of them differ.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.CordovaContext;
import com.obnonia.wealth.manager.SecurePrefManager;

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

public class HomeFragment extends Fragment implements CordovaInterface {
    private static final String TAG = HomeFragment.class.getSimpleName();
    /**
     * Set once from the Cordova config in onCreateView and reused by every reload in refreshUI, so
     * it must be assigned before refreshUI can reload.
     */
    protected String launchUrl;

    SystemWebView systemWebView;
    CordovaWebView myWebView;

    protected LayoutInflater localInflater;
    protected CordovaPreferences preferences;
    protected boolean keepRunning = true ;
    protected ArrayList<PluginEntry> pluginEntries;

    /**
     * Snapshots of the state the page last showed; refreshUI compares against them and then
     * overwrites them.
     */
    private String lastSkinColor = "";
    private String lastUserName = "";
    private String lastHeadImg = "";

    private Activity mActivity;
    public static HomeFragment newInstance() {

        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mActivity = getActivity();

        // Records the skin at creation time: the default skin maps to "white" and any other skin
        // to "black". The first refreshUI after onResume therefore reloads only if the skin
        // changed after the view was built.
        if (SkinManager.getInstance().isDefaultSkin()){
            lastSkinColor = "white";
        }else{
            lastSkinColor = "black";
        }

        inflater.cloneInContext(new CordovaContext(getActivity(), this));

        View rootView = inflater.inflate(R.layout.ql_fragment_home, container, false);

        systemWebView = (SystemWebView) rootView.findViewById(R.id.cordovaWebView);
        // myWebView is assigned only here, which is why every lifecycle callback below checks it
        // for null first.
        myWebView = new CordovaWebViewImpl(new SystemWebViewEngine(systemWebView));

        // Config.parser is read right after this for the launch URL, plugin entries and
        // preferences, so init has to come first.
        Config.init(getActivity());
        this.launchUrl = Config.parser.getLaunchUrl();

        String packageName = getActivity().getPackageName();
        PackageManager manager = getActivity().getPackageManager();
        try {
            ApplicationInfo info = manager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            // Web contents debugging exists only from API 19 (KitKat), hence the version check; a
            // NameNotFoundException for the app's own package is only printed and creation
            // continues.
            boolean debug = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            if (debug && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // init must run before loadUrl. It is given a CordovaInterfaceImpl built on the activity
        // rather than this fragment.
        myWebView.init(new CordovaInterfaceImpl(getActivity()), Config.parser.getPluginEntries(), Config.parser.getPreferences());
        myWebView.loadUrl(launchUrl);

        return rootView;

    }



    @Override
    public void startActivityForResult(CordovaPlugin cordovaPlugin, Intent intent, int i) {

    }

    @Override
    public void onStart() {
        super.onStart();

        if(this.myWebView != null) {
            this.myWebView.handleStart();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        if(this.myWebView != null) {
            // Running refreshUI after every resume lets changes made on another screen, such as a
            // login or a skin switch, trigger a reload.
            this.myWebView.handleResume(this.keepRunning);
            refreshUI();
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
            // Cache and history are cleared while the web view is still alive, before
            // handleDestroy tears it down.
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
        // Showing or hiding a fragment with a transaction does not call onResume, so tab switches
        // rerun the same check here; refreshUI itself skips the work while the fragment is hidden.
        refreshUI();
    }

    private void refreshUI(){
        // While hidden the snapshots keep their old values, so a change made in the meantime is
        // caught on the next visible refresh.
        if(!isHidden()){
            boolean needAction = false;

            String currentSkinColor;
            if (SkinManager.getInstance().isDefaultSkin()){
                currentSkinColor = "white";
            }else{
                currentSkinColor = "black";
            }

            // Example: the view was built with the default skin ("white") and the user switches
            // skin; the next refresh computes "black", the values differ, and the page reloads.
            if(null != this.lastSkinColor && !this.lastSkinColor.equals(currentSkinColor)){
                needAction = true;
                myWebView.loadUrl(launchUrl);
            }
            this.lastSkinColor = currentSkinColor;

            // A logged-out user counts as "", so logging out after a login (name to "") is also a
            // change and reloads the page.
            String curUserName = "";
            if (QlMobileApp.getInstance().isHqUserLogin){
                curUserName = SecurePrefManager.getInstance().getString("username");
            }
            // needAction keeps it to one reload per call: a skin change and a user change seen
            // together load the URL only once.
            if(!needAction && null != lastUserName && !curUserName.equals(this.lastUserName)){
                needAction = true;
                myWebView.loadUrl(launchUrl);
            }
            this.lastUserName = curUserName;

            // TextUtils.equals handles null. If mHeadImgUrl is null on the first refresh, "" and
            // null compare as different, which causes one reload; after that, lastHeadImg holds
            // null.
            if(!needAction && !TextUtils.equals(lastHeadImg,QlMobileApp.getInstance().mHeadImgUrl)){
                myWebView.loadUrl(launchUrl);
            }
            // The snapshot is updated even when its reload was skipped because needAction was
            // already set, so the same change does not reload the page again next time.
            lastHeadImg = QlMobileApp.getInstance().mHeadImgUrl;
        }
    }
}
