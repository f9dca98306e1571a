package com.obnonia.wealth.trade.optiontrade.bean;

/**
 * Fields for a bank funds operation. The int flags use the codes written beside them, and fsje
 * carries the amount as text.
 */
public class BankInfo {
    public int    qzyhbz;        // 取资银行标志
    public int    qzzjbz;        // 取资资金标志
    public int    yeqsbz;        // 余额取数标志(0:可用余额  1：资金余额)
    public int    yeyhbz;        // 余额银行标志(0:自动查询 1:手工输入)
    public int multiBankFlag;    // 多法人银行标志
    public String zjzh;        // 资金账号
    public String    zjPwd;        // 资金密码
    public String    jyPwd;        // 交易密码
    public String fsje;        // 发生金额
    public String yhbm;        // 银行编码
    public String yhName;        // 银行名称
    public String yhzh;        // 银行账号
    public String yhpwd;        // 银行密码
    public int yhsize;        // 银行数量
    public int    yzqyhbz;    // 一账通银行标志
    public int yzqzjbz;        // 一账通资金标志
    /**
     * 流水号
     */
    public String liuShui;
    public int direction;

    public String bzName;        // 币种名称
    public int bz;            // 币种标志(0:人民币 1:美元 2:港币)

    //日期
    public String dataStop;
    /**
     * dataStart and dataStop bound the date range of a query.
     */
    public String dataStart;
}
