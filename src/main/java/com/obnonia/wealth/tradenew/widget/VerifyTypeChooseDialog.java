/*
 * Lets the user pick SMS or email as the login verification channel. The choice is reported
 * through VerifyChooseListener as 1 for phone and 2 for email, the same type codes
 * VerificationDialog uses for those channels. The dialog ignores back and outside touches. Its
 * close control closes the trade connection and dismisses it.
 */
package com.obnonia.wealth.tradenew.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.ScreenUtils;
import com.obnonia.wealth.tradenew.common.utils.LoginOutUtil;

/**
 * 选择验证登录
 */

public class VerifyTypeChooseDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private RelativeLayout rlClose;
    private TextView tvQs;
    private TextView tvAccount;
    private ImageView ivClose;
    private ImageView ivType;
    private boolean defaultSkin;
    private QlMobileApp mQlApp;
    private String qsName;
    private String account;
    private Button btnPhone;
    private Button btnEmail;
    private VerifyChooseListener listener;

    public VerifyTypeChooseDialog(@NonNull Context context, String qsName, String account, final VerifyChooseListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back key cannot close the dialog, so it ends only through the close control or an
        // explicit dismiss.
        setCancelable(false);
        mContext = context;
        this.qsName = qsName;
        this.account = account;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ql_verificaiton_choose_type);
        setCanceledOnTouchOutside(false);
        mQlApp = QlMobileApp.getInstance();
        initView();
        initData();
        initListener();
    }

    /**
     * 控件初始化默认状态
     */
    private void initView() {
        LinearLayout father = (LinearLayout) findViewById(R.id.ll_father);
        ViewGroup.LayoutParams params = father.getLayoutParams();
        // Dialog width is three quarters of the screen width, e.g. a 1080 px screen gives 810 px.
        params.width = ScreenUtils.getScreenWidth(mContext) * 3 / 4;
        rlClose = (RelativeLayout) findViewById(R.id.rl_close);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        ivType = (ImageView) findViewById(R.id.iv_type);
        tvQs = (TextView) findViewById(R.id.tv_qs);
        tvAccount = (TextView) findViewById(R.id.tv_account);
        btnPhone = (Button) findViewById(R.id.btn_phone);
        btnEmail = (Button) findViewById(R.id.btn_email);
    }

    private void initData() {
        tvQs.setText(qsName);
        tvAccount.setText("账号：" + account);
        defaultSkin = SkinManager.getInstance().isDefaultSkin();
        ivClose.setImageResource(defaultSkin ? R.mipmap.x : R.mipmap.x_night);
        // The day or night icon is picked from the current skin, read once when the dialog is
        // created.
        ivType.setImageResource(defaultSkin ? R.mipmap.verify_type : R.mipmap.verity_type_night);
    }

    /**
     * 监听
     */
    private void initListener() {
        rlClose.setOnClickListener(this);
        btnPhone.setOnClickListener(this);
        btnEmail.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_close) {
            LoginOutUtil.closeTradeNet();
            dismiss();
        } else if (id == R.id.btn_phone) {
            if (listener != null) {
                listener.chooseType(1);
            }
        } else if (id == R.id.btn_email) {
            if (listener != null) {
                listener.chooseType(2);
            }
        }
    }

    /**
     * Receives 1 for phone or 2 for email, matching VerificationDialog's SMS and email type codes.
     */
    public interface VerifyChooseListener {
        void chooseType(int type);
    }
}
