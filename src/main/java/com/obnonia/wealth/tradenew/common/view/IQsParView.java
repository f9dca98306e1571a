/*
 * Callback that delivers a QsInfo configuration so a view can initialize its components.
 */
package com.obnonia.wealth.tradenew.common.view;

import com.obnonia.wealth.tradenew.common.bean.QsInfo;

public interface IQsParView {

    /**
     * 初始化组件所需配置
     *
     * @param qsInfo 券商配置信息
     */
    void initConfigFinished(QsInfo qsInfo);

}
