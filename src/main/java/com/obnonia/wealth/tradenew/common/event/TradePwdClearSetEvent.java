package com.obnonia.wealth.tradenew.common.event;

/**
 * "交易密码清除设置"　event
 */
public class TradePwdClearSetEvent {
}
