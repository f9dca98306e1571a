package com.eldenix.codeless.Screenshot;

import android.view.MotionEvent;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 窗口 Window.Callback 的代理：按下（ACTION_DOWN）时把窗口内坐标交给热力图，
 * 所有调用照常转给原来的 callback。创建时开始收集该窗口的滚动容器。
 */
class TouchProxyHandler implements InvocationHandler {
    final WindowCallbackInstaller installer;

    TouchProxyHandler(WindowCallbackInstaller installer) {
        this.installer = installer;
        installer.tracker.watchScrollContainer(installer.view);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if ("dispatchTouchEvent".equals(method.getName()) && args != null && args.length == 1
                && args[0] instanceof MotionEvent) {
            MotionEvent event = (MotionEvent) args[0];
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                installer.tracker.dispatchFocusScroll(installer.view, (int) event.getX(), (int) event.getY());
            }
        }
        try {
            return method.invoke(installer.originalCallback, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
