// Generated code from Butter Knife. Do not modify!
package com.obnonia.wealth.hq.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obnonia.wealth.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class QLSearchCodeActivity_ViewBinding<T extends QLSearchCodeActivity> implements Unbinder {
  protected T target;

  private View view2131296484;

  private View view2131493814;

  @UiThread
  public QLSearchCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'clearInput'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    view2131296484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearInput();
      }
    });
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mLvCode = Utils.findRequiredViewAsType(source, R.id.lv_code, "field 'mLvCode'", ListView.class);
    target.mNoexistedView = Utils.findRequiredViewAsType(source, R.id.ll_no_existed_view, "field 'mNoexistedView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
    view2131493814 = view;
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

    target.ivClear = null;
    target.mEtCode = null;
    target.mLvCode = null;
    target.mNoexistedView = null;

    view2131296484.setOnClickListener(null);
    view2131296484 = null;
    view2131493814.setOnClickListener(null);
    view2131493814 = null;

    this.target = null;
  }
}
