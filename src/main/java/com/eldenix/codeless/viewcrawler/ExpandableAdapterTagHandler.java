/*
 * Forwards every proxied call to the wrapped expandable adapter. When getGroupView or getChildView
 * returns a View, it tags that view with a key built from the call's positions.
 */
package com.eldenix.codeless.viewcrawler;

import android.view.View;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class ExpandableAdapterTagHandler implements InvocationHandler {

    final Object target;

    ExpandableAdapterTagHandler(Object target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        try {
            Object result = method.invoke(target, args);
            if (result instanceof View) {
                if (method.getName().equals("getGroupView")) {
                    SpecterViewTrackHelp.setViewUniqueTag((View) result, "specterGroupPosition_" + args[0]);
                } else if (method.getName().equals("getChildView")) {
                    // getGroupView(2, …) gives "specterGroupPosition_2"; getChildView(2, 5, …)
                    // gives "specterGroupPosition_2:childPosition:5".
                    SpecterViewTrackHelp.setViewUniqueTag((View) result, "specterGroupPosition_" + args[0] + ":childPosition:" + args[1]);
                }
            }
            return result;
        } catch (Throwable throwable) {
            // Any failure, including reflection's InvocationTargetException wrapper, is rethrown
            // as is without a checked declaration.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
