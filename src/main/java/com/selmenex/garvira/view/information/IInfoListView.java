/*
 * Callbacks for the novice-list and info-list requests, each giving response text or a failure
 * message, plus a parsed InfomatiomBean variant.
 */
package com.selmenex.garvira.view.information;

import com.selmenex.garvira.bean.information.InfomatiomBean;

/**资讯列表视图
 */
public interface IInfoListView {
    public void onNoviceListSuccess(String responseStr);

    public void onNoviceListFailed(String message);

    public void onInfoListSuccess(String responseStr);

    public void onInfoObjectSuccess(InfomatiomBean infomatiomBean);

    public void onInfoListFailed(String message);
}
