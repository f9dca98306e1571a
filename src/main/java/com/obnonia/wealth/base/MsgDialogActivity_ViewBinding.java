/*
 * Binds MsgDialogActivity's views and clicks with Butter Knife. The constructor finds the title,
 * message and two button views in source and assigns them to the activity's fields. It also
 * attaches debounced listeners that call ClickClose and ClickSee. unbind reverses all of this and
 * clears target, so a second unbind throws IllegalStateException.
 */
package com.obnonia.wealth.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;

public class MsgDialogActivity_ViewBinding<T extends MsgDialogActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the listeners from the two buttons.
     */
    private View view2131493470;
    private View view2131493494;

    @UiThread
    public MsgDialogActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Required lookups fail with the quoted field description when the layout lacks the view
        // or it has another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'tvMessage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.negativeButton, "field 'btnCancle' and method 'ClickClose'");
        target.btnCancle = Utils.castView(view, R.id.negativeButton, "field 'btnCancle'", TextView.class);
        view2131493470 = view;
        // The debouncing listener drops repeated taps that arrive before it re-enables, so a
        // double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.positiveButton, "field 'btnSee' and method 'ClickSee'");
        target.btnSee = Utils.castView(view, R.id.positiveButton, "field 'btnSee'", TextView.class);
        view2131493494 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickSee();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (null == target)
            throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.tvMessage = null;
        target.btnCancle = null;
        target.btnSee = null;

        // Detaching the listeners stops later clicks from calling into the unbound activity.
        view2131493470.setOnClickListener(null);
        view2131493470 = null;
        view2131493494.setOnClickListener(null);
        view2131493494 = null;
        this.target = null;
    }
}
