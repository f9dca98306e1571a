/*
 * Wires the fragment's list, commit button, check image and amount text from the inflated layout
 * into its fields, and sends clicks on the commit button and the check-all row to the fragment's
 * onClick. The constructor does every lookup and attaches both listeners in one pass. unbind later
 * clears the fields and detaches both listeners; a second call throws.
 */
package com.obnonia.wealth.trade.stocktrade.ipo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;

public class StockIPOFragment_ViewBinding<T extends StockIPOFragment> implements Unbinder {
  protected T target;

  private View view2131493335;

  private View view2131492966;

  @UiThread
  public StockIPOFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mLisView = Utils.findRequiredViewAsType(source, R.id.lisview, "field 'mLisView'", ListView.class);
    // One lookup serves both a field and a click method, so the view is fetched untyped and then
    // cast on its own.
    view = Utils.findRequiredView(source, R.id.btn_ipo_commit, "field 'mBtnCommit' and method 'onClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_ipo_commit, "field 'mBtnCommit'", Button.class);
    // Kept so unbind can remove this listener afterwards.
    view2131492966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so a single onClick can tell the commit button apart from
        // the check-all row.
        target.onClick(p0);
      }
    });
    target.mIvAllCheck = Utils.findRequiredViewAsType(source, R.id.iv_cancel_all, "field 'mIvAllCheck'", ImageView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_available_num, "field 'mTvAmount'", TextView.class);
    // This row gets only a click handler; no field of the fragment holds it.
    view = Utils.findRequiredView(source, R.id.ll_check_all, "method 'onClick'");
    view2131493335 = view;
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
    // Clearing target first makes a repeated unbind fail here instead of touching views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLisView = null;
    target.mBtnCommit = null;
    target.mIvAllCheck = null;
    target.mTvAmount = null;

    // Detaching the listeners drops the anonymous classes' hold on the fragment.
    view2131492966.setOnClickListener(null);
    view2131492966 = null;
    view2131493335.setOnClickListener(null);
    view2131493335 = null;
  }
}
