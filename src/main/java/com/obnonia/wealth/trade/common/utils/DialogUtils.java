/*
 * Shows a confirm dialog built from a layout. The constructor stores the title, message, extra
 * lines and a one-button flag, and onCreate looks up the views and fills them in. Button titles
 * and the callback can be set before showing: titles are kept in fields and applied in onCreate,
 * and the callback is read only when a button is clicked. Each button dismisses the dialog first
 * and then notifies the callback if one is set. setEditTextItem and setEtVisibility use views that
 * onCreate looks up, so they need the dialog created first.
 */
package com.obnonia.wealth.trade.common.utils;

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
import com.obnonia.wealth.trade.common.view.IClickCallBack;

import java.util.List;

public class DialogUtils extends Dialog {
    private LinearLayout llGroup;
    private TextView tvTitle;
    private TextView TvMsg;
    private TextView btnYes;
    private TextView btnNo;

    private List<String> lst; //显示的字符串集合
    /**
     * When true, only the OK button shows, and onCreate hides the cancel button and its divider.
     */
    private boolean trun;
    private String title;
    private String msg;
    /**
     * Read inside the click handlers, so it can be set or replaced after show; when it is null a
     * click only dismisses the dialog.
     */
    private IClickCallBack icallBack = null;
    /**
     * Holds a title set before onCreate so it can be applied there; when it is null the layout's
     * own button text stays.
     */
    private String btnYesTitle;
    private String btnNoTitle;
    private EditText et_input;
    private EditText et_koulin1;
    private EditText et_koulin2;


    private Context mContext;

    public DialogUtils(Context context, String title, String msg, List<String> lt,boolean trun) {
        super(context);
        // This must come before setContentView, which runs in onCreate, or the window feature
        // cannot be requested.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置window背景,默认的背景会有Padding值,不能全屏
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.msg = msg;
        this.title = title;
        this.trun = trun;

        lst = lt;

        mContext = context;
    }

    public void setonClick(IClickCallBack iBack) {
        icallBack = iBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ql_toast_main);

        tvTitle = findViewById(R.id.tv_toast_title);
        TvMsg = (TextView) findViewById(R.id.tv_toast_message);
        et_input = (EditText) findViewById(R.id.et_input);
        et_koulin1 = (EditText) findViewById(R.id.et_koulin1);
        et_koulin2 = (EditText) findViewById(R.id.et_koulin2);

        // Lets a long message scroll inside its TextView instead of being cut off.
        TvMsg.setMovementMethod(ScrollingMovementMethod.getInstance());

        View dividerLine = (View) findViewById(R.id.divider_line);

        tvTitle.setText(title);
        if (TextUtils.isEmpty(msg)) { //当弹出框提示内容为空时，隐藏提示，避免显示占位；
            TvMsg.setVisibility(View.GONE);
        }else{
            TvMsg.setVisibility(View.VISIBLE);
        }
        TvMsg.setText(msg);
        llGroup = (LinearLayout) findViewById(R.id.ll_group);
        // Each string becomes one full-width TextView appended to ll_group in list order; a null
        // or empty list adds no rows.
        if (lst!=null ) {
            for (String content : lst) {
                TextView tView = new TextView(mContext);
                tView.setText(content);
                // getDimension returns pixels, so the unit is COMPLEX_UNIT_PX to keep the size
                // from being scaled a second time.
                tView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.S_Font));
                tView.setTextColor(mContext.getResources().getColor(R.color.qlColorTextmain));
                tView.setGravity(Gravity.CENTER_VERTICAL);
                llGroup.addView(tView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        btnYes = (TextView) findViewById(R.id.btn_toast_ok);
        btnNo = (TextView) findViewById(R.id.btn_toast_no);
        // A null title means none was set before show, so the layout's text is kept.
        if (btnYesTitle != null) {
            btnYes.setText(btnYesTitle);
        }
        if (btnNoTitle != null) {
            btnNo.setText(btnNoTitle);
        }

        // With trun true, no click listener is attached to the hidden cancel button, so only OK
        // can reach the callback.
        if (trun) {
            btnNo.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        } else {
            btnNo.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.VISIBLE);
            btnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    if (icallBack != null) {
                        icallBack.onClickCancel();
                    }
                }
            });
        }

        btnYes.setHeight(5);
        // The dialog is dismissed before onClickOk runs, so the callback sees the dialog already
        // closing.
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (icallBack != null) {
                    icallBack.onClickOk();
                }
            }
        });
    }

    public void setSingleChoiceItems(int itemsId , int checkedItem , final DialogInterface.OnClickListener listener){
        mContext.getResources().getStringArray(itemsId);

    }


    /**
     * Shows the input field filled with the message in place of the message text, and replaces any
     * earlier callback; et_input is set in onCreate, so call this after the dialog is created.
     */
    public void setEditTextItem( IClickCallBack iBack){
        et_input.setVisibility(View.VISIBLE);
        et_input.setText(msg);
        TvMsg.setVisibility(View.GONE);

        icallBack = iBack;

    }







    public void setBtnYesTitle(String title) {
        // A title set before show() is kept and applied by onCreate. A title set after show()
        // is applied directly and stays.
        btnYesTitle = title;
        if (btnYes == null) {
            // Before content is set the lookup can give null, which is why the null check below
            // guards setText.
            btnYes = (Button) findViewById(R.id.btn_toast_ok);
        }
        if (btnYes != null) {
            btnYes.setText(title);
        }
    }

    /**
     * Follows the same pattern as setBtnYesTitle, applied to the cancel button.
     */
    public void setBtnCancelTitle(String title) {
        btnNoTitle = title;
        if (btnNo == null) {
            btnNo = (Button) findViewById(R.id.btn_toast_no);
        }
        if (btnNo != null) {
            btnNo.setText(title);
        }
    }

    /**
     * All three fields are set in onCreate, so this needs the dialog created first.
     */
    public void setEtVisibility() {
        et_input.setVisibility(View.VISIBLE);
        et_koulin1.setVisibility(View.VISIBLE);
        et_koulin2.setVisibility(View.VISIBLE);


    }

}
