/*
 * Dynamic-proxy handler that forwards every call to the wrapped adapter. When getView returns a
 * View, it tags that view with "specterPosition_" plus the first argument, so getView(3, …) gives
 * "specterPosition_3".
 */
package com.eldenix.codeless.viewcrawler;

import android.view.View;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class AdapterViewTagHandler implements InvocationHandler {

    final Object target;

    AdapterViewTagHandler(Object target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        try {
            Object result = method.invoke(target, args);
            if (method.getName().equals("getView") && result instanceof View) {
                SpecterViewTrackHelp.setViewUniqueTag((View) result, "specterPosition_" + args[0]);
            }
            return result;
        } catch (Throwable throwable) {
            // Any failure is rethrown unchecked as it is, including the InvocationTargetException
            // that reflection wraps around the adapter's own exceptions.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
