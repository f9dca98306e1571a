/*
 * Shows a reload prompt with an icon, a hint and a retry button, all given to the constructor and
 * applied when the dialog's onCreate first runs. The retry button only calls the callback; the
 * dialog stays open unless the caller dismisses it.
 */
package com.selmenex.garvira.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmenex.garvira.R;

/**
 * 请求失败弹框
 */

public class RequestReloadDialog
        extends Dialog {
    private int drawableID = -1;

    private String hint = "";

    private ImageView dlg_reload_icon;

    private TextView dlg_reload_hint;

    private TextView dlg_reload_btn;

    private RequestReloadCallback requestReloadCallback;

    public RequestReloadDialog(@NonNull Context context, int drawableID, String hint, RequestReloadCallback requestReloadCallback) {
        super(context);
        this.drawableID = drawableID;
        this.hint = hint;
        this.requestReloadCallback = requestReloadCallback;
    }

    /**
     * Views are bound here, not in the constructor, so the stored icon and hint take effect on
     * first show.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_request_reload);
        initView();
    }

    private void initView() {
        dlg_reload_icon = findViewById(R.id.dlg_reload_icon);
        // Only a positive id replaces the layout's icon, so the default -1 or a 0 keeps it;
        // likewise a null or empty hint keeps the layout's text.
        if (drawableID > 0) {
            dlg_reload_icon.setImageResource(drawableID);
        }

        dlg_reload_hint = findViewById(R.id.dlg_reload_hint);
        if (!TextUtils.isEmpty(hint)) {
            dlg_reload_hint.setText(hint);
        }

        dlg_reload_btn = findViewById(R.id.dlg_reload_btn);
        dlg_reload_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (requestReloadCallback != null) {
                    requestReloadCallback.requestAgain();
                }
            }
        });
    }

    /**
     * Called on each retry tap; with a null callback the button does nothing.
     */
    public interface RequestReloadCallback {

        void requestAgain();
    }
}
