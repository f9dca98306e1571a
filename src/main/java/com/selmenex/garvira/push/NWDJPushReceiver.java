package com.selmenex.garvira.push;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * 推送服务
 */
public class NWDJPushReceiver extends JPushMessageReceiver {

}
