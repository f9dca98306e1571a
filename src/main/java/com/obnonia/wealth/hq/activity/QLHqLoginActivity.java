/*
 * Drives a login screen where the user types a name and password, picks a previously used name
 * from a stored history, or starts a third-party login from a grid. Input checks happen here,
 * while the certification request itself goes through a CertPresenter. The presenter reads
 * credentials back through getUserInfo and reports through LoginSuccess, certFail or HqLoginFail.
 * It must be created and registered in initData before any login path runs, and is unregistered in
 * onDestroy. Credentials can also arrive over EventBus: a sticky AutoLoginEvent fills the fields
 * and triggers a delayed login through mHandler, while a ThirdLoginEvent either logs in directly
 * or opens a phone-binding page.
 */
package com.obnonia.wealth.hq.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;

import cn.feng.skin.manager.loader.SkinManager;
import cn.feng.skin.manager.util.StringUtils;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseActivity;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.NetUtils;
import com.obnonia.wealth.common.utils.PageUtils;
import com.obnonia.wealth.hq.bean.UserInfo;
import com.obnonia.wealth.hq.event.AutoLoginEvent;
import com.obnonia.wealth.hq.event.BackPreEvent;
import com.obnonia.wealth.hq.login.CertPresenter;
import com.obnonia.wealth.hq.login.HqLoginResponse;
import com.obnonia.wealth.hq.login.ICertView;
import com.obnonia.wealth.hq.login.UserInfoUtils;
import com.obnonia.wealth.main.SetInfo;
import com.obnonia.wealth.main.ThirdLoginEvent;
import com.obnonia.wealth.manager.SecurePrefManager;
import com.fendarel.IThirdLoginCallBack;
import com.fendarel.Router;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录/注册验证
 */
public class QLHqLoginActivity extends BaseActivity implements ICertView {

    private static final String TAG = QLHqLoginActivity.class.getSimpleName();
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.et_user)
    EditText etUser;
    @BindView(R.id.iv_clear_pwd)
    ImageView ivClearPwd;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_see_pwd)
    ImageView ivSeePwd;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_user)
    ListView lvUser;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.gv_third_login)
    GridView gvThirdLogin;
    @BindView(R.id.ll_third)
    LinearLayout llThird;
    @BindView(R.id.iv_uesr)
    ImageView mIvUser;
    @BindView(R.id.iv_pwd)
    ImageView mIvPwd;

    /**
     * Tracks whether the password field currently shows plain text; it starts masked and only
     * clickSeePwd flips it.
     */
    private boolean isVisiblePwd = false;
    /**
     * Mirrors whether lvUser is visible; kept in step by ClickHistoryUserList, the keyboard Next
     * action and a row click.
     */
    private boolean isShowHistoryUser = false;
    /**
     * Built lazily the first time the history list opens, so the list adapter and its item
     * listener are installed only once.
     */
    private Adapter<String> mAdapter = null;
    /**
     * Shared credential holder filled by ClickLogin, the event handlers and restoreData, and read
     * by the presenter through getUserInfo.
     */
    private UserInfo mUserInfo = new UserInfo();//用户对象
    private CertPresenter mCertPresenter;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_hq_login;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.ql_login);
        //登录/注册/找回密码
        mCertPresenter = new CertPresenter(this);
        // Registration must happen before any login call so the presenter can deliver results to
        // this view; onDestroy undoes it.
        mCertPresenter.register();

        // Prefill from the secure store; the block at the end of this method overwrites the field
        // whenever the stored history list is non-empty.
        String username = SecurePrefManager.getInstance().getString("username");
        etUser.setText(TextUtils.isEmpty(username) ? "" : username);
        if (username.contains("QQ") || username.contains("WX") || username.contains("WB")) {
            String userpwd = SecurePrefManager.getInstance().getString("userpwd");
        }
        // The history dropdown icon appears only when at least one stored name exists.
        ivUser.setVisibility(qlApp.spUtils.getArray("userlist").size() == 0 ? View.GONE : View.VISIBLE);

        //设置注册文字颜色
        SpannableStringBuilder ssbuilder = new SpannableStringBuilder(this.tvRegister.getText().toString());
        ForegroundColorSpan yellowSpan = new ForegroundColorSpan(SkinManager.getInstance().getColor(R.color.qlColorTextBlue));
        // Colors the characters at indexes 4 to 7 of the register label (end index 8 is
        // exclusive), so the label text must be at least 8 characters long or setSpan throws.
        ssbuilder.setSpan(yellowSpan, 4, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.tvRegister.setText(ssbuilder);

        // The third-party grid is built only when getQsdm returns 0; any other value hides the
        // whole block.
        if (qlApp.getQsdm() == 0) {
            initThirdLogin();
        } else {
            llThird.setVisibility(View.GONE);
        }

        etUser.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Leaving the name field with the keyboard's Next action closes the history
                // dropdown; returning false lets the default focus move still happen.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (isShowHistoryUser) {
                        isShowHistoryUser = false;
                        lvUser.setVisibility(View.GONE);
                    }
                }
                return false;
            }
        });
        // The last entry counts as the most recently used name, because ClickLogin moves a reused
        // name to the end of this list.
        List<String> userList = qlApp.spUtils.getArray("userlist");
        if (userList != null && userList.size() != 0) {
            etUser.setText(userList.get(userList.size() - 1));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initSkin();
    }

    /**
     * Runs on every resume, so the icons follow a skin switch made while this screen was in the
     * background; each icon takes its default or black variant.
     */
    private void initSkin() {
        boolean isDefault = SkinManager.getInstance().isDefaultSkin();
        mIvUser.setImageResource(isDefault ? R.mipmap.hq_login_user : R.mipmap.hq_login_user_black);
        mIvPwd.setImageResource(isDefault ? R.mipmap.hq_login_pwd : R.mipmap.hq_login_pwd_black);
        ivClearPwd.setImageResource(isDefault ? R.mipmap.clear : R.mipmap.clear_black);
        ivClear.setImageResource(isDefault ? R.mipmap.clear : R.mipmap.clear_black);
        ivSeePwd.setImageResource(isDefault ? R.mipmap.hq_login_hidepwd : R.mipmap.hq_login_hidepwd_black);
    }

    private void initThirdLogin() {
        // This local adapter shadows the field of the same name and serves only the grid. The
        // order of the three entries added below fixes the position index that ClickThirdLogin
        // hands to the callback, so reordering them changes what each tile triggers.
        final Adapter<SetInfo> mAdapter = new Adapter<SetInfo>(mContext, new int[]{R.layout.ql_item_gridview_third_login}) {
            @Override
            protected void convert(AdapterHelper helper, SetInfo item) {
                helper.setText(R.id.tv_label, item.label);
                helper.setImageResource(R.id.iv_img, item.resId);
            }
        };
        gvThirdLogin.setAdapter(mAdapter);
        List<SetInfo> setInfoList = new ArrayList<>();
        SetInfo info = new SetInfo();
        info.resId = R.mipmap.third_wechat;
        info.label = "微信";
        setInfoList.add(info);

        info = new SetInfo();
        info.resId = R.mipmap.third_qq;
        info.label = "QQ";
        setInfoList.add(info);

        info = new SetInfo();
        info.resId = R.mipmap.third_sina;
        info.label = "微博";
        setInfoList.add(info);

        mAdapter.replaceAll(setInfoList);
    }

    @OnClick({R.id.iv_back})
    public void ClickBack() {
        backReCertNoUser();
    }

    @Override
    public void onBackPressed() {
        backReCertNoUser();
    }

    /**
     * When opened with the re_login extra set to 1, going back does not simply close the screen:
     * the credentials are blanked and CertifyLogin is sent anyway. Any other value, including the
     * -1 default, just finishes.
     */
    private void backReCertNoUser() {
        //认证不成功点返回也要发送认证请求
        if (getIntent().getIntExtra("re_login", -1) == 1) {
            mUserInfo.phone = "";
            mUserInfo.password = "";
            mCertPresenter.CertifyLogin();
        } else
            finish();
    }

    @OnTextChanged(value = R.id.et_user, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void showClear(Editable s) {
        tvError.setText("");
        ivClear.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.iv_clear)
    public void clearInput() {
        etUser.setText("");
    }

    @OnTextChanged(value = R.id.et_pwd, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void showClearPwd(Editable s) {
        ivClearPwd.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.iv_clear_pwd)
    public void clearPwdInput() {
        etPwd.setText("");
    }


    @OnTextChanged(value = R.id.et_pwd, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void showSeePwd(Editable s) {
        tvError.setText("");
    }

    @OnClick(R.id.iv_see_pwd)
    public void clickSeePwd() {
        // HideReturnsTransformationMethod shows the text as typed, while
        // PasswordTransformationMethod masks it.
        isVisiblePwd = !isVisiblePwd;
        ivSeePwd.setImageResource(isVisiblePwd ? R.mipmap.hq_login_visiblepwd : R.mipmap.hq_login_hidepwd);
        if (isVisiblePwd) {
            etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @OnClick({R.id.iv_user})
    public void ClickHistoryUserList() {
        isShowHistoryUser = !isShowHistoryUser;
        lvUser.setVisibility(isShowHistoryUser ? View.VISIBLE : View.GONE);
        if (isShowHistoryUser) {
            if (mAdapter == null) {
                // Each row's delete button removes the stored entry at that row's position, then
                // reloads the whole list from storage so row positions stay aligned with the
                // stored array.
                mAdapter = new Adapter<String>(mContext, new int[]{R.layout.ql_item_recyclerview_textview}) {
                    @Override
                    protected void convert(final AdapterHelper helper, String item) {
                        helper.setText(R.id.tv_label, item);
                        helper.setOnClickListener(R.id.iv_del, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UserInfoUtils.delHistoryUserList(helper.getPosition());
                                List<String> userList = qlApp.spUtils.getArray("userlist");
                                mAdapter.replaceAll(userList);
                                // When the last name is deleted, the dropdown icon is hidden and
                                // the name field is emptied.
                                if (userList.size() == 0) {
                                    ivUser.setVisibility(View.GONE);
                                    etUser.setText("");
                                }
                            }
                        });
                    }
                };
                lvUser.setAdapter(mAdapter);
                lvUser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Picking a row closes the dropdown and copies that name into the name
                        // field.
                        isShowHistoryUser = false;
                        lvUser.setVisibility(View.GONE);

                        String userName = (String) mAdapter.getItem(position);
                        etUser.setText(userName);
                    }
                });
            }
            // Reloaded from storage on every opening, so deletions and reorders made since the
            // last opening show up.
            mAdapter.replaceAll(qlApp.spUtils.getArray("userlist"));
        }
    }

    /**
     * 登录
     */
    @OnClick({R.id.tv_login})
    public void ClickLogin() {
        // Checks run in order: empty name, empty password, then connectivity. The first failure is
        // shown in tvError and no request is sent. Both values are trimmed first, so input made
        // only of spaces counts as empty.
        mUserInfo.phone = etUser.getText().toString().trim();
        if (TextUtils.isEmpty(mUserInfo.phone))
            tvError.setText("请输入用户名");
        else {
            mUserInfo.password = etPwd.getText().toString().trim();
            if (TextUtils.isEmpty(mUserInfo.password))
                tvError.setText("请输入密码");
            else if (!NetUtils.isNetWorkConnected(mContext))
                tvError.setText("请检查网络状态");
            else {
                showProgressDialog(mContext, "正在加载...");
                // The presenter pulls mUserInfo through getUserInfo, so the name and password
                // above must be set before this call.
                mCertPresenter.ClickBtnLogin();
                String user1 = etUser.getText().toString();
                List<String> userList = qlApp.spUtils.getArray("userlist");
                // Only a name already in the history is moved to the end to mark it as most
                // recent; for example [a, b, c] after logging in as b becomes [a, c, b]. A name
                // not yet in the list is not added here.
                if (userList.contains(user1)) {

                    userList.remove(user1);
                    userList.add(user1);
                    qlApp.spUtils.putArray(userList, "userlist");
                }
            }
        }
    }

    @OnClick(R.id.tv_register)
    public void Register() {
        // Relative route handed to PageUtils, which opens it as a page with the given title.
        String url = "#/register";
        PageUtils.openUrlPage(mContext, "注册", url, false);
    }

    @OnClick(R.id.tv_getPwd)
    public void GetPwd() {
        String url = "#/findPwd";
        PageUtils.openUrlPage(mContext, "忘记密码", url, false);
    }

    @Override
    public UserInfo getUserInfo() {
        // The version string from resources is attached each time the presenter asks for the user
        // data.
        mUserInfo.version = getResources().getString(R.string.ql_version);
        return mUserInfo;
    }

    @Override
    public void LoginSuccess(HqLoginResponse response) {
        // The dialog is closed first. If the hq_child extra holds anything other than the -1
        // default, a sticky BackPreEvent carrying it is posted, so a subscriber that registers
        // later still receives it; the screen then closes.
        closeProgressDialog();
        if (getIntent() != null && getIntent().getIntExtra("hq_child", -1) != -1) {
            EventBus.getDefault().postSticky(new BackPreEvent(getIntent().getIntExtra("hq_child", -1)));
        }
        finish();
    }

    @Override
    public void certFail() {
        closeProgressDialog();
        tvError.setText("用户名或密码错误");
    }

    @Override
    public void HqLoginFail(String errormsg) {
        closeProgressDialog();
        // Falls back to the generic wrong-credentials message when no error text comes back.
        tvError.setText(TextUtils.isEmpty(errormsg) ? "用户名或密码错误" : errormsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the activity being destroyed before initData created the
        // presenter.
        if(mCertPresenter != null) {
            mCertPresenter.unregister();
        }
    }

    @OnItemClick({R.id.gv_third_login})
    public void ClickThirdLogin(int position) {
        // When offline, a toast is shown and nothing else happens; a null callback from Router
        // also makes the tap do nothing.
        if (!NetUtils.isNetWorkConnected(mContext)) {
            showShortText("当前无网络");
            return;
        }

        IThirdLoginCallBack callBack = Router.getInstance().getThirdLoginCallBack();
        if (callBack != null) {
            callBack.onLogin(mContext, position);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the values last stored in mUserInfo rather than the current field text, so the
        // fields are refilled with what was last submitted or received by event.
        outState.putString("username", mUserInfo.phone);
        outState.putString("userpwd", mUserInfo.password);
    }

    @Override
    protected void restoreData(Bundle savedInstanceState) {
        super.restoreData(savedInstanceState);
        // The holder is replaced rather than patched; missing keys give null, which a TextView
        // shows as empty text.
        mUserInfo = new UserInfo();
        mUserInfo.phone = savedInstanceState.getString("username");
        mUserInfo.password = savedInstanceState.getString("userpwd");
        etUser.setText(mUserInfo.phone);
        etPwd.setText(mUserInfo.password);
    }

    /**
     * A Handler built without a Looper binds to the creating thread's looper, here the main
     * thread. It only reacts to the message code queued by the AutoLoginEvent handler, and then
     * starts the presenter login.
     */
    private Handler mHandler = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == 898) {
                mCertPresenter.ClickBtnLogin();
            }
        }
    };

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(AutoLoginEvent event) {
        if(event != null) {
            if(!TextUtils.isEmpty(event.username)) {
                L.i(TAG, "autoLoginEvent--->user:" + event.username);
                //1.设置到页面上
                etUser.setText(event.username);
                etPwd.setText(event.userPwd);
                //2.进行请求操作 这里要导个dialog
                showProgressDialog(mContext, "正在登陆中....");

                this.mUserInfo.phone = event.username;
                this.mUserInfo.password = event.userPwd;
                //3. 删除event
                EventBus.getDefault().removeStickyEvent(AutoLoginEvent.class);
                //4.延迟发起登录请求
                Message message = new Message();
                message.what = 898;
                // The login starts after 5000 ms; the progress dialog stays up meanwhile and is
                // closed by whichever result callback the presenter calls.
                mHandler.sendMessageDelayed(message, 5000);
            }
        }
    }

    /**
     * Replaces mUserInfo with the given object, so the presenter reads these credentials on its
     * next getUserInfo call; null leaves everything unchanged.
     */
    private void passUserToCert(UserInfo user) {
        if(user != null) {
            etUser.setText(user.phone);
            etPwd.setText(user.password);
            mUserInfo = user;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ThirdLoginEvent event) {
        if (event != null) {
            // A third-party user with a non-empty userId logs in directly, using that id and
            // password as name and password; otherwise the user is sent to a phone-binding page.
            if (event.mThirdUser != null && !TextUtils.isEmpty(event.mThirdUser.userId)) {
                UserInfo mUserInfo = new UserInfo();
                mUserInfo.phone = event.mThirdUser.userId;
                mUserInfo.password = event.mThirdUser.password;

                L.i(TAG, "userId:" + mUserInfo.phone);
                L.i(TAG, "认证登录");
                //认证登录
                passUserToCert(mUserInfo);
                mCertPresenter.ClickBtnLogin();
            } else {
                L.i(TAG, "绑定手机号");
                // The nickname goes through StringUtils.utf8Encode and the image URL is
                // percent-encoded so both survive as query parameters. UTF-8 is a charset every
                // Java platform must support, so the catch branch is not expected to run.
                String nickName = StringUtils.utf8Encode(event.m_nickName);
                String headImgUrl = event.m_headImgUrl;
                try {
                     headImgUrl = URLEncoder.encode(event.m_headImgUrl, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException("UnsupportedEncodingException occurred. ", e);
                }

                L.i(TAG, "headImgUrl : " + headImgUrl);
                // The four placeholders take, in order, the login type, open id, encoded nickname
                // and encoded image URL.
                String url = String.format("#/checkPhone?type=%s&openId=%s&nickName=%s&imgUrl=%s",
                                                    event.m_loginType,
                                                    event.m_openId,
                                                    nickName,
                                                    headImgUrl);
                PageUtils.openUrlPage(mContext, "绑定手机号", url);
            }
        }
    }
}
