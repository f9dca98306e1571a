/*
 * A host fragment that sizes a top divider to the status bar height and then places a new
 * HqFragment into its container view. Its init and lazyLoad hooks do nothing, so all of the work
 * happens in initView.
 */
package com.selmenex.garvira.view.stockgroup;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.basic.framework.Util.ScreenUtil;
import com.basic.framework.base.BaseFragment;
import com.selmenex.garvira.R;
import com.obnonia.wealth.hq.fragment.HqFragment;

public class MainStockMarketFragment extends BaseFragment {

    private View top_divider;

    @Override
    protected void init() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_market;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The divider is resized only on KitKat or later and only when the host is an Activity; in
        // every other case it keeps the height given in the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && getContext() instanceof Activity) {
            // 设置statusBar高度
            top_divider = view.findViewById(R.id.top_divider);
            int statusBarHeight = ScreenUtil.getStatusBarHeight(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            top_divider.setLayoutParams(lp);
        }
        displayStockFragment();
    }

    @Override
    protected void lazyLoad() {

    }

    private void displayStockFragment() {
        // This uses the activity's fragment manager, not the child manager, so the container id is
        // looked up in the activity's views. commitAllowingStateLoss lets the commit run even
        // after state was saved, but then the change is not restored.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        HqFragment hqFragment = new HqFragment();
        transaction.replace(R.id.main_stock_market_fragment, hqFragment);
        transaction.commitAllowingStateLoss();
    }
}
