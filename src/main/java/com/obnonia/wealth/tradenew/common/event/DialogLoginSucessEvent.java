package com.obnonia.wealth.tradenew.common.event;

/**
 * 对话框登录成功
 */
public class DialogLoginSucessEvent {
}
