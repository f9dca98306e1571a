/*
 * Password-change form that works with ChangePasswordPresenter, which gets this activity as its
 * IChangePasswordView. One text watcher on both fields sets canRunNext and swaps the button
 * background. A submit passes local checks, calls the presenter and makes the button unclickable
 * until a result callback arrives. On a response code of "200" it clears stored account info, logs
 * out, resets UpdateUserInfoPresenter.record and opens the result page. The public getters return
 * the field text, or "" before init has found the fields.
 */
package com.selmenex.garvira.view.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.basic.framework.Util.ToastUtil;
import com.basic.framework.base.BaseActivity;
import com.selmenex.garvira.R;
import com.selmenex.garvira.presenter.main.UpdateUserInfoPresenter;
import com.selmenex.garvira.presenter.settings.ChangePasswordPresenter;
import com.selmenex.garvira.utils.EditTextUtils;
import com.obnonia.wealth.tradenew.common.utils.LoginOutUtil;

import garvira.selmenex.com.businessbase.passport.PassportManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改登录密码
 */
public class ChangePasswordActivity extends BaseActivity implements IChangePasswordView {
    private ChangePasswordPresenter changePasswordPresenter;
    private EditText oldPasswordEdit;
    private EditText newPasswordEdit;

    private ImageView oldPasswordImage;
    private ImageView newPasswordImage;

    /**
     * False means the field is masked. Each eye icon flips its own flag after changing the input
     * type, so the flag always matches what is on screen.
     */
    private boolean isOldPasswordShow = false;   // 是否允许显示原始密码
    private boolean isNewPasswordShow = false;   // 是否允许显示新密码

    private TextView changePasswordBtn;
    private TextWatcher textWatcher;
    /**
     * Only the text watcher writes this flag. The button stays clickable while it is false, but
     * its click handler then does nothing.
     */
    private boolean canRunNext = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        setTitle(getString(R.string.settings_change_password_title));
        changePasswordPresenter = new ChangePasswordPresenter(ChangePasswordActivity.this, this);
    }

    @Override
    protected void init() {
        oldPasswordEdit = (EditText) findViewById(R.id.change_password_old_edit);
        newPasswordEdit = (EditText) findViewById(R.id.change_password_new_edit);

        oldPasswordImage = (ImageView) findViewById(R.id.img_change_password_old);
        newPasswordImage = (ImageView) findViewById(R.id.img_change_password_new);

        // 显示隐藏密码图标
        oldPasswordImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOldPasswordShow) {
                    oldPasswordImage.setImageResource(R.drawable.modify_password_invisible);
                    // The masked state uses TYPE_CLASS_TEXT with the password variation. The
                    // visible state sets TYPE_TEXT_VARIATION_VISIBLE_PASSWORD alone.
                    oldPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    oldPasswordImage.setImageResource(R.drawable.modify_password_visible);
                    oldPasswordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
                oldPasswordEdit.setSelection(oldPasswordEdit.getText().length());
                isOldPasswordShow = !isOldPasswordShow;
            }
        });

        // 显示隐藏密码图标
        newPasswordImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNewPasswordShow) {
                    newPasswordImage.setImageResource(R.drawable.modify_password_invisible);
                    newPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    newPasswordImage.setImageResource(R.drawable.modify_password_visible);
                    newPasswordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                newPasswordEdit.setSelection(newPasswordEdit.getText().length());
                isNewPasswordShow = !isNewPasswordShow;
            }
        });

        changePasswordBtn = (TextView) findViewById(R.id.chang_password_btn_next);
        changePasswordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canRunNext) {
                    if (checkInputValues()) {
                        changePasswordPresenter.changePassword();
                        // After the request is sent the button stops taking clicks, so repeat taps
                        // cannot send it again. onChangePasswordFailed makes it clickable again,
                        // and so does a non-200 reply that carries a message.
                        changePasswordBtn.setClickable(false);
                    }
                }
            }
        });

        textWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same watcher serves both fields, and s is only the field just edited.
                // checkTextWatcherValues then checks both fields. Example: old "abc", new empty.
                // Typing in the old field gives s a length of 3, but the check fails, so the
                // button stays disabled.
                if (s.length() > 0) {
                    if (checkTextWatcherValues()) {
                        canRunNext = true;
                        changePasswordBtn.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
                    } else {
                        canRunNext = false;
                        changePasswordBtn.setBackgroundResource(R.drawable.opal_submit_btn_disable_bg);
                    }
                } else {
                    canRunNext = false;
                    changePasswordBtn.setBackgroundResource(R.drawable.opal_submit_btn_disable_bg);
                }
            }
        };
        oldPasswordEdit.addTextChangedListener(textWatcher);
        newPasswordEdit.addTextChangedListener(textWatcher);
    }

    private boolean checkTextWatcherValues() {
        // The button is enabled only when both fields hold text; length and character rules wait
        // for checkInputValues.
        return !TextUtils.isEmpty(oldPasswordEdit.getText().toString()) && !TextUtils.isEmpty(newPasswordEdit.getText().toString()) ? true : false;
    }

    /**
     * Rules: both passwords are non-empty, at least 6 characters long and pass
     * EditTextUtils.isLetterDigit, and the new one differs from the old. Example: old "abc12"
     * fails on length. Old "abc123" with new "abc123" passes the first two checks and fails on
     * equality, which shows the tips_5 toast. Both field checks share one warning, so the user is
     * not told which field failed.
     */
    private boolean checkInputValues() {
        boolean ret = false;
        String oldPassword = oldPasswordEdit.getText().toString();
        if (TextUtils.isEmpty(oldPassword) || oldPassword.length() < 6 || !EditTextUtils.isLetterDigit(oldPassword)) {
            ToastUtil.showNomal(getString(R.string.passport_password_error_warning));
            return ret;
        }
        String newPassword = newPasswordEdit.getText().toString();
        if (TextUtils.isEmpty(newPassword) || newPassword.length() < 6 || !EditTextUtils.isLetterDigit(newPassword)) {
            ToastUtil.showNomal(getString(R.string.passport_password_error_warning));
            return ret;
        }
        if (newPassword.equals(oldPassword)) {
            ToastUtil.showNomal(getString(R.string.settings_change_password_tips_5));
            return ret;
        }
        return true;
    }

    /**
     * The null checks let these getters be called before init has assigned the fields.
     */
    public String getOldPassword() {
        return oldPasswordEdit == null ? "" : oldPasswordEdit.getText().toString();
    }

    public String getNewPassword() {
        return newPasswordEdit == null ? "" : newPasswordEdit.getText().toString();

    }

    @Override
    public void onChangePasswordSuccess(String str) {

        // The success callback gets the raw response as a JSON string, and only a "code" of "200"
        // counts as a real success. A JSONException from parsing or a missing key is caught and
        // printed.
        try {
            JSONObject succJson = new JSONObject(str);
            String jsonCode = succJson.getString("code");
            if (!TextUtils.isEmpty(jsonCode) && jsonCode.equals("200")) {
                // 清空本地保存的帐号信息
                PassportManager.getInstance().clearAccountInfo();
                // 退出登录
                LoginOutUtil.loginout();
                // 变量重置
                UpdateUserInfoPresenter.record = -1;
                // 跳转到结果页面
                Intent intent = new Intent(getApplicationContext(), ChangePasswordResultActivity.class);
                // This activity is not finished here; the result page moves on to MainActivity.
                startActivity(intent);
            } else {
                // For any other code, the server's "message" is shown and the button becomes
                // clickable again.
                String msgStr = succJson.getString("message");
                if (!TextUtils.isEmpty(msgStr)) {
                    ToastUtil.showNomal(msgStr);
                    changePasswordBtn.setClickable(true);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onChangePasswordFailed(String errMsg) {
        // Making the button clickable again lets the user retry after fixing the input.
        changePasswordBtn.setClickable(true);
        Toast.makeText(getContext(), errMsg, Toast.LENGTH_LONG).show();
    }
}
