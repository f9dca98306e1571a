package com.obnonia.wealth.tradenew.common.event;

/**
 * 退出登录通知
 */
public class OutOffLoginEvent {
}
