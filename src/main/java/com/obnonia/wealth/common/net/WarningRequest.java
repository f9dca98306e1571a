/*
 * Builds warning-service requests as static calls. Each public method turns a bean into an MDBF
 * through WarningMDBF and hands it to sendMdbf with main type 0x96 and a child type that selects
 * the operation. sendMdbf records both types on the GlobalNet object, places the body after a
 * 16-byte header area in a fixed buffer, encrypts the frame and queues it with addSendData.
 * Because the types are stored on the shared net object, WarningNet.handleError compares incoming
 * errors against the most recent request sent through it.
 */
package com.obnonia.wealth.common.net;

import com.obnonia.net.CMobileProt;
import com.obnonia.net.GlobalNet;
import com.obnonia.net.MDBF;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.WarningBaseBean;
import com.obnonia.wealth.hq.bean.WarningSetBean;
import com.obnonia.wealth.hq.utils.WarningMDBF;

/**
 * 作用：预警功能：[150]主类型
 */
public class WarningRequest {

    public static final String TAG = WarningRequest.class.getSimpleName();

    /**
     * [150.1]设置预警条件
     *
     * @param netClass          网络请求实体类
     * @param warningSettingBean 实体类数据封装
     */
    public static void RequestWarningSet(GlobalNet netClass, WarningSetBean warningSettingBean) {
        MDBF mdbf = WarningMDBF.makeWarningSetMDBF(warningSettingBean);
        sendMdbf(netClass, mdbf, 0x96, 0x01);
    }

    /**
     * [150.2]查询预警信息
     *
     * @param netClass  网络请求实体类
     * @param warnningBaseBean 实体类数据封装
     */
    public static void RequestWarningQuery(GlobalNet netClass, WarningBaseBean warnningBaseBean) {
        MDBF mdbf = WarningMDBF.makeWarningBaseMDBF(warnningBaseBean);
        sendMdbf(netClass, mdbf, 0x96, 0x02);
    }

    /**
     * [150.3]触发预警信息查询
     *
     * @param netClass  网络请求实体类
     * @param warnningBaseBean 实体类数据封装
     */
    public static void RequestStockWarningQuery(GlobalNet netClass, WarningBaseBean warnningBaseBean) {
        MDBF mdbf = WarningMDBF.makeStockWarningMDBF(warnningBaseBean);
        // Query and delete of triggered warnings send the same makeStockWarningMDBF body; only
        // child type 0x03 or 0x04 tells the server which to do.
        sendMdbf(netClass, mdbf, 0x96, 0x03);
    }

    /**
     * [150.4]触发预警信息删除
     *
     * @param netClass  网络请求实体类
     * @param warnningBaseBean 实体类数据封装
     */
    public static void RequestStockWarningDelete(GlobalNet netClass, WarningBaseBean warnningBaseBean) {
        MDBF mdbf = WarningMDBF.makeStockWarningMDBF(warnningBaseBean);
        sendMdbf(netClass, mdbf, 0x96, 0x04);
    }

    /**
     * [150.5]预警信息删除
     *
     * @param netClass  网络请求实体类
     * @param warnningBaseBean 实体类数据封装
     */
    public static void RequestWarningDel(GlobalNet netClass, WarningBaseBean warnningBaseBean) {
        MDBF mdbf = WarningMDBF.makeWarningBaseMDBF(warnningBaseBean);
        // Uses the same makeWarningBaseMDBF body as the [150.2] query; child type 0x05 turns it
        // into a deletion.
        sendMdbf(netClass, mdbf, 0x96, 0x05);
    }

    /**
     * [150.11]极光推送--注册deviceid
     *
     * @param netClass  网络请求实体类
     * @param warnningBaseBean 实体类数据封装
     */
    public static void  RegJPushDeviceid(GlobalNet netClass, WarningBaseBean warnningBaseBean, String regID) {
        MDBF mdbf = WarningMDBF.makeDeviceidMDBF(warnningBaseBean, regID);
        // Child type 0x0b is 11 in decimal, matching [150.11]; regID goes into the body built by
        // makeDeviceidMDBF.
        sendMdbf(netClass, mdbf, 0x96, 0x0b);
    }

    /**
     * [150.20]网页预警条件设置
     *
     * @param netClass  网络请求实体类
     * @param warnningBaseBean 实体类数据封装
     */
    public static void RequestWebWarningSetting(GlobalNet netClass, WarningBaseBean warnningBaseBean) {
        MDBF mdbf = WarningMDBF.makeWebWarningSettingMDBF(warnningBaseBean);
        // Child types 0x14 and 0x15 are 20 and 21 in decimal, the [150.20] and [150.21]
        // operations.
        sendMdbf(netClass, mdbf, 0x96, 0x14);
    }

    /**
     * [150.21]网页预警条件查询
     *
     * @param netClass  网络请求实体类
     * @param warnningBaseBean 实体类数据封装
     */
    public static void RequestWebWarningQuery(GlobalNet netClass, WarningBaseBean warnningBaseBean) {
        MDBF mdbf = WarningMDBF.makeWebWarningQueryMDBF(warnningBaseBean);
        sendMdbf(netClass, mdbf, 0x96, 0x15);
    }

    /**
     * 发送请求包 + mdbf
     *
     * @param netClass  网络请求实体类
     * @param mdbf      MDBF实体类
     * @param mainType  主类型
     * @param childType 子类型
     */
    private static void sendMdbf(GlobalNet netClass, MDBF mdbf, int mainType, int childType) {
        L.i(TAG, "开始请求--->[" + mainType + "," + childType + "]");
        // With a null netClass nothing is sent; only the log line above is written.
        if (netClass != null) {
            // The whole frame must fit in 1024 bytes. The first 16 are left for the header, so
            // MakePackage writes from offset 16 with at most 1008 bytes for the body.
            byte[] senddata = new byte[1024];
            // The types are set before sending so that WarningNet.handleError can match errors
            // against this request; a later request on the same object replaces them.
            netClass.setMainType(mainType);
            netClass.setChildType(childType);
            int headsize = 16;
            int size = mdbf.MakePackage(senddata, headsize, senddata.length
                    - headsize);
            if (size >= 0) {
                // Only when the body was built does MakeEncryptPackage work over the buffer from
                // offset 0 with length size + 16, e.g. 216 for a 200-byte body; its return value
                // replaces size for addSendData.
                size = CMobileProt.MakeEncryptPackage(mainType,
                        childType, 0, 0, 0, senddata, 0, size
                                + headsize, 1);
            }
            netClass.addSendData(senddata, 0, size);
        }
    }
}
