/*
 * Shows a full-screen, swipeable run of intro pages and moves on to the main screen when told to.
 * initView fills a fragment list with image pages plus a closing page, builds one indicator dot
 * per page, then hands the list to a ViewPager through TabFragmentAdapter. The page-change
 * listener and lastPosition keep one dot highlighted. The activity stays registered on the default
 * EventBus from initView until onDestroy, so an EntryHomeEvent posted from the closing page opens
 * QLMainActivity and finishes this screen.
 */
package com.obnonia.wealth.intro;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.hq.adapter.TabFragmentAdapter;
import com.obnonia.wealth.main.QLMainActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类说明:引导页
 */

public class AppIntroActivity extends FragmentActivity {

    /**
     * Pages in display order; its size also sets how many dots initBtmPoints creates, so dots and
     * pages share the same indexes.
     */
    private List<Fragment> mIntroList;

    private LinearLayout ll_point_group;
    private ViewPager viewPager;
    /**
     * Index of the page whose dot is highlighted; it starts at 0 because the pager opens on the
     * first page.
     */
    private int lastPosition = 0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ql_activity_app_intro);
        initView();
    }
    private void initView() {
        // The check matters because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ll_point_group = (LinearLayout) findViewById(R.id.ll_point_group);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        mIntroList = new ArrayList<>();
        // A getQsdm() of 106 picks a different image set. Either branch yields four image pages,
        // and the closing page added below makes five pages and five dots.
        if (QlMobileApp.getInstance().getQsdm() == 106){
            mIntroList.add(IntroImageFragment.newInstance(R.mipmap.intro_0));
            mIntroList.add(IntroImageFragment.newInstance(R.mipmap.intro_2));
            mIntroList.add(IntroImageFragment.newInstance(R.mipmap.intro_df_2));
            mIntroList.add(IntroImageFragment.newInstance(R.mipmap.intro_df_3));
        }else {
            mIntroList.add(IntroImageFragment.newInstance(R.mipmap.intro_0));
            mIntroList.add(IntroImageFragment.newInstance(R.mipmap.intro_1));
            mIntroList.add(IntroImageFragment.newInstance(R.mipmap.intro_2));
            mIntroList.add(IntroImageFragment.newInstance(R.mipmap.intro_3));
        }
        mIntroList.add(new IntroFinalFragment());
        // Needs mIntroList filled and viewPager assigned above, since it counts the pages and
        // attaches its listener to the pager.
        initBtmPoints();

        TabFragmentAdapter mAdapter = new TabFragmentAdapter(getSupportFragmentManager(), mIntroList);
        // 关联 ViewPager
        viewPager.setAdapter(mAdapter);

    }
    private void initBtmPoints() {

        int size = mIntroList.size();
        int dotWidth = (int) getResources().getDimension(R.dimen.SPACE_10);
        for (int i = 0; i < size; i++) {
            View dot = new View(this);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotWidth, dotWidth);
            // This margin is in raw pixels, while the dot size comes from a dimension resource.
            params.leftMargin = 20;
            dot.setLayoutParams(params);
            dot.setEnabled(false);

            ll_point_group.addView(dot);
            // With lastPosition at 0, only the first dot starts selected.
            if (i == lastPosition) {
                dot.setBackgroundResource(R.drawable.intro_point_selected);
            } else {
                dot.setBackgroundResource(R.drawable.intro_point_normal);
            }
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Example: swiping from page 1 to page 3 resets dot 1, highlights dot 3 and stores
                // 3, so the next change knows which dot to clear.
                ll_point_group.getChildAt(lastPosition).setBackgroundResource(R.drawable.intro_point_normal);
                ll_point_group.getChildAt(position).setBackgroundResource(R.drawable.intro_point_selected);
                lastPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 进入首页事件回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EntryHomeEvent event) {
        // ThreadMode.MAIN delivers this on the main thread, so starting an activity here is
        // allowed whatever thread posted the event. finish drops the intro from the back stack.
        startActivity(new Intent(this, QLMainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the guarded register in initView, so no events reach this activity after it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        QlMobileApp.getInstance().ExitApp();
    }
}
