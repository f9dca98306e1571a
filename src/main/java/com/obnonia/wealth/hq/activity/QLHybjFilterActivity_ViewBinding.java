/*
 * Binds QLHybjFilterActivity's views by id from a source view and wires its three clickable views
 * to the activity's onClick. The constructor fills the target's fields. unbind reverses this by
 * clearing those fields and removing the listeners, and it may run only once.
 */
package com.obnonia.wealth.hq.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;

public class QLHybjFilterActivity_ViewBinding<T extends QLHybjFilterActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so unbind can remove their listeners: view2131493202 holds
   * iv_back, view2131493261 holds iv_save and view2131492974 holds btn_ok.
   */
  private View view2131493202;

  private View view2131493261;

  private View view2131492974;

  @UiThread
  public QLHybjFilterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The required lookups throw if an id is absent or of another type, so the layout must contain
    // every bound view.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131493202 = view;
    // DebouncingOnClickListener forwards to target.onClick but ignores clicks that follow one
    // another too quickly, so a rapid double tap on back, save or OK acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_market = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'tv_market'", TextView.class);
    target.tv_stock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tv_stock'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'iv_save' and method 'onClick'");
    target.iv_save = Utils.castView(view, R.id.iv_save, "field 'iv_save'", ImageView.class);
    view2131493261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_root is the anchor the activity's market and stock pickers show their popup windows
    // against.
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.type_1 = Utils.findRequiredViewAsType(source, R.id.type_1, "field 'type_1'", TextView.class);
    target.type_2 = Utils.findRequiredViewAsType(source, R.id.type_2, "field 'type_2'", TextView.class);
    target.type_3 = Utils.findRequiredViewAsType(source, R.id.type_3, "field 'type_3'", TextView.class);
    target.date_1 = Utils.findRequiredViewAsType(source, R.id.date_1, "field 'date_1'", TextView.class);
    target.date_2 = Utils.findRequiredViewAsType(source, R.id.date_2, "field 'date_2'", TextView.class);
    target.date_3 = Utils.findRequiredViewAsType(source, R.id.date_3, "field 'date_3'", TextView.class);
    target.date_4 = Utils.findRequiredViewAsType(source, R.id.date_4, "field 'date_4'", TextView.class);
    target.date_5 = Utils.findRequiredViewAsType(source, R.id.date_5, "field 'date_5'", TextView.class);
    target.xsd_1 = Utils.findRequiredViewAsType(source, R.id.xsd_1, "field 'xsd_1'", TextView.class);
    target.xsd_2 = Utils.findRequiredViewAsType(source, R.id.xsd_2, "field 'xsd_2'", TextView.class);
    target.xsd_3 = Utils.findRequiredViewAsType(source, R.id.xsd_3, "field 'xsd_3'", TextView.class);
    target.xsd_4 = Utils.findRequiredViewAsType(source, R.id.xsd_4, "field 'xsd_4'", TextView.class);
    target.xsd_5 = Utils.findRequiredViewAsType(source, R.id.xsd_5, "field 'xsd_5'", TextView.class);
    target.xsd_6 = Utils.findRequiredViewAsType(source, R.id.xsd_6, "field 'xsd_6'", TextView.class);
    target.xsd_7 = Utils.findRequiredViewAsType(source, R.id.xsd_7, "field 'xsd_7'", TextView.class);
    target.hyd_1 = Utils.findRequiredViewAsType(source, R.id.hyd_1, "field 'hyd_1'", TextView.class);
    target.hyd_2 = Utils.findRequiredViewAsType(source, R.id.hyd_2, "field 'hyd_2'", TextView.class);
    target.hyd_3 = Utils.findRequiredViewAsType(source, R.id.hyd_3, "field 'hyd_3'", TextView.class);
    target.hyd_4 = Utils.findRequiredViewAsType(source, R.id.hyd_4, "field 'hyd_4'", TextView.class);
    // btn_ok has no field on the activity; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    view2131492974 = view;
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
    // A second call finds target null and throws IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.iv_back = null;
    target.tv_market = null;
    target.tv_stock = null;
    target.iv_save = null;
    target.ll_root = null;
    target.type_1 = null;
    target.type_2 = null;
    target.type_3 = null;
    target.date_1 = null;
    target.date_2 = null;
    target.date_3 = null;
    target.date_4 = null;
    target.date_5 = null;
    target.xsd_1 = null;
    target.xsd_2 = null;
    target.xsd_3 = null;
    target.xsd_4 = null;
    target.xsd_5 = null;
    target.xsd_6 = null;
    target.xsd_7 = null;
    target.hyd_1 = null;
    target.hyd_2 = null;
    target.hyd_3 = null;
    target.hyd_4 = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the activity.
    view2131493202.setOnClickListener(null);
    view2131493202 = null;
    view2131493261.setOnClickListener(null);
    view2131493261 = null;
    view2131492974.setOnClickListener(null);
    view2131492974 = null;

    this.target = null;
  }
}
