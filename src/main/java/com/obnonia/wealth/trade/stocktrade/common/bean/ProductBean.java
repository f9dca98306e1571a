/*
 * Holds product and order values as public mutable strings, plus lists of supplier organizations,
 * product accounts and organization names. The lists start empty, not null, so callers can add to
 * them directly. SupplierBean and ProductAccount are inner, non-static classes, so each one needs
 * an enclosing ProductBean to be created.
 */
package com.obnonia.wealth.trade.stocktrade.common.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 入参：策略或产品代码
 * 产品详情，赎回信息，购买产品时金额及协议
 */

public class ProductBean {

    /**
     * 机构代码
     */
    public String jgdm;

    /**
     * 机构名称
     */
    public String fxjgName;

    /**
     * zjzh
     */
    public String zjzh;
    //for login order info
    public String bonusType;
    //for request params
    public String money;

    public String mark;//买卖标识 "B"--买入 "S"：卖出

    public String password;

    //收益规则
    public String assigmentMode;

    public String entrustPrice;

    public String entrustAmount;

    public String productAccount;

    public String cpdm;

    public String cpmc;

    public String fxjgCode;

    public String promiseCode;

    public String kyfe;

    public String xylx;

    public String publicFlag;

    public String otcFlag;

    public String readSignFlag;//签署风险揭示书是否只显示一次(0:不限制，1：只显示一次，2：每次询问)

    public String saccount;

    public String signflag;

    public String wtbh;

    public String wtsj;

    public String wtrq;

    public String zfType;

    public String zffs;

    public String contactPhone;

    public String contactName;

    /**
     * All list fields are created empty with the object, so callers can add to them without a null
     * check.
     */
    public List<String> accountInfos = new ArrayList<>();

    public List<SupplierBean> mSupplierList = new ArrayList<>();

    public List<ProductAccount> mProdAccountList = new ArrayList<>();

    public String protocallist;

    /**
     * mainId and childId are ints that default to 0 until assigned.
     */
    public int mainId;

    public int childId;

    public String bsType;//协议委托类型

    public String protocalListInfo;

    public List<String> mfxjgNameList = new ArrayList<>();

    /**
     * Needs an outer instance, as in product.new SupplierBean().
     */
    public class SupplierBean {
        public String mProtocalList;//协议列表
        public String mFxjgCode;//机构代码
        public String mFxjgName;//机构名称
        public String fristFalg;//是否是此机构的第一个子策略
    }

    public class ProductAccount {
        public String productAcc;
        public String riskLevel;
        public String riskLevelName;
        public String jgdm;
    }
}
