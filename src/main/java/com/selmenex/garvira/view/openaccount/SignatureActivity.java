/*
 * Shows a full-screen pad for drawing a signature and submits it through
 * OpenAccountStepSevenPresenter, which reports back through this activity's view callbacks.
 * Tapping complete on an empty pad only shows the prompt. Otherwise it disables the button, shows
 * progress and hands the bitmap to the presenter. On success it sets
 * UpdateUserInfoPresenter.record to -1, opens StockAccountProgressActivity and finishes. On
 * failure it re-enables the button and toasts the message, and the main-info callbacks do nothing.
 */
package com.selmenex.garvira.view.openaccount;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.basic.framework.base.BaseActivity;
import com.selmenex.garvira.R;
import com.selmenex.garvira.application.GarviRaApplication;
import com.selmenex.garvira.bean.openaccount.OpenAccountMainInfoBean;
import com.selmenex.garvira.presenter.main.UpdateUserInfoPresenter;
import com.selmenex.garvira.presenter.openaccount.OpenAccountStepSevenPresenter;
import com.selmenex.garvira.view.openaccount.openaccount.IOpenAccountStepSevenView;
import com.selmenex.garvira.view.stockaccountprogress.StockAccountProgressActivity;
import com.selmenex.garvira.widget.signature.views.SignaturePad;

public class SignatureActivity extends BaseActivity implements IOpenAccountStepSevenView
{
	private SignaturePad signaturePad;
	private TextView textview_signature_please;
	private TextView rewriteBtn;
	private TextView completeBtn;
	private Toolbar layout_signature_toolbar;
	private OpenAccountStepSevenPresenter openAccountStepSevenPresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The title feature and fullscreen flags are set before super.onCreate and setContentView,
		// because window features must be requested before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signature_pad);
		initViews();
		// The click handlers only reach the presenter when tapped, so creating it after initViews
		// is enough.
		openAccountStepSevenPresenter = new OpenAccountStepSevenPresenter(this, this);
	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture)
	{

	}

	/**
	 * super is not called, so nothing is written into outState.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{

	}

	private void initViews()
	{
		hideTitle();
		layout_signature_toolbar = (Toolbar) findViewById(R.id.layout_signature_toolbar);
		signaturePad = (SignaturePad) findViewById(R.id.signature_view);
		rewriteBtn = (TextView) findViewById(R.id.signature_view_rewrite);
		completeBtn = (TextView) findViewById(R.id.signature_view_complete);
		textview_signature_please = (TextView) findViewById(R.id.textview_signature_please);
		rewriteBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Clears the strokes and shows the prompt again, the same as the onClear callback.
				signaturePad.clearView();
				textview_signature_please.setVisibility(View.VISIBLE);
			}
		});
		completeBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(signaturePad.isEmpty())
				{
					textview_signature_please.setVisibility(View.VISIBLE);
					return;
				}
				// Blocks repeat submissions while the upload runs; both upload callbacks make the
				// button clickable again.
				completeBtn.setClickable(false);
				showProgress();
				// The pad is read as it is at tap time; an untouched pad is not sent.
				Bitmap bitmap = signaturePad.getSignatureBitmap();
				openAccountStepSevenPresenter.saveOpenAccountConfirmInfo(bitmap,1);
			}
		});
		// The prompt is hidden on the first stroke and shown again when the pad is cleared.
		signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener()
		{
			@Override
			public void onStartSigning()
			{
				textview_signature_please.setVisibility(View.GONE);
			}

			@Override
			public void onSigned()
			{

			}

			@Override
			public void onClear()
			{
				textview_signature_please.setVisibility(View.VISIBLE);
			}
		});
		// Empty title so the toolbar shows only its navigation icon, which goes through
		// onBackPressed.
		layout_signature_toolbar.setTitle("");
		layout_signature_toolbar.setNavigationOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onBackPressed();
			}
		});
	}

	@Override
	protected void init()
	{

	}

	private void jumpToOpenAccountWaiting()
	{
		Intent jumpToOpenAccountIntent = new Intent(this, StockAccountProgressActivity.class);
		startActivity(jumpToOpenAccountIntent);
	}

	@Override
	public void onUploadOpenAccountConfirmInfoSuccess(String response)
	{
		if(completeBtn != null)
		{
			completeBtn.setClickable(true);
		}
		hideProgress();
		UpdateUserInfoPresenter.record = -1L;
		// 上传开户第七步数据成功，关闭Loading，跳转至等待开户结果的页面
		jumpToOpenAccountWaiting();
		// Finishing after starting the progress page keeps Back on that page from returning to the
		// signature pad.
		finish();
	}

	@Override
	public void onUploadOpenAccountConfirmInfoFailed(String failureMessage)
	{
		if(completeBtn != null)
		{
			completeBtn.setClickable(true);
		}
		// A null or empty message shows no toast. The application context is used so the toast
		// does not depend on this activity staying alive.
		if(!TextUtils.isEmpty(failureMessage))
		{
			Toast.makeText(GarviRaApplication.application,failureMessage,Toast.LENGTH_LONG).show();
		}
		hideProgress();
	}

	@Override
	public void onGetMainInfoSuccess(OpenAccountMainInfoBean responseEntity)
	{

	}

	@Override
	public void onGetMainInfoFailed(String failureMessage)
	{

	}
}
