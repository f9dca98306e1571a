/*
 * Connects BuySellQueueFragment's six view fields to the views found by id under a given root, and
 * clears them again on unbind. The constructor runs on the UI thread once the layout exists.
 * unbind may run only once, since it clears target and a second call throws IllegalStateException.
 */
package com.obnonia.wealth.hq.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;

/**
 * FileName: BuySellQueueFragment_ViewBinding
 * Description: 买卖队列的视图绑定
 */
public class BuySellQueueFragment_ViewBinding<T extends BuySellQueueFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BuySellQueueFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup names its field in the message used when the view is missing or has another
    // type.
    target.mGvSell = Utils.findRequiredViewAsType(source, R.id.gvSell, "field 'mGvSell'", GridView.class);
    target.mGvBuy = Utils.findRequiredViewAsType(source, R.id.gvBuy, "field 'mGvBuy'", GridView.class);
    target.mTvSellHand = Utils.findRequiredViewAsType(source, R.id.tv_sell_hand, "field 'mTvSellHand'", TextView.class);
    target.mTvSellUnit = Utils.findRequiredViewAsType(source, R.id.tv_sell_unit, "field 'mTvSellUnit'", TextView.class);
    target.mTvBuyHand = Utils.findRequiredViewAsType(source, R.id.tv_buy_hand, "field 'mTvBuyHand'", TextView.class);
    target.mTvBuyUnit = Utils.findRequiredViewAsType(source, R.id.tv_buy_unit, "field 'mTvBuyUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to the views, so they are not reached
    // after unbinding.
    target.mGvSell = null;
    target.mGvBuy = null;
    target.mTvSellHand = null;
    target.mTvSellUnit = null;
    target.mTvBuyHand = null;
    target.mTvBuyUnit = null;

    this.target = null;
  }
}
