/*
 * Shown after a password change succeeds, with the title bar's back button hidden. The next button
 * and the device back press both open MainActivity with "showLoginView" set to true, then finish
 * this screen.
 */
package com.selmenex.garvira.view.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.basic.framework.base.BaseActivity;
import com.selmenex.garvira.R;
import com.selmenex.garvira.view.main.MainActivity;

/**
 * 按提示去修改登录密码成功后，跳转到该页面，告知
 */
public class ChangePasswordResultActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password_result);
        setTitle(getString(R.string.settings_change_password_result_title));
        hideBackBtn();
    }

    @Override
    protected void init() {
        findViewById(R.id.chang_password_btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到登录界面
                Bundle bundle = new Bundle();
                bundle.putBoolean("showLoginView", true);
                startActivity(new Intent(getApplicationContext(), MainActivity.class).putExtras(bundle));
                finish();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed() already finishes the activity. The MainActivity start below still
        // runs, and the second finish() has no further effect.
        super.onBackPressed();

        // 跳转到登录界面
        Bundle bundle = new Bundle();
        bundle.putBoolean("showLoginView", true);
        startActivity(new Intent(getApplicationContext(), MainActivity.class).putExtras(bundle));
        finish();
    }
}
