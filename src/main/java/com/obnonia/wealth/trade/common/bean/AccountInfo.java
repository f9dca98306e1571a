/*
 * Keeps the logged-in client's account state, filled from MDBF reply records or from a GDAccount
 * list. SetAccountInfo reads the first record's columns into mBasicInfo and rebuilds ofAccountInfo
 * from them. SetStockHolderInfo or SetStockHolderInfoNew replace gdzhList with one entry per
 * shareholder account. getAccount looks up a holder account in gdzhList by trade market, so it
 * only finds entries after one of those two setters has run. The nested classes are non-static
 * inner classes, so each instance belongs to an enclosing AccountInfo, and outside code must
 * create them through one.
 */
package com.obnonia.wealth.trade.common.bean;

import android.text.TextUtils;

import com.obnonia.net.MDBF;
import com.obnonia.wealth.common.utils.L;

import java.util.ArrayList;
import java.util.List;

public class AccountInfo {
    /**
     * Created by SetAccountInfo with every text field empty and both ints 0; the fields that
     * method does not set (TACode, TAName, certType, sex) keep these defaults.
     */
    public class OFAccountInfo{
        public String OFAccount;	//交易账号
        public String TACode;		//TA代码
        public String TAName;		//TA名称
        public String name;			//名称
        public int certType;		//证件类型
        public String certCode;	    //证件代码
        public int sex;				//性别
        public String address;		//通讯地址
        public String postCode;		//邮编
        public String email;		//E-mail
        public String phone;		//联系电话
        public String headphone;	//手机号码

        public OFAccountInfo() {
            OFAccount = new String();
            TACode = new String();
            TAName = new String();
            name = new String();
            certType = 0;
            certCode = new String();
            sex = 0;
            address = new String();
            postCode = new String();
            email = new String();
            phone = new String();
            headphone = new String();
        }
    }

    /**
     * Fields stay null or 0 until SetAccountInfo fills a subset; the password fields, ZJZH_JYTZ,
     * Address, PostCode, IDCARD, EMail, Mobile, Phone, safeType and accountType are not set
     * anywhere in this class.
     */
    public class BasicInfo{
        public String ZJZH;
        public String ZJZH_JYTZ;  // 基金交易账号 仅在港股交易筛选
        public String PassWord;//交易密码
        public String DLPassWord;//登录密码
        public String CommandPassWord;//命令密码
        public String NAME;//客户姓名
        public String Address;//通讯地址
        public String PostCode;//邮编
        public String IDCARD;//证件号
        public String EMail;//电子邮件地址
        public String Mobile;//移动电话
        public String Phone;//固定电话
        public String YYBDM; //营业部代码

        public String lastDate;
        public String lastTime;
        public String lastIP;
        public String lastMAC;
        public int safeType;
        public String Trade_Date; // 当前交易日期
        public int accountType; // 登陆账号类型
        public int NeedTradePassword; // 是否需要交易密码(0：否，1：是)

        public int FirstLogin; // 0首次可改，1上次登陆，2月前登陆，3登陆密码过于简单
        public String FirstLoginMsg; // 首次登陆时的提示信息
        public String loginType;     // 登陆类型
        public int VerificationType; //验证方式
        public String LoginIndex; //登录序列号
    }

    public BasicInfo mBasicInfo = new BasicInfo();
    public List<StockHolderInfo> gdzhList = new ArrayList<>();
    public OFAccountInfo ofAccountInfo = new OFAccountInfo() ;

    /**
     * Separate from gdzhList; none of the methods here fill or read it.
     */
    public StockHolderInfo stockHolderInfo = new StockHolderInfo() ;
    public class StockHolderInfo{
        public String gdzh	; 	//股东代码
        public int gdsc	; 	//股东市场
        public int hbdm	;	//币别代码
        public int jysc	; 	//交易市场
        public String gdzhmc; 	//股东账户名称
    }

    /**
     * 获取基本资料：
     */
    public void SetAccountInfo(MDBF data){
        // Moves the cursor to the first record, so every read below comes from that record only
        // and any further records are ignored.
        data.GotoFirst();
        // An empty column 1 leaves the earlier ZJZH in place instead of blanking it, and that kept
        // value is also copied into the fund account below.
        if( !TextUtils.isEmpty(data.GetFieldValueString(1)) )
            mBasicInfo.ZJZH = data.GetFieldValueString(1);
        mBasicInfo.NAME = data.GetFieldValueString(23);
        mBasicInfo.YYBDM = data.GetFieldValueString(4);
        mBasicInfo.NeedTradePassword = data.GetFieldValueINT(34);
        mBasicInfo.FirstLogin = data.GetFieldValueINT(35);
        mBasicInfo.FirstLoginMsg = data.GetFieldValueString(50);//首次登陆时的提示信息
        mBasicInfo.Trade_Date = data.GetFieldValueString(21);
        mBasicInfo.lastDate = data.GetFieldValueString(56);//前次登录时间
        mBasicInfo.lastTime = data.GetFieldValueString(59);//前次登录时间
        mBasicInfo.lastIP = data.GetFieldValueString(57);//前次登录时间IP
        mBasicInfo.lastMAC = data.GetFieldValueString(58);//前次登录时间MAC地址
        mBasicInfo.loginType = data.GetFieldValueString(86);
        mBasicInfo.VerificationType = data.GetFieldValueINT(86);
        mBasicInfo.LoginIndex = data.GetFieldValueString(89);
        // 开放式基金账户信息
        OFAccountInfo info = new OFAccountInfo() ;
        // A fresh object replaces ofAccountInfo at the end, so values from a previous call never
        // carry over; columns 23 and 28 to 33 supply the name, cert code and contact data.
        info.OFAccount = mBasicInfo.ZJZH;
        info.name = data.GetFieldValueString(23);
        info.certCode = data.GetFieldValueString(28);
        info.address = data.GetFieldValueString(29);
        info.postCode = data.GetFieldValueString(30);
        info.email = data.GetFieldValueString(31);
        info.phone = data.GetFieldValueString(32);
        info.headphone = data.GetFieldValueString(33);
        ofAccountInfo = info ;
    }

    /**
     * 获取股东账号
     */
    public void SetStockHolderInfo(MDBF data){
        // Clearing first makes each call a full replacement; with zero records the list ends up
        // empty.
        gdzhList.clear();
        int num = data.GetRecNum() ;
        L.d("TAG", " ----- num = " + num);
        for(int i=0;i<num;i++){
            // Records are addressed from 0 to num-1; gdsc and gdzhmc are not read, so they stay 0
            // and null.
            data.Goto(i);
            StockHolderInfo si = new StockHolderInfo();
            si.gdzh = data.GetFieldValueString(5);	//股东帐号
            si.jysc = data.GetFieldValueINT(7);	//交易市场
            si.hbdm = data.GetFieldValueINT(6);	//币别代码
            L.i("股东:", "" + si.gdzh);
            gdzhList.add(si);
        }
    }

    public void SetStockHolderInfoNew(List<GDAccount> gdAccountList){
        // Copies account, market number and market name from each GDAccount, while hbdm stays 0. A
        // null argument throws NullPointerException at size() after the clear, leaving the list
        // empty.
        gdzhList.clear();
        for (int i = 0; i < gdAccountList.size(); i++) {
            StockHolderInfo si = new StockHolderInfo();
            si.gdzh = gdAccountList.get(i).SAccount;
            si.jysc =gdAccountList.get(i).exchangeNum;
            si.gdzhmc =gdAccountList.get(i).exchangeName;
            gdzhList.add(si);
        }
    }

    /**
     * 根据股东账号所属市场获取股东账号
     */
    public String getAccount(int market) {
        // Returns the first match in list order, or an empty string when no entry has that market;
        // for example, entries {jysc 1, "A"} and {jysc 1, "B"} give "A" for market 1 and "" for
        // market 2.
        String gdzh = "";
        for (StockHolderInfo info : gdzhList) {
            if (market == info.jysc) {
                gdzh = info.gdzh;
                break;
            }
        }
        return gdzh;
    }
}
