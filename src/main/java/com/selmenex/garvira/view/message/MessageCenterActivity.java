/*
 * Hosts the message center. onCreate places MessageCenterFragment in the message_center_fragment
 * container and then resets MessageWhetherPresenter.start_time to -1L. addFragment(int) maps one
 * of four category codes to its fragment and swaps that fragment into the same container on the
 * back stack, so Back returns to the center list.
 */
package com.selmenex.garvira.view.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.basic.framework.base.BaseActivity;
import com.selmenex.garvira.R;
import com.selmenex.garvira.presenter.message.MessageWhetherPresenter;

/**
 * @package com.selmenex.garvira.view.message
 * @description: 消息中心
 */
public class MessageCenterActivity extends BaseActivity {
    /**
     * Category codes accepted by addFragment(int). Any other value is ignored.
     */
    public static final int MESSAGE_SYSTEM=1;//系统消息
    public static final int MESSAGE_ACTIVITY=2;//活动消息
    public static final int MESSAGE_INFO=3;//资讯消息
    public static final int MESSAGE_BUSINESS=4;//业务消息

    @Override
    protected void init() {
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        displayMessageFragment();
        MessageWhetherPresenter.start_time=-1L;
    }

    private void displayMessageFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        MessageCenterFragment messageCenterFragment = new MessageCenterFragment();
        transaction.replace(R.id.message_center_fragment, messageCenterFragment);
        // The initial fragment is not added to the back stack. commitAllowingStateLoss commits
        // even after the state has been saved, in which case the change may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 生成主界面子项目生成fragment
     */
    public void addFragment(int idx){
        switch (idx) {
            case MESSAGE_SYSTEM:
                addFragment(new MessageSystemFragment());
                break;
            case MESSAGE_ACTIVITY:
                addFragment(new MessageCenterActivityFragment());
                break;
            case MESSAGE_INFO:
                addFragment(new MessageInfoFragment());
                break;
            case MESSAGE_BUSINESS:
                addFragment(new MessageBusinessFragment());
                break;
            default:
                break;
        }
    }
    /**
     * 生成fragment
     */
    private void addFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Recording the replace lets Back pop the category fragment and bring back the previous
        // one.
        transaction.addToBackStack(null);
        transaction.replace(R.id.message_center_fragment, fragment);
        transaction.commitAllowingStateLoss();
    }
}
