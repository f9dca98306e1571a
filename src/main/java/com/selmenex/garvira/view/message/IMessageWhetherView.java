/*
 * A success and a failure callback, each handing the implementing view a code string.
 */
package com.selmenex.garvira.view.message;

/**
 * @package com.selmenex.garvira.view.message
 * @description: 消息是否显示界面回调
 */
public interface IMessageWhetherView {
    void onWhetherMessageSuccess(String code);
    void onWhetherMessageFailed(String code);
}
