/*
 * Callback through which a view receives the list of logged-in accounts, as LoginedAccountInfo
 * entries, to initialize from.
 */
package com.obnonia.wealth.tradenew.common.view;

import com.obnonia.wealth.tradenew.common.bean.LoginedAccountInfo;

import java.util.List;

public interface IIsLoginedView {

    /**
     * 初始化已登录的账户信息
     * @param loginedAccountInfoList 登录了的账户列表
     */
    void initLoginedAccount(List<LoginedAccountInfo> loginedAccountInfoList);

}
