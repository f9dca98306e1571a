/*
 * Shows a three-page swipeable guide with a row of three indicator dots, and opens MainActivity
 * when the confirm button on the third page is tapped. onCreate inflates the three pages once into
 * a list. The inner adapter adds those pages to the pager and removes them again, and the
 * page-change listener restyles the dots so the current page's dot is drawn wide. The static
 * isShowGuide and recordGuideShowed share one preference key that holds the version code the guide
 * was last shown for, so the guide appears again after the version code changes.
 */
package com.selmenex.garvira.view.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.basic.framework.Util.AppUtils;
import com.basic.framework.filemanager.SharedPreferencesUtils;
import com.selmenex.garvira.R;
import com.selmenex.garvira.application.GarviRaApplication;
import com.selmenex.garvira.view.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends Activity {
    /**
     * Preference key holding the version code the guide was last shown for; isShowGuide reads it
     * and recordGuideShowed writes it.
     */
    public static final String KEY_SHOWED_GUIDE_VERSION_CODE = "key_showed_guide_version_code";

    private ViewPager viewPager;
    private List<View> mViewList;
    private ViewPagerAdatper adapter;
    /**
     * Indicator dots for pages 0, 1 and 2; changeBottomStatusFocus resizes and repaints all three
     * on each page change.
     */
    private View guideBottomStatusView1;
    private View guideBottomStatusView2;
    private View guideBottomStatusView3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_page);

        guideBottomStatusView1 = findViewById(R.id.guide_bottom_status_1);
        guideBottomStatusView2 = findViewById(R.id.guide_bottom_status_2);
        guideBottomStatusView3 = findViewById(R.id.guide_bottom_status_3);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        mViewList = new ArrayList<View>();// init data

        // Each page is inflated once and kept in mViewList; the adapter reuses these same
        // instances instead of inflating per position.
        View subView1 = getLayoutInflater().inflate(R.layout.item_guide_page_sub_view_1, null);
        mViewList.add(subView1);

        View subView2 = getLayoutInflater().inflate(R.layout.item_guide_page_sub_view_2, null);
        mViewList.add(subView2);

        View subView3 = getLayoutInflater().inflate(R.layout.item_guide_page_sub_view_3, null);
        // Only the third page has a confirm button; tapping it opens the main screen and finishes
        // the guide.
        View btnConfirm = subView3.findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchMain();
            }
        });
        mViewList.add(subView3);

        adapter = new ViewPagerAdatper(mViewList);
        viewPager.setAdapter(adapter);
        // The listener is set after setAdapter, so nothing here restyles the dots for the first
        // page; their initial look comes from the layout.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                changeBottomStatusFocus(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // The guide is recorded as shown as soon as it opens, before the confirm button is
        // reached, so leaving early still keeps it from showing again for this version code.
        recordGuideShowed(GarviRaApplication.application);
    }

    private void launchMain() {
        Intent launchMainIntent = new Intent(this, MainActivity.class);
        startActivity(launchMainIntent);
        // Finishing removes the guide from the back stack, so Back from the main screen does not
        // return here.
        finish();
    }

    /**
     * 修改底部分页状态样式
     */
    private void changeBottomStatusFocus(int idx) {
        // The selected dot gets the focus drawable at 20dp by 7dp and the others get the default
        // drawable at 7dp square; idx 0 and 1 pick the first two dots, and any other value, such
        // as 2, falls to the third.
        if (idx == 0) {
            guideBottomStatusView1.setBackgroundResource(R.drawable.orange_rect_focus_dot);
            // The existing params object is changed and then set back, which applies the new size.
            ViewGroup.LayoutParams params1 = guideBottomStatusView1.getLayoutParams();
            params1.width = dip2px(20f);
            params1.height = dip2px(7f);
            guideBottomStatusView1.setLayoutParams(params1);

            guideBottomStatusView2.setBackgroundResource(R.drawable.orange_default_dot);
            ViewGroup.LayoutParams params2 = guideBottomStatusView2.getLayoutParams();
            params2.width = dip2px(7f);
            params2.height = dip2px(7f);
            guideBottomStatusView2.setLayoutParams(params2);

            guideBottomStatusView3.setBackgroundResource(R.drawable.orange_default_dot);
            ViewGroup.LayoutParams params3 = guideBottomStatusView3.getLayoutParams();
            params3.width = dip2px(7f);
            params3.height = dip2px(7f);
            guideBottomStatusView3.setLayoutParams(params3);

        } else if (idx == 1) {
            guideBottomStatusView1.setBackgroundResource(R.drawable.orange_default_dot);
            ViewGroup.LayoutParams params1 = guideBottomStatusView1.getLayoutParams();
            params1.width = dip2px(7f);
            params1.height = dip2px(7f);
            guideBottomStatusView1.setLayoutParams(params1);

            guideBottomStatusView2.setBackgroundResource(R.drawable.orange_rect_focus_dot);
            ViewGroup.LayoutParams params2 = guideBottomStatusView2.getLayoutParams();
            params2.width = dip2px(20f);
            params2.height = dip2px(7f);
            guideBottomStatusView2.setLayoutParams(params2);

            guideBottomStatusView3.setBackgroundResource(R.drawable.orange_default_dot);
            ViewGroup.LayoutParams params3 = guideBottomStatusView3.getLayoutParams();
            params3.width = dip2px(7f);
            params3.height = dip2px(7f);
            guideBottomStatusView3.setLayoutParams(params3);
        } else {
            guideBottomStatusView1.setBackgroundResource(R.drawable.orange_default_dot);
            ViewGroup.LayoutParams params1 = guideBottomStatusView1.getLayoutParams();
            params1.width = dip2px(7f);
            params1.height = dip2px(7f);
            guideBottomStatusView1.setLayoutParams(params1);

            guideBottomStatusView2.setBackgroundResource(R.drawable.orange_default_dot);
            ViewGroup.LayoutParams params2 = guideBottomStatusView2.getLayoutParams();
            params2.width = dip2px(7f);
            params2.height = dip2px(7f);
            guideBottomStatusView2.setLayoutParams(params2);

            guideBottomStatusView3.setBackgroundResource(R.drawable.orange_rect_focus_dot);
            ViewGroup.LayoutParams params3 = guideBottomStatusView3.getLayoutParams();
            params3.width = dip2px(20f);
            params3.height = dip2px(7f);
            guideBottomStatusView3.setLayoutParams(params3);
        }
    }

    /**
     * Serves the pre-inflated pages: instantiateItem adds the view at the position to the pager
     * and returns that same view as the page key, which is why isViewFromObject can compare by
     * identity, and destroyItem removes the view so it can be added again when the user swipes
     * back.
     */
    public class ViewPagerAdatper extends PagerAdapter {

        private List<View> mViewList;

        public ViewPagerAdatper(List<View> mViewList) {
            this.mViewList = mViewList;
        }

        @Override
        public int getCount() {
            // Three for this activity, since onCreate adds three pages.
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }
    }


    /**
     * 根据屏幕密度从dip的单位转成为px(像素)
     */
    public int dip2px(float dpValue) {
        DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
        if (dm == null) {
            dm = getApplicationContext().getResources().getDisplayMetrics();
        }
        // Adding 0.5 before the int cast rounds to the nearest pixel: at density 1.5, 7dp gives
        // 10.5 + 0.5 = 11 px, and 20dp gives 30.5, cast to 30 px.
        final float scale = dm.density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 是否显示引导页
     */
    public static boolean isShowGuide(Context context) {
        // False for a null context; otherwise true when no version code has been stored yet or the
        // stored one differs from the current one, so a stored "5" with a current "6" gives true
        // and a stored "6" gives false.
        boolean isShow = false;
        if (context != null) {
            String showedGuideVersionCode = SharedPreferencesUtils.getValueFromDefaultSP(context, KEY_SHOWED_GUIDE_VERSION_CODE, "");
            if (TextUtils.isEmpty(showedGuideVersionCode)) {
                isShow = true;
            } else {
                String versionCode = AppUtils.getVersionCode(context);
                if (!showedGuideVersionCode.equals(versionCode)) {
                    isShow = true;
                }
            }
        }
        return isShow;
    }

    /**
     * 记录已经显示过引导页
     */
    public static void recordGuideShowed(Context context) {
        // A null context writes nothing; otherwise the current version code replaces any earlier
        // value under the key.
        if (context != null) {
            String versionCode = AppUtils.getVersionCode(context);
            SharedPreferencesUtils.putKeyValueApply(context, KEY_SHOWED_GUIDE_VERSION_CODE, versionCode);
        }
    }
}
