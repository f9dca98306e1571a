/*
 * Callback pair that delivers either a VerifyInfo on success or an error message string.
 */
package com.obnonia.wealth.tradenew.common.view;

import com.obnonia.wealth.tradenew.common.bean.VerifyInfo;

public interface ITrade2911View {
    void show2911SucessInfo(VerifyInfo verifyInfo);

    void show2911Error(String errormag);
}
