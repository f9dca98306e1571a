/*
 * Builds quality-report events and batches them for upload. An instance times one operation from
 * construction until report(), which records the delay, an error code and a description.
 * reportDeviceID instead records MD5 hex digests of the Android ID, IMEI and wlan0 MAC address.
 * Both hand the event to the context's ReportWorker, which groups events into batches, queues
 * them, and sends each batch once a user is online.
 */
package com.tencent.imsdk.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.imsdk.core.IMContext;
import com.tencent.imsdk.core.IMFunc;
import com.tencent.imsdk.core.IMUser;
import com.tencent.imsdk.log.QLog;
import com.tencent.imsdk.net.NetworkHelper;
import com.tencent.imsdk.protocol.common;
import com.tencent.imsdk.protocol.im_quality_report;
import com.tencent.qcloud.netcore.mobilepb.ByteStringMicro;

import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class QualityReportHelper {

    private static final String TAG = QualityReportHelper.class.getSimpleName();

    // for report
    private int eventId = 99;
    /**
     * The error code and description default to 0 and an empty string until init is called.
     */
    private int code = 0;
    private String descr = "";
    // for timing report
    private long startTime = 0;
    private long endTime = 0;

    public QualityReportHelper(int eventId) {
        this.eventId = eventId;
        // Timing starts at construction, so report() measures everything since this helper was
        // created.
        this.startTime = System.currentTimeMillis();
    }

    public void init(int code, String descr) {
        this.code = code;
        // A null or empty description keeps the previous value.
        if (!TextUtils.isEmpty(descr)) {
            this.descr = descr;
        }
    }

    public void report() {
        try {
            endTime = System.currentTimeMillis();

            im_quality_report.EvtItem item = new im_quality_report.EvtItem();

            StringBuilder key = new StringBuilder();
            // The unique key is the current millis followed by IMFunc.random32(), joined as text.
            key.append(System.currentTimeMillis()).append(IMFunc.random32());
            item.bytes_uniq_key.set(ByteStringMicro.copyFrom(key.toString().getBytes()));
            item.uint32_event_id.set(eventId);
            item.uint32_report_time.set((int) IMFunc.getServerTime());
            // The delay is in milliseconds, cast to int.
            item.uint32_delay_ms.set((int) (endTime - startTime));
            item.msg_cmd_error_code.setHasFlag(true);
            item.msg_cmd_error_code.set(new common.CmdErrorCode());
            item.msg_cmd_error_code.uint32_code.set(code);
            item.msg_cmd_error_code.bytes_err_msg.set(ByteStringMicro.copyFromUtf8(descr));

            IMContext.getInstance().getReportWorker().addItem(item);
        } catch (Throwable tr) {
            // Any failure is logged and the event is dropped.
            QLog.e(TAG, Log.getStackTraceString(tr));
        }
    }

    public void reportDeviceID() {
        try {
            im_quality_report.EvtItem item = new im_quality_report.EvtItem();

            StringBuilder key = new StringBuilder();
            key.append(System.currentTimeMillis()).append(IMFunc.random32());
            item.bytes_uniq_key.set(ByteStringMicro.copyFrom(key.toString().getBytes()));
            // Event id 23 is fixed for device-id reports, independent of the eventId given to the
            // constructor.
            item.uint32_event_id.set(23);
            item.uint32_report_time.set((int) IMFunc.getServerTime());
            item.msg_device_id.setHasFlag(true);
            item.msg_device_id.set(new im_quality_report.DeviceID());
            // Each id is an MD5 hex string, or empty when it could not be read.
            item.msg_device_id.bytes_android_id.set(ByteStringMicro.copyFromUtf8(getAndroidId()));
            item.msg_device_id.bytes_imei.set(ByteStringMicro.copyFromUtf8(getIMEI()));
            item.msg_device_id.bytes_mac_md5.set(ByteStringMicro.copyFromUtf8(getMacAddress()));

            IMContext.getInstance().getReportWorker().addItem(item);
        } catch (Throwable tr) {
            QLog.e(TAG, Log.getStackTraceString(tr));
        }
    }

    private String getAndroidId() {
        String aid = "";
        Context context = IMContext.getInstance().getContext();
        // Without a context no id is read, and an empty string is returned.
        if (context == null) {
            return aid;
        }
        try {
            String taid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // If the secure setting is null this line throws, the error is logged below, and an
            // empty string is returned.
            digest.update(taid.getBytes());
            byte[] hash = digest.digest();
            String temp = IMFunc.byte2hexInternal(hash);
            if (!TextUtils.isEmpty(temp)) {
                aid = temp;
            }
        } catch (Throwable e) {
            QLog.e(TAG, "get android id failed: " + QLog.getStackTraceString(e));
        }

        return aid;
    }

    private String getIMEI() {
        String imei = "";
        Context context = IMContext.getInstance().getContext();
        if (context == null) {
            return imei;
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without READ_PHONE_STATE granted, the IMEI stays empty.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                String s = tm != null ? tm.getDeviceId() : "";
                MessageDigest digest = MessageDigest.getInstance("MD5");
                digest.update(s.getBytes());
                byte[] hash = digest.digest();
                String temp = IMFunc.byte2hexInternal(hash);
                if (!TextUtils.isEmpty(temp)) {
                    imei = temp;
                }
            }
        } catch (Throwable e) {
            QLog.e(TAG, "get imei failed: " + QLog.getStackTraceString(e));
        }

        return imei;
    }

    private String getMacAddress() {
        String mac = "";
        try {
            byte[] bPseudo = null;
            // Only the wlan0 interface is read, and when it is absent the result stays empty.
            NetworkInterface wlan0 = NetworkInterface.getByName("wlan0");
            if (wlan0 != null) {
                bPseudo = wlan0.getHardwareAddress();
                MessageDigest digest = MessageDigest.getInstance("MD5");
                digest.update(bPseudo);
                byte[] hash = digest.digest();
                String temp = IMFunc.byte2hexInternal(hash);
                if (!TextUtils.isEmpty(temp)) {
                    mac = temp;
                }
            }
        } catch (Throwable e) {
            QLog.e(TAG, "get mac address failed: " + QLog.getStackTraceString(e));
        }

        return mac;
    }

    /**
     * A background thread uploads queued batches, while addItem may be called from other threads.
     */
    public static class ReportWorker extends Thread {

        private static final String TAG = ReportWorker.class.getSimpleName();

        /**
         * Holds full batches waiting for upload, and run() blocks on it with take().
         */
        BlockingQueue<List<im_quality_report.EvtItem>> buffers;
        /**
         * Holds events not yet batched. It is guarded by the TAG lock and is replaced, not
         * cleared, after each hand-off.
         */
        List<im_quality_report.EvtItem> items;

        public ReportWorker() {
            super("QualityReportWorker");
            buffers = new LinkedBlockingQueue<>();
            items = new LinkedList<>();
        }

        public void addItem(im_quality_report.EvtItem item) {
            if (item == null) {
                return;
            }
            // Locks on the TAG string, the same lock the timer task takes, so adds and flushes
            // never interleave.
            synchronized (TAG) {
                items.add(item);
                // A batch is queued once the 21st item is added, since the check is strictly
                // greater than 20.
                if (items.size() > 20) { // 超过 20 条丢到队列
                    try {
                        buffers.put(items);
                        // A fresh list replaces the queued one, so later adds never touch a batch
                        // already handed off.
                        items = new ArrayList<>();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void run() {
            // The timer is a daemon, so it does not keep the process alive.
            Timer timer = new Timer(true);
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    synchronized (TAG) {
                        // Empty pending lists are not queued.
                        if (items.isEmpty()) {
                            return;
                        }
                        try {
                            buffers.put(items);
                            items = new ArrayList<>();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };

            // The first flush comes after one minute and then every 30 minutes, sending partial
            // batches that never reached 21 items.
            timer.schedule(timerTask, TimeUnit.MINUTES.toMillis(1), TimeUnit.MINUTES.toMillis(30)); // 定时每半小时上报一次

            while (true) {
                // 登录后才发送
                IMUser user = IMContext.getInstance().getAnyOnlineUser();
                // Batches stay in the queue until some user is online, and the check repeats every
                // minute.
                if (user == null) {
                    try {
                        TimeUnit.MINUTES.sleep(1); // 如果未登录，每分钟检测一次登录状态
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }

                try {
                    // Blocks until a batch is queued, then sends it under the user found above.
                    List<im_quality_report.EvtItem> itemList = buffers.take();

                    im_quality_report.ReqBody req = new im_quality_report.ReqBody();
                    req.main_version.set(ByteStringMicro.copyFromUtf8("LiteIM 1.3.0"));
                    req.version.set(ByteStringMicro.copyFromUtf8("130"));

                    for (im_quality_report.EvtItem item : itemList) {
                        // Each event is serialized on its own and added to the request as bytes.
                        req.rpt_msg_evt_item.add(ByteStringMicro.copyFrom(item.toByteArray()));
                    }

                    NetworkHelper.sendSSOMsg(user.getIdentifier(), "imopenstat.report", req.toByteArray(), null);
                } catch (Throwable tr) {
                    // A failed send is logged, and that batch is not queued again.
                    QLog.e(TAG, Log.getStackTraceString(tr));
                }
            }
        }
    }
}
