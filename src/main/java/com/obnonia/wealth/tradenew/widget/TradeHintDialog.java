/*
 * A title-less dialog that shows a scrollable message and a single confirm button. The constructor
 * only stores the message, button text, centring flag and listener, and onCreate applies them once
 * the dialog's content is created. The button calls the listener first and then closes the dialog.
 */
package com.obnonia.wealth.tradenew.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.obnonia.wealth.R;

public class TradeHintDialog extends Dialog {
    private TextView TvMsg;						// 提示信息
    private Button btnYes;
    private Context mContext;
    private String msg;
    private String btnTitle;
    private boolean isCenter;
    private SureClickListener listener;
    public TradeHintDialog(Context context, String msg, String btnTitle, boolean isCenter,
                           SureClickListener listener) {
        super(context);
        // The window feature has to be requested before any content is set, and content is set
        // only later in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = context;
        this.msg = msg;
        this.btnTitle = btnTitle;
        this.isCenter = isCenter;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ql_trade_hint);
        // Touches outside the window do not close it; the confirm button still does.
        setCanceledOnTouchOutside(false);
        TvMsg = (TextView) findViewById(R.id.tv_toast_message);
        // The scrolling movement method lets a message longer than the text area scroll inside it.
        TvMsg.setMovementMethod(ScrollingMovementMethod.getInstance());
        btnYes = (Button) findViewById(R.id.btn_toast_ok);
        TvMsg.setText(msg);
        // Without the flag, the text view keeps the gravity from the layout.
        if(isCenter){
            TvMsg.setGravity(Gravity.CENTER);
        }
        btnYes.setText(btnTitle);
        btnYes.setHeight(5);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional; with none, the button only closes the dialog.
                if(null != listener){
                    listener.okClick();
                }
                dismiss();
            }
        });

    }

    public interface SureClickListener{
        void okClick();
    }
}
