/*
 * Connects FundOpenAccountFragment to its inflated layout. The constructor looks up each required
 * view by id, casts it and stores it in the fragment's field. For the five clickable views it
 * attaches a debouncing listener that forwards to the fragment's single onClick. It keeps
 * references to those five views only, so unbind can detach their listeners. unbind then nulls
 * every field and may run once per binding.
 */
package com.obnonia.wealth.trade.stocktrade.fund.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;

public class FundOpenAccountFragment_ViewBinding<T extends FundOpenAccountFragment> implements Unbinder {
  protected T target;

  /**
   * The clickable views are held here so unbind can remove their listeners; the display-only views
   * need no reference because they get no listener.
   */
  private View tvFundCompanyView;

  private View tvFlagView;

  private View tvSexView;

  private View btnCommitView;

  private View btRejectView;

  @UiThread
  public FundOpenAccountFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method for that error. The company, flag and sex views are both fields and click targets, so
    // each is looked up once, cast, stored and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_fund_company, "field 'mTvCompany' and method 'onClick'");
    target.mTvCompany = Utils.castView(view, R.id.tv_fund_company, "field 'mTvCompany'", TextView.class);
    tvFundCompanyView = view;
    // DebouncingOnClickListener drops clicks that follow too closely. All five listeners call the
    // same target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_flag, "field 'mTvFlag' and method 'onClick'");
    target.mTvFlag = Utils.castView(view, R.id.tv_flag, "field 'mTvFlag'", TextView.class);
    tvFlagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'mTvSex' and method 'onClick'");
    target.mTvSex = Utils.castView(view, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    tvSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are bound by type and get no listener.
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mTvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'mTvAccountName'", TextView.class);
    target.mTvDocumments = Utils.findRequiredViewAsType(source, R.id.tv_documents, "field 'mTvDocumments'", TextView.class);
    target.mTvDocumentNumber = Utils.findRequiredViewAsType(source, R.id.tv_document_number, "field 'mTvDocumentNumber'", TextView.class);
    target.mTvFundAccount = Utils.findRequiredViewAsType(source, R.id.tv_fund_account, "field 'mTvFundAccount'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mEtEamil = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mEtEamil'", EditText.class);
    target.mTvPostalCode = Utils.findRequiredViewAsType(source, R.id.tv_postal_code, "field 'mTvPostalCode'", TextView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    target.mTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'", TextView.class);
    target.mLlRiskText = Utils.findRequiredViewAsType(source, R.id.ll_risk_text, "field 'mLlRiskText'", RelativeLayout.class);
    target.mSvContent = Utils.findRequiredViewAsType(source, R.id.sl_content, "field 'mSvContent'", ScrollView.class);
    // The commit and reject buttons have no field in the fragment; only their click handler is
    // wired.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_reject, "method 'onClick'");
    btRejectView = view;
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
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding views of a layout that is going away.
    target.mTvCompany = null;
    target.mTvFlag = null;
    target.mTvSex = null;
    target.mTvAccount = null;
    target.mTvAccountName = null;
    target.mTvDocumments = null;
    target.mTvDocumentNumber = null;
    target.mTvFundAccount = null;
    target.mTvAddress = null;
    target.mEtEamil = null;
    target.mTvPostalCode = null;
    target.mTvMobile = null;
    target.mTvPhoneNumber = null;
    target.mLlRiskText = null;
    target.mSvContent = null;

    // Each listener is removed before its reference is dropped, so the views no longer reach the
    // target through the anonymous listeners.
    tvFundCompanyView.setOnClickListener(null);
    tvFundCompanyView = null;
    tvFlagView.setOnClickListener(null);
    tvFlagView = null;
    tvSexView.setOnClickListener(null);
    tvSexView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    btRejectView.setOnClickListener(null);
    btRejectView = null;

    this.target = null;
  }
}
