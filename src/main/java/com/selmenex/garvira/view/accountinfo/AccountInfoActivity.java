/*
 * Hosts the account screens in one container, R.id.accountinfo_fragment. On first creation it
 * places the overview fragment without a back-stack entry. addFragment swaps in the overview or
 * the nickname fragment with a back-stack entry, so Back returns to the previous one. Activity
 * results are forwarded only while the overview fragment is showing. Back first closes an open
 * soft keyboard and repeats the back press once the keyboard reports hidden.
 */
package com.selmenex.garvira.view.accountinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.basic.framework.Util.SoftkeyboardUtil;
import com.basic.framework.base.BaseActivity;
import com.selmenex.garvira.R;

/**
 * 此类主要用于：
 * (1)账户概览；
 * (2)账户名称填写。
 */
public class AccountInfoActivity extends BaseActivity {
    public static final int FRAGMENT_ACCOUNT_INFO_OVERVIEW = 1; // 账户概览
    public static final int FRAGMENT_ACCOUNT_INFO_NICKNAME = 2;//账户名称

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_info);
        // Skipped on recreation, where the fragment manager restores the fragment that was already
        // shown.
        if (savedInstanceState == null) {
            displayAccountInfoOverviewPage();
        }
    }

    @Override
    protected void init() {

    }

    private void displayAccountInfoOverviewPage() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        AccountInfoOverviewFragment accountInfoOverviewFragment = new AccountInfoOverviewFragment();
        transaction.replace(R.id.accountinfo_fragment, accountInfoOverviewFragment);
        // Commits even after state has been saved; a commit made at that point is not restored
        // later.
        transaction.commitAllowingStateLoss();
    }

    /**
     * @param target 目的地址：
     *               (1)账户概览；
     *               (2)账户名称。
     */
    public void addFragment(int target) {
        // Unknown target values are ignored.
        switch (target) {
            case FRAGMENT_ACCOUNT_INFO_OVERVIEW:
                AccountInfoOverviewFragment accountInfoOverviewFragment = new AccountInfoOverviewFragment();
                realAddFragment(accountInfoOverviewFragment);
                break;
            case FRAGMENT_ACCOUNT_INFO_NICKNAME:
                AccountInfoNicknameFragment accountInfoNicknameFragment = new AccountInfoNicknameFragment();
                realAddFragment(accountInfoNicknameFragment);
                break;
            default:
                break;
        }
    }

    private void realAddFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The back-stack entry lets Back undo this replace and bring back the prior fragment.
        transaction.addToBackStack(null);

        transaction.replace(R.id.accountinfo_fragment, fragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fragment currently in the container is considered, and the result is dropped
        // when that fragment is not the overview.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.accountinfo_fragment);
        if (fragment instanceof AccountInfoOverviewFragment) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // With the keyboard open, the first Back only closes it. A one-shot listener calls
        // onBackPressed again once the keyboard hides, which then reaches super. The listener then
        // clears itself so that later keyboard hides do not trigger Back.
        boolean open = getBaseView().isSoftKeybordOpen();
        if (!open) {
            super.onBackPressed();
        } else {
            getBaseView().setiOnkeybordListner(new SoftkeyboardUtil.StatusBarFitHelp.IOnkeybordListner() {
                @Override
                public void onOpen() {

                }

                @Override
                public void onHide() {
                    onBackPressed();
                    getBaseView().setiOnkeybordListner(null);
                }
            });
            SoftkeyboardUtil.closeSoft(this);
        }
    }
}
