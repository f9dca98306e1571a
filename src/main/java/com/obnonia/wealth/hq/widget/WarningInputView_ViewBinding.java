/*
 * Connects a WarningInputView to its inflated views by id: it assigns tvInputLabel, editText and
 * ivSwitch, then forwards editText focus changes to FouceChange, finished text edits to
 * afterTextChanged, and switch clicks to ClickSwitch. The listener objects and source views are
 * kept in fields, so unbind can later detach exactly those listeners. unbind works once; a second
 * call throws IllegalStateException because target is already null.
 */
package com.obnonia.wealth.hq.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;

public class WarningInputView_ViewBinding<T extends WarningInputView> implements Unbinder {
  protected T target;

  private View editTextView;
  private TextWatcher editTextWatcher;
  private View ivSwitchView;

  @UiThread
  public WarningInputView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvInputLabel = Utils.findRequiredViewAsType(source, R.id.tv_input_label, "field 'tvInputLabel'", TextView.class);
    // The description names every binding that uses this view, so ButterKnife's error for a
    // missing id lists them all.
    view = Utils.findRequiredView(source, R.id.editText, "field 'editText', method 'FouceChange', and method 'afterTextChanged'");
    target.editText = Utils.castView(view, R.id.editText, "field 'editText'", EditText.class);
    editTextView = view;
    ((View) view).setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.FouceChange(p0, p1);
      }
    });
    // Only the after-change callback forwards; the before and during-change callbacks stay empty.
    editTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(editTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'ClickSwitch'");
    target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    ivSwitchView = view;
    // DebouncingOnClickListener ignores repeat clicks until the previous one has been handled, so
    // rapid taps toggle the switch only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickSwitch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvInputLabel = null;
    target.editText = null;
    target.ivSwitch = null;

    ((View) editTextView).setOnFocusChangeListener(null);
    ((TextView) editTextView).removeTextChangedListener(editTextWatcher);
    // Clearing the stored watcher and views lets them be collected once the binding is released.
    editTextWatcher = null;
    editTextView = null;
    ivSwitchView.setOnClickListener(null);
    ivSwitchView = null;

    this.target = null;
  }
}
