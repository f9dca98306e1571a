/*
 * Receives push broadcasts from the JPush SDK and logs them. onReceive dumps the action and all
 * extras through printBundle, then branches on the action string to log the registration id,
 * custom messages, notification ids, rich-push callbacks and connection changes. A
 * notification-opened action also starts the app through NWDJPushJump. All logging goes through
 * printLog, which drops empty text and writes only while isDebug is set.
 */
package com.selmenex.garvira.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.basic.framework.Util.LoggerUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class NWDPushReceiverImp extends BroadcastReceiver {

    private final String TAG = "JIGUANG";
    /**
     * Constant switch for printLog; while it is true, every non-empty message reaches
     * LoggerUtils.debug.
     */
    private final boolean isDebug = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception during handling, such as one thrown while reading extras, is caught and
        // printed instead of escaping onReceive.
        try {
            Bundle bundle = intent.getExtras();
            printLog(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                printLog(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                printLog(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                printLog(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                printLog(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                // 处理点击事件
                String msgExtra = bundle.getString("cn.jpush.android.NOTIFICATION_ID", "");
                // Opening a notification is the only branch that does more than log.
                NWDJPushJump.doClickNotification(msgExtra);
                printLog(TAG, "[MyReceiver] 用户点击打开了通知");
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                printLog(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // The connection state is read from the intent itself and defaults to false when
                // the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                printLog(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                printLog(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 打印所有的 intent extra 数据
    private String printBundle(Bundle bundle) {
        // Builds one line per extra and reads each known key with its stored type, because a typed
        // Bundle getter returns a default on a type mismatch; for example, the notification id is
        // read as an int.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing extra string is skipped, so no line is appended for that
                // key.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    printLog(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // The extra is expanded into one line per JSON key, each tagged with the outer
                    // key. A parse error logs a message and keeps the lines already appended.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    printLog(TAG, "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    private void printLog(String TAG, String log) {
        // If either the tag or the text is empty, nothing is written.
        if (TextUtils.isEmpty(log) || TextUtils.isEmpty(TAG)) {
            return;
        }
        if (isDebug) {
            LoggerUtils.debug(TAG, log);
        }
    }
}
