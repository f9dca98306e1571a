// Generated code from Butter Knife. Do not modify!
package com.obnonia.wealth.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obnonia.wealth.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class QLMainStationActivity_ViewBinding<T extends QLMainStationActivity> implements Unbinder {
  protected T target;

  private View view2131493614;

  private View view2131494207;

  private View view2131494208;

  private View view2131494210;

  private View view2131494212;

  private View view2131494214;

  @UiThread
  public QLMainStationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131493614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'iv_switch' and method 'onClick'");
    target.iv_switch = Utils.castView(view, R.id.iv_switch, "field 'iv_switch'", ImageView.class);
    view2131494207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hq, "field 'rl_hq' and method 'onClick'");
    target.rl_hq = Utils.castView(view, R.id.rl_hq, "field 'rl_hq'", RelativeLayout.class);
    view2131494208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_trade, "field 'rl_trade' and method 'onClick'");
    target.rl_trade = Utils.castView(view, R.id.rl_trade, "field 'rl_trade'", RelativeLayout.class);
    view2131494210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cert, "field 'rl_cert' and method 'onClick'");
    target.rl_cert = Utils.castView(view, R.id.rl_cert, "field 'rl_cert'", RelativeLayout.class);
    view2131494212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_news, "field 'rl_news' and method 'onClick'");
    target.rl_news = Utils.castView(view, R.id.rl_news, "field 'rl_news'", RelativeLayout.class);
    view2131494214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_cert = Utils.findRequiredViewAsType(source, R.id.tv_cert, "field 'tv_cert'", TextView.class);
    target.tv_hq = Utils.findRequiredViewAsType(source, R.id.tv_hq, "field 'tv_hq'", TextView.class);
    target.tv_trade = Utils.findRequiredViewAsType(source, R.id.tv_trade, "field 'tv_trade'", TextView.class);
    target.tv_news = Utils.findRequiredViewAsType(source, R.id.tv_news, "field 'tv_news'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivBack = null;
    target.iv_switch = null;
    target.rl_hq = null;
    target.rl_trade = null;
    target.rl_cert = null;
    target.rl_news = null;
    target.tv_cert = null;
    target.tv_hq = null;
    target.tv_trade = null;
    target.tv_news = null;

    view2131493614.setOnClickListener(null);
    view2131493614 = null;
    view2131494207.setOnClickListener(null);
    view2131494207 = null;
    view2131494208.setOnClickListener(null);
    view2131494208 = null;
    view2131494210.setOnClickListener(null);
    view2131494210 = null;
    view2131494212.setOnClickListener(null);
    view2131494212 = null;
    view2131494214.setOnClickListener(null);
    view2131494214 = null;

    this.target = null;
  }
}
