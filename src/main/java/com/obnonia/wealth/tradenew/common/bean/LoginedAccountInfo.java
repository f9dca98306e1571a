/*
 * Serializable record of one logged-in account and its securities firm config; the string fields
 * start empty rather than null.
 */
package com.obnonia.wealth.tradenew.common.bean;

import java.io.Serializable;

public class LoginedAccountInfo implements Serializable {
    public String account="";//账号
    public int qsdm;
    public String iconName;//证券商图标
    public String cfgFileName="";//证券商配置文件
    public String tradeSerName="";//证券商名称
    public String qsName="";//证券商名称
}
