/*
 * Lets a screen show and hide its loading indicator during requests.
 */
package com.obnonia.wealth.hq.view;

public interface IBaseView {

    void showLoading();

    void hideLoading();

}
