package com.obnonia.wealth.hq.event;

/**
 * FileName: ResetSelfStartPosEvent
 * Description: 快速删除后的操作
 */

public class ResetSelfStartPosEvent {
}
