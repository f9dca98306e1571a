package com.obnonia.wealth.trade.stocktrade.common.bean;

/**
 * An unset xysy is 0, which per its comment means the dialog path.
 */
public class ProtocalBean {

    public String SAccount;//证券账号---资金账号
    public String jjdsdm;//基金代销代码
    public int exchangeNum;//第几个协议
    public String protocalName;//协议名称
    public String protocalUrl;//协议地址
    public int xysy;//协议首页：0 弹出协议对话框（多个协议），1 直接跳转浏览器
}
