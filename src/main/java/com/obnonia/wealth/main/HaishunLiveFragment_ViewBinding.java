// Generated code from Butter Knife. Do not modify!
package com.obnonia.wealth.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.obnonia.wealth.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class HaishunLiveFragment_ViewBinding<T extends HaishunLiveFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HaishunLiveFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.webLive = Utils.findRequiredViewAsType(source, R.id.web_live, "field 'webLive'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webLive = null;

    this.target = null;
  }
}
