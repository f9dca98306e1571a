/*
 * Holds one shared integer constant, HQ_LIST_REQUEST_NUM, fixed at 30.
 */
package com.obnonia.wealth.common.constant;

public class IntKey {
    public static final int HQ_LIST_REQUEST_NUM = 30;
}
