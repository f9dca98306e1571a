package com.obnonia.wealth.hq.bean;

/**
 * 用户信息
 */
public class UserInfo {
	/**
	 * 用户登录账号
	 */
	public String userName = "";
	/**
	 * 密码
	 */
	public String password = "";
	/**
	 * 手机号
	 */
	public String phone = "";
	/**
	 * 版本号
	 */
	public String version = "V5.80.3.00(0123-1)";
}
