/*
 * Builds and sends the protocol requests for phone registration codes, password reset codes,
 * login, logout, the two certification checks and watchlist sync. Each public method asks a helper
 * to fill an MDBF from a bean or a string, then passes it to sendMdbf with a fixed main/child type
 * pair. Those pairs are 144 with child types 1, 2, 5, 6, 7 and 8, and 145/6 for sync. sendMdbf
 * records the type pair on the net object, packs and encrypts the data, and queues it. If no net
 * object is given, it posts a connect-failure event instead.
 */
package com.obnonia.wealth.common.net;

import com.obnonia.net.CMobileProt;
import com.obnonia.net.GlobalNet;
import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBF;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.CertBean;
import com.obnonia.wealth.hq.bean.HqLoginBean;
import com.obnonia.wealth.hq.bean.LogoutBean;
import com.obnonia.wealth.hq.bean.PhoneRegisterBean;
import com.obnonia.wealth.hq.utils.HqMDBF;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络请求处理层，所有请求封装（包括发送数据组包，返回数据具体解析）
 */
public class GlobalNetProcess {
    private static final String TAG = GlobalNetProcess.class.getSimpleName();

    /**
     * 获取注册验证码
     */
    public static int Request_phone_register(GlobalNet netClass, PhoneRegisterBean loginInfoBean) {
        MDBF mdbf = HqMDBF.preparePhoneRegisterMDBF(loginInfoBean);
        sendMdbf(netClass, mdbf, 144, 1);
        // Always returns 0 whatever happens in sendMdbf, so callers cannot detect a failure from
        // the return value.
        return 0;
    }

    /**
     * 获取忘记密码验证码
     */
    public static int Request_get_pwd(GlobalNet netClass, PhoneRegisterBean loginInfoBean) {
        // Reuses the registration builder; only child type 2 instead of 1 separates it from
        // Request_phone_register.
        MDBF mdbf = HqMDBF.preparePhoneRegisterMDBF(loginInfoBean);
        sendMdbf(netClass, mdbf, 144, 2);
        return 0;
    }

    /**
     * hq用户登录
     */
    public static int Request_Hq_Login(GlobalNet netClass, HqLoginBean loginInfoBean) {
        MDBF mdbf = HqMDBF.prepareHqLoginMdbf(loginInfoBean);
        sendMdbf(netClass, mdbf, 144, 7);
        return 0;
    }

    /**
     * 行情验证
     */
    public static int Request_Certify_5(GlobalNet netClass, CertBean loginInfo) {
        // Same MDBF builder as Request_Certify_6; only the child type differs, 5 here and 6 there.
        MDBF mdbf = HqMDBF.prepareCertifyMDBF(loginInfo);
        sendMdbf(netClass, mdbf, 144, 5);
        return 0;
    }

    /**
     * 退出登录
     */
    public static int Request_Logout(GlobalNet netClass, LogoutBean loginInfoBean) {
        MDBF mdbf = HqMDBF.prepareLogoutMDBF(loginInfoBean);
        sendMdbf(netClass, mdbf, 144, 8);
        return 0;
    }

    /**
     * 交易验证
     */
    public static int Request_Certify_6(GlobalNet netClass, CertBean loginInfo) {
        MDBF mdbf = HqMDBF.prepareCertifyMDBF(loginInfo);
        sendMdbf(netClass, mdbf, 144, 6);
        return 0;
    }

    private static void sendMdbf(GlobalNet netClass, MDBF mdbf, int mainType, int childType) {
        L.i(TAG, "开始请求--->[" + mainType + "," + childType + "]");
        int res;
        if (netClass == null) {
            //hq用户登录请求的失败事件类型为1，其余为0
            int type = 0;
            if (mainType == 144 && childType == 7) {
                type = 1;
            }
            // With no connection object, nothing is queued; subscribers instead receive
            // MSG_CONNECT_FAIL with an empty message.
            EventBus.getDefault().post(new ResponseEvent(type, HandlerDefine.MSG_CONNECT_FAIL,
                    mainType, childType, ""));
        } else {
            //赋值请求中的main/child
            netClass.setMainType(mainType);
            netClass.setChildType(childType);
            L.i(TAG, "开始请求--->netClass != null--->[" + mainType + "," + childType + "]");
            // Fixed 1024-byte buffer: the first 16 bytes are reserved for the header, so the MDBF
            // body gets at most 1008 bytes after them.
            byte[] senddata = new byte[1024];
            int headsize = 16;
            res = mdbf.MakePackage(senddata, headsize, senddata.length - headsize);
            // Only a non-negative body length is encrypted. Encryption covers header plus body
            // from offset 0, so a 100-byte body gives 116 bytes, and res then holds the length
            // returned by MakeEncryptPackage.
            if (res >= 0) {
                //加密
                res = CMobileProt.MakeEncryptPackage(mainType, childType, 0, 0, 0, senddata, 0, res + headsize, 1);
            }
            //统一添加进队列
            netClass.addSendData(senddata, 0, res);
        }

    }

    /**
     * 自选股同步
     */

    public static void request_145_06(GlobalNet netClass, String crcStr){
        // Uses MakeHqPackage instead of HqMDBF and, unlike the other requests, returns nothing.
        MDBF mdbf=MakeHqPackage.prepare145_06_MDBF(crcStr);
        sendMdbf(netClass,mdbf,145,6);
    }

}
