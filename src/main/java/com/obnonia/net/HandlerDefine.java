/*
 * Integer message ids that GlobalNet passes to notifyUpdate and handleError, plus further codes
 * for connect, lock, disconnect and timeout events. The networking code shown uses only the
 * update, push and connect-fail values.
 */
package com.obnonia.net;

public class HandlerDefine {

	// 更新数据
	public static final int MSG_UPDATE_DATA = 100;
	// 连接成功
	public static final int MSG_CONNECT_SUCCESS = 99;
	// 返回错误
	public static final int MSG_RET_ERROR = 102;
	// 推送数据
	public static final int MSG_PUSH_DATA = 101;
	// 锁定
	public static final int MSG_LOCK = 202;
	// 连接失败
	public static final int MSG_CONNECT_FAIL = -101;

	// 关闭GP连接
	public static final int MSG_GP_DISCONNECT = 205;
	// 关闭QQ连接
	public static final int MSG_QQ_DISCONNECT = 204;
	// 关闭融资融券连接
	public static final int MSG_RZRQ_DISCONNECT = 206;
	// GP连接超时
	public static final int MSG_GP_TIMEOUT = 107;
	// QQ连接超时
	public static final int MSG_QQ_TIMEOUT = 106;
	// 融资融券连接超时
	public static final int MSG_RZRQ_TIMEOUT = 108;
	
	// 关闭新交易连接
	public static final int MSG_NEW_TRADE_DISCONNECT = 207;
	// 新交易锁定
	public static final int MSG_NEW_TRADE_LOCK = 208;
	// 新交易连接超时
	public static final int MSG_NEW_TRADE_TIMEOUT = 209;

}
