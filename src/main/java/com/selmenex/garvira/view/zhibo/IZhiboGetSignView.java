/*
 * Callback pair: success receives the user sign string, failure receives a message.
 */
package com.selmenex.garvira.view.zhibo;

/**
 * 获取直播的userSign
 */

public interface IZhiboGetSignView {
    void onGetZhiboSignSuccess(String userSign);
    void onGetZhiboSignFailed(String msg);
}
