/*
 * Runs the account-opening flow inside one fragment container, choosing the first page from an
 * integer progress extra and then swapping step pages when jumpToOpenAccountTargetStep is called.
 * The launch page goes in with a plain replace and no back-stack entry, while later jumps push an
 * entry so Back returns to the previous step. The final step first pops every entry. A page switch
 * waits for the soft keyboard to close when it is open. A close icon in the title bar asks for
 * confirmation, then finishes this activity and starts MainActivity.
 */
package com.selmenex.garvira.view.openaccount;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.basic.framework.Util.SoftkeyboardUtil;
import com.basic.framework.base.BaseActivity;
import com.selmenex.garvira.R;
import com.selmenex.garvira.view.main.MainActivity;
import com.selmenex.garvira.view.openaccount.openaccount.OpenAccountStepFiveFragment;
import com.selmenex.garvira.view.openaccount.openaccount.OpenAccountStepFourFragment;
import com.selmenex.garvira.view.openaccount.openaccount.OpenAccountStepOneBankCardVerifyFragment;
import com.selmenex.garvira.view.openaccount.openaccount.OpenAccountStepOneDocumentsDetailFragment;
import com.selmenex.garvira.view.openaccount.openaccount.OpenAccountStepOneFragment;
import com.selmenex.garvira.view.openaccount.openaccount.OpenAccountStepOneIDCardInfoFragment;
import com.selmenex.garvira.view.openaccount.openaccount.OpenAccountStepOneTakeIDCardFragment;
import com.selmenex.garvira.view.openaccount.openaccount.OpenAccountStepSevenFragment;
import com.selmenex.garvira.view.openaccount.openaccount.OpenAccountStepSixVideoFragment;
import com.selmenex.garvira.view.openaccount.openaccount.OpenAccountStepThreeAFragment;
import com.selmenex.garvira.view.openaccount.openaccount.OpenAccountStepThreeBFragment;
import com.selmenex.garvira.view.openaccount.openaccount.OpenAccountStepTwoFragment;
import com.selmenex.garvira.widget.dialog.CommonDialog;

import garvira.selmenex.com.businessbase.openaccount.OpenAccountDataManager;

public class OpenAccountActivity extends BaseActivity
{
	private View titleBarRightLayout;
	
	/**
	 * Step codes accepted by jumpToOpenAccountTargetStep (0–5 and 50–54); they are a separate
	 * numbering from the progress values 1–8 that displayOpenAccountProgressPage switches on.
	 */
	public static final int OPEN_ACCOUNT_DOCUMENT_DETAIL = 0;
	public static final int OPEN_ACCOUNT_TAKE_ID_CARD = 1;
	public static final int OPEN_ACCOUNT_ID_CARD_INFO = 2;
	public static final int OPEN_ACCOUNT_BANK_CARD = 3;
	public static final int OPEN_ACCOUNT_PERSON_INFO = 4;
	public static final int OPEN_ACCOUNT_RISK_VIDEO = 5;
	public static final int OPEN_ACCOUNT_STEP_3A = 50;
	public static final int OPEN_ACCOUNT_STEP_3B = 51;
	public static final int OPEN_ACCOUNT_STEP_4 = 52;
	public static final int OPEN_ACCOUNT_STEP_5 = 53;
	public static final int OPEN_ACCOUNT_STEP_7 = 54;
	
	public static final int REQUEST_CODE_TAKE_SIGNATURE = 99;
	
	/**
	 * Intent extra read in onCreate; its int value picks the page shown at launch.
	 */
	public static final String KEY_STOCK_ACCOUNT_PROGRESS = "key_stock_account_progress";
	
	/**
	 * -1 means no progress was given, which falls to the default step-one page.
	 */
	private int currentStep = -1;
	
	@Override
	protected void init()
	{
	
	}
	
	@Override
	protected boolean isDoSoftKeyboardStatusBar()
	{
		return true; // 处理软键盘弹出样式
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_openaccount);
		Intent intent = getIntent();
		/**
		 * 跳转到对应开户流程进行
		 */
		currentStep = intent.getIntExtra(KEY_STOCK_ACCOUNT_PROGRESS, -1);
		// Skipped on recreation because the fragment manager restores the shown page itself;
		// titleBarRightLayout then stays null until showRightBtn inflates it.
		if (savedInstanceState == null)
		{
			initViews();
			OpenAccountDataManager.resetOpenAccountData();
		}
	}
	
	private void initViews()
	{
		displayOpenAccountProgressPage();
	
		hideBackBtn();
		titleBarRightLayout = LayoutInflater.from(this).inflate(R.layout.titlebar_right_layout_openaccount, null);
		ImageView closeIV = (ImageView) titleBarRightLayout.findViewById(R.id.titlebar_right_close);
		closeIV.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showCancelOpenAccountDialog();
			}
		});
		getBaseView().setRightView(titleBarRightLayout);
	}
	
	/**
	 * Maps a progress value to a page, for example 5 opens OpenAccountStepFourFragment and 7 the
	 * video page; -1 or any value outside 1–8 opens OpenAccountStepOneFragment. With no back-stack
	 * entry, Back on this page goes to super.onBackPressed, which finishes the activity.
	 */
	private void displayOpenAccountProgressPage()
	{
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		switch (currentStep)
		{
		case 1:
			OpenAccountStepOneTakeIDCardFragment openAccountStepOneTakeIDCardFragment = new OpenAccountStepOneTakeIDCardFragment();
			transaction.replace(R.id.openaccount_fragment, openAccountStepOneTakeIDCardFragment);
			break;
		case 2:
			OpenAccountStepOneBankCardVerifyFragment openAccountStepOneBankCardVerifyFragment = new OpenAccountStepOneBankCardVerifyFragment();
			transaction.replace(R.id.openaccount_fragment, openAccountStepOneBankCardVerifyFragment);
			break;
		case 3:
			OpenAccountStepTwoFragment openAccountStepTwoFragment = new OpenAccountStepTwoFragment();
			transaction.replace(R.id.openaccount_fragment, openAccountStepTwoFragment);
			break;
		case 4:
			OpenAccountStepThreeAFragment open_account_step_3A = new OpenAccountStepThreeAFragment();
			transaction.replace(R.id.openaccount_fragment, open_account_step_3A);
			break;
		case 5:
			OpenAccountStepFourFragment open_account_step_4 = new OpenAccountStepFourFragment();
			transaction.replace(R.id.openaccount_fragment, open_account_step_4);
			break;
		case 6:
			OpenAccountStepFiveFragment open_account_step_5 = new OpenAccountStepFiveFragment();
			transaction.replace(R.id.openaccount_fragment, open_account_step_5);
			break;
		case 7:
			OpenAccountStepSixVideoFragment openAccountStepSixFragment = new OpenAccountStepSixVideoFragment();
            transaction.replace(R.id.openaccount_fragment, openAccountStepSixFragment);
			break;
		case 8:
			OpenAccountStepSevenFragment open_account_step_7 = new OpenAccountStepSevenFragment();
			transaction.replace(R.id.openaccount_fragment, open_account_step_7);
			break;
		default:
			OpenAccountStepOneFragment openAccountStepOneFragment = new OpenAccountStepOneFragment();
			transaction.replace(R.id.openaccount_fragment, openAccountStepOneFragment);
			break;
		}
        // Commits even if state was already saved, so the page change may be lost if the activity
        // is later restored.
        transaction.commitAllowingStateLoss();
	}
	
	/**
	 * Moves the flow to a step by its code. The close icon is made visible first, so the
	 * document-detail case must hide it again afterwards. A code not listed only shows the icon.
	 * Example: OPEN_ACCOUNT_STEP_5 (53) pushes OpenAccountStepFiveFragment onto the back stack.
	 */
	public void jumpToOpenAccountTargetStep(int stepIndex)
	{
		showRightBtn();
		switch (stepIndex)
		{
		case OPEN_ACCOUNT_DOCUMENT_DETAIL:
			OpenAccountStepOneDocumentsDetailFragment openAccountStepOneDocumentsDetailFragment = new OpenAccountStepOneDocumentsDetailFragment();
			addFragment(openAccountStepOneDocumentsDetailFragment);
			// No null check is needed here because showRightBtn above inflates the layout when it
			// is null.
			titleBarRightLayout.setVisibility(View.GONE);
			break;
		case OPEN_ACCOUNT_TAKE_ID_CARD:
			OpenAccountStepOneTakeIDCardFragment openAccountStepOneTakeIDCardFragment = new OpenAccountStepOneTakeIDCardFragment();
			addFragment(openAccountStepOneTakeIDCardFragment);
			break;
		case OPEN_ACCOUNT_ID_CARD_INFO:
			OpenAccountStepOneIDCardInfoFragment openAccountStepOneIDCardInfoFragment = new OpenAccountStepOneIDCardInfoFragment();
			addFragment(openAccountStepOneIDCardInfoFragment);
			break;
		case OPEN_ACCOUNT_BANK_CARD:
			OpenAccountStepOneBankCardVerifyFragment openAccountStepOneBankCardVerifyFragment = new OpenAccountStepOneBankCardVerifyFragment();
			addFragment(openAccountStepOneBankCardVerifyFragment);
			break;
		case OPEN_ACCOUNT_PERSON_INFO:
			OpenAccountStepTwoFragment openAccountStepTwoFragment = new OpenAccountStepTwoFragment();
			addFragment(openAccountStepTwoFragment);
			break;
		case OPEN_ACCOUNT_RISK_VIDEO:
            // 开户录像界面
            OpenAccountStepSixVideoFragment openAccountStepSixFragment = new OpenAccountStepSixVideoFragment();
            addFragment(openAccountStepSixFragment);
			break;
		case OPEN_ACCOUNT_STEP_3A:
			OpenAccountStepThreeAFragment open_account_step_3A = new OpenAccountStepThreeAFragment();
			addFragment(open_account_step_3A);
			break;
		case OPEN_ACCOUNT_STEP_3B:
			OpenAccountStepThreeBFragment open_account_step_3B = new OpenAccountStepThreeBFragment();
			addFragment(open_account_step_3B);
			break;
		case OPEN_ACCOUNT_STEP_4:
			OpenAccountStepFourFragment open_account_step_4 = new OpenAccountStepFourFragment();
			addFragment(open_account_step_4);
			break;
		case OPEN_ACCOUNT_STEP_5:
			OpenAccountStepFiveFragment open_account_step_5 = new OpenAccountStepFiveFragment();
			addFragment(open_account_step_5);
			break;
		case OPEN_ACCOUNT_STEP_7:
			OpenAccountStepSevenFragment open_account_step_7 = new OpenAccountStepSevenFragment();
			// Unlike the other steps, this one clears the back stack so Back cannot return to
			// earlier steps.
			clearOthersAndDisplayTargetFragment(open_account_step_7);
			break;
		}
	}
	
	/**
	 * If the keyboard is closed, the page is added at once. Otherwise a one-shot listener is
	 * registered and the keyboard is closed. When the keyboard hides, the listener adds the page
	 * and then unregisters itself so later hides do not add it again. A null fragment is ignored.
	 */
	private void addFragment(final Fragment fragment)
	{
		if(fragment != null)
		{
			boolean isOpen = getBaseView().isSoftKeybordOpen();
			if (!isOpen)
			{
				realAddFragment(fragment);
			} else
			{
				// 等软键盘收起后再切换Fragment
				getBaseView().setiOnkeybordListner(new SoftkeyboardUtil.StatusBarFitHelp.IOnkeybordListner()
				{
					@Override
					public void onOpen()
					{

					}

					@Override
					public void onHide()
					{
						realAddFragment(fragment);
						getBaseView().setiOnkeybordListner(null);
					}
				});
				// Closing the keyboard is what fires onHide above, which completes the switch.
				SoftkeyboardUtil.closeSoft(this);
			}
		}
	}
	
	private void realAddFragment(Fragment fragment)
	{
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// The entry records this replace, so Back undoes it and shows the previous step again.
		transaction.addToBackStack(null);
		transaction.replace(R.id.openaccount_fragment, fragment);
		transaction.commitAllowingStateLoss();
	}
	
	/**
	 * The count is read once. Each popBackStackImmediate call removes one entry synchronously, so
	 * after count calls the container is back to the launch page. For example, three pushed steps
	 * give count 3 and three pops. The target then replaces it without a back-stack entry.
	 */
	private void clearOthersAndDisplayTargetFragment(Fragment fragment)
	{
		if(fragment != null)
		{
			int count = getSupportFragmentManager().getBackStackEntryCount();
			for (int i = 0; i < count; i++)
			{
				getSupportFragmentManager().popBackStackImmediate();
			}
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			transaction.replace(R.id.openaccount_fragment, fragment);
			transaction.commitAllowingStateLoss();
		}
	}
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Built on the first close tap and reused afterwards, so its listeners are set only once.
	 */
	private CommonDialog cancelOpenAccountDialog;
	
	private void showCancelOpenAccountDialog()
	{
		if (cancelOpenAccountDialog == null)
		{
			cancelOpenAccountDialog = new CommonDialog(this);
			cancelOpenAccountDialog.setContent(getString(R.string.openaccount_cancel_open_account_confirm));
			cancelOpenAccountDialog.setNegativeButton(getString(R.string.dialog_cancel), new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					cancelOpenAccountDialog.dismiss();
				}
			});
			cancelOpenAccountDialog.setPositiveButton(getString(R.string.dialog_confirm), new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Finishing before starting MainActivity removes this flow from the task, so
					// Back from the main screen does not return here.
					finish();
					Intent launchMainIntent = new Intent(OpenAccountActivity.this, MainActivity.class);
					startActivity(launchMainIntent);
				}
			});
		}
		cancelOpenAccountDialog.show();
	}
	
	/**
	 * Null-safe because the layout is missing until initViews or showRightBtn has run.
	 */
	public void hideRightBtn()
	{
		if(titleBarRightLayout != null)
		{
			titleBarRightLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Also covers the recreated case where initViews was skipped: it inflates the close layout,
	 * wires it to the cancel dialog and attaches it to the title bar.
	 */
	public void showRightBtn()
	{
		if(titleBarRightLayout != null)
		{
			titleBarRightLayout.setVisibility(View.VISIBLE);
		}else
		{
			titleBarRightLayout = LayoutInflater.from(this).inflate(R.layout.titlebar_right_layout_openaccount, null);
			ImageView closeIV = (ImageView) titleBarRightLayout.findViewById(R.id.titlebar_right_close);
			closeIV.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					showCancelOpenAccountDialog();
				}
			});
			getBaseView().setRightView(titleBarRightLayout);
			titleBarRightLayout.setVisibility(View.VISIBLE);
		}
	}
}
