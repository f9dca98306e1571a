/*
 * Wires the pledge-add screen's views into its fields and routes commit-button clicks to its
 * onClick; unbind reverses both.
 */
package com.obnonia.wealth.trade.stocktrade.pledge.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;
import com.obnonia.wealth.trade.common.widget.TradeAmountView;
import com.obnonia.wealth.trade.common.widget.TradeSpinnerView;

/**
 * 质押添加
 */
public class PledgeAddFragment_ViewBinding<T extends PledgeAddFragment> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can remove the click listener.
     */
    private View btnCommitView;

    @UiThread
    public PledgeAddFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails, naming the quoted field, if the view is missing or has another type.
        target.mTsvGdzh = Utils.findRequiredViewAsType(source, R.id.tsv_gdzh, "field 'mTsvGdzh'", TradeSpinnerView.class);
        target.mTsvRelateProtocal = Utils.findRequiredViewAsType(source, R.id.tsv_relate_protocal, "field 'mTsvRelateProtocal'", TradeSpinnerView.class);
        target.mTavAmount = Utils.findRequiredViewAsType(source, R.id.trade_amount_view, "field 'mTavAmount'", TradeAmountView.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        target.mTvCodeName = Utils.findRequiredViewAsType(source, R.id.tv_code_name, "field 'mTvCodeName'", TextView.class);
        target.mTvGuaranteRatio = Utils.findRequiredViewAsType(source, R.id.tv_guarante_ratio, "field 'mTvGuaranteRatio'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
        btnCommitView = view;
        // The debouncing listener drops clicks that arrive too quickly after another one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Drops the fragment's references to its views.
        target.mTsvGdzh = null;
        target.mTsvRelateProtocal = null;
        target.mTavAmount = null;
        target.mEtCode = null;
        target.mTvCodeName = null;
        target.mTvGuaranteRatio = null;

        btnCommitView.setOnClickListener(null);
        btnCommitView = null;

        this.target = null;
    }
}
