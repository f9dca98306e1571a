/*
 * Shows a dialog where the user types a trading password and confirms a clear action. The confirm
 * button is enabled only while the field holds text. On confirm, the typed text goes into app-wide
 * state and the callback set through setonClick runs. In onCreate a SetParsePresenter decodes a
 * per-broker config file and reports back through initConfigFinished. That method picks the
 * password row and builds the clickable bottom hint. While the dialog is started, a
 * TradePwdClearSetEvent rebuilds that hint, because the EventBus subscription lasts from onStart
 * to onStop. setQsAndAccountInfos uses views found in onCreate, so call it only after the dialog
 * has been created.
 */
package com.obnonia.wealth.tradenew.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.ImageUtils;
import com.obnonia.wealth.common.utils.ScreenUtils;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.tradenew.common.activity.TradeTradelockActivity;
import com.obnonia.wealth.tradenew.common.bean.SettingBean;
import com.obnonia.wealth.tradenew.common.bean.SupportRowsBean;
import com.obnonia.wealth.tradenew.common.event.TradePwdClearSetEvent;
import com.obnonia.wealth.tradenew.common.presenter.SetParsePresenter;
import com.obnonia.wealth.tradenew.common.view.ISettingView;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description :交易密码清除弹框
 */
public class TradePwdClearDialog extends Dialog implements View.OnClickListener, ISettingView {

    private static final String TAG = TradePwdClearDialog.class.getSimpleName();
    private LinearLayout father;
    private RelativeLayout clolse; //关闭按钮
    private TextView tvAccount;
    private TextView tvQsName;
    private ImageView ivQs;
    private ImageView ivClear;
    private EditText etPwd;
    private Button btnClear;
    private TextView tvHint;//底部提示语句
    private LinearLayout llHint; //底部整体布局
    private IClickCallBack icallBack = null;
    private Context mContext;
    private QlMobileApp mQlApp;
    private boolean pwdClearCliable;
    private SetParsePresenter parsePresenter;
    /**
     * Enables or greys out the confirm button on every edit, based on whether the field is empty.
     * Text made only of spaces still counts as non-empty here, although onClick later stores the
     * trimmed text.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {


        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String trim = s.toString();
            if (!TextUtils.isEmpty(trim)) {
                //要更新按钮的颜色值
                setBtnCanUse();
            } else {
                //按钮变灰色值
                setBtnNoUse();
            }
        }
    };
    /**
     * Stays null until initConfigFinished finds a matching row. While it is null, initHintTextView
     * does nothing, and TextClick passes this object to the next screen.
     */
    private SupportRowsBean pwdBean;

    public TradePwdClearDialog(@NonNull Context context) {
        super(context);
        // A window feature has to be requested before content is set, so it is done here, ahead of
        // the setContentView call in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = context;
        mQlApp = QlMobileApp.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ql_tradepwd_clear);
        setCanceledOnTouchOutside(false);
        initView();
        initEvent();
        // The field starts empty and afterTextChanged fires only on edits, so the button must be
        // disabled explicitly at start.
        setBtnNoUse();
        parsePresenter = new SetParsePresenter(this);
        // The file name is built from the broker code. For example, a qsdm of 12 gives
        // "trade_server12.json". The result arrives later in initConfigFinished.
        parsePresenter.decodeConfig(mContext, "trade_server" + mQlApp.qsdm + ".json");

    }

    public void setonClick(IClickCallBack iBack) {
        icallBack = iBack;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart can run many times over the dialog's life, and EventBus rejects a second
        // registration of the same subscriber, hence the check.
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

    private void initView() {
        father = findViewById(R.id.father);
        ViewGroup.LayoutParams params = father.getLayoutParams();
        // Fixes the dialog width at three quarters of the screen. For example, a 1080-pixel screen
        // gives 810.
        params.width = (ScreenUtils.getScreenWidth(mContext) * 3) / 4;
        father.setLayoutParams(params);
        clolse = findViewById(R.id.close);
        tvAccount = findViewById(R.id.tv_account);
        tvQsName = findViewById(R.id.tv_qsname);
        ivQs = findViewById(R.id.iv_qs);
        ivClear = findViewById(R.id.iv_clear);
        etPwd = findViewById(R.id.et_pwd);
        btnClear = findViewById(R.id.btn_clear);
        tvHint = findViewById(R.id.tv_bottom_hint);
        llHint = findViewById(R.id.ll_hint);


        // The skin is read only once, when the views are set up, so a skin change while the dialog
        // exists does not restyle the field or the icon.
        boolean defaultSkin = SkinManager.getInstance().isDefaultSkin();
        etPwd.setBackgroundResource(defaultSkin ? R.drawable.bg_et_trade_clear : R.drawable.bg_et_trade_clear_night);
        ivClear.setImageResource(defaultSkin ? R.mipmap.clear_lock : R.mipmap.clear_lock_night);

    }

    private void initEvent() {
        clolse.setOnClickListener(this);
        btnClear.setOnClickListener(this);
        etPwd.addTextChangedListener(textWatcher);
    }

    private void setBtnCanUse() {
        // This flag mirrors the button's clickable state and is the gate that onClick actually
        // checks.
        pwdClearCliable = true;
        btnClear.setClickable(true);
        btnClear.setBackgroundResource(R.drawable.btn_trade_red_full);
        btnClear.setTextColor(SkinManager.getInstance().getColor(R.color.color_main_text_btn_enable));
    }

    private void setBtnNoUse() {
        pwdClearCliable = false;
        btnClear.setClickable(false);
        btnClear.setBackgroundResource(SkinManager.getInstance().isDefaultSkin() ? R.drawable.btn_nouse_gray_full : R.drawable.btn_nouse_night);
        btnClear.setTextColor(SkinManager.getInstance().getColor(R.color.color_main_text_btn_disable));
    }

    /**
     * 初始化底部提示语句
     */
    private void initHintTextView() {
        if (pwdBean != null) {
            // An empty setting or "A" shows the tradepwd_clear text, "B" shows the
            // tradepwd_anther_clear text, and any other value hides the whole hint layout.
            String settings = mQlApp.spUtils.getString("setting_clear");

            if (!TextUtils.isEmpty(settings) && !TextUtils.equals(settings, "A")) {
                if (TextUtils.equals(settings, "B")) {
                    String hintText = mContext.getResources().getString(R.string.tradepwd_anther_clear);
                    int length = hintText.length();
                    SpannableStringBuilder spannable = new SpannableStringBuilder(hintText);
                    // Without LinkMovementMethod, taps on the TextView would never reach the
                    // ClickableSpan.
                    tvHint.setMovementMethod(LinkMovementMethod.getInstance());
                    // Makes only the last four characters clickable, so the string resource must
                    // be at least four characters long. For a 20-character string, the span covers
                    // indices 16 to 20.
                    spannable.setSpan(new TextClick(), length - 4, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvHint.setText(spannable);
                    llHint.setVisibility(View.VISIBLE);
                } else {
                    llHint.setVisibility(View.GONE);
                }
            } else {
                String hintText = mContext.getResources().getString(R.string.tradepwd_clear);
                int length = hintText.length();
                SpannableStringBuilder spannable = new SpannableStringBuilder(hintText);
                tvHint.setMovementMethod(LinkMovementMethod.getInstance());
                spannable.setSpan(new TextClick(), length - 4, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvHint.setText(spannable);
                llHint.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置弹出框的标题以及券商logo
     *
     * @param account 账号
     * @param qsName  券商名称
     * @param qsIcon  券商
     */
    public void setQsAndAccountInfos(String account, String qsName, String qsIcon) {
        //设置账号
        tvAccount.setText("账号：" + account);
        tvQsName.setText(qsName);
        // A resource id of 0 means no drawable matched qsIcon. In that case the logo from the
        // layout stays in place.
        int mipmapImageResource = ImageUtils.getMipmapImageResource(mContext, qsIcon);
        if (mipmapImageResource != 0) {
            ivQs.setImageResource(mipmapImageResource);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close) {//关闭
            dismiss();
        } else if (id == R.id.btn_clear) { //清除交易密码
            // Needs both an enabled button and a registered callback; otherwise the tap is ignored
            // and the dialog stays open.
            if (pwdClearCliable && icallBack != null) {
                dismiss();
                mQlApp.isClearTradePwd = true;
                // The callback takes no arguments, so the trimmed password and the isClearTradePwd
                // flag reach it through the shared app object, which is set before onClickOk runs.
                mQlApp.newsAccountInfo.mBasicInfo.PassWord = etPwd.getText().toString()
                        .trim();//用于方便数据传递

                icallBack.onClickOk();
            }
        }
    }

    @Override
    public void initConfigFinished(SettingBean settingBean) {
        // Keeps the first row whose id is "002" and whose support_flag is true. If no row matches,
        // pwdBean keeps its earlier value, which is null at first. The hint is still evaluated
        // either way.
        if (settingBean != null && !settingBean.supportRowsBeens.isEmpty()) {
            for (SupportRowsBean rowsBean : settingBean.supportRowsBeens) {
                if (rowsBean.id.equals("002") && rowsBean.support_flag) {
                    pwdBean = rowsBean;
                    break;
                }
            }
        }
        initHintTextView();
    }

    /**
     * Runs on the main thread because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TradePwdClearSetEvent event){
            initHintTextView();
    }
    /**
     * 底部提示语句
     */
    private class TextClick extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            // This span exists only after initHintTextView has seen a non-null pwdBean, so the
            // activity always gets a row in the "value" extra, along with needsend set to 1.
            Intent intent = new Intent(mContext, TradeTradelockActivity.class);
            intent.putExtra("needsend", 1);
            intent.putExtra("value", pwdBean);
            mContext.startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super is not called, so the link gets the blue color but not ClickableSpan's default
            // underline.
            ds.setColor(ContextCompat.getColor(mContext, R.color.color_blue_text));
        }
    }
}
