/*
 * Screen that supplies an Hq153Bean for a request and then displays the Hq153Response.
 */
package com.obnonia.wealth.hq.view;

import com.obnonia.wealth.hq.bean.Hq153Bean;
import com.obnonia.wealth.hq.bean.Hq153Response;

public interface IHq153View {

    void showHq153Info(Hq153Response data);

    Hq153Bean getHq153Bean();
}
