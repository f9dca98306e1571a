/*
 * Full-screen web activity. It loads the URL passed in the intent extras under LOADURL_KEY into a
 * ProgressWebView, keeps all navigation inside that view, and exposes JsInteration to page scripts
 * as "android". nativeCallJs sends a JSON object back by calling the page's nativeCallJs function.
 */
package com.basic.framework.base;

import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.basic.framework.R;
import com.basic.framework.Util.ScreenUtil;
import com.basic.framework.Util.TextUtil;
import com.basic.framework.widget.custom.ProgressWebView;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class BaseCommunicationJsWebViewAc extends BaseActivity {
    private ProgressWebView webView;
    private String loadUrl;
    public static String LOADURL_KEY = "LOADURL";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_common_webview);
        // The inherited title bar is hidden; init() instead pushes the web view down by the
        // status-bar height.
        hideTitle();
    }

    @Override
    protected void init() {
        webView =  findViewById(R.id.webView);
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(getContext());
        // The cast assumes the web view's parent in ac_common_webview is a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) webView.getLayoutParams();
        lp.setMargins(0, statusBarHeight, 0, 0);
        webView.setLayoutParams(lp);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            loadUrl = bundle.getString(LOADURL_KEY);
            // When the extras are missing or TextUtil.isNull matches the URL, nothing is loaded
            // and neither the client nor the bridge is installed.
            if (!TextUtil.isNull(loadUrl)) {
                webView.loadUrl(loadUrl);
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                        // Loading the URL here and returning true keeps every link inside this web
                        // view rather than handing it to another app.
                        view.loadUrl(url);
                        return true;
                    }
                });
                webView.addJavascriptInterface(new JsInteration(), "android");
            }
        }
    }

    public class JsInteration {

        public void jsCallNative() {
        }

        @JavascriptInterface
        public void jsCallNative(String jsonStr) {

        }

        @JavascriptInterface
        public String jsCallNativeRetunValue(){
            return null;
        }
    }

    public void nativeCallJs(JsonObject jsonObject) {
        if (jsonObject != null) {
            jsonObject.addProperty("type", "");
            jsonObject.addProperty("action", "");
            // JsonPrimitive.toString() turns the space-prefixed JSON text into a quoted, escaped
            // JavaScript string literal, so the page's nativeCallJs receives a single string
            // argument.
            webView.loadUrl("javascript:nativeCallJs(" + new JsonPrimitive(" " + jsonObject.toString()).toString() + ")");
        }
    }


}
