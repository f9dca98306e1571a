/*
 * Packs account-related request beans into MDBF messages for login, certification, phone
 * registration and logout. Each method creates a new MDBF and adds the bean's values as string or
 * int fields under fixed numeric field ids. It then logs them with the password replaced by
 * asterisks and returns the message for the caller to send. Shared values reuse the same ids
 * across methods, such as 33 for the phone or user name, 51 for qsdm, 68 for yybdm, 59 for osType
 * and 60 for product.
 */
package com.obnonia.wealth.hq.utils;

import android.os.Build;

import com.obnonia.net.MDBF;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.CertBean;
import com.obnonia.wealth.hq.bean.HqLoginBean;
import com.obnonia.wealth.hq.bean.LogoutBean;
import com.obnonia.wealth.hq.bean.PhoneRegisterBean;

public class HqMDBF {

    private static final String TAG = HqMDBF.class.getSimpleName();

    /**
     * 行情登陆打包MDBF
     */
    public static MDBF prepareHqLoginMdbf(HqLoginBean hqLoginInfo) {
        // The bean must not be null, or the first field read throws a NullPointerException.
        MDBF mdbf = new MDBF();
        mdbf.AddFieldString(20, hqLoginInfo.version);
        mdbf.AddFieldINT(59, hqLoginInfo.osType);
        mdbf.AddFieldINT(60, hqLoginInfo.product);
        mdbf.AddFieldINT(51, hqLoginInfo.qsdm);
        mdbf.AddFieldINT(68, hqLoginInfo.yybdm);
        mdbf.AddFieldString(71, hqLoginInfo.passport);
        mdbf.AddFieldINT(72, hqLoginInfo.pmd_type);
        // Field 73 is always the constant "0" rather than a bean value.
        mdbf.AddFieldString(73, "0");
        mdbf.AddFieldString(80, hqLoginInfo.ext);
        mdbf.AddFieldString(33, hqLoginInfo.phone);
        mdbf.AddFieldString(23, hqLoginInfo.password);
        // The log lists deviceToken and pmd_version, which are not added to this message.
        L.i(TAG, "hqLoginInfo.passport: "+ hqLoginInfo.passport);
        L.i(TAG, "hqLoginInfo.version: "+ hqLoginInfo.version);
        L.i(TAG, "hqLoginInfo.osType: "+ hqLoginInfo.osType);
        L.i(TAG, "hqLoginInfo.product: "+ hqLoginInfo.product);
        L.i(TAG, "hqLoginInfo.qsdm: "+ hqLoginInfo.qsdm);
        L.i(TAG, "hqLoginInfo.yybdm: "+ hqLoginInfo.yybdm);
        L.i(TAG, "hqLoginInfo.phone: "+ hqLoginInfo.phone);
        L.i(TAG, "hqLoginInfo.password: ******");
        L.i(TAG, "hqLoginInfo.deviceToken: "+ hqLoginInfo.deviceToken);
        L.i(TAG, "hqLoginInfo.pmd_type: "+ hqLoginInfo.pmd_type);
        L.i(TAG, "hqLoginInfo.pmd_version: "+ hqLoginInfo.pmd_version);
        L.i(TAG, "hqLoginInfo.ext: "+ hqLoginInfo.ext);
        return mdbf;
    }

    /**
     * 登录注册打包MDBF
     */
    public static MDBF prepareCertifyMDBF(CertBean certBean) {
        MDBF mdbf = new MDBF();
        mdbf.AddFieldINT(59, certBean.osType);
        mdbf.AddFieldINT(60, certBean.product);
        mdbf.AddFieldString(20, certBean.version);
        // Field 21 is built from the device rather than the bean: the model name and OS release
        // joined by a colon.
        mdbf.AddFieldString(21, Build.MODEL + ":" + Build.VERSION.RELEASE);
        mdbf.AddFieldString(47, certBean.deviceid);
        mdbf.AddFieldString(33, certBean.phone);
        mdbf.AddFieldINT(51, certBean.qsdm);
        mdbf.AddFieldINT(68, certBean.yybdm);
        mdbf.AddFieldString(23, certBean.password);
        mdbf.AddFieldString(67, certBean.deviceToken);

        L.i(TAG, "certBean.phone: "+ certBean.phone);
        L.i(TAG, "certBean.password: ******");
        L.i(TAG, "certBean.osType: "+ certBean.osType);
        L.i(TAG, "certBean.product: "+ certBean.product);
        L.i(TAG, "certBean.deviceid: "+ certBean.deviceid);
        L.i(TAG, "certBean.qsdm: "+ certBean.qsdm);
        L.i(TAG, "certBean.yybdm: "+ certBean.yybdm);
        L.i(TAG, "certBean.version: "+ certBean.version);
        L.i(TAG, "certBean.deviceToken: "+ certBean.deviceToken);
        return mdbf;
    }

    /**
     * 手机号注册打包MDBF
     */
    public static MDBF preparePhoneRegisterMDBF(PhoneRegisterBean bean) {
        // Registration sends a smaller set of fields. Here field 21 comes from the bean's
        // phoneType, and osCode goes under 42, where the other methods put osType under 59.
        MDBF mdbf = new MDBF();
        mdbf.AddFieldString(20, bean.softVersion);
        mdbf.AddFieldString(21, bean.phoneType);
        mdbf.AddFieldString(33, bean.phone);
        mdbf.AddFieldINT(42, bean.osCode);
        mdbf.AddFieldString(47, bean.deviceid);
        mdbf.AddFieldINT(51, bean.qsdm);

        L.i(TAG, "PhoneRegisterBean.softVersion: "+ bean.softVersion);
        L.i(TAG, "PhoneRegisterBean.phoneType: "+ bean.phoneType);
        L.i(TAG, "PhoneRegisterBean.phone: "+ bean.phone);
        L.i(TAG, "PhoneRegisterBean.osCode: "+ bean.osCode);
        L.i(TAG, "PhoneRegisterBean.deviceid: "+ bean.deviceid);
        L.i(TAG, "PhoneRegisterBean.qsdm: "+ bean.qsdm);
        return mdbf;
    }

    /**
     * 注销MDBF
     */
    public static MDBF prepareLogoutMDBF(LogoutBean bean){
        // Logout adds the server id under 55 and the usage time under 75 on top of the identifiers
        // used for login.
        MDBF mdbf = new MDBF();
        mdbf.AddFieldString(33, bean.username);//用户名
        mdbf.AddFieldINT(51, bean.qsdm); //券商代码
        mdbf.AddFieldINT(68, bean.yybdm);//营业部代码
        mdbf.AddFieldINT(59, bean.osType); //操作系统类型
        mdbf.AddFieldINT(60, bean.product);
        mdbf.AddFieldString(67, bean.deviceToken); //推送ID
        mdbf.AddFieldINT(55, bean.serverID); //服务ID
        mdbf.AddFieldINT(75, bean.useTime);//使用时间

        L.i(TAG, "logout.username: "+ bean.username);
        L.i(TAG, "logout.qsdm: "+ bean.qsdm);
        L.i(TAG, "logout.yybdm: "+ bean.yybdm);
        L.i(TAG, "logout.osType: "+ bean.osType);
        L.i(TAG, "logout.product: "+ bean.product);
        L.i(TAG, "logout.deviceToken: "+ bean.deviceToken);
        L.i(TAG, "logout.serverID: "+ bean.serverID);
        L.i(TAG, "logout.useTime: "+ bean.useTime);
        return mdbf;
    }
}
