/*
 * Hosts one login fragment in fl_content and lets the user switch between option, stock and credit
 * login by tapping the title, which drops down a popup of three labels. initData sets the title
 * and listeners, shows the stock login fragment first and then builds the popup. Each label's
 * listener retitles the screen, closes the popup and swaps the fragment. Leaving with the system
 * back button posts LoginEvent(0) on the default EventBus, while the back label only finishes.
 */
package com.obnonia.wealth.trade.common.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseActivity;
import com.obnonia.wealth.common.utils.DensityUtils;
import com.obnonia.wealth.trade.login.LoginEvent;
import com.obnonia.wealth.trade.login.LoginForOptionFragment;
import com.obnonia.wealth.trade.login.LoginForRzrqFragment;
import com.obnonia.wealth.trade.login.LoginForStockFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:登录页面的父页面
 */

public class LoginBaseActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_back)
    TextView tvBack;

    /**
     * Built by initLoginWayPopupWindow in initData and reused afterwards. While it is null, taps
     * on the title do nothing.
     */
    private PopupWindow mLoginPoupWindow = null;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_login_forall;
    }

    private void initView() {
        tvTitle.setText("股票交易登录");
        setListener();
    }

    private void setListener() {
        tvTitle.setOnClickListener(this);
        tvBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        initView();
        // Stock login is the starting fragment, which matches the title set in initView.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fl_content, new LoginForStockFragment());
        ft.commit();
        initLoginWayPopupWindow();
    }

    private void initLoginWayPopupWindow() {

        final List<String> mLoginWays = new ArrayList<>();
        mLoginWays.add("期权交易登录");
        mLoginWays.add("股票交易登录");
        mLoginWays.add("信用交易登录");
        // Closes a popup that is already showing before the field is replaced by a new one.
        if (mLoginPoupWindow != null && mLoginPoupWindow.isShowing()) {
            mLoginPoupWindow.dismiss();
        }

        LinearLayout llView = new LinearLayout(mContext);
        llView.setOrientation(LinearLayout.VERTICAL);
        llView.setBackgroundResource(R.drawable.bg_popwindow);
        int i = 0;
        for (String item : mLoginWays) {
            TextView tView = new TextView(mContext);
            tView.setPadding(20, 20, 20, 20);
            tView.setGravity(Gravity.CENTER);
            tView.setText(item);
            // getDimension returns pixels, so the size is applied as COMPLEX_UNIT_PX rather than
            // being scaled a second time.
            tView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.L_Font));
            tView.setTextColor(getResources().getColor(android.R.color.white));
            tView.setBackgroundResource(R.color.qlColorRedBG);
            tView.setOnClickListener(new TvLoginWaysClickListener(item));
            llView.addView(tView);
            // A 1dp light gray divider follows every label except the last. With three labels,
            // dividers come after the first and second only.
            if (i < mLoginWays.size() - 1) {
                LinearLayout view = new LinearLayout(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  DensityUtils.dip2px(mContext,1.0F));
                params.setMargins(10,0,10,0);
                view.setLayoutParams(params);
                view.setBackgroundColor(Color.LTGRAY);
                llView.addView(view);
            }
            i++;
        }

        mLoginPoupWindow = new PopupWindow(llView, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        mLoginPoupWindow.setOutsideTouchable(true);
        mLoginPoupWindow.setFocusable(true);
        // A color of 0 is fully transparent, so what shows is llView's own bg_popwindow
        // background.
        mLoginPoupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Remembers the label it was made for. The fragment is later chosen by a substring test on
     * that label.
     */
    private class TvLoginWaysClickListener implements View.OnClickListener {
        private String label;
        public TvLoginWaysClickListener(String label) {
            this.label = label;
        }
        @Override
        public void onClick(View v) {
            tvTitle.setText(label);
            if (mLoginPoupWindow != null) mLoginPoupWindow.dismiss();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // The labels are tested in this order. A label that matches none of them still commits
            // an empty transaction, and only the title changes.
            if(label.contains("期权")){
                ft.replace(R.id.fl_content,new LoginForOptionFragment());
            }else if(label.contains("股票")){
                ft.replace(R.id.fl_content,new LoginForStockFragment());
            }else if(label.contains("信用")){
                ft.replace(R.id.fl_content, new LoginForRzrqFragment());
            }
            ft.commit();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Only the system back path posts this event; tapping tv_back finishes without it.
        EventBus.getDefault().post(new LoginEvent(0));
        finish();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_title) {
            // Toggles the popup: it drops down 20 pixels below the title when hidden and is
            // dismissed when showing.
            if (mLoginPoupWindow != null && !mLoginPoupWindow.isShowing()) {
                mLoginPoupWindow.showAsDropDown(tvTitle, 0, 20);
            } else if (mLoginPoupWindow != null) {
                mLoginPoupWindow.dismiss();
            }
        } else if (viewId == R.id.tv_back) {
            this.finish();
        }
    }
}
