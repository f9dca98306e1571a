/*
 * Constants only: string keys for the certificate, warning, trade gateway, message center and HQ
 * address entries, not the addresses themselves.
 */
package com.obnonia.wealth.main;

public class AddrKey {
	//通讯地址
	public final static String ADDR_CERT ="addr_cert";//CA证书地址
	public final static String ADDR_WARNING ="addr_warning";
	public final static String ADDR_HQ_USER="ADDR_HQ_USER";
	
	public final static String ADDR_TRADE="addr_trade";//交易网关
	public final static String ADDR_TRADE_GP="addr_trade_gp";//股票交易网关
	public final static String ADDR_TRADE_QQ="addr_trade_qq";//期权交易网关
	
	
	public final static String ADDR_MESSAGE="addr_message";//消息中心
	
	public final static String ADDR_HQ ="addr_hq";
}
