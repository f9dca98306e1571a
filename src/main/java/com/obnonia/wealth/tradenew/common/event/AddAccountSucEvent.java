package com.obnonia.wealth.tradenew.common.event;

/**
 * 添加账号成功
 */
public class AddAccountSucEvent {

}
