/*
 * Shows the address passed in the "url" intent extra, either as a PDF or as a web page. initData
 * picks the route by suffix. PDFs are downloaded to external storage by xUtils HttpUtils, with a
 * progress bar, and then drawn in a PDFView. Other addresses load in a JavaScript-enabled WebView
 * that exposes this activity to page scripts as "android". The methods marked @JavascriptInterface
 * are posted to the UI thread, and openqlwebview reads curTitle and curDisplayNav to choose how
 * the next page opens.
 */
package com.obnonia.wealth.tradenew.ipo;

import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseActivity;
import com.obnonia.wealth.common.utils.PageUtils;
import com.obnonia.wealth.hq.utils.WebviewUrlUtils;

import java.io.File;

public class IPOWebActivity extends BaseActivity {

    @BindView(R.id.web)
    WebView mWebView;
    @BindView(R.id.pdfview)
    PDFView mPdfview;
    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;

    /**
     * Closes the screen from the back arrow; ClickBack is bound to the same view id and also calls
     * finish.
     */
    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Read by openqlwebview to pick the title and style of the next page; both start empty, which
     * selects the plain openUrlPage branch.
     */
    String curTitle = "";
    String curDisplayNav = "";

    @Override
    protected int inflaterLayoutId() {
        return R.layout.activity_ipoweb;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            String url = getIntent().getStringExtra("url");
            if (url.endsWith(".pdf")) {
                showPDF(url);
            } else {
                showWebView(url);
            }
        }
    }

    private void showWebView(String url) {
        // The progress bar only tracks PDF downloads, so it is hidden together with the PDF view.
        mProgressBar.setVisibility(View.GONE);
        mPdfview.setVisibility(View.GONE);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Only pages on the host of the page this screen opens get the "android" bridge.
        final String ownHost = Uri.parse(url).getHost();
        // Every in-page navigation is loaded into this same WebView, and returning true stops the
        // WebView handling it on its own. TextUtils.equals also counts two null hosts as equal, so
        // such a link keeps the bridge.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (TextUtils.equals(Uri.parse(url).getHost(), ownHost)) {
                    view.addJavascriptInterface(IPOWebActivity.this, "android");
                } else {
                    view.removeJavascriptInterface("android");
                }
                view.loadUrl(url);
                return true;
            }
        });
        // TEXT_AUTOSIZING exists from API 19; older versions fall back to NORMAL.
        if (Build.VERSION.SDK_INT >= 19) {
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        settings.setUseWideViewPort(true);



        // 缩放操作
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        settings.setBuiltInZoomControls(true); // 启用内置缩放控件

        settings.setSupportZoom(true); // 支持缩放

        mWebView.loadUrl(url);
        // Exposes this activity as "android" to scripts on the first page; only methods marked
        // @JavascriptInterface are callable.
        mWebView.addJavascriptInterface(this, "android");
    }

    private void showPDF(String url) {
        mWebView.setVisibility(View.GONE);
        downloadPdf(url);
    }

    /**
     * Pages are swiped horizontally starting at index 0, with no password, no scroll handle and no
     * annotations drawn.
     */
    public void loadPdf(File file) {
        mPdfview.fromFile(file)
                .enableSwipe(true) // allows to block changing pages using swipe
                .swipeHorizontal(true)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(false)
                // allows to specify password if the file is password protected
                .password(null)
                .scrollHandle(null)
                .load();
    }

    private void downloadPdf(String url) {
        final String fileName = getPdfFileName(url);
        // The file sits in the root of external storage under the URL's last segment, so two URLs
        // ending in the same name share one file.
        final String filePath = Environment.getExternalStorageDirectory() + "/" + fileName;
        final File file = new File(filePath);
        // A copy that already exists is shown at once, but the download below still runs and
        // reloads the view when it succeeds.
        if (file.exists()) {
            loadPdf(file);
            mProgressBar.setVisibility(View.GONE);
        }
        try {
            HttpUtils http = new HttpUtils();
            http.download(url, filePath, true, false, new RequestCallBack<File>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                    // Multiplying before dividing keeps the percentage whole: 512 of 2048 bytes
                    // gives 512*100/2048 = 25, whereas 512/2048*100 would be 0.
                    mProgressBar.setProgress((int) (current * 100 / total));
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    mProgressBar.setVisibility(View.GONE);
                    Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(ResponseInfo<File> responseInfo) {
                    // Reopens the result by its known path rather than reading it from
                    // responseInfo.
                    File downloadedFile = new File(filePath);
                    loadPdf(downloadedFile);
                    mProgressBar.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            Log.d("error", e.toString());
        }
    }

    private String getPdfFileName(String url) {
        String[] strs = url.split("/");
        return strs[strs.length - 1];
    }

    @OnClick(R.id.iv_back)
    public void ClickBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @JavascriptInterface
    public void openqlwebview(final String url) {
        // Bridge calls arrive on a WebView background thread, so page navigation is posted to the
        // UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A non-empty curTitle becomes the new page's title. Otherwise curDisplayNav "Yes"
                // selects the navigation-bar style, and anything else opens with a single-space
                // title. In every case the relative url is appended to WebviewUrlUtils.baseUrl.
                if (curTitle != null && curTitle.length() > 0) {
                    PageUtils.openUrlPage(mContext, curTitle, WebviewUrlUtils.baseUrl + url);
                } else {
                    if (!TextUtils.isEmpty(curDisplayNav) && curDisplayNav.equals("Yes")) {
                        PageUtils.openUrlPageForNavigationBarStyle(mContext, "Yes", WebviewUrlUtils.baseUrl + url);
                    } else {
                        PageUtils.openUrlPage(mContext, " ", WebviewUrlUtils.baseUrl + url);
                    }
                }
            }
        });
    }

    /**
     * js 跳转股票，当前为空实现
     */
    @JavascriptInterface
    public void openqlstockdetails(final String strStockCode, final String market, final String type, final String skin) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * js 跳转股票，当前为空实现
     */
    @JavascriptInterface
    public void changeqlstockdetails(final String strStockCode, final String market, final String type,
                                     final String skin) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

}
