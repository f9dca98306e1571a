/*
 * Callback contract for an app version check: a version bean on success, or a failure message.
 */
package com.selmenex.garvira.view.main;

import com.selmenex.garvira.bean.settings.AppVersionBean;

public interface IUpdateAppVersionView {

    public void onUpdateAppVersionSuccess(AppVersionBean appVersionBean);

    public void onUpdateAppVersionFailed(String message);
}
