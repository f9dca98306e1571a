/*
 * Phone registration screen: supplies the phone number, shows tips and loading.
 */
package com.obnonia.wealth.hq.view;

public interface IPhoneRegisterView extends IBaseView {

    String getPhone();

    void showTip(String msg);
}
