// Generated code from Butter Knife. Do not modify!
package com.obnonia.wealth.hq.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obnonia.wealth.R;
import com.obnonia.wealth.hq.widget.IndexHeadView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class SelfCodeMainFragment_ViewBinding<T extends SelfCodeMainFragment> implements Unbinder {
  protected T target;

  private View view2131296442;

  private View view2131297028;

  private View view2131297029;

  private View view2131297019;

  private View view2131297031;

  private View view2131297017;

  private View view2131297033;

  private View view2131297034;

  @UiThread
  public SelfCodeMainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'clickBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_self_list, "field 'tvSelfList' and method 'changeListStyle'");
    target.tvSelfList = Utils.castView(view, R.id.tv_self_list, "field 'tvSelfList'", TextView.class);
    view2131297028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeListStyle();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_self_grid, "field 'tvSelfGrid' and method 'changeGridStyle'");
    target.tvSelfGrid = Utils.castView(view, R.id.tv_self_grid, "field 'tvSelfGrid'", TextView.class);
    view2131297029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeGridStyle();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'ClickLoginHq'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131297019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickLoginHq();
      }
    });
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.mAddSelf = Utils.findRequiredViewAsType(source, R.id.ll_add_self, "field 'mAddSelf'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_title, "field 'flTitle' and method 'changeSelfclassify'");
    target.flTitle = Utils.castView(view, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
    view2131297031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeSelfclassify();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_self, "field 'tvAddSelf' and method 'ClickAddSelf'");
    target.tvAddSelf = Utils.castView(view, R.id.tv_add_self, "field 'tvAddSelf'", TextView.class);
    view2131297017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickAddSelf();
      }
    });
    target.mIndexHeadView = Utils.findRequiredViewAsType(source, R.id.index_head_view, "field 'mIndexHeadView'", IndexHeadView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_self, "method 'editSelfCode'");
    view2131297033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editSelfCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_search_stock, "method 'searchStock'");
    view2131297034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchStock();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSelfList = null;
    target.tvSelfGrid = null;
    target.btnLogin = null;
    target.flContent = null;
    target.mAddSelf = null;
    target.flTitle = null;
    target.tvAddSelf = null;
    target.mIndexHeadView = null;

    view2131296442.setOnClickListener(null);
    view2131296442 = null;
    view2131297028.setOnClickListener(null);
    view2131297028 = null;
    view2131297029.setOnClickListener(null);
    view2131297029 = null;
    view2131297019.setOnClickListener(null);
    view2131297019 = null;
    view2131297031.setOnClickListener(null);
    view2131297031 = null;
    view2131297017.setOnClickListener(null);
    view2131297017 = null;
    view2131297033.setOnClickListener(null);
    view2131297033 = null;
    view2131297034.setOnClickListener(null);
    view2131297034 = null;

    this.target = null;
  }
}
