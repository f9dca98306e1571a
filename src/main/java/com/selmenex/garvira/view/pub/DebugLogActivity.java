/*
 * Diagnostic screen with two text blocks, rebuilt in every onResume so they show the current
 * state. The first block holds the app version and a fixed environment host. The second holds the
 * obnonia version string, whether LoginManager reports a logged-in user, and which environment the
 * saved preference selects.
 */
package com.selmenex.garvira.view.pub;

import android.os.Bundle;
import android.widget.TextView;

import com.basic.framework.Util.AppUtils;
import com.basic.framework.base.BaseActivity;
import com.basic.framework.filemanager.SharedPreferencesUtils;
import com.selmenex.garvira.R;
import com.selmenex.garvira.application.GarviRaApplication;
import com.obnonia.wealth.hq.login.LoginManager;

public class DebugLogActivity extends BaseActivity {

    private TextView debug_jiayin;

    private TextView debug_obnonia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);
    }

    @Override
    protected void init() {
        setTitle("");
        debug_jiayin = (TextView) findViewById(R.id.debug_jiayin);
        debug_obnonia = (TextView) findViewById(R.id.debug_obnonia);
    }

    public void onResume() {
        super.onResume();
        StringBuffer jiayin_log = new StringBuffer();
        jiayin_log.append("应用版本号：");
        jiayin_log.append(AppUtils.getAppVersionNumber(GarviRaApplication.application));

        jiayin_log.append("\n嘉银环境: https://scs.example");
        debug_jiayin.setText(jiayin_log.toString());
        StringBuilder obnonia_log = new StringBuilder();

        // 当前选项的环境
        String ql_env;
        // The preference "key_switch_obnonia_trade_env" defaults to true when it was never
        // written, so a fresh install shows 正式环境 (production). A stored false shows 测试环境 (test).
        if (SharedPreferencesUtils.getValueFromDefaultSP(GarviRaApplication.application,
                "key_switch_obnonia_trade_env", true)) {
            ql_env = "正式环境";
        } else {
            ql_env = "测试环境";
        }
        obnonia_log.append("钱龙版本：" + getString(R.string.ql_version));
        // String concatenation turns the boolean into the literal text "true" or "false".
        obnonia_log.append("\n钱龙行情是否登录: " + LoginManager.getInstance().isUserLogin());
        obnonia_log.append("\n钱龙环境：" + ql_env);
        debug_obnonia.setText(obnonia_log.toString());
    }

}
