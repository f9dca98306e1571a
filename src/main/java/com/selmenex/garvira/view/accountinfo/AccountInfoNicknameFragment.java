/*
 * Edits the nickname. The field starts with the passport's current nickname when logged in, and a
 * clear icon empties it. A submit text placed in the title bar on each resume checks the input and
 * asks AccountInfoPresenter to make the change. The presenter reads the new value through
 * getNickName and reports back through onModifyNicknameSuccess or onModifyNicknameFailed, which
 * re-enable submit. A "200" code saves the nickname locally and goes back. The avatar callbacks
 * required by IAccountInfoView do nothing here.
 */
package com.selmenex.garvira.view.accountinfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.basic.framework.base.BaseFragment;
import com.selmenex.garvira.R;
import com.selmenex.garvira.application.GarviRaApplication;
import com.selmenex.garvira.presenter.accountinfo.AccountInfoPresenter;
import com.selmenex.garvira.utils.ToastUtils;

import garvira.selmenex.com.businessbase.passport.PassportManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此fragment主要用于“修改用户昵称”。
 */
public class AccountInfoNicknameFragment extends BaseFragment implements IAccountInfoView {
    /**
     * Created in initView, so submit taps rely on initView having run first.
     */
    private AccountInfoPresenter accountInfoPresenter;

    private EditText edit_modify_nickname;
    private ImageView nickname_rewrite;

    private View titleBarRightLayout ;
    private TextView titlebar_right_submit;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        edit_modify_nickname = (EditText) view.findViewById(R.id.edit_modify_nickname);
        nickname_rewrite = (ImageView) view.findViewById(R.id.nickname_rewrite);

        nickname_rewrite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit_modify_nickname.setText("");
            }
        });

        // The field stays empty when nobody is logged in.
        if (PassportManager.getInstance().isLogin()) {
            edit_modify_nickname.setText(PassportManager.getInstance().getUserNickname());
        }
        accountInfoPresenter = new AccountInfoPresenter(this, this);
    }

    @Override
    protected void init() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_accountinfo_nickname;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        getHoldingActivity().setTitle(R.string.account_info_nickname);
        // Done on resume rather than in initView, so the title and the right-hand submit view are
        // set again each time this fragment becomes visible.
        titleBarRightLayout = LayoutInflater.from(getContext()).inflate(R.layout.titlebar_right_layout_text, null);
        getHoldingActivity().getBaseView().setRightView(titleBarRightLayout);

        titlebar_right_submit = (TextView) titleBarRightLayout.findViewById(R.id.titlebar_right_text);
        titlebar_right_submit.setText(getString(R.string.account_info_nickname_submit));
        titlebar_right_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 检查昵称是否合格
                String nn = edit_modify_nickname.getText().toString();
                // Needs at least two characters after trimming; for example, " a " trims to "a",
                // length 1, and is refused. The untrimmed text is what getNickName returns and
                // what is saved on success.
                if(TextUtils.isEmpty(nn) || nn.trim().length()<2){
                    ToastUtils.showToast(GarviRaApplication.application, getString(R.string.account_info_nickname_modify_hint));
                    return;
                }

                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (getActivity().getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }


                // Submit stays disabled until a callback re-enables it, so repeated taps do not
                // send repeated requests.
                titlebar_right_submit.setClickable(false);
                accountInfoPresenter.modifyNickname();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever this fragment is paused, including when it is left by Back
        // or replaced.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getActivity().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onModifyNicknameSuccess(String response) {

        // Re-enabled first, so another try is possible after any response, even an empty or
        // unparseable one.
        if(titlebar_right_submit != null) {
            titlebar_right_submit.setClickable(true);
        }

        if (TextUtils.isEmpty(response)) {
            return;
        }
        String code;
        String message;
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing code reads as "-1", which falls into the generic branch.
            code = jsonObject.optString("code", "-1");
            message = jsonObject.optString("message", "");

            if (code.equals("200")) {
                // getActivity() is null once the fragment is detached, and then nothing is saved
                // or shown.
                if (getActivity() != null) {
                    ToastUtils.showToast(GarviRaApplication.application, getString(R.string.account_info_nickname_modify_success));
                    PassportManager.getInstance().saveNickname(edit_modify_nickname.getText().toString());
                    getActivity().onBackPressed();
                }
            } else if (code.equals("80822")) {
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showToast(GarviRaApplication.application, message);
                }
            } else {
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showToast(GarviRaApplication.application, message);
                }
            }
        } catch (JSONException e) {
            // On a parse failure, nothing is shown to the user.
            e.printStackTrace();
        }
    }

    @Override
    public void onModifyNicknameFailed(String failureMessage) {
        // After detachment the callback does nothing, so submit is not re-enabled.
        if(titlebar_right_submit != null && getActivity() != null) {
            titlebar_right_submit.setClickable(true);
            if (!TextUtils.isEmpty(failureMessage)) {
                ToastUtils.showToast(GarviRaApplication.application, failureMessage);
            }
        }
    }

    @Override
    public void onUploadAvatarSuccess(String response) {

    }

    @Override
    public void onUploadAvatarFailed(String failureMessage) {

    }

    @Override
    public String getNickName() {
        // Returns "" if called before initView.
        return edit_modify_nickname == null ? "" : edit_modify_nickname.getText().toString();
    }

    @Override
    public Bitmap getAvatarBitmap() {
        return null;
    }
}
