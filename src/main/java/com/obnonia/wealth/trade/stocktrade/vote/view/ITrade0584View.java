package com.obnonia.wealth.trade.stocktrade.vote.view;

import com.obnonia.wealth.trade.rzrqtrade.bean.VoteBean;

import java.util.List;

/**
 * Callbacks for the vote query: loading on and off, then the decoded list, which is also sent on
 * error.
 */
public interface ITrade0584View {

    void showTrade0584Info(List<VoteBean> voteList);

    void showLoading();

    void hideLoading();

}
