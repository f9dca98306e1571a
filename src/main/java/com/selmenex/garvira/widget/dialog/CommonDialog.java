/*
 * Builds a non-cancelable dialog from one inflated layout whose title, content, mail line and both
 * button groups start hidden, and shows each part only when its setter is called. There are two
 * button layouts: a single-button group used while only a positive button is set, and a two-button
 * group that setNegativeButton switches to. The positive text and listener are kept in fields so
 * the two-button group can reuse them whichever of the two setters runs first. Each button click
 * dismisses the dialog before it calls the caller's listener, and show sizes the window to 80% of
 * the screen width.
 */
package com.selmenex.garvira.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.basic.framework.Util.ScreenUtil;
import com.basic.framework.Util.TextUtil;
import com.selmenex.garvira.R;

public class CommonDialog
        extends Dialog {
    private ImageView imgConfirm = null;

    private TextView tvTitle = null;

    public TextView tvContent = null;

    private TextView tvMail = null;

    public Button btnConfirm = null;

    public Button btnCancel = null;

    public View chooseBtnGroup;

    private View meessageBtnGroup;

    public Button btnSure;

    private RelativeLayout layoutTitle;

    /**
     * Kept so setNegativeButton can put the positive label and action on the two-button group even
     * when setPositiveButton ran earlier and wired the single button.
     */
    public String sureText;

    private View.OnClickListener sureClickListener;

    /**
     * Neither the back key nor an outside touch closes it, so a button or a direct dismiss call is
     * the only way out. initViews must run after setContentView because it looks the views up in
     * the dialog's content.
     */
    public CommonDialog(Context context) {
        super(context, R.style.dialog_black_bg);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        mView = getLayoutInflater().inflate(R.layout.dialog_common_for_ios, null);
        setContentView(mView);
        initViews();
    }

    public void setTitle(String title) {
        if (title != null) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
    }

    /**
     * Overrides Dialog's version so framework calls also reach the layout title; a null title is
     * ignored and leaves the title hidden.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (title != null) {
            setTitle(title.toString());
        }
    }

    @Deprecated
    public void setImage(int resId) {
    }

    public void setContent(String content) {
        if (content != null) {
            tvContent.setVisibility(View.VISIBLE);

            String dialogContent = TextUtil.formatText(content);
            // The title bar is hidden when no title text has been set yet, so setTitle has to be
            // called before setContent or setMailAddress for the title to stay visible; nothing
            // here shows the bar again.
            if (tvTitle.getText() == null || "".equals(tvTitle.getText())) {
                layoutTitle.setVisibility(View.GONE);
            }

            tvContent.setText(dialogContent);
        }
    }

    public void setMailAddress(String content) {
        if (content != null) {
            tvMail.setVisibility(View.VISIBLE);

            String dialogContent = TextUtil.formatText(content);
            if (tvTitle.getText() == null || "".equals(tvTitle.getText())) {
                layoutTitle.setVisibility(View.GONE);
            }
            tvMail.setText(dialogContent);
        }
    }

    /**
     * Unlike the String version, the spanned text is shown as given, not passed through TextUtil,
     * and the title bar is left alone.
     */
    public void setContent(Spanned spanned) {
        if (spanned != null) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(spanned);
        }
    }

    public void setPositiveButton(String strConfirm) {
        setPositiveButton(strConfirm, null);
    }

    public void setPositiveButton(String strConfirm, final View.OnClickListener listener) {
        sureText = strConfirm;
        sureClickListener = listener;
        // The two-button group stays hidden until setNegativeButton has run, so in that case this
        // wires the single button; otherwise it wires the confirm button of the pair directly.
        if (View.GONE == chooseBtnGroup.getVisibility()) {
            meessageBtnGroup.setVisibility(View.VISIBLE);
            if (strConfirm != null) {
                btnSure.setText(strConfirm);
            }

            btnSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onClick(btnSure);
                    }
                }
            });

        } else {
            if (strConfirm != null) {
                btnConfirm.setText(strConfirm);
            }

            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onClick(btnConfirm);
                    }
                }
            });
        }
    }

    public void setNegativeButton(String strCancel) {
        setNegativeButton(strCancel, null);
    }

    public void setNegativeButton(String strCancel, final View.OnClickListener listener) {
        // Switching groups here means any later setPositiveButton call takes its else branch and
        // rebinds the confirm button.
        meessageBtnGroup.setVisibility(View.GONE);
        chooseBtnGroup.setVisibility(View.VISIBLE);

        if (strCancel != null) {
            btnCancel.setText(strCancel);
        }
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick(btnCancel);
                }
            }
        });

        // Copies whatever setPositiveButton stored; if that was never called, the label is set
        // from null and a click only dismisses.
        btnConfirm.setText(sureText);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (sureClickListener != null) {
                    sureClickListener.onClick(btnConfirm);
                }
            }
        });
    }

    /**
     * Makes the window a system alert so it can appear without an activity window; call it before
     * show, and the device must grant the overlay permission.
     */
    public void setShowOnWindow() {
        Window window = this.getWindow();
        window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
    }

    public void initViews() {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvMail = (TextView) findViewById(R.id.tvMail);

        chooseBtnGroup = findViewById(R.id.ll_chooseBtn);
        btnConfirm = (Button) findViewById(R.id.btnConfirm);
        btnCancel = (Button) findViewById(R.id.btnCancel);

        meessageBtnGroup = findViewById(R.id.ll_meessageBtn);
        btnSure = (Button) findViewById(R.id.btnSure);

        layoutTitle = (RelativeLayout) findViewById(R.id.rl_dialog_title);

        // Each optional part starts hidden, so only the parts a caller fills in appear.
        tvTitle.setVisibility(View.GONE);
        if (tvContent != null) {
            tvContent.setVisibility(View.GONE);
        }
        chooseBtnGroup.setVisibility(View.GONE);

        meessageBtnGroup.setVisibility(View.GONE);
    }

    @Override
    public void show() {
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); //获取对话框当前的参数值
        // Recomputed on each show as 80% of the screen width, truncated: a 1080 px screen gives
        // 864 px.
        p.width = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.8);
        getWindow().setAttributes(p); //设置生效
        super.show();
    }

    public View mView;
}
