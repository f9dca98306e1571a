/*
 * A custom dialog with a title, an optional scrolling message, a column of extra text lines, an OK
 * button and an optional cancel button. The constructor only stores the texts; onCreate inflates
 * ql_toast_main, looks up the views and wires the buttons, so the view fields stay null until the
 * dialog has been created. Button labels set before that are kept in yesLabel and noLabel and
 * applied in onCreate. Either button dismisses the dialog and then notifies the IClickCallBack set
 * through setonClick or setEditTextItem.
 */
package com.obnonia.wealth.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnonia.wealth.R;

import java.util.List;

/**
 * 自定义Dialog窗口
 */

public class DialogUtils extends Dialog {
    private String msg;
    private String title;
    /**
     * When true, only the OK button is shown; the cancel button and its divider are hidden.
     */
    private boolean trun;
    private Button btnYes, btnNo;
    private TextView TvMsg, tvTitle;
    /**
     * Extra lines, each shown in its own TextView under the message; null means none.
     */
    private List<String> lst;
    private EditText et_input;
    private EditText et_koulin1, et_koulin2;
    private IClickCallBack icallBack = null;
    private Context mContext;
    private LinearLayout llGroup;
    private String yesLabel, noLabel;

    public void setonClick(IClickCallBack iBack) {
        icallBack = iBack;
    }

    public DialogUtils(Context context, String title, String msg, List<String> s, boolean trun) {
        super(context);
        // A window feature must be requested before content is set, and the constructor runs ahead
        // of the setContentView call in onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉头部
        this.msg = msg;
        this.title = title;
        this.trun = trun;
        this.lst = s;
        mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ql_toast_main);
        tvTitle = (TextView) findViewById(R.id.tv_toast_title);
        TvMsg = (TextView) findViewById(R.id.tv_toast_message);
        et_input = (EditText) findViewById(R.id.et_input);
        et_koulin1 = (EditText) findViewById(R.id.et_koulin1);
        et_koulin2 = (EditText) findViewById(R.id.et_koulin2);
        // Lets a long message scroll inside its TextView.
        TvMsg.setMovementMethod(ScrollingMovementMethod.getInstance());
        View dividerLine = findViewById(R.id.divider_line);
        tvTitle.setText(title);
        // A null or empty message hides the message view entirely.
        if (TextUtils.isEmpty(msg)) {
            TvMsg.setVisibility(View.GONE);
        } else {
            TvMsg.setVisibility(View.VISIBLE);
        }
        TvMsg.setText(msg);
        llGroup = (LinearLayout) findViewById(R.id.ll_group);
        if (lst != null) {
            TextView tView = null;
            for (String text : lst) {
                tView = new TextView(mContext);
                tView.setText(text);
                // getDimension returns pixels, so the size is set with COMPLEX_UNIT_PX to avoid
                // scaling it a second time.
                tView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.S_Font));
                tView.setTextColor(mContext.getResources().getColor(R.color.qlColorTextmain));
                tView.setGravity(Gravity.CENTER_VERTICAL);
                llGroup.addView(tView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        btnYes = (Button) findViewById(R.id.btn_toast_ok);
        btnNo = (Button) findViewById(R.id.btn_toast_no);
        if (yesLabel != null)
            btnYes.setText(yesLabel);
        if (noLabel != null)
            btnNo.setText(noLabel);
        if (trun) {
            btnNo.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        } else {
            btnNo.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.VISIBLE);
            btnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // The dialog closes before the callback runs; with no callback set, the click
                    // only closes it.
                    dismiss();
                    if (icallBack != null) {
                        icallBack.onClickCancel();// Cancel
                    }
                }
            });
        }
        btnYes.setHeight(5);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (icallBack != null) {
                    icallBack.onClickOk();// ok.
                }
            }
        });
    }

    public void setSingleChoiceItems(int itemsId, int checkedItem, DialogInterface.OnClickListener listener) {
        mContext.getResources()
                .getStringArray(itemsId);
    }

    /**
     *
     *输入框
     **/
    public void setEditTextItem(IClickCallBack iBack) {
        // Reads views assigned in onCreate, so it must be called after the dialog is created or
        // et_input is still null. The message moves into the editable field, and iBack replaces
        // any earlier callback.
        et_input.setVisibility(View.VISIBLE);
        et_input.setText(msg);
        TvMsg.setVisibility(View.GONE);
        icallBack = iBack;
    }

    public void setBtnYesTitle(String label) {
        // Keeps the label for onCreate when the button has not been assigned yet.
        yesLabel = label;
        if (btnYes != null)
            btnYes.setText(label);
    }

    /**
     * Mirrors setBtnYesTitle for the cancel button.
     */
    public void setBtnCancelTitle(String label) {
        noLabel = label;
        if (btnNo != null)
            btnNo.setText(label);
    }

    /**
     * Also depends on onCreate having run; it shows the input field and both et_koulin fields
     * together.
     */
    public void setEtVisibility() {
        et_input.setVisibility(View.VISIBLE);
        et_koulin1.setVisibility(View.VISIBLE);
        et_koulin2.setVisibility(View.VISIBLE);
    }
}
