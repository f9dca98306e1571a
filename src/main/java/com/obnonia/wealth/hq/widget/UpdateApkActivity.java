/*
 * Downloads an APK from the URL passed in the intent and shows its progress; when the user taps
 * update, it installs the file. initData starts the request and registers a progress listener on
 * the same URL, and at 100 percent the cancel button gives way to the update button. On Android O
 * and later, update first checks whether installing from unknown sources is allowed, going through
 * a dialog, a permission request and then the system settings screen, whose return repeats the
 * check. installApk checks that the file has this app's package name and signatures before
 * launching the installer and ending the process.
 */
package com.obnonia.wealth.hq.widget;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseActivity;
import com.obnonia.wealth.common.http.IRequestCallback;
import com.obnonia.wealth.common.http.RequestFactory;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.widget.CommonDialog;
import com.obnonia.wealth.hq.utils.DownloadApkUtils;
import com.obnonia.wealth.hq.utils.ToastUtils;

import java.io.File;
import java.util.Arrays;

import me.jessyan.progressmanager.ProgressListener;
import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.progressmanager.body.ProgressInfo;

/**
 * apk更新
 */

public class UpdateApkActivity extends BaseActivity {

    private static final String TAG = UpdateApkActivity.class.getSimpleName();
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.tv_progress_precent)
    TextView tv_progress_precent;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_update)
    TextView tv_update;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Read once in initData; it keys the request and the progress listener and gives the local
     * file name in installApk, so all three refer to the same download.
     */
    private String downLoadUrl;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_dialog_update_apk;
    }

    @Override
    protected void initData() {

        downLoadUrl = getIntent().getStringExtra("download_apk_url");


        downLoadApk();
    }

    @OnClick(R.id.tv_cancel)
    public void cancle() {
        finish();
    }

    @OnClick(R.id.tv_update)
    public void update() {
        checkIsAndroidO();
    }

    private void downLoadApk() {
        // Success only shows the response text; the update button is revealed by the progress
        // listener below, not by this callback.
        RequestFactory.getRequestManager().get(downLoadUrl, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                ToastUtils.showToast(mContext, response);
            }


            @Override
            public void onFailure(Throwable throwable) {
                // runOnUiThread puts the toast on the main thread whichever thread the failure
                // arrives on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(mContext, "更新失败");
                    }
                });
            }
        });

        //添加监听
        ProgressManager.getInstance().addResponseListener(downLoadUrl, new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {
                // Example: 45 sets the bar to 45 and shows "45%" and "45/100"; only an exact 100
                // swaps the buttons.
                int precent = progressInfo.getPercent();
                progressBar.setProgress(precent);
                tv_progress.setText(precent + "%");
                tv_progress_precent.setText(precent + "/100");
                //下载完成后显示安装按钮
                if (precent == 100) {
                    tv_cancel.setVisibility(View.GONE);
                    tv_update.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(long id, Exception e) {
                // Errors are only logged, so the buttons stay as they were and cancel remains
                // available.
                L.e(TAG, "ProgressManager--> onError:" + e.toString());
            }
        });


    }


    private void checkIsAndroidO() {
        // Below API 26 no unknown-sources check is made and installation starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean b = getPackageManager().canRequestPackageInstalls();
            if (b) {
                //已有权限，直接安装
                installApk();
            } else {
                //请求安装未知应用来源的权限
                CommonDialog commonDialog = new CommonDialog(mContext, "", "安装应用需要打开未知来源权限，请去设置中开启权限？", "确定", "取消");

                commonDialog.setOnDiaLogListener(new CommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View customView, DialogInterface dialogInterface, int which) {
                        ActivityCompat.requestPermissions(UpdateApkActivity.this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, UnKnowSource_PERMISSION_CODE);
                    }

                    @Override
                    public void dialogNegativeListener(View customView, DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                    }
                }).showDialog();
            }
        } else {
            installApk();
        }
    }


    /**
     * The two codes tell the permission result apart from the return from the settings screen.
     */
    private static final int UnKnowSource_PERMISSION_CODE = 10010;
    private static final int REQUEST_INSTALL_PERMISSION = 10012;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case UnKnowSource_PERMISSION_CODE:
                // An empty result array counts as a refusal and, like a denial, leads to the
                // unknown-sources settings screen.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    installApk();
                } else {
                    //权限被拒绝
                    //引导用户跳转到设置：未知应用开关
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                    startActivityForResult(intent, REQUEST_INSTALL_PERMISSION);
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_INSTALL_PERMISSION:
                // Returning from settings reruns the whole check, so if installs are still not
                // allowed the dialog appears again.
                checkIsAndroidO();
                break;
        }
    }

    //安装apk
    private void installApk() {

        try {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The file is looked up in the external storage root under the name derived from the
            // same URL that was downloaded.
            File file = new File(Environment.getExternalStorageDirectory(), DownloadApkUtils.getApkNameFromUrl(downLoadUrl));
            if (!isSignedLikeThisApp(file)) {
                throw new SecurityException("apk signature mismatch: " + file.getPath());
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= 24) {//适配android7.0
                L.i(TAG, "getPackageName():" + getPackageName());
                Uri apkUri = FileProvider.getUriForFile(mContext, getPackageName() + ".provider", file);//在AndroidManifest中的android:authorities值
                // On API 24 and later the installer gets a content URI and needs this read grant
                // to open it.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");

            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            startActivity(intent);
        } catch (Exception e) {
            L.e(TAG, "update-->" + e.toString());
            ToastUtils.showToast(mContext, "更新失败");
            return;
        }
        // This runs only after the install intent has been started; a failure returns above.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    //校验apk与当前应用包名、签名一致
    private boolean isSignedLikeThisApp(File file) throws PackageManager.NameNotFoundException {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
        // The check fails if the archive cannot be parsed, carries no signatures, or declares a
        // package name other than this app's.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
        // Arrays.equals compares the signatures pairwise in order, so the counts must match and
        // each position must hold an equal signature.
        return Arrays.equals(archive.signatures, own.signatures);
    }
}
