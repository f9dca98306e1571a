/*
 * Hosts a JavaScript-enabled WebView that shows a fixed live page inside BaseFragment. initData
 * sets up caching and DOM storage before loading the page. clickBack lets the page history consume
 * the back key, and the page reloads whenever the fragment is hidden or paused.
 */
package com.obnonia.wealth.main;

import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseFragment;

public class HaishunLiveFragment extends BaseFragment {

    @BindView(R.id.web_live)
    WebView webLive;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_haishun_live;
    }

    @Override
    protected void initData() {
        webLive.getSettings().setJavaScriptEnabled(true);
        webLive.getSettings().setAppCacheEnabled(true);
        webLive.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);	//设置缓存模式
        webLive.getSettings().setDomStorageEnabled(true);	//开启DOM storage API 功能
        webLive.setWebChromeClient(new WebChromeClient());
        webLive.setWebViewClient(new WebViewClient());
        webLive.loadUrl("https://live-chat.example/mobile/");

    }

    /**
     * Returns true only when the back key was used to step back in web history; on false, this
     * method leaves the key unhandled.
     */
    public boolean clickBack(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webLive.canGoBack()) {
            webLive.goBack();
            return true;
        }
        return false;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            webLive.reload();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        webLive.reload();
    }
}
