/*
 * Callback with one method for the confirm click and one for the cancel click.
 */
package com.obnonia.wealth.common.utils;

public interface IClickCallBack {
    void onClickOk();
    void onClickCancel();
}
