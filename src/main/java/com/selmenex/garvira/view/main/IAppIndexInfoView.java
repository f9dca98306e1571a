/*
 * Callback contract for the result of an app index info request: one call on success, one on
 * failure.
 */
package com.selmenex.garvira.view.main;

import com.selmenex.garvira.bean.main.AppIndexInfo;

public interface IAppIndexInfoView {

    public void onGetAppIndexInfoSuccess(AppIndexInfo appIndexInfo);

    public void onGetAppIndexInfoFailed(String message);
}
