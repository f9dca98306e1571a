// Generated code from Butter Knife. Do not modify!
package com.obnonia.wealth.tradenew.ipo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obnonia.wealth.tradenew.ipo.widget.IPOAmontDataView;
import com.obnonia.wealth.tradenew.ipo.widget.IpoBuyTopView;
import com.obnonia.wealth.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class IPOTradeActivity_ViewBinding<T extends IPOTradeActivity> implements Unbinder {
  protected T target;

  private View view2131493624;

  private View view2131494227;

  private View view2131494228;

  @UiThread
  public IPOTradeActivity_ViewBinding(final T target, View source) {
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
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_code, "field 'rlCode' and method 'onClick'");
    target.rlCode = Utils.castView(view, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
    view2131494227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvCodeName = Utils.findRequiredViewAsType(source, R.id.tv_code_name, "field 'tvCodeName'", TextView.class);
    target.ivChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.llHint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'llHint'", LinearLayout.class);
    target.tvZqTitle = Utils.findRequiredViewAsType(source, R.id.tv_zq_title, "field 'tvZqTitle'", TextView.class);
    target.amountView = Utils.findRequiredViewAsType(source, R.id.amount_view, "field 'amountView'", IPOAmontDataView.class);
    view = Utils.findRequiredView(source, R.id.btn_ipo, "field 'btnIpo' and method 'onClick'");
    target.btnIpo = Utils.castView(view, R.id.btn_ipo, "field 'btnIpo'", Button.class);
    view2131494228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivMarketIcon = Utils.findRequiredViewAsType(source, R.id.iv_market_icon, "field 'ivMarketIcon'", ImageView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvAviableCash = Utils.findRequiredViewAsType(source, R.id.tv_aviable_cash, "field 'tvAviableCash'", TextView.class);
    target.ipoTopView = Utils.findRequiredViewAsType(source, R.id.ipo_topview, "field 'ipoTopView'", IpoBuyTopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.ivSetting = null;
    target.tvTitle = null;
    target.rlCode = null;
    target.tvCode = null;
    target.tvCodeName = null;
    target.ivChoose = null;
    target.tvHint = null;
    target.llHint = null;
    target.tvZqTitle = null;
    target.amountView = null;
    target.btnIpo = null;
    target.ivMarketIcon = null;
    target.tvFee = null;
    target.tvAviableCash = null;
    target.ipoTopView = null;

    view2131493624.setOnClickListener(null);
    view2131493624 = null;
    view2131494227.setOnClickListener(null);
    view2131494227 = null;
    view2131494228.setOnClickListener(null);
    view2131494228 = null;

    this.target = null;
  }
}
