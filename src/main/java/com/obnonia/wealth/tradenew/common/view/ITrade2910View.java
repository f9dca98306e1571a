/*
 * Callback pair that delivers either a VerificationUserInfo on success or an error message string.
 */
package com.obnonia.wealth.tradenew.common.view;

import com.obnonia.wealth.tradenew.common.bean.VerificationUserInfo;

public interface ITrade2910View {
    void show2910SucessMsg(VerificationUserInfo verificationUserInfo);

    void show2910ErrorMsg(String errormsg);
}
