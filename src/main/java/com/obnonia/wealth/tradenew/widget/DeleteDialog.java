/*
 * A confirmation dialog with a message and one or two buttons. Text and the listener set before
 * showing are kept in fields and applied when onCreate builds the views. Non-zero width and height
 * from the constructor override the layout's size. Neither button closes the dialog itself, so the
 * listener has to dismiss it.
 */
package com.obnonia.wealth.tradenew.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnonia.wealth.R;

public class DeleteDialog extends Dialog {
    private LinearLayout llContent;

    RelativeLayout father;
    Context mContext;
    TextView yesTv, noTv;
    View mLine;
    String yesStr, noStr;
    int mWidth, mHeight;
    private boolean isShowOneButton;
    onYesNoOnclickListener yesnoOnclickListener;
    String titleStr, messageStr;
    TextView messageTv;

    /**
     * Uses views that initView looks up, so it only works after onCreate; before that, the
     * isOneBtn constructor flag is the way to get a single button.
     */
    public void setOneButton() {
        mLine.setVisibility(View.GONE);
        noTv.setVisibility(View.GONE);
    }

    //设置按钮文字及点击监听
    public void setYesNoOnclickListener(String yesStr, String noStr, onYesNoOnclickListener yesnoOnclickListener) {
        if (noStr != null)
            this.noStr = noStr;
        if (yesStr != null)
            this.yesStr = yesStr;
        this.yesnoOnclickListener = yesnoOnclickListener;
    }

    public DeleteDialog(Context context, int width, int height, boolean isOneBtn) {
        super

                (context, R.style.dialog);
        this.mContext = context;
        mWidth = width;
        mHeight = height;
        isShowOneButton = isOneBtn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delet_dialog);
        // Taps outside the dialog do not close it.
        this.setCanceledOnTouchOutside(false);

        // The order matters: initData and initEvent use the views that initView looks up.
        initView();

        initData();

        initEvent();

    }

    private void initEvent() {
        yesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesnoOnclickListener != null) {
                    yesnoOnclickListener.onYesClick();
                }
            }
        });
        noTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesnoOnclickListener != null) {
                    yesnoOnclickListener.onNoClick();
                }
            }
        });
    }

    private void initData() {
        if (messageStr != null) {
            messageTv.setText(messageStr);
        }
        if (yesStr != null) {
            yesTv.setText(yesStr);
        }
        if (noStr != null) {
            noTv.setText(noStr);
        }

    }

    private void initView() {
        father = (RelativeLayout) findViewById(R.id.father);
        ViewGroup.LayoutParams params = father.getLayoutParams();
        // Zero keeps the layout's own size. For example, new DeleteDialog(ctx, 600, 0, false)
        // changes only the width.
        params.width = mWidth == 0 ? params.width : mWidth;
        params.height = mHeight == 0 ? params.height : mHeight;
        father.setLayoutParams(params);

        llContent= (LinearLayout) findViewById(R.id.ll_content);
        yesTv = (TextView) findViewById(R.id.yes);
        noTv = (TextView) findViewById(R.id.no);
        messageTv= (TextView) findViewById(R.id.message);
        mLine = findViewById(R.id.line);

        if (isShowOneButton){
            setOneButton();
        }
    }

    public void setTitle(String title) {
        titleStr = title;
    }

    /**
     * The message is applied only in onCreate, so it must be set before the dialog is first shown.
     */
    public void setMessage(String message) {
        messageStr = message;
    }

    public interface onYesNoOnclickListener {
        void onYesClick();

        void onNoClick();
    }
}
