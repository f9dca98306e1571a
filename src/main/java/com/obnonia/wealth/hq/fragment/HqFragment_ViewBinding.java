// Generated code from Butter Knife. Do not modify!
package com.obnonia.wealth.hq.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obnonia.wealth.R;
import com.obnonia.wealth.hq.widget.HqControlBar;
import java.lang.IllegalStateException;
import java.lang.Override;

public class HqFragment_ViewBinding<T extends HqFragment> implements Unbinder {
  protected T target;

  private View view2131296849;

  @UiThread
  public HqFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mHqCtrlBar = Utils.findRequiredViewAsType(source, R.id.hqCtrlBar, "field 'mHqCtrlBar'", HqControlBar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_search, "method 'onClick'");
    view2131296849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHqCtrlBar = null;
    target.mViewPager = null;

    view2131296849.setOnClickListener(null);
    view2131296849 = null;

    this.target = null;
  }
}
