/*
 * Binds the views of a password-change screen's layout onto fields of the target activity and
 * sends their events back to it. The constructor looks up each view by resource id and assigns it
 * to the matching field. It also gives the three password edit fields text watchers that pass each
 * edited text to a target method. Five clickable views get debounced listeners that all call the
 * same target onClick. The binding keeps its own references to every view that carries a listener,
 * and to each watcher, so that unbind can detach them; unbind may run once.
 */
package com.obnonia.wealth.tradenew.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;

/**
 * The type parameter lets one binding serve the activity or any subclass, with fields and
 * callbacks reached through the subclass-typed target.
 */
public class TradeChangeTradePasswordActivity_ViewBinding<T extends TradeChangeTradePasswordActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind; null here is what marks the binding
     * as already released.
     */
    protected T target;
    /**
     * Each stored view and watcher pair exists only so unbind can remove the exact listener
     * instance it added; views without listeners are not stored here.
     */
    private View etOriginalView;
    private TextWatcher etOriginalTextWatcher;
    private View etNewPwd1View;
    private TextWatcher etNewPwd1TextWatcher;
    private View etNewPwd2View;
    private TextWatcher etNewPwd2TextWatcher;
    private View btnSureView;
    private View ivBackView;
    private View icon2View;
    private View icon3View;
    private View icon5View;

    @UiThread
    public TradeChangeTradePasswordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Utils.findRequiredView fails with an exception naming the quoted description when the id
        // is absent from the layout, so a renamed or removed id breaks binding at construction
        // rather than later.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        // One lookup serves both the field assignment and the listener, so the description names
        // both uses for the error message.
        view = Utils.findRequiredView(source, R.id.et_original, "field 'etOriginal' and method 'showOriPwdIv'");
        target.etOriginal = Utils.castView(view, R.id.et_original, "field 'etOriginal'", EditText.class);
        etOriginalView = view;
        // Only afterTextChanged does work; the other two callbacks stay empty, so the target sees
        // the final Editable once per edit.
        etOriginalTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.showOriPwdIv(s);
            }
        };
        ((TextView) view).addTextChangedListener(etOriginalTextWatcher);
        // Same pattern as the original-password field: cast to EditText for the field, store the
        // view, then attach a watcher that forwards to showNewPwd1Iv.
        view = Utils.findRequiredView(source, R.id.et_new1, "field 'etNewPwd1' and method 'showNewPwd1Iv'");
        target.etNewPwd1 = Utils.castView(view, R.id.et_new1, "field 'etNewPwd1'", EditText.class);
        etNewPwd1View = view;
        etNewPwd1TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.showNewPwd1Iv(s);
            }
        };
        ((TextView) view).addTextChangedListener(etNewPwd1TextWatcher);
        // Third watcher forwards to showNewPwd2Iv; each field has its own watcher instance so they
        // can be removed independently.
        view = Utils.findRequiredView(source, R.id.et_new2, "field 'etNewPwd2' and method 'showNewPwd2Iv'");
        target.etNewPwd2 = Utils.castView(view, R.id.et_new2, "field 'etNewPwd2'", EditText.class);
        etNewPwd2View = view;
        etNewPwd2TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.showNewPwd2Iv(s);
            }
        };
        ((TextView) view).addTextChangedListener(etNewPwd2TextWatcher);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
        target.tvOldPass = Utils.findRequiredViewAsType(source, R.id.tv_oldpass, "field 'tvOldPass'", TextView.class);
        target.tvNewPass = Utils.findRequiredViewAsType(source, R.id.tv_newpass, "field 'tvNewPass'", TextView.class);
        target.tvNewPass2 = Utils.findRequiredViewAsType(source, R.id.tv_newpass2, "field 'tvNewPass2'", TextView.class);
        // The confirm button, the three icons and the back arrow all share target.onClick, so the
        // target must tell them apart by the clicked view's id.
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSuer' and method 'onClick'");
        target.btnSuer = Utils.castView(view, R.id.btn_sure, "field 'btnSuer'", Button.class);
        btnSureView = view;
        // DebouncingOnClickListener ignores further clicks that arrive before the first one has
        // been handled, which keeps a double tap from submitting twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvForgetHint = Utils.findRequiredViewAsType(source, R.id.tv_forget_hint, "field 'tvForgetHint'", TextView.class);
        // These three icons are bound as fields only, with no listener, so unbind needs no stored
        // view for them.
        target.icon1 = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon1'", ImageView.class);
        target.icon4 = Utils.findRequiredViewAsType(source, R.id.icon4, "field 'icon4'", ImageView.class);
        target.icon6 = Utils.findRequiredViewAsType(source, R.id.icon6, "field 'icon6'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.icon2, "field 'icon2' and method 'onClick'");
        target.icon2 = Utils.castView(view, R.id.icon2, "field 'icon2'", ImageView.class);
        icon2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.icon3, "field 'icon3' and method 'onClick'");
        target.icon3 = Utils.castView(view, R.id.icon3, "field 'icon3'", ImageView.class);
        icon3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.icon5, "field 'icon5' and method 'onClick'");
        target.icon5 = Utils.castView(view, R.id.icon5, "field 'icon5'", ImageView.class);
        icon5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back arrow is looked up for its click listener alone and is never assigned to a
        // target field.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local keeps the null check and the field clearing on one consistent
        // reference.
        T target = this.target;
        // A second unbind call lands here because the last step of the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every field lets the activity drop its references to the views and stop touching
        // them after teardown.
        target.tvTitle = null;
        target.etOriginal = null;
        target.etNewPwd1 = null;
        target.etNewPwd2 = null;
        target.tvError = null;
        target.tvOldPass = null;
        target.tvNewPass = null;
        target.tvNewPass2 = null;
        target.btnSuer = null;
        target.tvForgetHint = null;
        target.icon1 = null;
        target.icon4 = null;
        target.icon6 = null;
        target.icon2 = null;
        target.icon3 = null;
        target.icon5 = null;

        ((TextView) etOriginalView).removeTextChangedListener(etOriginalTextWatcher);
        // The watcher is removed from the same view it was added to before both references are
        // dropped; the order matters because the cast needs the stored view.
        etOriginalTextWatcher = null;
        etOriginalView = null;
        ((TextView) etNewPwd1View).removeTextChangedListener(etNewPwd1TextWatcher);
        etNewPwd1TextWatcher = null;
        etNewPwd1View = null;
        ((TextView) etNewPwd2View).removeTextChangedListener(etNewPwd2TextWatcher);
        etNewPwd2TextWatcher = null;
        etNewPwd2View = null;
        // Clearing each click listener detaches the anonymous listeners, which hold the target,
        // from the views.
        btnSureView.setOnClickListener(null);
        btnSureView = null;
        icon2View.setOnClickListener(null);
        icon2View = null;
        icon3View.setOnClickListener(null);
        icon3View = null;
        icon5View.setOnClickListener(null);
        icon5View = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;

        // Done last, so any failure earlier in unbind leaves target set and the state is not
        // falsely marked cleared.
        this.target = null;
    }
}
