package com.obnonia.wealth.hq.event;

/**
 * Description: 服务器自选下载失败，改用本地保存的自选
 */

public class FailLoadLocalSelfEvent {
}
