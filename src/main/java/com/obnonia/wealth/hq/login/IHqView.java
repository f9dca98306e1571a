/*
 * Callbacks for a quote-login view: login bean, success, failure.
 */
package com.obnonia.wealth.hq.login;

import com.obnonia.wealth.hq.bean.HqLoginBean;

public interface IHqView {
    HqLoginBean getHqLoginBean();
    void HqSuccess();
    void HqFailed();
}
