package com.obnonia.wealth.trade.optiontrade.bean;

import android.util.SparseArray;

/**
 * 解锁解挂
 */
public class LockUnLockBean {
    /**
     * 证券代码
     */
    public String zqdm ="";
    /**
     * 证券名称
     */
    public String zqmc ="";
    /**
     * 股东帐号
     */
    public String gdzh ="";
    /**
     * 市场
     */
    public int market;
    /**
     * 市场名称
     */
    public String marketName ="";
    /**
     * 委托数量
     */
    public String wtsl;
    /**
     * 已锁定份数
     */
    public String lockedNum ="";
    /**
     * 可解锁份数
     */
    public String unlockNum ="";
    /**
     * 服务器解析数据
     */
    public SparseArray<String> reponseValues = new SparseArray<String>();

}
