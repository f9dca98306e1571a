package com.obnonia.wealth.tradenew.common.event;

/**
 * 开户成功事件
 */
public class OpenAccountEvent {
}
