/*
 * Connects BuyOperView to its inflated layout. The constructor finds each bound child by id,
 * assigns it to the target's field and attaches debounced click listeners that call
 * ClickPopStockQuery and doTradeCommit. unbind undoes all of this, so calling it a second time
 * throws IllegalStateException.
 */
package com.obnonia.wealth.trade.common.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;

public class BuyOperView_ViewBinding<T extends BuyOperView> implements Unbinder {
    protected T target;

    /**
     * The code row and the commit button, kept only so unbind can remove their click listeners.
     */
    private View view2131493557;
    private View view2131492990;


    @UiThread
    public BuyOperView_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTvGdzh = Utils.findRequiredViewAsType(source,R.id.tv_gzdh,"field 'mTvGdzh'",TextView.class);

        // If the id is absent, the lookup fails with a message naming the field and method bound
        // to it.
        View view = Utils.findRequiredView(source, R.id.rl_sub_code, "field 'mRlCode' and method 'ClickPopStockQuery'");
        target.mRlCode = Utils.castView(view, R.id.rl_sub_code, "field 'mRlCode'", RelativeLayout.class);
        view2131493557 = view;
        // DebouncingOnClickListener ignores a repeat click that comes before it re-enables, so a
        // fast double tap cannot run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickPopStockQuery();

            }
        });
        target.mTvCode=Utils.findRequiredViewAsType(source,R.id.tv_code,"field 'mTvCode'",TextView.class);
        target.mTvCodeName=Utils.findRequiredViewAsType(source,R.id.tv_code_name,"field 'mTvCodeName'",TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_sub_mr, "field 'mBtnCommit' and method 'doTradeCommit'");
        target.mBtnCommit=Utils.castView(view,R.id.btn_sub_mr,"field 'mBtnCommit'",Button.class);
        view2131492990 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doTradeCommit();
            }
        });

        target.mPriceAmountView=Utils.findRequiredViewAsType(source,R.id.price_amount_view,"field 'mPriceAmountView'",TradePriceAmountView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end, so this check stops a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvGdzh = null;
        target.mRlCode = null;
        target.mTvCode=null;
        target.mTvCodeName=null;
        target.mBtnCommit=null;
        target.mPriceAmountView=null;

        view2131493557.setOnClickListener(null);
        view2131493557 = null;
        view2131492990.setOnClickListener(null);
        view2131492990 = null;

        this.target = null;
    }
}
