/*
 * Callback for a view that is told when logout succeeds.
 */
package com.obnonia.wealth.hq.login;

public interface ILogoutView {
    void LogoutSuccess();
}
