package com.basic.framework.Util.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请助手，由 BaseActivity 持有并转发权限结果和 onActivityResult
 */
public class CheckPermissionHelp {

    public static final int REQUEST_CODE_PERMISSION = 0x3E1;
    public static final int REQUEST_CODE_SETTING = 0x3E2;

    private final Activity activity;
    /**
     * 正在申请中的权限
     */
    private PermissionInfo pending;

    public CheckPermissionHelp(Activity activity) {
        this.activity = activity;
    }

    /**
     * 权限都已授予时直接回调 onPermissionAccept，否则向系统申请未授予的权限
     */
    public void checkSelfPermission(PermissionInfo permissionInfo) {
        List<String> denied = getDenied(permissionInfo.getPermissions());
        if (denied.isEmpty()) {
            permissionInfo.onPermissionAccept();
            return;
        }
        pending = permissionInfo;
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[denied.size()]), REQUEST_CODE_PERMISSION);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE_PERMISSION || pending == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            accept();
        } else if (pending.isGoSettingIfRefused()) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivityForResult(intent, REQUEST_CODE_SETTING);
        } else {
            refuse();
        }
    }

    /**
     * 从系统设置页返回后再检查一次
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_SETTING || pending == null) {
            return;
        }
        if (getDenied(pending.getPermissions()).isEmpty()) {
            accept();
        } else {
            refuse();
        }
    }

    private void accept() {
        PermissionInfo info = pending;
        pending = null;
        info.onPermissionAccept();
    }

    private void refuse() {
        PermissionInfo info = pending;
        pending = null;
        info.onPermissionRefuse();
    }

    private List<String> getDenied(String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
