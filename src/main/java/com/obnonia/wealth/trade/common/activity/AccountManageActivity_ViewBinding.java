/*
 * Binds each view field of AccountManageActivity to the view in source with the matching id and
 * expected class. unbind() sets the same nineteen fields back to null and then drops the target.
 */
package com.obnonia.wealth.trade.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;
import com.obnonia.wealth.trade.common.widget.CustomExpandableListView;

public class AccountManageActivity_ViewBinding<T extends AccountManageActivity> implements Unbinder {
  protected T target;

  /**
   * If an id is missing or its view has another class, the call throws IllegalStateException
   * naming the quoted field. Fields assigned before that point keep their values.
   */
  @UiThread
  public AccountManageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mTvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlOptionBlock = Utils.findRequiredViewAsType(source, R.id.layout_qq_block, "field 'mLlOptionBlock'", LinearLayout.class);
    target.mLlStockBlock = Utils.findRequiredViewAsType(source, R.id.layout_gp_block, "field 'mLlStockBlock'", LinearLayout.class);
    target.mLlRzrqBlock = Utils.findRequiredViewAsType(source, R.id.layout_rzrq_block, "field 'mLlRzrqBlock'", LinearLayout.class);
    target.mLlOption = Utils.findRequiredViewAsType(source, R.id.layout_qq, "field 'mLlOption'", LinearLayout.class);
    target.mLlStock = Utils.findRequiredViewAsType(source, R.id.layout_gp, "field 'mLlStock'", LinearLayout.class);
    target.mLlRzrq = Utils.findRequiredViewAsType(source, R.id.layout_rzrq, "field 'mLlRzrq'", LinearLayout.class);
    // The three list fields must be CustomExpandableListView. AccountManageActivity calls
    // setAdapter, setGroupIndicator, setDivider and expandGroup on mElvStock.
    target.mElvOption = Utils.findRequiredViewAsType(source, R.id.elv_qq, "field 'mElvOption'", CustomExpandableListView.class);
    target.mElvStock = Utils.findRequiredViewAsType(source, R.id.elv_gp, "field 'mElvStock'", CustomExpandableListView.class);
    target.mElvRzrq = Utils.findRequiredViewAsType(source, R.id.elv_rzrq, "field 'mElvRzrq'", CustomExpandableListView.class);
    target.mTvOptionAccountAdd = Utils.findRequiredViewAsType(source, R.id.tv_account_add, "field 'mTvOptionAccountAdd'", TextView.class);
    target.mTvOptionAccountDelete = Utils.findRequiredViewAsType(source, R.id.tv_account_delect, "field 'mTvOptionAccountDelete'", TextView.class);
    target.mTvStockAccountAdd = Utils.findRequiredViewAsType(source, R.id.tv_account_gp_add, "field 'mTvStockAccountAdd'", TextView.class);
    target.mTvStockAccountDelete = Utils.findRequiredViewAsType(source, R.id.tv_account_gp_delect, "field 'mTvStockAccountDelete'", TextView.class);
    target.mTvRzrqAccountAdd = Utils.findRequiredViewAsType(source, R.id.tv_account_rzrq_add, "field 'mTvRzrqAccountAdd'", TextView.class);
    target.mTvRzrqAccountDelete = Utils.findRequiredViewAsType(source, R.id.tv_account_rzrq_delect, "field 'mTvRzrqAccountDelete'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // target is cleared at the end of a successful unbind, so calling it again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments, any use of the fields by the activity meets null. Nulling them
    // means the activity no longer refers to these views.
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mLlOptionBlock = null;
    target.mLlStockBlock = null;
    target.mLlRzrqBlock = null;
    target.mLlOption = null;
    target.mLlStock = null;
    target.mLlRzrq = null;
    target.mElvOption = null;
    target.mElvStock = null;
    target.mElvRzrq = null;
    target.mTvOptionAccountAdd = null;
    target.mTvOptionAccountDelete = null;
    target.mTvStockAccountAdd = null;
    target.mTvStockAccountDelete = null;
    target.mTvRzrqAccountAdd = null;
    target.mTvRzrqAccountDelete = null;
    target.ivSearch = null;
    target.rlTitle = null;

    // Cleared last, so the guard above only trips once every field has been reset.
    this.target = null;
  }
}
