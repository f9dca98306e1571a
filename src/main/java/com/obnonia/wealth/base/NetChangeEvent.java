/*
 * Carries a connected-or-not flag that is fixed at construction and read through isNetConnect.
 */
package com.obnonia.wealth.base;

public class NetChangeEvent {
    private boolean isNetConnect = false;

    public NetChangeEvent(boolean connect) {
        this.isNetConnect = connect;
    }

    public boolean isNetConnect() {
        return isNetConnect;
    }
}
