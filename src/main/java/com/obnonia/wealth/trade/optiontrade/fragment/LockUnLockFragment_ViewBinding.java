// Generated code from Butter Knife. Do not modify!
package com.obnonia.wealth.trade.optiontrade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obnonia.wealth.trade.optiontrade.widget.ListTopView;
import com.obnonia.wealth.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class LockUnLockFragment_ViewBinding<T extends LockUnLockFragment> implements Unbinder {
  protected T target;

  private View view2131493624;

  private View view2131494646;

  private View view2131494647;

  private View view2131494648;

  private View view2131493563;

  private View view2131494649;

  @UiThread
  public LockUnLockFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131493624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lock, "field 'tv_lock' and method 'onClick'");
    target.tv_lock = Utils.castView(view, R.id.tv_lock, "field 'tv_lock'", TextView.class);
    view2131494646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unlock, "field 'tv_unlock' and method 'onClick'");
    target.tv_unlock = Utils.castView(view, R.id.tv_unlock, "field 'tv_unlock'", TextView.class);
    view2131494647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mListTopView = Utils.findRequiredViewAsType(source, R.id.list_topview, "field 'mListTopView'", ListTopView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    target.tv_ksname = Utils.findRequiredViewAsType(source, R.id.tv_ksname, "field 'tv_ksname'", TextView.class);
    target.tv_sdname = Utils.findRequiredViewAsType(source, R.id.tv_sdname, "field 'tv_sdname'", TextView.class);
    target.tv_zqmc = Utils.findRequiredViewAsType(source, R.id.tv_zqmc, "field 'tv_zqmc'", TextView.class);
    target.tv_kssl = Utils.findRequiredViewAsType(source, R.id.tv_kssl, "field 'tv_kssl'", TextView.class);
    target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
    target.et_zqdm = Utils.findRequiredViewAsType(source, R.id.et_zqdm, "field 'et_zqdm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sub_delete, "field 'btn_sub_delete' and method 'onClick'");
    target.btn_sub_delete = Utils.castView(view, R.id.btn_sub_delete, "field 'btn_sub_delete'", TextView.class);
    view2131494648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    view2131493563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sub_add, "field 'btn_sub_add' and method 'onClick'");
    target.btn_sub_add = Utils.castView(view, R.id.btn_sub_add, "field 'btn_sub_add'", TextView.class);
    view2131494649 = view;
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

    target.iv_back = null;
    target.tv_lock = null;
    target.tv_unlock = null;
    target.tv_title = null;
    target.mListTopView = null;
    target.mListView = null;
    target.tv_ksname = null;
    target.tv_sdname = null;
    target.tv_zqmc = null;
    target.tv_kssl = null;
    target.et_num = null;
    target.et_zqdm = null;
    target.btn_sub_delete = null;
    target.btn_submit = null;
    target.btn_sub_add = null;

    view2131493624.setOnClickListener(null);
    view2131493624 = null;
    view2131494646.setOnClickListener(null);
    view2131494646 = null;
    view2131494647.setOnClickListener(null);
    view2131494647 = null;
    view2131494648.setOnClickListener(null);
    view2131494648 = null;
    view2131493563.setOnClickListener(null);
    view2131493563 = null;
    view2131494649.setOnClickListener(null);
    view2131494649 = null;

    this.target = null;
  }
}
