package com.obnonia.wealth.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.L;

/**
 * 打开 http(s) 网页的原生 WebView 页面。
 * extras：url 网址；title 标题（为空时用网页标题）；isHideTitle 为 "1" 时隐藏标题栏；
 * display_nav 为 "Yes" 时显示标题栏，其它值隐藏。
 */
public class WebViewActivity extends BaseActivity {
    private static final String TAG = WebViewActivity.class.getSimpleName();

    private ImageView mIvBack;
    private TextView tvTitle;
    private WebView mWebview;
    private String mTitle;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_notice_show;
    }

    @Override
    protected void initData() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        mWebview = (WebView) findViewById(R.id.webview);
        mIvBack.setVisibility(View.VISIBLE);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        mTitle = intent.getStringExtra("title");
        boolean hideTitle = "1".equals(intent.getStringExtra("isHideTitle"));
        String displayNav = intent.getStringExtra("display_nav");
        if (displayNav != null) {
            hideTitle = !"Yes".equalsIgnoreCase(displayNav);
        }
        View titleBar = (View) tvTitle.getParent();
        titleBar.setVisibility(hideTitle ? View.GONE : View.VISIBLE);
        tvTitle.setText(mTitle == null ? "" : mTitle);

        WebSettings settings = mWebview.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.i(TAG, "shouldOverrideUrlLoading--->url = " + url);
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    return true;
                }
                // 非网页链接(tel:、mailto:等)交给系统处理
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)));
                } catch (Exception e) {
                    L.e(TAG, e.toString());
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showProgressDialog(mContext, "");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                closeProgressDialog();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                closeProgressDialog();
            }
        });
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (TextUtils.isEmpty(mTitle)) {
                    tvTitle.setText(title);
                }
            }
        });
        if (!TextUtils.isEmpty(url)) {
            mWebview.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键先在网页内后退
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebview != null && mWebview.canGoBack()) {
            mWebview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mWebview != null) {
            mWebview.destroy();
        }
        super.onDestroy();
    }
}
