package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Plain stand-in for the JPush client (cn.jpush.android), a push service that is not rebuilt here;
 * written from this app's calls. The receiver base class: no push service sends to it, and it
 * ignores what it receives.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
