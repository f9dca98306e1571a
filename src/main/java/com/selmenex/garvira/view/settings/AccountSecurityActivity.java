/*
 * Account security screen that shows the mark, phone and email from PassportManager and links to
 * the change-email and change-password screens. onStart refreshes the three text fields, so the
 * values are current each time the screen becomes visible again. This depends on init having found
 * those TextViews before onStart runs. The change-email row shows only at open-account progress 1.
 * Seven taps on the mark row open DebugLogActivity.
 */
package com.selmenex.garvira.view.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.basic.framework.Util.LoggerUtils;
import com.basic.framework.base.BaseActivity;
import com.selmenex.garvira.R;
import com.selmenex.garvira.application.GarviRaApplication;
import com.selmenex.garvira.view.pub.DebugLogActivity;

import garvira.selmenex.com.businessbase.openaccount.OpenAccountDataManager;
import garvira.selmenex.com.businessbase.passport.PassportManager;

public class AccountSecurityActivity extends BaseActivity {

    private LinearLayout layout_change_email;

    private TextView layout_account_security_mark;
    private TextView layout_account_security_mobile;
    private TextView layout_account_security_email;
    private LinearLayout layout_jiayin_mark;

    private View layout_change_email_line;

    private LinearLayout layout_change_password;

    /**
     * Counts taps on the mark row toward total_click_time. It is reset in onStart and again each
     * time the debug page opens.
     */
    private int current_click_time = 0;
    private final int total_click_time = 7;
    /**
     * One Toast is reused, so rapid taps replace the shown number instead of queueing a new toast
     * per tap.
     */
    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security);
        setTitle(getString(R.string.settings_item_title_1));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resetting here means the seven taps must all land while the screen stays visible;
        // leaving and returning starts the count again from zero.
        current_click_time = 0;

        layout_account_security_mark.setText(PassportManager.getInstance().getMark());
        layout_account_security_mobile.setText(PassportManager.getInstance().getPhone());
        layout_account_security_email.setText(PassportManager.getInstance().getEmail());
    }

    @Override
    protected void init() {
        layout_account_security_mark = (TextView) findViewById(R.id.layout_account_security_mark);
        layout_account_security_mobile = (TextView) findViewById(R.id.layout_account_security_mobile);
        layout_account_security_email = (TextView) findViewById(R.id.layout_account_security_email);

        layout_change_email = (LinearLayout) findViewById(R.id.layout_change_email);
        layout_change_email_line = findViewById(R.id.layout_change_email_line);

        layout_change_password = (LinearLayout) findViewById(R.id.layout_change_password);

        layout_jiayin_mark = (LinearLayout) findViewById(R.id.layout_jiayin_mark);
        layout_jiayin_mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToDebugPage();
            }
        });

        layout_change_email.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), ChangeVerifyEmailActivity.class);
                startActivity(intent);
            }
        });

        layout_change_password.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), ChangePasswordActivity.class);
                startActivity(intent);
            }
        });

        // 仅在开户进度为1时显示修改邮箱入口
        if (OpenAccountDataManager.getOpenAccountProgress() != 1) {
            layout_change_email.setVisibility(View.GONE);
            layout_change_email_line.setVisibility(View.GONE);
        } else {
            layout_change_email.setVisibility(View.VISIBLE);
            layout_change_email_line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 功能描述：跳转到debug环境界面
     */
    private void jumpToDebugPage() {
        // Example: taps 1 to 6 stay below 7 and, only when LoggerUtils.DEBUG is set, show the
        // count 1 to 6 in a toast. In other builds they show nothing. Tap 7 reaches
        // total_click_time, resets the count to 0 and opens the debug page.
        current_click_time ++;
        if (current_click_time < total_click_time) {
            if (LoggerUtils.DEBUG) {
                if (toast == null) {
                    // The toast is built once with the application context; later taps only change
                    // its text.
                    toast = Toast.makeText(GarviRaApplication.application, String.valueOf(current_click_time), Toast.LENGTH_LONG);
                }
                toast.setText(String.valueOf(current_click_time));
                toast.show();
            }
        } else {
            current_click_time = 0;
            //达到第7次点击，显示debug界面
            Intent intent = new Intent(this, DebugLogActivity.class);
            startActivity(intent);
        }
    }
}
