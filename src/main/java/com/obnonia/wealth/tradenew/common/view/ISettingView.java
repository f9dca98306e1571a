/*
 * Callback that delivers a SettingBean so a view can initialize its components from it.
 */
package com.obnonia.wealth.tradenew.common.view;

import com.obnonia.wealth.tradenew.common.bean.SettingBean;

public interface ISettingView {
    /**
     * 初始化组件所需配置
     *
     * @param settingBean 配置信息
     */
    void initConfigFinished(SettingBean settingBean);
}
