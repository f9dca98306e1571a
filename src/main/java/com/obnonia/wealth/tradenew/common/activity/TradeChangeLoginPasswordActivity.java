/*
 * Runs a screen that changes the trading login password. It checks the old-password field and the
 * two new-password fields as the user types and when focus leaves each one. The confirm button is
 * enabled only while the old password is non-empty and both new entries are non-empty and equal.
 * Tapping it sends the old and new passwords through Trade14630Presenter and shows a progress
 * dialog, which sucess or showError later closes. Labels, hints and button text may come from a
 * SupportRowsBean intent extra. EventBus events for logout or trade disconnects close the screen,
 * and onResume relies on initData having created the presenter first.
 */
package com.obnonia.wealth.tradenew.common.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.net.HandlerDefine;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseActivity;
import com.obnonia.wealth.base.DisconnectEvent;
import com.obnonia.wealth.common.utils.FocusUtils;
import com.obnonia.wealth.trade.common.bean.TradePwdBean;
import com.obnonia.wealth.tradenew.common.bean.SupportRowsBean;
import com.obnonia.wealth.tradenew.common.event.OutOffLoginEvent;
import com.obnonia.wealth.tradenew.common.presenter.Trade14630Presenter;
import com.obnonia.wealth.tradenew.common.utils.JsonParseUtil;
import com.obnonia.wealth.tradenew.common.view.ITrade14630View;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TradeChangeLoginPasswordActivity extends BaseActivity implements View.OnFocusChangeListener, ITrade14630View {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_original)
    EditText etOriginal;
    @BindView(R.id.et_new1)
    EditText etNewPwd1;
    @BindView(R.id.icon1)
    ImageView icon1;
    @BindView(R.id.icon2)
    ImageView icon2;
    @BindView(R.id.icon3)
    ImageView icon3;
    @BindView(R.id.et_new2)
    EditText etNewPwd2;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.btn_sure)
    Button btnSuer;
    @BindView(R.id.tv_new_pass)
    TextView tvNewPass;
    @BindView(R.id.icon4)
    ImageView icon4;
    @BindView(R.id.icon5)
    ImageView icon5;
    @BindView(R.id.tv_old_pass)
    TextView tvOldPass;
    @BindView(R.id.icon6)
    ImageView icon6;
    @BindView(R.id.tv_forget_hint)
    TextView tvForgetHint;
    @BindView(R.id.tv_new_pass2)
    TextView tvNewPass2;
    private boolean isOriPwdVisible = false;//原密码的密文或明文
    private boolean isNewPwd1Visible = false;//新密码的密文或明文
    private boolean isNewPwd2Visible = false;//新密码的密文或明文
    /**
     * Kept after submission so that sucess can read the new password once the asynchronous reply
     * arrives.
     */
    private TradePwdBean mTradePwdBean;
    private Trade14630Presenter trade14630Presenter;
    private JsonParseUtil jsonParseUtil;
    private List<SupportRowsBean.ListBean> datas;
    private SupportRowsBean rowsBean;
    /**
     * Read from the "isFirst" intent extra, defaulting to 0; only the value 1 triggers the prompt
     * dialog.
     */
    private int isFirst;
    /**
     * Mirrors the confirm button's enabled state; onClick checks this flag before submitting
     * instead of relying only on the view's clickable state.
     */
    private boolean loginBtnClickable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because registration is conditional in initData, so this subscriber may not be
        // registered when the activity is destroyed.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with unregister in onPause, so the presenter is registered only between resume
        // and pause.
        trade14630Presenter.register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Null-checked here even though onResume calls register without a check.
        if(trade14630Presenter != null) {
            trade14630Presenter.unregister();
        }
    }

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_trade_change_login_password;
    }

    @Override
    protected void initData() {
        // Registering also delivers any earlier sticky OutOffLoginEvent at once, which finishes
        // the screen straight away.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        trade14630Presenter = new Trade14630Presenter(this);
        // Must be created before getIntentData, which reads the broker name and service phone from
        // it.
        jsonParseUtil = new JsonParseUtil(this, qlApp.qsTradeFile);

        getIntentData();
        // All fields start empty, so the button starts disabled until judgeTheBtn decides
        // otherwise.
        setBtnNoUse();

        FocusUtils.setEditTextGetFocus(etOriginal);
        setListener();
    }

    private void setListener() {
        etOriginal.setOnFocusChangeListener(this);
        etNewPwd1.setOnFocusChangeListener(this);
        etNewPwd2.setOnFocusChangeListener(this);
    }

    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R.id.et_original)
    public void showOriPwdIv(Editable s) {
        // A non-empty old password gets a tick; when empty the error image is set but hidden, so
        // no mark is shown while typing.
        icon1.setImageResource(TextUtils.isEmpty(s.toString()) ? R.mipmap.ql_trade_error_icon : R.mipmap.ql_trade_right_icon);
        icon1.setVisibility(TextUtils.isEmpty(s.toString()) ? View.INVISIBLE : View.VISIBLE);
        judgeTheBtn();
    }

    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R.id.et_new1)
    public void showNewPwd1Iv(Editable s) {
        icon4.setVisibility(TextUtils.isEmpty(s.toString()) ? View.INVISIBLE : View.VISIBLE);
        // A mismatch is flagged only when both new entries are non-empty, so typing the first
        // entry before the second raises no error.
        if(!TextUtils.isEmpty(etNewPwd2.getText().toString()) && !TextUtils.isEmpty(s.toString())
                && !TextUtils.equals(s.toString(), etNewPwd2.getText().toString())){
            icon4.setImageResource(R.mipmap.ql_trade_error_icon);
            tvError.setText("二次输入的新密码不一致！");
        }else{
            // This branch leaves tvError unchanged; it is cleared only by setBtnCanUse or the
            // other watcher once the entries match.
            icon4.setImageResource(TextUtils.isEmpty(s.toString()) ? R.mipmap.ql_trade_error_icon : R.mipmap.ql_trade_right_icon);
        }
        judgeTheBtn();
    }

    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R.id.et_new2)
    public void showNewPwd2Iv(Editable s) {
        // Compares against the first entry on every keystroke; with "abc" in the first field,
        // typing "ab" shows the error icon and the mismatch message, and typing "c" turns it into
        // a tick and clears the message.
        icon6.setImageResource(TextUtils.equals(s.toString(), etNewPwd1.getText().toString()) ? R.mipmap.ql_trade_right_icon : R.mipmap.ql_trade_error_icon);
        tvError.setText(TextUtils.equals(s.toString(), etNewPwd1.getText().toString()) ? "" : "二次输入的新密码不一致！");
        icon6.setVisibility(TextUtils.isEmpty(s.toString()) ? View.INVISIBLE : View.VISIBLE);
        judgeTheBtn();
    }

    /**
     * For example, old "x" with "abc" and "abc" enables the button, while an empty second entry
     * fails the equality test against a non-empty first entry and disables it. Because of that
     * test, the second field needs no separate emptiness check.
     */
    private void judgeTheBtn() {
        if(TextUtils.isEmpty(etOriginal.getText().toString()) || TextUtils.isEmpty(etNewPwd1.getText().toString())
                || !TextUtils.equals(etNewPwd1.getText().toString(), etNewPwd2.getText().toString())){
            setBtnNoUse();
        }else{
            setBtnCanUse();
        }
    }

    /**
     * Also forces both new-password icons to ticks and clears the error text, overriding whatever
     * the calling watcher set just before.
     */
    private void setBtnCanUse() {
        loginBtnClickable = true;
        btnSuer.setClickable(true);
        btnSuer.setBackgroundResource(R.drawable.btn_trade_red_full);
        btnSuer.setTextColor(SkinManager.getInstance().getColor(R.color.color_main_text_btn_enable));

        tvError.setText("");
        icon4.setImageResource(R.mipmap.ql_trade_right_icon);
        icon6.setImageResource(R.mipmap.ql_trade_right_icon);
    }

    private void setBtnNoUse() {
        loginBtnClickable = false;
        btnSuer.setClickable(false);
        // The disabled background depends on whether the default skin or the night skin is active.
        btnSuer.setBackgroundResource(SkinManager.getInstance().isDefaultSkin() ? R.drawable.btn_nouse_gray_full : R.drawable.btn_nouse_night);
        btnSuer.setTextColor(SkinManager.getInstance().getColor(R.color.color_main_text_btn_disable));
    }

    /**
     * Validates only when focus leaves a field; unlike the text watchers, it shows the icon even
     * for an empty field, together with the empty-password message.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId();
        if(id == R.id.et_original){
            if(!hasFocus) {
                String oriPwd = etOriginal.getText().toString();
                icon1.setVisibility(View.VISIBLE);
                icon1.setImageResource(TextUtils.isEmpty(oriPwd) ? R.mipmap.ql_trade_error_icon : R.mipmap.ql_trade_right_icon);
                tvError.setText(TextUtils.isEmpty(oriPwd) ? "密码不得为空！" : "");
            }
        }else if(id == R.id.et_new1){
            if(!hasFocus) {
                String newPwd1 = etNewPwd1.getText().toString();
                String newPwd2 = etNewPwd2.getText().toString();
                icon4.setVisibility(View.VISIBLE);
                if(TextUtils.isEmpty(newPwd1)){
                    icon4.setImageResource(R.mipmap.ql_trade_error_icon);
                    tvError.setText("密码不得为空！");
                }else{
                    // When both new entries are filled, both icons are set from their comparison;
                    // if the second is still empty, only this field's icon is marked.
                    if(!TextUtils.isEmpty(newPwd2)) {
                        icon6.setVisibility(View.VISIBLE);
                        if(newPwd1.equals(newPwd2)) {
                            icon4.setImageResource(R.mipmap.ql_trade_right_icon);
                            icon6.setImageResource(R.mipmap.ql_trade_right_icon);
                            tvError.setText("");
                        }else {
                            icon4.setImageResource(R.mipmap.ql_trade_error_icon);
                            icon6.setImageResource(R.mipmap.ql_trade_error_icon);
                            tvError.setText("二次输入的新密码不一致！");
                        }
                    }else{
                        icon4.setImageResource(R.mipmap.ql_trade_right_icon);
                        tvError.setText("");
                    }
                }
            }
        }else if(id == R.id.et_new2){
            if(!hasFocus) {
                icon6.setVisibility(View.VISIBLE);
                String newPwd1 = etNewPwd1.getText().toString();
                String newPwd2 = etNewPwd2.getText().toString();
                if(TextUtils.isEmpty(newPwd2)){
                    icon6.setImageResource(R.mipmap.ql_trade_error_icon);
                    tvError.setText("密码不得为空！");
                }else{
                    // Mirrors the et_new1 branch with the roles of the two new-password fields
                    // swapped.
                    if(!TextUtils.isEmpty(newPwd1)) {
                        icon4.setVisibility(View.VISIBLE);
                        if(newPwd1.equals(newPwd2)) {
                            icon4.setImageResource(R.mipmap.ql_trade_right_icon);
                            icon6.setImageResource(R.mipmap.ql_trade_right_icon);
                            tvError.setText("");
                        }else {
                            icon4.setImageResource(R.mipmap.ql_trade_error_icon);
                            icon6.setImageResource(R.mipmap.ql_trade_error_icon);
                            tvError.setText("二次输入的新密码不一致！");
                        }
                    }else{
                        icon6.setImageResource(R.mipmap.ql_trade_right_icon);
                        tvError.setText("");
                    }
                }
            }
        }
    }

    /**
     * The "value" extra is optional; without it, the layout's own labels and hints stay and the
     * hint uses a formatted string resource.
     */
    private void getIntentData() {
        rowsBean = (SupportRowsBean) getIntent().getSerializableExtra("value");
        isFirst = getIntent().getIntExtra("isFirst", 0);
        datas = new ArrayList<>();
        if(rowsBean != null){
            // An empty name or button title falls back to the same trade_clear_setting string for
            // both the title and the button.
            tvTitle.setText(TextUtils.isEmpty(rowsBean.name) ? getString(R.string.trade_clear_setting) :
                    rowsBean.name);
            btnSuer.setText(TextUtils.isEmpty(rowsBean.btn_titile) ? getString(R.string.trade_clear_setting) :
                    rowsBean.btn_titile);
            // Joins the bean's tip text with the broker name and service phone, separated by a
            // space.
            tvForgetHint.setText(rowsBean.tip_firsttext + jsonParseUtil.ReadString("stockjobber_info",
                    "name", "") + " " + jsonParseUtil.ReadString(
                    "stockjobber_info", "showservice_tel", ""));
            // List entries are applied by position: index 0 sets the old-password field, 1 the
            // first new field and 2 the second. Extra entries are ignored, and a shorter list
            // leaves the remaining labels and hints as laid out.
            datas.addAll(rowsBean.list);
            for(int i = 0; i < datas.size(); i++){
                SupportRowsBean.ListBean bean = datas.get(i);
                if(i == 0){
                    tvOldPass.setText(TextUtils.isEmpty(bean.name) ? "原密码" : bean.name);
                    etOriginal.setHint(TextUtils.isEmpty(bean.subname) ? "输入原登录密码" : bean.subname);
                }else if(i == 1){
                    tvNewPass.setText(TextUtils.isEmpty(bean.name) ? "原密码" : bean.name);
                    etNewPwd1.setHint(TextUtils.isEmpty(bean.subname) ? "输入原登录密码" : bean.subname);
                }else if(i == 2){
                    tvNewPass2.setText(TextUtils.isEmpty(bean.name) ? "原密码" : bean.name);
                    etNewPwd2.setHint(TextUtils.isEmpty(bean.subname) ? "输入原登录密码" : bean.subname);
                }
            }
        }else{
            tvForgetHint.setText(String.format(getString(R.string.forget_orignal_pwd),
                    jsonParseUtil.ReadString("stockjobber_info", "name", ""), jsonParseUtil.ReadString(
                            "stockjobber_info", "showservice_tel", "")));
        }

        // A value of 1 opens a dialog telling the user that the current password is the initial
        // one and must be changed.
        if(isFirst == 1){
            isFirstLoginHintDialog();
        }
    }

    private void isFirstLoginHintDialog() {
        DialogShow(this, "提示", "当前密码是原始密码，请修改！");
    }

    @OnClick({R.id.iv_back, R.id.btn_sure, R.id.icon2, R.id.icon3, R.id.icon5})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_sure) {
            // Taps are ignored unless judgeTheBtn last found the inputs valid.
            if(loginBtnClickable) {
                clickBtnModify();
            }
        } else if (id == R.id.icon2) {//原密码
            // Each eye icon flips its own flag. HideReturnsTransformationMethod shows plain text
            // and PasswordTransformationMethod masks it, and the icon image follows the new state.
            isOriPwdVisible = !isOriPwdVisible;
            icon2.setImageResource(isOriPwdVisible ? R.mipmap.ql_trade_see : R.mipmap.ql_trade_disable_see);
            if (isOriPwdVisible) {
                etOriginal.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {//设为隐藏
                etOriginal.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        } else if (id == R.id.icon3) {//新密码
            isNewPwd1Visible = !isNewPwd1Visible;
            icon3.setImageResource(isNewPwd1Visible ? R.mipmap.ql_trade_see : R.mipmap.ql_trade_disable_see);
            if (isNewPwd1Visible) {
                etNewPwd1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {//设为隐藏
                etNewPwd1.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        } else if (id == R.id.icon5) {//新密码
            isNewPwd2Visible = !isNewPwd2Visible;
            icon5.setImageResource(isNewPwd2Visible ? R.mipmap.ql_trade_see : R.mipmap.ql_trade_disable_see);
            if (isNewPwd2Visible) {
                etNewPwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {//设为隐藏
                etNewPwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
    }

    private void clickBtnModify() {
        // Equality is checked again at submit time before anything is sent.
        if(!TextUtils.equals(etNewPwd1.getText().toString(), etNewPwd2.getText().toString())){
            icon6.setImageResource(R.mipmap.entrust_gray_icon);
            tvError.setText("二次输入的新密码不一致！");
        }else{
            doOrderCommit();
        }
    }

    /**
     * 交易
     */
    private void doOrderCommit() {
        // A fresh bean is built for each submission, always with pwdType "1".
        mTradePwdBean = new TradePwdBean();
        mTradePwdBean.oldPwd = etOriginal.getText().toString();
        mTradePwdBean.newPwd = etNewPwd1.getText().toString();
        mTradePwdBean.pwdType = "1";

        trade14630Presenter.request_14630(mTradePwdBean);
        // The progress dialog opens after the request is issued and is closed by sucess, showError
        // or a new-trade DisconnectEvent.
        showProgressDialog(this, "");
    }

    @Override
    public void sucess() {
        // Updates the cached login password to the one just sent and resets a non-zero FirstLogin
        // to 0 before the screen closes.
        qlApp.newsAccountInfo.mBasicInfo.DLPassWord = mTradePwdBean.newPwd;
        if (qlApp.newsAccountInfo.mBasicInfo.FirstLogin != 0) {
            qlApp.newsAccountInfo.mBasicInfo.FirstLogin = 0;
        }
        closeProgressDialog();
        showShortText("密码修改成功");
        finish();
    }

    @Override
    public void showError(String msg) {
        // Closes the dialog and shows the presenter's message, leaving the inputs as they are so
        // the user can retry.
        closeProgressDialog();
        showShortText(msg);
    }

    /**
     * Sticky, so a logout event posted before this screen registered still finishes it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(OutOffLoginEvent event){
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DisconnectEvent event){
        int tradeType = event.getType();
        int errorType = event.getErrorType();
        // Only TYPE_NEW_TRADE events are handled. They always close the progress dialog, but
        // finish the screen only for a disconnect, a lock or a login elsewhere.
        switch (tradeType) {
            case DisconnectEvent.TYPE_NEW_TRADE:
                closeProgressDialog();
                switch (errorType) {
                    case HandlerDefine.MSG_NEW_TRADE_DISCONNECT:
                    case HandlerDefine.MSG_NEW_TRADE_LOCK:
                    case DisconnectEvent.MSG_OTHER_LOGIN:
                        finish();
                        break;
                }
                break;
        }
    }
}
