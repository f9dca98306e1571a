/*
 * Bridges an external router and the app's own login and stock pages through one lazily created
 * instance. Incoming JSON requests reach sendDataAsync, which parses them into QLTranJson and, by
 * type, either runs a certificate login or opens a stock detail page. The login path fetches user
 * credentials over HTTP from a URL built from the request parameters, then hands them to a
 * CertPresenter. The presenter's callbacks and the worker thread share mResultCode, where 0 means
 * pending, 1 success and -1 failure. Outgoing events are serialised back to JSON and passed to the
 * stored IRouter synchronously.
 */
package com.fendarel;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.RxJava2.RxJavaUtils;
import com.obnonia.wealth.common.RxJava2.RxScheduler;
import com.obnonia.wealth.common.http.IRequestCallback;
import com.obnonia.wealth.common.http.RequestFactory;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.UserInfo;
import com.obnonia.wealth.hq.event.UpdateUiEvent;
import com.obnonia.wealth.hq.login.CertPresenter;
import com.obnonia.wealth.hq.login.HqLoginResponse;
import com.obnonia.wealth.hq.login.ICertView;
import com.obnonia.wealth.hq.login.LoginManager;
import com.obnonia.wealth.hq.utils.PageSwitchUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import garvira.selmenex.com.router.ICallback;
import garvira.selmenex.com.router.IRouter;

import org.greenrobot.eventbus.EventBus;

/**
 * desc   : 第三方的路由类
 */
public class RouterForJiaYin {

    private static final String TAG = RouterForJiaYin.class.getSimpleName();
    /**
     * Double-checked locking: volatile makes the fully constructed instance visible to threads
     * that read it outside the lock.
     */
    private static volatile RouterForJiaYin mRouter = null;
    /**
     * Set by setRouter. sendDataSyncToJiayin skips sending while it is null, and the
     * entry_stockdetail path takes its Context from it.
     */
    private IRouter mRouterForObnonia = null;
    // 由其他线程的回调写入，等待循环需读到最新值
    private volatile int mResultCode = 0;
    /**
     * Kept in a field so doInUI can unregister the presenter that loginQlStock created once the
     * outcome is known.
     */
    private CertPresenter certPresenter = null;

    private RouterForJiaYin() {

    }

    public static RouterForJiaYin getInstance() {
        if (mRouter == null) {
            synchronized (RouterForJiaYin.class) {
                if (mRouter == null) {
                    mRouter = new RouterForJiaYin();
                }
            }
        }
        return mRouter;
    }

    public void setRouter(IRouter router) {
        this.mRouterForObnonia = router;
    }

    public IRouter getRouter() {
        return mRouterForObnonia;
    }

    /**
     * With a null callBack nothing happens at all. Types other than cert and entry_stockdetail are
     * ignored without a callback, and the stock detail path calls back only when an exception is
     * thrown, such as a missing parameter.
     */
    public void sendDataAsync(String transcode, final ICallback callBack) {

        if (null != callBack) {
            if (TextUtils.isEmpty(transcode)) {
                callBack.onFailed("请设置参数");
                return;
            }

            try {
                QLTranJson tranJson = new Gson().fromJson(transcode, QLTranJson.class);
                //证书登录
                if (TextUtils.equals(tranJson.getType(), "cert")) {
                    //设置跳转页面前的登陆状态
                    LoginManager.getInstance().setUserLoginStatus(false);

                    //证书登陆
                    doCertLogin(tranJson, callBack);
                    //进入股票详情
                } else if (TextUtils.equals(tranJson.getType(), "entry_stockdetail")) {
                    entryStockDetail(mRouterForObnonia.getContext(), tranJson);
                }
            } catch (Exception e) {
                callBack.onFailed(e.toString());
            }
        }
    }

    /**
     * 证书登陆
     *
     * @param tranJson
     * @param callBack
     */
    private void doCertLogin(QLTranJson tranJson, final ICallback callBack) {

        // Waits for the network and login results on a worker thread, then delivers the final code
        // to doInUI.
        RxJavaUtils<Integer> rxJavaUtils = new RxJavaUtils();

        rxJavaUtils.handleDataByThread(new RxScheduler<Integer>() {
            @Override
            public Integer doInThread() {
                // The request callback may run on another thread. It writes -1 on HTTP failure, on
                // a parse failure or on any code other than 100; otherwise loginQlStock leaves the
                // final value to the presenter callbacks.
                RequestFactory.getRequestManager().get(assemblyUrl(tranJson),
                        new IRequestCallback() {
                            @Override
                            public void onSuccess(String response) {
                                QL18UserResp resp = null;
                                try {
                                    resp = new Gson().fromJson(response,
                                            QL18UserResp.class);
                                } catch (Exception e) {
                                    L.i(TAG, "parse error:" + e.toString());
                                }
                                if (resp != null && resp.getResultCode() == 100) {
                                    //登陆证券
                                    loginQlStock(resp);
                                } else {
                                    mResultCode = -1;
                                }
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                mResultCode = -1;
                            }
                        }, false);

                // The loop ends only once a callback writes 1 or -1 into the volatile field.
                while (mResultCode == 0) {
                }

                return mResultCode;
            }

            @Override
            public void doInUI(Integer resultCode) {
                if (certPresenter != null) {
                    //回收
                    certPresenter.unregister();
                }

                L.i(TAG, "resultCode:" + resultCode);
                //0为默认 1为成功 -1为失败
                if (resultCode == 1) {
                    //告知页面更新UI
                    EventBus.getDefault().post(new UpdateUiEvent());
                    //设置为已登录
                    LoginManager.getInstance().setUserLoginStatus(true);
                    callBack.onSuccess("登录成功");
                } else {
                    callBack.onFailed("登录失败");
                }

                // Resets to pending so that the next login's wait loop blocks again instead of
                // returning the previous outcome at once.
                mResultCode = 0;
            }
        });
    }

    /**
     * 进入股票详情
     */
    private void entryStockDetail(Context context, QLTranJson tranJson) {
        // Byte.parseByte throws NumberFormatException for a missing or non-numeric market or zqlb,
        // and sendDataAsync catches it and reports it through onFailed.
        StockInfo stock = new StockInfo();
        Map<String, String> params = tranJson.getParameters();
        stock.market = Byte.parseByte(params.get("market"));
        stock.zqlb = Byte.parseByte(params.get("zqlb"));
        stock.zqdm = params.get("zqdm");
        PageSwitchUtils.jumpToStockDetail(context, stock);
    }

    /**
     * 拼接url
     *
     * @param tranJson
     * @return
     */
    private String assemblyUrl(QLTranJson tranJson) {
        StringBuilder urlBuilder = new StringBuilder();
        // 主配置 [host] correlate，未配置时按生产/测试环境选择
        urlBuilder.append(QlMobileApp.getInstance().getMIniFile().ReadString("host", "correlate", QlMobileApp.getInstance().isProduct()
                ? "https://www.wealth-portal.example" : "http://test.wealth-portal.example"));
        urlBuilder.append("/SecurityInterface/StockCorrelate.ashx?");

        // pos counts entries so that the separator goes only between pairs. With parameters {a=1,
        // b=2} the query becomes a=1&b=2 with no trailing &, and with no parameters the URL ends
        // at the ?. Map iteration order decides the order of the pairs.
        int pos = 0;
        int size = tranJson.getParameters().size();
        for (Map.Entry<String, String> entry : tranJson.getParameters().entrySet()) {
            String mapKey = entry.getKey();
            String mapValue = entry.getValue();

            urlBuilder.append(encodeUrlParam(mapKey));
            urlBuilder.append("=");
            urlBuilder.append(encodeUrlParam(mapValue));

            if (pos != size - 1)
                urlBuilder.append("&");

            pos++;
        }

        L.i(TAG, "url--->" + urlBuilder.toString());
        return urlBuilder.toString();
    }

    private static String encodeUrlParam(String value) {
        // String.valueOf turns a null key or value into the text "null" before encoding, so null
        // never reaches URLEncoder. UTF-8 is a charset every Java platform must support, so the
        // raw-text fallback is not expected to run.
        String text = String.valueOf(value);
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    private void loginQlStock(QL18UserResp resp) {

        if (resp != null) {
            // The view supplies the fetched main user ID as phone, plus the password. Success sets
            // 1, and a certificate or quote login failure sets -1, either of which ends the wait
            // in doCertLogin.
            certPresenter = new CertPresenter(new ICertView() {
                @Override
                public UserInfo getUserInfo() {
                    UserInfo userInfo = new UserInfo();
                    userInfo.phone = resp.getMainUserID();
                    userInfo.password = resp.getPassword();
                    return userInfo;
                }

                @Override
                public void LoginSuccess(HqLoginResponse resp) {
                    mResultCode = 1;
                }

                @Override
                public void certFail() {
                    mResultCode = -1;
                }

                @Override
                public void HqLoginFail(String err) {
                    mResultCode = -1;
                }
            });

            // register is called before CertifyLogin, and doInUI calls unregister once the result
            // arrives.
            certPresenter.register();
            certPresenter.CertifyLogin();
        }
    }

    /***
     * 向第三方消息通道发送消息
     * @param tranJson
     */
    public String sendDataSyncToJiayin(QLTranJson tranJson) {

        // Stays empty when no router is set; otherwise holds whatever the router returns for the
        // JSON text.
        String result = "";

        if (mRouterForObnonia != null) {
            String tranJsonStr = new Gson().toJson(tranJson);
            L.i(TAG, "tranJsonStr:" + tranJsonStr);
            result = mRouterForObnonia.sendDataSync(tranJsonStr);
        }

        return result;
    }

    /**
     * 记录添加
     *
     * @param type
     */
    public void recordEventToNwd(String type) {
        recordEventToNwd(type, "");
    }

    /**
     * 记录添加
     *
     * @param type 类型
     * @param code 股票代码
     */
    public void recordEventToNwd(String type, String code) {

        // Builds an event message from obnonia with sub_type set to type. code is added only when
        // it is nonempty, so the one-argument overload sends sub_type alone.
        QLTranJson tranJson = new QLTranJson();
        tranJson.setFrom("obnonia");
        tranJson.setType("event");
        Map<String, String> data = new HashMap<>();
        data.put("sub_type", type);

        if (!TextUtils.isEmpty(code)) {
            data.put("code", code);
        }

        tranJson.setParameters(data);
        sendDataSyncToJiayin(tranJson);
    }

    /**
     * 获取交易登陆的索引
     *
     * @return
     */
    public String getStockTradeLoginIndex() {
        // Falls back to an empty string when the account info or its basic info is absent, so
        // neither is dereferenced while null.
        return QlMobileApp.getInstance().newsAccountInfo != null
                && QlMobileApp.getInstance().newsAccountInfo.mBasicInfo != null
                ? QlMobileApp.getInstance().newsAccountInfo.mBasicInfo.LoginIndex
                : "";
    }
}
