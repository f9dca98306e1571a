/*
 * Shows the bank account details a member transfers money into and moves on to the next step of
 * the transfer flow. initView binds the views and colours part of the tip. init reads the
 * arguments, creates the presenter, sets the row labels and attaches the click handlers, but only
 * when arguments exist. lazyLoad shows progress and asks the presenter for the data, which comes
 * back through onMemberInCashSuccess or onMemberInCashFailed. On success the rows are filled,
 * accountId is kept in rbiid, and the next button is enabled only if every field is non-empty.
 * onResume replaces the host's right button with a link to fund records.
 */
package com.selmenex.garvira.view.transferin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.basic.framework.Util.StringUtil;
import com.basic.framework.Util.ToastUtil;
import com.basic.framework.base.BaseActivity;
import com.basic.framework.base.BaseFragment;
import com.selmenex.garvira.R;
import com.selmenex.garvira.bean.settings.MemberInCashBean;
import com.selmenex.garvira.presenter.settings.MemberInCashPresenter;
import com.selmenex.garvira.view.fundrecord.FundRecordActivity;
import com.selmenex.garvira.view.settings.IMemberInCashView;
import com.selmenex.garvira.view.webview.CommonWebViewActivity;
import com.selmenex.garvira.widget.MapTextLayout;

public class TransferTextInfoFragment extends BaseFragment implements IMemberInCashView{

	private TextView tv_wxts;
	private MemberInCashPresenter memberInCashPresenter;

	private LinearLayout transfer_hk_fund;

	private MapTextLayout mtName;
	private MapTextLayout mtAccount;
	private MapTextLayout mtAddress;
	private MapTextLayout mtBank;
	private MapTextLayout mtBankEnglishName;
	private MapTextLayout mtBankSwift;
	private MapTextLayout mtBankRtgs;
	private MapTextLayout mtBankAddress;
	private TextView transferJumpNext;

	/**
	 * Holds the accountId from the last successful response and stays null until one arrives. The
	 * next button passes it to the host.
	 */
	private String rbiid;
	/**
	 * 哪一个流程过来的
	 */
	private String argType;

	/**
	 * 首次转账成功的回调标记
	 */
	private String transferSuccess;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transfertextinfo;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
		mtName = (MapTextLayout) view.findViewById(R.id.mt_name);
		tv_wxts = (TextView) view.findViewById(R.id.tv_wxts);
		mtAccount = (MapTextLayout) view.findViewById(R.id.mt_account);
		mtAddress = (MapTextLayout) view.findViewById(R.id.mt_address);
		mtBank = (MapTextLayout) view.findViewById(R.id.mt_bank);
		transfer_hk_fund = (LinearLayout) view.findViewById(R.id.transfer_hk_fund);
		mtBankEnglishName = (MapTextLayout)view.findViewById(R.id.mt_bank_englishName);
		mtBankSwift = (MapTextLayout)view.findViewById(R.id.mt_bank_swift);
		mtBankRtgs = (MapTextLayout)view.findViewById(R.id.mt_bank_rtgs);
		mtBankAddress = (MapTextLayout)view.findViewById(R.id.mt_bank_address);
		transferJumpNext = (TextView) view.findViewById(R.id.transfer_jump_next);

		mtAddress.setValueLineNum(2);
		mtBankAddress.setValueLineNum(2);
		String tempString = getHoldingActivity().getString(R.string.transferaccount_wxts_text);
		SpannableStringBuilder style = new SpannableStringBuilder(tempString);
		// The span colours characters 15 to 21, with end index 22 exclusive. A resource string
		// shorter than 22 characters makes setSpan throw, so these offsets must follow the
		// resource text.
		style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getHoldingActivity(), R.color.openaccount_item_content)), 15, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//根据文案改变
		tv_wxts.setText(style);
    };


	@Override
	protected void init() {

		// Everything below depends on arguments being present, including the presenter that
		// lazyLoad calls and both click listeners.
		Bundle bundle = getArguments();
		if (bundle != null) {
			argType = bundle.getString("argType");
			transferSuccess = bundle.getString("transferFirstSuccess");
			// Both recognised flows set the same label. For any other argType, the button keeps
			// the text from the layout.
			if (StringUtil.isEquals(argType, "openAccount")){
				transferJumpNext.setText(getString(R.string.transferaccount_btn));
			} else if (StringUtil.isEquals(argType, "mine")){
				transferJumpNext.setText(getString(R.string.transferaccount_btn));
			}
			memberInCashPresenter = new MemberInCashPresenter( this, this);

			mtName.setKey(getString(R.string.transferaccount_name));
			mtAccount.setKey(getString(R.string.transferaccount_account));
			mtAddress.setKey(getString(R.string.transferaccount_address));
			mtBank.setKey(getString(R.string.transferaccount_bank));
			mtBankEnglishName.setKey(getString(R.string.transferaccount_bank_english_name));
			mtBankSwift.setKey(getString(R.string.transferaccount_bank_swift));
			mtBankRtgs.setKey(getString(R.string.transferaccount_bank_rtgs));
			mtBankAddress.setKey(getString(R.string.transferaccount_bank_address));

			transfer_hk_fund.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getHoldingActivity(), CommonWebViewActivity.class);
					Bundle bundle = new Bundle();
					// Opens the in-app web view on the transfer-in guide, with the title from
					// resources and key_is_show_right_layout set to false.
					bundle.putString("key_web_url", "http://static.example/helpCenter/ruJinGuide.html");
					bundle.putString("key_web_title", getString(R.string.transferaccount_rjzn));
					bundle.putBoolean("key_is_show_right_layout", false);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});


			transferJumpNext.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The cast requires the host to be a TransferAccountActivity. Any other host
					// throws ClassCastException here, before the check below runs.
					TransferAccountActivity transferAccountActivity = (TransferAccountActivity) getHoldingActivity();
					if (transferAccountActivity instanceof BaseActivity){
						// Sends the stored account id and the first-success flag from the
						// arguments to step 0 of the host's flow.
						transferAccountActivity.jumpToTransferAccountTargetStep(0, rbiid, transferSuccess);
						((TransferAccountActivity)getHoldingActivity()).hideRightBtn();
					}
				}
			});
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		((TransferAccountActivity)getHoldingActivity()).hideRightBtn();
		getHoldingActivity().showBackBtn();
		if (getHoldingActivity() instanceof TransferAccountActivity){
			getHoldingActivity().setRightBtn(getString(R.string.transferaccount_funds_recored), new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent launchFundRecordIntent = new Intent(getHoldingActivity(),FundRecordActivity.class);
					startActivity(launchFundRecordIntent);
				}
			});
		}
	}

	@Override
	protected void lazyLoad() {
		// The progress indicator stays until one of the two presenter callbacks calls
		// hideProgress.
		showProgress();
		memberInCashPresenter.requestMemberInCash();
	}

	@Override
	public void onMemberInCashSuccess(MemberInCashBean memberInCashBean) {
		hideProgress();
		// A null bean, or any of the eight checked fields being null or empty, makes the button
		// unclickable with the disabled background. For example, a bankSwift of "" disables it
		// even if all other fields are filled.
		if (!isMemberInCashBeanAvailable(memberInCashBean)){
			transferJumpNext.setClickable(false);
			transferJumpNext.setBackgroundResource(R.drawable.opal_submit_btn_disable_bg);
		} else {
			if (transferJumpNext != null) {
				transferJumpNext.setClickable(true);
				transferJumpNext.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
			}
		}
		// The rows are filled whenever the bean is non-null, even if it failed the check above, so
		// partial data is still shown. rbiid is also replaced here.
		if (memberInCashBean != null) {
			if (mtName != null && mtAccount != null && mtBank != null && mtAddress != null&& mtBankEnglishName != null && mtBankSwift != null && mtBankAddress != null && mtBankEnglishName != null) {
				mtName.setValue(memberInCashBean.payeeName);
				mtAccount.setValue(memberInCashBean.accountNo);
				mtAddress.setValue(memberInCashBean.payeeAddr);
				mtBank.setValue(memberInCashBean.bankName);
				mtBankEnglishName.setValue(memberInCashBean.bankNameEn);
				mtBankSwift.setValue(memberInCashBean.bankSwift);
				mtBankAddress.setValue(memberInCashBean.bankAddr);
				rbiid = memberInCashBean.accountId;
			}
		}

	}

	@Override
	public void onMemberInCashFailed(String failureMessage) {
		hideProgress();
		ToastUtil.showNomal(failureMessage);
		if (transferJumpNext != null) {
			transferJumpNext.setClickable(false);
			transferJumpNext.setBackgroundResource(R.drawable.opal_submit_btn_disable_bg);
		}
	}

	/**
	 * TextUtils.isEmpty treats null and "" the same way. accountId is required here even though no
	 * row displays it, because it becomes rbiid.
	 */
	private boolean isMemberInCashBeanAvailable(MemberInCashBean memberInCashBean){
		return memberInCashBean != null
				&& !TextUtils.isEmpty(memberInCashBean.payeeName)
				&& !TextUtils.isEmpty(memberInCashBean.accountNo)
				&& !TextUtils.isEmpty(memberInCashBean.payeeAddr)
				&& !TextUtils.isEmpty(memberInCashBean.bankName)
				&& !TextUtils.isEmpty(memberInCashBean.bankNameEn)
				&& !TextUtils.isEmpty(memberInCashBean.bankSwift)
				&& !TextUtils.isEmpty(memberInCashBean.bankAddr)
				&& !TextUtils.isEmpty(memberInCashBean.accountId);

	}

}
