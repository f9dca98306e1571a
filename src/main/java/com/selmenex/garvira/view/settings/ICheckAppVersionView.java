/*
 * Callbacks for an app version check, receiving a parsed AppVersionBean or a failure message.
 */
package com.selmenex.garvira.view.settings;

import com.selmenex.garvira.bean.settings.AppVersionBean;

public interface ICheckAppVersionView {

    void onCheckAppVersionSuccess(AppVersionBean appVersionBean);

    void onCheckAppVersionFailed(String failureMessage);
}
