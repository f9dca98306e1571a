/*
 * Runs a non-cancelable login verification step for a trading account. The user enters a code, and
 * for SMS or email verification first requests one. The code is submitted through the 0x2912
 * presenter. Each presenter is registered just before its request and unregistered in the matching
 * success or error callback. A successful 2912 reply goes straight to verificationSuccess, except
 * for the DONGFANG broker, where a 0x2913 request runs first and records the first-login flag.
 * Dismissing without success closes the trade connection. Success notifies the listener and posts
 * one of three EventBus events chosen by sendEvent.
 */
package com.obnonia.wealth.tradenew.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.net.HandlerDefine;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.DisconnectEvent;
import com.obnonia.wealth.common.http.IRequestCallback;
import com.obnonia.wealth.common.http.RequestFactory;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.ScreenUtils;
import com.obnonia.wealth.trade.common.utils.ProgressDialogUtils;
import com.obnonia.wealth.trade.login.LoginEvent;
import com.obnonia.wealth.tradenew.common.bean.VerificationUserInfo;
import com.obnonia.wealth.tradenew.common.bean.VerifyInfo;
import com.obnonia.wealth.tradenew.common.event.DialogLoginSucessEvent;
import com.obnonia.wealth.tradenew.common.event.SwitchAccountEvent;
import com.obnonia.wealth.tradenew.common.jsonbean.AddressInfo;
import com.obnonia.wealth.tradenew.common.presenter.Trade0x2912Presenter;
import com.obnonia.wealth.tradenew.common.presenter.Trade0x2913Presenter;
import com.obnonia.wealth.tradenew.common.presenter.Trade2911Presenter;
import com.obnonia.wealth.tradenew.common.utils.LoginOutUtil;
import com.obnonia.wealth.tradenew.common.utils.ToastUtil;
import com.obnonia.wealth.tradenew.common.view.ITrade0x2912View;
import com.obnonia.wealth.tradenew.common.view.ITrade0x2913View;
import com.obnonia.wealth.tradenew.common.view.ITrade2911View;
import com.obnonia.wealth.tradenew.constant.QSDM;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 添加校验登录
 */
public class VerificationDialog extends Dialog implements View.OnClickListener, ITrade0x2912View, ITrade2911View, ITrade0x2913View {
    private static final String TAG = VerificationDialog.class.getSimpleName();
    private Context mContext;
    private String qsName;
    private String account;
    private String qsTel;
    /**
     * Selects the layout. 0 shows the ll_iasia block with no code request button. 1 means SMS
     * verification and 2 means email verification, and both show the contact row and the code
     * button.
     */
    private int verifyType;
    private int sendEvent;//登录成功后配置发送的event
    private VerificationUserInfo userInfo;
    private TextView tvQs;
    private TextView tvAccount;
    private RelativeLayout rlChoose;
    private ImageView ivClose;
    private ImageView ivType;
    private RelativeLayout rlClose;
    private TextView tvType;
    private TextView btngetVerCode;
    private Button btnCommit;
    private EditText etVerfy;
    private LinearLayout llIsaia;
    private LinearLayout llHengsheng;
    private TextView phoneTitle;
    private TextView phoneNum;
    private ImageView ivChoosePhone;
    private AddressInfo addressInfo;
    private QlMobileApp mQlApp;
    private Trade0x2912Presenter trade0x2912Presenter;
    private Trade2911Presenter trade2911Presenter;
    private Trade0x2913Presenter trade0x2913Presenter;
    private FaAccountChooseDialog chooseDialog;
    private DeleteDialog deleteDialog;
    private boolean defaultSkin;
    /**
     * Serial number taken from the last successful 2911 reply and sent back with the 2912 check.
     * It is null if no code has been requested yet.
     */
    private String seriNo;
    /**
     * Set only in verificationSuccess and read by dismiss to decide whether the trade connection
     * must be closed.
     */
    private boolean verifySucc;
    /**
     * Phone or email list taken from userInfo according to verifyType. It stays null when userInfo
     * is null or verifyType is 0, and the chooser click is ignored in that case.
     */
    private List<String> mDatas;
    public VerifyListener listener;
    public ProgressDialogUtils prodialogUtils;

    public VerificationDialog(@NonNull Context context, String qsName, String account, String qsTel, int type, VerificationUserInfo userInfo, int sendEvent, final VerifyListener listener) {
        super(context);
        // requestWindowFeature must run before setContentView in onCreate, so it is called here in
        // the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back key cannot close the dialog, so it ends only through the close control or
        // verificationSuccess.
        setCancelable(false);
        mContext = context;
        this.qsName = qsName;
        this.account = account;
        this.qsTel = qsTel;
        this.verifyType = type;
        this.userInfo = userInfo;
        this.sendEvent = sendEvent;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ql_verification_dialog);
        setCanceledOnTouchOutside(false);
        mQlApp = QlMobileApp.getInstance();
        trade0x2912Presenter = new Trade0x2912Presenter(this);
        // Starts an asynchronous address lookup whose result arrives later. A submit made before
        // it completes sends no client IP.
        getIpRequest();
        initView();
        initData();
        // The submit button starts disabled because the field is empty. This must follow initView
        // and initData, since it uses btnCommit and defaultSkin.
        setBtnNoUse();
        initListener();
    }

    @Override

    protected void onStart() {
        super.onStart();
        // Guarded because EventBus rejects a second registration of the same subscriber, and
        // onStart can run again after onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Any dismissal before verificationSuccess has set verifySucc tears down the trade
        // connection, including the close control.
        if (!verifySucc) {
            LoginOutUtil.closeTradeNet();
        }
    }

    private void getIpRequest() {
        RequestFactory.getRequestManager().get(ADDRESS, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                L.d(TAG, response);
                try {
                    if (!TextUtils.isEmpty(response)) {
                        // Expects text with a prefix before '='. Element 1 after the split is
                        // parsed as JSON holding cip, cid and cname.
                        String[] address = response.split("=");
                        if (address != null && address.length > 1) {
                            JSONObject jsonObject = new JSONObject(address[1]);
                            addressInfo = new AddressInfo();
                            addressInfo.setCip(jsonObject.getString("cip"));
                            addressInfo.setCid(jsonObject.getString("cid"));
                            addressInfo.setCname(jsonObject.getString("cname"));
                        }
                    }
                } catch (Exception e) {
                    // Any parse failure leaves addressInfo null, so onClick simply omits clientIP.
                    e.printStackTrace();
                    addressInfo = null;
                }
            }

            @Override
            public void onFailure(Throwable e) {
                addressInfo = null;
            }
        });
    }

    /**
     * 控件初始化默认状态
     */
    private void initView() {
        LinearLayout father = (LinearLayout) findViewById(R.id.ll_father);
        ViewGroup.LayoutParams params = father.getLayoutParams();
        // Dialog width is three quarters of the screen width, e.g. a 1080 px screen gives 810 px.
        params.width = ScreenUtils.getScreenWidth(mContext) * 3 / 4;
        ivClose = (ImageView) findViewById(R.id.iv_close);
        rlClose = (RelativeLayout) findViewById(R.id.rl_close);
        ivType = (ImageView) findViewById(R.id.iv_type);
        tvType = (TextView) findViewById(R.id.tv_type);
        tvQs = (TextView) findViewById(R.id.tv_qs);
        tvAccount = (TextView) findViewById(R.id.tv_account);
        etVerfy = (EditText) findViewById(R.id.et_verfy);
        btnCommit = (Button) findViewById(R.id.btn_verfy);
        btngetVerCode = (TextView) findViewById(R.id.btn_getVerCode);
        llIsaia = (LinearLayout) findViewById(R.id.ll_iasia);
        llHengsheng = (LinearLayout) findViewById(R.id.ll_hengsheng);
        rlChoose = (RelativeLayout) findViewById(R.id.rl_choose);
        phoneTitle = (TextView) findViewById(R.id.phone_title);
        phoneNum = (TextView) findViewById(R.id.phonenumer);
        ivChoosePhone = (ImageView) findViewById(R.id.iv_choose_phone);
    }

    private void initData() {
        tvQs.setText(qsName);
        tvAccount.setText("账号：" + account);
        defaultSkin = SkinManager.getInstance().isDefaultSkin();
        ivClose.setImageResource(defaultSkin ? R.mipmap.x : R.mipmap.x_night);

        // Only email verification (type 2) gets the email icon. Types 0 and 1 share the
        // verification icon.
        if (verifyType == 2) {
            ivType.setImageResource(defaultSkin ? R.mipmap.verify_email : R.mipmap.verify_email_night);
        } else {
            ivType.setImageResource(defaultSkin ? R.mipmap.verification_icon : R.mipmap.verification_icon_night);
        }
        if (verifyType == 0) {
            llIsaia.setVisibility(View.VISIBLE);
            llHengsheng.setVisibility(View.GONE);
            btngetVerCode.setVisibility(View.GONE);
        } else if (verifyType == 1 || verifyType == 2) {
            llHengsheng.setVisibility(View.VISIBLE);
            btngetVerCode.setVisibility(View.VISIBLE);
            ivChoosePhone.setImageResource(defaultSkin ? R.mipmap.down_icon_small : R.mipmap.down_icon_small_night);
            llIsaia.setVisibility(View.GONE);
            etVerfy.setHint("输入验证码");
            phoneTitle.setText(verifyType == 1 ? "手机号" : "邮箱");
            tvType.setText(verifyType == 1 ? "短信认证" : "邮箱认证");
            if (userInfo != null) {
                //电话或者邮件列表
                if (verifyType == 1) {
                    mDatas = userInfo.contactListEncrypt;
                } else {
                    mDatas = userInfo.emailListEncrypt;
                }
                // The chooser arrow appears only with more than one entry, and the first entry is
                // preselected. For example, two numbers show the arrow and the first number, while
                // an empty list shows an empty field.
                ivChoosePhone.setVisibility(mDatas.size() > 1 ? View.VISIBLE : View.GONE);
                phoneNum.setText(mDatas.size() >= 1 ? mDatas.get(0) : "");
            }
        }
    }

    /**
     * 监听
     */
    private void initListener() {
        rlClose.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        rlChoose.setOnClickListener(this);
        btngetVerCode.setOnClickListener(this);
        etVerfy.addTextChangedListener(etChangelister);
    }

    /**
     * 设置登录按钮可用
     */
    private void setBtnCanUse() {
        // Both the flag and the view's clickable state are set, because onClick also checks
        // btnClickable before submitting.
        btnClickable = true;
        btnCommit.setClickable(true);
        btnCommit.setBackgroundResource(R.drawable.btn_trade_red_full);
        btnCommit.setTextColor(SkinManager.getInstance().getColor(R.color.color_main_text_btn_enable));
    }

    /**
     * 登录按钮不可用
     */
    private void setBtnNoUse() {
        btnClickable = false;
        btnCommit.setClickable(false);
        btnCommit.setBackgroundResource(defaultSkin ? R.drawable.btn_nouse_gray_full : R.drawable.btn_nouse_night);
        btnCommit.setTextColor(SkinManager.getInstance().getColor(R.color.color_main_text_btn_disable));
    }

    /**
     * 按钮状态控制
     */
    private TextWatcher etChangelister = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            if (TextUtils.isEmpty(text)) {
                // Any non-empty text, even spaces, enables submit. Clearing the field disables it
                // again.
                btnClickable = false;
                setBtnNoUse();
            } else {
                btnClickable = true;
                setBtnCanUse();
            }
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_close) {
            LoginOutUtil.closeTradeNet();
            dismiss();
        } else if (id == R.id.btn_verfy) {
            if (btnClickable) {
                // Registered right before the request so the reply reaches show2912SucessMsg or
                // show2912ErrorMsg, which unregister it.
                trade0x2912Presenter.register();
                // The progress dialog stays up until an error, a DisconnectEvent or
                // verificationSuccess. On the DONGFANG path this also covers the 2913 request.
                showProgressDialog(mContext, "");
                //发送校验信息
                VerifyInfo info = new VerifyInfo();
                info.veriyCode = etVerfy.getText().toString();
                // JIAYIN sends the code with the account's VerificationType. Other brokers send
                // the selected contact, the 2911 serial number and the channel letter.
                if (mQlApp.qsdm == QSDM.JIAYIN) {
                    info.verifyType = mQlApp.newsAccountInfo.mBasicInfo.VerificationType;
                } else {
                    info.contactEncrypt = phoneNum.getText().toString();
                    info.seiralNo = seriNo;
                    //短信认证传 S，邮箱认证传 E
                    if (verifyType == 1) {
                        info.sendways = "S";
                    } else if (verifyType == 2) {
                        info.sendways = "E";
                    }
                }
                if (addressInfo != null) {
                    info.clientIP = addressInfo.getCip();
                }
                // The JIAYIN and DONGFANG flags and mQlApp.verifiAccount are passed through so the
                // presenter can shape the request per broker.
                trade0x2912Presenter.request_2912(info, mQlApp.qsdm == QSDM.JIAYIN, mQlApp.qsdm == QSDM.DONGFANG, mQlApp.verifiAccount);
            }
        } else if (id == R.id.rl_choose) {
            // The contact chooser is blocked while the countdown runs, so the target cannot change
            // after a code was requested.
            if (mDatas != null && !isRunning) {
                chooseGetVercodePhoneNum();
            }
        } else if (id == R.id.btn_getVerCode) {
            if (!isRunning) {
                String value = phoneNum.getText().toString().trim();
                if (TextUtils.isEmpty(value)) {
                    ToastUtil.showShortInfo(mContext, verifyType == 1 ? "电话号码不能为空" : "邮箱不能为空");
                } else {
                    // The countdown starts and the button is disabled before the request goes out.
                    // A failing 2911 reply therefore still waits out the full 60 seconds.
                    downTimer.start();
                    btngetVerCode.setClickable(false);
                    btngetVerCode.setBackgroundResource(defaultSkin ? R.drawable.btn_nouse_gray_full : R.drawable.btn_nouse_night);
                    btngetVerCode.setTextColor(SkinManager.getInstance().getColor(R.color.color_main_text_btn_disable));
                    getVerifyCode(value);
                }
            }
        }
    }

    /**
     * 0x2912校验成功
     */
    @Override
    public void show2912SucessMsg(String sucessMsg) {
        if (trade0x2912Presenter != null) {
            trade0x2912Presenter.unregister();
        }
        // DONGFANG needs a 0x2913 round trip before success. Its reply arrives in show2913Msg,
        // which then calls verificationSuccess.
        if (mQlApp.qsdm == QSDM.DONGFANG) {
            //发送0x2913
            trade0x2913Presenter = new Trade0x2913Presenter(this);
            trade0x2913Presenter.register();
            trade0x2913Presenter.request_2913();
        } else {
            //关闭dialog,登录,发送event
            verificationSuccess();
        }
    }

    /**
     * 0x2912校验失败
     */
    @Override
    public void show2912ErrorMsg(String errorMsg) {
        closeProgressDialog();
        // Clearing the field fires the TextWatcher, which disables submit until a new code is
        // typed.
        etVerfy.setText("");
        if (trade0x2912Presenter != null) {
            trade0x2912Presenter.unregister();
        }
        showHintDialog(errorMsg);
    }

    /**
     * 校验成功
     */
    private void verificationSuccess() {
        // Must be set before dismiss so that dismiss keeps the trade connection open.
        verifySucc = true;
        dismiss();
        closeProgressDialog();
        if (listener != null) {
            listener.verificationSucess();
        }
        // 1 posts a sticky SwitchAccountEvent and 2 posts a plain DialogLoginSucessEvent. Any
        // other value posts a sticky LoginEvent(4). Sticky events still reach subscribers that
        // register later.
        if (sendEvent == 1) {
            //切换账户发送event
            EventBus.getDefault().postSticky(new SwitchAccountEvent());
        } else if (sendEvent == 2) {
            //弹框登录成功发送event
            EventBus.getDefault().post(new DialogLoginSucessEvent());
        } else {
            EventBus.getDefault().postSticky(new LoginEvent(4));
        }
    }


    private static final String ADDRESS = "http://pv.sohu.com/cityjson";
    /**
     * 验证码倒计时是否在运行
     */
    private boolean isRunning;
    /**
     * Runs 60 seconds with 1-second ticks. The label uses integer division, e.g. 42500 ms left
     * shows "42s".
     */
    private CountDownTimer downTimer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // isRunning is raised on ticks and cleared only in onFinish. While it is set, new code
            // requests and contact changes are blocked.
            isRunning = true;
            btngetVerCode.setText(millisUntilFinished / 1000 + "s");
        }


        @Override
        public void onFinish() {
            isRunning = false;
            btngetVerCode.setText("获取");
            // Restores the code button's clickable state and enabled look that onClick removed
            // when the countdown started.
            btngetVerCode.setClickable(true);
            btngetVerCode.setBackgroundResource(R.drawable.btn_trade_red_full);
            btngetVerCode.setTextColor(SkinManager.getInstance().getColor(R.color.color_main_text_btn_enable));
        }
    };

    /**
     * 输入框是否有值
     */
    private boolean btnClickable;

    /**
     * 请求发送验证码
     */
    private void getVerifyCode(String value) {
        // A fresh presenter is created per request and registered before Request_2911. The success
        // or error callback unregisters it.
        trade2911Presenter = new Trade2911Presenter(this);
        trade2911Presenter.register();
        trade2911Presenter.Request_2911(verifyType, value);
    }

    /**
     * 发送验证码成功信息提示框
     */
    @Override
    public void show2911SucessInfo(VerifyInfo verifyCode) {
        if (trade2911Presenter != null) {
            trade2911Presenter.unregister();
        }
        // Kept for the next submit, where onClick sends it as seiralNo with the 2912 check.
        seriNo = verifyCode.seiralNo;
        showHintDialog("发送验证码成功！" + ("剩余获取次数：" + verifyCode.remainTimes + "次。"));
    }

    /**
     * 发送验证码错误信息
     */
    @Override
    public void show2911Error(String msg) {
        if (trade2911Presenter != null) {
            trade2911Presenter.unregister();
        }
        // Appends a retry hint with the broker name and phone number to the server message.
        showHintDialog(msg + ("\n请重试，或致电" + qsName + qsTel));
    }


    /**
     * 0x2913成功返回
     */
    @Override
    public void show2913Msg(int isFirst) {
        if (trade0x2913Presenter != null) {
            trade0x2913Presenter.unregister();
        }
        //记录是否首次登录
        mQlApp.newsAccountInfo.mBasicInfo.FirstLogin = isFirst;
        //关闭dialog,登录,发送event
        verificationSuccess();
    }

    /**
     * 选择号码修改获取验证码的手机号
     */
    private void chooseGetVercodePhoneNum() {
        // Closes any earlier chooser so that only one is open.
        if (chooseDialog != null) {
            chooseDialog.disMissDialog();
        }
        final String curValue = phoneNum.getText().toString();
        if (TextUtils.isEmpty(curValue)) {
            return;
        }
        // A pick rewrites phoneNum. onClick reads it both for the code request and as
        // contactEncrypt in the 2912 check.
        chooseDialog = new FaAccountChooseDialog(mContext, new FaAccountChooseDialog.AccountClickListener() {
            @Override
            public void onSingleClick(String value) {
                phoneNum.setText(value);
            }
        });
        chooseDialog.builder().updateMarketDatas(mDatas, curValue);
        // Casts mContext to Activity, so the dialog must be built with an Activity. The chooser is
        // not shown once that Activity is finishing.
        if (!((Activity) mContext).isFinishing()) {
            chooseDialog.show(rlChoose);
        }
    }

    /**
     * 显示提示框
     *
     * @param errorMsg 提示信息
     */
    private void showHintDialog(String errorMsg) {
        // Only one hint dialog is kept. A visible one is closed before the new one replaces it.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.cancel();
            deleteDialog.dismiss();
            deleteDialog = null;
        }

        //提示框
        deleteDialog = new DeleteDialog(mContext, ScreenUtils.getScreenWidth(mContext) * 3 / 4, 0, true);
        deleteDialog.setMessage(errorMsg);
        deleteDialog.setYesNoOnclickListener("确定", "", new DeleteDialog.onYesNoOnclickListener() {
            @Override
            public void onYesClick() {
                deleteDialog.dismiss();
            }

            @Override
            public void onNoClick() {
                deleteDialog.dismiss();
            }

        });
        deleteDialog.show();
    }

    /**
     * Replaces any visible progress dialog, so at most one is tracked in prodialogUtils.
     */
    public void showProgressDialog(Context context, String msg) {
        if (prodialogUtils != null && prodialogUtils.isShowing()) {
            prodialogUtils.cancel();
            prodialogUtils.dismiss();
            prodialogUtils = null;
        }
        prodialogUtils = new ProgressDialogUtils(context, msg);
        prodialogUtils.show();
    }

    public void closeProgressDialog() {
        if (prodialogUtils != null && prodialogUtils.isShowing()) {
            prodialogUtils.cancel();
            prodialogUtils.dismiss();
            prodialogUtils = null;
        }
    }

    /**
     * Any DisconnectEvent closes the progress dialog. A toast appears only for a new-trade
     * timeout, and other error types pass silently.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DisconnectEvent event) {
        int tradeType = event.getType();
        int errorType = event.getErrorType();
        closeProgressDialog();
        switch (tradeType) {
            case DisconnectEvent.TYPE_NEW_TRADE:
                switch (errorType) {
                    case HandlerDefine.MSG_NEW_TRADE_TIMEOUT:
                        ToastUtil.showShortInfo(mContext, mContext.getString(R.string.trade_timeout_msg));
                        break;
                }
                break;
        }
    }

    /**
     * Called once from verificationSuccess, after dismiss and before the EventBus event is posted.
     */
    public interface VerifyListener {
        void verificationSucess();
    }
}
