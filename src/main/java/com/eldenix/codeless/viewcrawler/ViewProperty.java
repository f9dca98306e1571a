package com.eldenix.codeless.viewcrawler;

import android.view.View;

import java.lang.reflect.Method;

/**
 * 快照中要读出的控件属性：名字、适用的控件类、取值方法（编辑器在截屏请求的 config 中给出）。
 */
public class ViewProperty {
    public final String name;
    public final Class<?> targetClass;
    public final Accessor accessor;

    public ViewProperty(String name, Class<?> targetClass, Accessor accessor) {
        this.name = name;
        this.targetClass = targetClass;
        this.accessor = accessor;
    }

    public static class Accessor {
        private final Method method;

        public Accessor(Class<?> targetClass, String methodName) throws NoSuchMethodException {
            this.method = targetClass.getMethod(methodName);
        }

        // 取值失败返回 null
        public Object invoke(View view) {
            try {
                return method.invoke(view);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
