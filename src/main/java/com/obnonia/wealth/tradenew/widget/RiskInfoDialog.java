/*
 * Shows a message in an EditText inside a dialog that closes only through its close image or the
 * back key, sized to nine tenths of the screen width. The text must be passed to setMessage before
 * the dialog is first shown, because initData copies it into the view only during onCreate.
 */
package com.obnonia.wealth.tradenew.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.ScreenUtils;

public class RiskInfoDialog  extends Dialog {

    Context mContext;
    RelativeLayout father;
    EditText messageTv;
    String messageStr;
    ImageView close;

    public RiskInfoDialog(Context context) {
        super(context, R.style.MyDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.riskinfo_dialog);
        this.setCanceledOnTouchOutside(false);
        initView();
        initData();
    }

    private void initView() {
        father = (RelativeLayout) findViewById(R.id.father);
        ViewGroup.LayoutParams mParams = father.getLayoutParams();
        // Multiplies before dividing so integer math loses less, e.g. a 1080px screen gives 972px.
        mParams.width = (ScreenUtils.getScreenWidth(mContext)*9)/10;
        father.setLayoutParams(mParams);

        messageTv = (EditText) findViewById(R.id.message);
        close = (ImageView) findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setMessage(String  messageStr){
        // Calls made after the dialog is created do not update the shown text.
        this.messageStr = messageStr;
    }

    private void initData() {
        close.setImageResource(SkinManager.getInstance().isDefaultSkin()?R.mipmap.x:R.mipmap.x_night);
        // A null message leaves the layout's own text in place.
        if (messageStr!=null){
            messageTv.setText(messageStr);
        }
    }
}
