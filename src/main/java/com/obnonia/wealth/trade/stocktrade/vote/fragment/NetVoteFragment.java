/*
 * Shows a list of vote items and, when a row is tapped, turns the rows into a VoteBean using the
 * query config's key list and opens the vote entry screen with it. newInstance puts the trade type
 * and list id into the arguments. initListFuncID sets fun_id from listId. No presenter is created
 * here.
 */
package com.obnonia.wealth.trade.stocktrade.vote.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.trade.common.utils.HVSItemData;
import com.obnonia.wealth.trade.rzrqtrade.bean.VoteBean;
import com.obnonia.wealth.trade.stocktrade.common.fragment.StockListBaseFragment;
import com.obnonia.wealth.trade.stocktrade.vote.activity.NetVoteOperateActivity;

import java.util.List;

/**
 * Desc:    网络投票
 */
public class NetVoteFragment extends StockListBaseFragment {



    /**
     * 提供创建对象的静态方法，便于Fragment 根据参数，动态加载显示不同的数据
     */
    public static NetVoteFragment newInstance(int transferType, int list_id) {
        NetVoteFragment netVoteFragment = new NetVoteFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tradeType", transferType);
        bundle.putInt("list_id", list_id);
        netVoteFragment.setArguments(bundle);

        return netVoteFragment;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initListFuncID() {
        fun_id = listId;
    }

    @Override
    protected void doItemClickOperate(List<StockItemData> dataLists, int position) {
        // Only dataLists goes on to the decoder; the tapped position is not used.
        switchVoteActivity(dataLists);
    }

    /**
     * 解析数据，并跳转到投票输入页面
     */
    private void switchVoteActivity(List<StockItemData> dataLists) {
        // The decoder builds the bean from the rows and from the field keys in
        // mTradeQueryConfigBean.keyList.
        VoteBean voteBean = HVSItemData.decodeVoteInfo(dataLists, mTradeQueryConfigBean.keyList);
        Intent operateIntent = new Intent(mContext, NetVoteOperateActivity.class);
        // putExtra with an object needs VoteBean to be Serializable or Parcelable.
        operateIntent.putExtra("voteBean", voteBean);
        startActivity(operateIntent);
    }
}
