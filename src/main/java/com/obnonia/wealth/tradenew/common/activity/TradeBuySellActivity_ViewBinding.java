// Generated code from Butter Knife. Do not modify!
package com.obnonia.wealth.tradenew.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obnonia.wealth.common.widget.StickyNavLayout;
import com.obnonia.wealth.hq.widget.StockTrendLayout;
import com.obnonia.wealth.tradenew.widget.BuySellTenView;
import com.obnonia.wealth.tradenew.widget.BuySellTopView;
import com.obnonia.wealth.tradenew.widget.PriceAmountView;
import com.obnonia.wealth.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class TradeBuySellActivity_ViewBinding<T extends TradeBuySellActivity> implements Unbinder {
  protected T target;

  private View view2131494332;

  private View view2131494333;

  private View view2131494334;

  private View view2131493624;

  private View view2131494324;

  private View view2131494327;

  private View view2131494323;

  @UiThread
  public TradeBuySellActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.buySellTopView = Utils.findRequiredViewAsType(source, R.id.buy_sell_top, "field 'buySellTopView'", BuySellTopView.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sub_mr, "field 'btnSubMr' and method 'onClick'");
    target.btnSubMr = Utils.castView(view, R.id.btn_sub_mr, "field 'btnSubMr'", Button.class);
    view2131494332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llYanshi = Utils.findRequiredViewAsType(source, R.id.ll_yanshi_hint, "field 'llYanshi'", LinearLayout.class);
    target.ivMarketIcon = Utils.findRequiredViewAsType(source, R.id.iv_marketIcon, "field 'ivMarketIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_hq, "field 'ivHq' and method 'onClick'");
    target.ivHq = Utils.castView(view, R.id.iv_hq, "field 'ivHq'", ImageView.class);
    view2131494333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hold, "field 'ivHoldStock' and method 'onClick'");
    target.ivHoldStock = Utils.castView(view, R.id.iv_hold, "field 'ivHoldStock'", ImageView.class);
    view2131494334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.snLyaout = Utils.findRequiredViewAsType(source, R.id.sn_layout, "field 'snLyaout'", StickyNavLayout.class);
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
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mTvCodeName = Utils.findRequiredViewAsType(source, R.id.tv_code_name, "field 'mTvCodeName'", TextView.class);
    target.tvZqTitle = Utils.findRequiredViewAsType(source, R.id.tv_zqtitle, "field 'tvZqTitle'", TextView.class);
    target.mTrendLayout = Utils.findRequiredViewAsType(source, R.id.layout_trend, "field 'mTrendLayout'", StockTrendLayout.class);
    target.mBuySellTenView = Utils.findRequiredViewAsType(source, R.id.buy_sell_ten_view, "field 'mBuySellTenView'", BuySellTenView.class);
    target.tvNewPrice = Utils.findRequiredViewAsType(source, R.id.new_price, "field 'tvNewPrice'", TextView.class);
    target.tvZdf = Utils.findRequiredViewAsType(source, R.id.tv_zFudu, "field 'tvZdf'", TextView.class);
    target.tvYanshiHInt = Utils.findRequiredViewAsType(source, R.id.tv_yanshi, "field 'tvYanshiHInt'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", FrameLayout.class);
    target.mPriceAmountView = Utils.findRequiredViewAsType(source, R.id.price_amount_view, "field 'mPriceAmountView'", PriceAmountView.class);
    view = Utils.findRequiredView(source, R.id.ll_code, "method 'onClick'");
    view2131494324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price_zdf, "method 'onClick'");
    view2131494327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_topview, "method 'onClick'");
    view2131494323 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.buySellTopView = null;
    target.mTvCode = null;
    target.btnSubMr = null;
    target.tvTitle = null;
    target.llYanshi = null;
    target.ivMarketIcon = null;
    target.ivHq = null;
    target.ivHoldStock = null;
    target.snLyaout = null;
    target.ivBack = null;
    target.ivSetting = null;
    target.mTvHint = null;
    target.mTvCodeName = null;
    target.tvZqTitle = null;
    target.mTrendLayout = null;
    target.mBuySellTenView = null;
    target.tvNewPrice = null;
    target.tvZdf = null;
    target.tvYanshiHInt = null;
    target.line = null;
    target.mPriceAmountView = null;

    view2131494332.setOnClickListener(null);
    view2131494332 = null;
    view2131494333.setOnClickListener(null);
    view2131494333 = null;
    view2131494334.setOnClickListener(null);
    view2131494334 = null;
    view2131493624.setOnClickListener(null);
    view2131493624 = null;
    view2131494324.setOnClickListener(null);
    view2131494324 = null;
    view2131494327.setOnClickListener(null);
    view2131494327 = null;
    view2131494323.setOnClickListener(null);
    view2131494323 = null;

    this.target = null;
  }
}
