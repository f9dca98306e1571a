/*
 * Callbacks a message list screen implements for two requests: loading a page of MessageInfoBean
 * items, and clearing messages. Each request has a success and a failure method.
 */
package com.selmenex.garvira.view.message;

import com.selmenex.garvira.bean.ResponseEntity;
import com.selmenex.garvira.bean.message.MessageInfoBean;

import java.util.List;

/**
 * @package com.selmenex.garvira.view.message
 * @description: 消息列表界面回调
 */
public interface IMessageListView {
    void onMessageListSuccess(List<MessageInfoBean> list);
    void onMessageListFailed(String code);
    void onClearMessageSuccess(String code,String msg, ResponseEntity request);
    void onClearMessageFailed(String code);
}
