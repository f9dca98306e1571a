/*
 * Callbacks for the bank card list query, receiving parsed MineBankCarBean entries or a failure
 * message.
 */
package com.selmenex.garvira.view.settings;

import com.selmenex.garvira.view.bankcard.MineBankCarBean;

import java.util.List;

public interface IQueryBankCardListView {

    void onQueryBankCardListSuccess(List<MineBankCarBean> bankCardList);

    void onQueryBankCardListFailed(String failureMessage);
}
