package com.obnonia.wealth.hq.event;

/**
 * Description: 换肤事件（粘性事件）
 */

public class SkinChangeEvent {
}
