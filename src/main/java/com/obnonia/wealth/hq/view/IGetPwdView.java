/*
 * Screen for getting a password: supplies the phone number, shows tips and loading.
 */
package com.obnonia.wealth.hq.view;

public interface IGetPwdView extends IBaseView {

    String getPhone();

    void showTip(String msg);

}
