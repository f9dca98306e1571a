/*
 * Relays JSON requests from a third party into this app. sendDataAsync decodes the text into a
 * QLTranJson, copies profile fields into one shared ThirdLoginEvent and, for the api_thirdlogin
 * type, posts the parameters to the login server. A successful response is parsed into a ThirdUser
 * and delivered by posting the event on the default EventBus, so only failures go back through the
 * IThirdCallBack. The singleton also holds one IThirdLoginCallBack that other code can fetch.
 */
package com.fendarel;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.obnonia.wealth.common.http.IRequestCallback;
import com.obnonia.wealth.common.http.RequestFactory;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.jsonbean.ThirdUser;
import com.obnonia.wealth.main.ThirdLoginEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * desc   : 路由转接类
 */
public class Router {

  private static final String TAG = Router.class.getSimpleName();
  private static Router mRouter = null;
  /**
   * One event object serves every call, so each sendDataAsync overwrites its fields and
   * subscribers receive the same instance each time.
   */
  private ThirdLoginEvent mLoginEvent = null;
  private IThirdLoginCallBack mThirdLoginCallBack = null;

  private Router() {
    mLoginEvent = new ThirdLoginEvent();
  }

  public static Router getInstance() {
    if (mRouter == null) {
      mRouter = new Router();
    }
    return mRouter;
  }

  public void addThirdLoginListener(IThirdLoginCallBack callBack) {
    // Keeps only the latest listener; a second call replaces the first.
    mThirdLoginCallBack = callBack;
  }

  public IThirdLoginCallBack getThirdLoginCallBack() {
    return mThirdLoginCallBack;
  }

  public void sendDataAsync(String transcode, final IThirdCallBack callBack) {

    // With a null callback the whole request is skipped and nothing is sent.
    if (null != callBack) {
      if (TextUtils.isEmpty(transcode)) {
        callBack.onFailed("请设置参数");
        return;
      }

      try {
        QLTranJson tranJson = new Gson().fromJson(transcode, QLTranJson.class);
        Map<String, String> parameters = tranJson.getParameters();
        // Keys missing from the parameters leave the matching event field null; a null parameter
        // map throws and is reported through onFailed below.
        mLoginEvent.m_headImgUrl = parameters.get("profileUrl");
        mLoginEvent.m_nickName = parameters.get("nickName");
        mLoginEvent.m_loginType = parameters.get("loginType");
        mLoginEvent.m_openId = parameters.get("openId");
        //第三方登录
        if (TextUtils.equals(tranJson.getType(), "api_thirdlogin")) {
          //调用网络请求，获取后台的用户信息
          RequestFactory.getRequestManager().post("https://www.wealth-portal.example/SecurityInterface/LoginParterner.ashx", tranJson.getParameters(),
              new IRequestCallback() {
                @Override
                public void onSuccess(String response) {

                  L.i(TAG, "onSuccess--->response:" + response);
                  try {
                    //通过EventBus发送登录事件
                    mLoginEvent.mThirdUser = new Gson().fromJson(response, ThirdUser.class);
                    EventBus.getDefault().post(mLoginEvent);
                  } catch (Exception e) {
                    // A response that fails to parse is only logged: no event is posted and the
                    // callback is not told.
                    L.e(TAG, e.toString());
                  }
                }

                @Override
                public void onFailure(Throwable e) {
                  callBack.onFailed("登录失败");
                }
              });
        }
      } catch (Exception e) {
        callBack.onFailed(e.toString());
      }
    }
  }
}
