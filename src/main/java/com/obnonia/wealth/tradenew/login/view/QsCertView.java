/*
 * Receives the certification outcome: success, or failure with message.
 */
package com.obnonia.wealth.tradenew.login.view;

public interface QsCertView {
    void CertSuccess();

    void CertFailed(String errorMsg);
}
