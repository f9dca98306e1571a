package com.eldenix.codeless.mpmetrics;

import android.content.Context;
import android.util.SparseArray;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 资源 id 与名字的对照。
 */
public class ResourceReader {

    /**
     * 读取 android.R.id 和应用 R.id 的全部 id 名；应用的名字原样，系统的加 "android:" 前缀。
     * 不在两表中的 id 再向 Resources 查询。
     */
    public static class IdNames {
        private final SparseArray<String> names = new SparseArray<>();
        private final Context context;

        public IdNames(String packageName, Context context) {
            this.context = context;
            readIds(android.R.id.class, "android:");
            try {
                readIds(Class.forName(packageName + ".R$id"), "");
            } catch (ClassNotFoundException e) {
                // 应用没有 R.id 时只用系统 id 与 Resources 查询
            }
        }

        private void readIds(Class<?> idClass, String prefix) {
            for (Field field : idClass.getFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class) {
                    try {
                        names.put(field.getInt(null), prefix + field.getName());
                    } catch (IllegalAccessException ignored) {
                    }
                }
            }
        }

        // 没有名字时返回 null
        public String nameForId(int id) {
            String name = names.get(id);
            if (name == null && id != -1 && context != null) {
                try {
                    name = context.getResources().getResourceEntryName(id);
                    names.put(id, name);
                } catch (Exception ignored) {
                }
            }
            return name;
        }
    }
}
