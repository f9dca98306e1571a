package com.basic.framework.base;

import android.app.Activity;

/**
 * 宿主 Application 的基类：在 App 之上提供栈顶 Activity（ToastUtil 在其上显示提示框）
 */
public class BasicApplication extends App {

    /**
     * 最后创建且仍未销毁的 Activity，没有时为 null
     */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }
}
