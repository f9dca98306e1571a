/*
 * Waits for a root view's next global layout, then swaps its window's mCallback field for a
 * dynamic Window.Callback proxy. Calls on that proxy go to a TouchProxyHandler built from this
 * installer, and the installer then unregisters itself.
 */
package com.eldenix.codeless.Screenshot;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

class WindowCallbackInstaller implements ViewTreeObserver.OnGlobalLayoutListener {
    final HeatmapTracker tracker;
    final View view;
    final Window.Callback originalCallback;
    final Window window;

    WindowCallbackInstaller(HeatmapTracker tracker, View view, Window.Callback callback, Window window) {
        this.tracker = tracker;
        this.view = view;
        this.originalCallback = callback;
        this.window = window;
    }

    // Replaces the window's callback with a proxy once, then stops listening.
    @Override
    public void onGlobalLayout() {
        // Stored on the shared tracker, so each installation replaces the handler kept from an
        // earlier one.
        this.tracker.callbackHandler = new TouchProxyHandler(this);
        Window.Callback callback = (Window.Callback) Proxy.newProxyInstance(this.view.getClass().getClassLoader(), new Class[]{Window.Callback.class}, this.tracker.callbackHandler);
        try {
            Field declaredField = Window.class.getDeclaredField("mCallback");
            declaredField.setAccessible(true);
            declaredField.set(this.window, callback);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // removeOnGlobalLayoutListener exists only from API 16, so older releases need the
        // deprecated name. Removing the listener stops the proxy from being reinstalled on every
        // layout.
        if (Build.VERSION.SDK_INT >= 16) {
            this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            this.view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
