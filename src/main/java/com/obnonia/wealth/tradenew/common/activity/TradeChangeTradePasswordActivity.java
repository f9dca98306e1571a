/*
 * Lets the user change the trade password by typing the old password and the new one twice, with
 * input checked as it is typed and when a field loses focus. A confirm tap sends the old and new
 * passwords through Trade14630Presenter. initData registers with EventBus, builds the presenter
 * and JsonParseUtil, fills labels from an optional SupportRowsBean intent extra and starts with
 * the confirm button disabled. The text handlers and onFocusChange set the tick or cross icons and
 * the error text, and judgeTheBtn enables the button only while the old password is non-empty and
 * both new entries are non-empty and equal. The presenter's sucess or showError callback closes
 * the progress dialog, and EventBus logout or disconnect events close the screen.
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

/**
 * Serves as the presenter's view through ITrade14630View and as the focus listener of all three
 * password fields.
 */
public class TradeChangeTradePasswordActivity extends BaseActivity implements View.OnFocusChangeListener, ITrade14630View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_original)
    EditText etOriginal;
    @BindView(R.id.et_new1)
    EditText etNewPwd1;
    @BindView(R.id.et_new2)
    EditText etNewPwd2;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.tv_newpass)
    TextView tvNewPass;
    @BindView(R.id.tv_oldpass)
    TextView tvOldPass;
    @BindView(R.id.tv_newpass2)
    TextView tvNewPass2;

    @BindView(R.id.btn_sure)
    Button btnSuer;
    //原密码提示字段
    @BindView(R.id.tv_forget_hint)
    TextView tvForgetHint;

    @BindView(R.id.icon6)
    ImageView icon6;
    @BindView(R.id.icon4)
    ImageView icon4;
    /**
     * Field icon1 is bound to the layout id icon and shows the tick or cross for the original
     * password.
     */
    @BindView(R.id.icon)
    ImageView icon1;
    @BindView(R.id.icon2)
    ImageView icon2;
    @BindView(R.id.icon3)
    ImageView icon3;
    @BindView(R.id.icon5)
    ImageView icon5;
    /**
     * Each flag flips when its eye icon is tapped. All start false, which matches masked input.
     */
    private boolean isOriPwdVisible = false;
    private boolean isNewPwd1Visible = false;
    private boolean isNewPwd2Visible = false;
    /**
     * Mirrors the state set by setBtnCanUse and setBtnNoUse; onClick checks it in addition to the
     * button's clickable flag.
     */
    private boolean loginBtnClickable;
    private JsonParseUtil jsonParseUtil;

    /**
     * 新，原密码，确认密码的数据
     */
    private List<SupportRowsBean.ListBean> datas;
    /**
     * Stays null when the intent has no "value" extra; getIntentData then keeps the layout's
     * labels and uses the string-resource hint.
     */
    private SupportRowsBean rowsBean;
    /**
     * Kept as a field because sucess reads newPwd from it when the asynchronous reply arrives.
     */
    private TradePwdBean mTradePwdBean;
    private Trade14630Presenter trade14630Presenter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because registration happens in initData and may not have taken place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with unregister in onPause. It relies on initData having created the presenter
        // before the first resume.
        trade14630Presenter.register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (trade14630Presenter != null) {
            trade14630Presenter.unregister();
        }
    }

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_trade_setting_change_trade_password;
    }

    @Override
    protected void initData() {
        // EventBus throws if a subscriber is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        trade14630Presenter = new Trade14630Presenter(this);
        // Must exist before getIntentData, which reads the broker name and service phone through
        // it.
        jsonParseUtil = new JsonParseUtil(this, qlApp.qsTradeFile);
        getIntentData();
        // The button starts disabled; the text handlers enable it once judgeTheBtn's conditions
        // hold.
        setBtnNoUse();
        FocusUtils.setEditTextGetFocus(etOriginal);
        setListener();
    }

    private void setListener() {
        etOriginal.setOnFocusChangeListener(this);
        etNewPwd1.setOnFocusChangeListener(this);
        etNewPwd2.setOnFocusChangeListener(this);
    }

    @OnTextChanged(value = R.id.et_original, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void showOriPwdIv(Editable s) {
        // An empty field hides the icon; the cross image is set but never seen. Any text shows a
        // tick, because this field is only checked for being non-empty.
        icon1.setImageResource(TextUtils.isEmpty(s.toString()) ? R.mipmap.ql_trade_error_icon : R.mipmap.ql_trade_right_icon);
        icon1.setVisibility(TextUtils.isEmpty(s.toString()) ? View.INVISIBLE : View.VISIBLE);
        judgeTheBtn();
    }

    @OnTextChanged(value = R.id.et_new1, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void showNewPwd1Iv(Editable s) {
        icon4.setVisibility(TextUtils.isEmpty(s.toString()) ? View.INVISIBLE : View.VISIBLE);
        // A mismatch is flagged only when both new fields are filled. For example, "abc" against
        // "abd" shows a cross and the mismatch text, while "abc" with an empty confirm field shows
        // a tick. judgeTheBtn may then overwrite the icons through setBtnCanUse.
        if (!TextUtils.isEmpty(etNewPwd2.getText().toString()) && !TextUtils.isEmpty(s.toString())) {
            if (!TextUtils.equals(s.toString(), etNewPwd2.getText().toString())) {
                icon4.setImageResource(R.mipmap.ql_trade_error_icon);
                tvError.setText("二次输入的新密码不一致！");
            } else {
                icon4.setImageResource(TextUtils.isEmpty(s.toString()) ? R.mipmap.ql_trade_error_icon : R.mipmap.ql_trade_right_icon);
            }
        } else {
            icon4.setImageResource(TextUtils.isEmpty(s.toString()) ? R.mipmap.ql_trade_error_icon : R.mipmap.ql_trade_right_icon);
        }
        judgeTheBtn();
    }

    @OnTextChanged(value = R.id.et_new2, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void showNewPwd2Iv(Editable s) {
        // Compares the confirm entry with the first new entry: equal gives a tick and clears the
        // error, different gives a cross and "the two entries of the new password differ". If both
        // are empty they count as equal, but the icon is hidden.
        icon6.setImageResource(TextUtils.equals(s.toString(), etNewPwd1.getText().toString()) ? R.mipmap.ql_trade_right_icon : R.mipmap.ql_trade_error_icon);
        tvError.setText(TextUtils.equals(s.toString(), etNewPwd1.getText().toString()) ? "" : "二次输入的新密码不一致！");
        icon6.setVisibility(TextUtils.isEmpty(s.toString()) ? View.INVISIBLE : View.VISIBLE);
        judgeTheBtn();
    }

    /**
     * For example, old "123" with new "456" and "456" enables the button, while "456" and "45"
     * disables it. Two empty new entries are equal, but the non-empty check on the first one keeps
     * the button disabled.
     */
    private void judgeTheBtn() {
        if (!TextUtils.isEmpty(etOriginal.getText().toString())
                && !TextUtils.isEmpty(etNewPwd1.getText().toString()) && TextUtils.equals(etNewPwd1.getText().toString(), etNewPwd2.getText().toString())) {
            setBtnCanUse();
        } else {
            setBtnNoUse();
        }
    }

    /**
     * Also clears tvError and forces both new-password icons to a tick, replacing whatever the
     * text handler just set.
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

    /**
     * The disabled drawable depends on whether the default skin is active. The error text and
     * icons are left as they are, so an existing message stays visible.
     */
    private void setBtnNoUse() {
        loginBtnClickable = false;
        btnSuer.setClickable(false);
        btnSuer.setBackgroundResource(SkinManager.getInstance().isDefaultSkin() ? R.drawable.btn_nouse_gray_full : R.drawable.btn_nouse_night);
        btnSuer.setTextColor(SkinManager.getInstance().getColor(R.color.color_main_text_btn_disable));
    }


    private void getIntentData() {
        rowsBean = (SupportRowsBean) getIntent().getSerializableExtra("value");
        datas = new ArrayList<>();
        if (rowsBean != null) {
            tvTitle.setText(TextUtils.isEmpty(rowsBean.name) ? getString(R.string.trade_clear_setting) : rowsBean.name);
            btnSuer.setText(TextUtils.isEmpty(rowsBean.btn_titile) ? getString(R.string.trade_clear_setting) : rowsBean.btn_titile);
            // The hint is tip_firsttext followed by the broker name, a space and the service
            // phone, read from the "stockjobber_info" section with empty defaults.
            tvForgetHint.setText(rowsBean.tip_firsttext + jsonParseUtil.ReadString("stockjobber_info", "name", "") + " " + jsonParseUtil.ReadString("stockjobber_info", "showservice_tel", ""));
            datas.addAll(rowsBean.list);
            // The first three list entries label the old, new and confirm fields in that order;
            // any further entries are ignored. A blank name or subname falls back to the built-in
            // text.
            for (int i = 0; i < datas.size(); i++) {
                SupportRowsBean.ListBean bean = datas.get(i);
                if (i == 0) {
                    tvOldPass.setText(TextUtils.isEmpty(bean.name) ? "原密码" : bean.name);
                    etOriginal.setHint(TextUtils.isEmpty(bean.subname) ? "输入原登录密码" : bean.subname);
                } else if (i == 1) {
                    tvNewPass.setText(TextUtils.isEmpty(bean.name) ? "原密码" : bean.name);
                    etNewPwd1.setHint(TextUtils.isEmpty(bean.subname) ? "输入原登录密码" : bean.subname);
                } else if (i == 2) {
                    tvNewPass2.setText(TextUtils.isEmpty(bean.name) ? "原密码" : bean.name);
                    etNewPwd2.setHint(TextUtils.isEmpty(bean.subname) ? "输入原登录密码" : bean.subname);
                }
            }
        } else {
            // Without the extra, the forget_orignal_pwd format string receives the broker name and
            // phone as its two arguments.
            tvForgetHint.setText(String.format(getString(R.string.forget_orignal_pwd), jsonParseUtil.ReadString("stockjobber_info", "name", ""), jsonParseUtil.ReadString("stockjobber_info", "showservice_tel", "")));
        }
    }

    /**
     * The eye icons switch their field between HideReturnsTransformationMethod, which shows plain
     * text, and PasswordTransformationMethod, which masks it.
     */
    @OnClick({R.id.iv_back, R.id.btn_sure,
            R.id.icon2, R.id.icon3, R.id.icon5})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_sure) {
            // Checks the flag as a second guard, in addition to setClickable(false).
            if (loginBtnClickable) clickBtnModify();
        } else if (id == R.id.icon2) {
            isOriPwdVisible = !isOriPwdVisible;
            icon2.setImageResource(isOriPwdVisible ? R.mipmap.ql_trade_see : R.mipmap.ql_trade_disable_see);
            if (isOriPwdVisible) {
                etOriginal.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                etOriginal.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        } else if (id == R.id.icon3) {
            isNewPwd1Visible = !isNewPwd1Visible;
            icon3.setImageResource(isNewPwd1Visible ? R.mipmap.ql_trade_see : R.mipmap.ql_trade_disable_see);
            if (isNewPwd1Visible) {
                etNewPwd1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                etNewPwd1.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        } else if (id == R.id.icon5) {
            isNewPwd2Visible = !isNewPwd2Visible;
            icon5.setImageResource(isNewPwd2Visible ? R.mipmap.ql_trade_see : R.mipmap.ql_trade_disable_see);
            if (isNewPwd2Visible) {
                etNewPwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                etNewPwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
    }

    /**
     * Checks again that the two new entries match before sending; a mismatch marks the confirm
     * icon and shows the error instead.
     */
    private void clickBtnModify() {
        if (!TextUtils.equals(etNewPwd1.getText().toString(), etNewPwd2.getText().toString())) {
            icon6.setImageResource(R.mipmap.ql_trade_error_icon);
            tvError.setText("二次输入的新密码不一致！");
        } else {
            doOrderCommit();
        }
    }

    private void doOrderCommit() {
        mTradePwdBean = new TradePwdBean();
        mTradePwdBean.oldPwd = etOriginal.getText().toString();
        mTradePwdBean.newPwd = etNewPwd1.getText().toString();
        mTradePwdBean.pwdType = "0";

        // The request is sent and then the progress dialog is shown. The dialog is closed by
        // sucess, by showError or by a TYPE_NEW_TRADE disconnect event.
        trade14630Presenter.request_14630(mTradePwdBean);
        showProgressDialog(this, "");
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Acts only when a field loses focus. An empty field shows a cross and "password must not
        // be empty". For the two new fields, when the other one is also filled, both icons are
        // made visible and set together to a tick if equal or a cross if not.
        int id = v.getId();
        if (id == R.id.et_original) {
            if (!hasFocus) {
                String oriPwd = etOriginal.getText().toString();
                icon1.setVisibility(View.VISIBLE);
                icon1.setImageResource(TextUtils.isEmpty(oriPwd) ? R.mipmap.ql_trade_error_icon : R.mipmap.ql_trade_right_icon);
                tvError.setText(TextUtils.isEmpty(oriPwd) ? "密码不得为空！" : "");
            }
        } else if (id == R.id.et_new1) {
            if (!hasFocus) {
                String newPwd1 = etNewPwd1.getText().toString();
                String newPwd2 = etNewPwd2.getText().toString();
                icon4.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(newPwd1)) {
                    icon4.setImageResource(R.mipmap.ql_trade_error_icon);
                    tvError.setText("密码不得为空！");
                } else if (!TextUtils.isEmpty(newPwd2)) {
                    icon6.setVisibility(View.VISIBLE);
                    if (newPwd1.equals(newPwd2)) {
                        icon4.setImageResource(R.mipmap.ql_trade_right_icon);
                        icon6.setImageResource(R.mipmap.ql_trade_right_icon);
                        tvError.setText("");
                    } else {
                        icon4.setImageResource(R.mipmap.ql_trade_error_icon);
                        icon6.setImageResource(R.mipmap.ql_trade_error_icon);
                        tvError.setText("二次输入的新密码不一致！");
                    }
                } else {
                    icon4.setImageResource(R.mipmap.ql_trade_right_icon);
                    tvError.setText("");
                }
            }
        } else if (id == R.id.et_new2) {
            if (!hasFocus) {
                icon6.setVisibility(View.VISIBLE);
                String newPwd1 = etNewPwd1.getText().toString();
                String newPwd2 = etNewPwd2.getText().toString();
                if (TextUtils.isEmpty(newPwd2)) {
                    icon6.setImageResource(R.mipmap.ql_trade_error_icon);
                    tvError.setText("密码不得为空！");
                } else if (!TextUtils.isEmpty(newPwd1)) {
                    icon4.setVisibility(View.VISIBLE);
                    if (newPwd1.equals(newPwd2)) {
                        icon4.setImageResource(R.mipmap.ql_trade_right_icon);
                        icon6.setImageResource(R.mipmap.ql_trade_right_icon);
                        tvError.setText("");
                    } else {
                        icon4.setImageResource(R.mipmap.ql_trade_error_icon);
                        icon6.setImageResource(R.mipmap.ql_trade_error_icon);
                        tvError.setText("二次输入的新密码不一致！");
                    }
                } else {
                    icon6.setImageResource(R.mipmap.ql_trade_right_icon);
                    tvError.setText("");
                }
            }
        }
    }

    @Override
    public void sucess() {
        // The new password is written into the app's account info before the screen closes.
        qlApp.newsAccountInfo.mBasicInfo.PassWord = mTradePwdBean.newPwd;
        closeProgressDialog();
        showShortText("交易密码修改成功");
        finish();
    }

    @Override
    public void showError(String msg) {
        closeProgressDialog();
        showShortText(msg);
    }

    /**
     * Sticky subscription, so a logout event posted before this screen registered still closes it
     * as soon as it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(OutOffLoginEvent event) {
        finish();
    }

    /**
     * Only TYPE_NEW_TRADE events are handled. The dialog is closed for any error type, but the
     * screen finishes only for a disconnect, a lock or a login elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DisconnectEvent event) {
        int tradeType = event.getType();
        int errorType = event.getErrorType();
        switch (tradeType) {
            case DisconnectEvent.TYPE_NEW_TRADE:
                closeProgressDialog();
                switch (errorType) {
                    case HandlerDefine.MSG_NEW_TRADE_DISCONNECT:
                    case HandlerDefine.MSG_NEW_TRADE_LOCK:
                    case DisconnectEvent.MSG_OTHER_LOGIN:
                        finish();
                        break;
                    default:
                        break;
                }
                break;
        }
    }
}
