/*
 * Builds the trade settings screen. initData registers with EventBus, fills the broker name, icon
 * and fund account from the broker's trade file, then asks SetParsePresenter to decode a
 * per-broker JSON config. The ISettingView callback initConfigFinished receives the parsed
 * SettingBean, sets titles with fallbacks, and shows or hides the rows keyed by ids "001" to
 * "004", taking the displayed values from stored preferences. Row clicks pass the matching
 * SupportRowsBean to child screens as the "value" extra. The login-time and clear-setting screens
 * are started for a result with request codes 1 and 2, and onActivityResult writes the chosen name
 * back when resultCode is 100.
 */
package com.obnonia.wealth.tradenew.common.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.net.HandlerDefine;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseActivity;
import com.obnonia.wealth.base.DisconnectEvent;
import com.obnonia.wealth.common.utils.ImageUtils;
import com.obnonia.wealth.tradenew.common.bean.SettingBean;
import com.obnonia.wealth.tradenew.common.bean.SupportRowsBean;
import com.obnonia.wealth.tradenew.common.event.OutOffLoginEvent;
import com.obnonia.wealth.tradenew.common.presenter.SetParsePresenter;
import com.obnonia.wealth.tradenew.common.utils.JsonParseUtil;
import com.obnonia.wealth.tradenew.common.utils.LoginOutUtil;
import com.obnonia.wealth.tradenew.common.view.ISettingView;
import com.obnonia.wealth.tradenew.constant.QSDM;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 交易设置
 */
public class TradeSettingActivity extends BaseActivity implements ISettingView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * 开户券商
     */
    @BindView(R.id.tv_qs_title)
    TextView tvQsTitle;
    /**
     * 资金账号
     */
    @BindView(R.id.tv_zh_title)
    TextView tvZhTitle;
    @BindView(R.id.btn_loginout)
    Button btnLoginOut;
    @BindView(R.id.qs_icon)
    ImageView qsIcon;
    @BindView(R.id.tv_qs_name)
    TextView tvQsName;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    /**
     * 登录时效
     */
    @BindView(R.id.rl_loginouttime)
    RelativeLayout rlLoginoutTime;
    /**
     * 交易账号清空设置
     */
    @BindView(R.id.rl_loginclear)
    RelativeLayout rlLoginClear;
    @BindView(R.id.tv_change_pwd_title)
    TextView tvChangePwdTitle;
    /**
     * 修改登录密码
     */
    @BindView(R.id.rl_chloginpwd)
    RelativeLayout rlChLoginPwd;
    /**
     * 修改交易密码
     */
    @BindView(R.id.rl_chtradepwd)
    RelativeLayout rlChTradePwd;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.tv_time)
    TextView tvTime;

    private SetParsePresenter parsePresenter;
    private JsonParseUtil jsonParseUtil;
    /**
     * Null until initConfigFinished stores the parsed config; onClick reads it to find the row
     * bean to forward, so clicks before the config arrives forward nothing.
     */
    private SettingBean settingBean;


    /**
     * Unregistering only when registered matches the guarded register in initData, since EventBus
     * throws on a second register for the same subscriber.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_trade_setting;
    }

    @Override
    protected void initData() {

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        parsePresenter = new SetParsePresenter(this);
        initAccountInfo();
        // The file name joins "trade_server" with qlApp.qsdm, so each broker code reads its own
        // config. It runs after initAccountInfo, so the account header is filled before any
        // config-driven rows change.
        parsePresenter.decodeConfig(mContext, "trade_server" + qlApp.qsdm + ".json");
    }


    /**
     * Reads the "stockjobber_info" section of qlApp.qsTradeFile for the broker's display name and
     * icon name. An empty icon name leaves the layout's default image in place.
     */
    private void initAccountInfo() {

        jsonParseUtil = new JsonParseUtil(this, qlApp.qsTradeFile);

        tvQsName.setText(jsonParseUtil.ReadString("stockjobber_info", "name", ""));
        String iconName = jsonParseUtil.ReadString("stockjobber_info", "icon", "");
        if (!TextUtils.isEmpty(iconName)){
            qsIcon.setImageResource(ImageUtils.getMipmapImageResource(this,iconName));
        }
        // The fund account number comes from the logged-in account's basic info, not from the
        // config file.
        tvAccount.setText(qlApp.newsAccountInfo.mBasicInfo.ZJZH);

    }


    /**
     * A null bean leaves every title and row as the layout defines them, but still clears
     * settingBean so later clicks forward nothing.
     */
    @Override
    public void initConfigFinished(SettingBean bean) {
        this.settingBean = bean;
        if (bean != null) {
            // Each title falls back to a built-in label when the config text is empty, so a
            // partial config still shows a complete header.
            tvTitle.setText(TextUtils.isEmpty(bean.title) ? "交易设置" : bean.title);
            tvQsTitle.setText(TextUtils.isEmpty(bean.stockjobber_title) ? "开户券商" : bean.stockjobber_title);
            tvZhTitle.setText(TextUtils.isEmpty(bean.account_title) ? "资金账号" : bean.account_title);
            btnLoginOut.setText(TextUtils.isEmpty(bean.btn_titile) ? getString(R.string.loginout_trade) : bean.btn_titile);
            for (SupportRowsBean rowsbean : bean.supportRowsBeens) {
                if (rowsbean.id.equals("001")) {
                    // The row is made visible first and hidden again when unsupported. The
                    // continue skips the preference lookup for a hidden row.
                    rlLoginoutTime.setVisibility(View.VISIBLE);
                    if (!rowsbean.support_flag) {
                        rlLoginoutTime.setVisibility(View.GONE);
                        continue;
                    }
                    // A stored value of 0 is treated as no choice yet, so the config's
                    // default_index is shown instead, but only when it lies inside the list. For
                    // example, default_index 2 with three options shows the third name, while 3
                    // sets nothing. Otherwise the option whose minute equals the stored value is
                    // shown; if several match, the last one wins, and if none match the layout
                    // text stays.
                    int selectTime = qlApp.spUtils.getInt("loginingTime");
                    if (selectTime == 0) {
                        if (rowsbean.default_index >= 0 && rowsbean.default_index < rowsbean.list.size()) {
                            tvTime.setText(rowsbean.list.get(rowsbean.default_index).name);
                        }
                    } else {
                        for (SupportRowsBean.ListBean beans : rowsbean.list) {
                            if (beans.minute == selectTime) {
                                tvTime.setText(beans.name);
                            }
                        }
                    }
                } else if (rowsbean.id.equals("002")) {
                    rlLoginClear.setVisibility(View.VISIBLE);
                    if (!rowsbean.support_flag) {
                        rlLoginClear.setVisibility(View.GONE);
                        continue;
                    }
                    // Same scheme as the login-time row, but keyed by a stored option id string.
                    // An empty string means no choice has been made, and matching compares ids
                    // with equals.
                    String setting = qlApp.spUtils.getString("setting_clear");
                    if (TextUtils.isEmpty(setting)) {
                        if (rowsbean.default_index >= 0 && rowsbean.default_index < rowsbean.list.size()) {
                            tvChoose.setText(rowsbean.list.get(rowsbean.default_index).name);
                        }
                    } else {
                        for (SupportRowsBean.ListBean beans : rowsbean.list) {
                            if (beans.id.equals(setting)) {
                                tvChoose.setText(beans.name);
                            }
                        }
                    }
                } else if (rowsbean.id.equals("003")) {
                    if (rowsbean.support_flag) {
                        rlChLoginPwd.setVisibility(View.VISIBLE);
                        // Only for the JIAYIN broker code does the supported change-password row
                        // get relabelled as changing the trade password.
                        if (qlApp.qsdm == QSDM.JIAYIN) {
                            tvChangePwdTitle.setText("修改交易密码");
                        }
                    } else {
                        rlChLoginPwd.setVisibility(View.GONE);
                    }
                } else if (rowsbean.id.equals("004")) {
                    if (rowsbean.support_flag) {
                        rlChTradePwd.setVisibility(View.VISIBLE);
                    } else {
                        rlChTradePwd.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @OnClick({R.id.rl_loginouttime, R.id.rl_loginclear, R.id.rl_chloginpwd, R.id.rl_chtradepwd, R.id.iv_back, R.id.btn_loginout})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.rl_loginouttime:
                // The child screen is started inside the loop, so it opens only when the config
                // has a row with id "001". With no config loaded, the tap does nothing.
                Intent intent = new Intent(this, TradeTimeLinessActvity.class);
                if (settingBean != null) {
                    for (SupportRowsBean bean : settingBean.supportRowsBeens) {
                        if (bean.id.equals("001")) {
                            intent.putExtra("value", bean);
                            startActivityForResult(intent, 1);
                        }
                    }
                }
                break;
            case R.id.rl_loginclear:
                Intent lockIntent = new Intent(this, TradeTradelockActivity.class);
                if (settingBean != null) {
                    for (SupportRowsBean bean : settingBean.supportRowsBeens) {
                        if (bean.id.equals("002")) {
                            lockIntent.putExtra("value", bean);
                            startActivityForResult(lockIntent, 2);
                        }
                    }
                }
                break;
            case R.id.rl_chloginpwd:
                // Unlike the two rows above, the password screens always start. The row bean is
                // attached only if a matching id was found, and the last match wins.
                Intent loginPasswordIntent = new Intent(this, TradeChangeLoginPasswordActivity.class);
                if (settingBean != null) {
                    for (SupportRowsBean bean : settingBean.supportRowsBeens) {
                        if (bean.id.equals("003")) {
                            loginPasswordIntent.putExtra("value", bean);
                        }
                    }
                }
                startActivity(loginPasswordIntent);
                break;
            case R.id.rl_chtradepwd:
                Intent tradePasswordIntent = new Intent(this, TradeChangeTradePasswordActivity.class);
                if (settingBean != null) {
                    for (SupportRowsBean bean : settingBean.supportRowsBeens) {
                        if (bean.id.equals("004")) {
                            tradePasswordIntent.putExtra("value", bean);
                        }
                    }
                }
                startActivity(tradePasswordIntent);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_loginout:
                // Logs out before closing, so the previous screen is shown after the session has
                // ended.
                LoginOutUtil.loginout();
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 100 is handled, which both selection screens set after a pick. Leaving
        // them with back sets no result, so the labels stay unchanged. Request code 1 updates the
        // login-time label and 2 updates the clear-setting label, matching the codes used in
        // onClick.
        if (resultCode == 100) {
            String value = data.getStringExtra("value");
            switch (requestCode) {
                case 1:
                    tvTime.setText(value);
                    break;
                case 2:
                    tvChoose.setText(value);
                    break;

            }
        }
    }

    /**
     * Being sticky, an OutOffLoginEvent posted before this screen registered is still delivered on
     * registration and closes it at once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(OutOffLoginEvent event) {
        finish();
    }

    /**
     * The progress dialog is closed for every disconnect event. The screen itself finishes only
     * for new-trade disconnects, locks or logins elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DisconnectEvent event) {
        int tradeType = event.getType();
        int errorType = event.getErrorType();
        closeProgressDialog();
        switch (tradeType) {
            case DisconnectEvent.TYPE_NEW_TRADE:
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
