/*
 * Callbacks for two separate requests: one delivers a parsed MemberInOutCashBean, and a device
 * check delivers its raw response. Each request has its own failure callback.
 */
package com.selmenex.garvira.view.settings;

import com.selmenex.garvira.bean.settings.MemberInOutCashBean;

public interface IMemberInOutCashView {

    void onMemberInOutCashSuccess(MemberInOutCashBean memberInOutCashBean);

    void onMemberInOutCashFailed(String failureMessage);

    void onCheckDeviceSuccess(String responseStr);

    void onCheckDeviceFailed(String failureMessage);
}
