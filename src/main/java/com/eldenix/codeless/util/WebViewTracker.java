/*
 * Turns WebView loading callbacks into "$android_event_web_view" analytics events, sending each
 * kind at most once per WebView until it is reset. Each static on* method looks up or creates the
 * tracker for its view and delegates to the matching handle* method, catching any exception so the
 * caller is never disrupted. Each handle* method tests and sets its own flag, and only the
 * matching reset* or clear* call lets that kind be sent again. trackWebViewEvent adds the URL,
 * load state, page title and previous page title, and sends only when MetricsHub is enabled and
 * CrawlerBridge.api is set.
 */
package com.eldenix.codeless.util;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.eldenix.codeless.mpmetrics.MetricsHub;
import com.eldenix.codeless.viewcrawler.SpecterViewTrackHelp;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewTracker {
    /**
     * One tracker per WebView instance, keyed weakly by the view itself. An entry goes away once
     * its view is no longer otherwise referenced.
     */
    private static Map<WebView, WebViewTracker> trackers = new WeakHashMap<>();


    /**
     * Creates the tracker the first time a view is seen. A null view gets no tracker and null is
     * returned, so the static wrappers' calls throw and land in their catch blocks.
     */
    public static WebViewTracker getInstance(WebView webView) {
        if (webView != null && trackers.get(webView) == null) {
            WeakReference<WebView> webViewWeakReference = new WeakReference<>(webView);
            // get() returns the view just wrapped, since the caller still holds it, so the map key
            // is the view itself and the WeakHashMap does the weak keying.
            trackers.put(webViewWeakReference.get(), new WebViewTracker());
        }
        return trackers.get(webView);
    }

    /**
     * One flag per event kind; true means that event was already sent, and later callbacks of that
     * kind are ignored until the matching clear call.
     */
    boolean overrideLoadingSent;
    boolean pageStartSent;
    boolean pageFinishSent;
    boolean errorSent;
    boolean requestErrorSent;

    public boolean getOverrideLoadingSent() {
        return this.overrideLoadingSent;
    }

    public boolean getPageStartSent() {
        return this.pageStartSent;
    }

    public boolean getPageFinishSent() {
        return this.pageFinishSent;
    }

    public boolean getErrorSent() {
        return this.errorSent;
    }

    public boolean getRequestErrorSent() {
        return this.requestErrorSent;
    }

    public void onRequestOverride(WebView view, WebResourceRequest request) {
    }

    public static void onUrlOverride(WebView view, String url) {
        try {
            WebViewTracker.getInstance(view).handleUrlOverride(view, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleUrlOverride(WebView view, String url) {
        // Only the first URL override after the last clearOverrideLoading is sent, with load state
        // "override_loading".
        if (!overrideLoadingSent) {
            trackLoadEvent(url, "override_loading", view);
            overrideLoadingSent = true;
        }
    }

    public static void resetOverrideLoading(WebView view) {
        try {
            WebViewTracker.getInstance(view).clearOverrideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearOverrideLoading() {
        overrideLoadingSent = false;
    }


    public static void resetPageStart(WebView view) {
        try {
            WebViewTracker.getInstance(view).clearPageStart();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearPageStart() {
        pageStartSent = false;
    }

    public static void resetPageFinish(WebView view) {
        try {
            WebViewTracker.getInstance(view).clearPageFinish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearPageFinish() {
        pageFinishSent = false;
    }

    public static void resetError(WebView view) {
        try {
            WebViewTracker.getInstance(view).clearError();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearError() {
        errorSent = false;
    }

    public static void resetRequestError(WebView view) {
        try {
            WebViewTracker.getInstance(view).clearRequestError();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearRequestError() {
        requestErrorSent = false;
    }

    public static void onPageStarted(WebView view, String url, Bitmap favicon) {
        try {
            WebViewTracker.getInstance(view).handlePageStarted(view, url, favicon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handlePageStarted(WebView view, String url, Bitmap favicon) {
        // Only the first page start after the last clearPageStart is sent, with load state
        // "start"; favicon is not used.
        if (!pageStartSent) {
            trackLoadEvent(url, "start", view);
            pageStartSent = true;
        }
    }


    public static void onPageFinished(WebView view, String url) {
        try {
            WebViewTracker.getInstance(view).handlePageFinished(view, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handlePageFinished(WebView view, String url) {
        // Only the first page finish after the last clearPageFinish is sent, with load state
        // "finished".
        if (!pageFinishSent) {
            trackLoadEvent(url, "finished", view);
            pageFinishSent = true;

        }
    }

    public static void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        try {
            WebViewTracker.getInstance(view).handleReceivedError(view, errorCode, description, failingUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Only the description reaches the event, as "$webview_error"; errorCode is not sent.
        if (!errorSent) {

            trackErrorEvent(failingUrl, "error", description, view);
            errorSent = true;
        }
    }

    public static void onReceivedRequestError(WebView view, WebResourceRequest request, WebResourceError error) {
        try {
            WebViewTracker.getInstance(view).handleRequestError(view, request, error);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void handleRequestError(WebView view, WebResourceRequest request, WebResourceError error) {

        // On API levels below 23 no event is built, yet the flag is still set, so later request
        // errors are skipped until clearRequestError. The level check guards
        // WebResourceError.getDescription, which exists from API 23.
        if (!requestErrorSent) {
            try {
                if (Build.VERSION.SDK_INT >= 23) {
                    trackErrorEvent(request.getUrl().toString(), "error", error.getDescription().toString(), view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            requestErrorSent = true;
        }
    }


    /**
     * $android_event_web_view ： 记录用户浏览内嵌 WebView 中 H5 页面的事件，属性：
     * $webview_url: String 类型，用日志记录发生时对应的 webview 页面对应的 url 地址。
     * $webview_loadState ：当前 url 加载状态
     * $referrer：String 类型，前一个页面的标题名称或 url。
     * $current_url ：String 类型，当前页面的标题名称或 url。
     */

    private void trackErrorEvent(String url, String loadState, String errorDescription, WebView view) {
        // Puts the error description under "$webview_error" and sends it with the given load
        // state; any failure is printed and dropped.
        try {
            JSONObject properties = new JSONObject();
            properties.put("$webview_error", errorDescription);
            trackWebViewEvent(url, loadState, properties, view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a load event that carries only the common properties added by trackWebViewEvent.
     */
    private void trackLoadEvent(String url, String loadState, WebView view) {
        try {
            JSONObject properties = new JSONObject();
            trackWebViewEvent(url, loadState, properties, view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackWebViewEvent(String url, String loadState, JSONObject properties, WebView view) throws JSONException {
        // Fills the given properties in place and sends nothing while MetricsHub is disabled.
        if (MetricsHub.isEnabled()) {
            properties.put("$webview_url", url);
            properties.put("$webview_loadState", loadState);
            properties.put("$event_type", "web_view");
            // The class name of the view's context is the fallback title, kept when getPageTitle
            // throws.
            String title = view.getContext().getClass().getCanonicalName();
            try {
                title = SpecterViewTrackHelp.getPageTitle(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
            properties.put("$current_url", title);
            // The previous page title comes from PageHistoryRecord and is left out when null or
            // empty.
            String referrer = PageHistoryRecord.getInstance().getPreviousPageTitle(view.getContext());
            if (!TextUtils.isEmpty(referrer)){
                properties.put("$referrer", referrer);
            }

            // Nothing is sent while CrawlerBridge.api is unset, yet the caller's flag is still set
            // afterwards.
            if (CrawlerBridge.api != null) {
                CrawlerBridge.api.track("$android_event_web_view", properties);
            }
        }
    }

}
