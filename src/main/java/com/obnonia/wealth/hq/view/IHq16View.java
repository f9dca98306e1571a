/*
 * Callback that receives either CqData to display or an error signal.
 */
package com.obnonia.wealth.hq.view;

import com.obnonia.wealth.hq.bean.CqData;

public interface IHq16View {

    void show16Result(CqData data);

    void show16Error();
}
