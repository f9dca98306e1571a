/*
 * Wires ModifyPWDFragment's three password EditTexts and two click handlers to views looked up in
 * source. btn_commit calls doCommitCheck and tv_psw_type calls showPswTypeDialog, each through a
 * DebouncingOnClickListener. unbind reverses this by nulling the fields and listeners.
 */
package com.obnonia.wealth.trade.common.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;

public class ModifyPWDFragment_ViewBinding<T extends ModifyPWDFragment> implements Unbinder {
    protected T target;

    /**
     * Held so that unbind can remove the listeners from the clicked views.
     */
    private View view2131492951;
    private View view2131494029;

    @UiThread
    public ModifyPWDFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or has a different type, so the
        // layout must contain all three ids.
        target.mEtPreviousPsw = Utils.findRequiredViewAsType(source, R.id.et_previous_psw, "field 'mEtPreviousPsw'", EditText.class);
        target.mEtNewPsw = Utils.findRequiredViewAsType(source, R.id.et_new_psw, "field 'mEtNewPsw'", EditText.class);
        target.mEtPswConfirm = Utils.findRequiredViewAsType(source, R.id.et_psw_confirm, "field 'mEtPswConfirm'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_commit, "method 'doCommitCheck'");
        view2131492951 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doCommitCheck();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_psw_type, "method 'showPswTypeDialog'");
        view2131494029 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPswTypeDialog();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtPreviousPsw = null;
        target.mEtNewPsw = null;
        target.mEtPswConfirm = null;

        view2131492951.setOnClickListener(null);
        view2131492951 = null;
        view2131494029.setOnClickListener(null);
        view2131494029 = null;

        // Cleared last, which marks the binding as released.
        this.target = null;
    }
}
