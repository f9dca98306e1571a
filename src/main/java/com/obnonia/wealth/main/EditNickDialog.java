/*
 * Builds a bottom-anchored dialog for editing a nickname and returns the text through a listener.
 * The constructor reads the default display and calls builder, which inflates the layout and wires
 * the text watcher and both buttons. show creates the Dialog on first use and reuses it
 * afterwards. OK dismisses the dialog and then passes the current text to OnEditNickListener,
 * while Cancel only dismisses.
 */
package com.obnonia.wealth.main;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;

public class EditNickDialog {
	/**
	 * Null until the first show(). setCancelable and setCanceledOnTouchOutside use it directly, so
	 * they work only after show() has run.
	 */
	private Dialog dialog;

	private EditText etNick;
	private TextView tvInputLimit;

	private Button btnCancel;
    private Button btnOk;


	private View rootView;
	private Context context;
	private Display display;
    private OnEditNickListener mListener = null;

	public EditNickDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
		builder();
	}
    /**
     * Null or empty text leaves the field as it is; otherwise the cursor moves to the end, so a
     * 5-character name puts it at index 5.
     */
    public void setNCText(String nicheng){
        if(!TextUtils.isEmpty(nicheng)){
            etNick.setText(nicheng);
            etNick.setSelection(nicheng.length());
        }
    }
	public EditNickDialog builder() {
        boolean isDefaultSkin = SkinManager.getInstance().isDefaultSkin();
		// 获取Dialog布局
        if(isDefaultSkin){
            rootView = LayoutInflater.from(context).inflate(R.layout.ql_dialog_edit_nick, null);
        }else{
            rootView = LayoutInflater.from(context).inflate(R.layout.ql_dialog_edit_nick, null);
        }
		// 设置Dialog最小宽度为屏幕宽度
        rootView.setMinimumWidth(display.getWidth());
        etNick = (EditText) rootView.findViewById(R.id.et_nick);
        // mWatcher is a field initializer, so it already exists when the constructor calls
        // builder. tvInputLimit is looked up just after, but the watcher only fires on later
        // edits.
        etNick.addTextChangedListener(mWatcher);
        tvInputLimit = (TextView) rootView.findViewById(R.id.tv_input_limit);

		btnCancel = (Button) rootView.findViewById(R.id.btn_cancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (dialog != null)
					dialog.dismiss();
			}
		});
		btnOk = (Button) rootView.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null)
                    dialog.dismiss();
                // Dismiss happens first, then the listener gets the raw text, which may be empty;
                // no trim or length check is done here.
                if (mListener != null){
                    mListener.onEdit(etNick.getText().toString());
                }
            }
        });
		return this;
	}
    private TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Shows the current length over 16, so typing "abc" gives 3/16. This watcher only
            // displays the count.
            tvInputLimit.setText(editable.toString().length()+"/16");
        }
    };
	public EditNickDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public EditNickDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public void show() {
		// Created once and reused, so later show() calls keep the same window settings and any
		// text left in the field.
		if (dialog == null){
			dialog = new Dialog(context);

			dialog.setContentView(rootView);
			Window dialogWindow = dialog.getWindow();
			dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			// The transparent window background lets the inflated layout's own background show.
			dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
		}
		dialog.show();

	}

    public void setOnEditNickListener(OnEditNickListener listener) {
        this.mListener = listener;
    }

    public interface OnEditNickListener {
        void onEdit(String nick);
    }

}
