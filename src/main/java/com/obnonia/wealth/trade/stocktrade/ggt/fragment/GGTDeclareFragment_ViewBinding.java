/*
 * Binds GGTDeclareFragment's annotated fields to views found under the given root, and routes
 * clicks on five of those views to the fragment's onClick. Binding happens at once in the
 * constructor. unbind nulls every field and listener and may be called only once per instance. One
 * view, rl_sub_code, has a click listener but no field.
 */
package com.obnonia.wealth.trade.stocktrade.ggt.fragment;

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

public class GGTDeclareFragment_ViewBinding<T extends GGTDeclareFragment> implements Unbinder {
    /**
     * The fragment being bound, kept so unbind can clear its fields. It is null once unbind has
     * run.
     */
    protected T target;

    /**
     * Each clickable view is kept so unbind can remove the listener set on it.
     */
    private View view2131492990;
    private View view2131493986;
    private View view2131493832;
    private View view2131493782;
    private View view2131493557;

    @UiThread
    public GGTDeclareFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // ButterKnife's required lookups fail, naming the quoted field, when the id is absent or
        // the view is of another type.
        target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
        target.mTvCodeName = Utils.findRequiredViewAsType(source, R.id.tv_code_name, "field 'mTvCodeName'", TextView.class);
        // Looked up once as a plain View, then cast, so the same instance serves as the field and
        // as the click source.
        View view = Utils.findRequiredView(source, R.id.btn_sub_mr, "field 'mBtnCommit' and method 'onClick'");
        target.mBtnCommit = Utils.castView(view, R.id.btn_sub_mr, "field 'mBtnCommit'", Button.class);
        view2131492990 = view;
        // ButterKnife's debouncing listener ignores clicks that come in quick succession, so a
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mStockFiveView = Utils.findRequiredViewAsType(source, R.id.stockfiveview, "field 'mStockFiveView'", StockFiveView.class);
        view = Utils.findRequiredView(source, R.id.tv_operate_type, "field 'mTvOperateType' and method 'onClick'");
        target.mTvOperateType = Utils.castView(view, R.id.tv_operate_type, "field 'mTvOperateType'", TextView.class);
        view2131493986 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_declare_type, "field 'mTvDeclareType' and method 'onClick'");
        target.mTvDeclareType = Utils.castView(view, R.id.tv_declare_type, "field 'mTvDeclareType'", TextView.class);
        view2131493832 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_behavior_code, "field 'mTvBehaviorCode' and method 'onClick'");
        target.mTvBehaviorCode = Utils.castView(view, R.id.tv_behavior_code, "field 'mTvBehaviorCode'", TextView.class);
        view2131493782 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mAmountView = Utils.findRequiredViewAsType(source, R.id.amount_view, "field 'mAmountView'", TradeOnlyAmountView.class);
        target.mTv_gzdh2 = Utils.findRequiredViewAsType(source, R.id.tv_gzdh2, "field 'mTv_gzdh2'", TextView.class);
        // rl_sub_code has no field; the view is kept only so its listener can be removed.
        view = Utils.findRequiredView(source, R.id.rl_sub_code, "method 'onClick'");
        view2131493557 = view;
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
        // A second call throws because the first one set target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the fragment's references to the view tree.
        target.mTvCode = null;
        target.mTvCodeName = null;
        target.mBtnCommit = null;
        target.mStockFiveView = null;
        target.mTvOperateType = null;
        target.mTvDeclareType = null;
        target.mTvBehaviorCode = null;
        target.mAmountView = null;
        target.mTv_gzdh2 = null;

        // Listeners are cleared so the views no longer hold a reference back to the fragment.
        view2131492990.setOnClickListener(null);
        view2131492990 = null;
        view2131493986.setOnClickListener(null);
        view2131493986 = null;
        view2131493832.setOnClickListener(null);
        view2131493832 = null;
        view2131493782.setOnClickListener(null);
        view2131493782 = null;
        view2131493557.setOnClickListener(null);
        view2131493557 = null;

        this.target = null;
    }
}
