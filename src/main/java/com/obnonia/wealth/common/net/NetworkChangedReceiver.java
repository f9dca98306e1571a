/*
 * Reacts to connectivity broadcasts by checking Wi-Fi and mobile separately. It calls
 * LoginManager.reLogin the first time either link is seen connected after being down, and posts
 * NetChangeEvent(false) on the default EventBus when neither link is connected. The counters are
 * instance fields, so the once-per-reconnect rule only spans broadcasts delivered to the same
 * receiver instance.
 */
package com.obnonia.wealth.common.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obnonia.wealth.base.NetChangeEvent;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.login.LoginManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 监听网络变化，网络恢复时重新登录，网络全部断开时发送通知
 */
public class NetworkChangedReceiver extends BroadcastReceiver {
  private static final String TAG = NetworkChangedReceiver.class.getSimpleName();
  private ConnectivityManager manager;
  private int count = 0;
  private int wifiCount = 0;

  @Override
  public void onReceive(Context context, Intent intent) {
    L.i(TAG, "action:" + intent.getAction());

    NetworkAvailable(context);
  }

  //检测网络是否可用
  private boolean NetworkAvailable(Context context) {
    try {
      // Blocks the calling thread for 600 ms before reading connectivity state; an
      // InterruptedException is caught and logged below like any other error.
      Thread.sleep(600);
      manager =
          (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      if (manager != null) {
        NetworkInfo wifiNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);//获得网络连接信息
        if (wifiNetInfo != null && wifiNetInfo.isConnected()) {
          L.i(TAG, "wifi网络连接--->count:" + count);
          count++;
          // Only the step to 1 triggers a login: Wi-Fi seen up on three broadcasts gives 1, 2, 3
          // and one reLogin, and a disconnect resets the counter to 0.
          if (count == 1) {
            LoginManager.getInstance().reLogin();
          }
        } else {
          count = 0;
          L.i(TAG, "wifi网络断开");
        }

        NetworkInfo mobNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobNetInfo != null && mobNetInfo.isConnected()) {
          L.i(TAG, "移动网络连接--->wifiCount:" + wifiCount);
          // Counts mobile checks the same way; if both links come up in the same pass, reLogin
          // runs twice.
          wifiCount++;
          if (wifiCount == 1) {
            LoginManager.getInstance().reLogin();
          }
        } else {
          wifiCount = 0;
          L.i(TAG, "移动网络断开");
        }
      }
      // Also reached when the ConnectivityManager is null, in which case both counters keep their
      // earlier values.
      if (wifiCount == 0 && count == 0) {
        EventBus.getDefault().post(new NetChangeEvent(false));
      }
    } catch (Exception e) {
      L.e(e.toString());
    }
    return false;
  }
}
