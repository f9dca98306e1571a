/*
 * Success and failure callbacks for a message-center data request, each receiving a code string.
 */
package com.selmenex.garvira.view.message;

/**
 * @package com.selmenex.garvira.view.message
 * @description: 消息中心界面回调
 */
public interface IMessageCenterView {
    void onMessageCenterDataSuccess(String code);
    void onMessageCenterDataFailed(String code);
}
