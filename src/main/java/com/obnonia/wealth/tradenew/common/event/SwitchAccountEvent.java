package com.obnonia.wealth.tradenew.common.event;

/**
 * 切换资金账号Event
 */
public class SwitchAccountEvent {
}
