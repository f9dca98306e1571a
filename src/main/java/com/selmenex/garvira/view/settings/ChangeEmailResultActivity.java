/*
 * Confirmation screen after an email change. The back button is hidden, the new address comes from
 * the "email" extra, and the next button only finishes the screen.
 */
package com.selmenex.garvira.view.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.basic.framework.base.BaseActivity;
import com.selmenex.garvira.R;

/**
 * 修改邮箱确认界面
 */
public class ChangeEmailResultActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_email_result);
        setTitle(getString(R.string.settings_change_email_result_title));
        hideBackBtn();
    }

    @Override
    protected void init() {
        findViewById(R.id.chang_email_btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Bundle bundle = this.getIntent().getExtras();
        // With no extras, or a missing or empty "email", the TextView keeps the text from its
        // layout.
        if (bundle != null) {
            String email = bundle.getString("email");
            if (!TextUtils.isEmpty(email)) {
                ((TextView) findViewById(R.id.chang_email_new_account)).setText(email);
            }
        }

    }

}
