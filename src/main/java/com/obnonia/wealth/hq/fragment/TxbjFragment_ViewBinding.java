/*
 * Connects a TxbjFragment to its inflated layout. The constructor finds each required view by id,
 * stores it in the fragment's fields, and attaches debounced click listeners that forward to the
 * fragment's handler methods. It keeps the clickable views in its own fields. unbind reverses
 * this: it nulls the fragment's fields, detaches the listeners and drops the target. It must run
 * once after the constructor, and a second call throws.
 */
package com.obnonia.wealth.hq.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;
import com.obnonia.wealth.hq.widget.SynchronizeListView;
import com.obnonia.wealth.hq.widget.TxbjHsclView;

public class TxbjFragment_ViewBinding<T extends TxbjFragment> implements Unbinder {
    /**
     * The fragment being bound. The constructor sets it and unbind clears it, and unbind uses null
     * here to detect a repeated call.
     */
    protected T target;

    /**
     * These views carry click listeners and are kept so unbind can detach them. tv_rgou and tv_rgu
     * are also stored on the target, while iv_back, iv_title and ll_month are held only here.
     */
    private View rgouView;
    private View rguView;
    private View backView;
    private View titleView;
    private View monthView;

    @UiThread
    public TxbjFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_nowPrice = Utils.findRequiredViewAsType(source, R.id.tv_nowPrice, "field 'tv_nowPrice'", TextView.class);
        target.tv_fd = Utils.findRequiredViewAsType(source, R.id.tv_fd, "field 'tv_fd'", TextView.class);
        // tv_rgou is both a field and a click target. It is fetched once as a plain View, cast for
        // the field, and reused for the listener.
        View view = Utils.findRequiredView(source, R.id.tv_rgou, "field 'tv_rgou' and method 'clickRgou'");
        target.tv_rgou = Utils.castView(view, R.id.tv_rgou, "field 'tv_rgou'", TextView.class);
        rgouView = view;
        // The debouncing listener suppresses a rapid repeat click, so one double tap does not run
        // clickRgou twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRgou();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rgu, "field 'tv_rgu' and method 'clickRgu'");
        target.tv_rgu = Utils.castView(view, R.id.tv_rgu, "field 'tv_rgu'", TextView.class);
        rguView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRgu();
            }
        });
        target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
        target.ll_title_left = Utils.findRequiredViewAsType(source, R.id.ll_title_left, "field 'll_title_left'", LinearLayout.class);
        target.ll_title_right = Utils.findRequiredViewAsType(source, R.id.ll_title_right, "field 'll_title_right'", LinearLayout.class);
        target.lv_left = Utils.findRequiredViewAsType(source, R.id.lv_left, "field 'lv_left'", SynchronizeListView.class);
        target.lv_mid = Utils.findRequiredViewAsType(source, R.id.lv_mid, "field 'lv_mid'", SynchronizeListView.class);
        target.lv_right = Utils.findRequiredViewAsType(source, R.id.lv_right, "field 'lv_right'", SynchronizeListView.class);
        target.hscl_title_left = Utils.findRequiredViewAsType(source, R.id.hscl_title_left, "field 'hscl_title_left'", TxbjHsclView.class);
        target.hscl_title_right = Utils.findRequiredViewAsType(source, R.id.hscl_title_right, "field 'hscl_title_right'", TxbjHsclView.class);
        target.hscl_left = Utils.findRequiredViewAsType(source, R.id.hscl_left, "field 'hscl_left'", TxbjHsclView.class);
        target.hscl_right = Utils.findRequiredViewAsType(source, R.id.hscl_right, "field 'hscl_right'", TxbjHsclView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        // These three views are only click targets, and no target field receives them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_title, "method 'switchTitleTMenu'");
        titleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchTitleTMenu();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_month, "method 'selectMonth'");
        monthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectMonth();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // If target is already null, a second unbind throws here instead of touching the view
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_name = null;
        target.tv_nowPrice = null;
        target.tv_fd = null;
        target.tv_rgou = null;
        target.tv_rgu = null;
        target.tv_month = null;
        target.ll_title_left = null;
        target.ll_title_right = null;
        target.lv_left = null;
        target.lv_mid = null;
        target.lv_right = null;
        target.hscl_title_left = null;
        target.hscl_title_right = null;
        target.hscl_left = null;
        target.hscl_right = null;
        target.progressBar = null;
        target.ll_content = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the fragment after unbinding.
        rgouView.setOnClickListener(null);
        rgouView = null;
        rguView.setOnClickListener(null);
        rguView = null;
        backView.setOnClickListener(null);
        backView = null;
        titleView.setOnClickListener(null);
        titleView = null;
        monthView.setOnClickListener(null);
        monthView = null;

        // Target is cleared last, which marks the binding as released for the check at the top.
        this.target = null;
    }
}
