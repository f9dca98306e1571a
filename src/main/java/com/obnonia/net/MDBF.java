package com.obnonia.net;

/**
 * 记录表（字段号/类型/宽度 + 定长记录），用于 Unused==0 的包（认证、行情登录、预警、旧交易功能）。
 * 包格式与接口都与 MDBFNew 相同，两个名字并存，收包方按包头 Unused 区分。
 */
public class MDBF extends MDBFNew {
}
