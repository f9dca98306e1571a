package com.basic.framework.Util;

import java.util.Collection;

/**
 * 集合判空
 */
public class ArraysUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
