/*
 * Loads a fixed https risk-assessment page in a WebView with JavaScript enabled and keeps link
 * navigation inside that view.
 */
package com.obnonia.wealth.trade.stocktrade.fund.fragment;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseFragment;

public class FundFXCPfragment extends BaseFragment {

    private static final String TAG = FundFXCPfragment.class.getSimpleName();

    public static FundFXCPfragment newInstance(int type) {
        FundFXCPfragment fundFXCPfragment = new FundFXCPfragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fund_type", type);
        fundFXCPfragment.setArguments(bundle);
        return fundFXCPfragment;
    }

    @BindView(R.id.wb_fxcpdt)
    WebView mWb;


    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_fxcpdt;
    }

    @Override
    protected void initData() {
        // JavaScript is turned on before loading so the page's scripts run from the first load.
        mWb.getSettings().setJavaScriptEnabled(true);
        mWb.loadUrl("https://m.securities.example/jdwm/m/wzx/grfxpc/gr_fxpc.jsp");
        mWb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true in every case stops the WebView from following links by itself:
                // https links are loaded in this same view, and links with any other scheme are
                // ignored.
                if (url != null && url.startsWith("https://")) {
                    view.loadUrl(url);
                }
                return true;

            }
        });


    }


}
