/*
 * Callbacks for the logout request, receiving the raw response string or a failure message.
 */
package com.selmenex.garvira.view.settings;

public interface IExitAccountView {

    void onExitAccountSuccess(String responseStr);

    void onExitAccountFailed(String failureMessage);
}
