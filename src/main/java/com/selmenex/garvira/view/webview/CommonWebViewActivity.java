/*
 * Shows a web page whose URL and options arrive as intent extras, inside a progress web view with
 * a title bar offering article collecting, sharing and a stock detail button. onCreate and
 * onNewIntent both run iniValue to copy the extras into fields and then initViews, which wires
 * listeners, loads the page and asks a presenter whether the article is already collected.
 * Presenter callbacks keep isCollected and the collect icon in step. Links without an http prefix
 * are routed through doScheme to open-account handling or a system view intent. On API 23 and
 * above, sharing first needs three runtime permissions, and onRequestPermissionsResult repeats the
 * share once they are granted.
 */
package com.selmenex.garvira.view.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import capture.niwodai.com.umengsharelibrary.share.IShareContent;
import capture.niwodai.com.umengsharelibrary.share.ShareUtil;

import com.basic.framework.Util.LoggerUtils;
import com.basic.framework.Util.ToastUtil;
import com.basic.framework.base.BaseActivity;
import com.basic.framework.widget.custom.ProgressWebView;
import com.google.gson.Gson;
import com.selmenex.garvira.R;
import com.selmenex.garvira.application.GarviRaApplication;
import com.selmenex.garvira.presenter.information.ArticleCollectionVoPresenter;
import com.selmenex.garvira.presenter.information.IsArticleCollectionPresenter;
import com.selmenex.garvira.view.information.IArticleCollectionVoView;
import com.selmenex.garvira.view.information.IIsArticleCollectionView;
import com.selmenex.garvira.view.passport.LoginFragment;
import com.selmenex.garvira.view.passport.PassportActivity;
import com.selmenex.garvira.widget.dialog.CommonDialog;
import com.fendarel.QLTranJson;
import com.fendarel.RouterForJiaYin;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

import garvira.selmenex.com.businessbase.openaccount.OpenAccountDataManager;
import garvira.selmenex.com.businessbase.passport.PassportManager;
import garvira.selmenex.com.router.ICallback;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonWebViewActivity extends BaseActivity implements IIsArticleCollectionView, IArticleCollectionVoView {

    /**
     * Intent extra keys read in iniValue; callers must put their values under these exact strings
     * before starting the activity.
     */
    public static final String KEY_WEB_URL = "key_web_url";
    public static final String KEY_WEB_TITLE = "key_web_title";
    public static final String KEY_WEB_SHARE_TITLE = "key_web_share_title";
    public static final String KEY_WEB_SHARE_IMAGE = "key_web_share_imge";
    public static final String KEY_ARTICLE_AID = "key_article_aid";
    public static final String KEY_IS_SHOW_RIGHT_LAYOUT = "key_is_show_right_layout";
    public static final String KEY_IS_HIDE_COLLECT = "key_is_hide_collect";
    public static final String KEY_STOCKCODE = "key_stockCode";
    /**
     * Passed to requestPermissions in the share listener and matched again in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSION_REQUEST_CODE = 1;
    private ProgressWebView progressWebView;
    private LinearLayout layout_information_deatil;
    private TextView information_deatil_btn_next;
    /**
     * These empty defaults are overwritten in iniValue by Bundle.getString, which returns null for
     * an absent key, so a missing extra leaves null rather than "".
     */
    private String url = "";
    private String title = "";
    private String aid = "";
    private String stockCode = "";
    private String shareTitle = "";
    private String shareImage = "";
    /**
     * Read with the same default of true, so the right title bar layout shows unless a caller
     * passes false.
     */
    private boolean isShowRightLayout = true;
    private boolean isHideCollect = false;
    /**
     * Local mirror of the server collection state: set by the status query, flipped after each
     * successful toggle, and returned by getIsCollected.
     */
    private boolean isCollected = false;
    private View titleBarRightLayout;
    private ImageView titlebarCollect;
    private ImageView titlebar_share;

    /**
     * Created only when aid is non-empty; onIsArticleCollectionSuccess dereferences it, so that
     * callback relies on the request having been made here.
     */
    private IsArticleCollectionPresenter isArticleCollectionPresenter;
    /**
     * Built lazily on first use and reused for every later open-account notice.
     */
    private CommonDialog commonDialogSignleBtn;

    /**
     * Left empty; all setup runs from onCreate and onNewIntent instead.
     */
    @Override
    protected void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);
        // iniValue must run before initViews, because initViews reads url, title, aid and the
        // flags it fills.
        iniValue();
        initViews();
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent in iniValue see the new extras; without it
        // the old page would be reloaded.
        setIntent(intent);
        iniValue();
        initViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share API so the flows started by ShareUtil.share receive their
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onIsArticleCollectionSuccess(String responseStr) {

        // The presenter parses the raw response into a boolean, and the icon is then chosen from
        // it.
        isCollected = isArticleCollectionPresenter.getIsCollection(responseStr);

        if (isCollected) {
            titlebarCollect.setImageResource(R.drawable.title_bar_has_collect);
        } else {
            titlebarCollect.setImageResource(R.drawable.title_bar_collect);
        }
    }

    /**
     * On failure, isCollected and the icon keep their previous values.
     */
    @Override
    public void onIsArticleCollectionFailed(String message) {

    }

    @Override
    public void onArticleCollectionVoSuccess(String responseStr) {
        try {
            // A missing "code" field or a non-JSON body throws JSONException, which is caught
            // below and leaves the state untouched.
            String realResult = new JSONObject(responseStr).getString("code");

            if (!TextUtils.isEmpty(realResult) && realResult.equals("200")) {
                // Only code "200" flips the local state; for example isCollected false plus a
                // "200" response gives true, the collected toast and the filled icon.
                isCollected = !isCollected;
                if (isCollected) {
                    ToastUtil.showNomal(getString(R.string.article_has_collected_success));
                    titlebarCollect.setImageResource(R.drawable.title_bar_has_collect);
                } else {
                    ToastUtil.showNomal(getString(R.string.article_has_not_collected_success));
                    titlebarCollect.setImageResource(R.drawable.title_bar_collect);
                }

                // Result code 22 tells a caller that started this screen for a result that the
                // collection changed; the activity stays open.
                setResult(22);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onArticleCollectionVoFailed(String message) {

        // Empty messages show nothing; the toast uses the application context rather than this
        // activity.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(GarviRaApplication.application, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean getIsCollected() {
        return isCollected;
    }


    /**
     * init
     */
    private void iniValue() {

        Bundle bundle = getIntent().getExtras();
        // Without extras there is nothing to show, so the activity is finished.
        if (bundle == null) {
            finish();
            return;
        }

        url = bundle.getString(KEY_WEB_URL);
        title = bundle.getString(KEY_WEB_TITLE);
        aid = bundle.getString(KEY_ARTICLE_AID);
        isShowRightLayout = bundle.getBoolean(KEY_IS_SHOW_RIGHT_LAYOUT, true);
        stockCode = bundle.getString(KEY_STOCKCODE);
        isHideCollect = bundle.getBoolean(KEY_IS_HIDE_COLLECT, false);
        shareTitle = bundle.getString(KEY_WEB_SHARE_TITLE);
        shareImage = bundle.getString(KEY_WEB_SHARE_IMAGE);
    }

    /**
     * init views
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initViews() {

        // Inflated with no parent; it is attached to the title bar later through setRightView.
        titleBarRightLayout = LayoutInflater.from(getContext()).inflate(R.layout.titlebar_right_layout_webview, null);
        titlebarCollect = (ImageView) titleBarRightLayout.findViewById(R.id.titlebar_collect);

        information_deatil_btn_next = (TextView) findViewById(R.id.information_deatil_btn_next);

        // initViews can run again from onNewIntent, so listeners are attached afresh to the views
        // found each time.
        titlebarCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                doCollect();
            }
        });

        information_deatil_btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                jumpToTradePage();
            }
        });

        titlebar_share = (ImageView) titleBarRightLayout.findViewById(R.id.titlebar_share);
        titlebar_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoggerUtils.debug("CommonWebView_share", shareTitle);
                LoggerUtils.debug("CommonWebView_share", shareImage);
                LoggerUtils.debug("CommonWebView_share", url);

                // Sharing needs all three values; if any is null or empty, the tap does nothing at
                // all.
                if (!TextUtils.isEmpty(shareTitle) && !TextUtils.isEmpty(shareImage) && !TextUtils.isEmpty(url)) {

                    // From API 23 permissions are granted at runtime; if any of the three is
                    // missing, all three are requested together and the share continues in
                    // onRequestPermissionsResult.
                    if (Build.VERSION.SDK_INT >= 23) {
                        boolean isPass = true;
                        int status_writeFiles = ContextCompat.checkSelfPermission(CommonWebViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (status_writeFiles != PackageManager.PERMISSION_GRANTED) {
                            isPass = false;
                        }
                        int status_Right = ContextCompat.checkSelfPermission(CommonWebViewActivity.this, Manifest.permission.READ_PHONE_STATE);
                        if (status_Right != PackageManager.PERMISSION_GRANTED) {
                            isPass = false;
                        }

                        int status_readFiles = ContextCompat.checkSelfPermission(CommonWebViewActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                        if (status_readFiles != PackageManager.PERMISSION_GRANTED) {
                            isPass = false;
                        }

                        if (isPass) {
                            ShareUtil.share(CommonWebViewActivity.this, new IShareContent() {
                                @Override
                                public String getTitle() {
                                    return shareTitle;
                                }

                                @Override
                                public String getImageUrl() {
                                    return shareImage;
                                }

                                @Override
                                public String getShareUrl() {
                                    return url + "&type=1";
                                }

                                @Override
                                public String getText() {
                                    return getString(R.string.share_see_detail);
                                }

                                @Override
                                public String getShareId() {
                                    return null;
                                }
                            });
                        } else {
                            String[] mPermissionList = new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                            };
                            ActivityCompat.requestPermissions(CommonWebViewActivity.this, mPermissionList, MY_PERMISSION_REQUEST_CODE);
                        }

                    } else {
                        // Below API 23 permissions are granted at install time, so the share
                        // starts straight away.
                        ShareUtil.share(CommonWebViewActivity.this, new IShareContent() {
                            @Override
                            public String getTitle() {
                                return shareTitle;
                            }

                            @Override
                            public String getImageUrl() {
                                return shareImage;
                            }

                            @Override
                            public String getShareUrl() {
                                return url + "&type=1";
                            }

                            @Override
                            public String getText() {
                                return getString(R.string.share_see_detail);
                            }

                            @Override
                            public String getShareId() {
                                return null;
                            }
                        });
                    }

                }

            }
        });

        // Places the inflated collect/share layout into the base activity's title bar.
        getBaseView().setRightView(titleBarRightLayout);

        // Hides only the collect icon; the share icon stays available.
        if (isHideCollect) {
            titlebarCollect.setVisibility(View.GONE);
        }

        // An explicit title wins; otherwise the page title received later in onReceivedTitle is
        // used.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        progressWebView = (ProgressWebView) findViewById(R.id.common_webview);
        layout_information_deatil = (LinearLayout) findViewById(R.id.layout_information_deatil);
        progressWebView.getSettings().setJavaScriptEnabled(true);


        // For example, with no title extra and a page titled "News", the bar shows "News"; with a
        // title extra, later page titles are ignored.
        WebChromeClient wcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String cTitle) {
                super.onReceivedTitle(view, cTitle);

                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(cTitle)) {
                    setTitle(cTitle);
                }
            }

        };


        progressWebView.setWebChromeClient(wcc);

        progressWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

               boolean isIntercept = false;

               // startsWith("http") also matches "https". Other schemes go to doScheme and return
               // true so the WebView does not try to load them itself, while http(s) links are
               // loaded into this same view.
               if (!url.startsWith("http")) {

                   doScheme(url);

                   isIntercept = true;
               } else {
                   progressWebView.loadUrl(url);
               }

                return isIntercept;
            }
        });

        // Initial load of the URL taken from the extras.
        progressWebView.loadUrl(url);


        // The collection status is only requested for an article id; otherwise the icon stays at
        // its default look.
        if (!TextUtils.isEmpty(aid)) {
            isArticleCollectionPresenter = new IsArticleCollectionPresenter(this, aid, this);
            isArticleCollectionPresenter.requestIsArticleCollection();

        }

        // The stock detail bar appears only when a stock code was passed.
        if (TextUtils.isEmpty(stockCode)) {
            layout_information_deatil.setVisibility(View.GONE);
        } else {
            layout_information_deatil.setVisibility(View.VISIBLE);
        }

        // 重写返回事件
        setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Back steps through the web history first and leaves the screen only when there
                // is nothing left to go back to.
                if (progressWebView != null) {

                    if (progressWebView.canGoBack()) {
                        progressWebView.goBack();
                    } else {
                        onBackPressed();
                    }
                }
            }
        });

        // Applied last so the visibility flag reaches the layout already placed in the title bar.
        refreshTitleBarRightLayout();
    }


    /**
     * refresh titlebar right layout
     */
    private void refreshTitleBarRightLayout() {
        if (isShowRightLayout) {
            titleBarRightLayout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the layout's space in the title bar, unlike GONE.
            titleBarRightLayout.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * do jump to trade page
     */
    private void jumpToTradePage() {
        // When logged out, the stock code is kept in a static field of LoginFragment and the
        // intent is tagged with an argType extra before the login screen opens; NEW_TASK is added
        // because the application context starts it.
        if (!PassportManager.getInstance().isLogin()) {
            LoginFragment.QIAN_LONG_DETAIL_STOCK_CODE = stockCode;
            Intent loginIntent = new Intent(getApplicationContext(), PassportActivity.class);
            loginIntent.putExtra("argType", "obnoNiaDetail");
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(loginIntent);


        } else {
            // When logged in, a request of type "entry_stockdetail" is built with market, zqlb and
            // the stock code, serialized to JSON with Gson and sent asynchronously; both callbacks
            // ignore the outcome.
            QLTranJson tranJson = new QLTranJson();
            tranJson.setType("entry_stockdetail");
            Map<String, String> params = new HashMap<String, String>();
            params.put("market", "3");// 交易市场
            params.put("zqlb", "10");// 证券类别
            params.put("zqdm", stockCode);
            tranJson.setParameters(params);

            RouterForJiaYin.getInstance().sendDataAsync(new Gson().toJson(tranJson), new ICallback() {
                @Override
                public void onSuccess(String content) {

                }

                @Override
                public void onFailed(String content) {

                }
            });
        }


    }


    /**
     * do collect
     */
    private void doCollect() {

        // A logged-out tap only opens the login screen; no collection request is sent, so the user
        // must tap again afterwards.
        if(!PassportManager.getInstance().isLogin()){
            Intent loginIntent = new Intent(getApplicationContext(), PassportActivity.class);
            startActivity(loginIntent);
        }else {
            if (!TextUtils.isEmpty(aid)) {
                // Each tap builds a new presenter; its success callback flips isCollected, so the
                // request is assumed to toggle the server state.
                ArticleCollectionVoPresenter articleCollectionVoPresenter = new ArticleCollectionVoPresenter(this, aid, this);
                articleCollectionVoPresenter.requestArticleCollectionVo();

            }
        }

    }

    /**
     * do scheme
     */
    private void doScheme(String url) {

        // Parse errors and failures from startActivity in the helpers are caught here, so a link
        // that cannot be handled is simply dropped.
        try {
            Uri uri;
            uri = Uri.parse(url);

            if (isOpenAccountScheme(uri)) {
                // open account scheme
                doOpenAccountScheme(uri);
            } else {

                // jump to the target uri page
                jumpToTargetUriPage(Uri.parse(url));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * is open account scheme
     */
    private boolean isOpenAccountScheme(Uri uri) {
        boolean result = false;
        if (uri != null) {
            String scheme = uri.getScheme();
            if ("jystock".equals(scheme)) {
                String host = uri.getHost();
                if ("openaccount".equals(host)) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * do open account scheme
     */
    private void doOpenAccountScheme(Uri uri) {
        // Both progress values are read before the login check; only the pair 1 and 2 counts as
        // finished and shows the notice, and any other pair opens the link.
        int openAccountProgress = OpenAccountDataManager.getOpenAccountProgress();
        int inKingProgress = OpenAccountDataManager.getInKingProgress();
        // 未登录的状态
        if (!PassportManager.getInstance().isLogin()) {
            // 登录
            jumpToLoginPage();
            return;
        } else {
            // 已登录已经开户
            if (openAccountProgress == 1 && inKingProgress == 2) {
                // 开户已完成(提示开户已完成)
                showCommonDlgSingleBtn(getString(R.string.openaccount_already), getString(R.string.openaccount_already_confirm));
                return;
            } else {
                // 未开户
                jumpToTargetUriPage(uri);
                return;
            }
        }

    }

    /**
     * jump to the target uri page
     */
    private void jumpToTargetUriPage(Uri uri) {
        // A URI that no installed activity can view throws here, and doScheme catches it.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * 弹出开户的提示框
     */
    private void showCommonDlgSingleBtn(String contentstr, String positivestr) {
        // Empty text for either the message or the button skips the dialog entirely.
        if (TextUtils.isEmpty(contentstr) || TextUtils.isEmpty(positivestr)) {
            return;
        }
        if (commonDialogSignleBtn == null) {
            commonDialogSignleBtn = new CommonDialog(this);
        }
        commonDialogSignleBtn.setContent(contentstr);
        // The listener is replaced on each call, and tapping the button only dismisses the dialog.
        commonDialogSignleBtn.setPositiveButton(positivestr, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialogSignleBtn.dismiss();
            }
        });
        commonDialogSignleBtn.show();
    }


    /**
     * jump to the login page
     */
    private void jumpToLoginPage() {
        Intent intent = new Intent(getApplicationContext(), PassportActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only this activity's own request code is handled; other codes fall through to the super
        // call.
        switch (requestCode) {
            case MY_PERMISSION_REQUEST_CODE: {
                boolean isAllGranted = true;

                // 判断是否所有的权限都已经授予了
                for (int grant : grantResults) {
                    // An empty results array, as when the request is interrupted, leaves
                    // isAllGranted true, so the share still runs.
                    if (grant != PackageManager.PERMISSION_GRANTED) {
                        isAllGranted = false;
                        break;
                    }
                }

                if (isAllGranted) {
                    // 如果所有的权限都授予了, 则执行分享
                    ShareUtil.share(CommonWebViewActivity.this, new IShareContent() {
                        @Override
                        public String getTitle() {
                            return shareTitle;
                        }

                        @Override
                        public String getImageUrl() {
                            return shareImage;
                        }

                        @Override
                        public String getShareUrl() {
                            return url + "&type=1";
                        }

                        @Override
                        public String getText() {
                            return getString(R.string.share_see_detail);
                        }

                        @Override
                        public String getShareId() {
                            return null;
                        }
                    });
                } else {
                    // 显示失败
                    ToastUtil.showNomal(getString(R.string.share_error_no_permission));
                }
            }
        }
        // Always called, so the base activity and any fragments also see every permission result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
