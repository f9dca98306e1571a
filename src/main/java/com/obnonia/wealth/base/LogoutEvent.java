package com.obnonia.wealth.base;

/**
 * 被服务器踢下线(144/12)或行情登录失败时粘性发送的注销事件
 */
public class LogoutEvent {
}
