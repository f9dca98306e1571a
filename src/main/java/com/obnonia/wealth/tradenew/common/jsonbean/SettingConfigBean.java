package com.obnonia.wealth.tradenew.common.jsonbean;

/**
 * Gson bean for the "setting" object. The settings rows themselves are read by
 * TradeSettingActivity through SettingBean; nothing reads a field of this one.
 */
public class SettingConfigBean {
}
