package org.apache.cordova.engine;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.apache.cordova.PluginManager;
import org.json.JSONObject;

/**
 * Part of a small stand-in for the Cordova Android framework (org.apache.cordova), in the
 * pre-AndroidX API (cordova-android 5/6 era) that this app calls, written from the app's calls.
 * <p>
 * Drives a SystemWebView: loads pages, adds the JS bridge and, when a page has loaded, gives it
 * window.cordova (exec and callbackFromNative) and fires its "deviceready" event. All calls on the
 * WebView run on the main thread.
 */
public class SystemWebViewEngine {

    /** Name of the bridge object in the page. */
    public static final String BRIDGE_NAME = "_cordovaNative";

    /** The page half of the bridge: callbacks are kept by id until their one answer arrives. */
    static final String BRIDGE_JS = "(function(){if(window.cordova&&window.cordova.callbackFromNative)return;"
            + "var n=window." + BRIDGE_NAME + ",cbs={},seq=0;"
            + "window.cordova={exec:function(ok,fail,service,action,args){"
            + "var id=service+(++seq);cbs[id]={ok:ok,fail:fail};"
            + "n.exec(service,action,id,JSON.stringify(args||[]));},"
            + "callbackFromNative:function(id,success,msg){var c=cbs[id];if(!c)return;delete cbs[id];"
            + "var f=success?c.ok:c.fail;if(typeof f==='function')f(msg);}};"
            + "var e=document.createEvent('Events');e.initEvent('deviceready',false,false);"
            + "document.dispatchEvent(e);})();";

    protected final SystemWebView webView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SystemWebViewEngine(SystemWebView webView) {
        this.webView = webView;
    }

    public SystemWebView getView() {
        return webView;
    }

    public void init(PluginManager pluginManager) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.evaluateJavascript(BRIDGE_JS, null);
            }
        });
        webView.setWebChromeClient(new SystemWebChromeClient(this));
        webView.addJavascriptInterface(new SystemExposedJsApi(pluginManager), BRIDGE_NAME);
    }

    public void loadUrl(final String url) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });
    }

    /** Runs script in the page; callable from any thread. */
    public void evaluateJavascript(final String script) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, null);
            }
        });
    }

    /** Fires a document event such as "pause" or "resume" in the page. */
    public void fireDocumentEvent(String name) {
        evaluateJavascript("(function(){var e=document.createEvent('Events');e.initEvent("
                + JSONObject.quote(name) + ",false,false);document.dispatchEvent(e);})();");
    }

    /** Stops or restarts the page's timers and rendering. */
    public void setPaused(boolean paused) {
        if (paused) {
            webView.onPause();
            webView.pauseTimers();
        } else {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    public void destroy() {
        webView.removeJavascriptInterface(BRIDGE_NAME);
        webView.destroy();
    }

    private void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }
}
