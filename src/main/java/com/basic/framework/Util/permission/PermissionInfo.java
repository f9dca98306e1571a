package com.basic.framework.Util.permission;

/**
 * 一次运行时权限申请：要申请的权限，以及全部授予 / 被拒绝时的回调（以匿名子类覆盖）。
 * goSettingIfRefused 为 true 时，被拒绝后打开本应用的系统设置页，返回时再检查一次
 */
public class PermissionInfo {

    private final String[] permissions;
    private final boolean goSettingIfRefused;

    public PermissionInfo(String[] permissions, boolean goSettingIfRefused) {
        this.permissions = permissions;
        this.goSettingIfRefused = goSettingIfRefused;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public boolean isGoSettingIfRefused() {
        return goSettingIfRefused;
    }

    /**
     * 权限已全部授予
     */
    public void onPermissionAccept() {
    }

    /**
     * 至少一项权限被拒绝
     */
    public void onPermissionRefuse() {
    }
}
