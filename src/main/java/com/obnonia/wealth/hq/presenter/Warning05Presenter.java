/*
 * Presenter that sends no requests and ignores every response event.
 */
package com.obnonia.wealth.hq.presenter;

import com.obnonia.wealth.base.BasePresenter;

public class Warning05Presenter extends BasePresenter{

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int wParam, Object lParam) {
    }
}
