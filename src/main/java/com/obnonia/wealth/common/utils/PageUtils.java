/*
 * Builds Intents and starts activities for web pages, stock lists, the quote login screen and code
 * search. The openUrlPage overloads all funnel into the four-argument version, which picks the web
 * activity from the URL and passes title, url and an isHideTitle flag as extras. Most login
 * helpers funnel into enterHqLoginPage(context, key, value); the username and password one builds
 * its own Intent. Most helpers return quietly on a null context, but enterSearchCodePage and
 * enterHqListPage use it unchecked.
 */
package com.obnonia.wealth.common.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obnonia.wealth.base.CordovaWebViewActivity;
import com.obnonia.wealth.base.WebViewActivity;
import com.obnonia.wealth.hq.activity.QLHKStockListActivity;
import com.obnonia.wealth.hq.activity.QLHqLoginActivity;
import com.obnonia.wealth.hq.activity.QLSearchCodeActivity;
import com.obnonia.wealth.hq.activity.QLStockListActivity;
import com.obnonia.wealth.hq.bean.StockCfgInfo;

/**
 * 页面切换相关
 */

public class PageUtils {

    private  static  final  String TAG =PageUtils.class.getSimpleName();

    public static void openUrlPage(Context context, String title, String url) {
        openUrlPage(context, title, url, true);

    }

    public static void openUrlPage(Context context, String title, String url, boolean bShowMenuBtn) {
        if (null == context || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent;
        // Only a URL containing "http:" opens WebViewActivity. Relative routes such as
        // "#/product/hk", and any URL without that text, an "https:" one included, open
        // CordovaWebViewActivity.
        if (url.indexOf("http:") == -1) {
            intent = new Intent(context, CordovaWebViewActivity.class);
        } else {
            intent = new Intent(context, WebViewActivity.class);
        }
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        // The flag is inverted and sent as text: showing the menu button sends "0", and hiding it
        // sends "1".
        intent.putExtra("isHideTitle", bShowMenuBtn ? "0" : "1");
        L.i(TAG,"url-->"+url);
        context.startActivity(intent);
    }

    /**
     * 进入港股产品页面
     */
    public static void openHkProductPage(Context context){
        // This is a hash route with no scheme, so it opens in CordovaWebViewActivity.
        String hkProductPageUrl ="#/product/hk";
        openUrlPage(context,"港股",hkProductPageUrl,true);
    }

    public static void openUsProductPage(Context context){
        String hkProductPageUrl ="#/product/us";
        openUrlPage(context,"",hkProductPageUrl,true);
    }

    public static void openUrlPageForNavigationBarStyle(Context context,String navigationBarStyle, String url){
        if (null == context || TextUtils.isEmpty(url)) {
            return;
        }
        // Always uses WebViewActivity whatever the URL, and passes display_nav in place of title
        // and isHideTitle.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("display_nav", navigationBarStyle);
        intent.putExtra("url",url);
        L.i(TAG,"url-->"+url);
        context.startActivity(intent);
    }

    public  static void openUrlPage(Context context, String url) {
        openUrlPage(context, "", url,true);
    }


    /**
     * 进入个股列表页
     * @param context
     * @param mCfgInfo
     */
    public static void enterListPage(Context context, StockCfgInfo mCfgInfo){
        if(context!=null) {
            Intent intent = new Intent();
            intent.setClass(context, QLStockListActivity.class);
            // Stored under "stockcfginfo", the same key enterHqListPage uses; putExtra only
            // compiles here because StockCfgInfo is Parcelable or Serializable.
            intent.putExtra("stockcfginfo", mCfgInfo);
            context.startActivity(intent);
        }
    }

    /**
     * 跳转到登录页面
     * @param context
     */
    public static void enterHqLoginPage(Context context){
        // Passes -1 as hq_child when no page id is given.
        enterHqLoginPage(context, "hq_child", -1);
    }

    /**
     * 跳转到登录页面
     * @param context
     * @param childId 作为 hq_child 传给登录页的页面id
     */
    public static void enterHqLoginPage(Context context, int childId){
        enterHqLoginPage(context, "hq_child", childId);
    }

    /**
     * 进入行情登录页面
     * @param context
     * @param key
     * @param value
     */
    public static void enterHqLoginPage(Context context, String key, int value){
        if(context!=null) {
            Intent intent = new Intent();
            intent.setClass(context, QLHqLoginActivity.class);
            // The caller picks the extra key, so the value arrives under whatever key is passed.
            intent.putExtra(key, value);
            context.startActivity(intent);
        }
    }

    /**
     * 进入行情登录页面
     * @param context
     * @param usrname 用户Id
     * @param pwd 用户密码
     */
    public static void enterHqLoginPage(Context context, String usrname, String pwd){
        if(context!=null) {
            Intent intent = new Intent();
            intent.setClass(context, QLHqLoginActivity.class);
            // usrname must not be null, since length() is called on it. An empty name sends
            // hq_child -1 instead of credentials, and pwd is then ignored.
            if(usrname.length() > 0){
                intent.putExtra("username", usrname);
                intent.putExtra("password", pwd);
            }else{
                intent.putExtra("hq_child", -1);
            }
            context.startActivity(intent);
        }
    }

    public static void enterSearchCodePage(Context context) {
        // No null check here, so a null context fails with NullPointerException before any
        // activity starts.
        Intent intent = new Intent(context, QLSearchCodeActivity.class);
        context.startActivity(intent);
    }


    /**
     *进入行情列表页
     * @param context
     * @param mCfgInfo
     */
    public static void enterHqListPage(Context context, StockCfgInfo mCfgInfo){
        // A null mCfgInfo does nothing, while context is used without a null check.
        if(null != mCfgInfo){
            Intent intent = new Intent();
            //区分一下港股列表界面
            intent.setClass(context, mCfgInfo.stockType == -24 ? QLHKStockListActivity.class : QLStockListActivity.class);
            intent.putExtra("stockcfginfo", mCfgInfo);
            context.startActivity(intent);
        }
    }

    /**
     * Starts any activity class with an otherwise empty Intent; a null context is ignored.
     */
    public static void enterPage(Context context, Class className) {
        if (null != context) {
            Intent intent = new Intent();
            intent.setClass(context, className);
            context.startActivity(intent);
        }
    }
}
