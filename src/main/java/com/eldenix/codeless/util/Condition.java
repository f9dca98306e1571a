package com.eldenix.codeless.util;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface Condition {

    /**
     * 是否满足条件
     *
     * @return true/false
     */
    boolean isSatisfied();
}
