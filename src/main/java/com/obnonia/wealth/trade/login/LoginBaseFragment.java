/*
 * Base for the login fragments: it holds the selected account and the account list for subclasses,
 * and gives them a short-toast helper.
 */
package com.obnonia.wealth.trade.login;

import android.content.Context;
import android.widget.Toast;

import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.trade.common.bean.LoginAccountBean;

import java.util.List;

/**
 * 登录界面基类
 */

public abstract class LoginBaseFragment extends BaseFragment {
    protected LoginAccountBean mAccountBean;
    protected List<LoginAccountBean> mAccountList;

    protected void showShortText(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
