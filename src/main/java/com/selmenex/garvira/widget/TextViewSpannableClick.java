/*
 * A clickable text span that colors its text and, when tapped, opens a fixed web page in
 * CommonWebViewActivity chosen by its numeric type. Types 2 and 6 each launch that activity with a
 * page address, a title from string resources and a flag hiding the right-hand layout. Any other
 * type does nothing.
 */
package com.selmenex.garvira.widget;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.selmenex.garvira.R;
import com.selmenex.garvira.application.GarviRaApplication;
import com.selmenex.garvira.view.webview.CommonWebViewActivity;

/**
 * 设置TextView中SpannableString的点击事件
 */

public class TextViewSpannableClick extends ClickableSpan {
    //颜色
    private int color;
    //点击的类型
    private int type;
    //Url
    private String url;

    /**
     * color is the ARGB text color and type picks the click action.
     */
    public TextViewSpannableClick(int color, int type) {
        this.color = color;
        this.type = type;
    }

    public TextViewSpannableClick(int color, int type, String url) {
        this.color = color;
        this.type = type;
        this.url = url;
    }

    //修改颜色
    @Override
    public void updateDrawState(TextPaint ds) {
        // Only the text color is set; since the superclass method is not called, this span applies
        // no link color or underline of its own.
        ds.setColor(color);
    }

    @Override
    public void onClick(View widget) {
        // The launch needs the application context; if it is null, the tap is ignored.
        if (GarviRaApplication.application != null){
            switch (type){
                case 2:
                    Intent launchWebView = new Intent(GarviRaApplication.application, CommonWebViewActivity.class);
                    launchWebView.putExtra("key_web_url", "http://static.brokerage.example/helpCenter/ruJinGuide.html");
                    launchWebView.putExtra("key_web_title", GarviRaApplication.application.getString(R.string.progress_openaccount_waiting_d));
                    launchWebView.putExtra("key_is_show_right_layout", false);
                    // Needed because the activity is started from the application context rather
                    // than from an Activity.
                    launchWebView.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    GarviRaApplication.application.startActivity(launchWebView);
                    break;
                case 6:
                    //协议页面
                    Intent launchUserProtocolPage = new Intent(GarviRaApplication.application, CommonWebViewActivity.class);
                    launchUserProtocolPage.putExtra("key_web_url", "http://static.brokerage.example/zcxy/cpsyxkxy.html");
                    launchUserProtocolPage.putExtra("key_web_title", GarviRaApplication.application.getString(R.string.passport_register_login_hint_b));
                    launchUserProtocolPage.putExtra("key_is_show_right_layout", false);
                    launchUserProtocolPage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    GarviRaApplication.application.startActivity(launchUserProtocolPage);
                    break;
            }
        }
    }
}
