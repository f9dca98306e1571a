package com.obnonia.wealth.trade.stocktrade.common.bean;

public class RiskProtocalBean {

    /**
     * Left unset, type is 0, which matches none of the listed kinds.
     */
    public int type;//1 股东信息甄别 2 风险揭示书 3 投资声明书
    public String protocalName;//协议名称
    /**
     * By default a new bean requests, shows the shareholder account and hides the signing state.
     */
    public boolean isRequest = true;
    public boolean isShowGdzh = true;
    public String contractType;//0 新增  1 作废   2替换
    public String stateFlag;//0 未签署 1 已签署    非必显示
    public boolean isShowState = false;
    public String operType;//判断个人/机构账户 1 个人  2，4   机构
    public String exchangeName;//协议名称
    public int exchangeNum;//第几个协议
    public String protocalInedx;//协议内容
    public String protocalText;//协议全文
    public String surveySN;// （股东信息甄别用）

    public String ipAddress;//IP地址
    public String macAddress;//MAC地址
    public String saccount;//股东账号
}
