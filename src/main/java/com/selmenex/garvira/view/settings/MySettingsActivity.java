/*
 * Builds the settings screen: cache clearing, account security, logout, an about page in a web
 * view, and, in debug builds only, a switch that toggles a stored trade-environment flag. Account
 * security is started for a result; a password change reported there (request 1, result 11) closes
 * this screen and passes 11 back to its caller. Logout sends an exit request through
 * ExitAccountPresenter but ignores its callbacks. It then clears local account data and returns to
 * MainActivity.
 */
package com.selmenex.garvira.view.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.basic.framework.Util.LoggerUtils;
import com.basic.framework.base.BaseActivity;
import com.basic.framework.filemanager.SharedPreferencesUtils;
import com.selmenex.garvira.R;
import com.selmenex.garvira.application.GarviRaApplication;
import com.selmenex.garvira.presenter.main.UpdateUserInfoPresenter;
import com.selmenex.garvira.presenter.settings.ExitAccountPresenter;
import com.selmenex.garvira.presenter.settings.MySettingsPresenter;
import com.selmenex.garvira.view.main.MainActivity;
import com.selmenex.garvira.view.webview.CommonWebViewActivity;
import com.selmenex.garvira.widget.dialog.CommonDialog;
import com.obnonia.wealth.hq.login.CertPresenter;
import com.obnonia.wealth.tradenew.common.utils.LoginOutUtil;

import garvira.selmenex.com.businessbase.passport.PassportManager;

/**
 * 首页——我的—— 设置 页面
 */

public class MySettingsActivity extends BaseActivity implements IExitAccountView
{

    private MySettingsPresenter mySettingsPresenter;

    /**
     * Key of a boolean in the default SharedPreferences; true, the default when unset, means the
     * production environment. It is public so that other classes can read the same flag.
     */
    public static final String KEY_SWITCH_OBNONIA_TRADE_ENV = "key_switch_obnonia_trade_env";
    private RelativeLayout layout_switch_obnonia_tarde_env;
    private TextView textview_switch_obnonia_tarde_env;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_settings);
        setTitle(getString(R.string.mine_item_settings));
        mySettingsPresenter = new MySettingsPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        //1.账户安全界面（requestCode == 1）修改登录密码成功（resultCode == 11）,退出当前登录账号
        if (requestCode == 1 && resultCode == 11)
        {
            // Passing 11 on lets the screen that opened settings react to the password change as
            // well, since this screen closes right after.
            setResult(11);
            finish();
        }
    }

    @Override
    protected void init()
    {
        // 清空缓存
        findViewById(R.id.layout_clear_cache).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A new dialog is built on every tap. Its cancel button has no listener of its
                // own.
                CommonDialog dialog = new CommonDialog(MySettingsActivity.this);
                dialog.setContent(getString(R.string.settings_dialog_clean_cache_tips));
                dialog.setNegativeButton(getString(R.string.dialog_cancel_a));
                dialog.setPositiveButton(getString(R.string.dialog_confirm), new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The success toast is shown before clearLocalCache is called, so it does
                        // not depend on that call's outcome.
                        Toast.makeText(GarviRaApplication.application,
                                getString(R.string.settings_clear_cache_success_tips), Toast.LENGTH_LONG).show();
                        mySettingsPresenter.clearLocalCache();
                    }
                });
                dialog.show();
            }
        });

        // 账户安全
        findViewById(R.id.layout_account_security).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent accountSecurityIntent = new Intent(MySettingsActivity.this.getApplicationContext(),
                        AccountSecurityActivity.class);
                startActivityForResult(accountSecurityIntent, 1); // 有页面（账户安全界面）对当前界面产生影响
            }
        });

        // 退出当前登录账号
        findViewById(R.id.layout_logout).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                CommonDialog dialog = new CommonDialog(MySettingsActivity.this);
                dialog.setContent(getString(R.string.settings_dialog_logout_tips));
                dialog.setNegativeButton(getString(R.string.dialog_cancel));
                dialog.setPositiveButton(getString(R.string.dialog_confirm), new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The exit request is started, then local account data is cleared straight
                        // away. Nothing here depends on the request's outcome:
                        // onExitAccountSuccess and onExitAccountFailed are both empty.
                        ExitAccountPresenter exitAccountPresenter = new ExitAccountPresenter(MySettingsActivity.this, MySettingsActivity.this);
                        exitAccountPresenter.requestExitAccount();
                        PassportManager.getInstance().clearAccountInfo();
                        //把QL中 用户信息 清空
                        LoginOutUtil.loginout();
                        UpdateUserInfoPresenter.record = -1L;
                        Bundle bundle = new Bundle();
                        // MainActivity is opened with argType set to mainPager, and this screen
                        // finishes.
                        bundle.putString("argType", "mainPager");
                        startActivity(new Intent(getApplicationContext(), MainActivity.class)
                                .putExtras(bundle));
                        finish();
                    }
                });
                dialog.show();
            }
        });

        //关于我们
        findViewById(R.id.layout_about_jiayin).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                jumpToAboutJIAYIN();
            }
        });

        initObnoniaTradeEnv();
    }

    /**
     * 跳转到"关于我们"页面
     */
    private void jumpToAboutJIAYIN()
    {
        Intent launchWebView = new Intent(MySettingsActivity.this, CommonWebViewActivity.class);
        // The web view receives the URL, a localized title, and a flag that hides its right-hand
        // layout.
        launchWebView.putExtra("key_web_url",
                "http://static.company.example/about/about.html");
        launchWebView.putExtra("key_web_title",
                getString(R.string.settings_item_title_3));
        launchWebView.putExtra("key_is_show_right_layout", false);
        startActivity(launchWebView);
    }

    /**
     * 当debug包时显示	切换千龙测试环境和正式环境
     */
    private void initObnoniaTradeEnv()
    {
        //启动时候取sp的value.默认从正式环境开始
        layout_switch_obnonia_tarde_env = (RelativeLayout) findViewById(R.id.layout_switch_obnonia_tarde_env);
        textview_switch_obnonia_tarde_env = (TextView) findViewById(R.id.textview_switch_obnonia_tarde_env);

        // The environment switch exists only when LoggerUtils.DEBUG is true; otherwise the row is
        // hidden and gets no listener.
        if (LoggerUtils.DEBUG)
        {//测试版本,有开关
            layout_switch_obnonia_tarde_env.setVisibility(View.VISIBLE);
            layout_switch_obnonia_tarde_env.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Cleared on every tap, before the flag flips, so the next trade session
                    // starts from the newly selected environment.
                    CertPresenter.clearSpAddr();//每次切换环境，重新初始化环境，开辟交易环境
                    // Reads the current flag with the same default of true used at startup, stores
                    // its opposite, and relabels the row to match.
                    boolean isOBNONIATradeProEnv = SharedPreferencesUtils.getValueFromDefaultSP(GarviRaApplication
                            .application,
                            KEY_SWITCH_OBNONIA_TRADE_ENV, true);//默认正式环境
                    if (isOBNONIATradeProEnv)
                    {//正式环境，切换为测试环境
                        SharedPreferencesUtils.putKeyValueApply(GarviRaApplication.application,
                                KEY_SWITCH_OBNONIA_TRADE_ENV, false);
                        textview_switch_obnonia_tarde_env.setText("测试环境（116）");
                    }
                    else
                    {//测试环境，切换为正式环境
                        SharedPreferencesUtils.putKeyValueApply(GarviRaApplication.application,
                                KEY_SWITCH_OBNONIA_TRADE_ENV, true);
                        textview_switch_obnonia_tarde_env.setText("正式环境");
                    }
                }
            });

            //启动时候取sp的value.默认从正式环境开始
            boolean isOBNONIATradeProEnv = SharedPreferencesUtils.getValueFromDefaultSP(GarviRaApplication
                    .application, KEY_SWITCH_OBNONIA_TRADE_ENV, true);//默认正式环境
            if (isOBNONIATradeProEnv)
            {
                textview_switch_obnonia_tarde_env.setText("正式环境");
            }
            else
            {
                textview_switch_obnonia_tarde_env.setText("测试环境");
            }
        }
        else
        {//正式版，无开关
            layout_switch_obnonia_tarde_env.setVisibility(View.GONE);
        }

    }

    /**
     * Intentionally empty: logout has already cleared local state and left this screen by the time
     * any reply arrives.
     */
    @Override
    public void onExitAccountSuccess(String responseStr)
    {

    }

    @Override
    public void onExitAccountFailed(String failureMessage)
    {

    }
}
