/*
 * Instruments WebViews so their page loads, load errors and script calls become analytics events.
 * A single tracker is created lazily. initInstance must be the first call, because once any
 * instance exists it is returned unchanged, without an api or handler. hookWebView posts
 * attachment work to the main looper. The helpers here turn on JavaScript and add a bridge, tag
 * the user agent, and swap a WebViewClient field for a delegating wrapper. That wrapper reports
 * each load stage or error through sendWebViewEvent, which calls api.track only while tracking is
 * enabled, and then passes the callback on to the original client.
 */
package com.eldenix.codeless.viewcrawler;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eldenix.codeless.R;
import com.eldenix.codeless.mpmetrics.MetricsHub;
import com.eldenix.codeless.mpmetrics.SpecterAPI;
import com.eldenix.codeless.util.PageHistoryRecord;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewTracker {
    /**
     * Shared by both factory methods; being static and synchronized keeps two threads from
     * creating separate instances.
     */
    private static WebViewTracker instance;
    /**
     * Handler on the main looper; hook tasks and bridge track calls are posted here so they run on
     * the UI thread.
     */
    private Handler handler;
    /**
     * Receives every tracked event; only initInstance assigns it.
     */
    SpecterAPI api;

    private WebViewTracker() {
    }

    /**
     * Returns the existing tracker, or creates one that has neither api nor handler set.
     */
    public synchronized static WebViewTracker getInstance() {
        if (instance == null) {
            instance = new WebViewTracker();
        }
        return instance;
    }

    /**
     * The api argument and the handler are applied only when this call creates the instance; later
     * calls ignore the argument.
     */
    public synchronized static WebViewTracker initInstance(SpecterAPI api) {
        if (instance == null) {
            instance = new WebViewTracker();
            instance.api = api;
            instance.handler = new Handler(Looper.getMainLooper());
        }
        return instance;
    }

    /**
     * Defers the attach work to the main thread; handler is set only by initInstance, so that must
     * have created the instance.
     */
    public void hookWebView(WebView webView) {
        handler.post(new WebViewAttachTask(this, webView));
    }

    final void enableJavascriptBridge(WebView webView) {
        // The bridge can only be reached from page scripts when JavaScript is enabled, so it is
        // switched on if it was off.
        if (!webView.getSettings().getJavaScriptEnabled()) {
            webView.getSettings().setJavaScriptEnabled(true);
        }
        // Page scripts reach the JsBridge under the name app$$specter.
        webView.addJavascriptInterface(new JsBridge(webView), "app$$specter");
    }

    // The original user agent is kept in a tag so the suffix is appended only once
    final void appendUserAgent(WebView webView) {
        Object object = webView.getTag(R.id.specter_webview_user_agent);
        // A null tag means the suffix has not been added yet; once set, the tag blocks a second
        // append.
        if (object == null) {
            String originalUserAgent = webView.getSettings().getUserAgentString();
            // A tab and the SDK marker are added, so an agent "UA" becomes
            // "UA\tAndroid-SpecterSDK".
            webView.getSettings().setUserAgentString(originalUserAgent + "\tAndroid-SpecterSDK");
            webView.setTag(R.id.specter_webview_user_agent, originalUserAgent);
        }
    }

    /**
     * Replaces the client that field holds on obj with a wrapper around webViewClient, then tags
     * the WebView with the wrapper. If field.set throws, the tag is not set and only a stack trace
     * is printed.
     */
    void wrapClientField(WebView webView, WebViewClient webViewClient, Field field, Object obj) {
        try {
            DelegatingWebViewClient delegatingWebViewClient = new DelegatingWebViewClient(webViewClient);
            field.set(obj, delegatingWebViewClient);
            webView.setTag(R.id.specter_webview_client_tag, delegatingWebViewClient);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Forwards callbacks to the wrapped client and reports page loads and errors
    class DelegatingWebViewClient extends WebViewClient {
        /**
         * Target of every forwarded callback; each override dereferences it, so it must be
         * non-null.
         */
        WebViewClient delegate;

        public DelegatingWebViewClient(WebViewClient webViewClient) {
            this.delegate = webViewClient;
        }

        @RequiresApi(api = Build.VERSION_CODES.N)
        public boolean shouldOverrideRequest(WebView view, WebResourceRequest request) {
            return delegate.shouldOverrideUrlLoading(view, request);
        }

        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Records the load with state override_loading before the delegate decides whether to
            // override it.
            trackWebViewLoad(request.getUrl().toString(), "override_loading", view);
            return shouldOverrideRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // The string-based overload for older platforms reports the same state and returns the
            // delegate's answer.
            trackWebViewLoad(url, "override_loading", webView);
            return delegate.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            // Each page load reports start here and finished in onPageFinished, both before the
            // delegate runs.
            trackWebViewLoad(url, "start", webView);
            delegate.onPageStarted(webView, url, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            trackWebViewLoad(url, "finished", webView);
            delegate.onPageFinished(webView, url);
        }

        @Override
        public void onLoadResource(WebView webView, String s) {
            // Resource loads are forwarded without any tracking.
            delegate.onLoadResource(webView, s);
        }

        /**
         * Not an override; it forwards only on API 23 and above and does nothing on older
         * platforms.
         */
        public void forwardPageCommitVisible(WebView view, String url) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                delegate.onPageCommitVisible(view, url);
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
            return delegate.shouldInterceptRequest(webView, s);
        }

        /**
         * Not an override; it reduces the request to its URL string and calls the delegate's
         * string overload.
         */
        public WebResourceResponse interceptRequestUrl(WebView webView, WebResourceRequest webResourceRequest) {
            Uri url = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                url = webResourceRequest.getUrl();
            }
            return delegate.shouldInterceptRequest(webView, url.toString());
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            return delegate.shouldInterceptRequest(webView, webResourceRequest);
        }

        @Override
        public void onTooManyRedirects(WebView webView, Message cancelMsg, Message continueMsg) {
            delegate.onTooManyRedirects(webView, cancelMsg, continueMsg);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            // The description is reported under $webview_error with state error, then the original
            // client is called.
            trackWebViewError(failingUrl, "error", description, webView);
            delegate.onReceivedError(webView, errorCode, description, failingUrl);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void forwardReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    trackWebViewError(webResourceRequest.getUrl().toString(), "error", webResourceError.getDescription().toString(), webView);
                    delegate.onReceivedError(webView, webResourceRequest, webResourceError);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Not an override; forwards only on API 23 and above.
         */
        public void forwardReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                delegate.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
            // HTTP errors are only forwarded; no tracking event is sent for them.
            forwardReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        }


        @Override
        public void onFormResubmission(WebView webView, Message dontResend, Message resend) {
            delegate.onFormResubmission(webView, dontResend, resend);
        }

        @Override
        public void doUpdateVisitedHistory(WebView webView, String s, boolean b) {
            delegate.doUpdateVisitedHistory(webView, s, b);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            delegate.onReceivedSslError(webView, sslErrorHandler, sslError);
        }

        /**
         * Not an override; forwards only on API 21 and above.
         */
        public void forwardClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                delegate.onReceivedClientCertRequest(webView, clientCertRequest);
            }
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String s, String s2) {
            delegate.onReceivedHttpAuthRequest(webView, httpAuthHandler, s, s2);
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
            return delegate.shouldOverrideKeyEvent(webView, keyEvent);
        }

        @Override
        public void onUnhandledKeyEvent(WebView webView, KeyEvent keyEvent) {
            delegate.onUnhandledKeyEvent(webView, keyEvent);
        }

        public void forwardUnhandledInputEvent(WebView webView, InputEvent inputEvent) {
            try {
                // getDeclaredMethod searches only the delegate's own runtime class, not its
                // superclasses. If that class does not declare the method itself,
                // NoSuchMethodException is printed and nothing is forwarded.
                Method method = delegate.getClass().getDeclaredMethod("onUnhandledInputEvent", WebView.class, InputEvent.class);
                // Makes a non-public declaration of the method callable by reflection.
                method.setAccessible(true);
                method.invoke(delegate, webView, inputEvent);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e2) {
                e2.printStackTrace();
            } catch (IllegalAccessException e3) {
                e3.printStackTrace();
            }
        }

        @Override
        public void onScaleChanged(WebView webView, float oldScale, float newScale) {
            delegate.onScaleChanged(webView, oldScale, newScale);
        }

        @Override
        public void onReceivedLoginRequest(WebView webView, String realm, String account, String args) {
            // The delegate is called only on API 12 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                delegate.onReceivedLoginRequest(webView, realm, account, args);
            }
        }
    }

    /**
     * Sends an error event that carries the description. Any exception is printed, so the WebView
     * callback that called this still goes on to the delegate.
     */
    private void trackWebViewError(String url, String state, String desc, WebView webView) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("$webview_error", desc);
            sendWebViewEvent(url, state, jsonObject, webView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a load event with no extra properties; failures are printed instead of thrown.
     */
    private void trackWebViewLoad(String url, String state, WebView webView) {
        try {
            JSONObject jsonObject = new JSONObject();
            sendWebViewEvent(url, state, jsonObject, webView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing while tracking is disabled. Otherwise it adds the URL, load state and event
     * type to the given JSON, plus the current page and, when known, the referrer. It then tracks
     * the result as $android_event_web_view. A JSONException reaches the callers, which catch it.
     */
    private void sendWebViewEvent(String url, String state, JSONObject jsonObject, WebView webView) throws JSONException {
        if (MetricsHub.isTrackingEnabled()) {
            jsonObject.put("$webview_url", url);
            jsonObject.put("$webview_loadState", state);
            jsonObject.put("$event_type", "web_view");
            // Fallback value: the canonical name of the context's class, kept if getPageTitle
            // throws.
            String currentUrl = webView.getContext().getClass().getCanonicalName();
            try {
                currentUrl = SpecterViewTrackHelp.getPageTitle(webView);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            jsonObject.put("$current_url", currentUrl);
            String referrer = PageHistoryRecord.getInstance().getPreviousPageTitle(webView.getContext());
            // The referrer is added only when the previous page title is neither null nor empty.
            if (!TextUtils.isEmpty(referrer)) {
                jsonObject.put("$referrer", referrer);
            }
            api.track("$android_event_web_view", jsonObject);
        }
    }

    /**
     * Object exposed to page scripts; it turns script calls into tracking work on the main thread.
     */
    class JsBridge implements SpecterJsInterface {
        final WebView webView;
        final WebViewTracker tracker = WebViewTracker.this;
        public JsBridge(WebView webView) {
            this.webView = webView;
        }
        @Override
        @JavascriptInterface
        public void track(final String eventName, final String eventProperties) {
            // Bridge methods are not called on the main thread, so the event is posted to the
            // main-looper handler and the call returns at once.
            handler.post(new JsTrackTask(this, eventProperties, eventName));
        }
        /**
         * Callable from page scripts; it has no effect.
         */
        @JavascriptInterface
        public void ping(String name) {
        }
    }

}
