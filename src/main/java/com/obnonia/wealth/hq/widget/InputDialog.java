/*
 * Wraps a Dialog that asks for one line of text, with a title and confirm and cancel buttons. The
 * constructor reads the screen size and runs builder, which inflates the view and wires both
 * buttons. setDefaultVaule supplies the starting text and the listener. Either button strips
 * leading zeros from the entered text, passes it to the listener and closes the dialog. The Dialog
 * itself is created lazily by show.
 */
package com.obnonia.wealth.hq.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.DensityUtils;

public class InputDialog {

    private Context context;
    private Display display;
    private Dialog dialog;
    private View rootView;
    private Button btn_confirm, btn_cancel;
    private TextView tv_title;

    private EditText et_input;

    private IOnClickListerner mListerner;

    public InputDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        builder();
    }

    /**
     * Inflates the layout and wires both buttons. The root view's minimum width is the full screen
     * width, and show narrows the window afterwards.
     */
    public InputDialog builder() {
        rootView = LayoutInflater.from(context).inflate(R.layout.ql_dialog_input, null);
        rootView.setMinimumWidth(display.getWidth());
        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        btn_confirm = (Button) rootView.findViewById(R.id.btn_confirm);
        btn_cancel = (Button) rootView.findViewById(R.id.btn_cancel);
        et_input = (EditText) rootView.findViewById(R.id.et_input);


        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set through setDefaultVaule, a click does nothing and the
                // dialog stays open.
                if (mListerner != null) {
                    String input = et_input.getText().toString();
                    if (!TextUtils.isEmpty(input)) {
                        // ^(0+) removes only leading zeros, so 00123 becomes 123 and 000 becomes
                        // empty. The cancel path passes the text without trimming.
                        input = input.replaceAll("^(0+)", "");
                    }
                    mListerner.OnClickCancel(input);
                    if (dialog != null)
                        dialog.dismiss();
                }
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListerner != null) {
                    String input = et_input.getText().toString();
                    if (!TextUtils.isEmpty(input)) {
                        input = input.replaceAll("^(0+)", "");
                    }
                    // Trimming runs after zero stripping, so a leading space stops the zeros being
                    // removed: " 0012" reaches the listener as 0012.
                    mListerner.OnClickConfirm(input.trim());
                    if (dialog != null)
                        dialog.dismiss();
                }
            }
        });
        return this;
    }


    public InputDialog setTitle(String title) {
        tv_title.setText(title);
        return this;
    }

    public InputDialog setTitleColor(int color) {
        tv_title.setTextColor(color);
        return this;
    }

    /**
     * dialog is created only by show(), so this setter and setCanceledOnTouchOutside need show()
     * to have run first.
     */
    public InputDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public InputDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }


    /**
     * Sets both the listener and the starting text. defaultVaule must be non-null, because its
     * length is used to place the cursor at the end.
     */
    public void setDefaultVaule(String defaultVaule, IOnClickListerner lisenner) {
        this.mListerner = lisenner;
        this.et_input.setText(defaultVaule);
        this.et_input.setSelection(defaultVaule.length());
    }


    public void show() {
        // The Dialog is built once and reused by later calls.
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.setContentView(rootView);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The window width is the screen width minus 40dp in pixels. For example, if dip2px
            // returns 120 on a 1080-pixel-wide screen, the width is 960.
            lp.width = display.getWidth() - DensityUtils.dip2px(context, 40);// 宽度根据屏幕宽来减Padding
            dialogWindow.setAttributes(lp);
        }
        dialog.show();
    }


    /**
     * Both callbacks receive the text with leading zeros removed; only OnClickConfirm's text is
     * also trimmed.
     */
    public interface IOnClickListerner{

        void OnClickConfirm(String input);

        void OnClickCancel(String input);
    }

}
