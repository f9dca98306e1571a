/*
 * View contract for the 0142 step, receiving a list of GDAccount entries.
 */
package com.obnonia.wealth.trade.common.view;

import com.obnonia.wealth.trade.common.bean.GDAccount;

import java.util.List;

public interface ITrade0142View {

    void showTrade0142Info(List<GDAccount> gdAccountList);
}
