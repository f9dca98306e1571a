/*
 * Callbacks delivering a parsed MemberInCashBean on success, or a failure message otherwise.
 */
package com.selmenex.garvira.view.settings;

import com.selmenex.garvira.bean.settings.MemberInCashBean;

public interface IMemberInCashView {

    void onMemberInCashSuccess(MemberInCashBean memberInCashBean);

    void onMemberInCashFailed(String failureMessage);
}
