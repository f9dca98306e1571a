/*
 * Shows one notice page in a WebView under a fixed title. initData sets up the WebView, reads the
 * address from the launching intent under SHOW_URL and loads it. A WebViewClient then keeps every
 * followed link inside the same view and shows a progress dialog while a page loads. The back
 * arrow only finishes the activity.
 */
package com.obnonia.wealth.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseActivity;

public class NoticeShowActivity extends BaseActivity {
    private static final String TAG = NoticeShowActivity.class.getSimpleName();

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview)
    WebView mWebview;

    /**
     * Intent extra key for the page address; callers must put a non-empty string here or nothing
     * is loaded.
     */
    public static final String SHOW_URL = "show_url";

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_notice_show;
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        mIvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("重要通告");
        mWebview.getSettings().setDefaultTextEncodingName("utf-8"); //以utf-8的编码格式加载网页内容
        mWebview.getSettings().setJavaScriptEnabled(true); //WebView中默认是不使用JavaScript的
        // File access is switched off, including file URLs reaching other file or universal
        // origins.
        mWebview.getSettings().setAllowFileAccess(false); // 不允许访问文件
        mWebview.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebview.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // The cache is emptied first, so in practice cache-else-network fetches fresh pages from
        // the network on this screen.
        mWebview.clearCache(true);  //clearCache掉WebView的缓存
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        Intent intent = getIntent();
        // A missing intent or empty URL only logs, leaving a blank page under the title.
        if (intent == null) {
            Log.d(TAG, "initData: noticeshowactivity intent null");
        } else {
            String url = intent.getStringExtra(SHOW_URL);
            if (TextUtils.isEmpty(url)) {
                Log.d(TAG, "initData: url is null");
            } else {
                mWebview.loadUrl(url);
                // The client is attached after loadUrl has been called, but before the message
                // loop processes that load.
                mWebview.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Log.i(TAG, "shouldOverrideUrlLoading--->url = " + url);
                        // Returning true for every URL keeps navigation in this view; about:blank
                        // is swallowed and never loaded.
                        if (!url.equalsIgnoreCase("about:blank")) { //about:blank 不加载
                            view.loadUrl(url);
                        }
                        return true;
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        // The dialog is closed again by either onPageFinished or onReceivedError.
                        showProgressDialog(mContext, ""); //开始加载时，显示加载框

                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        Log.i(TAG, "onPageFinished--->url = " + url);
                        // Clearing history after each page leaves the WebView with no back stack
                        // of earlier pages.
                        view.clearHistory();
                        closeProgressDialog();
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description,
                                                String failingUrl) {
                        // This overload receives only the older error callback form, so it is the
                        // one path besides onPageFinished that closes the dialog.
                        closeProgressDialog();
                    }
                });
            }

        }

    }
}
