/*
 * Offers an optional update that can be closed with the back key or an outside touch. Like the
 * other version dialog, it shows "V " plus the version and the release text. Literal backslash-n
 * sequences in the text become real line breaks. The confirm button runs the caller's listener and
 * then closes. The second button saves the version string under the preferences key
 * "is_no_more_ask" and closes without calling the listener.
 */
package com.selmenex.garvira.widget.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.basic.framework.filemanager.SharedPreferencesUtils;
import com.selmenex.garvira.R;
import com.selmenex.garvira.utils.ScreenUtil;

public class UpdateVersionTipsDialog extends AppCompatDialog {
    View.OnClickListener btnOnclick;
    public UpdateVersionTipsDialog(final Context context,final String appVersion,
                                   String content, final View.OnClickListener mbtnOnclick) {
        super(context, R.style.dialog_black_bg);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        View mView = getLayoutInflater().inflate(R.layout.dialog_update_version_tips, null);
        btnOnclick=mbtnOnclick;
        setContentView(mView);
        TextView tvTitle= (TextView) mView.findViewById(R.id.tv_title);
        tvTitle.setText("V "+appVersion);
        TextView tvContent= (TextView) mView.findViewById(R.id.tv_content);
        // The two-character sequence of a backslash followed by n becomes a newline, so
        // "fix\\nadd" is shown as "fix" and "add" on separate lines.
        tvContent.setText(content.replace("\\n","\n"));
        Button btnConfirm = (Button) mView.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(btnOnclick!=null){
                    btnOnclick.onClick(v);
                }
                // Dismissal follows the listener and also happens when no listener was given.
                dismiss();
            }
        });
        //缓存中保存不再显示的版本
        Button btnNoMoreAsk = (Button) mView.findViewById(R.id.btn_no_more_ask);
        btnNoMoreAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored value is the version string itself, so choosing this button for a
                // later version overwrites the earlier one under the same key.
                SharedPreferencesUtils.putKeyValueApply(context, "is_no_more_ask", appVersion);
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The width is set to 80% of the screen width before super.show(), so the dialog appears
        // at that width from the start.
        p.width = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.8);
        getWindow().setAttributes(p);
        super.show();
    }
}
