/*
 * Butter Knife binding for TradeQueryActivity. The constructor finds each required view in source
 * by id, casts it and stores it in the activity's matching field, failing if a view is absent or
 * of the wrong type. unbind clears those fields and then the target.
 */
package com.obnonia.wealth.trade.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;

public class TradeQueryActivity_ViewBinding<T extends TradeQueryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TradeQueryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.ll_date = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'll_date'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The ImageView with id iv_back goes into the field named tv_back, matching the @BindView on
    // that field.
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'tv_back'", ImageView.class);
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
    target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
    target.tv_query = Utils.findRequiredViewAsType(source, R.id.tv_query, "field 'tv_query'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRoot = null;
    target.ll_date = null;
    target.tv_title = null;
    target.tv_back = null;
    target.tv_start = null;
    target.tv_end = null;
    target.tv_query = null;

    this.target = null;
  }
}
