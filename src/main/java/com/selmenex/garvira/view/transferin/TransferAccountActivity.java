/*
 * Hosts the deposit flow as fragment steps in the transferaccount_fragment container.
 * TransferTextInfoFragment is placed first without a back stack entry.
 * jumpToTransferAccountTargetStep then pushes the photo step (0) or the result step (1) onto the
 * back stack, so Back walks back through the steps. argType and the first-success flag are read
 * from the launch extras in init() and handed down through fragment arguments. Activity results
 * are relayed to the photo step, and a registered back listener is told before the default back
 * handling runs.
 */
package com.selmenex.garvira.view.transferin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.basic.framework.Util.StringUtil;
import com.basic.framework.base.BaseActivity;
import com.selmenex.garvira.R;
import com.selmenex.garvira.view.fundrecord.FundRecordActivity;
import com.selmenex.garvira.view.main.MainActivity;

public class TransferAccountActivity extends BaseActivity {

    /**
     * Used both as the extras/argument key and as the flag value itself: the photo step compares
     * its argument to this constant, and on a match a successful deposit opens the progress screen
     * instead of the result step.
     */
    public final static  String transferFirstSuccess = "transferFirstSuccess";
    /**
     * Inflated only when step 1 is shown, so hideRightBtn and showRightBtn do nothing on earlier
     * steps.
     */
    private View titleBarRightLayout;
    private String argType;// "openAccount":来自开户界面，  "mine":来自我的界面
    private String transferSuccess; //如果值为： “transferFirstSuccess" 表示入金成功后，直接跳转到进度界面
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_account);
        setTitle(R.string.business_manage_deposit);
        // initViews hands argType and transferSuccess to the first fragment, so init() must have
        // read them from the extras before it runs. On recreation the fragment manager restores
        // the steps itself, so the step shown is kept.
        if (savedInstanceState == null) {
            initViews();
        }
    }

    @Override
    protected void init() {
        // Fund-records button in the title bar; the photo step's onResume removes it with
        // cancelRightBtn.
        setRightBtn(getString(R.string.transferaccount_funds_recored),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final Intent launchFundRecordIntent = new Intent(TransferAccountActivity.this,FundRecordActivity.class);
                        startActivity(launchFundRecordIntent);
                    }
                });
        Bundle bundle = getIntent().getExtras();
        // Without extras both fields stay null, and the result step's close button then matches
        // neither branch and does nothing.
        if (bundle != null) {
            argType = bundle.getString("argType");
            transferSuccess = bundle.getString(transferFirstSuccess);
        }
    }

    private void initViews() {

        // The first step uses initFragment, which adds no back stack entry, so pressing Back on it
        // leaves the activity.
        TransferTextInfoFragment fragment = new TransferTextInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("argType",argType);
        bundle.putString(transferFirstSuccess,transferSuccess);
        fragment.setArguments(bundle);
        initFragment(fragment);
    }

    /**
     * Step 0 passes rbiid and the flag to the photo step; step 1 ignores both parameters; any
     * other step value does nothing.
     */
    public void jumpToTransferAccountTargetStep(int step, String rbiid,String transferSuccess) {
        switch (step) {
            case 0:
                TransferPhotoInfoFragment fragment = new TransferPhotoInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putString("rbiid",rbiid);
                bundle.putString(transferFirstSuccess,transferSuccess);
                fragment.setArguments(bundle);
                addFragment(fragment);
                break;
            case 1:
                addFragment(new TransferResultInfoFragment());
                // A fresh close view is built for the result page: "openAccount" finishes this
                // activity, while "mine" starts MainActivity on its "minePager" tab without
                // finishing this one.
                titleBarRightLayout = LayoutInflater.from(this).inflate(R.layout.titlebar_right_layout_openaccount, null);
                ImageView closeIVs = (ImageView) titleBarRightLayout.findViewById(R.id.titlebar_right_close);
                closeIVs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (StringUtil.isEquals(argType, "openAccount")) {
                            finish();

                        } else if (StringUtil.isEquals(argType, "mine")) {
                            Intent intent = new Intent(TransferAccountActivity.this, MainActivity.class);
                            intent.putExtra("argType", "minePager");
                            startActivity(intent);
                        }
                    }
                });
                getBaseView().setRightView(titleBarRightLayout);
                break;
        }
    }

    private void addFragment(android.support.v4.app.Fragment fragment) {
        // Replaces the current step and records it on the back stack. commitAllowingStateLoss
        // keeps a commit made after the state was saved (for example from a network callback) from
        // throwing, but such a transaction can be lost if the activity is restored.
        if (null != fragment) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.addToBackStack(null);
            transaction.replace(R.id.transferaccount_fragment, fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Same replacement as addFragment, without a back stack entry, so this step is the bottom of
     * the flow.
     */
    private void initFragment(android.support.v4.app.Fragment fragment) {
        if (null != fragment) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();

            transaction.replace(R.id.transferaccount_fragment, fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    public void hideRightBtn() {
        if (titleBarRightLayout != null) {
            titleBarRightLayout.setVisibility(View.GONE);
        }
    }

    public void showRightBtn() {
        if (titleBarRightLayout != null) {
            titleBarRightLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //复写系统回调时候携带PhotoUtils中数据使用此方法接收
        super.onActivityResult(requestCode, resultCode, data);
        // 再获取当前activity中的fragment
        android.support.v4.app.Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.transferaccount_fragment);
        // Only the photo step receives the result, and only while it is the fragment currently in
        // the container; results arriving on other steps are dropped after super handles them.
        if (fragment instanceof TransferPhotoInfoFragment) {
            //将onActivityResult事件下发给fragment
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
    /**
     * Holds a single listener: each call to setFragmentBackListenter replaces the previous one,
     * and nothing here clears it.
     */
    public FragmentBackListenter fragmentBackListenter;

    public interface FragmentBackListenter {
        public void setFragmentBackListenter();
    }

    public void setFragmentBackListenter(FragmentBackListenter fragmentListenter) {
        fragmentBackListenter = fragmentListenter;
    }

    @Override
    public void onBackPressed() {
        // The listener runs before super.onBackPressed, which then pops the step back stack or
        // finishes the activity when it is empty.
        if (fragmentBackListenter != null) {
            fragmentBackListenter.setFragmentBackListenter();
        }
        super.onBackPressed();
    }

}
