/*
 * Binds SGTDeclareFragment's views from an inflated layout into the fragment's fields, and routes
 * clicks on five of those views to the fragment's single onClick(View). The constructor must be
 * given a source view that contains every id listed, because each lookup is required and fails if
 * the id is missing or has the wrong type. The clickable views are also kept in this object's own
 * fields so that unbind can detach their listeners. unbind undoes all of this and can succeed only
 * once, because it clears target.
 */
package com.obnonia.wealth.trade.stocktrade.sgt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;
import com.obnonia.wealth.hq.widget.StockFiveView;
import com.obnonia.wealth.trade.common.widget.TradeOnlyAmountView;

public class SGTDeclareFragment_ViewBinding<T extends SGTDeclareFragment> implements Unbinder {
    /**
     * The fragment whose fields are filled in; it is set only in the constructor and nulled at the
     * end of unbind, which lets unbind detect a second call.
     */
    protected T target;

    /**
     * Kept only so that unbind can remove their click listeners; rlSubCodeView has no matching
     * field on the fragment.
     */
    private View btnCommitView;
    private View tvOperateTypeView;
    private View tvDeclareTypeView;
    private View tvBehaviorCodeView;
    private View rlSubCodeView;

    @UiThread
    public SGTDeclareFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
        target.mTvCodeName = Utils.findRequiredViewAsType(source, R.id.tv_code_name, "field 'mTvCodeName'", TextView.class);
        // The description string is used in the error raised when the id is absent, and it names
        // both the field and the click method that depend on the view.
        View view = Utils.findRequiredView(source, R.id.btn_sub_mr, "field 'mBtnCommit' and method 'onClick'");
        target.mBtnCommit = Utils.castView(view, R.id.btn_sub_mr, "field 'mBtnCommit'", Button.class);
        btnCommitView = view;
        // Every clickable view forwards to the same target.onClick, which tells the views apart by
        // id; the debouncing wrapper drops clicks that arrive too quickly after another one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mStockFiveView = Utils.findRequiredViewAsType(source, R.id.stockFiveView, "field 'mStockFiveView'", StockFiveView.class);
        view = Utils.findRequiredView(source, R.id.tv_operate_type, "field 'mTvOperateType' and method 'onClick'");
        target.mTvOperateType = Utils.castView(view, R.id.tv_operate_type, "field 'mTvOperateType'", TextView.class);
        tvOperateTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_declare_type, "field 'mTvDeclareType' and method 'onClick'");
        target.mTvDeclareType = Utils.castView(view, R.id.tv_declare_type, "field 'mTvDeclareType'", TextView.class);
        tvDeclareTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_behavior_code, "field 'mTvBehaviorCode' and method 'onClick'");
        target.mTvBehaviorCode = Utils.castView(view, R.id.tv_behavior_code, "field 'mTvBehaviorCode'", TextView.class);
        tvBehaviorCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mAmountView = Utils.findRequiredViewAsType(source, R.id.amountview, "field 'mAmountView'", TradeOnlyAmountView.class);
        target.mTv_gzdh2 = Utils.findRequiredViewAsType(source, R.id.tv_gzdh2, "field 'mTv_gzdh2'", TextView.class);
        // rl_sub_code is bound only for its click, so no fragment field is assigned for it.
        view = Utils.findRequiredView(source, R.id.rl_sub_code, "method 'onClick'");
        rlSubCodeView = view;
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
        T target = this.target;
        // A second unbind, or an unbind after a failed construction, throws here instead of
        // touching null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvCode = null;
        target.mTvCodeName = null;
        target.mBtnCommit = null;
        target.mStockFiveView = null;
        target.mTvOperateType = null;
        target.mTvDeclareType = null;
        target.mTvBehaviorCode = null;
        target.mAmountView = null;
        target.mTv_gzdh2 = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer reference the fragment.
        btnCommitView.setOnClickListener(null);
        btnCommitView = null;
        tvOperateTypeView.setOnClickListener(null);
        tvOperateTypeView = null;
        tvDeclareTypeView.setOnClickListener(null);
        tvDeclareTypeView = null;
        tvBehaviorCodeView.setOnClickListener(null);
        tvBehaviorCodeView = null;
        rlSubCodeView.setOnClickListener(null);
        rlSubCodeView = null;

        // Cleared last, so any later call hits the check at the top.
        this.target = null;
    }
}
