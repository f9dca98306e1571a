// Generated code from Butter Knife. Do not modify!
package com.obnonia.wealth.tradenew.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obnonia.wealth.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class TradeSearchActivity_ViewBinding<T extends TradeSearchActivity> implements Unbinder {
  protected T target;

  private View view2131493624;

  private View view2131494301;

  @UiThread
  public TradeSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131493624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_holdstock, "field 'ivHoldStock' and method 'onClick'");
    target.ivHoldStock = Utils.castView(view, R.id.iv_holdstock, "field 'ivHoldStock'", ImageView.class);
    view2131494301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'mEtCode'", EditText.class);
    target.mLvCode = Utils.findRequiredViewAsType(source, R.id.listView_code, "field 'mLvCode'", ListView.class);
    target.tvCodeNoFund = Utils.findRequiredViewAsType(source, R.id.tv_code_no_fund, "field 'tvCodeNoFund'", TextView.class);
    target.ivMarketIcon = Utils.findRequiredViewAsType(source, R.id.iv_market, "field 'ivMarketIcon'", ImageView.class);
    target.tvZqTitle = Utils.findRequiredViewAsType(source, R.id.tv_zq_title, "field 'tvZqTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSetting = null;
    target.ivHoldStock = null;
    target.mEtCode = null;
    target.mLvCode = null;
    target.tvCodeNoFund = null;
    target.ivMarketIcon = null;
    target.tvZqTitle = null;

    view2131493624.setOnClickListener(null);
    view2131493624 = null;
    view2131494301.setOnClickListener(null);
    view2131494301 = null;

    this.target = null;
  }
}
