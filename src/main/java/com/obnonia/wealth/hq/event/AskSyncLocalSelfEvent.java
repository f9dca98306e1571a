package com.obnonia.wealth.hq.event;

/**
 * Description: 询问是否把本地自选同步到服务器（粘性事件）
 */

public class AskSyncLocalSelfEvent {
}
