/*
 * Lets the user switch between a black skin and the default skin and tells the rest of the app
 * when the choice changes. The chosen skin is stored as the boolean "skin_style", true meaning
 * black. SelectStyle asks for storage permission, copies the black skin from assets to external
 * storage and loads it, while SelectStyle2 restores the default theme. Both end in
 * skinChangeOperate, which compares the stored flag with preSkin and posts a sticky
 * SkinChangeEvent after a 300 ms delay only when the flag has changed.
 */
package com.obnonia.wealth.main;

import android.Manifest;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.feng.skin.manager.loader.SkinManager;

import com.jaeger.library.StatusBarUtil;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseActivity;
import com.obnonia.wealth.common.utils.FileUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.event.SkinChangeEvent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class QLChangeSkinActivity extends BaseActivity {
    private final static String TAG = QLChangeSkinActivity.class.getSimpleName();
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_selected)
    ImageView mIvSelected;
    @BindView(R.id.iv_selected2)
    ImageView mIvSelected2;
    private QLChangeSkinActivity mActivity;
    private Timer mTimer;
    private TimerTask mTask;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_change_skin;
    }


    @Override
    protected void initData() {
        mActivity = this;
        mTvTitle.setText("换肤设置");
        mIvBack.setVisibility(View.VISIBLE);

        // Only one of the two check marks is shown, matching the stored flag.
        boolean isBlack = qlApp.spUtils.getBoolean("skin_style");
        mIvSelected.setVisibility(isBlack ? View.VISIBLE : View.INVISIBLE);
        mIvSelected2.setVisibility(!isBlack ? View.VISIBLE : View.INVISIBLE);

        // Seeds the comparison, so reopening the screen and picking the current skin posts no
        // event.
        preSkin = qlApp.spUtils.getBoolean("skin_style");
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * RxPermissions emits a single true only when both storage permissions are granted.
     */
    public void SelectStyle(View view) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // The black skin is applied only with permission; on refusal the stored
                        // flag is unchanged, so the later skinChangeOperate sends nothing.
                        if (granted) {
                            mIvSelected.setVisibility(View.VISIBLE);
                            mIvSelected2.setVisibility(View.INVISIBLE);
                            qlApp.spUtils.putBoolean("skin_style", true);

                            String SKIN_NAME = "black.skin";
                            // The skin file is copied from assets to the external storage root
                            // each time, then loaded from that absolute path.
                            String SKIN_DIR = Environment.getExternalStorageDirectory() + File.separator + SKIN_NAME;
                            FileUtils.copyApkFromAssets(mContext, SKIN_NAME, SKIN_DIR);
                            File skin = new File(SKIN_DIR);
                            SkinManager.getInstance().load(skin.getAbsolutePath(), null);
                            //修改状态栏颜色
                            StatusBarUtil.setColorNoTranslucent(mActivity, SkinManager.getInstance().getColor(R.color.qlColorTitleBlack));
                        } else {
                            showShortText("请前往权限管理授权存储权限,否则不支持黑色换肤!");
                        }

                        //将true 或者 false的变化传递到各个模块进行换色
                        skinChangeOperate();
                    }
                });
    }

    /**
     * 换肤操作
     */
    private void skinChangeOperate() {
        //先获取当前换肤信息
        boolean currentSkin = qlApp.spUtils.getBoolean("skin_style");

        //只有前后两次换肤信息不一致的情况下，才进行换肤通知的发送，防止多次进行换色
        if (currentSkin != preSkin) {
            // Example: preSkin false, black chosen and granted, stored flag becomes true, so the
            // event is sent; choosing black again finds true equal to true and sends nothing.
            sendSkinChangeEvent();
        }

        //执行完换色后，更换标量的值
        preSkin = currentSkin;
    }

    /**
     * The last flag value seen by this screen, updated after every selection.
     */
    private boolean preSkin;

    /**
     * The event is posted on the Timer's own background thread, not the main thread; being sticky,
     * subscribers that register later still receive it.
     */
    private void sendSkinChangeEvent() {
        mTask = new TimerTask() {
            @Override
            public void run() {
                L.i(TAG, "sendSkinChangeEvent");
                EventBus.getDefault().postSticky(new SkinChangeEvent());
            }
        };
        mTimer = new Timer();
        // Each call creates a new Timer and replaces the reference in mTimer.
        mTimer.schedule(mTask, 300);
    }

    /**
     * Needs no permission, as it only restores the default theme and stores false.
     */
    public void SelectStyle2(View view) {
        mIvSelected2.setVisibility(View.VISIBLE);
        mIvSelected.setVisibility(View.INVISIBLE);
        qlApp.spUtils.putBoolean("skin_style", false);
        SkinManager.getInstance().restoreDefaultTheme();

        //修改状态栏颜色
        StatusBarUtil.setColorNoTranslucent(this, SkinManager.getInstance().getColor(R.color.qlColorTitle));

        // Runs after the flag is stored, so the comparison sees the new value.
        skinChangeOperate();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Cancelling here drops a pending event if the screen pauses within 300 ms of a change.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
    }
}
