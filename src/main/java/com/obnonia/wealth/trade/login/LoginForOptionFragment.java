/*
 * Login screen for option accounts. initData draws a local picture code and creates a
 * LoginPresenter that gets this fragment as its QLLoginView. The presenter is registered while the
 * fragment is resumed or shown, and unregistered on pause or hide. The login button may first send
 * the user to SMS verification, then checks account, password and picture code, then asks for
 * READ_PHONE_STATE before calling LoginOptionConnect. The presenter reports back through
 * showLoading, showError, LoginSuccess and setUserList, and takes the typed account and password
 * from GetLoginParams.
 */
package com.obnonia.wealth.trade.login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.FocusUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.SheetItem;
import com.obnonia.wealth.hq.widget.SingleChoiceIosDialog;
import com.obnonia.wealth.trade.common.bean.Account;
import com.obnonia.wealth.trade.common.bean.LoginAccountBean;
import com.obnonia.wealth.trade.common.constant.IntKey;
import com.obnonia.wealth.trade.common.utils.AuthCode;
import com.obnonia.wealth.trade.stocktrade.common.activity.SmsVerifyActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 期权登录Fragment
 */
public class LoginForOptionFragment extends LoginBaseFragment implements QLLoginView {
    private final String TAG = LoginForOptionFragment.class.getSimpleName();
    @BindView(R.id.et_user)
    EditText mEtUser;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_authCode)
    EditText mEtAuthcode;
    @BindView(R.id.iv_authCode)
    ImageView mIvAuthcode;
    @BindView(R.id.bt_check)
    Button mBtCheck;
    @BindView(R.id.btn_login_trade)
    Button mBtnLogin;
    @BindView(R.id.iv_user)
    ImageView mIvUser;
    private int mAccountType;
    private String mStrUser;
    private String mStrPwd;

    private String mCode; // 验证码
    private AuthCode authCode = new AuthCode();
    private LoginPresenter mLoginPresenter = null;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_login_qq;
    }

    @Override
    protected void initData() {
        initSafeType();
        // mCode must be generated here before any login tap, because checkautoCode calls
        // mCode.equals and would fail on null.
        doGenerateAuthCode();
        // onResume, onPause, onHiddenChanged and onClick all dereference mLoginPresenter, so it
        // must exist from here on.
        mLoginPresenter = new LoginPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        setAllEditTextShowKeyBoard();
        // Registered on every resume; paired with unregister in onPause and in onHiddenChanged.
        mLoginPresenter.register();
        initSavedAccount();
    }

    private void setAllEditTextShowKeyBoard() {
        FocusUtils.setEditTextGetFocus(mEtUser);
        FocusUtils.setEditTextGetFocus(mEtPwd);
        FocusUtils.setEditTextGetFocus(mEtAuthcode);
    }

    @Override
    public void onPause() {
        super.onPause();
        mLoginPresenter.unregister();
    }

    private void initSavedAccount() {
        mLoginPresenter.initQQAccount();
    }

    // 初始化安全工具
    private void initSafeType() {
        // This screen always uses the local picture code: the check button is hidden and the code
        // image is shown.
        mBtCheck.setVisibility(View.GONE);
        mIvAuthcode.setVisibility(View.VISIBLE);
        mEtAuthcode.setHint("请输入验证码");
    }

    @OnClick({R.id.btn_login_trade, R.id.iv_authCode, R.id.iv_user})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_login_trade) {
            QlMobileApp qlApp = QlMobileApp.getInstance();
            // Only the value 1 turns on SMS gating; a missing key reads as the default 0 and goes
            // straight to clickLogin.
            int switchFlag = qlApp.getMIniFile().ReadInt("SmsSwitch", "switch", 0);
            if (switchFlag == 1) {
                // With SMS gating on and no stored phone, the user verifies first; request code 1
                // marks this trip.
                if (TextUtils.isEmpty(qlApp.spUtils.getString("phone"))) {
                    Intent intent = new Intent(getActivity(), SmsVerifyActivity.class);
                    intent.putExtra("from_which_page", IntKey.FROM_OPTION_TRADE); //标识是期权
                    startActivityForResult(intent, 1);
                } else {
                    clickLogin();
                }
            } else {
                clickLogin();
            }
        } else if (viewId == R.id.iv_authCode) {
            doGenerateAuthCode();
        } else if (viewId == R.id.iv_user) {
            // Asks the presenter for option accounts; the result arrives later in setUserList.
            mLoginPresenter.getUserList(LoginPresenter.TYPE_OPTION);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any RESULT_OK result delivered to this fragment starts
        // clickLogin; a cancelled verification leaves the user on this screen.
        if (resultCode == Activity.RESULT_OK) {
            clickLogin();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // The request code of clickLogin. Both the granted and the denied branch connect, so
            // refusing the permission never blocks login.
            case IntKey.REQUECT_READ_PHONESTATE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 6.0权限
                    mLoginPresenter.LoginOptionConnect();
                } else {
                    // 用户不同意开启权限
                    mLoginPresenter.LoginOptionConnect();
                }
                break;
        }
    }

    // 登录接口
    private void clickLogin() {
        // The values are stored in fields so GetLoginParams can hand them to the presenter later;
        // neither is trimmed.
        mStrUser = mEtUser.getText().toString();
        mStrPwd = mEtPwd.getText().toString();
        if (TextUtils.isEmpty(mStrUser)) {
            showShortText(getContext(), "输入账户不能为空！");
            return;
        }
        if (TextUtils.isEmpty(mStrPwd)) {
            showShortText(getContext(), "输入密码不能为空！");
            return;
        }
        // 验证验证码
        if (!checkautoCode()) {
            return;
        }
        // 申请权限
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            L.i(TAG, "READ_PHONE_STATE Permission Denied");
            // Requested through the fragment, so the result reaches the REQUECT_READ_PHONESTATE case here.
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, IntKey.REQUECT_READ_PHONESTATE);
        } else {
            L.i(TAG, "READ_PHONE_STATE Permission 已授权");

            //连接服务器
            mLoginPresenter.LoginOptionConnect();
        }
    }

    // 检验验证码
    private boolean checkautoCode() {
        boolean result = false;
        // The input is trimmed, so a field holding only spaces counts as empty.
        String mAuthCode = mEtAuthcode.getText().toString().trim();
        if (mAuthCode.length() < 1) {
            showShortText(getContext(), "请输入验证码!");
        } else if (!mCode.equals(mAuthCode)) {
            showShortText(getContext(), "验证码不正确!");
            // A wrong entry replaces the code, so the old image's code is no longer accepted.
            doGenerateAuthCode();
        } else {
            result = true;
        }
        return result;
    }

    private void doGenerateAuthCode() {
        // mCode is replaced before the image is drawn from it, so checkautoCode always compares
        // against the picture on screen.
        mCode = authCode.genAuthCode(4);
        mIvAuthcode.setBackgroundDrawable(authCode.createAuthCode(mCode));
        authCode.createAuthCode(mCode).getBitmap().recycle();
        // In debug builds the field is prefilled with the code, so the check passes without
        // typing.
        if (QlMobileApp.getInstance().getIsDebug()) {
            mEtAuthcode.setText(mCode);
        } else {
            mEtAuthcode.setText("");
        }
    }


    @Override
    public TradeLoginBean GetLoginParams() {
        // Only account and password are sent; they come from the latest clickLogin and are null
        // before the first one.
        TradeLoginBean bean = new TradeLoginBean();
        bean.account = mStrUser;
        bean.tradePwd = mStrPwd;

        return bean;
    }

    @Override
    public Context getLoginContext() {
        return getActivity();
    }

    @Override
    public void showLoading() {
        showProgressDialog(getActivity(), "登录中，请稍侯...");
    }

    /**
     * The progress dialog is closed only by showError and LoginSuccess.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String error) {
        closeProgressDialog();
        showShortText(getContext(), error);
    }

    @Override
    public void LoginSuccess() {
        closeProgressDialog();
        showShortText(getContext(), "登录成功");
    }

    @Override
    public void initAccountFishined(String account, int market) {

    }

    @Override
    public void initLoginDataFinished(List<LoginAccountBean> accountList) {

    }

    @Override
    public void setUserList(final List<Account> accounts) {
        //底部Ios风格弹出窗口
        final SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();
        // Builds one sheet item per account in list order, using accName as the text.
        for (int i = 0; i < accounts.size(); i++) {
            //设置列表内容
            SheetItem item = new SheetItem(accounts.get(i).accName);
            sheetItemList.add(item);
        }
        dialog.builder().setTitle("选择账户").setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which, SheetItem item) {
                // The chosen name fills the user field, and the cursor is moved to its end.
                mEtUser.setText(item.name);
                mEtUser.setSelection(mEtUser.getText().length());
            }
        });
        dialog.show();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show mirror pause and resume, because a fragment that is hidden stays resumed.
        if (!hidden) {
            mLoginPresenter.register();
        } else {
            mLoginPresenter.unregister();
        }
    }
}
