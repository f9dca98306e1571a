/*
 * Callback that hands a view the parsed QsListInfo once configuration parsing has finished.
 */
package com.obnonia.wealth.tradenew.common.view;

import com.obnonia.wealth.tradenew.common.bean.QsListInfo;

public interface IQsListParseView {

    /**
     * 对券商信息进行解析
     *
     * @param qsInfo 券商信息
     */
    void initConfigFinished(QsListInfo qsInfo);

}
