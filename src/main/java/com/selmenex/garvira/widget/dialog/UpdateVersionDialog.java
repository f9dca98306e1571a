/*
 * Shows a dialog announcing a new version, with the title "V " plus the version string and the
 * body showing the release text. It can only be closed with the confirm button, which runs the
 * caller's listener first and then dismisses. show() sets the window width to 80% of the screen
 * before the dialog is displayed.
 */
package com.selmenex.garvira.widget.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.selmenex.garvira.R;
import com.selmenex.garvira.utils.ScreenUtil;

public class UpdateVersionDialog extends AppCompatDialog {
    View.OnClickListener btnOnclick;
    public UpdateVersionDialog(Context context, String appVersion, String content,View.OnClickListener mbtnOnclick) {
        super(context, R.style.dialog_black_bg);
        // Outside touches and the back key are both disabled, so the confirm button is the only
        // way to close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        View mView = getLayoutInflater().inflate(R.layout.dialog_update_version, null);
        btnOnclick=mbtnOnclick;
        setContentView(mView);
        TextView tvTitle= (TextView) mView.findViewById(R.id.tv_title);
        tvTitle.setText("V "+appVersion);
        TextView tvContent= (TextView) mView.findViewById(R.id.tv_content);
        tvContent.setText(content);
        Button btnConfirm = (Button) mView.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(btnOnclick!=null){
                    btnOnclick.onClick(v);
                }
                // The dialog is dismissed after the listener runs, and also when no listener was
                // given, so a null listener still closes it.
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // If ScreenUtil reports a width of 1080, the window becomes 864 wide; the int cast drops
        // any fraction, so 1081 also gives 864.
        p.width = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.8);
        getWindow().setAttributes(p);
        super.show();
    }
}
