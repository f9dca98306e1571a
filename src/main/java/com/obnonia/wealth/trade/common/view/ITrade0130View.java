/*
 * View contract for the 0130 step, receiving a list of GDAccount entries.
 */
package com.obnonia.wealth.trade.common.view;

import com.obnonia.wealth.trade.common.bean.GDAccount;

import java.util.List;

public interface ITrade0130View {
    void showTrade0130Info(List<GDAccount> gdAccountList);
}
