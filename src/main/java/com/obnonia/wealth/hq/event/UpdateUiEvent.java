package com.obnonia.wealth.hq.event;

/**
 * Description: 网络重连后刷新界面（重新请求行情）
 */

public class UpdateUiEvent {
}
