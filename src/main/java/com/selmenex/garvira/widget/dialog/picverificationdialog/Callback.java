/*
 * Receives the code text the user typed into the picture verification dialog.
 */
package com.selmenex.garvira.widget.dialog.picverificationdialog;

public interface Callback {
    void onInputVerificationCode(String verifyCodeStr);
}
