/*
 * Callbacks reporting a default bank card change: a success message with card number, or an error.
 */
package com.selmenex.garvira.view.settings;

public interface ChangeDefaultBanckCardView {

    public void changeDefaultBanckCardSuccess(String succMsg, String cardNo);

    public void changeDefaultBanckCardFailed(String errMsg);

}
