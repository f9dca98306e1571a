/*
 * Discovery tab screen: a title bar with a message button and a red dot, above a tab strip and
 * pager with three sub-lists (information, tutorials, live). The titles, tab icons and fragments
 * are built as three parallel arrays in the same order, so index 1 is always the tutorial list
 * used by jumpToNoviceList. On every resume the message presenter asks whether new messages exist.
 * Its success callback stores the answer in PassportManager.hasNewMessage and asks MainActivity to
 * refresh its dot, and setMessageRedDot reads that shared flag for this screen's own dot.
 */
package com.selmenex.garvira.view.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.basic.framework.base.BaseFragment;
import com.selmenex.garvira.R;
import com.selmenex.garvira.presenter.message.MessageWhetherPresenter;
import com.selmenex.garvira.view.information.InformationInfoFragment;
import com.selmenex.garvira.view.information.InformationLiveFragment;
import com.selmenex.garvira.view.information.InformationNoviceFragment;
import com.selmenex.garvira.view.message.IMessageWhetherView;
import com.selmenex.garvira.view.message.MessageCenterActivity;
import com.selmenex.garvira.view.passport.PassportActivity;
import com.selmenex.garvira.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

import garvira.selmenex.com.businessbase.passport.PassportManager;

public class MainDiscoveryFragment extends BaseFragment implements IMessageWhetherView{

    private View titleBarRightLayout;

    private ImageView titlebar_message;
    private View titlebar_message_reddot;

    private PagerSlidingTabStrip pst_information_type;
    private ViewPager viewpager_information_type;

    /**
     * Index order must match mDiscoveryTypeTitles and fragments, because the adapter reads all
     * three with the same position.
     */
    private PagerSlidingTabStrip.IconAndText[] mDiscoveryItems;

    private String[] mDiscoveryTypeTitles;
    //fragment页面列表
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    private DiscoveryFragmentAdapter discoveryFragmentAdapter;

    private MessageWhetherPresenter messageWhetherPresenter;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        showTitle();
        hideBackBtn();
        setTitle(R.string.main_page_discovery);
        //设置消息中心按钮
        titleBarRightLayout = LayoutInflater.from(getContext()).inflate(R.layout.titlebar_right_layout_mainpage, null);
        getBaseView().setRightView(titleBarRightLayout);
        titlebar_message = (ImageView) titleBarRightLayout.findViewById(R.id.titlebar_message);
        titlebar_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到消息中心
                jumpToMessageCenterPage();
            }
        });
        titlebar_message_reddot = (View) titleBarRightLayout.findViewById(R.id.titlebar_message_reddot);
        // Shows the dot from whatever flag value is already stored, before any new request has
        // answered.
        setMessageRedDot();

        pst_information_type = (PagerSlidingTabStrip) view.findViewById(R.id.pst_information_type);
        viewpager_information_type = (ViewPager) view.findViewById(R.id.viewpager_information_type);

        mDiscoveryTypeTitles = new String[]{getString(R.string.information_information), getString(R.string.information_learning), getString(R.string.information_live)};

        PagerSlidingTabStrip.IconAndText infoFragment = new PagerSlidingTabStrip.IconAndText(getString(R.string.information_information), R.drawable.main_info_tag_info);
        PagerSlidingTabStrip.IconAndText noviceFragment = new PagerSlidingTabStrip.IconAndText(getString(R.string.information_learning), R.drawable.main_info_tag_novice);
        PagerSlidingTabStrip.IconAndText liveFragment = new PagerSlidingTabStrip.IconAndText(getString(R.string.information_live), R.drawable.main_info_tag_live);
        mDiscoveryItems = new PagerSlidingTabStrip.IconAndText[]{infoFragment, noviceFragment, liveFragment};

        // Clearing first keeps the list at three fragments if initView runs again, for example
        // after the view is recreated.
        fragments.clear();
        fragments.add(new InformationInfoFragment());
        fragments.add(new InformationNoviceFragment());
        fragments.add(new InformationLiveFragment());
        // The child fragment manager ties the three pages to this fragment's lifecycle. The state
        // adapter can also drop and restore pages that are off screen.
        discoveryFragmentAdapter = new DiscoveryFragmentAdapter(getChildFragmentManager());
        viewpager_information_type.setAdapter(discoveryFragmentAdapter);
        pst_information_type.setViewPager(viewpager_information_type);

        messageWhetherPresenter = new MessageWhetherPresenter(this,this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //获取显示消息小红点
        messageWhetherPresenter.getMessageWhether(false);
        setMessageRedDot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After destroy, a late success callback finds this null and returns without touching the
        // shared flag.
        messageWhetherPresenter = null;
    }

    @Override
    protected void init() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_info;
    }

    @Override
    protected void lazyLoad() {

    }

    private class DiscoveryFragmentAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.IconTextTabProvider {
        DiscoveryFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in initView, so a position outside 0..2 throws.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mDiscoveryTypeTitles[position];
        }

        @Override
        public PagerSlidingTabStrip.IconAndText getPageIconAndTitle(int position) {
            return mDiscoveryItems[position];
        }
    }

    /**
     * 点击跳转至最新教程列表
     */
    public void jumpToNoviceList(){
        if (viewpager_information_type!=null){
            // Index 1 is the tutorial list in the order built in initView. Passing false switches
            // pages without the scroll animation.
            viewpager_information_type.setCurrentItem(1, false);
        }
    }

    public void jumpToInfoList(){
        if (viewpager_information_type!=null){
            viewpager_information_type.setCurrentItem(0, false);
        }
    }

    /**
     * 跳转到消息中心页面
     */
    private void jumpToMessageCenterPage(){
        // A logged-out user is sent to the passport screen with argType "messageCenter" instead of
        // the message center.
        if (PassportManager.getInstance().isLogin()){
            //用户已经登录
            Intent launchMessageCenterIntent = new Intent(getActivity(), MessageCenterActivity.class);
            startActivity(launchMessageCenterIntent);
        }else {
            //用户尚未登录
            Intent launchLoginIntent = new Intent(getActivity(), PassportActivity.class);
            launchLoginIntent.putExtra("argType", "messageCenter");
            startActivity(launchLoginIntent);
        }
    }

    /**
     *是否有新的消息返回
     */
    @Override
    public void onWhetherMessageSuccess(String response) {
        if (messageWhetherPresenter == null) {
            return;
        }
        // The parsed value is stored in a static field that is shared with MainActivity and
        // setMessageRedDot.
        PassportManager.hasNewMessage = messageWhetherPresenter.hasNewMessage(response);
        // Only MainActivity is refreshed here. This fragment's own dot is updated on its next
        // setMessageRedDot call.
        if (getActivity()!=null&&getActivity() instanceof MainActivity){
            ((MainActivity)getActivity()).refreshMessageReddot();
        }
    }

    /**
     *是否有新的消息请求失败
     */
    @Override
    public void onWhetherMessageFailed(String failureMessage) {

    }

    /**
     * 设置消息小红点的显示隐藏
     */
    public void setMessageRedDot(){
        if (titlebar_message_reddot!=null){
            // Only the value 1 shows the dot; any other value hides it. Before the title bar view
            // is inflated, the method does nothing.
            if (PassportManager.hasNewMessage==1){
                titlebar_message_reddot.setVisibility(View.VISIBLE);
            }else {
                titlebar_message_reddot.setVisibility(View.GONE);
            }
        }
    }
}
