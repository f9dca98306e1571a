/*
 * Shows a fixed message in a scrollable TextView inside a title-less Dialog, using the
 * MyDialogStyle theme and the ql_progressdialog layout.
 */
package com.obnonia.wealth.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Window;
import android.widget.TextView;

import com.obnonia.wealth.R;

public class ProgressDialogUtils extends Dialog {
	private TextView TvMsg = null;
	private String msg = null;

	public ProgressDialogUtils(Context context, String str) {
		super(context, R.style.MyDialogStyle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The text is kept until onCreate, because the TextView only exists after setContentView
		// runs there.
		msg = str;
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.ql_progressdialog);
		TvMsg = (TextView) findViewById(R.id.tv_progress_message);
		TvMsg.setMovementMethod(ScrollingMovementMethod.getInstance());
		TvMsg.setText(msg);
	}

	
	/**
	 * The empty body replaces Dialog's onStop and does not call super.onStop().
	 */
	@Override
	protected void onStop() {
	}	
	
	
}
