/*
 * Shows the SelfCodeMainFragment from the obnonia library across the whole screen. onCreate
 * inflates the layout and hides the title bar. On KitKat and later it then pushes the fragment
 * container below the status bar. Last, it swaps the container's content for a fragment built with
 * newInstance(true). init is left empty, so all setup happens in onCreate.
 */
package com.selmenex.garvira.view.obnonia;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.basic.framework.Util.ScreenUtil;
import com.basic.framework.base.BaseActivity;
import com.selmenex.garvira.R;
import com.obnonia.wealth.hq.fragment.SelfCodeMainFragment;

/**
 * 功能描述：钱龙代理Activity
 */
public class ObnoniaProxyActivity extends BaseActivity {

    private FrameLayout obnonia_proxy_fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qinglong_proxy);
        obnonia_proxy_fragment = (FrameLayout) findViewById(R.id.obnonia_proxy_fragment);
        hideTitle();
        // From API 19 the container gets a top margin equal to the status bar height, so the
        // fragment content starts below the bar. The cast needs the container's parent in the
        // layout to be a LinearLayout, or it throws ClassCastException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (getContext() instanceof Activity) {
                int statusBarHeight = ScreenUtil.getStatusBarHeight(getContext());
                LinearLayout.LayoutParams rp = (LinearLayout.LayoutParams) obnonia_proxy_fragment.getLayoutParams();
                rp.setMargins(0, statusBarHeight, 0, 0);
                obnonia_proxy_fragment.setLayoutParams(rp);
            }
        }
        displaySelfStockPage();
    }

    private void displaySelfStockPage() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        SelfCodeMainFragment selfCodeMainFragment = SelfCodeMainFragment.newInstance(true);
        // replace removes any fragment already in the container, including one the system restored
        // after recreation. commitAllowingStateLoss does not throw IllegalStateException once
        // state is saved, but the transaction may then be lost.
        transaction.replace(R.id.obnonia_proxy_fragment, selfCodeMainFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void init() {

    }
}
